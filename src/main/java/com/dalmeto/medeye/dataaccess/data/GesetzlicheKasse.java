/*
 * Persists one statutory fund record as a JPA entity with property access. It holds names, a
 * cost-carrier number, validity and change dates, and a temporary flag. It also links to two
 * Adresse rows, another GesetzlicheKasse, a GebuehrenordnungKBV, a Kostentraegergruppe and a
 * KassenaerztlicheVereinigung, and it owns three collections. Every association loads lazily and
 * cascades only on merge. Merging a fund therefore also merges the linked objects, while persist
 * and remove affect only this row. toString prints the scalar fields alone.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * Statutory health fund (KBV Kostentraegerstammdatei).
 */
@Entity
public class GesetzlicheKasse implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 911051130L;

	private String kassenName;
	private String kostentraegernummer;
	private String kurzname;
	private String sortiername;
	private String suchname;
	/**
	 * The getters return the stored Date objects themselves. Calling a mutator such as setTime on
	 * a returned date changes this entity's value as well. Any of these dates may be null.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	private Date existenzbeendigung;
	private Date erfassungsdatumLetzteAenderung;
	private Date wirksamkeitsdatumLetzteAenderung;
	/**
	 * Primitive, so it reads false until set and cannot hold null.
	 */
	private boolean temporaer;
	/**
	 * Two links of the same Adresse type. By default naming, each gets its own foreign-key column,
	 * anschrift_ident and postfach_ident.
	 */
	private Adresse anschrift;
	private Adresse postfach;
	/**
	 * Points at another row of this same table and may be null. Nothing here stops a fund from
	 * naming itself or forming a cycle.
	 */
	private GesetzlicheKasse aufnehmendeKasse;
	private GebuehrenordnungKBV gebuehrenordnungKBV;
	private Kostentraegergruppe kostentraegergruppe;
	private KassenaerztlicheVereinigung vertragsabschliessendeKV;
	/**
	 * All three sets start empty so the add and remove helpers work on a new instance. Duplicates
	 * are judged by the element types' equals and hashCode.
	 */
	private Set<Institutionskennzeichen> institutionskennzeichen = new HashSet<>();
	private Set<KassenDetailsProAbrechnungsbereich> detailsProAbrechnungsbereich = new HashSet<>();
	private Set<KassenaerztlicheVereinigung> unzulaessigeKVen = new HashSet<>();
	private Long ident;

	public GesetzlicheKasse() {
	}

	@Column(columnDefinition = "TEXT")
	public String getKassenName() {
		return kassenName;
	}

	public void setKassenName(String kassenName) {
		this.kassenName = kassenName;
	}

	@Column(columnDefinition = "TEXT")
	public String getKostentraegernummer() {
		return kostentraegernummer;
	}

	public void setKostentraegernummer(String kostentraegernummer) {
		this.kostentraegernummer = kostentraegernummer;
	}

	@Column(columnDefinition = "TEXT")
	public String getKurzname() {
		return kurzname;
	}

	public void setKurzname(String kurzname) {
		this.kurzname = kurzname;
	}

	@Column(columnDefinition = "TEXT")
	public String getSortiername() {
		return sortiername;
	}

	public void setSortiername(String sortiername) {
		this.sortiername = sortiername;
	}

	@Column(columnDefinition = "TEXT")
	public String getSuchname() {
		return suchname;
	}

	public void setSuchname(String suchname) {
		this.suchname = suchname;
	}

	public Date getGueltigVon() {
		return gueltigVon;
	}

	public void setGueltigVon(Date gueltigVon) {
		this.gueltigVon = gueltigVon;
	}

	public Date getGueltigBis() {
		return gueltigBis;
	}

	public void setGueltigBis(Date gueltigBis) {
		this.gueltigBis = gueltigBis;
	}

	public Date getExistenzbeendigung() {
		return existenzbeendigung;
	}

	public void setExistenzbeendigung(Date existenzbeendigung) {
		this.existenzbeendigung = existenzbeendigung;
	}

	public Date getErfassungsdatumLetzteAenderung() {
		return erfassungsdatumLetzteAenderung;
	}

	public void setErfassungsdatumLetzteAenderung(Date erfassungsdatumLetzteAenderung) {
		this.erfassungsdatumLetzteAenderung = erfassungsdatumLetzteAenderung;
	}

	public Date getWirksamkeitsdatumLetzteAenderung() {
		return wirksamkeitsdatumLetzteAenderung;
	}

	public void setWirksamkeitsdatumLetzteAenderung(Date wirksamkeitsdatumLetzteAenderung) {
		this.wirksamkeitsdatumLetzteAenderung = wirksamkeitsdatumLetzteAenderung;
	}

	public boolean isTemporaer() {
		return temporaer;
	}

	public void setTemporaer(boolean temporaer) {
		this.temporaer = temporaer;
	}

	/**
	 * One-to-one to Adresse. Merging this fund also merges the address, but removing the fund
	 * leaves the address row in place.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getAnschrift() {
		return anschrift;
	}

	public void setAnschrift(Adresse anschrift) {
		this.anschrift = anschrift;
	}

	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getPostfach() {
		return postfach;
	}

	public void setPostfach(Adresse postfach) {
		this.postfach = postfach;
	}

	/**
	 * Self-referencing many-to-one, so several funds may name the same target. Accessing it
	 * outside an open persistence context can fail because it loads lazily.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public GesetzlicheKasse getAufnehmendeKasse() {
		return aufnehmendeKasse;
	}

	public void setAufnehmendeKasse(GesetzlicheKasse aufnehmendeKasse) {
		this.aufnehmendeKasse = aufnehmendeKasse;
	}

	/**
	 * Many funds may share one GebuehrenordnungKBV row. Only the foreign key is stored on this
	 * table.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public GebuehrenordnungKBV getGebuehrenordnungKBV() {
		return gebuehrenordnungKBV;
	}

	public void setGebuehrenordnungKBV(GebuehrenordnungKBV gebuehrenordnungKBV) {
		this.gebuehrenordnungKBV = gebuehrenordnungKBV;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kostentraegergruppe getKostentraegergruppe() {
		return kostentraegergruppe;
	}

	public void setKostentraegergruppe(Kostentraegergruppe kostentraegergruppe) {
		this.kostentraegergruppe = kostentraegergruppe;
	}

	/**
	 * Single-valued link held as a foreign-key column. It is separate from unzulaessigeKVen, which
	 * keeps its own join table even though both point at KassenaerztlicheVereinigung.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KassenaerztlicheVereinigung getVertragsabschliessendeKV() {
		return vertragsabschliessendeKV;
	}

	public void setVertragsabschliessendeKV(KassenaerztlicheVereinigung vertragsabschliessendeKV) {
		this.vertragsabschliessendeKV = vertragsabschliessendeKV;
	}

	/**
	 * Many-to-many kept in a default join table named from both entities,
	 * GesetzlicheKasse_Institutionskennzeichen. One Institutionskennzeichen may belong to several
	 * funds.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Institutionskennzeichen> getInstitutionskennzeichen() {
		return institutionskennzeichen;
	}

	/**
	 * Replaces the whole set. With null, the add and remove helpers below throw
	 * NullPointerException. The same applies to the other two collection setters.
	 */
	public void setInstitutionskennzeichen(Set<Institutionskennzeichen> institutionskennzeichen) {
		this.institutionskennzeichen = institutionskennzeichen;
	}

	public void addInstitutionskennzeichen(Institutionskennzeichen institutionskennzeichen) {
		getInstitutionskennzeichen().add(institutionskennzeichen);
	}

	public void removeInstitutionskennzeichen(Institutionskennzeichen institutionskennzeichen) {
		getInstitutionskennzeichen().remove(institutionskennzeichen);
	}

	/**
	 * Unidirectional one-to-many with no mappedBy, so the provider keeps it in a join table. Each
	 * details row is meant to belong to one fund.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KassenDetailsProAbrechnungsbereich> getDetailsProAbrechnungsbereich() {
		return detailsProAbrechnungsbereich;
	}

	public void setDetailsProAbrechnungsbereich(Set<KassenDetailsProAbrechnungsbereich> detailsProAbrechnungsbereich) {
		this.detailsProAbrechnungsbereich = detailsProAbrechnungsbereich;
	}

	public void addDetailsProAbrechnungsbereich(KassenDetailsProAbrechnungsbereich detailsProAbrechnungsbereich) {
		getDetailsProAbrechnungsbereich().add(detailsProAbrechnungsbereich);
	}

	public void removeDetailsProAbrechnungsbereich(KassenDetailsProAbrechnungsbereich detailsProAbrechnungsbereich) {
		getDetailsProAbrechnungsbereich().remove(detailsProAbrechnungsbereich);
	}

	/**
	 * Many-to-many, so the same KassenaerztlicheVereinigung can appear here for many funds and
	 * also be the single value of vertragsabschliessendeKV.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KassenaerztlicheVereinigung> getUnzulaessigeKVen() {
		return unzulaessigeKVen;
	}

	public void setUnzulaessigeKVen(Set<KassenaerztlicheVereinigung> unzulaessigeKVen) {
		this.unzulaessigeKVen = unzulaessigeKVen;
	}

	public void addUnzulaessigeKVen(KassenaerztlicheVereinigung unzulaessigeKVen) {
		getUnzulaessigeKVen().add(unzulaessigeKVen);
	}

	public void removeUnzulaessigeKVen(KassenaerztlicheVereinigung unzulaessigeKVen) {
		getUnzulaessigeKVen().remove(unzulaessigeKVen);
	}

	/**
	 * Ids come one per insert from GesetzlicheKasse_seq because allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GesetzlicheKasse_seq_gen")
	@SequenceGenerator(name = "GesetzlicheKasse_seq_gen", sequenceName = "GesetzlicheKasse_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// The dates print through Date.toString in the JVM's default time zone, and unset ones
		// print as "null". None of the associations are touched.
		return "GesetzlicheKasse" + " kassenName=" + kassenName + " kostentraegernummer=" + kostentraegernummer + " kurzname=" + kurzname + " sortiername=" + sortiername + " suchname=" + suchname + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " existenzbeendigung=" + existenzbeendigung + " erfassungsdatumLetzteAenderung=" + erfassungsdatumLetzteAenderung + " wirksamkeitsdatumLetzteAenderung=" + wirksamkeitsdatumLetzteAenderung + " temporaer=" + temporaer + " ident=" + ident;
	}
}
