/*
 * TerminArt is a JPA entity, mapped through its getters because @Id is placed on getIdent, holding
 * three TEXT columns, visibility and infoTermin flags, an int laenge and an optional lazy link to
 * another TerminArt. Termin and TerminSuche refer to it through their own associations. The only
 * cascade is MERGE, so merging a TerminArt also merges the TerminArt it links to.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class TerminArt implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
    private static final long serialVersionUID = 840188935L;
    
    private String            bezeichnung;
    private String            farbe;
    private Long              ident;
    private boolean           visible;
    private String            kuerzel;
    private boolean           infoTermin;
    private int               laenge;
    private TerminArt         terminResourceVerbindung;
    
    public TerminArt() {
    }
    
    /**
     * TEXT column type instead of a length-limited VARCHAR; the same applies to farbe and kuerzel.
     */
    @Column(columnDefinition = "TEXT")
    public String getBezeichnung() {
        return bezeichnung;
    }
    
    public void setBezeichnung(String _bezeichnung) {
        bezeichnung = _bezeichnung;
    }
    
    @Column(columnDefinition = "TEXT")
    public String getFarbe() {
        return farbe;
    }
    
    public void setFarbe(String _farbe) {
        farbe = _farbe;
    }
    
    /**
     * Ids come from the sequence TerminArt_seq, one value fetched per insert because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TerminArt_seq_gen")
    @SequenceGenerator(name = "TerminArt_seq_gen", sequenceName = "TerminArt_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }
    
    @Override
    public void setIdent(Long _ident) {
        ident = _ident;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public void setVisible(boolean _visible) {
        visible = _visible;
    }
    
    @Column(columnDefinition = "TEXT")
    public String getKuerzel() {
        return kuerzel;
    }
    
    public void setKuerzel(String _kuerzel) {
        kuerzel = _kuerzel;
    }
    
    public boolean isInfoTermin() {
        return infoTermin;
    }
    
    public void setInfoTermin(boolean _infoTermin) {
        infoTermin = _infoTermin;
    }
    
    /**
     * A primitive int, so a new instance holds 0 and the column cannot represent "not set"
     * separately from 0.
     */
    public int getLaenge() {
        return laenge;
    }
    
    public void setLaenge(int _laenge) {
        laenge = _laenge;
    }
    
    /**
     * Many TerminArt rows may point at the same TerminArt; the join column defaults to
     * terminResourceVerbindung_ident and may be null.
     */
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public TerminArt getTerminResourceVerbindung() {
        return terminResourceVerbindung;
    }
    
    public void setTerminResourceVerbindung(TerminArt _terminResourceVerbindung) {
        terminResourceVerbindung = _terminResourceVerbindung;
    }
    
    /**
     * The lazy self-link is left out, so printing never loads it or walks a chain of linked rows.
     */
    @Override
    public String toString() {
        return "TerminArt bezeichnung=" + bezeichnung + " farbe=" + farbe +
               " ident=" + ident + " visible=" + visible +
               " kuerzel=" + kuerzel + " infoTermin=" + infoTermin +
               " laenge=" + laenge;
    }
}
