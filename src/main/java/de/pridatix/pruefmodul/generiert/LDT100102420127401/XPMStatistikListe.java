package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Statistik.xml: Definitionsdatei für den Report Statistik
 *
 */
public final class XPMStatistikListe extends AusgabeReport
{
    protected static XPMStatistikListe instance = null;
    static final long serialVersionUID = 207L;
    private ReportData m_Datum;               // aktueller Datensatz
    private ArrayList<JRDataSource> m_Data;   // Feld für Zeilen
    private int m_nIndex = -1;
    private int m_nLen = 0;

    /**
     * Initialisiert den Report StatistikListe
     * @throws XPMException
     */
    protected XPMStatistikListe() throws XPMException
    {
        super("StatistikListe", 3, 0, "c:\\Projekte\\ITA.XPM\\Projekte\\LDT\\..\\Common\\Reports\\Statistik.xml");
    }

    /**
     * Gibt eine Referenz auf die Instanz des Reports zurück
     * @return Referenz auf die Instanz des Reports
     * @throws XPMException
     */
    public static XPMStatistikListe getInstance() throws XPMException
    {
        if (instance == null)
        {
            instance = new XPMStatistikListe();
        }

        return (instance);
    }
    
    /**
     * Setzt diese Instanz als aktuelle Instanz und legt die Zeilenliste neu an
     * @throws XPMException
     */
    @Override
    public void setInstance() throws XPMException
    {
        instance = this;
        // m_Data is created only here in this class, so addData and getDataSize need this call
        // first.
        m_Data = new ArrayList<>();
    }
    
    /**
     * Überschriebene Methode; nimmt die Daten an Adapter entgegen, interne Methode
     * @param ds - Daten für eine Report-Zeile
     * @throws XPMException
     */
    @Override
    protected void addData(JRDataSource ds) throws XPMException
    {
        m_Data.add(ds);
    }
    
    /**
     * Nimmt die Daten für eine Report-Zeile entgegen, falls der Report gültig ist
     * @param gruppe Gruppe
     * @param fehlerNr Fehlernummer
     * @param anzahl Anzahl
     * @param fehlerText Fehlertext
     */
    public void addData(Object gruppe, String fehlerNr, String anzahl, String fehlerText)
    {
        // Rows are dropped without notice while the report is not valid.
        if (m_bValid)
        {
            m_Data.add(createReportData(gruppe, fehlerNr, anzahl, fehlerText));
        }
    }

    /**
     * Statistik-spezifische Report-Daten
     * @return JDataSource
     */
    @Override
    protected JRDataSource createReportData()
    {
        return new ReportData();
    }

    /**
     * ReportData für eine Zeile
     * @param gruppe Gruppe
     * @param fehlerNr Fehlernummer
     * @param anzahl Anzahl
     * @param fehlerText Fehlertext
     * @return JDataSource
     */
    @Override
    protected JRDataSource createReportData(Object gruppe, String fehlerNr, String anzahl, String fehlerText)
    {
        return new ReportData(gruppe, fehlerNr, anzahl, fehlerText);
    }
    
    @Override
    public void close()
    {
        super.close();

        // The null check covers a close before setInstance; resetting the count and index lets a
        // later data source start again at row 0.
        if (m_Data != null)
        {
	        m_Data.clear();
        }

        m_nLen = 0;
        m_nIndex = -1;
    }
    
    @Override
    public int getDataSize()
    {
        return (m_Data.size());
    }

    /**
     * Wird gebraucht für Reflexion und Speicherfreigabe
     */
    @Override
    public void unload(Field f) throws IllegalAccessException
    {
        // Clears the given field on this instance so the report data can be freed.
        f.set(this, null);
    }
    
    /**
     * Die eigentlichen Reportdaten
     *
     */
    protected final class ReportData implements JRDataSource, Serializable
    {
        static final long serialVersionUID = 207L;
        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_ANZAHL;
        private String m_FEHLER_TEXT;

        /**
         * Pseudo-Konstruktor; setzt die Iteration über die Zeilen zurück
         */
        protected ReportData()
        {
            // The row count is taken at creation; rows added afterwards are not iterated. Index
            // and count live in the outer report, so only one iteration runs at a time.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        /**
         * Konstruktor für ein Datenobjekt
         * @param gruppe Gruppe
         * @param fehlerNr Fehlernummer
         * @param anzahl Anzahl
         * @param fehlerText Fehlertext
         */
        protected ReportData(Object gruppe, String fehlerNr, String anzahl, String fehlerText)
        {
            m_GRUPPE = gruppe;
            m_FEHLER_NR = fehlerNr;
            m_ANZAHL = anzahl;
            m_FEHLER_TEXT = fehlerText;
        }

        /**
         * Geht zur nächsten Report-Zeile, interne Methode
         * @see net.sf.jasperreports.engine.JRDataSource#next()
         */
        @Override
        public boolean next() throws JRException
        {
            // m_nIndex starts at -1, so the first call reads row 0; with three rows, calls return
            // true for indices 0, 1 and 2, and false on the fourth.
            if (++m_nIndex < m_nLen)
            {
                // Every entry in m_Data must be a ReportData, or this cast fails.
                m_Datum = (ReportData) m_Data.get(m_nIndex);
                return true;
            }

            m_Datum = null;
            return false;
        }

        /**
         * Returns the value of a specified field from the current report record, interne Methode
         * @see net.sf.jasperreports.engine.JRDataSource#getFieldValue(JRField)
         * @param field - the field
         * @return Object - Der Feldwert
         */
        @Override
        public Object getFieldValue(JRField field) throws JRException
        {
            Object obj;

            // Dispatches on String.hashCode() of the field name, so each case constant must equal
            // the hash of its name; a renamed report field needs a new constant, and any name
            // without a case yields null. Valid only after next() has returned true, since m_Datum
            // is null before that and after the end.
            switch (field.getName().hashCode())
            {
                case 2111010107:   // GRUPPE
                     obj = m_Datum.m_GRUPPE;
                     break;
                case -255101325:   // FEHLER_NR
                     obj = m_Datum.m_FEHLER_NR;
                     break;
                case 1935675416:   // ANZAHL
                     obj = m_Datum.m_ANZAHL;
                     break;
                case -339068388:   // FEHLER_TEXT
                     obj = m_Datum.m_FEHLER_TEXT;
                     break;
                default:
                     obj = null;
            }

            return obj;
        }
    }
}
