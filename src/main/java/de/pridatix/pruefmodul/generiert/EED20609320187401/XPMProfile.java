/*
 * Builds the single check profile for one schema file. The constructor sets the version strings
 * and the message catalogue, maps element paths to handler objects, and sets a root handler for
 * "/". It then registers the error and statistics listeners and four internal tables. A path
 * containing [a-zA-Z0-9/_-]* matches an element at any depth below /levelone, so one handler
 * covers every section. getInstance builds the profile on the first call and returns that same
 * object afterwards.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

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
	protected static XPMProfile instance = null;

	/** Das Profil und seine Inhalte konstruieren */
	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(0, "DMP_DiabetesMellitus2.xsd", null));

		m_sVersion = "EED206.09/32018/74/01";
		m_sPaketVersion = "6.09";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EED20609320187401";
		m_Meldungen = XPMMeldungen.getInstance();

		add(new LeveloneHandler("/levelone"));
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
		// The patterns from here on sit under the Beobachtung pattern, so Parameter, Ergebnistext,
		// Ergebniswert and Zeitpunkt_dttm are matched wherever a Beobachtung occurs.
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

		setRootEvent(new XPMEventHandler("/", this));
		
		// unique listeners
		add(XPMFehlerListe.getInstance());

		// individuelle listeners
		add(XPMStatistikListe.getInstance());

		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		// interne tabellen
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());

		// statische Werte
		m_sStatistikListe = "StatistikListe";	
	} 

	public static XPMProfile getInstance( ) 
			throws XPMException 
	{
		// If the constructor throws an XPMException, instance stays null and the next call tries
		// to build the profile again.
		if (null == instance)
		{
			instance = new XPMProfile();
		}

		return instance;
	}

	public void unload(Field fld)
			throws IllegalAccessException

	{
		// Field.set ignores the target object for a static field, so passing the instance field
		// clears the singleton and the next getInstance builds a fresh profile. A field not
		// declared for this class raises IllegalArgumentException.
		fld.set(this, null);
	}
	
}
