/*
 * Builds the check profile for this module. The constructor first passes the schema file to the
 * base class and sets the version data. It then registers, through the inherited add methods, the
 * SAX element handlers keyed by path, a root event hook, the error and statistics lists and the
 * lookup tables. getInstance creates the profile on its first call and returns the same object
 * afterwards, and unload clears one given field of it by reflection.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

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
 * Prüfmodul
 */

public final class XPMProfile extends Profile
{
	/**
	 * Shared profile, which stays null until the first getInstance call completes.
	 */
	protected static XPMProfile instance = null;

	protected XPMProfile() throws XPMException
	{
		// Schema-Datei für die Prüfung
		super(new Pruefdatei(0, "DMP_Asthma_bronchiale.xsd", null));
		m_sVersion = "EEAB05.17/42018/74/01";
		m_sPaketVersion = "5.17";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EEAB0517420187401";
		m_bCheckCharset = true;
		m_Meldungen = XPMMeldungen.getInstance();

		// SAX Parser Info
		add(new LeveloneHandler("/levelone"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
		add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
		// Unlike the fixed header paths above, this path contains the class [a-zA-Z0-9/_-]*, which
		// matches any run of letters, digits, slashes, underscores and hyphens, so id elements at
		// any depth between levelone and id are covered.
		add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
		add(new PatientHandler("/levelone/clinical_document_header/patient"));
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

		// Hook
		setRootEvent(new XPMEventHandler("/", this));

		// Fehlerliste
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		// Runs after the error and statistics lists are added, so the message pool receives the
		// output that getStandardAusgabe returns at this point.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		// interne Tabellen für Prüfung
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());
		// Same name as the one XPMStatistikListe passes to its base class, which links the profile
		// to that list.
		m_sStatistikListe = "StatistikListe";
	}

	public static XPMProfile getInstance() throws XPMException
	{
		// The field is assigned only when the constructor returns, so an XPMException leaves
		// instance null and a later call tries again.
		if (null == instance) instance = new XPMProfile();
		return instance;
	}

	/**
	 * IllegalAccessException propagates when the reflected field cannot be written.
	 */
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}
}
