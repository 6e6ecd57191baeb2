/*
 * JPA entity that ties a Medikament and a FachgruppenHinweis, both through lazy many-to-one links
 * that cascade only MERGE, to a float ddd value and an abdaKey TEXT column. Properties are mapped
 * through the getters, and ident comes from Bezugsartikel_seq, one value per new row.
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
 * Diese Klasse enthält Bezugsartikel für manche Medikamente und weitere Informationen hierzu.
 *
 */
@Entity
public class Bezugsartikel implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{
	/**
	 * A primitive float, so an unset value reads 0.0 and the stored number has only float
	 * precision.
	 */
	private float ddd;
	private Medikament medikament;
	private FachgruppenHinweis bezugsartikelFuer;
	private Long ident;
	private static final long serialVersionUID = -960145865L;
	private String abdaKey;

	public float getDdd()
	{
		return ddd;
	}

	public void setDdd(float ddd )
	{
		this.ddd = ddd;
	}

	/**
	 *
	 * N : 1 Medikament
	 *
	 */

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Medikament getMedikament()
	{
		// Lazy, so this may be a proxy until first use; merging a Bezugsartikel also merges the
		// Medikament it references.
		return medikament;
	}

	public void setMedikament(Medikament medikament )
	{
		this.medikament = medikament;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public FachgruppenHinweis getBezugsartikelFuer()
	{
		// Several Bezugsartikel may reference the same FachgruppenHinweis through this foreign
		// key.
		return bezugsartikelFuer;
	}

	public void setBezugsartikelFuer(FachgruppenHinweis bezugsartikelFuer )
	{
		this.bezugsartikelFuer = bezugsartikelFuer;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Bezugsartikel_seq_gen")
	@SequenceGenerator(name = "Bezugsartikel_seq_gen", sequenceName = "Bezugsartikel_seq", allocationSize=1)
	public Long getIdent()
	{
		// Null until persisted; each new row takes the next value of Bezugsartikel_seq.
		return ident;
	}

	@Override
	public void setIdent(Long ident )
	{
		this.ident = ident;
	}

	/**
	 * Schlüssel, um das ABDA Medikament zu identifizieren
	 */
    @Column(columnDefinition = "TEXT")
	public String getAbdaKey()
	{
		return abdaKey;
	}

	public void setAbdaKey(String abdaKey )
	{
		this.abdaKey = abdaKey;
	}

	@Override
	public String toString()
	{
		// Prints ddd, ident and abdaKey only, so the two lazy links stay unloaded.
		return "Bezugsartikel"
				+" ddd="+ddd
				+" ident="+ident
				+" abdaKey="+abdaKey
				;
	}

}
