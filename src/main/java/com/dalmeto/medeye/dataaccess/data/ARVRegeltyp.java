/*
 * JPA entity for an ARV rule type, with a regelungstyp, a prioritaet and an abdaKey. It links
 * lazily to one ARVereinbarung and is itself referenced by ARVRegel. Only MERGE cascades along
 * that link. Ident values come from the sequence ARVRegeltyp_seq.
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

@Entity
public class ARVRegeltyp implements
		Serializable, com.dalmeto.medeye.dataaccess.Entity
{

	/**
	 * Both values are Java bytes, so they only hold -128 to 127. Unset values are 0.
	 */
	private byte regelungstyp;
	private byte prioritaet;
	private ARVereinbarung arVereinbarung;
	private Long ident;
	private static final long serialVersionUID = -975659350L;
	private String abdaKey;

	public byte getRegelungstyp()
	{
		return regelungstyp;
	}

	public void setRegelungstyp(byte regelungstyp)
	{
		this.regelungstyp = regelungstyp;
	}

	public byte getPrioritaet()
	{
		return prioritaet;
	}

	public void setPrioritaet(byte prioritaet)
	{
		this.prioritaet = prioritaet;
	}

	/**
	 * Many rule types can point to the same ARVereinbarung, which is loaded only on first access.
	 */
	@ManyToOne(cascade =
	{ CascadeType.MERGE }, fetch = FetchType.LAZY)
	public ARVereinbarung getArVereinbarung()
	{
		return arVereinbarung;
	}

	public void setArVereinbarung(ARVereinbarung arVereinbarung)
	{
		this.arVereinbarung = arVereinbarung;
	}

	/**
	 * allocationSize 1 makes each insert draw exactly one value from ARVRegeltyp_seq.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ARVRegeltyp_seq_gen")
	@SequenceGenerator(name = "ARVRegeltyp_seq_gen", sequenceName = "ARVRegeltyp_seq", allocationSize = 1)
	@Override
	public Long getIdent()
	{
		return ident;
	}

	@Override
	public void setIdent(Long ident)
	{
		this.ident = ident;
	}

	@Column(columnDefinition = "TEXT")
	public String getAbdaKey()
	{
		return abdaKey;
	}

	public void setAbdaKey(String abdaKey)
	{
		this.abdaKey = abdaKey;
	}

	/**
	 * Leaves out arVereinbarung, so calling toString never loads the lazy reference.
	 */
	@Override
	public String toString()
	{
		return "ARVRegeltyp" + " regelungstyp=" + this.regelungstyp + " prioritaet=" + this.prioritaet + " ident=" + this.ident + " abdaKey=" +
				this.abdaKey;
	}
}
