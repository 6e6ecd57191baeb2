/*
 * Maps a record that groups a set of Zusatzangabe entries with one oderVerknuepft flag and a
 * sequence-generated id. It only stores this data and evaluates nothing itself.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class EBMZusatzangabenBedingung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    /**
     * Primitive, so it defaults to false for a new instance.
     */
    private boolean oderVerknuepft;
    private Set<Zusatzangabe> feld = new HashSet<>();

    private Long ident;

    private static final long serialVersionUID = -899879651L;

    public boolean isOderVerknuepft() {
        return oderVerknuepft;
    }

    public void setOderVerknuepft(boolean oderVerknuepft) {
        this.oderVerknuepft = oderVerknuepft;
    }

    /**
     * Owning many-to-many without mappedBy, so membership is stored in a join table. The add and
     * remove helpers go through getFeld, so they act on any set installed by setFeld.
     */
    @ManyToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<Zusatzangabe> getFeld() {
        return feld;
    }

    public void setFeld(Set<Zusatzangabe> zusatzangaben) {
        this.feld = zusatzangaben;
    }

    public void addFeld(Zusatzangabe zusatzangabe) {
        getFeld().add(zusatzangabe);
    }

    public void removeFeld(Zusatzangabe zusatzangabe) {
        getFeld().remove(zusatzangabe);
    }

    /**
     * ident stays null until the entity is persisted. allocationSize 1 makes the provider draw a
     * fresh sequence value for every insert instead of reserving blocks.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMZusatzangabenBedingung_seq_gen")
    @SequenceGenerator(name = "EBMZusatzangabenBedingung_seq_gen", sequenceName = "EBMZusatzangabenBedingung_seq", allocationSize = 1)
    public Long getIdent() {
        return ident;
    }

    @Override
    public void setIdent(Long ident) {
        this.ident = ident;
    }

    @Override
    public String toString() {
        return "EBMZusatzangabenBedingung oderVerknuepft=" + oderVerknuepft + " ident=" + ident;
    }

}
