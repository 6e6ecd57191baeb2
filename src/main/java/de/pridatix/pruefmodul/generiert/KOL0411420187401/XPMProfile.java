/*
 * Builds the check profile for this colonoscopy documentation package. The constructor binds the
 * schema-based check file, version data and message catalogue. It then registers one handler per
 * XML path pattern and a root handler for "/", followed by the error and statistics reports and
 * four master-data tables. getInstance creates the profile lazily on its first call, so that call
 * also creates every report and table singleton the constructor requests. unload clears a
 * reflected field of this instance.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

/**
 * Klasse XPMProfile<p>
 */

public final class XPMProfile extends Profile
{
	//------------------------
	// Felder
	//------------------------

	/** Instanz der Klasse */
	protected static XPMProfile instance 						= null;

	//------------------------
	// Methoden
	//------------------------

	/**
	 * Konstruktor
	 * @throws XPMException
	 */
	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(0, "koloskopie_38a.xsd", null));
		m_sVersion = "KOL04.11/42018/74/01";
		m_sPaketVersion = "4.11";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.KOL0411420187401";
		m_bCheckCharset = true;
		// The message catalogue is set before any handler is registered.
		m_Meldungen = XPMMeldungen.getInstance();

		// Handler fuer die XML-Pfade registrieren
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		// The character class includes '/', so the leading wildcard can span any number of path
		// levels in front of the fixed tail.
		add(new ParameterHandler("/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Ergebnistext"));
		// The handlers ending in 2 take the nested form of the path before them, with one extra
		// Beobachtungen/Beobachtung level between sciphox-ssu and the leaf element.
		add(new ErgebnistextHandler2("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Ergebniswert"));
		add(new ErgebniswertHandler2("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/[a-zA-Z0-9/_-]*/sciphox-ssu/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new IdHandler("/levelone/clinical_document_header/id"));
		add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
		add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new PatientHandler("/levelone/clinical_document_header/patient"));
		add(new AddrHandler("/levelone/clinical_document_header/patient/person/addr"));
		add(new LeveloneHandler("/levelone"));
		add(new Caption_cdHandler("/[a-zA-Z0-9/_-]*/caption_cd"));
		// Unlike the path handlers, the root handler also receives this profile.
		setRootEvent(new XPMEventHandler("/", this));

		// Reports
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		// Runs after both reports are added, so getStandardAusgabe is read while they are
		// registered.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		// Stammdateien
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());
		// Matches the name "StatistikListe" that XPMStatistikListe passes to its superclass.
		m_sStatistikListe = "StatistikListe";
	}

	/**
	 * getInstance
	 */
	public static XPMProfile getInstance() throws XPMException
	{
		if ( null == instance )
			instance = new XPMProfile();
		return instance;
	}

	/**
	 * unload
	 * @param member
	 * @throws IllegalAccessException
	 */
	public void unload(Field member) throws IllegalAccessException
	{
		// With Field.set, a static field ignores the instance argument, and a primitive field
		// rejects null with IllegalArgumentException.
		member.set(this, null);
	}
}
