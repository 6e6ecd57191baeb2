/*
 * Holds a named user group as a JPA entity with property access, a removed flag and a
 * sequence-generated ident; Nutzer refers to it many-to-many.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class NutzerGruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    private String name;
    /**
     * A plain column flag: setting it changes only this value, and the row and any Nutzer links to
     * it remain.
     */
    private boolean removed;
    private Long ident;
    private static final long serialVersionUID = -1831227456L;

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /**
     * Each new group takes one value from NutzerGruppe_seq on persist; until then ident is null.
     * Without an equals override, groups compare by identity in sets.
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.SEQUENCE, generator = "NutzerGruppe_seq_gen")
    @SequenceGenerator(name = "NutzerGruppe_seq_gen", sequenceName = "NutzerGruppe_seq", allocationSize = 1)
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
        return "NutzerGruppe name=" + name + " removed=" + removed + " ident=" + ident;
    }

}
