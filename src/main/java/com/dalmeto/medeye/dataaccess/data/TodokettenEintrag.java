package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class TodokettenEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
    private static final long serialVersionUID = -620389414L;
    
    /**
     * Plain int with no uniqueness rule here. Two entries can share a position, and a new entry
     * starts at 0.
     */
    private int               listenposition;
    private boolean           removed;
    private TodoVorlage       todovorlage;
    private Long              ident;
    
    public TodokettenEintrag() {
    }
    
    public int getListenposition() {
        return listenposition;
    }
    
    public void setListenposition(int _listenposition) {
        listenposition = _listenposition;
    }
    
    public boolean isRemoved() {
        return removed;
    }
    
    public void setRemoved(boolean _removed) {
        removed = _removed;
    }
    
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public TodoVorlage getTodovorlage() {
        return todovorlage;
    }
    
    public void setTodovorlage(TodoVorlage _todovorlage) {
        todovorlage = _todovorlage;
    }
    
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TodokettenEintrag_seq_gen")
    @SequenceGenerator(name = "TodokettenEintrag_seq_gen", sequenceName = "TodokettenEintrag_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }
    
    @Override
    public void setIdent(Long _ident) {
        ident = _ident;
    }
    
    @Override
    public String toString() {
        return "TodokettenEintrag listenposition=" + listenposition + " removed=" +
               removed + " ident=" + ident;
    }
}
