/*
 * Maps a subtype of EBMLeistungsFehler that adds no state and differs only by its type and its
 * toString text.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

@Entity
public class EBMZusatzangabenFehler extends EBMLeistungsFehler implements Serializable,
        com.dalmeto.medeye.dataaccess.Entity {

    private static final long serialVersionUID = -1551131552L;

    @Override
    public String toString() {
        return "EBMZusatzangabenFehler";
    }

}
