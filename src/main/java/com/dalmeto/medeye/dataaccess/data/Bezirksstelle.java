/*
 * JPA entity for one Bezirksstelle: a code and a Bezeichnung stored as TEXT columns, plus a lazy
 * many-to-one link to its KassenaerztlicheVereinigung that cascades only MERGE. The mapping sits
 * on the getters, so the getter/setter pairs define the persisted properties. ident is drawn one
 * value at a time from Bezirksstelle_seq.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/**
 *
 * Diese Klasse enthält die Bezirksstellen der Kassenärztlichen Vereinigung.
 *
 */
@Entity
public class Bezirksstelle implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{
	private String code;
	private String bezeichnung;
	private KassenaerztlicheVereinigung kassenaerztlicheVereinigung;
	private Long ident;
	private static final long serialVersionUID = 756981022L;

	/**
	 * Code der Bezirksstelle
	 */

	@Column(columnDefinition = "TEXT")
	public String getCode()
	{
		return code;
	}

	public void setCode(String bezirksstellennummer )
	{
		// The parameter has a different name, but the value is stored in code, so the persisted
		// property stays code.
		this.code = bezirksstellennummer;
	}

	/**
	 * Bezeichnung der Bezirksstelle
	 */

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung()
	{
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung )
	{
		this.bezeichnung = bezeichnung;
	}

	/**
	 *
	 * N : 1
	 */

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KassenaerztlicheVereinigung getKassenaerztlicheVereinigung()
	{
		// Many Bezirksstelle rows can point at one KassenaerztlicheVereinigung. The link is lazy,
		// so reading it needs the persistence context that loaded this row to still be open.
		return kassenaerztlicheVereinigung;
	}

	public void setKassenaerztlicheVereinigung(KassenaerztlicheVereinigung kassenaerztlicheVereinigung )
	{
		this.kassenaerztlicheVereinigung = kassenaerztlicheVereinigung;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Bezirksstelle_seq_gen")
	@SequenceGenerator(name = "Bezirksstelle_seq_gen", sequenceName = "Bezirksstelle_seq", allocationSize=1)
	public Long getIdent()
	{
		// Null until persisted; with allocationSize=1, each new row uses exactly one sequence
		// value.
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
		// Prints only code, bezeichnung and ident; the lazy KassenaerztlicheVereinigung link is
		// not touched.
		return "Bezirksstelle"
				+" code="+code
				+" bezeichnung="+bezeichnung
				+" ident="+ident
				;
	}

}
