package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Die Klasse XPMFehlerListe wird für die Erstellung des Fehler-Reports verwendet.
 */
public final class XPMFehlerListe extends AusgabeReport
{
   /**
    * Statische Instanz von XPMFehlerListe.
    */
   protected static XPMFehlerListe instance = null;

   //***************************************************************************
   /** 
    * Serialisierungs-Versionskennung.
    */
   static final long serialVersionUID = 207L;

   //***************************************************************************
   /**
    * Enthält den Datensatz.
    */
   private ReportData m_Datum;
   /**
    * Enthält die Daten für den Report.
    */
   private ArrayList<JRDataSource> m_Data;
   /**
    * Index.
    */
   private int m_nIndex = -1;
   /**
    * Anzahl Daten.
    */
   private int m_nLen = 0;

   //***************************************************************************
   /**
    * Konstruiert die FehlerListe.
    * @throws XPMException 
    */
   protected XPMFehlerListe() throws XPMException
   { super("FehlerListe", 1,0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eHKS\\Reports\\FehlerListe.xml"); }
   
   //***************************************************************************
   /**
    * Rückgabe der aktuellen XPMFehlerListe Instanz. Existiert noch keine,
    * wird sie erzeugt.
    * @return die aktuelle XPMFehlerListe Instanz.
    * @throws XPMException
    */
   public static XPMFehlerListe getInstance() throws XPMException
   { if (instance == null)
        instance = new XPMFehlerListe();
     // Created on first call and reused afterwards; setInstance can replace it. If the constructor
     // throws, instance stays null and the next call tries again.
     return instance;
   }
   
   //***************************************************************************
   /**
    * Setzen der Instanz und neuen ArrayList für die Daten erzeugen.
    * @throws XPMException 
    */
   public void setInstance() throws XPMException
   {  instance = this;
      // Records collected so far are dropped. Until this runs m_Data is null, so addData and
      // getDataSize need it first.
      m_Data = new ArrayList<JRDataSource>();
   }
   
   //***************************************************************************
   /**
    * Die Methode addData fügt den Reportdaten einen neuen Datensatz hinzu.
    * @param source Report-Objekt mit den Daten für die Spalten.
    * @throws XPMException 
    */
   protected void addData( JRDataSource source) throws XPMException
   {  m_Data.add(source); }
   

   //***************************************************************************
   /**
    * Die Methode addData fügt den Reportdaten einen neuen Datensatz hinzu,
    * sofern der Report gültig ist.
    * @param gruppe Spalte Class.
    * @param fehlerNr Spalte MeldungId.
    * @param meldung Spalte MeldungsText.
    */
   public void addData(Object gruppe, String fehlerNr, String meldung)
   {  if (m_bValid)
         m_Data.add(createReportData(gruppe, fehlerNr, meldung));
   }

   //***************************************************************************
   /**
    * Die Methode createReportData erzeugt die Datenquelle für den Report und
    * setzt den Lesezeiger zurück.
    * @return Das erzeugte ReportData-Objekt.
    */
   protected JRDataSource createReportData()
   {  return new ReportData(); }

   //***************************************************************************
   /**
    * Die Methode createReportData erzeugt einen Datensatz.
    * @param gruppe Spalte Class.
    * @param fehlerNr Spalte MeldungId.
    * @param meldung Spalte MeldungsText.
    * @return Das erzeugte ReportData-Objekt.
    */
   protected JRDataSource createReportData(Object gruppe, String fehlerNr, String meldung)
   {  return new ReportData(gruppe, fehlerNr, meldung); }

   //***************************************************************************
   /**
    * Schliesst den Report, leert die Daten und setzt Index und Anzahl zurück.
    */
   @Override
   public void close()
   {  super.close();
      // m_Data is still null if setInstance was never called.
      if( m_Data != null )
         m_Data.clear();
      m_nLen = 0;
      // -1 places the cursor before the first record: next increments first, so its first call
      // reads index 0.
      m_nIndex = -1;
   }

   //***************************************************************************
   /**
    * Rückgabe der Anzahl der Daten im Report.
    * @return Anzahl der Einträge in der Liste.
    */
   public int getDataSize()
   {  return m_Data.size(); }

   //***************************************************************************
   /**
    * Entfernt die Referenz auf die Instanz.
    * @param field das zu löschende Feld.
    */
   public void unload( Field field) throws IllegalAccessException
   {  field.set( this, null); }

   //***************************************************************************
   /**
    * Die Klasse ReportData enthält einen Datensatz des Fehler-Reports.
    */
   protected final class ReportData implements JRDataSource, Serializable
   {
      /** 
       * Serialisierungs-Versionskennung.
       */
      static final long serialVersionUID = 207L;
      /**
       * Gruppe.
       */
      private Object m_GRUPPE;
      /**
       * Fehlernummer.
       */
      private String m_FEHLER_NR;
      /**
       * Meldungstext.
       */
      private String m_MELDUNG;

      //************************************************************************
      /**
       * Konstruiert die Datenquelle und setzt den Lesezeiger zurück.
       */
      protected ReportData()
      {  XPMFehlerListe.this.m_nLen = XPMFehlerListe.this.m_Data.size();
         // The length is a snapshot, so records added after this source is created are not
         // visited. Cursor and length live in the outer list, so all ReportData objects share one
         // position and creating another source rewinds it. next casts every list element to
         // ReportData, so the list may only hold records from createReportData.
         XPMFehlerListe.this.m_nIndex = -1;
      }
      
      //************************************************************************
      /**
       * Konstruiert einen Datensatz mit Parameter.
       * @param gruppe Spalte Class.
       * @param fehlerNr Spalte MeldungId.
       * @param meldung Spalte MeldungsText.
       */
      protected ReportData(Object gruppe, String fehlerNr, String meldung)
      {  this.m_GRUPPE = gruppe;
         // The record constructor leaves the shared cursor and length unchanged.
         this.m_FEHLER_NR = fehlerNr;
         this.m_MELDUNG = meldung;
      }
      
      //************************************************************************
      /**
       * Wechselt zum nächsten Datensatz.
       * @return true, wenn ein weiterer Datensatz vorhanden ist, sonst false.
       */
      public boolean next() throws JRException
      {  if( ++XPMFehlerListe.this.m_nIndex < XPMFehlerListe.this.m_nLen )
         {  XPMFehlerListe.this.m_Datum = (XPMFehlerListe.ReportData) XPMFehlerListe.this.m_Data.get( XPMFehlerListe.this.m_nIndex);
            return true;
         }
         // Past the end the current record is cleared, so fields may only be read while next
         // returns true.
         XPMFehlerListe.this.m_Datum = null;
         return false;
      }

      //************************************************************************
      /**
       * Rückgabe des auf den aktuellen Index zeigenden Wertes des angeforderten Feldes.
       * @param field Das Field für das der Wert erfragt wird.
       * @return Der zum Feld gehörende Wert.
       */
      public Object getFieldValue(JRField field) throws JRException
      {  switch( field.getName().hashCode())
         {  case 2111010107: return XPMFehlerListe.this.m_Datum.m_GRUPPE.toString();
            // Every case reads the current record, and the group must be non-null because toString
            // is called on it.
            case -255101325:
               // Only formats 4 and 5 get markup; any other format falls through to the plain
               // value.
               switch( XPMFehlerListe.this.m_nFormat)
               {  case 4:
                  case 5:
                     // A number containing F* or A* anywhere, for example F*12, is wrapped in a
                     // style tag for bold Helvetica; JasperReports interprets the tag only where
                     // the text field uses styled markup.
                     if( XPMFehlerListe.this.m_Datum.m_FEHLER_NR.indexOf( "F*" ) != -1
                     ||  XPMFehlerListe.this.m_Datum.m_FEHLER_NR.indexOf( "A*" ) != -1 )
                        return "<style pdfFontName=\"Helvetica-Bold\">"+XPMFehlerListe.this.m_Datum.m_FEHLER_NR+"</style>";
               }
               // Also reached by formats 4 and 5 when neither marker is found.
               return XPMFehlerListe.this.m_Datum.m_FEHLER_NR; // MeldungsId
            case 1666015678: return XPMFehlerListe.this.m_Datum.m_MELDUNG;
            // Field names are compared by String hashCode, so a renamed report field lands here
            // and prints nothing.
            default:         return null;
         }
      }
   }
}
