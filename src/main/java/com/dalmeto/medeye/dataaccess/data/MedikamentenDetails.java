/*
 * Holds one medication-detail record as a JPA entity whose state the provider reaches through its
 * getters and setters, with each plain property a column and each relation a lazily loaded,
 * merge-only association. Scalar properties are bytes, ints, dates and two TEXT strings. Relations
 * point either to single shared objects such as MedikamentenPharmaDetails, MedikamentenHersteller
 * and Darreichung, or to sets held in join tables. Each set starts empty, and its add and remove
 * methods go through the getter, so they act on whatever set a setter or the provider last
 * installed. The identifier comes from a database sequence on persist.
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
public class MedikamentenDetails
	implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{
	/**
	 * Primitive fields start at 0 on a new instance and are stored as 0 rather than null, unlike
	 * the String and Date fields, which start null.
	 */
	private byte apopflicht;
	
	private byte btm;
	
	private int import_reimport;
	
	private String langname_ungekuerzt;
	
	private byte lifestyle;
	
	private byte t_rezept;
	
	private byte medizinprodukt;
	
	private byte negativliste;
	
	private byte tfg;
	
	private EquivalenzMedikamentGruppe equivalenzGruppe;
	
	private String sortierbegriff;
	
	/**
	 * Collections start as empty sets so add and remove work on a new, unsaved instance.
	 * Membership and duplicates are decided by the element type's equals and hashCode.
	 */
	private Set<Verordnungsvorgabe> verordnungsvorgaben =
		new HashSet<Verordnungsvorgabe>();
	
	private int letzterPreis;
	
	private java.util.Date gdat_verkehrsstatus;
	
	private java.util.Date gdat_vertriebsstatus;
	
	private java.util.Date gdate_preise;
	
	private byte verkehrsstatus;
	
	private byte vertriebsstatus;
	
	/**
	 * Only this side refers to the other: MedikamentenPharmaDetails holds no reference back, so
	 * navigation runs one way and the foreign key lives in this entity's table.
	 */
	private MedikamentenPharmaDetails pharmaDetails;
	
	private byte bedingte_erstatt_fam;
	
	/**
	 * Elements go into a HashSet, so an element whose hashCode changes while it is inside can no
	 * longer be found by remove or contains.
	 */
	private Set<Verordnungsartikel> verordnungsartikelARV =
		new HashSet<Verordnungsartikel>();
	
	private Set<Rabattvertrag> rabattvertraege = new HashSet<Rabattvertrag>();
	
	private Set<PackungGroesse> packungGroessen =
		new HashSet<PackungGroesse>();
	
	private Set<Indikationsbereich> indikationsbereiche =
		new HashSet<Indikationsbereich>();
	
	private MedikamentenHersteller medikamentenHersteller;
	
	private Set<PackungNorm> packungNorm = new HashSet<PackungNorm>();
	
	private Darreichung darreichung;
	
	private int festbetrag;
	
	private int zuzfrei_31sgb_feb;
	
	private byte zuzfrei_31sgb_tstr;
	
	private int rabwert_130b_sgb;
	
	private byte arzneimittel;
	
	/**
	 * A Long rather than a long, so null can mark an instance that has not been persisted yet.
	 */
	private java.lang.Long ident;
	
	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -683221475L;
	
	/**
	 * The property name comes from the getter, so getApopflicht maps to a column for apopflicht
	 * and getImport_reimport to one for import_reimport.
	 */
	public byte getApopflicht()
	{
		return apopflicht;
	}
	
	public void setApopflicht( byte apopflicht )
	{
		this.apopflicht = apopflicht;
	}
	
	public byte getBtm()
	{
		return btm;
	}
	
	public void setBtm( byte btm )
	{
		this.btm = btm;
	}
	
	public int getImport_reimport()
	{
		return import_reimport;
	}
	
	public void setImport_reimport( int import_reimport )
	{
		this.import_reimport = import_reimport;
	}
	
	/**
	 * TEXT goes into the generated DDL as written, in place of the default bounded VARCHAR, so the
	 * database must accept that type name.
	 */
	@Column(columnDefinition = "TEXT")
	public String getLangname_ungekuerzt()
	{
		return langname_ungekuerzt;
	}
	
	public void setLangname_ungekuerzt( String langname_ungekuerzt )
	{
		this.langname_ungekuerzt = langname_ungekuerzt;
	}
	
	public byte getLifestyle()
	{
		return lifestyle;
	}
	
	public void setLifestyle( byte lifestyle )
	{
		this.lifestyle = lifestyle;
	}
	
	public byte getT_rezept()
	{
		return t_rezept;
	}
	
	public void setT_rezept( byte t_rezept )
	{
		this.t_rezept = t_rezept;
	}
	
	public byte getMedizinprodukt()
	{
		return medizinprodukt;
	}
	
	public void setMedizinprodukt( byte medizinprodukt )
	{
		this.medizinprodukt = medizinprodukt;
	}
	
	public byte getNegativliste()
	{
		return negativliste;
	}
	
	public void setNegativliste( byte negativliste )
	{
		this.negativliste = negativliste;
	}
	
	public byte getTfg()
	{
		return tfg;
	}
	
	public void setTfg( byte tfg )
	{
		this.tfg = tfg;
	}
	
	/**
	 * Only MERGE cascades. Persisting a new object does not persist the related entity, and
	 * removing this object leaves the related entity in place. Lazy is a hint, so the group may
	 * only be loaded on first access.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public EquivalenzMedikamentGruppe getEquivalenzGruppe()
	{
		return equivalenzGruppe;
	}
	
	public void setEquivalenzGruppe(
		EquivalenzMedikamentGruppe equivalenzGruppe )
	{
		this.equivalenzGruppe = equivalenzGruppe;
	}
	
	/**
	 * Mapped like langname_ungekuerzt, so a long sort key is not cut to a VARCHAR limit.
	 */
	@Column(columnDefinition = "TEXT")
	public String getSortierbegriff()
	{
		return sortierbegriff;
	}
	
	public void setSortierbegriff( String sortierbegriff )
	{
		this.sortierbegriff = sortierbegriff;
	}
	
	/**
	 * With no mappedBy, this unidirectional one-to-many is mapped through a join table,
	 * and this side owns it. As with every association here, only merge cascades.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "MedikamentenDetails_verordnungsvorgaben")
	public Set<Verordnungsvorgabe> getVerordnungsvorgaben()
	{
		return verordnungsvorgaben;
	}
	
	/**
	 * Stores the given set itself, not a copy, so later changes by the caller show up here. A null
	 * set makes the add and remove methods below throw NullPointerException.
	 */
	public void setVerordnungsvorgaben(
		Set<Verordnungsvorgabe> verOrdnungsvorgabe )
	{
		this.verordnungsvorgaben = verOrdnungsvorgabe;
	}
	
	/**
	 * Works on whatever set the getter returns, including one the provider installed on load.
	 * Adding an element that is already present leaves the set unchanged.
	 */
	public void addVerordnungsvorgaben(
		Verordnungsvorgabe verOrdnungsvorgabe )
	{
		getVerordnungsvorgaben().add( verOrdnungsvorgabe );
	}
	
	/**
	 * Removing an element that is not present is a no-op. Removing one drops only the link row on
	 * flush, because there is no REMOVE cascade or orphan removal and the Verordnungsvorgabe
	 * entity itself stays.
	 */
	public void removeVerordnungsvorgaben(
		Verordnungsvorgabe verOrdnungsvorgabe )
	{
		getVerordnungsvorgaben().remove( verOrdnungsvorgabe );
	}
	
	public int getLetzterPreis()
	{
		return letzterPreis;
	}
	
	public void setLetzterPreis( int letzterPreis )
	{
		this.letzterPreis = letzterPreis;
	}
	
	public java.util.Date getGdat_verkehrsstatus()
	{
		return gdat_verkehrsstatus;
	}
	
	/**
	 * Keeps the caller's Date instance, so later changes made to that object show up here.
	 */
	public void setGdat_verkehrsstatus( java.util.Date gdat_verkehrsstatus )
	{
		this.gdat_verkehrsstatus = gdat_verkehrsstatus;
	}
	
	public java.util.Date getGdat_vertriebsstatus()
	{
		return gdat_vertriebsstatus;
	}
	
	public void setGdat_vertriebsstatus( java.util.Date gdat_vertriebsstatus )
	{
		this.gdat_vertriebsstatus = gdat_vertriebsstatus;
	}
	
	public java.util.Date getGdate_preise()
	{
		return gdate_preise;
	}
	
	public void setGdate_preise( java.util.Date gdate_preise )
	{
		this.gdate_preise = gdate_preise;
	}
	
	public byte getVerkehrsstatus()
	{
		return verkehrsstatus;
	}
	
	public void setVerkehrsstatus( byte verkehrsstatus )
	{
		this.verkehrsstatus = verkehrsstatus;
	}
	
	public byte getVertriebsstatus()
	{
		return vertriebsstatus;
	}
	
	public void setVertriebsstatus( byte vertriebsstatus )
	{
		this.vertriebsstatus = vertriebsstatus;
	}
	
	/**
	 * Many details rows may share one MedikamentenPharmaDetails. Clearing this reference removes
	 * only the link and leaves the pharma record in place.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public MedikamentenPharmaDetails getPharmaDetails()
	{
		return pharmaDetails;
	}
	
	public void setPharmaDetails( MedikamentenPharmaDetails pharmaDetails )
	{
		this.pharmaDetails = pharmaDetails;
	}
	
	public byte getBedingte_erstatt_fam()
	{
		return bedingte_erstatt_fam;
	}
	
	public void setBedingte_erstatt_fam( byte bedingte_erstatt_fam )
	{
		this.bedingte_erstatt_fam = bedingte_erstatt_fam;
	}
	
	/**
	 * This join table has its own name, which keeps these links apart from those of
	 * verordnungsvorgaben. As a one-to-many, each Verordnungsartikel is meant to belong to at most
	 * one MedikamentenDetails.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "MedikamentenDetails_verordnungsartikelARV")
	public Set<Verordnungsartikel> getVerordnungsartikelARV()
	{
		return verordnungsartikelARV;
	}
	
	/**
	 * Like the other set setters, it stores the given set itself. A null argument leaves the
	 * matching add and remove methods failing with NullPointerException.
	 */
	public void setVerordnungsartikelARV(
		Set<Verordnungsartikel> verOrdnungsartikel )
	{
		this.verordnungsartikelARV = verOrdnungsartikel;
	}
	
	public void addVerordnungsartikelARV(
		Verordnungsartikel verOrdnungsartikel )
	{
		getVerordnungsartikelARV().add( verOrdnungsartikel );
	}
	
	public void removeVerordnungsartikelARV(
		Verordnungsartikel verOrdnungsartikel )
	{
		getVerordnungsartikelARV().remove( verOrdnungsartikel );
	}
	
	/**
	 * Many-to-many without mappedBy, so this side owns the join table and only changes made
	 * through this set are written.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "MedikamentenDetails_rabattvertraege")
	public Set<Rabattvertrag> getRabattvertraege()
	{
		return rabattvertraege;
	}
	
	public void setRabattvertraege( Set<Rabattvertrag> rabattvertraege )
	{
		this.rabattvertraege = rabattvertraege;
	}
	
	public void addRabattvertraege( Rabattvertrag rabattvertrag )
	{
		getRabattvertraege().add( rabattvertrag );
	}
	
	public void removeRabattvertraege( Rabattvertrag rabattvertrag )
	{
		getRabattvertraege().remove( rabattvertrag );
	}
	
	/**
	 * Uses the same one-to-many join-table mapping as the prescription sets above, so a
	 * PackungGroesse is meant to be linked to only one details row.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "MedikamentenDetails_packungGroessen")
	public Set<PackungGroesse> getPackungGroessen()
	{
		return packungGroessen;
	}
	
	public void setPackungGroessen( Set<PackungGroesse> packungGroessen )
	{
		this.packungGroessen = packungGroessen;
	}
	
	public void addPackungGroessen( PackungGroesse packungGroessen )
	{
		getPackungGroessen().add( packungGroessen );
	}
	
	public void removePackungGroessen( PackungGroesse packungGroessen )
	{
		getPackungGroessen().remove( packungGroessen );
	}
	
	/**
	 * Many-to-many, so one Indikationsbereich may be linked to many details rows at once. Removing
	 * it here deletes only the join row.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "MedikamentenDetails_indikationsbereiche")
	public Set<Indikationsbereich> getIndikationsbereiche()
	{
		return indikationsbereiche;
	}
	
	public void setIndikationsbereiche(
		Set<Indikationsbereich> indicationsbereich )
	{
		this.indikationsbereiche = indicationsbereich;
	}
	
	public void addIndikationsbereiche(
		Indikationsbereich indicationsbereich )
	{
		getIndikationsbereiche().add( indicationsbereich );
	}
	
	public void removeIndikationsbereiche(
		Indikationsbereich indicationsbereich )
	{
		getIndikationsbereiche().remove( indicationsbereich );
	}
	
	/**
	 * The parameter name differs from the field, but the assignment goes to
	 * medikamentenHersteller, which is the property the provider maps.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public MedikamentenHersteller getMedikamentenHersteller()
	{
		return medikamentenHersteller;
	}
	
	public void setMedikamentenHersteller(
		MedikamentenHersteller medicamentsHersteller )
	{
		this.medikamentenHersteller = medicamentsHersteller;
	}
	
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<PackungNorm> getPackungNorm()
	{
		return packungNorm;
	}
	
	public void setPackungNorm( Set<PackungNorm> packungNorm )
	{
		this.packungNorm = packungNorm;
	}
	
	public void addPackungNorm( PackungNorm packungNorm )
	{
		getPackungNorm().add( packungNorm );
	}
	
	public void removePackungNorm( PackungNorm packungNorm )
	{
		getPackungNorm().remove( packungNorm );
	}
	
	/**
	 * A single shared Darreichung per details row. As with the other references, it is loaded
	 * lazily and only merges cascade to it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Darreichung getDarreichung()
	{
		return darreichung;
	}
	
	public void setDarreichung( Darreichung darreichung )
	{
		this.darreichung = darreichung;
	}
	
	public int getFestbetrag()
	{
		return festbetrag;
	}
	
	public void setFestbetrag( int festbetrag )
	{
		this.festbetrag = festbetrag;
	}
	
	public int getZuzfrei_31sgb_feb()
	{
		return zuzfrei_31sgb_feb;
	}
	
	public void setZuzfrei_31sgb_feb( int zuzfrei_31sgbFeb )
	{
		this.zuzfrei_31sgb_feb = zuzfrei_31sgbFeb;
	}
	
	public byte getZuzfrei_31sgb_tstr()
	{
		return zuzfrei_31sgb_tstr;
	}
	
	public void setZuzfrei_31sgb_tstr( byte zuzfrei_31sgbTstr )
	{
		this.zuzfrei_31sgb_tstr = zuzfrei_31sgbTstr;
	}
	
	public int getRabwert_130b_sgb()
	{
		return rabwert_130b_sgb;
	}
	
	public void setRabwert_130b_sgb( int rabwert_130bSgb )
	{
		this.rabwert_130b_sgb = rabwert_130bSgb;
	}
	
	public byte getArzneimittel()
	{
		return arzneimittel;
	}
	
	public void setArzneimittel( byte arzneimittel )
	{
		this.arzneimittel = arzneimittel;
	}
	
	/**
	 * Each new instance takes one value from MedikamentenDetails_seq. allocationSize 1 replaces
	 * the default of 50, so no block of ids is reserved ahead. ident stays null until the provider
	 * assigns it on persist.
	 */
	@Override
	@Id
	@GeneratedValue(
		strategy = GenerationType.SEQUENCE,
		generator = "MedikamentenDetails_seq_gen")
	@SequenceGenerator(
		name = "MedikamentenDetails_seq_gen",
		sequenceName = "MedikamentenDetails_seq",
		allocationSize = 1)
	public java.lang.Long getIdent()
	{
		return this.ident;
	}
	
	/**
	 * The provider calls this with the sequence value on persist. Setting a value by hand on a new
	 * object can make persist treat it as detached.
	 */
	@Override
	public void setIdent( java.lang.Long identIn )
	{
		this.ident = identIn;
	}
	
	/**
	 * Lists only plain columns. Leaving out the associations means printing an entity never loads
	 * a lazy relation.
	 */
	@Override
	public String toString()
	{
		// Null strings and dates print as "null", and dates print through Date.toString in the
		// default time zone. For example, a new instance ends with " arzneimittel=0 ident=null".
		return "MedikamentenDetails " + "apopflicht=" + apopflicht + " btm=" + btm + " import_reimport="
			+ import_reimport
			+ " langname_ungekuerzt="
			+ langname_ungekuerzt
			+ " lifestyle="
			+ lifestyle
			+ " t_rezept="
			+ t_rezept
			+ " medizinprodukt="
			+ medizinprodukt
			+ " negativliste="
			+ negativliste
			+ " tfg="
			+ tfg
			+ " sortierbegriff="
			+ sortierbegriff
			+ " letzterPreis="
			+ letzterPreis
			+ " gdat_verkehrsstatus="
			+ gdat_verkehrsstatus
			+ " gdat_vertriebsstatus="
			+ gdat_vertriebsstatus
			+ " gdate_preise="
			+ gdate_preise
			+ " verkehrsstatus="
			+ verkehrsstatus
			+ " vertriebsstatus="
			+ vertriebsstatus
			+ " bedingte_erstatt_fam="
			+ bedingte_erstatt_fam
			+ " festbetrag="
			+ festbetrag
			+ " zuzfrei_31sgb_feb="
			+ zuzfrei_31sgb_feb
			+ " zuzfrei_31sgb_tstr="
			+ zuzfrei_31sgb_tstr
			+ " rabwert_130b_sgb="
			+ rabwert_130b_sgb + " arzneimittel=" + arzneimittel + " ident=" + ident;
	}
}
