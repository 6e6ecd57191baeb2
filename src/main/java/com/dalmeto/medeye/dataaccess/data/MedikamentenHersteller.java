/*
 * Maps a drug manufacturer record to a JPA entity with three text columns and a sequence-generated
 * numeric key. Because @Id sits on a getter, the provider reads and writes state through these
 * getter/setter pairs rather than the fields, so any mapping annotation must go on a getter to
 * take effect.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class MedikamentenHersteller
	implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{
	private String firmenname;
	
	private String sortiername;
	
	private String abdaKey;
	
	private java.lang.Long ident;
	
	private static final long serialVersionUID = -874101791L;
	
	/**
	 * columnDefinition TEXT makes schema generation emit an unbounded TEXT column instead of the
	 * default length-limited varchar.
	 */
	@Column(columnDefinition = "TEXT")
	public String getFirmenname()
	{
		return firmenname;
	}
	
	public void setFirmenname( String firmenname )
	{
		this.firmenname = firmenname;
	}
	
	@Column(columnDefinition = "TEXT")
	public String getSortiername()
	{
		return sortiername;
	}
	
	public void setSortiername( String sortiername )
	{
		this.sortiername = sortiername;
	}
	
	@Column(columnDefinition = "TEXT")
	public String getAbdaKey()
	{
		return abdaKey;
	}
	
	public void setAbdaKey( String abdaKey )
	{
		this.abdaKey = abdaKey;
	}
	
	/**
	 * With allocationSize 1 every insert takes the next sequence value from the database, so no
	 * ids are pre-allocated in memory; ident stays null until the entity is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(
		strategy = GenerationType.SEQUENCE,
		generator = "MedikamentenHersteller_seq_gen")
	@SequenceGenerator(
		name = "MedikamentenHersteller_seq_gen",
		sequenceName = "MedikamentenHersteller_seq",
		allocationSize = 1)
	public java.lang.Long getIdent()
	{
		return this.ident;
	}
	
	@Override
	public void setIdent( java.lang.Long identIn )
	{
		this.ident = identIn;
	}
	
	/**
	 * Lists only scalar fields.
	 */
	@Override
	public String toString()
	{
		return "MedikamentenHersteller " + "firmenname=" + firmenname + " sortiername=" + sortiername + " abdaKey="
			+ abdaKey + " ident=" + ident;
	}
}
