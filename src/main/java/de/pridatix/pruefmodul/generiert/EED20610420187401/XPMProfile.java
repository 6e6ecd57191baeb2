package de.pridatix.pruefmodul.generiert.EED20610420187401;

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
 * Diese Profilklasse passt das Prüfmodul an die Prüfdatei DMP_DiabetesMellitus2.xsd an
 * und enthält folgende Anpassungen:
 *   - Standardausgabeziele
 *   - Meldungen-Klasse
 *   - EventHandler, Report-Klassen
 *   - Stammdatentabellen
 **************************************************************************************
 * This Profil-Class adapts the modulcheck to DMP_DiabetesMellitus2.xsd
 * and contains following adaptions:
 *   - default report targets
 *   - XPMMeldungen
 *   - EventHandler, Report-Classes
 *   - staticdata tables
 **************************************************************************************
 */
public final class XPMProfile extends Profile {

  /**
   * Profil mit Meldungen, EventHandlern, Reports und Stammdaten aufbauen
   * build profile with messages, eventhandlers, reports and static data
   */
  protected XPMProfile() throws XPMException {
    // Pruefdatei names the schema this profile checks against; the other two arguments are passed
    // as given.
    super(new Pruefdatei(0, "DMP_DiabetesMellitus2.xsd", null));

    m_sVersion = "EED206.10/42018/74/01";
    m_sPaketVersion = "6.10";
    m_sPackageName = "de.pridatix.pruefmodul.generiert.EED20610420187401";
    m_Meldungen = XPMMeldungen.getInstance();

    add(new LeveloneHandler("/levelone"));
     // Read as a regular expression, the bracket class includes '/', so it spans any depth of
     // elements between levelone and caption_cd. The same holds for the Beobachtung patterns
     // below.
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

    // XPM-EventHandler als Basis
    // XPM-eventhandler on base
    setRootEvent(new XPMEventHandler("/", this));

    add(XPMFehlerListe.getInstance());

    add(XPMStatistikListe.getInstance());
    // This runs after both report lists are added, so the pool receives the standard output as it
    // stands with them registered.
    MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
    
    // Stammdaten und Tabellen vorladen
    // preload static data and tables
    add(XPMKTStamm.getInstance());
    add(XPMDMPTabelle.getInstance());
    add(XPMPersonenGruppeTabelle.getInstance());
    add(XPMWOPTabelle.getInstance());

    // This must equal the report name passed in the XPMStatistikListe constructor,
    // "StatistikListe".
    m_sStatistikListe = "StatistikListe";
  }

  /**
   * Zugriff auf dieses Singleton
   * Singleton access
   */
  public static XPMProfile getInstance() throws XPMException {
    // The instance is built on the first call and reused afterwards, so the registrations in the
    // constructor happen once.
    if (null == instance)
      instance = new XPMProfile();
    return instance;
  }

  /**
   * Clears the given field on this instance by reflection. For a static field the target object is
   * ignored.
   */
  public void unload(Field field) throws IllegalAccessException {
    field.set(this, null);
  }

  protected static XPMProfile instance = null;
}
