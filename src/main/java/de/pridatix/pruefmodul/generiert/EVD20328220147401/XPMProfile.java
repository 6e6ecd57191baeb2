/*
 * Assembles the check profile for one schema package. The constructor names the schema file, sets
 * version strings, attaches the message catalogue and registers handlers bound to element paths.
 * It then adds the error list, the statistics list and the cost-carrier master data. getInstance
 * builds the profile once and caches it, and unload clears a chosen field by reflection.
 */
package de.pridatix.pruefmodul.generiert.EVD20328220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

@SuppressWarnings("serial")
public final class XPMProfile extends Profile {
	protected static XPMProfile instance = null;

	protected XPMProfile() throws XPMException {
		super(new Pruefdatei(0, "DMP_DiabetesMellitus2.xsd", null));
		m_sVersion = "EVD203.28/22014/74/01";
		m_sPaketVersion = "3.28";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EVD20328220147401";
		// The message catalogue is attached before any handler or list is registered.
		m_Meldungen = XPMMeldungen.getInstance();
		add(new LeveloneHandler("/levelone"));
		// The bracketed part matches any run of letters, digits, '/', '_' and '-'. This pattern
		// and the Beobachtung patterns therefore cover elements at any depth below /levelone, for
		// example /levelone/body/section/Beobachtung.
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
		// Runs after the error and statistics lists are added and passes this profile's
		// getStandardAusgabe result to the shared MeldungPool.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
		add(XPMKTStamm.getInstance());
		this.m_sStatistikListe = "StatistikListe";
	}
	
	/**
	 * If the constructor throws XPMException, instance stays null, so the next call tries the
	 * construction again.
	 */
	public static XPMProfile getInstance() throws XPMException {
		if (null == instance) {
			instance = new XPMProfile();
		}
		return instance;
	}
	
	/**
	 * Field.set ignores the target object for a static field, so passing the Field for instance
	 * clears the cached profile and the next getInstance builds a new one. A final or inaccessible
	 * field makes Field.set throw IllegalAccessException.
	 */
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}

}
