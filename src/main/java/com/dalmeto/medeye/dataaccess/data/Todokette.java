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
public class Todokette implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
    private static final long serialVersionUID = 1607159738L;
    
    private String            name;
    private boolean           removed;
    /**
     * HashSet iteration order is not insertion order; the only ordinal an entry carries is its own
     * listenposition.
     */
    private Set<TodokettenEintrag> eintraege    = new HashSet<>();
    private Long              ident;
    
    public Todokette() {
    }
    
    @Column(columnDefinition = "TEXT")
    public String getName() {
        return name;
    }
    
    public void setName(String _name) {
        name = _name;
    }
    
    public boolean isRemoved() {
        return removed;
    }
    
    public void setRemoved(boolean _removed) {
        removed = _removed;
    }
    
    @OneToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<TodokettenEintrag> getEintraege() {
        return eintraege;
    }
    
    public void setEintraege(Set<TodokettenEintrag> _eintraege) {
        eintraege = _eintraege;
    }
    
    public void addEintraege(TodokettenEintrag _eintraege) {
        getEintraege().add(_eintraege);
    }
    
    public void removeEintraege(TodokettenEintrag _eintraege) {
        getEintraege().remove(_eintraege);
    }
    
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Todokette_seq_gen")
    @SequenceGenerator(name = "Todokette_seq_gen", sequenceName = "Todokette_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }
    
    @Override
    public void setIdent(Long _ident) {
        ident = _ident;
    }
    
    /**
     * The entry set is left out, so toString triggers no lazy loading.
     */
    @Override
    public String toString() {
        return "Todokette name=" + name + " removed=" + removed + " ident=" + ident;
    }
}
