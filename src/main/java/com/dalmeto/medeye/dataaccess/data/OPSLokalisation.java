/*
 * Holds one possible localisation for OPS catalogue entries as a JPA entity with code, bezeichnung
 * and gruppe text properties and a sequence-generated ident; OPSKatalogEintrag collects these in
 * moeglicheLokalisationen.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class OPSLokalisation implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    /**
     * All three text properties map to TEXT columns through their getters and may be null; this
     * class does not check code for uniqueness.
     */
    private String code;
    private String bezeichnung;
    private String gruppe;
    private Long ident;
    private static final long serialVersionUID = 42654015L;

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getGruppe() {
        return gruppe;
    }

    public void setGruppe(String gruppe) {
        this.gruppe = gruppe;
    }

    /**
     * Ident stays null until persist, then holds one value from OPSLokalisation_seq;
     * allocationSize 1 reserves no block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.SEQUENCE, generator = "OPSLokalisation_seq_gen")
    @SequenceGenerator(name = "OPSLokalisation_seq_gen", sequenceName = "OPSLokalisation_seq", allocationSize = 1)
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
        // Prints every property, as the entity has no associations that could load lazily.
        return "OPSLokalisation code=" + code + " bezeichnung=" + bezeichnung + " gruppe=" + gruppe + " ident=" + ident;
    }

}
