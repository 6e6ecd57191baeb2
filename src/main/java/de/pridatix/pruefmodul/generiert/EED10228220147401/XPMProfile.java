/*
 * Configures the check profile for one document type. The constructor names the XSD schema, sets
 * version and package strings, attaches the shared message registry, and registers one handler per
 * XML path. It then sets a root handler that receives this profile and adds the shared error list,
 * statistics list and cost-payer master data. getInstance builds the profile once, and unload can
 * clear a field by reflection so that it can be rebuilt.
 */
package de.pridatix.pruefmodul.generiert.EED10228220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

/** Singleton-Klasse für Eventhandler in generierter Form. */
public final class XPMProfile extends Profile
{
  /**
   * Same lazy singleton scheme as XPMMeldungen: filled by the first getInstance call and cleared
   * only through reflection, for example by unload.
   */
  protected static XPMProfile instance = null;


/**
 * Konstruktor (protected)
 * @throws XPMException
 */
  protected XPMProfile() throws XPMException
  {
  // The Pruefdatei names the XSD file that the documents of this profile are checked against.
  super(new Pruefdatei(0, "DMP_DiabetesMellitus1.xsd", null));

  m_sVersion = "EED102.28/22014/74/01";
  m_sPaketVersion = "2.28";
  m_sPackageName = "de.pridatix.pruefmodul.generiert.EED10228220147401";
  // Calling getInstance here also runs all the message registrations if they have not run yet.
  m_Meldungen = XPMMeldungen.getInstance();
// INPUT DATEN:
  add(new LeveloneHandler("/levelone"));
  // If these paths are read as regular expressions, the class [a-zA-Z0-9/_-]* includes the slash,
  // so /levelone/body/section/caption_cd matches at any nesting depth. The exact header paths
  // below match only their single location.
  add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
  
  add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
  
  add(new IdHandler("/levelone/clinical_document_header/id"));
  
  add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
  
  add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));

  add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
  
  // Each of the three id paths gets its own handler class, so an id under the provider and one
  // under the patient are handled differently even though the element name is the same.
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
  
  // The root handler is bound to path / and gets this profile, so it can reach the registered
  // handlers and settings.
  setRootEvent(new XPMEventHandler("/", this));  // Root-Element einrichten

  add(XPMFehlerListe.getInstance());
  add(XPMStatistikListe.getInstance());
  // Passes this profile's standard output to the process-wide MeldungPool singleton.
  MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
// Selbstaufbereitende Komponenten
  add(XPMKTStamm.getInstance());
// Statistikinformationen
  m_sStatistikListe = "StatistikListe";
  }  
  /** Liefert die Singleton-Instanz und legt sie bei Bedarf an. */
  public static XPMProfile getInstance() throws XPMException
  {
  if (null == instance) instance = new XPMProfile();
  return instance;
  }

/**
 * Setzt das angegebene Feld dieses Profils auf null.
 * @param field
 * @throws IllegalAccessException
 */
  public void unload(Field field) throws IllegalAccessException
  {
  // For a static field such as instance, Field.set ignores the target object and clears the
  // class-wide value, so the next getInstance call builds a new profile. Fields that are not
  // accessible raise IllegalAccessException.
  field.set(this, null);
  }
}
