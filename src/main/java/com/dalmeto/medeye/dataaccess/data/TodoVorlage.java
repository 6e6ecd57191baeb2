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
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class TodoVorlage implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
    private static final long serialVersionUID = 1413746427L;
    
    private String            name;
    private boolean           visible;
    /**
     * Initialized empty so addMoeglicheRaeume works on a new instance; setMoeglicheRaeume(null)
     * would make later add/remove calls throw NullPointerException.
     */
    private Set<Raum>         moeglicheRaeume  = new HashSet<>();
    private Long              ident;
    private boolean           zeigtAnfang;
    private boolean           zeigtEnde;
    private boolean           zeigtInfo1;
    
    public TodoVorlage() {
    }
    
    @Column(columnDefinition = "TEXT")
    public String getName() {
        return name;
    }
    
    public void setName(String _name) {
        name = _name;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public void setVisible(boolean _visible) {
        visible = _visible;
    }
    
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<Raum> getMoeglicheRaeume() {
        return moeglicheRaeume;
    }
    
    public void setMoeglicheRaeume(Set<Raum> _moeglicheRaeume) {
        moeglicheRaeume = _moeglicheRaeume;
    }
    
    /**
     * Adding an element the set already holds by equals leaves it unchanged.
     */
    public void addMoeglicheRaeume(Raum _moeglicheRaeume) {
        getMoeglicheRaeume().add(_moeglicheRaeume);
    }
    
    public void removeMoeglicheRaeume(Raum _moeglicheRaeume) {
        getMoeglicheRaeume().remove(_moeglicheRaeume);
    }
    
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TodoVorlage_seq_gen")
    @SequenceGenerator(name = "TodoVorlage_seq_gen", sequenceName = "TodoVorlage_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }
    
    @Override
    public void setIdent(Long _ident) {
        ident = _ident;
    }
    
    /**
     * All three zeigt flags are primitive booleans, so a new instance has every one of them false.
     */
    public boolean isZeigtAnfang() {
        return zeigtAnfang;
    }
    
    public void setZeigtAnfang(boolean _zeigtAnfang) {
        zeigtAnfang = _zeigtAnfang;
    }
    
    public boolean isZeigtEnde() {
        return zeigtEnde;
    }
    
    public void setZeigtEnde(boolean _zeigtEnde) {
        zeigtEnde = _zeigtEnde;
    }
    
    public boolean isZeigtInfo1() {
        return zeigtInfo1;
    }
    
    public void setZeigtInfo1(boolean _zeigtInfo1) {
        zeigtInfo1 = _zeigtInfo1;
    }
    
    /**
     * The Raum set is left out, so printing does not load it.
     */
    @Override
    public String toString() {
        return "TodoVorlage name=" + name + " visible=" + visible + " ident=" + ident +
               " zeigtAnfang=" + zeigtAnfang + " zeigtEnde=" + zeigtEnde + " zeigtInfo1=" + zeigtInfo1;
    }
}
