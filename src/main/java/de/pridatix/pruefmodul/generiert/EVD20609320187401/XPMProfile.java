/*
 * Builds and holds the single check profile for the DMP_DiabetesMellitus2.xsd file: the
 * constructor registers element handlers by path, the root handler, the error and statistics
 * report lists and four master-data tables. getInstance creates it on first call and returns the
 * same object afterwards. unload clears fields by reflection so the profile can be built again.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile
{
	/**
	 * Null until the first getInstance call, and again after unload clears it.
	 */
	protected static XPMProfile instance = null;

	protected XPMProfile() throws XPMException
	{
		// Version and package strings are set only after the base constructor has taken the schema
		// file.
		super(new Pruefdatei(0, "DMP_DiabetesMellitus2.xsd", null));
		m_sVersion = "EVD206.09/32018/74/01";
		m_sPaketVersion = "6.09";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EVD20609320187401";
		m_Meldungen = XPMMeldungen.getInstance();
		add(new LeveloneHandler("/levelone"));
		// Paths containing [a-zA-Z0-9/_-]* are written as patterns, so each of these handlers is
		// not tied to one fixed parent path below /levelone.
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new IdHandler("/levelone/clinical_document_header/id"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
		add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
		add(new NmHandler("/levelone/clinical_document_header/patient/person/person_name/nm"));
		add(new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
		setRootEvent(new XPMEventHandler("/", this));
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		// Gives the shared MeldungPool singleton this profile's standard output; handlers record
		// their messages through that pool.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());
		// Matches the name "StatistikListe" that XPMStatistikListe passes to its base constructor.
		m_sStatistikListe = "StatistikListe";
	}

	/**
	 * Get the singleton for this object. Instance is a profile (DMP_DiabetesMellitus2.xsd).
	 * @return the singleton object for this class
	 * @throws XPMException to catch all exceptions from called objects.
	 */
	public static XPMProfile getInstance() throws XPMException
	{
		// The first call runs the whole constructor; later calls skip all registration and return
		// the same profile.
		if (null == instance)
			instance = new XPMProfile();
		return instance;
	}

	public void unload(Field field) throws IllegalAccessException
	{
		// For a static field such as instance, Java ignores the target object, so unload(instance
		// field) resets the singleton and the next getInstance builds a new profile.
		field.set(this, null);
	}
}
