/*
 * Singleton check profile for COPD documents, built on a Pruefdatei naming DMP_COPD.xsd. The
 * constructor sets version and package strings and the message table, registers one handler per
 * element path under /levelone, then installs the root handler and registers the two report lists
 * and the four lookup tables. It also points the message pool's standard output at the profile's.
 * getInstance builds it once and returns the same object afterwards.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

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
		super(new Pruefdatei(0, "DMP_COPD.xsd", null));

		m_sVersion = "EECO05.08/42018/74/01";
		m_sPaketVersion = "5.08";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EECO0508420187401";
		m_bCheckCharset = true;
		
		m_Meldungen = XPMMeldungen.getInstance();

		add(new LeveloneHandler("/levelone"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
		add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
		add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
		add(new PatientHandler("/levelone/clinical_document_header/patient"));
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
		
		// This constructor stores the profile in the handlers' static m_Profile and fetches the
		// report and table singletons, so the handlers share the same report lists registered
		// next.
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
		// The first call runs the full constructor, including creation of the report and table
		// singletons.
		if (null == instance) instance = new XPMProfile();
		return instance;
	}

	/**
	 * Sets the given field of this object to null by reflection; Field.set throws for a field of
	 * another class or one that cannot be accessed.
	 */
	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}
}
