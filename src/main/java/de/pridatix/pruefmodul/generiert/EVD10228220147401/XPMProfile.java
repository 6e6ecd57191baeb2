/*
 * Sets up the check profile for this module version as a lazily created singleton. The constructor
 * names the schema file and the version strings and takes its messages from XPMMeldungen. It then
 * registers handlers keyed by element paths and sets a root handler bound to this profile, then
 * adds the error list, statistics list and insurance master data.
 */
package de.pridatix.pruefmodul.generiert.EVD10228220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile
{
	/**
	 * Singleton
	 */
	protected static XPMProfile instance = null;

	/**
	 * Constructs a new instance
	 * @throws XPMException 
	 */
	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(0,"DMP_DiabetesMellitus1.xsd",null));
		m_sVersion = "EVD102.28/22014/74/01";
		m_sPaketVersion = "2.28";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EVD10228220147401";
		m_Meldungen = XPMMeldungen.getInstance();
		add(new LeveloneHandler("/levelone"));
		// The character class includes '/', so as a regular expression it matches any number of
		// intermediate elements, for example /levelone/body/section/caption_cd.
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new IdHandler("/levelone/clinical_document_header/id"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		// Three id handlers split the id element by its parent: document header, provider person
		// and patient person.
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
		setRootEvent(new XPMEventHandler("/",this));
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
		add(XPMKTStamm.getInstance());
		m_sStatistikListe = "StatistikListe";
	}

	public static XPMProfile getInstance() throws XPMException
	{
		if (null == instance) instance = new XPMProfile();
		return instance;
	}
	
	/**
	 * Sets the given reflected field to null on this object; for a static field such as instance
	 * the receiver is ignored, so a later getInstance builds a new profile.
	 */
	public void unload(Field f) throws IllegalAccessException
	{
		f.set(this, null);
	}
}
