/*
 * Maps one patient's detail record as a JPA entity: contact data, family doctor, employer, billing
 * address, insurance card data, billing names, DMP and HKS numbers and several collections. The
 * @Id sits on a getter, so the provider uses property access: it reads and writes state only
 * through the getter/setter pairs, never the fields directly. Every association is lazily fetched
 * and cascades only MERGE. Collections start as empty HashSets, and the add/remove helpers change
 * whatever set the getter returns. toString reports scalar fields only.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * Also implements the project's own Entity interface, whose ident accessors are overridden further
 * down. Under property access, every getter with a matching setter becomes a mapped column unless
 * annotated otherwise. Adding such a pair therefore adds a column.
 */
@Entity
public class PatientenDetails implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	private Kontaktdaten kontaktdaten;
	private Hausarzt hausarzt;
	private Berufsgenossenschaft berufsgenossenschaft;
	/**
	 * Collection fields start as empty HashSets so the add/remove helpers work on a fresh
	 * instance. A setter can replace a set, including with null, and the helpers then throw
	 * NullPointerException.
	 */
	private Set<Zuzahlungsbefreiung> zuzahlungsbefreiungen = new HashSet<>();
	private String freitext;
	private Arbeitgeber arbeitgeber;
	private Boolean privateZusatzversicherung;
	/**
	 * Primitive float, so a new instance reads 0. The Boolean fields start as null.
	 */
	private float kilometerZumWohnort;
	private Date ersterBesuch;
	private Familienversicherung familienversicherung;
	private Adresse rechnungsAnschrift;
	private Date praxisGebuerBezahlt;
	private String beruf;
	private Set<OrgCAV> orgCaves = new HashSet<>();
	private String lastUnfallort;
	private Date lastUnfalltag;
	private PatientenDetailsRelationen patientenDetailsRelationen;
	private Kartendaten aktuelleGVKKartendaten;
	private PVKartendaten aktuellePVKartendaten;
	private String geschlecht;
	private String namensZusatz;
	private Set<Patientenquittung> patientenquittungen = new HashSet<>();
	private String patientenFoto;
	private SteigerungsSchema privatTarif;
	private Date datumLetzterBesuch;
	private Set<KarteiEintrag> caves = new HashSet<>();
	/**
	 * Null until the provider assigns the next sequence value on persist, so a new, unpersisted
	 * instance has no ident.
	 */
	private Long ident;

	private String nationalitaet;
	private Set<ArztHistorienEintrag> arztHistorie = new HashSet<>();
	private Boolean selbststaendig;
	private String rechnungsName;
	private String vornameRechnung;
	private String titelRechnung;
	private String dmpFallnummer;
	private Boolean dmpFallnummerGesendet;
	private Date amtlichesGeburtsdatumDMP;
	private String patientennummerHKS;
	private Boolean patientennummerHKSGesendet;
	/**
	 * Primitive booleans default to false. Unlike the Boolean fields, they cannot hold null.
	 */
	private boolean boolCol1;
	private boolean boolCol2;
	private String stringCol1;
	private String stringCol2;
	private Set<HZVDetails> hzvDetailsPatient = new HashSet<>();

	/**
	 * Fixed serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 665164895L;


	/**
	 * JPA needs this public no-argument constructor to instantiate loaded rows.
	 */
	public PatientenDetails() {
	}

	/**
	 * Only merges cascade here: merging this record also merges its Kontaktdaten. Persist and
	 * remove do not cascade, so a new Kontaktdaten must be persisted on its own or reach the
	 * database through a merge.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kontaktdaten getKontaktdaten() {
		return kontaktdaten;
	}

	public void setKontaktdaten(Kontaktdaten kontaktdaten) {
		this.kontaktdaten = kontaktdaten;
	}

	/**
	 * Many-to-one, so several patient detail rows can reference the same Hausarzt row. Because
	 * MERGE cascades, merging this record also merges changes made to that shared Hausarzt.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Hausarzt getHausarzt() {
		return hausarzt;
	}

	public void setHausarzt(Hausarzt hausarzt) {
		this.hausarzt = hausarzt;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Berufsgenossenschaft getBerufsgenossenschaft() {
		return berufsgenossenschaft;
	}

	public void setBerufsgenossenschaft(Berufsgenossenschaft berufsgenossenschaft) {
		this.berufsgenossenschaft = berufsgenossenschaft;
	}

	/**
	 * No mappedBy is given, so JPA's default for a unidirectional one-to-many applies: a join
	 * table between the two entities.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Zuzahlungsbefreiung> getZuzahlungsbefreiungen() {
		return zuzahlungsbefreiungen;
	}

	public void setZuzahlungsbefreiungen(Set<Zuzahlungsbefreiung> zuzahlungsbefreiungen) {
		this.zuzahlungsbefreiungen = zuzahlungsbefreiungen;
	}

	/**
	 * Goes through the getter so it changes the collection the provider installed, which may be a
	 * lazy wrapper loaded on first access. Duplicates are decided by the element's
	 * equals/hashCode.
	 */
	public void addZuzahlungsbefreiungen(Zuzahlungsbefreiung zuzahlungsbefreiungen) {
		this.getZuzahlungsbefreiungen().add(zuzahlungsbefreiungen);
	}

	public void removeZuzahlungsbefreiungen(Zuzahlungsbefreiung zuzahlungsbefreiungen) {
		this.getZuzahlungsbefreiungen().remove(zuzahlungsbefreiungen);
	}

	/**
	 * TEXT overrides the provider's default length-limited string column. The same applies to
	 * every TEXT column below.
	 */
	@Column(columnDefinition = "TEXT")
	public String getFreitext() {
		return freitext;
	}

	public void setFreitext(String freitext) {
		this.freitext = freitext;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Arbeitgeber getArbeitgeber() {
		return arbeitgeber;
	}

	public void setArbeitgeber(Arbeitgeber arbeitgeber) {
		this.arbeitgeber = arbeitgeber;
	}

	/**
	 * A Boolean wrapper, so null is a third state besides true and false, stored as NULL.
	 */
	public Boolean getPrivateZusatzversicherung() {
		return privateZusatzversicherung;
	}

	public void setPrivateZusatzversicherung(Boolean privateZusatzversicherung) {
		this.privateZusatzversicherung = privateZusatzversicherung;
	}

	public float getKilometerZumWohnort() {
		return kilometerZumWohnort;
	}

	public void setKilometerZumWohnort(float kilometerZumWohnort) {
		this.kilometerZumWohnort = kilometerZumWohnort;
	}

	public Date getErsterBesuch() {
		return ersterBesuch;
	}

	public void setErsterBesuch(Date ersterBesuch) {
		this.ersterBesuch = ersterBesuch;
	}

	/**
	 * Like kontaktdaten: one-to-one, lazy, and only merges cascade.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Familienversicherung getFamilienversicherung() {
		return familienversicherung;
	}

	public void setFamilienversicherung(Familienversicherung familienversicherung) {
		this.familienversicherung = familienversicherung;
	}

	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getRechnungsAnschrift() {
		return rechnungsAnschrift;
	}

	public void setRechnungsAnschrift(Adresse rechnungsAnschrift) {
		this.rechnungsAnschrift = rechnungsAnschrift;
	}

	public Date getPraxisGebuerBezahlt() {
		return praxisGebuerBezahlt;
	}

	public void setPraxisGebuerBezahlt(Date praxisGebuerBezahlt) {
		this.praxisGebuerBezahlt = praxisGebuerBezahlt;
	}

	@Column(columnDefinition = "TEXT")
	public String getBeruf() {
		return beruf;
	}

	public void setBeruf(String beruf) {
		this.beruf = beruf;
	}

	/**
	 * OrgCAV entries are kept apart from the KarteiEintrag set in caves; each collection gets its
	 * own mapping.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<OrgCAV> getOrgCaves() {
		return orgCaves;
	}

	public void setOrgCaves(Set<OrgCAV> orgCaves) {
		this.orgCaves = orgCaves;
	}

	/**
	 * Same pattern as addZuzahlungsbefreiungen: works on the set the getter returns.
	 */
	public void addOrgCaves(OrgCAV orgCaves) {
		this.getOrgCaves().add(orgCaves);
	}

	public void removeOrgCaves(OrgCAV orgCaves) {
		this.getOrgCaves().remove(orgCaves);
	}

	@Column(columnDefinition = "TEXT")
	public String getLastUnfallort() {
		return lastUnfallort;
	}

	public void setLastUnfallort(String lastUnfallort) {
		this.lastUnfallort = lastUnfallort;
	}

	public Date getLastUnfalltag() {
		return lastUnfalltag;
	}

	public void setLastUnfalltag(Date lastUnfalltag) {
		this.lastUnfalltag = lastUnfalltag;
	}

	/**
	 * Another lazy one-to-one; reading it outside an open persistence context can fail to
	 * initialize the proxy.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public PatientenDetailsRelationen getPatientenDetailsRelationen() {
		return patientenDetailsRelationen;
	}

	public void setPatientenDetailsRelationen(
			PatientenDetailsRelationen patientenDetailsRelationen) {
		this.patientenDetailsRelationen = patientenDetailsRelationen;
	}

	/**
	 * The GVK and PV card references are independent one-to-one links. Nothing here stops both
	 * from being set at once.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kartendaten getAktuelleGVKKartendaten() {
		return aktuelleGVKKartendaten;
	}

	public void setAktuelleGVKKartendaten(Kartendaten aktuelleGVKKartendaten) {
		this.aktuelleGVKKartendaten = aktuelleGVKKartendaten;
	}

	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public PVKartendaten getAktuellePVKartendaten() {
		return aktuellePVKartendaten;
	}

	public void setAktuellePVKartendaten(PVKartendaten aktuellePVKartendaten) {
		this.aktuellePVKartendaten = aktuellePVKartendaten;
	}

	@Column(columnDefinition = "TEXT")
	public String getGeschlecht() {
		return geschlecht;
	}

	public void setGeschlecht(String geschlecht) {
		this.geschlecht = geschlecht;
	}

	@Column(columnDefinition = "TEXT")
	public String getNamensZusatz() {
		return namensZusatz;
	}

	public void setNamensZusatz(String namensZusatz) {
		this.namensZusatz = namensZusatz;
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Patientenquittung> getPatientenquittungen() {
		return patientenquittungen;
	}

	public void setPatientenquittungen(Set<Patientenquittung> patientenquittungen) {
		this.patientenquittungen = patientenquittungen;
	}

	/**
	 * Adds a receipt to the set returned by the getter; a receipt equal to one already present
	 * leaves the set unchanged.
	 */
	public void addPatientenquittungen(Patientenquittung patientenquittungen) {
		this.getPatientenquittungen().add(patientenquittungen);
	}

	public void removePatientenquittungen(Patientenquittung patientenquittungen) {
		this.getPatientenquittungen().remove(patientenquittungen);
	}

	@Column(columnDefinition = "TEXT")
	public String getPatientenFoto() {
		return patientenFoto;
	}

	public void setPatientenFoto(String patientenFoto) {
		this.patientenFoto = patientenFoto;
	}

	/**
	 * Many-to-one: several patients can share one SteigerungsSchema, reached through privatTarif.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public SteigerungsSchema getPrivatTarif() {
		return privatTarif;
	}

	public void setPrivatTarif(SteigerungsSchema privatTarif) {
		this.privatTarif = privatTarif;
	}

	public Date getDatumLetzterBesuch() {
		return datumLetzterBesuch;
	}

	public void setDatumLetzterBesuch(Date datumLetzterBesuch) {
		this.datumLetzterBesuch = datumLetzterBesuch;
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KarteiEintrag> getCaves() {
		return caves;
	}

	public void setCaves(Set<KarteiEintrag> caves) {
		this.caves = caves;
	}

	/**
	 * Despite the name caves, the set holds KarteiEintrag objects, separate from the OrgCAV set in
	 * orgCaves.
	 */
	public void addCaves(KarteiEintrag caves) {
		this.getCaves().add(caves);
	}

	public void removeCaves(KarteiEintrag caves) {
		this.getCaves().remove(caves);
	}

	/**
	 * The id comes from the database sequence PatientenDetails_seq. With allocationSize 1, each
	 * insert fetches one value and nothing is pre-allocated in memory, so the sequence's increment
	 * must also be 1 for generated ids to match.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PatientenDetails_seq_gen")
	@SequenceGenerator(name = "PatientenDetails_seq_gen", sequenceName = "PatientenDetails_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	/**
	 * Under property access the provider calls this when it loads or generates the id.
	 */
	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Column(columnDefinition = "TEXT")
	public String getNationalitaet() {
		return nationalitaet;
	}

	public void setNationalitaet(String nationalitaet) {
		this.nationalitaet = nationalitaet;
	}

	/**
	 * Lazy one-to-many of ArztHistorienEintrag, mapped like the other collections.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<ArztHistorienEintrag> getArztHistorie() {
		return arztHistorie;
	}

	public void setArztHistorie(Set<ArztHistorienEintrag> arztHistorie) {
		this.arztHistorie = arztHistorie;
	}

	public void addArztHistorie(ArztHistorienEintrag arztHistorie) {
		this.getArztHistorie().add(arztHistorie);
	}

	public void removeArztHistorie(ArztHistorienEintrag arztHistorie) {
		this.getArztHistorie().remove(arztHistorie);
	}

	public Boolean getSelbststaendig() {
		return selbststaendig;
	}

	public void setSelbststaendig(Boolean selbststaendig) {
		this.selbststaendig = selbststaendig;
	}

	@Column(columnDefinition = "TEXT")
	public String getRechnungsName() {
		return rechnungsName;
	}

	public void setRechnungsName(String rechnungsName) {
		this.rechnungsName = rechnungsName;
	}

	@Column(columnDefinition = "TEXT")
	public String getVornameRechnung() {
		return vornameRechnung;
	}

	public void setVornameRechnung(String vornameRechnung) {
		this.vornameRechnung = vornameRechnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getTitelRechnung() {
		return titelRechnung;
	}

	public void setTitelRechnung(String titelRechnung) {
		this.titelRechnung = titelRechnung;
	}

	@Column(columnDefinition = "TEXT")
	public String getDmpFallnummer() {
		return dmpFallnummer;
	}

	public void setDmpFallnummer(String dmpFallnummer) {
		this.dmpFallnummer = dmpFallnummer;
	}

	/**
	 * A wrapper Boolean again, so the flag can be null as well as true or false.
	 */
	public Boolean getDmpFallnummerGesendet() {
		return dmpFallnummerGesendet;
	}

	public void setDmpFallnummerGesendet(Boolean dmpFallnummerGesendet) {
		this.dmpFallnummerGesendet = dmpFallnummerGesendet;
	}

	public Date getAmtlichesGeburtsdatumDMP() {
		return amtlichesGeburtsdatumDMP;
	}

	public void setAmtlichesGeburtsdatumDMP(Date amtlichesGeburtsdatumDMP) {
		this.amtlichesGeburtsdatumDMP = amtlichesGeburtsdatumDMP;
	}

	@Column(columnDefinition = "TEXT")
	public String getPatientennummerHKS() {
		return patientennummerHKS;
	}

	public void setPatientennummerHKS(String patientennummerHKS) {
		this.patientennummerHKS = patientennummerHKS;
	}

	public Boolean getPatientennummerHKSGesendet() {
		return patientennummerHKSGesendet;
	}

	public void setPatientennummerHKSGesendet(Boolean patientennummerHKSGesendet) {
		this.patientennummerHKSGesendet = patientennummerHKSGesendet;
	}

	/**
	 * The "is" prefix is a valid JavaBeans getter for a primitive boolean, so boolCol1 is still a
	 * mapped property.
	 */
	public boolean isBoolCol1() {
		return boolCol1;
	}

	public void setBoolCol1(boolean boolCol1) {
		this.boolCol1 = boolCol1;
	}

	public boolean isBoolCol2() {
		return boolCol2;
	}

	public void setBoolCol2(boolean boolCol2) {
		this.boolCol2 = boolCol2;
	}

	/**
	 * Mapped as TEXT like the other string columns; stringCol2 below is mapped the same way.
	 */
	@Column(columnDefinition = "TEXT")
	public String getStringCol1() {
		return stringCol1;
	}

	public void setStringCol1(String stringCol1) {
		this.stringCol1 = stringCol1;
	}

	@Column(columnDefinition = "TEXT")
	public String getStringCol2() {
		return stringCol2;
	}

	public void setStringCol2(String stringCol2) {
		this.stringCol2 = stringCol2;
	}

	@Override
	public String toString() {
		return "PatientenDetails freitext="
+ freitext +" privateZusatzversicherung="
+ privateZusatzversicherung +" kilometerZumWohnort="
+ kilometerZumWohnort +" ersterBesuch="
+ ersterBesuch +" praxisGebuerBezahlt="
+ praxisGebuerBezahlt +" beruf="
+ beruf +" lastUnfallort="
+ lastUnfallort +" lastUnfalltag="
+ lastUnfalltag +" geschlecht="
+ geschlecht +" namensZusatz="
+ namensZusatz +" patientenFoto="
+ patientenFoto +" datumLetzterBesuch="
+ datumLetzterBesuch +" ident="
+ ident +" nationalitaet="
+ nationalitaet +" selbststaendig="
+ selbststaendig +" rechnungsName="
+ rechnungsName +" vornameRechnung="
+ vornameRechnung +" titelRechnung="
+ titelRechnung +" dmpFallnummer="
+ dmpFallnummer +" dmpFallnummerGesendet="
+ dmpFallnummerGesendet +" amtlichesGeburtsdatumDMP="
+ amtlichesGeburtsdatumDMP +" patientennummerHKS="
+ patientennummerHKS +" patientennummerHKSGesendet="
+ patientennummerHKSGesendet +" boolCol1="
+ boolCol1 +" boolCol2="
+ boolCol2 +" stringCol1="
+ stringCol1 +" stringCol2="
+ stringCol2;	}

	/**
	 * hzvDetailsPatient is mapped like the other lazy one-to-many collections but does not appear
	 * in toString.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<HZVDetails> getHzvDetailsPatient() {
		return hzvDetailsPatient;
	}

	public void setHzvDetailsPatient(Set<HZVDetails> hzvDetailsPatient) {
		this.hzvDetailsPatient = hzvDetailsPatient;
	}

	/**
	 * Adds through the getter, so it also works after setHzvDetailsPatient has installed a
	 * different, non-null set.
	 */
	public void addHzvDetailsPatient(HZVDetails hzvDetailsPatient) {
		this.getHzvDetailsPatient().add(hzvDetailsPatient);
	}

	public void removeHzvDetailsPatient(HZVDetails hzvDetailsPatient) {
		this.getHzvDetailsPatient().remove(hzvDetailsPatient);
	}
}
