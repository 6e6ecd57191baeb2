/*
 * Builds the single check profile for the HKS package. The constructor ties the schema file
 * eHKS_D.xsd to the version fields and the shared message catalogue. It then registers handlers
 * keyed by XML path, a root handler, the two report singletons and four master-data table
 * singletons. getInstance creates the profile once, and unload clears a given field on it through
 * reflection.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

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
 * Das Profile enthält alle Events des Pakets HKS.
 */
public final class XPMProfile extends Profile
{
   /**
    * Statische Instanz von XPMProfile.
    */
   protected static XPMProfile instance = null;
   
 //****************************************************************************
   /**
    * Konstruiert das Profile.
    */
   protected XPMProfile() throws XPMException
   {  super( new Pruefdatei( 0, "eHKS_D.xsd", null ));
      // This string contains 02.22, which matches m_sPaketVersion on the next line, and
      // m_sPackageName repeats this class's own package.
      m_sVersion = "HKSD02.22/32018/74/01";
      m_sPaketVersion = "2.22";
      m_sPackageName = "de.pridatix.pruefmodul.generiert.HKSD0222320187401";
      // Uses the shared message catalogue singleton; if it does not exist yet, this call builds
      // and fills it.
      m_Meldungen = XPMMeldungen.getInstance();
 
      // (XML->Regel)-Eventzuordnungen
      add( new LeveloneHandler( "/levelone"));
      // The bracket part is a character class of letters, digits, slash, underscore and hyphen
      // followed by *, so the path can span any run of steps between /levelone and caption_cd. The
      // Beobachtung handlers below use the same form.
      add( new Caption_cdHandler( "/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
      add( new Clinical_document_headerHandler( "/levelone/clinical_document_header"));
      add( new IdHandler( "/levelone/clinical_document_header/id"));
      add( new Document_type_cdHandler( "/levelone/clinical_document_header/document_type_cd"));
      add( new Service_tmrHandler( "/levelone/clinical_document_header/service_tmr"));
      add( new Origination_dttmHandler( "/levelone/clinical_document_header/origination_dttm"));
      add( new IdHandler2( "/levelone/clinical_document_header/provider/person/id"));
      add( new IdHandler3( "/levelone/clinical_document_header/patient/person/id"));
      add( new Birth_dttmHandler( "/levelone/clinical_document_header/patient/birth_dttm"));
      add( new Administrative_gender_cdHandler( "/levelone/clinical_document_header/patient/administrative_gender_cd"));
      add( new BeobachtungHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
      add( new ParameterHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
      add( new ErgebnistextHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
      add( new ErgebniswertHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
      add( new GesetzlicheKrankenversicherungHandler( "/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
      // The root handler for "/" is set apart from the path handlers and gets this profile as its
      // second argument.
      setRootEvent( new XPMEventHandler( "/", this));
      
      // Reportklassen
      add( XPMFehlerListe.getInstance());
      // The statistics report is added after the error list, and m_sStatistikListe at the end
      // names it "StatistikListe".
      add( XPMStatistikListe.getInstance());
      // This runs only after both report singletons have been added.
      MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe());
      
      // Tabellen
      add( XPMKTStamm.getInstance());
      add( XPMDMPTabelle.getInstance());
      add( XPMPersonenGruppeTabelle.getInstance());
      add( XPMWOPTabelle.getInstance());
      
      m_sStatistikListe = "StatistikListe";
   }

   //***************************************************************************
   /**
    * Rückgabe der aktuellen XPMProfil Instanz. Existiert noch keine,
    * wird sie erzeugt.
    * @return die aktuelle XPMProfil Instanz.
    * @throws XPMException
    */
   public static XPMProfile getInstance() throws XPMException
   {  if( null == instance) 
         instance = new XPMProfile();
      // The first call runs the whole constructor, which also creates the message catalogue,
      // report and table singletons if none exist yet.
      return instance;
   }
   
  //***************************************************************************
   /**
    * Entfernt die Referenz auf die Instanz.
    * @param field das zu löschende Feld.
    */
   public void unload( Field field) throws IllegalAccessException
   {  field.set( this, null); }
}
