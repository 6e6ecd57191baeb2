/*
 * Persists one filled-in accident report as flat columns: the insured person, their health and
 * care insurers and the accident carrier, the employer, the accident and working hours, first
 * treatment, findings, fitness for work, further treatment and a follow-up date. Free text goes to
 * TEXT columns, dates and times to separate Date properties, and yes/no answers and coded choices
 * to boolean or numeric properties. Contact data and three addresses are separate entities reached
 * through one-to-one associations that cascade only merges and load lazily. The JPA provider reads
 * and writes every property through the getters and setters, because the mapping sits on getIdent.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * Durchgangsarztbericht (form F1000) of a BG invoice, imported from DALE-UV.
 */
@Entity
public class FormularF1000 implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Plain TEXT column; nothing in this class restricts which values it takes.
	 */
	private String subentityType;
	/**
	 * Primitive, so a new report starts with visible false until a caller sets it.
	 */
	private boolean visible;
	/**
	 * erstelltAm and uhrzeitDerErstellung keep date and clock time as two Date values; combining
	 * them into one moment is left to the code that reads them.
	 */
	private Date erstelltAm;
	private Date uhrzeitDerErstellung;
	private Date abgesendetAm;
	/**
	 * Null until a send date is recorded; the class sets no date on its own.
	 */
	private String nachnameVersicherter;
	private String vornameVersicherter;
	/**
	 * Kept as a String, unlike the other dates, so it is stored exactly as given and is not parsed
	 * or validated here.
	 */
	private String geburtsdatumVersicherter;
	private String geschlechtVersicherter;
	private String staatsangehoerigkeitVersicherter;
	/**
	 * Reached through a one-to-one link to its own Kontaktdaten row, not stored in this table.
	 */
	private Kontaktdaten kontaktdatenVersicherter;
	private String versichertennummerGKV;
	/**
	 * Primitive flag; nameHauptversicherter beside it is an independent column, and nothing here
	 * keeps the two consistent.
	 */
	private boolean familienversichert;
	/**
	 * Holds only a name string; it does not link to a Familienversicherung row.
	 */
	private String nameHauptversicherter;
	private String nameKasse;
	/**
	 * The IK values are kept as strings, so leading zeros survive and no format check happens in
	 * this class.
	 */
	private String ikGesetzlicheKasse;
	private String namePflegekasse;
	private String ikPflegekasse;
	private String ikTraeger;
	private String aktenzeichenTraeger;
	private String nameUnfallbetrieb;
	/**
	 * Address of the employer, a separate Adresse entity joined one-to-one.
	 */
	private Adresse adresseUnfallbetrieb;
	private String beschaeftigtAls;
	private Date beschaeftigtSeit;
	/**
	 * Accident date, accident time and working-hours start and end are separate Date values, so a
	 * time-only value still carries some date part, as every java.util.Date does.
	 */
	private Date unfalldatum;
	private Date uhrzeitDesUnfalls;
	private Date beginnArbeitszeit;
	private Date endeArbeitszeit;
	/**
	 * Primitive int, so an unset accident kind reads as 0 and cannot be told apart from a stored
	 * 0; the other coded fields use Integer and can be null.
	 */
	private int unfallart;
	private boolean personalunfall;
	private String unfallhergang;
	private String unfallverhalten;
	/**
	 * Arrival date and time are again split into two Date values, like the creation and accident
	 * times.
	 */
	private Date datumEintreffen;
	private Date uhrzeitEintreffen;
	private Date erstbehandlungAm;
	private String erstbehandlungDurch;
	/**
	 * Two free-text descriptions of first care; which one applies is up to the callers, as this
	 * class stores both.
	 */
	private String artDerErstversorgung;
	private String artDerErstversorgungNichtDArzt;
	/**
	 * Integer code stored as a plain number; null stays distinct from any code, and the mapping
	 * enforces no range.
	 */
	private Integer alkoholDrogenMedikamente;
	private String anzeichenAlkoholDrogenMedikamente;
	private String befund;
	private String roentgenergebnis;
	/**
	 * Primitive flags such as this one default to false on a new report, so an unanswered question
	 * looks like a no.
	 */
	private boolean blutentnahme;
	private String beeintraechtigungen;
	/**
	 * bedenken is a flag and bedenkenText the matching free text; they are separate columns and
	 * can disagree.
	 */
	private boolean bedenken;
	private String bedenkenText;
	/**
	 * arbeitsfaehig and the two start dates are stored independently; nothing here forces
	 * arbeitsfaehigAb or arbeitsunfaehigAb to be set or empty depending on the flag.
	 */
	private boolean arbeitsfaehig;
	private Date arbeitsfaehigAb;
	private Date arbeitsunfaehigAb;
	private boolean mindsechsMonateAU;
	/**
	 * Integer code for the kind of treatment; null is allowed, unlike the neighbouring primitive
	 * flags.
	 */
	private Integer artDerBehandlung;
	private boolean ambulanteBehandlung;
	/**
	 * behandlungDurchMich and begruendungKeineBehandlung are separate columns; the reason text is
	 * kept even when the flag is true.
	 */
	private boolean behandlungDurchMich;
	private String begruendungKeineBehandlung;
	/**
	 * verletzungNachVAV is a nullable code, while zifferVAVoderSAV holds a related value as text.
	 */
	private Integer verletzungNachVAV;
	private String zifferVAVoderSAV;
	/**
	 * Nullable code for onward referral; the hospital name and its address below are filled
	 * independently of it.
	 */
	private Integer artWeiterleitung;
	private String weiterbehandelndesKrankenhaus;
	/**
	 * Address of the hospital named in weiterbehandelndesKrankenhaus, kept as a separate Adresse
	 * entity.
	 */
	private Adresse adresseWeiterbehandelndesKrankenhaus;
	/**
	 * Two independent flags plus a name and separate address for the consulting doctor; any of
	 * them can be set without the others.
	 */
	private boolean zuziehungKonsiliararzt;
	private boolean weiterleitungKonsiliararzt;
	private String nameKonsiliararzt;
	private Adresse adresseKonsiliararzt;
	private boolean beratungErforderlich;
	private String begruendungBeratungsbedarf;
	private Date nachschauAm;
	/**
	 * Generated from FormularF1000_seq on persist; null on a report not yet saved.
	 */
	private Long ident;
	private static final long serialVersionUID = 1577490024L;

	/**
	 * The no-argument constructor is what JPA uses to create instances when loading rows; every
	 * field starts at its Java default.
	 */
	public FormularF1000() {
	}

	/**
	 * The TEXT column definition applies when the schema is generated from these mappings; it does
	 * not change how the value is held in Java.
	 */
	@Column(columnDefinition = "TEXT")
	public String getSubentityType() {
		return subentityType;
	}

	public void setSubentityType(String subentityType) {
		this.subentityType = subentityType;
	}

	/**
	 * The getter uses the is prefix because the property is a primitive boolean, which
	 * JavaBeans-style property access accepts.
	 */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public Date getErstelltAm() {
		return erstelltAm;
	}

	public void setErstelltAm(Date erstelltAm) {
		this.erstelltAm = erstelltAm;
	}

	public Date getUhrzeitDerErstellung() {
		return uhrzeitDerErstellung;
	}

	public void setUhrzeitDerErstellung(Date uhrzeitDerErstellung) {
		this.uhrzeitDerErstellung = uhrzeitDerErstellung;
	}

	public Date getAbgesendetAm() {
		return abgesendetAm;
	}

	public void setAbgesendetAm(Date abgesendetAm) {
		this.abgesendetAm = abgesendetAm;
	}

	@Column(columnDefinition = "TEXT")
	public String getNachnameVersicherter() {
		return nachnameVersicherter;
	}

	public void setNachnameVersicherter(String nachnameVersicherter) {
		this.nachnameVersicherter = nachnameVersicherter;
	}

	@Column(columnDefinition = "TEXT")
	public String getVornameVersicherter() {
		return vornameVersicherter;
	}

	public void setVornameVersicherter(String vornameVersicherter) {
		this.vornameVersicherter = vornameVersicherter;
	}

	/**
	 * The birth date column is TEXT, so sorting or comparing it in queries works on characters,
	 * not on calendar order.
	 */
	@Column(columnDefinition = "TEXT")
	public String getGeburtsdatumVersicherter() {
		return geburtsdatumVersicherter;
	}

	public void setGeburtsdatumVersicherter(String geburtsdatumVersicherter) {
		this.geburtsdatumVersicherter = geburtsdatumVersicherter;
	}

	@Column(columnDefinition = "TEXT")
	public String getGeschlechtVersicherter() {
		return geschlechtVersicherter;
	}

	public void setGeschlechtVersicherter(String geschlechtVersicherter) {
		this.geschlechtVersicherter = geschlechtVersicherter;
	}

	@Column(columnDefinition = "TEXT")
	public String getStaatsangehoerigkeitVersicherter() {
		return staatsangehoerigkeitVersicherter;
	}

	public void setStaatsangehoerigkeitVersicherter(String staatsangehoerigkeitVersicherter) {
		this.staatsangehoerigkeitVersicherter = staatsangehoerigkeitVersicherter;
	}

	/**
	 * Only merge cascades: persisting a new report does not persist a new Kontaktdaten, so such an
	 * object must already be managed or be added through merge. Lazy fetch may return a proxy that
	 * needs an open persistence context on first access.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kontaktdaten getKontaktdatenVersicherter() {
		return kontaktdatenVersicherter;
	}

	public void setKontaktdatenVersicherter(Kontaktdaten kontaktdatenVersicherter) {
		this.kontaktdatenVersicherter = kontaktdatenVersicherter;
	}

	@Column(columnDefinition = "TEXT")
	public String getVersichertennummerGKV() {
		return versichertennummerGKV;
	}

	public void setVersichertennummerGKV(String versichertennummerGKV) {
		this.versichertennummerGKV = versichertennummerGKV;
	}

	public boolean isFamilienversichert() {
		return familienversichert;
	}

	public void setFamilienversichert(boolean familienversichert) {
		this.familienversichert = familienversichert;
	}

	@Column(columnDefinition = "TEXT")
	public String getNameHauptversicherter() {
		return nameHauptversicherter;
	}

	public void setNameHauptversicherter(String nameHauptversicherter) {
		this.nameHauptversicherter = nameHauptversicherter;
	}

	@Column(columnDefinition = "TEXT")
	public String getNameKasse() {
		return nameKasse;
	}

	public void setNameKasse(String nameKasse) {
		this.nameKasse = nameKasse;
	}

	@Column(columnDefinition = "TEXT")
	public String getIkGesetzlicheKasse() {
		return ikGesetzlicheKasse;
	}

	public void setIkGesetzlicheKasse(String ikGesetzlicheKasse) {
		this.ikGesetzlicheKasse = ikGesetzlicheKasse;
	}

	@Column(columnDefinition = "TEXT")
	public String getNamePflegekasse() {
		return namePflegekasse;
	}

	public void setNamePflegekasse(String namePflegekasse) {
		this.namePflegekasse = namePflegekasse;
	}

	@Column(columnDefinition = "TEXT")
	public String getIkPflegekasse() {
		return ikPflegekasse;
	}

	public void setIkPflegekasse(String ikPflegekasse) {
		this.ikPflegekasse = ikPflegekasse;
	}

	@Column(columnDefinition = "TEXT")
	public String getIkTraeger() {
		return ikTraeger;
	}

	public void setIkTraeger(String ikTraeger) {
		this.ikTraeger = ikTraeger;
	}

	@Column(columnDefinition = "TEXT")
	public String getAktenzeichenTraeger() {
		return aktenzeichenTraeger;
	}

	public void setAktenzeichenTraeger(String aktenzeichenTraeger) {
		this.aktenzeichenTraeger = aktenzeichenTraeger;
	}

	@Column(columnDefinition = "TEXT")
	public String getNameUnfallbetrieb() {
		return nameUnfallbetrieb;
	}

	public void setNameUnfallbetrieb(String nameUnfallbetrieb) {
		this.nameUnfallbetrieb = nameUnfallbetrieb;
	}

	/**
	 * Same cascade and fetch rules as the contact data: merge only, loaded lazily.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getAdresseUnfallbetrieb() {
		return adresseUnfallbetrieb;
	}

	public void setAdresseUnfallbetrieb(Adresse adresseUnfallbetrieb) {
		this.adresseUnfallbetrieb = adresseUnfallbetrieb;
	}

	@Column(columnDefinition = "TEXT")
	public String getBeschaeftigtAls() {
		return beschaeftigtAls;
	}

	public void setBeschaeftigtAls(String beschaeftigtAls) {
		this.beschaeftigtAls = beschaeftigtAls;
	}

	public Date getBeschaeftigtSeit() {
		return beschaeftigtSeit;
	}

	public void setBeschaeftigtSeit(Date beschaeftigtSeit) {
		this.beschaeftigtSeit = beschaeftigtSeit;
	}

	public Date getUnfalldatum() {
		return unfalldatum;
	}

	public void setUnfalldatum(Date unfalldatum) {
		this.unfalldatum = unfalldatum;
	}

	public Date getUhrzeitDesUnfalls() {
		return uhrzeitDesUnfalls;
	}

	public void setUhrzeitDesUnfalls(Date uhrzeitDesUnfalls) {
		this.uhrzeitDesUnfalls = uhrzeitDesUnfalls;
	}

	public Date getBeginnArbeitszeit() {
		return beginnArbeitszeit;
	}

	public void setBeginnArbeitszeit(Date beginnArbeitszeit) {
		this.beginnArbeitszeit = beginnArbeitszeit;
	}

	public Date getEndeArbeitszeit() {
		return endeArbeitszeit;
	}

	public void setEndeArbeitszeit(Date endeArbeitszeit) {
		this.endeArbeitszeit = endeArbeitszeit;
	}

	/**
	 * Returns 0 for a report whose accident kind was never set.
	 */
	public int getUnfallart() {
		return unfallart;
	}

	public void setUnfallart(int unfallart) {
		this.unfallart = unfallart;
	}

	public boolean isPersonalunfall() {
		return personalunfall;
	}

	public void setPersonalunfall(boolean personalunfall) {
		this.personalunfall = personalunfall;
	}

	@Column(columnDefinition = "TEXT")
	public String getUnfallhergang() {
		return unfallhergang;
	}

	public void setUnfallhergang(String unfallhergang) {
		this.unfallhergang = unfallhergang;
	}

	@Column(columnDefinition = "TEXT")
	public String getUnfallverhalten() {
		return unfallverhalten;
	}

	public void setUnfallverhalten(String unfallverhalten) {
		this.unfallverhalten = unfallverhalten;
	}

	public Date getDatumEintreffen() {
		return datumEintreffen;
	}

	public void setDatumEintreffen(Date datumEintreffen) {
		this.datumEintreffen = datumEintreffen;
	}

	public Date getUhrzeitEintreffen() {
		return uhrzeitEintreffen;
	}

	public void setUhrzeitEintreffen(Date uhrzeitEintreffen) {
		this.uhrzeitEintreffen = uhrzeitEintreffen;
	}

	public Date getErstbehandlungAm() {
		return erstbehandlungAm;
	}

	public void setErstbehandlungAm(Date erstbehandlungAm) {
		this.erstbehandlungAm = erstbehandlungAm;
	}

	@Column(columnDefinition = "TEXT")
	public String getErstbehandlungDurch() {
		return erstbehandlungDurch;
	}

	public void setErstbehandlungDurch(String erstbehandlungDurch) {
		this.erstbehandlungDurch = erstbehandlungDurch;
	}

	@Column(columnDefinition = "TEXT")
	public String getArtDerErstversorgung() {
		return artDerErstversorgung;
	}

	public void setArtDerErstversorgung(String artDerErstversorgung) {
		this.artDerErstversorgung = artDerErstversorgung;
	}

	@Column(columnDefinition = "TEXT")
	public String getArtDerErstversorgungNichtDArzt() {
		return artDerErstversorgungNichtDArzt;
	}

	public void setArtDerErstversorgungNichtDArzt(String artDerErstversorgungNichtDArzt) {
		this.artDerErstversorgungNichtDArzt = artDerErstversorgungNichtDArzt;
	}

	/**
	 * May return null; unboxing it into an int without a check throws NullPointerException.
	 */
	public Integer getAlkoholDrogenMedikamente() {
		return alkoholDrogenMedikamente;
	}

	public void setAlkoholDrogenMedikamente(Integer alkoholDrogenMedikamente) {
		this.alkoholDrogenMedikamente = alkoholDrogenMedikamente;
	}

	@Column(columnDefinition = "TEXT")
	public String getAnzeichenAlkoholDrogenMedikamente() {
		return anzeichenAlkoholDrogenMedikamente;
	}

	public void setAnzeichenAlkoholDrogenMedikamente(String anzeichenAlkoholDrogenMedikamente) {
		this.anzeichenAlkoholDrogenMedikamente = anzeichenAlkoholDrogenMedikamente;
	}

	@Column(columnDefinition = "TEXT")
	public String getBefund() {
		return befund;
	}

	public void setBefund(String befund) {
		this.befund = befund;
	}

	@Column(columnDefinition = "TEXT")
	public String getRoentgenergebnis() {
		return roentgenergebnis;
	}

	public void setRoentgenergebnis(String roentgenergebnis) {
		this.roentgenergebnis = roentgenergebnis;
	}

	public boolean isBlutentnahme() {
		return blutentnahme;
	}

	public void setBlutentnahme(boolean blutentnahme) {
		this.blutentnahme = blutentnahme;
	}

	@Column(columnDefinition = "TEXT")
	public String getBeeintraechtigungen() {
		return beeintraechtigungen;
	}

	public void setBeeintraechtigungen(String beeintraechtigungen) {
		this.beeintraechtigungen = beeintraechtigungen;
	}

	public boolean isBedenken() {
		return bedenken;
	}

	public void setBedenken(boolean bedenken) {
		this.bedenken = bedenken;
	}

	@Column(columnDefinition = "TEXT")
	public String getBedenkenText() {
		return bedenkenText;
	}

	public void setBedenkenText(String bedenkenText) {
		this.bedenkenText = bedenkenText;
	}

	public boolean isArbeitsfaehig() {
		return arbeitsfaehig;
	}

	public void setArbeitsfaehig(boolean arbeitsfaehig) {
		this.arbeitsfaehig = arbeitsfaehig;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it changes this report's
	 * state.
	 */
	public Date getArbeitsfaehigAb() {
		return arbeitsfaehigAb;
	}

	public void setArbeitsfaehigAb(Date arbeitsfaehigAb) {
		this.arbeitsfaehigAb = arbeitsfaehigAb;
	}

	public Date getArbeitsunfaehigAb() {
		return arbeitsunfaehigAb;
	}

	public void setArbeitsunfaehigAb(Date arbeitsunfaehigAb) {
		this.arbeitsunfaehigAb = arbeitsunfaehigAb;
	}

	/**
	 * The property name mindsechsMonateAU derives from this getter, so the default column name
	 * follows it as written.
	 */
	public boolean isMindsechsMonateAU() {
		return mindsechsMonateAU;
	}

	public void setMindsechsMonateAU(boolean mindsechsMonateAU) {
		this.mindsechsMonateAU = mindsechsMonateAU;
	}

	public Integer getArtDerBehandlung() {
		return artDerBehandlung;
	}

	public void setArtDerBehandlung(Integer artDerBehandlung) {
		this.artDerBehandlung = artDerBehandlung;
	}

	public boolean isAmbulanteBehandlung() {
		return ambulanteBehandlung;
	}

	public void setAmbulanteBehandlung(boolean ambulanteBehandlung) {
		this.ambulanteBehandlung = ambulanteBehandlung;
	}

	public boolean isBehandlungDurchMich() {
		return behandlungDurchMich;
	}

	public void setBehandlungDurchMich(boolean behandlungDurchMich) {
		this.behandlungDurchMich = behandlungDurchMich;
	}

	@Column(columnDefinition = "TEXT")
	public String getBegruendungKeineBehandlung() {
		return begruendungKeineBehandlung;
	}

	public void setBegruendungKeineBehandlung(String begruendungKeineBehandlung) {
		this.begruendungKeineBehandlung = begruendungKeineBehandlung;
	}

	public Integer getVerletzungNachVAV() {
		return verletzungNachVAV;
	}

	public void setVerletzungNachVAV(Integer verletzungNachVAV) {
		this.verletzungNachVAV = verletzungNachVAV;
	}

	@Column(columnDefinition = "TEXT")
	public String getZifferVAVoderSAV() {
		return zifferVAVoderSAV;
	}

	public void setZifferVAVoderSAV(String zifferVAVoderSAV) {
		this.zifferVAVoderSAV = zifferVAVoderSAV;
	}

	public Integer getArtWeiterleitung() {
		return artWeiterleitung;
	}

	public void setArtWeiterleitung(Integer artWeiterleitung) {
		this.artWeiterleitung = artWeiterleitung;
	}

	@Column(columnDefinition = "TEXT")
	public String getWeiterbehandelndesKrankenhaus() {
		return weiterbehandelndesKrankenhaus;
	}

	public void setWeiterbehandelndesKrankenhaus(String weiterbehandelndesKrankenhaus) {
		this.weiterbehandelndesKrankenhaus = weiterbehandelndesKrankenhaus;
	}

	/**
	 * One-to-one to a separate address row; a new Adresse is not saved by persisting the report,
	 * only by merge or its own persist.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getAdresseWeiterbehandelndesKrankenhaus() {
		return adresseWeiterbehandelndesKrankenhaus;
	}

	public void setAdresseWeiterbehandelndesKrankenhaus(Adresse adresseWeiterbehandelndesKrankenhaus) {
		this.adresseWeiterbehandelndesKrankenhaus = adresseWeiterbehandelndesKrankenhaus;
	}

	public boolean isZuziehungKonsiliararzt() {
		return zuziehungKonsiliararzt;
	}

	public void setZuziehungKonsiliararzt(boolean zuziehungKonsiliararzt) {
		this.zuziehungKonsiliararzt = zuziehungKonsiliararzt;
	}

	public boolean isWeiterleitungKonsiliararzt() {
		return weiterleitungKonsiliararzt;
	}

	public void setWeiterleitungKonsiliararzt(boolean weiterleitungKonsiliararzt) {
		this.weiterleitungKonsiliararzt = weiterleitungKonsiliararzt;
	}

	@Column(columnDefinition = "TEXT")
	public String getNameKonsiliararzt() {
		return nameKonsiliararzt;
	}

	public void setNameKonsiliararzt(String nameKonsiliararzt) {
		this.nameKonsiliararzt = nameKonsiliararzt;
	}

	/**
	 * Merge-only cascade and lazy fetch, as with the other address links.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getAdresseKonsiliararzt() {
		return adresseKonsiliararzt;
	}

	public void setAdresseKonsiliararzt(Adresse adresseKonsiliararzt) {
		this.adresseKonsiliararzt = adresseKonsiliararzt;
	}

	public boolean isBeratungErforderlich() {
		return beratungErforderlich;
	}

	public void setBeratungErforderlich(boolean beratungErforderlich) {
		this.beratungErforderlich = beratungErforderlich;
	}

	@Column(columnDefinition = "TEXT")
	public String getBegruendungBeratungsbedarf() {
		return begruendungBeratungsbedarf;
	}

	public void setBegruendungBeratungsbedarf(String begruendungBeratungsbedarf) {
		this.begruendungBeratungsbedarf = begruendungBeratungsbedarf;
	}

	public Date getNachschauAm() {
		return nachschauAm;
	}

	public void setNachschauAm(Date nachschauAm) {
		this.nachschauAm = nachschauAm;
	}

	/**
	 * allocationSize 1 takes one sequence value per new report, so the database sequence must also
	 * step by 1 for generated ids to match.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FormularF1000_seq_gen")
	@SequenceGenerator(name = "FormularF1000_seq_gen", sequenceName = "FormularF1000_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	/**
	 * Called by the provider to store the generated value, since property access goes through the
	 * setter.
	 */
	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Lists every scalar property in declaration order but leaves out the four associations,
		// so printing never triggers loading of contact data or addresses.
		return "FormularF1000"
				+ " subentityType=" + subentityType
				+ " visible=" + visible
				+ " erstelltAm=" + erstelltAm
				+ " uhrzeitDerErstellung=" + uhrzeitDerErstellung
				+ " abgesendetAm=" + abgesendetAm
				+ " nachnameVersicherter=" + nachnameVersicherter
				+ " vornameVersicherter=" + vornameVersicherter
				+ " geburtsdatumVersicherter=" + geburtsdatumVersicherter
				+ " geschlechtVersicherter=" + geschlechtVersicherter
				+ " staatsangehoerigkeitVersicherter=" + staatsangehoerigkeitVersicherter
				+ " versichertennummerGKV=" + versichertennummerGKV
				+ " familienversichert=" + familienversichert
				+ " nameHauptversicherter=" + nameHauptversicherter
				+ " nameKasse=" + nameKasse
				+ " ikGesetzlicheKasse=" + ikGesetzlicheKasse
				+ " namePflegekasse=" + namePflegekasse
				+ " ikPflegekasse=" + ikPflegekasse
				+ " ikTraeger=" + ikTraeger
				+ " aktenzeichenTraeger=" + aktenzeichenTraeger
				+ " nameUnfallbetrieb=" + nameUnfallbetrieb
				+ " beschaeftigtAls=" + beschaeftigtAls
				+ " beschaeftigtSeit=" + beschaeftigtSeit
				+ " unfalldatum=" + unfalldatum
				+ " uhrzeitDesUnfalls=" + uhrzeitDesUnfalls
				+ " beginnArbeitszeit=" + beginnArbeitszeit
				+ " endeArbeitszeit=" + endeArbeitszeit
				+ " unfallart=" + unfallart
				+ " personalunfall=" + personalunfall
				+ " unfallhergang=" + unfallhergang
				+ " unfallverhalten=" + unfallverhalten
				+ " datumEintreffen=" + datumEintreffen
				+ " uhrzeitEintreffen=" + uhrzeitEintreffen
				+ " erstbehandlungAm=" + erstbehandlungAm
				+ " erstbehandlungDurch=" + erstbehandlungDurch
				+ " artDerErstversorgung=" + artDerErstversorgung
				+ " artDerErstversorgungNichtDArzt=" + artDerErstversorgungNichtDArzt
				+ " alkoholDrogenMedikamente=" + alkoholDrogenMedikamente
				+ " anzeichenAlkoholDrogenMedikamente=" + anzeichenAlkoholDrogenMedikamente
				+ " befund=" + befund
				+ " roentgenergebnis=" + roentgenergebnis
				+ " blutentnahme=" + blutentnahme
				+ " beeintraechtigungen=" + beeintraechtigungen
				+ " bedenken=" + bedenken
				+ " bedenkenText=" + bedenkenText
				+ " arbeitsfaehig=" + arbeitsfaehig
				+ " arbeitsfaehigAb=" + arbeitsfaehigAb
				+ " arbeitsunfaehigAb=" + arbeitsunfaehigAb
				+ " mindsechsMonateAU=" + mindsechsMonateAU
				+ " artDerBehandlung=" + artDerBehandlung
				+ " ambulanteBehandlung=" + ambulanteBehandlung
				+ " behandlungDurchMich=" + behandlungDurchMich
				+ " begruendungKeineBehandlung=" + begruendungKeineBehandlung
				+ " verletzungNachVAV=" + verletzungNachVAV
				+ " zifferVAVoderSAV=" + zifferVAVoderSAV
				+ " artWeiterleitung=" + artWeiterleitung
				+ " weiterbehandelndesKrankenhaus=" + weiterbehandelndesKrankenhaus
				+ " zuziehungKonsiliararzt=" + zuziehungKonsiliararzt
				+ " weiterleitungKonsiliararzt=" + weiterleitungKonsiliararzt
				+ " nameKonsiliararzt=" + nameKonsiliararzt
				+ " beratungErforderlich=" + beratungErforderlich
				+ " begruendungBeratungsbedarf=" + begruendungBeratungsbedarf
				+ " nachschauAm=" + nachschauAm
				+ " ident=" + ident;
	}
}
