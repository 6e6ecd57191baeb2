/*
 * Persists a float quantity paired with a lazily loaded reference to one GOAEKatalogEintrag, and
 * an identifier taken from its own sequence.
 */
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

/**
 * A GOAE entry billed analogously, with its multiple.
 */
@Entity
public class GOAEAnalogWrapper implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 490577682L;

	/**
	 * Stored as a float, so a value such as 0.1 is held only as the nearest binary approximation.
	 * Sums of several quantities can drift slightly.
	 */
	private float anzahl;
	private GOAEKatalogEintrag goaeKatalogEintrag;
	private Long ident;

	public GOAEAnalogWrapper() {
	}

	public float getAnzahl() {
		return anzahl;
	}

	public void setAnzahl(float anzahl) {
		this.anzahl = anzahl;
	}

	/**
	 * Many-to-one, so several wrappers may point at the same catalogue entry. Only a merge of the
	 * wrapper cascades to that entry; persist or remove never do.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public GOAEKatalogEintrag getGoaeKatalogEintrag() {
		return goaeKatalogEintrag;
	}

	public void setGoaeKatalogEintrag(GOAEKatalogEintrag goaeKatalogEintrag) {
		this.goaeKatalogEintrag = goaeKatalogEintrag;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GOAEAnalogWrapper_seq_gen")
	@SequenceGenerator(name = "GOAEAnalogWrapper_seq_gen", sequenceName = "GOAEAnalogWrapper_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Leaves out the catalogue entry, so printing does not load the lazy reference.
		return "GOAEAnalogWrapper" + " anzahl=" + anzahl + " ident=" + ident;
	}
}
