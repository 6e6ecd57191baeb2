/*
 * Change subtype recording a newly created document; getChangeType yields Create, and toString
 * returns only that word.
 */
package com.dalmeto.medeye.dataaccess.revision;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Revision von neu angelegten Dokumenten.
 */

@Entity
public class Create extends Change implements Serializable {

    private static final long serialVersionUID = -1374141866L;

    @Override
    public String toString() {
        return "Create";
    }
}
