/*
 * Builds the profile for checking documents against DMP_DiabetesMellitus1.xsd. The constructor
 * sets the version and package strings and takes the message set. It then registers one handler
 * per element path and sets the root event handler. Last, it attaches the two output lists and
 * four tables, all taken through their own getInstance calls. getInstance runs this setup on its
 * first call and returns the stored object after that.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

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
 * Profilklasse.
 * <p>
 * Singleton.
 */
public final class XPMProfile extends Profile {
	
	/**
	 * Stays null until the first getInstance call, and becomes null again when unload is given
	 * this field.
	 */
	protected static XPMProfile instance = null;
	
	/**
	 * Konstruktor.
	 */
	protected XPMProfile() throws XPMException {
		super(	new Pruefdatei(	0,
								 "DMP_DiabetesMellitus1.xsd",
								 null));
		// Profilversion
		m_sVersion 		= "EVD105.09/42018/74/01";
		// Paketversion
		m_sPaketVersion = "5.09";
		
		// Paketname der Klassen
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EVD10509420187401";
		m_Meldungen = XPMMeldungen.getInstance(); 

		// Handler anhängen --------------------------------
		add(new LeveloneHandler("/levelone"));
		// The bracket class includes '/', so the middle part can span several levels, e.g.
		// /levelone/body/section/caption_cd.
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
		// Beobachtung and each of its four child elements get their own handler;
		// Zeitpunkt_dttmHandler extends BeobachtungHandler.
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
		// ---------------------------------------------
		setRootEvent(new XPMEventHandler("/", this));
		
		// Ausgabelisten anhängen
		add(XPMFehlerListe.getInstance());
		// Both lists are the shared objects of their classes, so rows added elsewhere through
		// getInstance reach the lists held here.
		add(XPMStatistikListe.getInstance());
		
		// Meldungen im Pool auf Standardausgabe setzen
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		// Tabellen anhängen
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());
		
		//Statistik
		m_sStatistikListe 	= "StatistikListe";
	}

	public static XPMProfile getInstance() throws XPMException {
		if (null == instance) {
			// If the constructor throws XPMException, instance stays null and the next call tries
			// again.
			instance = new XPMProfile();
		}
		return instance;
	}
	
	/**
	 * De-Allocation.
	 * @param field
	 * @throws IllegalAccessException
	 */
	@Override
	public void unload(Field field) throws IllegalAccessException {
		// If the field is static, reflection ignores the object and clears the field for the whole
		// class.
		field.set(this, null);
	}
	
}

/* ------------------ Ende von XPMProfile.java ------------------ */
