/*
 * Holds pharmaceutical detail data for one product as a JPA entity: three byte values, a text key,
 * one many-to-one reference and three collections stored in join tables, all associations lazily
 * fetched. As in the other entities, annotations sit on getters, so the provider accesses state
 * through these properties. The add and remove helpers change, in place, whatever set the getter
 * currently returns, including one installed by a setter. Every association cascades only MERGE,
 * so persisting this entity does not persist new related objects, while merging it also merges
 * them.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class MedikamentenPharmaDetails
	implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{
	/**
	 * Stored as a plain byte column with no range check, so any value from -128 to 127 is
	 * accepted.
	 */
	private byte produktgruppe;
	
	/**
	 * Starts as an empty set so the add helpers work on a new instance; if a setter stores null,
	 * later add or remove calls throw NullPointerException.
	 */
	private Set<ArzneimittelKomponente> arzneimittelKomponenten =
		new HashSet<ArzneimittelKomponente>();
	
	private Set<Standardhinweis> standardhinweise =
		new HashSet<Standardhinweis>();
	
	private Volltextinformation volltextinformation;
	
	private String abdaKey;
	
	private Set<ATCACode> atcaCode = new HashSet<ATCACode>();
	
	/**
	 * Like produktgruppe, a raw byte; the code gives its values no meaning and enforces none.
	 */
	private byte monopraeparat;
	
	private byte veterinaerpraeparat;
	
	private java.lang.Long ident;
	
	private static final long serialVersionUID = -1201189984L;
	
	public byte getProduktgruppe()
	{
		return produktgruppe;
	}
	
	public void setProduktgruppe( byte produktgruppe )
	{
		this.produktgruppe = produktgruppe;
	}
	
	/**
	 * Unidirectional one-to-many without mappedBy, mapped through a join table. Set
	 * membership follows the element's equals and hashCode.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "MedikamentenPharmaDetails_arzneimittelKomponenten")
	public Set<ArzneimittelKomponente> getArzneimittelKomponenten()
	{
		return arzneimittelKomponenten;
	}
	
	public void setArzneimittelKomponenten(
		Set<ArzneimittelKomponente> arzneimittelKomponenten )
	{
		this.arzneimittelKomponenten = arzneimittelKomponenten;
	}
	
	/**
	 * Because the backing collection is a Set, adding an element equal to one already present
	 * leaves it unchanged.
	 */
	public void addArzneimittelKomponenten(
		ArzneimittelKomponente arzneimittelKomponente )
	{
		getArzneimittelKomponenten().add( arzneimittelKomponente );
	}
	
	public void removeArzneimittelKomponenten(
		ArzneimittelKomponente arzneimittelKomponente )
	{
		getArzneimittelKomponenten().remove( arzneimittelKomponente );
	}
	
	/**
	 * Unlike the components, a Standardhinweis can be linked from many details rows through this
	 * explicitly named join table.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "MedikamentenPharmaDetails_standardhinweise")
	public Set<Standardhinweis> getStandardhinweise()
	{
		return standardhinweise;
	}
	
	public void setStandardhinweise( Set<Standardhinweis> standardhinweise )
	{
		this.standardhinweise = standardhinweise;
	}
	
	public void addStandardhinweise( Standardhinweis standardhinweis )
	{
		getStandardhinweise().add( standardhinweis );
	}
	
	public void removeStandardhinweise( Standardhinweis standardhinweis )
	{
		getStandardhinweise().remove( standardhinweis );
	}
	
	/**
	 * The foreign key column lives in this entity's table; the referenced row may load only on
	 * first access, which needs an open persistence context.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Volltextinformation getVolltextinformation()
	{
		return volltextinformation;
	}
	
	public void setVolltextinformation(
		Volltextinformation volltextinformation )
	{
		this.volltextinformation = volltextinformation;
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
	
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<ATCACode> getAtcaCode()
	{
		return atcaCode;
	}
	
	public void setAtcaCode( Set<ATCACode> atcaCode )
	{
		this.atcaCode = atcaCode;
	}
	
	public void addAtcaCode( ATCACode atcaCode )
	{
		getAtcaCode().add( atcaCode );
	}
	
	public void removeAtcaCode( ATCACode atcaCode )
	{
		getAtcaCode().remove( atcaCode );
	}
	
	public byte getMonopraeparat()
	{
		return monopraeparat;
	}
	
	public void setMonopraeparat( byte monopraeparat )
	{
		this.monopraeparat = monopraeparat;
	}
	
	public byte getVeterinaerpraeparat()
	{
		return veterinaerpraeparat;
	}
	
	public void setVeterinaerpraeparat( byte veterinaerpraeparat )
	{
		this.veterinaerpraeparat = veterinaerpraeparat;
	}
	
	/**
	 * Has its own sequence, so these ids are counted independently of other entities.
	 */
	@Override
	@Id
	@GeneratedValue(
		strategy = GenerationType.SEQUENCE,
		generator = "MedikamentenPharmaDetails_seq_gen")
	@SequenceGenerator(
		name = "MedikamentenPharmaDetails_seq_gen",
		sequenceName = "MedikamentenPharmaDetails_seq",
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
	 * Leaves out all associations, so printing does not touch lazily loaded data.
	 */
	@Override
	public String toString()
	{
		return "MedikamentenPharmaDetails " + "produktgruppe=" + produktgruppe + " abdaKey=" + abdaKey
			+ " monopraeparat="
			+ monopraeparat
			+ " veterinaerpraeparat="
			+ veterinaerpraeparat + " ident=" + ident;
	}
}
