package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe extends AusgabeReport
{
   protected static XPMFehlerListe instance = null;
   
   static final long serialVersionUID = 207L;

   // aktuell gelesene Datenzeile
   private ReportData m_Datum;
   // die im Verlauf der Pruefungen aufgelaufenen Meldungen
   private ArrayList<JRDataSource> m_Data;
   private int m_nIndex = -1;
   private int m_nLen = 0;

   protected XPMFehlerListe() throws XPMException
   {
      super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\DMP_FehlerListe.xml");
   }// Konstruktor

   public static XPMFehlerListe getInstance() throws XPMException
   {
      
      // Creating the instance does not create the row list. m_Data exists only after setInstance,
      // so adding rows before that fails.
      if (instance == null)
         instance = new XPMFehlerListe();

      return instance;
      
   }// getInstance()

   public void setInstance() throws XPMException
   {    
      instance = this;

      // haelt die Daten, die im Verlauf der Pruefungen als Meldungen aufgelaufen sind ...
      m_Data = new ArrayList<JRDataSource>();

   }// setInstance()

   protected void addData(JRDataSource d) throws XPMException
   {
      m_Data.add(d);
               
   }// addData()

   public void addData(Object oGroup, String sNummer, String sMeldung)
   {
      // Rows are recorded only while the report is valid. The protected addData adds without this
      // condition.
      if (true == m_bValid)
         m_Data.add(createReportData(oGroup, sNummer, sMeldung));
            
   }// addData(Object oGroup, String sNummer, String sMeldung)

   protected JRDataSource createReportData()
   {
      return new ReportData();
      
   }// createReportData()
      
   protected JRDataSource createReportData(Object oGroup, String sNummer, String sMeldung)
   {
      return new ReportData(oGroup, sNummer, sMeldung);
      
   }// createReportData(Object oGroup, String sNummer, String sMeldung)
   
   @Override
   public void close()
   {
      // Aufruf der Basismethode:
      super.close();

      // The null check allows close() on an instance whose setInstance was never called.
      if (null != m_Data)
         m_Data.clear();
         
      m_nLen = 0;
      m_nIndex = -1;

   }// close()

   public int getDataSize()
   {
      // Ermittelt die Anzahl der gefuellten Datenzeilen im Report
      return m_Data.size();

   }// getDataSize()

   // setzt das uebergebene Feld dieser Instanz auf null
   public void unload(Field field) throws IllegalAccessException 
   {
      // field must not be final, and an instance field must belong to this class; otherwise
      // reflection refuses the write.
      field.set(this, null);

   }// unload()

   // eine Zeile des Reports
   protected final class ReportData implements JRDataSource, Serializable
   {
      static final long serialVersionUID = 207L;

      // Variablen, auf deren Wert JasperReport Zugriff hat
      private Object m_GRUPPE;      
      private String m_FEHLER_NR;
      private String m_MELDUNG;
     
      // Konstruktor fuer die Datenquelle
      protected ReportData()
      {
         // The no-argument instance is the data source handed to the report. It resets the shared
         // cursor and takes a snapshot of the row count, so rows added after it is created are not
         // iterated.
         m_nLen = m_Data.size();
         m_nIndex = -1;

      }// ReportData()
           
      // Konstruktor fuer jeden Query-Satz (=Zeile im Report)
      protected ReportData(Object oGroup, String sNummer, String sMeldung)
      {
         m_GRUPPE = oGroup;
         m_FEHLER_NR = sNummer;
         m_MELDUNG = sMeldung;

      }// ReportData(Object oGroup, String sNummer, String sMeldung)

      // Navigationsmethode
      public boolean next() throws JRException
      {
         // The cursor and current row live in the outer list, not in this row object.
         // getFieldValue reads m_Datum, so it is only valid after next() has returned true.
         if (++m_nIndex < m_nLen)
         {
            m_Datum = (ReportData) m_Data.get(m_nIndex);
            return true;
         }
         
         m_Datum = null;
         return false;
         
      }// next()

      // Die Felder werden ueber den Hashcode ihres Namens unterschieden
      public Object getFieldValue(JRField jrf) throws JRException
      {
    	  // Case labels are String.hashCode() values of the report field names. Renaming a field
    	  // in the report layout means recomputing its label here; a name with no matching label
    	  // yields null.
    	  switch (jrf.getName().hashCode() ) {
          case 1666015678:
        	  return m_Datum.m_MELDUNG;
 
          case -255101325:
        	  switch (m_nFormat) {
                  case 4:
                  case 5:
                      // Only formats 4 and 5 wrap numbers containing "F*" or "A*" in bold style
                      // markup. Every other case falls through to the plain number below.
                      if ( m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1 ) {
                        return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
                      }
               default:
                  break;
              }  
        	  return m_Datum.m_FEHLER_NR;
        	  
          case 2111010107:
        	  return m_Datum.m_GRUPPE.toString();
        	  
           default:
        	   return null;
          }
         
      }// getFieldValue()

   }// class ReportData

}// class XPMFehlerListe
