/*
 * A singleton report data source that collects error rows for a report. Each ReportData is both a
 * stored row and, when built without arguments, a cursor over the collected rows. The cursor state
 * (m_nIndex, m_nLen, m_Datum) lives in the outer list, so all ReportData objects share one
 * position, and close clears the rows and resets that position.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe extends AusgabeReport {

    protected static XPMFehlerListe instance = null;
    static final long serialVersionUID = 207L;

    private XPMFehlerListe.ReportData m_Datum;
    private ArrayList<JRDataSource> m_Data; // Datenquelle
    private int m_nIndex = -1;
    private int m_nLen = 0;

    protected XPMFehlerListe() throws XPMException {
		super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml");
    }

    public static XPMFehlerListe getInstance() throws XPMException {
    	if (instance == null) {
    		instance = new XPMFehlerListe();
    	}
    	return instance;
    }

    /**
     * Replaces the static instance and starts a new row list. The constructor never creates
     * m_Data, so this must run before addData, getDataSize or the no-argument createReportData.
     */
    public void setInstance() throws XPMException {
		instance = this;
		m_Data = new ArrayList<JRDataSource>();	// Datenquelle!
	}
	
    /**
     * next casts every entry to ReportData, so only ReportData objects may be added here.
     */
    protected void addData(JRDataSource data) throws XPMException {
    	m_Data.add(data);
    }

    public void addData(Object gruppe, String fehler_nr, String meldung) {
    	// Rows are dropped silently while the report is not valid.
    	if (m_bValid) {
    		m_Data.add(createReportData(gruppe, fehler_nr, meldung));
        }
    }

    protected JRDataSource createReportData() {
    	return new XPMFehlerListe.ReportData();
    }

    protected JRDataSource createReportData(Object gruppe, String fehler_nr, String meldung) {
    	return new XPMFehlerListe.ReportData(gruppe, fehler_nr, meldung);
    }    
    
    @Override
    public void close() {
    	super.close();
    	if (m_Data != null) {
    		m_Data.clear();
    	}
    	// Nun muss noch der Index zurückgesetzt werden.
        m_nLen = 0;
        m_nIndex = -1;
    }
    
    public int getDataSize() {
    	return m_Data.size();
    }
    
    public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
    }

    protected final class ReportData implements JRDataSource, Serializable {

    	static final long serialVersionUID = 207L;
    	
		private Object  m_GRUPPE;
		private String 	m_FEHLER_NR;
		private String 	m_MELDUNG;

		/**
		 * Konstruktor Dateninhalt
		 **/
		protected ReportData() {
			// Takes the row count at creation time: rows added afterwards are not iterated until a
			// new cursor is made.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object gruppe, String fehler_nr, String meldung) {
			m_GRUPPE = gruppe;
	        m_FEHLER_NR = fehler_nr;
	        m_MELDUNG = meldung;
		}

		/**
		 * Schaltet zum nächsten Datensatz weiter, bis zum Ende der Daten.
		 */
		public boolean next() throws JRException {
			// Pre-increment starts the shared index at 0 after a reset to -1; at the end, m_Datum
			// is cleared and false is returned.
			if (++m_nIndex < m_nLen) {
				m_Datum = (XPMFehlerListe.ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		public Object getFieldValue(JRField field) throws JRException {
			Object value = null;
			String fieldName = field.getName();
			switch (fieldName.hashCode()) {
				case -255101325: // FEHLER_NR
					// Formats 4 and 5 wrap numbers containing "F*" or "A*" in bold style markup;
					// every other format returns the plain number.
					switch (m_nFormat) {
						case 4:
						case 5:
							if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1
								|| m_Datum.m_FEHLER_NR.indexOf("A*") != -1) {
								return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
							}
					}
					return m_Datum.m_FEHLER_NR;
		
				case 1666015678: // MELDUNG
					return m_Datum.m_MELDUNG;
					
				case 2111010107: // GRUPPE
					return m_Datum.m_GRUPPE.toString();
			}
			// Any other field name yields null.
			return value;
		}
    }
}
