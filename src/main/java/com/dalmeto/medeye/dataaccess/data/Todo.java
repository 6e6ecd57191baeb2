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
import javax.persistence.SequenceGenerator;

@Entity
public class Todo implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
    private static final long serialVersionUID = -1550269135L;
    
    private Date              anfang;
    private Date              ende;
    private String            infoText;
    private TodoVorlage       todoVorlage;
    /**
     * A primitive int, so an unset position reads as 0, the same as one explicitly set to 0;
     * listenpositionRaum behaves the same way.
     */
    private int               listenposition;
    private Raum              raum;
    private boolean           removed;
    private int               listenpositionRaum;
    private Long              ident;
    
    public Todo() {
    }
    
    public Date getAnfang() {
        return anfang;
    }
    
    public void setAnfang(Date _anfang) {
        anfang = _anfang;
    }
    
    public Date getEnde() {
        return ende;
    }
    
    public void setEnde(Date _ende) {
        ende = _ende;
    }
    
    @Column(columnDefinition = "TEXT")
    public String getInfoText() {
        return infoText;
    }
    
    public void setInfoText(String _infoText) {
        infoText = _infoText;
    }
    
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public TodoVorlage getTodoVorlage() {
        return todoVorlage;
    }
    
    public void setTodoVorlage(TodoVorlage _todoVorlage) {
        todoVorlage = _todoVorlage;
    }
    
    public int getListenposition() {
        return listenposition;
    }
    
    public void setListenposition(int _listenposition) {
        listenposition = _listenposition;
    }
    
    /**
     * Optional and lazy, so it may be null or an unloaded proxy until first accessed inside an
     * open persistence context.
     */
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Raum getRaum() {
        return raum;
    }
    
    public void setRaum(Raum _raum) {
        raum = _raum;
    }
    
    public boolean isRemoved() {
        return removed;
    }
    
    public void setRemoved(boolean _removed) {
        removed = _removed;
    }
    
    public int getListenpositionRaum() {
        return listenpositionRaum;
    }
    
    public void setListenpositionRaum(int _listenpositionRaum) {
        listenpositionRaum = _listenpositionRaum;
    }
    
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Todo_seq_gen")
    @SequenceGenerator(name = "Todo_seq_gen", sequenceName = "Todo_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }
    
    @Override
    public void setIdent(Long _ident) {
        ident = _ident;
    }
    
    /**
     * Neither lazy link is printed, so toString never forces a load.
     */
    @Override
    public String toString() {
        return "Todo anfang=" + anfang + " ende=" + ende + " infoText=" + infoText +
               " listenposition=" + listenposition + " removed=" + removed +
               " listenpositionRaum=" + listenpositionRaum + " ident=" + ident;
    }
}
