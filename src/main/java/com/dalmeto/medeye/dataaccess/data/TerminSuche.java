/*
 * TerminSuche is a JPA entity, mapped through its getters, that stores a TEXT name, an int laenge,
 * two flags and three lazy associations: a set of Kalender and a set of TerminArt, each held in a
 * many-to-many join table, plus one single TerminArt. The sets start as empty HashSets, and the
 * add/remove helpers go through the getters, so they change whatever collection the provider or a
 * setter has installed. MERGE is the only cascade, so persisting or removing a TerminSuche does
 * not reach the linked rows.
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class TerminSuche implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
    private static final long serialVersionUID = -15585374L;
    
    private String            name;
    private Long              ident;
    private int               laenge;
    private boolean           visible;
    private boolean           kalenderUnd;
    /**
     * Initialized empty so a fresh instance accepts addSuchKalender without a setter call; after
     * setSuchKalender(null), add and remove would throw NullPointerException.
     */
    private Set<Kalender>     suchKalender = new HashSet<>();
    private Set<TerminArt>    suchResource = new HashSet<>();
    private TerminArt         suchTermin;
    
    public TerminSuche() {
    }
    
    @Column(columnDefinition = "TEXT")
    public String getName() {
        return name;
    }
    
    public void setName(String _name) {
        name = _name;
    }
    
    /**
     * Ids come from the sequence TerminSuche_seq, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TerminSuche_seq_gen")
    @SequenceGenerator(name = "TerminSuche_seq_gen", sequenceName = "TerminSuche_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }
    
    @Override
    public void setIdent(Long _ident) {
        ident = _ident;
    }
    
    public int getLaenge() {
        return laenge;
    }
    
    public void setLaenge(int _laenge) {
        laenge = _laenge;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public void setVisible(boolean _visible) {
        visible = _visible;
    }
    
    public boolean isKalenderUnd() {
        return kalenderUnd;
    }
    
    public void setKalenderUnd(boolean _kalenderUnd) {
        kalenderUnd = _kalenderUnd;
    }
    
    /**
     * TerminSuche owns this association (no mappedBy), so by JPA default the links live in a join
     * table named TerminSuche_Kalender.
     */
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<Kalender> getSuchKalender() {
        return suchKalender;
    }
    
    public void setSuchKalender(Set<Kalender> _suchKalender) {
        suchKalender = _suchKalender;
    }
    
    /**
     * Adding an element the set already holds by equals leaves the set unchanged.
     */
    public void addSuchKalender(Kalender _suchKalender) {
        getSuchKalender().add(_suchKalender);
    }
    
    public void removeSuchKalender(Kalender _suchKalender) {
        getSuchKalender().remove(_suchKalender);
    }
    
    /**
     * Default join table is TerminSuche_TerminArt with the columns TerminSuche_ident and
     * suchResource_ident.
     */
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<TerminArt> getSuchResource() {
        return suchResource;
    }
    
    public void setSuchResource(Set<TerminArt> _suchResource) {
        suchResource = _suchResource;
    }
    
    /**
     * TerminArt does not override equals, so membership is by instance: two separately loaded
     * copies of the same TerminArt row both go into the set.
     */
    public void addSuchResource(TerminArt _suchResource) {
        getSuchResource().add(_suchResource);
    }
    
    public void removeSuchResource(TerminArt _suchResource) {
        getSuchResource().remove(_suchResource);
    }
    
    /**
     * A single TerminArt kept apart from suchResource, stored in the join column suchTermin_ident;
     * it may be null.
     */
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public TerminArt getSuchTermin() {
        return suchTermin;
    }
    
    public void setSuchTermin(TerminArt _suchTermin) {
        suchTermin = _suchTermin;
    }
    
    /**
     * The sets and the lazy TerminArt are left out, so toString triggers no loading.
     */
    @Override
    public String toString() {
        return "TerminSuche name=" + name + " ident=" + ident + " laenge=" + laenge +
               " visible=" + visible + " kalenderUnd=" + kalenderUnd;
    }
}
