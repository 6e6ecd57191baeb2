/*
 * Records one OPS justification as a JPA entity: a seitenlokalisation number plus a lazy
 * many-to-one link to an OPSKatalogEintrag. Access goes through the getters, and merging an
 * OPSBegruendung also merges the linked catalogue entry.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class OPSBegruendung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    /**
     * A primitive int, so it can never be null; a new instance starts at 0.
     */
    private int seitenlokalisation;
    private OPSKatalogEintrag opsKatalogEintrag;
    private Long ident;
    private static final long serialVersionUID = -1286422573L;

    public int getSeitenlokalisation() {
        return seitenlokalisation;
    }

    public void setSeitenlokalisation(int seitenlokalisation) {
        this.seitenlokalisation = seitenlokalisation;
    }

    /**
     * The link is optional by default, so null is allowed; when loaded lazily the getter may
     * return a proxy that needs an open persistence context to read.
     */
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public OPSKatalogEintrag getOpsKatalogEintrag() {
        return opsKatalogEintrag;
    }

    public void setOpsKatalogEintrag(OPSKatalogEintrag opsKatalogEintrag) {
        this.opsKatalogEintrag = opsKatalogEintrag;
    }

    /**
     * Ident stays null until persist, then holds one value from OPSBegruendung_seq.
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.SEQUENCE, generator = "OPSBegruendung_seq_gen")
    @SequenceGenerator(name = "OPSBegruendung_seq_gen", sequenceName = "OPSBegruendung_seq", allocationSize = 1)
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
        // Leaves out opsKatalogEintrag, so printing never loads the linked entry.
        return "OPSBegruendung seitenlokalisation=" + seitenlokalisation + " ident=" + ident;
    }

}
