/*
 * Sets up the check profile for this format package as a lazily created singleton. The constructor
 * passes the schema file to the base class, records version strings and attaches the shared
 * message catalogue. It then registers one handler per element path, a root handler for everything
 * else, the error and statistics lists and the cost-carrier master data. getInstance builds the
 * profile once, and unload clears a field given through reflection, such as the instance
 * reference.
 */
package de.pridatix.pruefmodul.generiert.EED20328220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile
{
  protected static XPMProfile instance = null;

  protected XPMProfile() throws XPMException
  {
    // das Schema an das Profile uebergeben und zum Pruefen markieren
    super(new Pruefdatei(0, "DMP_DiabetesMellitus2.xsd", null));

    // Version Formatbeschreibung
    m_sVersion = "EED203.28/22014/74/01";
    // m_sPaketVersion repeats the 3.28 part of m_sVersion, and m_sPackageName equals this file's
    // own package.
    m_sPaketVersion = "3.28";
    m_sPackageName = "de.pridatix.pruefmodul.generiert.EED20328220147401";

    // alle Meldungen
    m_Meldungen = XPMMeldungen.getInstance();
    
    // Handler fuer belegte Elemente
    add(new LeveloneHandler("/levelone"));
    // Read as a regular expression, [a-zA-Z0-9/_-]* matches any run of letters, digits, slashes,
    // underscores and hyphens, so /levelone/body/section/Beobachtung/Parameter fits the Parameter
    // handler at any nesting depth.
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

    // Handler fuer nicht belegte/vorkommende Elemente
    setRootEvent(new XPMEventHandler("/", this));

    // Listen
    add(XPMFehlerListe.getInstance());
    add(XPMStatistikListe.getInstance());

    // Einstellungen und Stammdaten
    MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
    add(XPMKTStamm.getInstance());
    
    // Namen der privaten Listen
    m_sStatistikListe = "StatistikListe";
  }

  public static XPMProfile getInstance() throws XPMException
  {
    // Builds the profile on first use, and because construction calls XPMMeldungen.getInstance,
    // the message catalogue exists no later than the first profile.
    if (null == instance)
      instance = new XPMProfile();
    return instance;
  }

  /**
   * For a static field such as instance, Field.set ignores its object argument, so passing that
   * field resets the shared profile and the next getInstance runs the constructor again; an
   * inaccessible field raises IllegalAccessException.
   */
  public void unload(Field field) throws IllegalAccessException
  {
    field.set(this, null);
  }
}
