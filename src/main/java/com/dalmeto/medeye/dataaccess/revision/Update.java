/*
 * Change subtype recording an updated document; getChangeType yields Update, and toString returns
 * only that word.
 */
package com.dalmeto.medeye.dataaccess.revision;

import java.io.Serializable;

import javax.persistence.Entity;

/**
 * Revision von geänderten Dokumenten.
 */

@Entity
public class Update extends Change implements Serializable {

    private static final long serialVersionUID = -860693981L;

    @Override
    public String toString() {
        return "Update";
    }
}
