/*
 * Termin is a JPA entity with property access: because @Id sits on getIdent, the provider reads
 * and writes every column through the getter/setter pairs, so mapping annotations only take effect
 * on getters. It stores start, end and creation dates, TEXT info, two flags and a repetition int,
 * and links lazily to a Nutzer, a Patient, a TerminArt and one further Termin. Every association
 * cascades only MERGE, so merging a Termin also merges the referenced objects, while persisting or
 * removing one does not reach them.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class Termin implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across recompiles as long
     * as the field layout stays compatible.
     */
    private static final long serialVersionUID = 536196284L;
    
    private Long              ident;
    private Date              beginn;
    private Date              ende;
    private boolean           removed;
    private String            info;
    private Nutzer            dokumentierenderNutzer;
    private Patient           patient;
    private TerminArt         terminArt;
    private int               wiederholung;
    private Date              wdhEnde;
    private Termin            serveronlyNext;
    private boolean           warDa;
    private Date              angelegt;
    
    /**
     * The JPA provider uses this public no-argument constructor to build loaded rows; references
     * start null, booleans false and wiederholung 0.
     */
    public Termin() {
    }
    
    /**
     * Ids come from the sequence Termin_seq; with allocationSize 1 each insert fetches exactly one
     * value and no block is held in memory, so ident stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Termin_seq_gen")
    @SequenceGenerator(name = "Termin_seq_gen", sequenceName = "Termin_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }
    
    @Override
    public void setIdent(Long _ident) {
        ident = _ident;
    }
    
    public Date getBeginn() {
        return beginn;
    }
    
    public void setBeginn(Date _beginn) {
        beginn = _beginn;
    }
    
    public Date getEnde() {
        return ende;
    }
    
    public void setEnde(Date _ende) {
        ende = _ende;
    }
    
    public boolean isRemoved() {
        return removed;
    }
    
    public void setRemoved(boolean _removed) {
        removed = _removed;
    }
    
    /**
     * columnDefinition TEXT makes generated schema use that SQL type instead of a length-limited
     * VARCHAR.
     */
    @Column(columnDefinition = "TEXT")
    public String getInfo() {
        return info;
    }
    
    public void setInfo(String _info) {
        info = _info;
    }
    
    /**
     * Lazy and optional by JPA default: the value may be null, and may be a proxy that only loads
     * on first access inside an open persistence context.
     */
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Nutzer getDokumentierenderNutzer() {
        return dokumentierenderNutzer;
    }
    
    public void setDokumentierenderNutzer(Nutzer _dokumentierenderNutzer) {
        dokumentierenderNutzer = _dokumentierenderNutzer;
    }
    
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Patient getPatient() {
        return patient;
    }
    
    public void setPatient(Patient _patient) {
        patient = _patient;
    }
    
    /**
     * The join column defaults to terminArt_ident, the property name joined with TerminArt's id
     * column.
     */
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public TerminArt getTerminArt() {
        return terminArt;
    }
    
    public void setTerminArt(TerminArt _terminArt) {
        terminArt = _terminArt;
    }
    
    public int getWiederholung() {
        return wiederholung;
    }
    
    public void setWiederholung(int _wiederholung) {
        wiederholung = _wiederholung;
    }
    
    public Date getWdhEnde() {
        return wdhEnde;
    }
    
    public void setWdhEnde(Date _wdhEnde) {
        wdhEnde = _wdhEnde;
    }
    
    /**
     * A self-reference to another Termin; as a one-to-one without mappedBy this row owns the
     * foreign key, by default serveronlyNext_ident.
     */
    @OneToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Termin getServeronlyNext() {
        return serveronlyNext;
    }
    
    public void setServeronlyNext(Termin _serveronlyNext) {
        serveronlyNext = _serveronlyNext;
    }
    
    public boolean isWarDa() {
        return warDa;
    }
    
    public void setWarDa(boolean _warDa) {
        warDa = _warDa;
    }
    
    public Date getAngelegt() {
        return angelegt;
    }
    
    public void setAngelegt(Date _angelegt) {
        angelegt = _angelegt;
    }
    
    /**
     * Only plain columns are printed, so toString never triggers lazy loads or follows the
     * serveronlyNext chain.
     */
    @Override
    public String toString() {
        return "Termin ident=" + ident + " beginn=" + beginn + " ende=" + ende + " removed=" + removed +
               " info=" + info + " wiederholung=" + wiederholung + " wdhEnde=" + wdhEnde + " warDa=" + warDa +
               " angelegt=" + angelegt;
    }
}
