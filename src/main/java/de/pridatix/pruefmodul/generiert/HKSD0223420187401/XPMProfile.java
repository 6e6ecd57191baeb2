/*
 * Configures the checks for one eHKS document format. The constructor names the schema and
 * version, takes the message catalogue from XPMMeldungen and registers a handler for each XML
 * path. It then sets the root handler and adds the error and statistics reports and four
 * master-data tables. getInstance builds the profile once and returns the same object afterwards.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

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

	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(0, "eHKS_D.xsd", null));
		
		// m_sVersion holds the full version string, while m_sPaketVersion holds only its leading
		// 2.23 part.
		m_sVersion = "HKSD02.23/42018/74/01";
		m_sPaketVersion = "2.23";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.HKSD0223420187401";

		m_Meldungen = XPMMeldungen.getInstance();
		
		add(new LeveloneHandler("/levelone"));
		// The [a-zA-Z0-9/_-]* part, read as a regular expression, spans any run of nested element
		// names, so caption_cd matches at any depth below /levelone, for example
		// /levelone/body/section/caption_cd.
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new IdHandler("/levelone/clinical_document_header/id"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
		add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
		add(new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));
		add(new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd"));

		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));

		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

		setRootEvent(new XPMEventHandler("/", this));

		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());

		m_sStatistikListe = "StatistikListe";
	}

	public static XPMProfile getInstance() throws XPMException
	{
		if(null == instance)	instance = new XPMProfile();

		return instance;
	}

	/**
	 * Clears the field reflectively; for a static field such as instance the target object is
	 * ignored, so the next getInstance builds a new profile.
	 */
	public void unload(Field f) throws IllegalAccessException
	{
		f.set(this, null);
	}
}
