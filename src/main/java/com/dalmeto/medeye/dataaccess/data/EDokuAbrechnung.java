/*
 * Maps an EDokuAbrechnung record as a JPA entity with a sequence-generated id, timestamps, status
 * numbers, flags, a note, a date range and a typ. It also links to a Betriebsstaette, a
 * Datenannahmestelle and two sets of files. Annotations sit on the getters, so the provider reads
 * and writes the state through these accessors. Every association declared here is lazy and
 * cascades only merge. The helpers for both file sets act on whatever set the getter currently
 * returns.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class EDokuAbrechnung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    private Long ident;

    private Date abgeschicktAm;

    /**
     * Integer rather than int, so null can mean not set, unlike the primitive typ, which defaults
     * to 0.
     */
    private Integer pruefstatus;

    private Integer kryptostatus;

    private Date erstelltAm;

    private Date abrechnungsdateiErstelltAm;

    private Set<AbrechnungsDatei> abrechnungsdateien = new HashSet<>();

    /**
     * Only a stored flag; nothing in this class filters or deletes on it.
     */
    private boolean removed;

    private String notiz;

    private boolean complete;

    private Set<Datei> protokolldateien = new HashSet<>();

    private Betriebsstaette betriebsstaette;

    /**
     * startDate and endDate are set independently; nothing here checks that the start lies before
     * the end.
     */
    private Date startDate;

    private Date endDate;

    private int typ;

    private static final long serialVersionUID = 1824504264L;
    private Datenannahmestelle datenannahmestelleKrankenhausfall;

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EDokuAbrechnung_seq_gen")
    @SequenceGenerator(name = "EDokuAbrechnung_seq_gen", sequenceName = "EDokuAbrechnung_seq", allocationSize = 1)
    public Long getIdent() {
        return ident;
    }

    @Override
    public void setIdent(Long ident) {
        this.ident = ident;
    }

    public Date getAbgeschicktAm() {
        return abgeschicktAm;
    }

    public void setAbgeschicktAm(Date abgeschicktAm) {
        this.abgeschicktAm = abgeschicktAm;
    }

    public Integer getPruefstatus() {
        return pruefstatus;
    }

    public void setPruefstatus(Integer pruefstatus) {
        this.pruefstatus = pruefstatus;
    }

    public Integer getKryptostatus() {
        return kryptostatus;
    }

    public void setKryptostatus(Integer kryptostatus) {
        this.kryptostatus = kryptostatus;
    }

    public Date getErstelltAm() {
        return erstelltAm;
    }

    public void setErstelltAm(Date erstelltAm) {
        this.erstelltAm = erstelltAm;
    }

    public Date getAbrechnungsdateiErstelltAm() {
        return abrechnungsdateiErstelltAm;
    }

    public void setAbrechnungsdateiErstelltAm(Date abrechnungsdateiErstelltAm) {
        this.abrechnungsdateiErstelltAm = abrechnungsdateiErstelltAm;
    }

    /**
     * With no mappedBy, this is a unidirectional one-to-many that JPA maps through a join table by
     * default. Merge cascades to the AbrechnungsDatei elements; persist and remove do not.
     */
    @OneToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<AbrechnungsDatei> getAbrechnungsdateien() {
        return abrechnungsdateien;
    }

    public void setAbrechnungsdateien(Set<AbrechnungsDatei> abrechnungsdateien) {
        this.abrechnungsdateien = abrechnungsdateien;
    }

    public void addAbrechnungsdateien(AbrechnungsDatei abrechnungsdateien) {
        getAbrechnungsdateien().add(abrechnungsdateien);
    }

    public void removeAbrechnungsdateien(AbrechnungsDatei abrechnungsdateien) {
        getAbrechnungsdateien().remove(abrechnungsdateien);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    @Column(columnDefinition = "TEXT")
    public String getNotiz() {
        return notiz;
    }

    public void setNotiz(String notiz) {
        this.notiz = notiz;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Same join-table mapping as abrechnungsdateien, holding Datei elements.
     */
    @OneToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<Datei> getProtokolldateien() {
        return protokolldateien;
    }

    public void setProtokolldateien(Set<Datei> protokolldateien) {
        this.protokolldateien = protokolldateien;
    }

    public void addProtokolldateien(Datei protokolldateien) {
        getProtokolldateien().add(protokolldateien);
    }

    public void removeProtokolldateien(Datei protokolldateien) {
        getProtokolldateien().remove(protokolldateien);
    }

    /**
     * Owning many-to-one; because it is lazy, the Betriebsstaette may be a proxy that needs an
     * open session to read.
     */
    @ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Betriebsstaette getBetriebsstaette() {
        return betriebsstaette;
    }

    public void setBetriebsstaette(Betriebsstaette betriebsstaette) {
        this.betriebsstaette = betriebsstaette;
    }

    /**
     * Leaves out every association and both sets, so it never triggers a lazy load. It prints
     * ident even while it is null before persist.
     */
    @Override
    public String toString() {
        return "EDokuAbrechnung ident=" + ident + " abgeschicktAm=" + abgeschicktAm + " pruefstatus=" + pruefstatus
                + " kryptostatus=" + kryptostatus + " erstelltAm=" + erstelltAm + " abrechnungsdateiErstelltAm=" + abrechnungsdateiErstelltAm
                + " removed=" + removed + " notiz=" + notiz + " complete=" + complete + " startDate="
                + startDate + " endDate=" + endDate + " typ=" + typ;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Stores the given Date object itself, not a copy, so later changes to it by the caller show
     * up here.
     */
    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getTyp() {
        return typ;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

    /**
     * A second many-to-one, declared after serialVersionUID but mapped like betriebsstaette: merge
     * cascades, persist does not.
     */
    @ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Datenannahmestelle getDatenannahmestelleKrankenhausfall() {
        return datenannahmestelleKrankenhausfall;
    }

    public void setDatenannahmestelleKrankenhausfall(Datenannahmestelle datenannahmestelleKrankenhausfall) {
        this.datenannahmestelleKrankenhausfall = datenannahmestelleKrankenhausfall;
    }
}
