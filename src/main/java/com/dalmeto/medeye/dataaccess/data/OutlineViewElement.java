/*
 * Builds a tree of outline nodes as JPA entities: each element has a name, a subentityType text,
 * flags for removed, group and server-created, and a lazy set of child elements of the same type.
 * Children are linked through a one-to-many join table, and merging a node cascades merge down
 * through its whole subtree. The add/remove helpers change whichever set the getter returns, so
 * after loading they act on the provider's collection.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    private boolean removed;
    /**
     * The getter isIsGroup maps to the bean property isGroup; the class does not tie this flag to
     * whether children is empty.
     */
    private boolean isGroup;
    private boolean servergeneriert;
    private String name;
    /**
     * Starts as an empty HashSet; elements are kept by identity, since the class does not override
     * equals.
     */
    private Set<OutlineViewElement> children = new HashSet<OutlineViewElement>();
    private String subentityType;
    private Long ident;
    private static final long serialVersionUID = -954314592L;

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Marks elements the server created itself (OutlineViewElementDAO.findRootElement looks them up).
     */
    public boolean isServergeneriert() {
        return servergeneriert;
    }

    public void setServergeneriert(boolean servergeneriert) {
        this.servergeneriert = servergeneriert;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Without mappedBy this is mapped through a join table; a child holds no reference to its
     * parent, so finding the parent needs a query over that table.
     */
    @OneToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<OutlineViewElement> getChildren() {
        return children;
    }

    /**
     * Stores the given set itself; null makes addChildren and removeChildren throw a
     * NullPointerException.
     */
    public void setChildren(Set<OutlineViewElement> list) {
        this.children = list;
    }

    public void addChildren(OutlineViewElement entity) {
        getChildren().add(entity);
    }

    public void removeChildren(OutlineViewElement entity) {
        getChildren().remove(entity);
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getSubentityType() {
        return subentityType;
    }

    public void setSubentityType(String subentityType) {
        this.subentityType = subentityType;
    }

    /**
     * Ident stays null until persist; each new node takes one value from OutlineViewElement_seq.
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.SEQUENCE, generator = "OutlineViewElement_seq_gen")
    @SequenceGenerator(name = "OutlineViewElement_seq_gen", sequenceName = "OutlineViewElement_seq", allocationSize = 1)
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
        // Leaves out children and servergeneriert, so printing a node never loads its subtree.
        return "OutlineViewElement removed=" + removed + " isGroup=" + isGroup + " name=" + name + " subentityType=" + subentityType + " ident=" + ident;
    }

}
