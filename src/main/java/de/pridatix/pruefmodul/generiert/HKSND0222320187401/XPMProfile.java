/*
 * Sets up the check profile for this document type. The constructor names the schema file, sets
 * the version strings and attaches the message table from XPMMeldungen. It then registers one
 * handler per element path, sets the root event handler, and adds the error and statistics lists
 * plus four master-data tables. getInstance builds the profile once and returns the same object on
 * later calls, so all these registrations happen only once.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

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
//-----------------------------------------------------------------------
//
	protected static XPMProfile instance = null;


//-----------------------------------------------------------------------
//
	protected XPMProfile() throws XPMException
	{
		// The schema file name eHKS_ND.xsd reaches the base class inside this Pruefdatei.
		super(new Pruefdatei(0, "eHKS_ND.xsd", null));
		m_sVersion = "HKSND02.22/32018/74/01";
		m_sPaketVersion = "2.22";
		// This value matches the package this class lives in.
		m_sPackageName  = "de.pridatix.pruefmodul.generiert.HKSND0222320187401";
		
		m_Meldungen = XPMMeldungen.getInstance();
		add(new LeveloneHandler("/levelone"));
		// The class [a-zA-Z0-9/_-]* includes '/', so this pattern covers caption_cd at any depth
		// below /levelone, for example /levelone/body/section/caption_cd.
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd")); //patient / paragraph
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new IdHandler("/levelone/clinical_document_header/id"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
		add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
		add(new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));
		add(new Administrative_gender_cdHandler("/levelone/clinical_document_header/patient/administrative_gender_cd"));
		// The Beobachtung patterns use the same open class, so Beobachtung elements and their
		// children match wherever they sit below /levelone.
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

		setRootEvent(new XPMEventHandler("/", this));

		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		// This runs after both report lists have been added, so getStandardAusgabe is asked only
		// once they are registered.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());

		m_sStatistikListe = "StatistikListe";
	}


//-----------------------------------------------------------------------
//
	public static XPMProfile getInstance() throws XPMException
	{
		if (null == instance)
		{
			instance = new XPMProfile();
		}
		return instance;
	}


//-----------------------------------------------------------------------
//
	public void unload(Field f) throws IllegalAccessException
	{
		// Sets the given field on this profile to null by reflection. f must be declared by this
		// class and be assignable, or set throws.
		f.set(this, null);
	}
}
