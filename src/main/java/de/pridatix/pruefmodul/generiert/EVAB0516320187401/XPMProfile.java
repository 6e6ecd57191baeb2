/*
 * Sets up the validation profile for one XML document type. The constructor names the schema and
 * records version data. It then registers element handlers by path pattern, a root handler, the
 * error and statistics lists and four static lookup tables. getInstance hands out a single shared
 * instance, built on the first call, so all of this registration runs once per loaded class.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

/*
 * Profil DMP Asthma bronchiale
 */
public final class XPMProfile extends Profile
{
  /*
   * Singleton-Instanz 
   * (<b>Warnung</b>: es wird eine statische Variable benutzt!)
   */
  protected static XPMProfile instance = null;

  /*
   * Konstruktor 
   */
  protected XPMProfile () throws XPMException
  { 
    // The base profile is built from a Pruefdatei naming the XSD schema against which documents of
    // this type are read.
    super(new Pruefdatei(0, "DMP_Asthma_bronchiale.xsd", null));

    // These strings tie the profile to one module version; the package name matches the package
    // declared above.
    m_sVersion      = "EVAB05.16/32018/74/01";
    m_sPaketVersion = "5.16";
    m_sPackageName  = "de.pridatix.pruefmodul.generiert.EVAB0516320187401";
    m_bCheckCharset = true; // Standard: Prüfung auf Erlaubte Zeichen durchführen

    // Meldungen-Instanz generieren
    m_Meldungen = XPMMeldungen.getInstance();

    // -------- Liste der Pfade und Handler ------------------------------------------------------------------------------
    add (new LeveloneHandler ("/levelone"));
    // Fixed, fully spelled paths below the document header, each bound to its own handler.
    add (new Clinical_document_headerHandler ("/levelone/clinical_document_header"));
    add (new Origination_dttmHandler ("/levelone/clinical_document_header/origination_dttm"));
    add (new Service_tmrHandler ("/levelone/clinical_document_header/service_tmr"));
    add (new Document_type_cdHandler ("/levelone/clinical_document_header/document_type_cd"));
    add (new Set_idHandler ("/levelone/clinical_document_header/set_id"));
    add (new Krankenhaus_IKHandler ("/levelone/clinical_document_header/Krankenhaus-IK"));
    
    // Read as a regular expression, the class admits slashes, so one pattern covers ids at any
    // depth, e.g. /levelone/body/section/id as well as /levelone/x/id.
    add (new IdHandler ("/levelone/[a-zA-Z0-9/_-]*/id"));
    add (new PatientHandler ("/levelone/clinical_document_header/patient"));
    
    add (new BeobachtungHandler ("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
    add (new Caption_cdHandler ("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
    // These patterns require the Beobachtungen/Beobachtung step before the leaf name, so a
    // Parameter outside an observation does not match here.
    add (new ParameterHandler ("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
    add (new ErgebnistextHandler ("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
    add (new ErgebniswertHandler ("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
    add (new Zeitpunkt_dttmHandler ("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));

    // A single full path into the patient's local header.
    add (new GesetzlicheKrankenversicherungHandler ("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
    
    // -------- Root-Handler ---------------------------------------------------------------------------------------------
    setRootEvent (new XPMEventHandler ("/", this));

    // -------- Geerbte Listen ein-/aushängen ----------------------------------------------------------------------------
    add (XPMFehlerListe.getInstance());
    add (XPMStatistikListe.getInstance());
    // After the lists are attached, the process-wide MeldungPool is given this profile's standard
    // output.
    MeldungPool.getInstance().setStandardAusgabe (getStandardAusgabe());

    // -------- Statische Tabellen ein-/aushängen ------------------------------------------------------------------------
    add (XPMKTStamm.getInstance());
    // Reference tables, each obtained through its own getInstance, are attached to the profile.
    add (XPMDMPTabelle.getInstance());
    add (XPMPersonenGruppeTabelle.getInstance());
    add (XPMWOPTabelle.getInstance());
    
    // -------- sonstige Initialisierungen -------------------------------------------------------------------------------
    m_sStatistikListe = "StatistikListe";
  }


  /*
   * Parameterloser Zugriff auf die koplette Bibliothek 
   * @throws de.pridatix.pruefmodul.XPMException
   */
  public static XPMProfile getInstance () throws XPMException
  {
    // If the constructor throws, the exception reaches the caller and instance stays null, so the
    // next call tries again.
    if (null == instance)
      instance = new XPMProfile ();
     return instance;
  }

  
  /*
   * Entfernt ein Datenfeld des Profils    
   * @param field Name des Datenfeldes 
   */
  @Override
  public void unload (Field field) throws IllegalAccessException
  {
    // Field.set raises IllegalAccessException when the field is not accessible, and the exception
    // is passed on to the caller.
    field.set(this, null);
  }

}
