/*
 * Holds one entry of an OPS catalogue as a JPA entity: code, text, catalogue number, validity
 * dates and flags, plus two lazy many-to-many sets, one of OPSLokalisation values and one of other
 * catalogue entries in unterOPSCodes. Properties are accessed through the getters because @Id sits
 * on getIdent. Both sets start empty, change through their add/remove helpers and cascade only
 * MERGE, so merging an entry carries over to its linked localisations and sub-entries.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Index;

@Entity
public class OPSKatalogEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    private String opsCode;
    private String bezeichnung;
    private int katalogNr;
    private boolean istLokalisiert;
    private Set<OPSLokalisation> moeglicheLokalisationen = new HashSet<OPSLokalisation>();
    private boolean istBlock;
    private String lokalisation;
    /**
     * The getter hands out the same mutable Date it stores, so a caller changing that object
     * changes this entry too; the class does not compare gueltigVon with gueltigBis.
     */
    private Date gueltigVon;
    private Date gueltigBis;
    /**
     * Self-referencing set; with cascade MERGE, merging an entry walks down into its sub-entries
     * and, in turn, into their own unterOPSCodes.
     */
    private Set<OPSKatalogEintrag> unterOPSCodes = new HashSet<OPSKatalogEintrag>();
    private int seitenlokalisation;
    private Long ident;
    private static final long serialVersionUID = -1563312812L;

    @Index(name = "index_opsCode")
    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getOpsCode() {
        return opsCode;
    }

    public void setOpsCode(String opsCode) {
        this.opsCode = opsCode;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public int getKatalogNr() {
        return katalogNr;
    }

    public void setKatalogNr(int katalogNr) {
        this.katalogNr = katalogNr;
    }

    public boolean isIstLokalisiert() {
        return istLokalisiert;
    }

    public void setIstLokalisiert(boolean istLokalisiert) {
        this.istLokalisiert = istLokalisiert;
    }

    /**
     * Join table between entries and localisations; the set holds the localisations this entry
     * allows, and istLokalisiert is a separate flag that is not derived from it.
     */
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<OPSLokalisation> getMoeglicheLokalisationen() {
        return moeglicheLokalisationen;
    }

    /**
     * Stores the given set itself; passing null makes the add and remove helpers throw a
     * NullPointerException.
     */
    public void setMoeglicheLokalisationen(Set<OPSLokalisation> list) {
        this.moeglicheLokalisationen = list;
    }

    public void addMoeglicheLokalisationen(OPSLokalisation entity) {
        getMoeglicheLokalisationen().add(entity);
    }

    public void removeMoeglicheLokalisationen(OPSLokalisation entity) {
        getMoeglicheLokalisationen().remove(entity);
    }

    public boolean isIstBlock() {
        return istBlock;
    }

    public void setIstBlock(boolean istBlock) {
        this.istBlock = istBlock;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getLokalisation() {
        return lokalisation;
    }

    public void setLokalisation(String lokalisation) {
        this.lokalisation = lokalisation;
    }

    public Date getGueltigVon() {
        return gueltigVon;
    }

    public void setGueltigVon(Date gueltigVon) {
        this.gueltigVon = gueltigVon;
    }

    public Date getGueltigBis() {
        return gueltigBis;
    }

    public void setGueltigBis(Date gueltigBis) {
        this.gueltigBis = gueltigBis;
    }

    /**
     * Many-to-many to this same entity through a join table, so one entry can appear under several
     * parents.
     */
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<OPSKatalogEintrag> getUnterOPSCodes() {
        return unterOPSCodes;
    }

    public void setUnterOPSCodes(Set<OPSKatalogEintrag> list) {
        this.unterOPSCodes = list;
    }

    /**
     * Without an equals override the set keeps elements by identity: adding the same instance
     * twice keeps one element, while two loaded copies of one row are kept as two.
     */
    public void addUnterOPSCodes(OPSKatalogEintrag entity) {
        getUnterOPSCodes().add(entity);
    }

    public void removeUnterOPSCodes(OPSKatalogEintrag entity) {
        getUnterOPSCodes().remove(entity);
    }

    public int getSeitenlokalisation() {
        return seitenlokalisation;
    }

    public void setSeitenlokalisation(int seitenlokalisation) {
        this.seitenlokalisation = seitenlokalisation;
    }

    /**
     * Each new entry takes one value from OPSKatalogEintrag_seq; ident is null until persist.
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.SEQUENCE, generator = "OPSKatalogEintrag_seq_gen")
    @SequenceGenerator(name = "OPSKatalogEintrag_seq_gen", sequenceName = "OPSKatalogEintrag_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }

    @Override
    public void setIdent(Long ident) {
        this.ident = ident;
    }

    @Override
    public String toString() {
        // Leaves out both sets, so printing loads neither localisations nor sub-entries.
        return "OPSKatalogEintrag opsCode=" + opsCode + " bezeichnung=" + bezeichnung + " katalogNr=" + katalogNr + " istLokalisiert=" + istLokalisiert + " istBlock=" + istBlock + " lokalisation=" + lokalisation + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " seitenlokalisation=" + seitenlokalisation + " ident=" + ident;
    }

}
