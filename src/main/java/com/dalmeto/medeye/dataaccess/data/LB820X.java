/*
 * Persists one lab report: request and order identifiers, patient name parts and birth date,
 * report and receipt dates, billing and record-type numbers, free-text sections, the raw record
 * text, a seen flag, a lazy link to a Patient and a set of LBTestLBAnforderung results. This side
 * owns the result set as a one-to-many with merge-only cascade, so merging a report also merges
 * its tests. The mapping annotations sit on the getters, which makes JPA read and write every
 * property through them.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * Lab report (LDT record type 8201-8205).
 */
@Entity
public class LB820X implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1139633688L;

	private String anforderungsident;
	private String name;
	private String vorname;
	private String titel;
	private String namenszusatz;
	private String abrechnungstyp;
	private String auftraggeber;
	private String auftragsbezogeneHinweise;
	private String auftragsnummerLabor;
	private String befundart;
	/**
	 * berichtsZeit stays a string while berichtsDatum is a Date, so the report time is held
	 * separately and is never parsed.
	 */
	private String berichtsZeit;
	private String diagnoseTexte;
	private String patienteninformation;
	/**
	 * rohDaten is stored next to the separate fields, and nothing in this class keeps the two in
	 * step, so changing one leaves the other as it was.
	 */
	private String rohDaten;
	private Date berichtsDatum;
	private Date eingangsdatumLabor;
	private Date geburtsdatum;
	/**
	 * The four int fields default to 0 on a new instance, and that cannot be told apart from a
	 * stored 0.
	 */
	private int gebuehrenordnung;
	private int geschlecht;
	private int satzart;
	private int satzlaenge;
	private boolean bereitsGesehen;
	private Patient patient;
	/**
	 * Starts empty so addLbTest works right after construction; LBTestLBAnforderung does not
	 * override equals, so the HashSet keeps two distinct instances even when they carry the same
	 * ident.
	 */
	private Set<LBTestLBAnforderung> lbTest = new HashSet<>();
	private Long ident;

	public LB820X() {
	}

	/**
	 * Every string property maps to a TEXT column, so the generated schema sets no length bound on
	 * any of them.
	 */
	@Column(columnDefinition = "TEXT")
	public String getAnforderungsident() {
		return anforderungsident;
	}

	public void setAnforderungsident(String anforderungsident) {
		this.anforderungsident = anforderungsident;
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(columnDefinition = "TEXT")
	public String getVorname() {
		return vorname;
	}

	public void setVorname(String vorname) {
		this.vorname = vorname;
	}

	@Column(columnDefinition = "TEXT")
	public String getTitel() {
		return titel;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}

	@Column(columnDefinition = "TEXT")
	public String getNamenszusatz() {
		return namenszusatz;
	}

	public void setNamenszusatz(String namenszusatz) {
		this.namenszusatz = namenszusatz;
	}

	@Column(columnDefinition = "TEXT")
	public String getAbrechnungstyp() {
		return abrechnungstyp;
	}

	public void setAbrechnungstyp(String abrechnungstyp) {
		this.abrechnungstyp = abrechnungstyp;
	}

	@Column(columnDefinition = "TEXT")
	public String getAuftraggeber() {
		return auftraggeber;
	}

	public void setAuftraggeber(String auftraggeber) {
		this.auftraggeber = auftraggeber;
	}

	@Column(columnDefinition = "TEXT")
	public String getAuftragsbezogeneHinweise() {
		return auftragsbezogeneHinweise;
	}

	public void setAuftragsbezogeneHinweise(String auftragsbezogeneHinweise) {
		this.auftragsbezogeneHinweise = auftragsbezogeneHinweise;
	}

	@Column(columnDefinition = "TEXT")
	public String getAuftragsnummerLabor() {
		return auftragsnummerLabor;
	}

	public void setAuftragsnummerLabor(String auftragsnummerLabor) {
		this.auftragsnummerLabor = auftragsnummerLabor;
	}

	@Column(columnDefinition = "TEXT")
	public String getBefundart() {
		return befundart;
	}

	public void setBefundart(String befundart) {
		this.befundart = befundart;
	}

	@Column(columnDefinition = "TEXT")
	public String getBerichtsZeit() {
		return berichtsZeit;
	}

	public void setBerichtsZeit(String berichtsZeit) {
		this.berichtsZeit = berichtsZeit;
	}

	@Column(columnDefinition = "TEXT")
	public String getDiagnoseTexte() {
		return diagnoseTexte;
	}

	public void setDiagnoseTexte(String diagnoseTexte) {
		this.diagnoseTexte = diagnoseTexte;
	}

	@Column(columnDefinition = "TEXT")
	public String getPatienteninformation() {
		return patienteninformation;
	}

	public void setPatienteninformation(String patienteninformation) {
		this.patienteninformation = patienteninformation;
	}

	@Column(columnDefinition = "TEXT")
	public String getRohDaten() {
		return rohDaten;
	}

	public void setRohDaten(String rohDaten) {
		this.rohDaten = rohDaten;
	}

	public Date getBerichtsDatum() {
		return berichtsDatum;
	}

	public void setBerichtsDatum(Date berichtsDatum) {
		this.berichtsDatum = berichtsDatum;
	}

	public Date getEingangsdatumLabor() {
		return eingangsdatumLabor;
	}

	public void setEingangsdatumLabor(Date eingangsdatumLabor) {
		this.eingangsdatumLabor = eingangsdatumLabor;
	}

	public Date getGeburtsdatum() {
		return geburtsdatum;
	}

	public void setGeburtsdatum(Date geburtsdatum) {
		this.geburtsdatum = geburtsdatum;
	}

	public int getGebuehrenordnung() {
		return gebuehrenordnung;
	}

	public void setGebuehrenordnung(int gebuehrenordnung) {
		this.gebuehrenordnung = gebuehrenordnung;
	}

	public int getGeschlecht() {
		return geschlecht;
	}

	public void setGeschlecht(int geschlecht) {
		this.geschlecht = geschlecht;
	}

	public int getSatzart() {
		return satzart;
	}

	public void setSatzart(int satzart) {
		this.satzart = satzart;
	}

	public int getSatzlaenge() {
		return satzlaenge;
	}

	public void setSatzlaenge(int satzlaenge) {
		this.satzlaenge = satzlaenge;
	}

	/**
	 * Set by the clients once the report was looked at; the "nichtBereitsGesehen" queries list the others.
	 */
	public boolean isBereitsGesehen() {
		return bereitsGesehen;
	}

	public void setBereitsGesehen(boolean bereitsGesehen) {
		this.bereitsGesehen = bereitsGesehen;
	}

	/**
	 * Optional many-to-one link: a report may stay unassigned with patient null, and merging the
	 * report merges the Patient too.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	/**
	 * No mappedBy is set, so this side owns the link, and for a unidirectional one-to-many JPA's
	 * default mapping is a join table between the two entity tables.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<LBTestLBAnforderung> getLbTest() {
		return lbTest;
	}

	/**
	 * Replaces the set reference; passing null makes addLbTest and removeLbTest throw
	 * NullPointerException.
	 */
	public void setLbTest(Set<LBTestLBAnforderung> lbTest) {
		this.lbTest = lbTest;
	}

	public void addLbTest(LBTestLBAnforderung lbTest) {
		getLbTest().add(lbTest);
	}

	/**
	 * Only unlinks the test from this report; with no remove cascade, the LBTestLBAnforderung row
	 * itself stays.
	 */
	public void removeLbTest(LBTestLBAnforderung lbTest) {
		getLbTest().remove(lbTest);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LB820X_seq_gen")
	@SequenceGenerator(name = "LB820X_seq_gen", sequenceName = "LB820X_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Prints every scalar field, including the whole rohDaten text, but neither patient nor
	 * lbTest, so no lazy load is triggered.
	 */
	@Override
	public String toString() {
		return "LB820X" + " anforderungsident=" + anforderungsident + " name=" + name + " vorname=" + vorname + " titel=" + titel + " namenszusatz=" + namenszusatz + " abrechnungstyp=" + abrechnungstyp + " auftraggeber=" + auftraggeber + " auftragsbezogeneHinweise=" + auftragsbezogeneHinweise + " auftragsnummerLabor=" + auftragsnummerLabor + " befundart=" + befundart + " berichtsZeit=" + berichtsZeit + " diagnoseTexte=" + diagnoseTexte + " patienteninformation=" + patienteninformation + " rohDaten=" + rohDaten + " berichtsDatum=" + berichtsDatum + " eingangsdatumLabor=" + eingangsdatumLabor + " geburtsdatum=" + geburtsdatum + " gebuehrenordnung=" + gebuehrenordnung + " geschlecht=" + geschlecht + " satzart=" + satzart + " satzlaenge=" + satzlaenge + " bereitsGesehen=" + bereitsGesehen + " ident=" + ident;
	}
}
