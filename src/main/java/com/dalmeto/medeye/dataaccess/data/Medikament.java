/*
 * Persistent record of one drug article, with many text attributes, integer amounts, float sort
 * keys, boolean flags, two byte codes and a lazily loaded one-to-one MedikamentenDetails,
 * identified by a Long from Medikament_seq. All mapping annotations sit on the getters, so every
 * getter and setter pair is a mapped property, including the pairs declared after toString. The
 * pzn column gets a named index through Hibernate's own Index annotation. Text columns are
 * declared TEXT. toString writes every scalar field but not the details object.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Index;

@Entity
public class Medikament implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Stored as text, so leading zeros and non-digit characters are kept, and the index compares
	 * text, not numbers.
	 */
	private String pzn;
	private String kurzname;
	private String hersteller;
	private String darreichung;
	private String atcCode;
	private String atcBezeichnung;
	/**
	 * A separate float, mengeSortfield, exists beside these strings; this class never computes it
	 * from menge, so both have to be set on their own.
	 */
	private String menge;
	private String einheit;
	/**
	 * These ints start at 0, as do zuzahlung and mehrkosten, so an unset amount and a real zero
	 * look the same.
	 */
	private int avp;
	private String nkennzeichnung;
	/**
	 * One-to-one, lazy, with merge cascade: merging a Medikament also merges its
	 * MedikamentenDetails, while persist and remove are not passed on.
	 */
	private MedikamentenDetails medikamentenDetails;
	private String equivalenzgruppe;
	private String wirkstoffe;
	private String wirkstaerke;
	private String rabattIdents;
	private int zuzahlung;
	private int mehrkosten;
	private String darreichungEquiv;
	/**
	 * A float keeps about seven significant digits, so two wirkstaerke values that differ only
	 * beyond that compare equal here; this class does not derive the float from the wirkstaerke
	 * string.
	 */
	private float wirkstaerkeSortfield;
	/**
	 * This flag and the other booleans default to false on a new instance.
	 */
	private boolean ausserVertrieb;
	private boolean aussortiert;
	private float mengeSortfield;
	private boolean zuzFreiSGB31;
	private String ownEquivGroup;
	/**
	 * rezeptpflicht and liste are bytes whose meaning is not defined in this class; they range
	 * from -128 to 127 and default to 0.
	 */
	private byte rezeptpflicht;

	/**
	 * Index comes from org.hibernate.annotations, not from JPA, so only Hibernate acts on it, when
	 * it generates the schema.
	 */
	@Column(columnDefinition="TEXT")
	@Index(name = "index_pzn")
	public String getPzn() {
		return pzn;
	}

	public void setPzn(String pzn) {
		this.pzn = pzn;
	}
	@Column(columnDefinition="TEXT")
	public String getKurzname() {
		return kurzname;
	}

	public void setKurzname(String kurzname) {
		this.kurzname = kurzname;
	}
	@Column(columnDefinition="TEXT")
	public String getHersteller() {
		return hersteller;
	}

	public void setHersteller(String hersteller) {
		this.hersteller = hersteller;
	}
	@Column(columnDefinition="TEXT")
	public String getDarreichung() {
		return darreichung;
	}

	public void setDarreichung(String darreichung) {
		this.darreichung = darreichung;
	}
	@Column(columnDefinition="TEXT")
	public String getAtcCode() {
		return atcCode;
	}

	public void setAtcCode(String atcCode) {
		this.atcCode = atcCode;
	}
	@Column(columnDefinition="TEXT")
	public String getAtcBezeichnung() {
		return atcBezeichnung;
	}

	public void setAtcBezeichnung(String atcBezeichnung) {
		this.atcBezeichnung = atcBezeichnung;
	}
	@Column(columnDefinition="TEXT")
	public String getMenge() {
		return menge;
	}

	public void setMenge(String menge) {
		this.menge = menge;
	}
	@Column(columnDefinition="TEXT")
	public String getEinheit() {
		return einheit;
	}

	public void setEinheit(String einheit) {
		this.einheit = einheit;
	}

	public int getAvp() {
		return avp;
	}

	public void setAvp(int avp) {
		this.avp = avp;
	}
	@Column(columnDefinition="TEXT")
	public String getNkennzeichnung() {
		return nkennzeichnung;
	}

	public void setNkennzeichnung(String nkennzeichnung) {
		this.nkennzeichnung = nkennzeichnung;
	}

	@OneToOne(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public MedikamentenDetails getMedikamentenDetails() {
		return medikamentenDetails;
	}

	public void setMedikamentenDetails(MedikamentenDetails medikamentenDetails) {
		this.medikamentenDetails = medikamentenDetails;
	}
	@Column(columnDefinition="TEXT")
	public String getEquivalenzgruppe() {
		return equivalenzgruppe;
	}

	public void setEquivalenzgruppe(String equivalenzgruppe) {
		this.equivalenzgruppe = equivalenzgruppe;
	}
	@Column(columnDefinition="TEXT")
	public String getWirkstoffe() {
		return wirkstoffe;
	}

	public void setWirkstoffe(String wirkstoffe) {
		this.wirkstoffe = wirkstoffe;
	}
	@Column(columnDefinition="TEXT")
	public String getWirkstaerke() {
		return wirkstaerke;
	}

	public void setWirkstaerke(String wirkstaerke) {
		this.wirkstaerke = wirkstaerke;
	}
	@Column(columnDefinition="TEXT")
	public String getRabattIdents() {
		return rabattIdents;
	}

	public void setRabattIdents(String rabattIdents) {
		this.rabattIdents = rabattIdents;
	}

	public int getZuzahlung() {
		return zuzahlung;
	}

	public void setZuzahlung(int zuzahlung) {
		this.zuzahlung = zuzahlung;
	}

	public int getMehrkosten() {
		return mehrkosten;
	}

	public void setMehrkosten(int mehrkosten) {
		this.mehrkosten = mehrkosten;
	}
	@Column(columnDefinition="TEXT")
	public String getDarreichungEquiv() {
		return darreichungEquiv;
	}

	public void setDarreichungEquiv(String darreichungEquiv) {
		this.darreichungEquiv = darreichungEquiv;
	}

	public float getWirkstaerkeSortfield() {
		return wirkstaerkeSortfield;
	}

	public void setWirkstaerkeSortfield(float wirkstaerkeSortfield) {
		this.wirkstaerkeSortfield = wirkstaerkeSortfield;
	}

	public boolean isAusserVertrieb() {
		return ausserVertrieb;
	}

	public void setAusserVertrieb(boolean ausserVertrieb) {
		this.ausserVertrieb = ausserVertrieb;
	}

	public boolean isAussortiert() {
		return aussortiert;
	}

	public void setAussortiert(boolean aussortiert) {
		this.aussortiert = aussortiert;
	}

	public float getMengeSortfield() {
		return mengeSortfield;
	}

	public void setMengeSortfield(float mengeSortfield) {
		this.mengeSortfield = mengeSortfield;
	}

	public boolean isZuzFreiSGB31() {
		return zuzFreiSGB31;
	}

	public void setZuzFreiSGB31(boolean zuzFreiSGB31) {
		this.zuzFreiSGB31 = zuzFreiSGB31;
	}
	@Column(columnDefinition="TEXT")
	public String getOwnEquivGroup() {
		return ownEquivGroup;
	}

	public void setOwnEquivGroup(String ownEquivGroup) {
		this.ownEquivGroup = ownEquivGroup;
	}

	public byte getRezeptpflicht() {
		return rezeptpflicht;
	}

	public void setRezeptpflicht(byte rezeptpflicht) {
		this.rezeptpflicht = rezeptpflicht;
	}

	private static final long serialVersionUID = -481357124;

	private Long ident;

	/**
	 * With allocationSize 1, every insert fetches one value from Medikament_seq instead of
	 * reserving a block of ids.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Medikament_seq_gen")
	@SequenceGenerator(name = "Medikament_seq_gen", sequenceName = "Medikament_seq", allocationSize = 1)
	@Override
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Declared after the id accessors; placement does not matter under property access, so it maps
	 * like the rest.
	 */
	private boolean avpUnverbindlich;

	public boolean isAvpUnverbindlich() {
		return avpUnverbindlich;
	}

	public void setAvpUnverbindlich(boolean avpUnverbindlich) {
		this.avpUnverbindlich = avpUnverbindlich;
	}

	/**
	 * Reads indikationen and liste, which are declared further down, as Java allows. It leaves out
	 * medikamentenDetails so the lazy association is not loaded. Null text prints as "null", so a
	 * fresh instance starts "Medikament pzn=null kurzname=null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Medikament ");

		sb.append("pzn=").append(this.pzn).append(' ');
		sb.append("kurzname=").append(this.kurzname).append(' ');
		sb.append("hersteller=").append(this.hersteller).append(' ');
		sb.append("darreichung=").append(this.darreichung).append(' ');
		sb.append("atcCode=").append(this.atcCode).append(' ');
		sb.append("atcBezeichnung=").append(this.atcBezeichnung).append(' ');
		sb.append("menge=").append(this.menge).append(' ');
		sb.append("einheit=").append(this.einheit).append(' ');
		sb.append("avp=").append(this.avp).append(' ');
		sb.append("nkennzeichnung=").append(this.nkennzeichnung).append(' ');
		sb.append("equivalenzgruppe=").append(this.equivalenzgruppe).append(' ');
		sb.append("wirkstoffe=").append(this.wirkstoffe).append(' ');
		sb.append("indikationen=").append(this.indikationen).append(' ');
		sb.append("wirkstaerke=").append(this.wirkstaerke).append(' ');
		sb.append("rabattIdents=").append(this.rabattIdents).append(' ');
		sb.append("zuzahlung=").append(this.zuzahlung).append(' ');
		sb.append("mehrkosten=").append(this.mehrkosten).append(' ');
		sb.append("darreichungEquiv=").append(this.darreichungEquiv).append(' ');
		sb.append("wirkstaerkeSortfield=").append(this.wirkstaerkeSortfield).append(' ');
		sb.append("ausserVertrieb=").append(this.ausserVertrieb).append(' ');
		sb.append("aussortiert=").append(this.aussortiert).append(' ');
		sb.append("mengeSortfield=").append(this.mengeSortfield).append(' ');
		sb.append("zuzFreiSGB31=").append(this.zuzFreiSGB31).append(' ');
		sb.append("ownEquivGroup=").append(this.ownEquivGroup).append(' ');
		sb.append("rezeptpflicht=").append(this.rezeptpflicht).append(' ');
		sb.append("ident=").append(this.ident).append(' ');
		sb.append("avpUnverbindlich=").append(this.avpUnverbindlich).append(' ');
		sb.append("liste=").append(this.liste);

		return sb.toString();
	}
	/**
	 * liste and indikationen come after toString but are mapped the same way through their
	 * getters; indikationen is a TEXT column.
	 */
	private byte liste;
	public byte getListe() {
		return liste;
	}
	public void setListe(byte liste) {
		this.liste = liste;
	}
	private String indikationen;
	@Column(columnDefinition="TEXT")
	public String getIndikationen() {
		return indikationen;
	}
	public void setIndikationen(String indikationen) {
		this.indikationen = indikationen;
	}
}
