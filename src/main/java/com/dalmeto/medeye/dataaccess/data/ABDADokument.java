/*
 * JPA entity for a document record. It holds a file date, an isInternetLink flag, an abdaKey, a
 * server file name, a display name, an erlaeuterung and a stand. ARVRegel links to it through a
 * many-to-many join table. The mapping annotations sit on the getters, so JPA uses property
 * access. toString prints every field.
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
public class ABDADokument
		implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{

	private Date filedatum;
	/**
	 * A Boolean rather than boolean, so an unset value stays null instead of becoming false.
	 */
	private Boolean isInternetLink;
	private String abdaKey;
	private Long ident;
	private static final long serialVersionUID = -283232676L;
	private String serverFilename;
	private String anzeigename;
	private String erlaeuterung;
	private String stand;

	public Date getFiledatum()
	{
		return filedatum;
	}

	public void setFiledatum(Date filedatum)
	{
		this.filedatum = filedatum;
	}

	public Boolean getIsInternetLink()
	{
		return isInternetLink;
	}

	public void setIsInternetLink(Boolean isInternetLink)
	{
		this.isInternetLink = isInternetLink;
	}

	/**
	 * columnDefinition TEXT overrides JPA's default VARCHAR of length 255 in generated DDL. The
	 * same applies to every string column here.
	 */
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
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ABDADokument_seq_gen")
	@SequenceGenerator(name = "ABDADokument_seq_gen", sequenceName = "ABDADokument_seq", allocationSize = 1)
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
	public String getServerFilename()
	{
		return serverFilename;
	}

	public void setServerFilename(String serverFilename)
	{
		this.serverFilename = serverFilename;
	}

	@Column(columnDefinition = "TEXT")
	public String getAnzeigename()
	{
		return anzeigename;
	}

	public void setAnzeigename(String anzeigename)
	{
		this.anzeigename = anzeigename;
	}

	@Column(columnDefinition = "TEXT")
	public String getErlaeuterung()
	{
		return erlaeuterung;
	}

	public void setErlaeuterung(String erlaeuterung)
	{
		this.erlaeuterung = erlaeuterung;
	}

	@Column(columnDefinition = "TEXT")
	public String getStand()
	{
		return stand;
	}

	public void setStand(String stand)
	{
		this.stand = stand;
	}

	@Override
	public String toString()
	{
		return "ABDADokument" + " filedatum=" + this.filedatum + " isInternetLink=" + this.isInternetLink + " abdaKey=" + this.abdaKey + " ident=" + this.ident
				+ " serverFilename=" + this.serverFilename + " anzeigename=" + this.anzeigename + " erlaeuterung=" + this.erlaeuterung + " stand=" + this.stand;
	}
}
