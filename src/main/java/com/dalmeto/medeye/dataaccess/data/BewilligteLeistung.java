/*
 * JPA entity that pairs one EBMKatalogEintrag, held by a lazy many-to-one link that cascades only
 * MERGE, with two counters: how many of that Leistung are bewilligt and how many are already
 * abgerechnet. State is mapped through the getters, and the id is drawn from
 * BewilligteLeistung_seq one value at a time.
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
 *
 * Diese Klasse enthält Daten zu den für einen Patienten genehmigten EBM-Leistungen.
 *
 */
@Entity
public class BewilligteLeistung implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{
	private EBMKatalogEintrag ebmKatalogEintrag;
	/**
	 * The two counters are primitive ints that start at 0 and are set independently. For example,
	 * 10 bewilligt and 4 abgerechnet are stored as two columns; the remaining 6 is not kept here
	 * but follows by subtraction.
	 */
	private int anzahlBewilligterLeistungen4245;
	private int anzahlAbgerechneterLeistungen4246;
	private Long ident;
	private static final long serialVersionUID = -947128116L;

	/**
	 *
	 * N : 1 EBMKatalogEintrag
	 *
	 */

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public EBMKatalogEintrag getEbmKatalogEintrag()
	{
		// Several BewilligteLeistung rows may reference the same catalogue entry; the entry loads
		// lazily on first access.
		return ebmKatalogEintrag;
	}

	public void setEbmKatalogEintrag(EBMKatalogEintrag ebmKatalogEintrag )
	{
		this.ebmKatalogEintrag = ebmKatalogEintrag;
	}

	/**
	 * Bewilligungsschein, bewilligte Sitzungen / Leistungen
	 */

	public int getAnzahlBewilligterLeistungen4245()
	{
		return anzahlBewilligterLeistungen4245;
	}

	public void setAnzahlBewilligterLeistungen4245(int anzahlBewilligterLeistungen4245 )
	{
		this.anzahlBewilligterLeistungen4245 = anzahlBewilligterLeistungen4245;
	}

	/**
	 * Bewilligungsschein, abgerechnete Sitzungen / Leistungen
	 */

	public int getAnzahlAbgerechneterLeistungen4246()
	{
		return anzahlAbgerechneterLeistungen4246;
	}

	public void setAnzahlAbgerechneterLeistungen4246(int anzahlAbgerechneterLeistungen4246 )
	{
		this.anzahlAbgerechneterLeistungen4246 = anzahlAbgerechneterLeistungen4246;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "BewilligteLeistung_seq_gen")
	@SequenceGenerator(name = "BewilligteLeistung_seq_gen", sequenceName = "BewilligteLeistung_seq", allocationSize=1)
	public Long getIdent()
	{
		// Null until persisted; each new row takes the next value of BewilligteLeistung_seq.
		return ident;
	}

	@Override
	public void setIdent(Long ident )
	{
		this.ident = ident;
	}

	@Override
	public String toString()
	{
		// Leaves out ebmKatalogEintrag, so printing does not load the lazy catalogue entry.
		return "BewilligteLeistung"
				+" anzahlBewilligterLeistungen4245="+anzahlBewilligterLeistungen4245
				+" anzahlAbgerechneterLeistungen4246="+anzahlAbgerechneterLeistungen4246
				+" ident="+ident
				;
	}

}
