/*
 * Collects rows of grouped error statistics (group, error number, count, error text) and supplies
 * them to a JasperReports fill as a data source. Rows are stored as ReportData objects in m_Data.
 * A ReportData built with the no-argument constructor acts as the cursor: it captures the row
 * count and resets the index kept in the outer instance. next() then advances that shared index
 * and points m_Datum at the current row, and getFieldValue reads from m_Datum. setInstance must
 * run before rows are added, because it creates the list.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport {

    /**
     * Shared instance: getInstance creates it lazily, and setInstance replaces it with the caller.
     */
    protected static XPMStatistikListe instance = null;

    static final long serialVersionUID = 207;

    private ReportData m_Datum;
    private ArrayList<JRDataSource> m_Data;
    /**
     * Cursor position shared by every ReportData. A value of -1 means before the first row, so the
     * first next() moves to row 0.
     */
    private int m_nIndex = -1;
    /**
     * Row count captured when the cursor ReportData is created, so rows added after that are not
     * visited.
     */
    private int m_nLen = 0;

    protected XPMStatistikListe() throws XPMException {
        super("StatistikListe", 3, 0,"C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\Statistik.xml");
    }

    public static XPMStatistikListe getInstance() throws XPMException {
        if (instance == null) instance = new XPMStatistikListe();
        return instance;
    }

    public void setInstance() throws XPMException {
        instance = this;
        m_Data = new ArrayList<>();
    }

    protected void addData(JRDataSource data) throws XPMException {
        m_Data.add(data);
    }

    public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
        // Rows are recorded only while the inherited m_bValid flag is set; otherwise the call does
        // nothing.
        if (m_bValid) {
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
        }
    }

    protected JRDataSource createReportData() {
        return new ReportData();
    }

    protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
        return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
    }

    @Override
    public void close() {
        super.close();

        // Clearing the rows and resetting the length and index lets the same instance be filled
        // again for another report.
        if (m_Data != null) m_Data.clear();
        m_nLen = 0;
        m_nIndex = -1;
    }

    public int getDataSize() {
        return m_Data.size();
    }

    public void unload(Field FLD) throws IllegalAccessException {
        FLD.set(this, null);
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // ReportData
    //

    protected final class ReportData implements JRDataSource, Serializable {

        static final long serialVersionUID = 207;

        // Data
        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_ANZAHL;
        private String m_FEHLER_TEXT;

        protected ReportData() {
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
            m_GRUPPE = GRUPPE;
            m_FEHLER_NR = FEHLER_NR;
            m_ANZAHL = ANZAHL;
            m_FEHLER_TEXT = FEHLER_TEXT;
        }

        @Override
        public boolean next() throws JRException {
            // Example: with three rows, m_nIndex takes the values 0, 1 and 2 and returns true each
            // time. It then becomes 3, which returns false and sets m_Datum to null.
            if (++m_nIndex < m_nLen) {
                // The cast succeeds only for entries that are ReportData objects, such as those
                // built by createReportData.
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            }
            else {
                m_Datum = null;
                return false;
            }
        }

        @Override
        public Object getFieldValue(JRField FLD) throws JRException {
            // Fields are matched by the hash code of their name only
            switch (FLD.getName().hashCode()) {
                case -339068388:  return m_Datum.m_FEHLER_TEXT;  // "FEHLER_TEXT"
                case -255101325:  return m_Datum.m_FEHLER_NR;    // "FEHLER_NR"
                case 1935675416:  return m_Datum.m_ANZAHL;       // "ANZAHL"
                case 2111010107:  return m_Datum.m_GRUPPE;       // "GRUPPE"
            }

            return null;
        }
    }
}
