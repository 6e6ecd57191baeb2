/*
 * Collects the rows of the error report and serves them to JasperReports as a singleton list. Rows
 * of group, error number and message are stored as ReportData objects in m_Data. A ReportData
 * built with the no-argument constructor serves as the data source that walks those rows.
 * setInstance must run before rows are added, since only it creates m_Data, and close clears the
 * rows and rewinds the cursor. The cursor and current-row fields belong to the outer list, so all
 * ReportData objects of one list share one iteration state.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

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
    // Globale Variable
    protected static XPMFehlerListe instance = null;
    
    // Globale static Variable
    static final long serialVersionUID = 207;
    
    // Globale Variable
    private ArrayList<JRDataSource> m_Data;
    
    /**
     * Cursor position, -1 before the first next call; next advances it for whichever ReportData
     * drives the iteration.
     */
    private int m_nIndex = -1;
    
    /**
     * Row count taken when the iterating ReportData is created; rows added after that are not
     * visited.
     */
    private int m_nLen = 0;
    
    // Der aktuelle Record im Report
    private ReportData m_Datum;
    
    /**
     * Konstruktor
     */
    protected XPMFehlerListe() throws XPMException
    {
        super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM1\\..\\Common\\Reports\\DMP_FehlerListe.xml");
    }
    
    /**
     * Singelton
     * 
     * @return XPMFehlerListe
     * @throws XPMException 
     */
    public static XPMFehlerListe getInstance() throws XPMException
    {
        // Creates the list on the first request; later calls return the stored object until
        // setInstance replaces it.
        if (instance == null) {
            instance = new XPMFehlerListe();
        }
        return instance;
    }
    
    /**
     * Setzt diese Instanz als Singleton und legt die Datenliste neu an.
     */
    public void setInstance() throws XPMException
    {
        // Recreating m_Data discards any rows collected so far.
        instance = (XPMFehlerListe)this;
        
        m_Data = new ArrayList<JRDataSource>();
    }

    /**
     * Fügt dem Reportlayout eines Datenzeile hinzu.
     */
    protected void addData(JRDataSource source) throws XPMException
    {
        m_Data.add(source);
    }

    /**
     * Fügt der ReportDatenquelle eine neue Zeile hinzu.
     */
    public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
    {
        // While m_bValid is false, rows are dropped without any message.
        if (m_bValid)
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
    }
    
    /**
     * Für Autoinitialisierung ohne Parameter
     */
    protected JRDataSource createReportData()
    {
        return new ReportData();
    }

    /**
     * Ort für Datenausgabe
     */
    protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
    {
        return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
    }
    
    /**
     * Schliessen.(Datenausgabe)
     */
    @Override
    public void close()
    {
        super.close();
        
        // m_Data is still null if setInstance never ran, so it is checked before clearing.
        if (m_Data != null)
            m_Data.clear();
        
        m_nLen = 0;
        
        m_nIndex = -1;
    }
    
    public int getDataSize() {
        return m_Data.size();
    }
    
    public void unload(Field field) throws IllegalAccessException
    {
        // Sets the given reflected field of this object to null; field.set throws if the field is
        // not accessible or does not belong to this object's class.
        field.set(this, null);
    }
    
    // DatenAufrbereitung für den Ausdruck
    protected final class ReportData implements JRDataSource, Serializable
    {
        // Globale static Variable
        static final long serialVersionUID = 207;
        
        // Globale Variable
        private Object m_GRUPPE;
        
        private String m_FEHLER_NR;
        
        private String m_MELDUNG;
        
        protected ReportData()
        {
            // Rewinds the shared cursor and records the current row count, which makes this object
            // the iterator over all rows.
            m_nLen = m_Data.size();
            
            m_nIndex = -1;
        }
        
        protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
        {
            m_GRUPPE = GRUPPE;
            
            m_FEHLER_NR = FEHLER_NR;
            
            m_MELDUNG = MELDUNG;
        }
        
        public boolean next() throws JRException
        {
            // The pre-increment moves the cursor from -1 to 0 on the first call; with 3 rows next
            // returns true for indexes 0, 1 and 2, then false and clears m_Datum.
            if (++m_nIndex < m_nLen) {
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            }
            
            m_Datum = null;
            return false;
        }
        
        public Object getFieldValue(JRField jrField) throws JRException
        {
            // The field name is matched by hash code, and an unrecognised name returns null.
            switch (jrField.getName().hashCode()) {
                case 2111010107: // GRUPPE
                    return m_Datum.m_GRUPPE.toString();
                case 1666015678: // MELDUNG
                    return m_Datum.m_MELDUNG;
                case -255101325: // FEHLER_NR
                    switch (m_nFormat) {
                        case 4:
                        case 5:
                            // For formats 4 and 5, an error number containing "F*" or "A*" is
                            // wrapped in a bold-font style tag; otherwise execution falls through
                            // to the plain value.
                            if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
                                return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
                        default:
                            return m_Datum.m_FEHLER_NR;
                    }
            }
            
            return null;
        }
    }
}
