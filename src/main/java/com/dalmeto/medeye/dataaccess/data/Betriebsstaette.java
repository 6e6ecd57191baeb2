/*
 * JPA entity for one Betriebsstaette. It holds number, name, short code, visibility and two
 * billing fields as columns, plus a lazy one-to-one link to Kontaktdaten and sets of
 * FachgruppeBAR, RVZertifikatListenElement, RVGeraet and RVMaterial. The annotations on the
 * getters, together with @Id on getIdent, give property access, so the getter and setter names
 * define the mapped properties and their column names. Every link cascades only MERGE. Each set
 * starts as an empty HashSet and is changed through add/remove helpers that go through its getter,
 * so they act on whichever set was last assigned.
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
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 *
 * Diese Klasse enthält alle Daten zu einer Betriebsstätte.
 *
 */
@Entity
public class Betriebsstaette implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{
	private String nr;
	private boolean visible;
	private String name;
	private String kuerzel;
	private Kontaktdaten kontaktdaten;
	private Set<FachgruppeBAR> fachgruppeBAR =  new HashSet<>();
	/**
	 * Because the field name starts with "is", the boolean getter becomes
	 * isIsNebenBetriebsstaette, and the mapped property is isNebenBetriebsstaette; renaming that
	 * getter would rename the mapped column.
	 */
	private boolean isNebenBetriebsstaette;
	/**
	 * A primitive int that is stored exactly as set; a Betriebsstaette that never sets it reads 0.
	 */
	private int verwendungUnitUse0301;
	private boolean abrechnungLaborleistungen0300;
	private Set<RVZertifikatListenElement> zertifikatElemente =  new HashSet<>();
	private Set<RVGeraet> rvGeraete =  new HashSet<>();
	private Set<RVMaterial> verwendeteMaterialien =  new HashSet<>();
	private Long ident;
	private static final long serialVersionUID = 601797639L;

	/**
	 * Nummer der Betriebsstätte
	 */
	@Column(columnDefinition = "TEXT")
	public String getNr()
	{
		return nr;
	}

	public void setNr( String nr )
	{
		this.nr = nr;
	}

	/**
	 * Ist diese Betriebsstätte noch in Verwendung?
	 */
	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}

	/**
	 * Name der Betriebsstätte
	 */
    @Column(columnDefinition = "TEXT")
	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	/**
	 * Kuerzel der Betriebsstätte
	 */
    @Column(columnDefinition = "TEXT")
	public String getKuerzel()
	{
		return kuerzel;
	}

	public void setKuerzel( String kuerzel )
	{
		this.kuerzel = kuerzel;
	}

	/**
	 * Adresse
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kontaktdaten getKontaktdaten()
	{
		// A lazy one-to-one that cascades only MERGE, so a new Kontaktdaten must be persisted on
		// its own before persisting a Betriebsstaette that references it.
		return kontaktdaten;
	}

	public void setKontaktdaten( Kontaktdaten kontaktdaten )
	{
		this.kontaktdaten = kontaktdaten;
	}

	/**
	 * zugeordnete Fachgruppen der Betriebsstaette
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<FachgruppeBAR> getFachgruppeBAR()
	{
		// Without mappedBy, this one-to-many and the other two below are each mapped through their
		// own join table by default.
		return fachgruppeBAR;
	}

	public void setFachgruppeBAR( Set<FachgruppeBAR> fachgruppeBAR )
	{
		this.fachgruppeBAR = fachgruppeBAR;
	}

	public void addFachgruppeBAR(FachgruppeBAR fachgruppeBAR )
	{
		// Relies on the set being non-null; after setFachgruppeBAR(null) this would throw
		// NullPointerException. An element already present by equals is not added again.
		getFachgruppeBAR().add( fachgruppeBAR );
	}

	public void removeFachgruppeBAR(FachgruppeBAR fachgruppeBAR )
	{
		getFachgruppeBAR().remove( fachgruppeBAR );
	}

	/**
	 * Indikator, ob diese Betriebsstaette eine Nebenbetriebsstaette ist
	 */
	public boolean isIsNebenBetriebsstaette()
	{
		return isNebenBetriebsstaette;
	}

	public void setIsNebenBetriebsstaette( boolean isNebenbetriebsstaette )
	{
		this.isNebenBetriebsstaette = isNebenbetriebsstaette;
	}

	/**
	 * Verwendung der Unit-Use (Feld 0301)
	 */
	public int getVerwendungUnitUse0301()
	{
		return verwendungUnitUse0301;
	}

	public void setVerwendungUnitUse0301( int verwendungUnitUse0301 )
	{
		this.verwendungUnitUse0301 = verwendungUnitUse0301;
	}

	/**
	 * Indikator, ob die Betriebsstätte Laborleistungen abrechnet (Feld 0300)
	 */
	public boolean isAbrechnungLaborleistungen0300()
	{
		return abrechnungLaborleistungen0300;
	}

	public void setAbrechnungLaborleistungen0300( boolean abrechnungLaborleistungen0300 )
	{
		this.abrechnungLaborleistungen0300 = abrechnungLaborleistungen0300;
	}

	/**
	 * Zertifikat-Listenelemente der Betriebsstaette
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<RVZertifikatListenElement> getZertifikatElemente()
	{
		return zertifikatElemente;
	}

	public void setZertifikatElemente( Set<RVZertifikatListenElement> zertifikatElemente )
	{
		this.zertifikatElemente = zertifikatElemente;
	}

	public void addZertifikatElemente(RVZertifikatListenElement zertifikatElemente )
	{
		// Adds to the set currently held, so calls made after setZertifikatElemente affect the
		// newly passed set, not the old one.
		getZertifikatElemente().add( zertifikatElemente );
	}

	public void removeZertifikatElemente(RVZertifikatListenElement zertifikatElemente )
	{
		getZertifikatElemente().remove( zertifikatElemente );
	}

	/**
	 * definierte Geräte einer Betriebsstaette
	 *
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<RVGeraet> getRvGeraete()
	{
		return rvGeraete;
	}

	public void setRvGeraete( Set<RVGeraet> rvGeraete )
	{
		this.rvGeraete = rvGeraete;
	}

	public void addRvGeraete(RVGeraet rvGeraete )
	{
		getRvGeraete().add( rvGeraete );
	}

	public void removeRvGeraete(RVGeraet rvGeraete )
	{
		getRvGeraete().remove( rvGeraete );
	}

	/**
	 * Liste der verwendeten Materialien
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<RVMaterial> getVerwendeteMaterialien()
	{
		// Many-to-many, unlike the one-to-many sets above, so the same RVMaterial may appear in
		// the sets of several Betriebsstaette rows.
		return verwendeteMaterialien;
	}

	public void setVerwendeteMaterialien( Set<RVMaterial> verwendeteMaterialien )
	{
		this.verwendeteMaterialien = verwendeteMaterialien;
	}

	public void addVerwendeteMaterialien(RVMaterial rvMaterial )
	{
		// Same helper pattern as the other sets: in-place add on the current set, duplicates by
		// equals ignored.
		getVerwendeteMaterialien().add( rvMaterial );
	}

	public void removeVerwendeteMaterialien(RVMaterial rvMaterial )
	{
		getVerwendeteMaterialien().remove( rvMaterial );
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Betriebsstaette_seq_gen")
	@SequenceGenerator(name = "Betriebsstaette_seq_gen", sequenceName = "Betriebsstaette_seq", allocationSize=1)
	public Long getIdent()
	{
		// Null until persisted; with allocationSize=1, each new row draws one value from
		// Betriebsstaette_seq.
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
		// Prints only the column fields and ident. Kontaktdaten and the four sets are left out, so
		// no lazy data is loaded for it.
		return "Betriebsstaette"
				+" nr="+nr
				+" visible="+visible
				+" name="+name
				+" kuerzel="+kuerzel
				+" isNebenBetriebsstaette="+isNebenBetriebsstaette
				+" verwendungUnitUse0301="+verwendungUnitUse0301
				+" abrechnungLaborleistungen0300="+abrechnungLaborleistungen0300
				+" ident="+ident
				;
	}

}
