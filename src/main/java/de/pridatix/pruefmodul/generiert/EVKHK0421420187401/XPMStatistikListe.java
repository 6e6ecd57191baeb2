package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

//
// Anmerkung: Die Klasse ist als Singleton realisiert
//
public final class XPMStatistikListe extends AusgabeReport
{

    /**
     * Konstruktor
     *
     * @throws XPMException
     */
    protected XPMStatistikListe() throws XPMException
    {
        // "StatistikListe" is the name the profile stores in m_sStatistikListe.
        super( "StatistikListe", 3, 0,
               "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\Statistik.xml" );

    }// XPMStatistikliste


    // Instanz erzeugen bzw. vorhandene liefern
    protected static XPMStatistikListe instance = null;

    public static XPMStatistikListe getInstance() throws XPMException
    {
        if( instance == null )
            instance = new XPMStatistikListe();
        return instance;
    }// getInstance


    /**
     * setzt diese Instanz als Singleton und legt eine neue, leere
     * Datenliste an
     *
     * @throws XPMException
     */
    public void setInstance() throws XPMException
    {
        // Replaces the shared instance with this object and starts an empty row list; m_Data
        // exists only after this call.
        instance = this;
        m_Data = new ArrayList<JRDataSource>();

    }// setinstance


    /**
     * fügt ein Datenobjekt in die Liste ein
     */
    protected void addData( JRDataSource data ) throws XPMException
    {
        m_Data.add( data );

    }// addData


    /**
     * fügt ein aus den Werten erzeugtes Datenobjekt in die Liste ein,
     * sofern der Report gültig ist
     */
    public void addData(Object Gruppe, String FehlerNr, String Anzahl, String FehlerText)
    {
        // While the report is not valid, rows are dropped without notice.
        if( m_bValid )
        {
            m_Data.add( createReportData(Gruppe, FehlerNr, Anzahl, FehlerText) );
        }
    }// addData


    /**
     * erzeugt ein neues Datenobjekt und setzt den Lesezeiger zurück
     */
    protected JRDataSource createReportData()
    {
        // The reader takes the list size at this moment; rows added later are not returned by it.
        return new ReportData();
    }// createReportData


    /**
     * erzeugt ein neues Datenobjekt aus den übergebenen Werten
     */
    protected JRDataSource createReportData(Object Gruppe, String FehlerNr, String Anzahl, String FehlerText)
    {
        return new ReportData(Gruppe, FehlerNr, Anzahl, FehlerText);
    }// createReportData


    public void close()
    {
        super.close();
        // The list may still be null if setInstance never ran.
        if (m_Data != null)
            m_Data.clear();
        m_nLen = 0;
        m_nIndex = -1;
    }//close
    
    
    public int getDataSize()
    {
        return m_Data.size();
    }// getDataSize


    public void unload( Field fld ) throws IllegalAccessException
    {
        fld.set( this, null );
    }// unload



    /**
     *  interne Klassen
     */
    final protected class ReportData implements JRDataSource, Serializable
    {
        protected ReportData()
        {
            // Length and read index are fields of the outer object, so every reader shares them
            // and a new reader resets the position for all.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }// ReportData


        /**
         * A row object only carries values and leaves the read position alone.
         */
        protected ReportData(Object Gruppe, String FehlerNr, String Anzahl, String FehlerText)
        {
            m_GRUPPE = Gruppe;
            m_FEHLER_NR = FehlerNr;
            m_ANZAHL = Anzahl;
            m_FEHLER_TEXT = FehlerText;
        }// ReportData


        public boolean next() throws JRException
        {
            // The index starts at -1, so the first call reads entry 0; with 3 rows next returns
            // true three times, then false, and the current row is cleared.
            m_nIndex++;
            if( m_nIndex < m_nLen )
            {
                // Every list entry must be a ReportData; another JRDataSource added through
                // addData(JRDataSource) throws ClassCastException here.
                m_Datum = (ReportData)m_Data.get( m_nIndex );
                return true;
            }
            m_Datum = null;
            return false;
        }// next


        public Object getFieldValue(JRField field) throws JRException 
        {
            // Cases are String.hashCode values of the field names in the comments; renaming a
            // field means replacing its constant. A successful next() must come first, or m_Datum
            // is null.
            switch( field.getName().hashCode() )
            {
            case 2111010107:     // GRUPPE
                return m_Datum.m_GRUPPE;
            case -255101325:     // FEHLER_NR
                return m_Datum.m_FEHLER_NR;
            case 1935675416:     // ANZAHL
                return m_Datum.m_ANZAHL;
            case -339068388:     // FEHLER_TEXT
                return m_Datum.m_FEHLER_TEXT;
            default:
                return null;
            }//switch
        
        }// getFieldValue


        private Object        m_GRUPPE;
        private String        m_FEHLER_NR;
        private String        m_ANZAHL;
        private String        m_FEHLER_TEXT;
        final static long     serialVersionUID = 207L;
    }// internal class ReportData


    private ReportData   m_Datum;
    private ArrayList<JRDataSource> m_Data;
    private int          m_nIndex = -1,
                         m_nLen = 0;
    static final long    serialVersionUID = 207L;

}// Class XPMStatistikliste
