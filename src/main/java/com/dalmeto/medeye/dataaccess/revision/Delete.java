/*
 * Change subtype recording a deleted document; getChangeType yields Delete, and toString returns
 * only that word.
 */
package com.dalmeto.medeye.dataaccess.revision;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Revision von gelöschten Dokumenten.
 */

@Entity
public class Delete extends Change implements Serializable {

    private static final long serialVersionUID = -1357306107L;

    @Override
    public String toString() {
        return "Delete";
    }
}
