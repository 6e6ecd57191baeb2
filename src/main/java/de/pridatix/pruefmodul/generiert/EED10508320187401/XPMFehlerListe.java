/*
 * Singleton list of error rows (group, error number, message) that feeds JasperReports through the
 * inner ReportData class. setInstance replaces the singleton and creates the row list, and the
 * constructor does not create it, so setInstance must run before any addData or getDataSize. Rows
 * are stored as value-holding ReportData objects. A separate ReportData made by the no-argument
 * constructor acts as the cursor, stepping through the list by way of the outer m_nIndex and
 * m_Datum. close empties the rows and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe extends AusgabeReport  {

    protected static XPMFehlerListe instance = null;

    static final long serialVersionUID = 207L;

    /**
     * Stays null until setInstance, which also discards rows from any earlier list.
     */
    private ArrayList<JRDataSource> m_Data;
    /**
     * The cursor state sits in the outer list, so every ReportData shares it and only one pass
     * over the rows can run at a time.
     */
    private int m_nIndex = -1;
    private int m_nLen = 0;

    /**
     * Row currently under the cursor; null before the first next() and after the last row.
     */
    private ReportData m_Datum;

    protected XPMFehlerListe() throws XPMException {
        super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM1\\..\\Common\\Reports\\DMP_FehlerListe.xml");
    }

    public static XPMFehlerListe getInstance() throws XPMException {
        if (instance == null) {
            instance = new XPMFehlerListe();
        }
        return (instance);
    }
    
    public void setInstance() throws XPMException {
        instance = this;
        m_Data = new ArrayList<JRDataSource>();

    }

    protected void addData(JRDataSource data) throws XPMException{
        m_Data.add(data);
    }

    /**
     * Rows are dropped without notice while the inherited m_bValid is false.
     */
    public void addData(Object gruppe, String fehlerNr, String meldung){
        if (m_bValid) {
            m_Data.add(createReportData(gruppe,fehlerNr,meldung));
        }
    }

    protected JRDataSource createReportData() {
        return new ReportData();
    }

    protected JRDataSource createReportData(Object gruppe, String fehlerNr, String meldung) {
        return new ReportData(gruppe,fehlerNr,meldung);
    }

    /**
     * Resets the cursor as well as the rows, so a cursor made before close finds nothing more.
     */
    public void close() {
        super.close();
        if (m_Data != null) {
            m_Data.clear();
        }
        m_nIndex = -1;
        m_nLen = 0;
    }

    public int getDataSize() {
       return(m_Data.size());   
    }



    public void unload(Field field) throws IllegalAccessException{
        field.set(this,null);
    }

    protected final class ReportData
    implements JRDataSource, Serializable
    {

        static final long serialVersionUID = 207L;


        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_MELDUNG;


        /**
         * Fixes the row count at creation time; rows added afterwards are not visited by this
         * cursor.
         */
        protected ReportData() {

            m_nLen = m_Data.size();
            m_nIndex = -1;

        }
        protected ReportData(Object GRUPPE,String FEHLER_NR,String MELDUNG  ) {

            m_GRUPPE = GRUPPE;
            m_FEHLER_NR = FEHLER_NR;
            m_MELDUNG = MELDUNG;
        }

        /**
         * Advances the shared index; past the end it clears m_Datum and returns false.
         */
        public boolean next() throws JRException {
            m_nIndex++;
            if (m_nIndex < m_nLen) {
                m_Datum = (ReportData)m_Data.get(m_nIndex);
                return true;
            } else {
                m_Datum = null;
                return false;
            }
        }

        // Report fields are matched by the hash code of their name.
        public Object getFieldValue(JRField jrField) throws JRException {
            Object value = null;
            String s = null;

            // Names that match no case fall through to default and give null.
            switch (jrField.getName().hashCode()) {
                case 2111010107:        
                    value = m_Datum.m_GRUPPE.toString();
                    break;

                case -255101325:        
                    s = m_Datum.m_FEHLER_NR;
                    // Only for the inherited formats 4 and 5 is a number containing "F*" or "A*"
                    // wrapped in a bold Helvetica style tag; all other numbers are passed through
                    // unchanged.
                    switch (m_nFormat) {
                      case 4:
                      case 5:
                        if (    (s.indexOf("F*") != -1)
                             || (s.indexOf("A*") != -1)) {
                          s = "<style pdfFontName=\"Helvetica-Bold\">" +s+"</style>";
                        }
                    }
                    value = s;
                    break;

                case 1666015678:        
                    value = m_Datum.m_MELDUNG;
                    break;

                default:
            }

            return value;
        }

    }

}
