/*
 * TerminkalenderTag is a JPA entity, mapped through its getters, storing three dates (tag, beginn,
 * ende), a removed flag and TEXT info, with a lazy link to one Kalender and a lazy set of Termin
 * rows kept in a join table. The set starts empty, and the add/remove helpers act on whatever
 * collection the getter returns. MERGE is the only cascade, so merging a tag also merges its
 * Kalender and every Termin in the set.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class TerminkalenderTag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
    private static final long serialVersionUID = 320720204L;
    
    private Date              tag;
    private Date              beginn;
    private Long              ident;
    /**
     * Starts as an empty HashSet so addTermine works on a new instance; setTermine(null) would
     * make later add/remove calls throw NullPointerException.
     */
    private Set<Termin>       termine            = new HashSet<>();
    private boolean           removed;
    private String            info;
    private Kalender          kalender;
    private Date              ende;
    
    public TerminkalenderTag() {
    }
    
    public Date getTag() {
        return tag;
    }
    
    public void setTag(Date _tag) {
        tag = _tag;
    }
    
    public Date getBeginn() {
        return beginn;
    }
    
    public void setBeginn(Date _beginn) {
        beginn = _beginn;
    }
    
    /**
     * Ids come from the sequence TerminkalenderTag_seq, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TerminkalenderTag_seq_gen")
    @SequenceGenerator(name = "TerminkalenderTag_seq_gen", sequenceName = "TerminkalenderTag_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }
    
    @Override
    public void setIdent(Long _ident) {
        ident = _ident;
    }
    
    /**
     * Many-to-many, so one Termin may sit in several tags; by default the join table is
     * TerminkalenderTag_Termin with the columns TerminkalenderTag_ident and termine_ident.
     */
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<Termin> getTermine() {
        return termine;
    }
    
    public void setTermine(Set<Termin> _termine) {
        termine = _termine;
    }
    
    /**
     * Termin does not override equals, so only the same instance counts as a duplicate; two loaded
     * copies of one Termin row both enter the set.
     */
    public void addTermine(Termin _termine) {
        getTermine().add(_termine);
    }
    
    public void removeTermine(Termin _termine) {
        getTermine().remove(_termine);
    }
    
    public boolean isRemoved() {
        return removed;
    }
    
    /**
     * Only the flag changes; the row, the Kalender link and the termine set stay as they are.
     */
    public void setRemoved(boolean _removed) {
        removed = _removed;
    }
    
    @Column(columnDefinition = "TEXT")
    public String getInfo() {
        return info;
    }
    
    public void setInfo(String _info) {
        info = _info;
    }
    
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Kalender getKalender() {
        return kalender;
    }
    
    public void setKalender(Kalender _kalender) {
        kalender = _kalender;
    }
    
    public Date getEnde() {
        return ende;
    }
    
    public void setEnde(Date _ende) {
        ende = _ende;
    }
    
    /**
     * The Kalender and the termine set are left out, so toString triggers no lazy loading.
     */
    @Override
    public String toString() {
        return "TerminkalenderTag tag=" + tag + " beginn=" + beginn + " ident=" + ident +
               " removed=" + removed + " info=" + info + " ende=" + ende;
    }
}
