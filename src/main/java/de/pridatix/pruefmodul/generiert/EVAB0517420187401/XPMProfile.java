/*
 * Builds the single check profile for a document format described by an XSD schema. The
 * constructor registers one element handler per XPath pattern and a root event handler, then
 * attaches the error and statistics reports and four lookup tables. getInstance creates the
 * profile on its first call and returns that same object afterwards. unload clears a given field
 * of this object by reflection.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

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
 *
 * <p>Title: Profile</p>
 *
 * <p>Description: XPM-Klasse, die das Datenformat mit allen beteiligten Dateien, die Handler, Tabellen
 * und Meldungen referenziert.</p>
 *
 */
public final class XPMProfile extends  Profile {

 protected static XPMProfile  instance  = null;

/**
 * Konstruktor der Profile-Klasse.
 *
 * @throws XPMException
 */
protected XPMProfile() throws  XPMException {

  // The base profile is given the schema file that the checked documents are expected to follow.
  super(new Pruefdatei(0,  "DMP_Asthma_bronchiale.xsd"  , null));
  m_sVersion        = "EVAB05.17/42018/74/01";
  m_sPaketVersion   = "5.17";
  m_sPackageName    = "de.pridatix.pruefmodul.generiert.EVAB0517420187401";
  m_bCheckCharset   = true;
  // The message catalogue is shared through its own singleton rather than created per profile.
  m_Meldungen = XPMMeldungen.getInstance();

  add(new LeveloneHandler                      ("/levelone"));
  add(new Clinical_document_headerHandler      ("/levelone/clinical_document_header"));
  add(new Origination_dttmHandler              ("/levelone/clinical_document_header/origination_dttm"));
  add(new Service_tmrHandler                   ("/levelone/clinical_document_header/service_tmr"));
  add(new Document_type_cdHandler              ("/levelone/clinical_document_header/document_type_cd"));
  add(new Set_idHandler                        ("/levelone/clinical_document_header/set_id"));
  add(new Krankenhaus_IKHandler                ("/levelone/clinical_document_header/Krankenhaus-IK"));
  // Read as a regular expression, [a-zA-Z0-9/_-]* covers any run of letters, digits, slashes,
  // underscores or hyphens. So this id handler applies to an id element at any depth below
  // /levelone, not just to one fixed parent.
  add(new IdHandler                            ("/levelone/[a-zA-Z0-9/_-]*/id"));
  add(new PatientHandler                       ("/levelone/clinical_document_header/patient"));
  add(new BeobachtungHandler                   ("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
  add(new Caption_cdHandler                    ("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
  add(new ParameterHandler                     ("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
  add(new ErgebnistextHandler                  ("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
  add(new ErgebniswertHandler                  ("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
  add(new Zeitpunkt_dttmHandler                ("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
  add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
  // The root handler gets this profile so that events at "/" can reach the registered handlers,
  // reports and tables.
  setRootEvent(new XPMEventHandler("/", this));
  // Fehler und Statistik Report
  add(XPMFehlerListe.getInstance());
  add(XPMStatistikListe.getInstance());
  // The standard output is read only after both report lists are registered. The message pool
  // therefore receives the output as it stands at this point.
  MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe());
  // Tabellen
  add(XPMKTStamm.getInstance());
  add(XPMDMPTabelle.getInstance());
  add(XPMPersonenGruppeTabelle.getInstance());
  add(XPMWOPTabelle.getInstance());
  // Matches the report name that XPMStatistikListe passes to its base constructor.
  m_sStatistikListe="StatistikListe";
}

/**
 * Liefert die Singleton-Instanz.
 *
 * @return XPMProfile
 * @throws XPMException
 */
public static  XPMProfile getInstance() throws  XPMException {
    // If the constructor throws, instance stays null, so the next call tries to build the profile
    // again.
    if( null == instance)
            instance = new XPMProfile();
      return instance;
  }
/**
 * Implementation der unload-Methode.
 *
 * @param theField
 * @throws IllegalAccessException
 */
public  void unload( Field theField) throws  IllegalAccessException {
       // Works only for a field declared on this class or a superclass. A field the caller cannot
       // access raises IllegalAccessException.
       theField.set( this, null);
  }

}
