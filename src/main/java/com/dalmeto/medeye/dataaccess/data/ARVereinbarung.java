/*
 * JPA entity for an ARVereinbarung. It has three Date fields (gdat_von, gdat_bis, dat_erstellung),
 * an abdaKey and a kvGeltungsbereichCode. ARVRegeltyp references it many-to-one. It has no
 * relations of its own and uses property access through its annotated getters. Ident values come
 * from ARVereinbarung_seq, one value per insert.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class ARVereinbarung implements
		Serializable, com.dalmeto.medeye.dataaccess.Entity
{

	/**
	 * These Date fields carry no extra mapping annotations, so their column types depend on the
	 * JPA provider's defaults.
	 */
	private Date gdat_von;
	private Date gdat_bis;
	private Date dat_erstellung;
	private String abdaKey;
	private Long ident;
	private static final long serialVersionUID = -927107490L;
	private String kvGeltungsbereichCode;

	public Date getGdat_von()
	{
		return gdat_von;
	}

	public void setGdat_von(Date gdat_von)
	{
		this.gdat_von = gdat_von;
	}

	public Date getGdat_bis()
	{
		return gdat_bis;
	}

	public void setGdat_bis(Date gdat_bis)
	{
		this.gdat_bis = gdat_bis;
	}

	public Date getDat_erstellung()
	{
		return dat_erstellung;
	}

	public void setDat_erstellung(Date dat_erstellung)
	{
		this.dat_erstellung = dat_erstellung;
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

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ARVereinbarung_seq_gen")
	@SequenceGenerator(name = "ARVereinbarung_seq_gen", sequenceName = "ARVereinbarung_seq", allocationSize = 1)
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

	/**
	 * Stored as TEXT rather than the default VARCHAR of length 255, like abdaKey.
	 */
	@Column(columnDefinition = "TEXT")
	public String getKvGeltungsbereichCode()
	{
		return kvGeltungsbereichCode;
	}

	public void setKvGeltungsbereichCode(String kvGeltungsbereichCode)
	{
		this.kvGeltungsbereichCode = kvGeltungsbereichCode;
	}

	/**
	 * Prints every field, including the three dates in Date's default string form.
	 */
	@Override
	public String toString()
	{
		return "ARVereinbarung" + " gdat_von=" + this.gdat_von + " gdat_bis=" + this.gdat_bis + " dat_erstellung=" + this.dat_erstellung +
				" abdaKey=" + this.abdaKey + " ident=" + this.ident + " kvGeltungsbereichCode=" + this.kvGeltungsbereichCode;
	}
}
