/*
 * Stores one dated text item with a primaer flag and a removed flag as a JPA entity; it is
 * accessed through its getters and gets its id from OrgCAV_seq.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class OrgCAV implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    /**
     * The getter returns the stored Date object itself, so a caller mutating it changes this
     * entity without calling setDatum.
     */
    private Date datum;
    private boolean primaer;
    private String text;
    /**
     * A plain column flag; setting it changes only this value and deletes no row.
     */
    private boolean removed;
    private Long ident;
    private static final long serialVersionUID = 404686975L;

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public boolean isPrimaer() {
        return primaer;
    }

    public void setPrimaer(boolean primaer) {
        this.primaer = primaer;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /**
     * Ident stays null until persist; each new row then takes one value from OrgCAV_seq.
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.SEQUENCE, generator = "OrgCAV_seq_gen")
    @SequenceGenerator(name = "OrgCAV_seq_gen", sequenceName = "OrgCAV_seq", allocationSize = 1)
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
        // Includes the full text, so the length of the output grows with the TEXT column's
        // content.
        return "OrgCAV datum=" + datum + " primaer=" + primaer + " text=" + text + " removed=" + removed + " ident=" + ident;
    }

}
