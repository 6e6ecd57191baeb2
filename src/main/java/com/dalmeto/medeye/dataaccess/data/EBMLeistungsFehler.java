/*
 * Maps an error record tied to one EBMLeistung, adding only that link to what AbrechnungsFehler
 * provides.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

@Entity
public class EBMLeistungsFehler extends AbrechnungsFehler implements Serializable,
        com.dalmeto.medeye.dataaccess.Entity {

    private EBMLeistung invEBMLeistung;

    private static final long serialVersionUID = -1984521503L;

    /**
     * Owning side of the pair: this entity's table holds the EBMLeistung foreign key.
     */
    @ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public EBMLeistung getInvEBMLeistung() {
        return invEBMLeistung;
    }

    public void setInvEBMLeistung(EBMLeistung invEBMLeistung) {
        this.invEBMLeistung = invEBMLeistung;
    }

    /**
     * Constant text, so logging never loads the lazy invEBMLeistung.
     */
    @Override
    public String toString() {
        return "EBMLeistungsFehler";
    }

}
