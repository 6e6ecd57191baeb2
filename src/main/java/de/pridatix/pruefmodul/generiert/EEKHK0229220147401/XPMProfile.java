/*
 * Builds the single validation profile for this module. The constructor sets version data,
 * attaches the XPMMeldungen catalogue, registers a handler per document path, then adds the root
 * handler, the error and statistics lists and the insurer master data. getInstance builds it
 * lazily, and unload clears a chosen field reflectively.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

/**
 * Profile - Klasse fuer die Verwaltung der Daten der Pruefdatei und aller Bloecke
 *
 */
public final class XPMProfile extends Profile {
	protected static XPMProfile instance = null;
	
	protected XPMProfile() throws XPMException {
		super(new Pruefdatei(0, "DMP_KoronareHerzkrankheit.xsd", null));
		
		// The package name is this version with dots and slashes removed: EEKHK02.29/22014/74/01
		// gives EEKHK0229220147401, and 2.29 is the segment after the prefix.
		this.m_sVersion="EEKHK02.29/22014/74/01";
		this.m_sPaketVersion="2.29";
		this.m_sPackageName="de.pridatix.pruefmodul.generiert.EEKHK0229220147401";
		this.m_bCheckCharset=true;
		this.m_Meldungen = XPMMeldungen.getInstance();
		
		this.add(new LeveloneHandler("/levelone"));
		this.add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		this.add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		this.add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		this.add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		this.add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
		this.add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
		// Read as a regular expression, [a-zA-Z0-9/_-]* includes the slash, so one handler covers
		// the element at any depth. For example, /levelone/clinical_document_header/patient/id
		// fits.
		this.add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
		this.add(new PatientHandler("/levelone/clinical_document_header/patient"));
		this.add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		this.add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		this.add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
		this.add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
		this.add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
		this.add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
		this.add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
		this.setRootEvent(new XPMEventHandler("/", this));
		this.add(XPMFehlerListe.getInstance());
		this.add(XPMStatistikListe.getInstance());
		// Runs only after both lists are added, so the pool receives whatever getStandardAusgabe
		// returns at that point.
		MeldungPool.getInstance().setStandardAusgabe(this.getStandardAusgabe());
		
		this.add(XPMKTStamm.getInstance());		

		m_sStatistikListe="StatistikListe";
		}
		
	/**
	 * Returns the instance.
	 */
	public static XPMProfile getInstance() throws XPMException {
		// If the constructor throws XPMException, it propagates and instance stays null, so the
		// next call tries again.
		if (null == instance) {
			instance = new XPMProfile();
			}

		return instance;
	}
	
    /**
     * Setzt das übergebene Feld dieses Profils auf null.
     */
    public void unload(Field field) throws IllegalAccessException  {
      // Field.set needs access: a private field without setAccessible(true) raises
      // IllegalAccessException, and for a static field the receiver is ignored.
      field.set(this,null);
    }  	
}
