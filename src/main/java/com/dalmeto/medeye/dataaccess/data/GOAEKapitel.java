/*
 * JPA entity holding two free-text values (bezeichnung, code), a sequence-generated ident and an
 * unordered set of GOAEAbschnitt objects. The mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through these accessors rather than the fields.
 * addSubgroups and removeSubgroups go through getSubgroups, so they change whichever collection
 * the provider or setSubgroups last installed.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class GOAEKapitel implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{

    @Column(columnDefinition = "TEXT")
    public String getBezeichnung()
    {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung)
    {
        this.bezeichnung = bezeichnung;
    }

    private String bezeichnung;

    /**
     * Without mappedBy or a join column, this unidirectional one-to-many is stored in a join table
     * by default. Only merge cascades, so persisting or removing this object leaves the
     * GOAEAbschnitt rows alone.
     */
    @OneToMany(cascade =
    { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<GOAEAbschnitt> getSubgroups()
    {
        return subgroups;
    }

    public void setSubgroups(Set<GOAEAbschnitt> subgroups)
    {
        this.subgroups = subgroups;
    }

    public void addSubgroups(GOAEAbschnitt subgroups)
    {
        getSubgroups().add(subgroups);
    }

    public void removeSubgroups(GOAEAbschnitt subgroups)
    {
        getSubgroups().remove(subgroups);
    }

    /**
     * Starts as an empty set so the add and remove helpers work on a new instance; after
     * setSubgroups(null) both throw NullPointerException.
     */
    private Set<GOAEAbschnitt> subgroups = new HashSet<GOAEAbschnitt>();

    @Column(columnDefinition = "TEXT")
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    private String code;

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GOAEKapitel_seq_gen")
    @SequenceGenerator(name = "GOAEKapitel_seq_gen", sequenceName = "GOAEKapitel_seq", allocationSize = 1)
    public Long getIdent()
    {
        return ident;
    }

    @Override
    public void setIdent(Long ident)
    {
        this.ident = ident;
    }

    private Long ident;

    @Override
    public String toString()
    {
        return "GOAEKapitel" + " bezeichnung=" + bezeichnung + " code=" + code + " ident=" + ident;
    }

    private static final long serialVersionUID = -1924750315L;
}
