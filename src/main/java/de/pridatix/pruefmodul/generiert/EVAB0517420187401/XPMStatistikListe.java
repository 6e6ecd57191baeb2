/*
 * Collects statistics rows and serves them to JasperReports as a JRDataSource. addData wraps each
 * row in a ReportData object and appends it to m_Data. A ReportData built without arguments acts
 * as the cursor: it takes a snapshot of the list size into the outer m_nLen, and next and
 * getFieldValue walk the list through the outer m_Datum. The cursor state lives in the outer
 * object, so all ReportData instances share it. setInstance must run before any addData call,
 * because only setInstance creates the list; close empties it and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * 
 * <p>
 * Title: Report
 * </p>
 * 
 * <p>
 * Description: XPM-Klasse mit Reportlogik für die Statistikausgabe.
 * </p>
 * 
 */

public final class XPMStatistikListe extends AusgabeReport { 
    protected static  XPMStatistikListe  instance  = null;
    static final long serialVersionUID =207L;
    /**
     * This is the row that getFieldValue reads. next sets it, and it is null before the first row
     * and after the last.
     */
    private  ReportData     m_Datum;
    private  ArrayList<JRDataSource> m_Data;
    /**
     * Starting at -1 lets the first next() move to index 0.
     */
    private  int                      m_nIndex = -1;
    private  int                      m_nLen  = 0;
    
    
 /**
  * Konstruktor des Reports
  * @throws XPMException 
  */
 protected XPMStatistikListe() throws XPMException
     {   
        // The report is registered under the name StatistikListe and backed by the given report
        // layout file.
        super("StatistikListe", 3 , 0,
                "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\Statistik.xml" /* Reportname */ );
     }
    
/**
 * Liefert die Singleton-Instanz.
 *
 * @return XPMStatistikListe
 * @throws XPMException
 */
public static XPMStatistikListe getInstance() throws XPMException  {
    if( instance  == null)
            instance = new XPMStatistikListe();
      return instance;
  }



/**
 * Methode zum setzen der Singleton-Instanz.
 * @throws XPMException
 */
public void setInstance() throws XPMException {
    
      instance = this;
      // Until this runs, m_Data is null, so addData and getDataSize would throw
      // NullPointerException.
      m_Data = new ArrayList<JRDataSource>();
  }

protected void addData( JRDataSource theData) throws XPMException {
  
      m_Data.add( theData); 
  }


  public void addData( Object theGruppe, String theFehlerNr, String   theAnzahl  , String   theFehlerText )  {
     // While the inherited m_bValid flag is false, rows are silently dropped.
     if (m_bValid)
      m_Data.add(createReportData(theGruppe, theFehlerNr, theAnzahl, theFehlerText)); 
  }
  


    protected  JRDataSource createReportData(){
        return new ReportData();
    }
    
    protected  JRDataSource createReportData( Object theGruppe, String theFehlerNr, String   theAnzahl  , String   theFehlerText ){
        return new ReportData(theGruppe , theFehlerNr, theAnzahl, theFehlerText);
    }
    
 public void close()
  {
      super.close();
      // The null check covers close being called before setInstance has created the list.
      if (m_Data != null) m_Data.clear();
      m_nLen = 0;
      m_nIndex = -1;
  }  
 
    public int getDataSize() {   
        return m_Data.size(); 
    }



/**
 * Implementation der unload-Methode.
 *
 * @param theField
 * @throws IllegalAccessException
 */
public  void unload( Field theField) throws  IllegalAccessException {
      theField.set( this, null);
  }


/**
 * Klasse zum liefern der Statistikdaten 
 *
 * Title: ReportData
 * 
 * @see    JRDataSource
 * @see    Serializable
 *
 */
   protected final class ReportData implements JRDataSource ,  Serializable {
    
    static final long serialVersionUID =207L;
    
     private Object   m_GRUPPE;
     private String   m_FEHLER_NR;
     private String   m_ANZAHL  ;
     private String   m_FEHLER_TEXT  ;
     
     
    protected ReportData(){

      // Rows added after this cursor is created are not visited. For example, with 3 rows m_nLen
      // is 3, and next() returns true for indices 0, 1 and 2 and false on the fourth call.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }
    
    protected ReportData(Object theGruppe, String theFehlerNr, String   theAnzahl  , String   theFehlerText ){

        m_GRUPPE  =  theGruppe;
        m_FEHLER_NR  =  theFehlerNr;
        m_ANZAHL  = theAnzahl;
        m_FEHLER_TEXT= theFehlerText;
     }
     
    public boolean next() throws JRException{
      if (++m_nIndex < m_nLen) {
        // Every list element must be a ReportData. Any other JRDataSource added through the
        // protected addData would fail here with ClassCastException.
        m_Datum = (ReportData)m_Data.get(m_nIndex);
        return true;
      }
      m_Datum = null;
      return false;
    }

    public Object getFieldValue(JRField jf) throws JRException{
      // The case labels must equal the field names in the report layout. Any other name yields
      // null.
      return switch (jf.getName()) {
      case "GRUPPE" -> m_Datum.m_GRUPPE;
      case "FEHLER_NR" -> m_Datum.m_FEHLER_NR;
      case "ANZAHL" -> m_Datum.m_ANZAHL;
      case "FEHLER_TEXT" -> m_Datum.m_FEHLER_TEXT;
      default -> null;
	};
    }
    
  }



}
