/*
 * Persists one medication prescription as a JPA entity. It holds the product's name, form,
 * strength, amount, unit, manufacturer and price as captured when prescribed, four dose slots, a
 * free-text dose, an end date for the supply and an optional Eigenrezeptur. Because @Id sits on
 * getIdent, JPA uses property access. Every mapping annotation therefore belongs on a getter, and
 * each getter/setter pair, not each field, defines a column. Callers fill the entity through
 * setters, and the provider assigns ident from its sequence on insert.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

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
 * Also implements the project's Entity contract, which getIdent and setIdent override.
 */
@Entity
public class Medikamentenverordnung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * These fields are plain storage, and annotations placed on them would be ignored under
	 * property access. getDatum and setDatum at the end of the class still map datum.
	 */
	private Date datum;
	private String pzn;
	/**
	 * The Boolean wrappers let visible and autIdem hold null. dauermedikation is a primitive, so
	 * it cannot be null and defaults to false.
	 */
	private Boolean visible;
	private Boolean autIdem;
	private Eigenrezeptur eigenrezeptur;
	private String nameBeiVerordnung, darreichungBeiVerordnung, wirkstaerkeBeiVerordnung, nkennzeichnungBeiVerordnung;
	/**
	 * Primitive int, so an unset price is stored as 0 rather than null.
	 */
	private int avpBeiVerordnung;
	private String mengeBeiVerordnung, einheitBeiVerordnung, herstellerBeiVerordnung;
	private String dosierungFrueh, dosierungMittag, dosierungAbend, dosierungNacht, dosierungFreitext;
	private Date dosierungReichtBis;
	private Long ident;
	/**
	 * A fixed value keeps serialized instances readable across recompiles; change it only when the
	 * serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = -636949181L;
	private boolean dauermedikation;

	/**
	 * columnDefinition only affects schema generation. It emits the database type TEXT instead of
	 * a length-limited default, and the same holds for every TEXT-annotated getter below.
	 */
	@Column(columnDefinition = "TEXT")
	public String getPzn() {
		return pzn;
	}

	public void setPzn(final String pzn) {
		this.pzn = pzn;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(final Boolean visible) {
		this.visible = visible;
	}

	public Boolean getAutIdem() {
		return autIdem;
	}

	public void setAutIdem(final Boolean autIdem) {
		this.autIdem = autIdem;
	}

	/**
	 * Lazy many-to-one, so the Eigenrezeptur is loaded only on first access, which needs an open
	 * persistence context. Only merge cascades, so persisting a prescription does not save a new,
	 * unsaved Eigenrezeptur.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Eigenrezeptur getEigenrezeptur() {
		return eigenrezeptur;
	}

	public void setEigenrezeptur(final Eigenrezeptur eigenrezeptur) {
		this.eigenrezeptur = eigenrezeptur;
	}

	@Column(columnDefinition = "TEXT")
	public String getNameBeiVerordnung() {
		return nameBeiVerordnung;
	}

	public void setNameBeiVerordnung(final String nameBeiVerordnung) {
		this.nameBeiVerordnung = nameBeiVerordnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getDarreichungBeiVerordnung() {
		return darreichungBeiVerordnung;
	}

	public void setDarreichungBeiVerordnung(final String darreichungBeiVerordnung) {
		this.darreichungBeiVerordnung = darreichungBeiVerordnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getWirkstaerkeBeiVerordnung() {
		return wirkstaerkeBeiVerordnung;
	}

	public void setWirkstaerkeBeiVerordnung(final String wirkstaerkeBeiVerordnung) {
		this.wirkstaerkeBeiVerordnung = wirkstaerkeBeiVerordnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getNkennzeichnungBeiVerordnung() {
		return nkennzeichnungBeiVerordnung;
	}

	public void setNkennzeichnungBeiVerordnung(final String nkennzeichnungBeiVerordnung) {
		this.nkennzeichnungBeiVerordnung = nkennzeichnungBeiVerordnung;
	}

	public int getAvpBeiVerordnung() {
		return avpBeiVerordnung;
	}

	public void setAvpBeiVerordnung(final int avpBeiVerordnung) {
		this.avpBeiVerordnung = avpBeiVerordnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getMengeBeiVerordnung() {
		return mengeBeiVerordnung;
	}

	public void setMengeBeiVerordnung(final String mengeBeiVerordnung) {
		this.mengeBeiVerordnung = mengeBeiVerordnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getEinheitBeiVerordnung() {
		return einheitBeiVerordnung;
	}

	public void setEinheitBeiVerordnung(final String einheitBeiVerordnung) {
		this.einheitBeiVerordnung = einheitBeiVerordnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getHerstellerBeiVerordnung() {
		return herstellerBeiVerordnung;
	}

	public void setHerstellerBeiVerordnung(final String herstellerBeiVerordnung) {
		this.herstellerBeiVerordnung = herstellerBeiVerordnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getDosierungFrueh() {
		return dosierungFrueh;
	}

	public void setDosierungFrueh(final String dosierungFrueh) {
		this.dosierungFrueh = dosierungFrueh;
	}

	@Column(columnDefinition = "TEXT")
	public String getDosierungMittag() {
		return dosierungMittag;
	}

	public void setDosierungMittag(final String dosierungMittag) {
		this.dosierungMittag = dosierungMittag;
	}

	@Column(columnDefinition = "TEXT")
	public String getDosierungAbend() {
		return dosierungAbend;
	}

	public void setDosierungAbend(final String dosierungAbend) {
		this.dosierungAbend = dosierungAbend;
	}

	@Column(columnDefinition = "TEXT")
	public String getDosierungNacht() {
		return dosierungNacht;
	}

	public void setDosierungNacht(final String dosierungNacht) {
		this.dosierungNacht = dosierungNacht;
	}

	@Column(columnDefinition = "TEXT")
	public String getDosierungFreitext() {
		return dosierungFreitext;
	}

	public void setDosierungFreitext(final String dosierungFreitext) {
		this.dosierungFreitext = dosierungFreitext;
	}

	public Date getDosierungReichtBis() {
		return dosierungReichtBis;
	}

	public void setDosierungReichtBis(final Date dosierungReichtBis) {
		this.dosierungReichtBis = dosierungReichtBis;
	}

	/**
	 * allocationSize = 1 makes the provider fetch one sequence value per insert, so ids follow
	 * Medikamentenverordnung_seq without pre-allocated blocks. ident stays null until the entity
	 * is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Medikamentenverordnung_seq_gen")
	@SequenceGenerator(name = "Medikamentenverordnung_seq_gen", sequenceName = "Medikamentenverordnung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	public boolean isDauermedikation() {
		return dauermedikation;
	}

	public void setDauermedikation(final boolean dauermedikation) {
		this.dauermedikation = dauermedikation;
	}

	/**
	 * Lists the scalar fields but leaves out eigenrezeptur, so logging an instance does not touch
	 * the lazy association.
	 */
	@Override
	public String toString() {
		return "Medikamentenverordnung datum="
				+ datum
				+ " pzn="
				+ pzn
				+ " visible="
				+ visible
				+ " autIdem="
				+ autIdem
				+ " nameBeiVerordnung="
				+ nameBeiVerordnung
				+ " darreichungBeiVerordnung="
				+ darreichungBeiVerordnung
				+ " wirkstaerkeBeiVerordnung="
				+ wirkstaerkeBeiVerordnung
				+ " nkennzeichnungBeiVerordnung="
				+ nkennzeichnungBeiVerordnung
				+ " avpBeiVerordnung="
				+ avpBeiVerordnung
				+ " mengeBeiVerordnung="
				+ mengeBeiVerordnung
				+ " einheitBeiVerordnung="
				+ einheitBeiVerordnung
				+ " herstellerBeiVerordnung="
				+ herstellerBeiVerordnung
				+ " dosierungFrueh="
				+ dosierungFrueh
				+ " dosierungMittag="
				+ dosierungMittag
				+ " dosierungAbend="
				+ dosierungAbend
				+ " dosierungNacht="
				+ dosierungNacht
				+ " dosierungFreitext="
				+ dosierungFreitext
				+ " dosierungReichtBis="
				+ dosierungReichtBis + " ident=" + ident + " dauermedikation=" + dauermedikation;
	}

	/**
	 * Declared last but mapped like the others, since property access reads getter/setter pairs
	 * regardless of their position.
	 */
	public Date getDatum() {
		return datum;
	}

	public void setDatum(final Date datum) {
		this.datum = datum;
	}
}
