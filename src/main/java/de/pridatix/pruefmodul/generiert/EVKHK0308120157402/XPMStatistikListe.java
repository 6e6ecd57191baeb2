/*
 * Collects rows of error statistics as ReportData entries in a list and then serves them to
 * JasperReports through a ReportData that acts as a cursor. Callers get the instance, call
 * setInstance to start a fresh list, add rows, and take the iterating data source from
 * createReportData(). The cursor state lives in this outer object, so every ReportData shares it.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport {
	// ----------------------------------------- Konstanten -----------------------------------------
	static final long serialVersionUID = 207L;

	// ----------------------------------------- Variable -------------------------------------------
	protected static XPMStatistikListe instance = null;
	/**
	 * Row that next() last moved to and that getFieldValue reads from.
	 */
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Cursor into m_Data, where -1 means before the first row.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0; 

	// ----------------------------------------- Konstruktor ----------------------------------------
	protected XPMStatistikListe() throws XPMException {
		super("StatistikListe",
			  3, 
			  0, 
			  "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\Statistik.xml");
	}

	// ----------------------------------------- Methoden --------------------------------------------
	public static XPMStatistikListe getInstance() throws XPMException {
		if (instance == null) instance = new XPMStatistikListe();
		return instance;
	}

	public void setInstance() throws XPMException {
		instance = this;
		// m_Data is created only here, so addData and getDataSize need this call first, and
		// calling it again drops all collected rows.
		m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource ds) throws XPMException {
		// Entries must be ReportData, because next() casts each one and fails with a
		// ClassCastException otherwise.
		m_Data.add(ds);
	}
	
	public void addData(Object gruppe, String fehlerNr, String anzahl, String fehlerText) {
		// Rows are silently dropped while the inherited m_bValid flag is false.
		if (m_bValid) m_Data.add(createReportData(gruppe, fehlerNr, anzahl, fehlerText));
	}

	protected JRDataSource createReportData() {
		return new ReportData();
	}

	protected JRDataSource createReportData(Object gruppe, String fehlerNr, String anzahl, String fehlerText) {
		return new ReportData(gruppe, fehlerNr, anzahl, fehlerText);
	}

	public void close() {
		super.close();
		// The null check is needed because m_Data does not exist until setInstance has run.
		if (m_Data != null) m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	public int getDataSize() {
		return m_Data.size();
	}

	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}

	// ----------------------------------------- Hilfsklassen ----------------------------------------
	protected final class ReportData implements JRDataSource, Serializable {
		// ----------------------------------------- Konstanten ------------------------------------------
		static final long serialVersionUID = 207L;

		// ----------------------------------------- Variable --------------------------------------------
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		// ----------------------------------------- Konstruktoren ---------------------------------------
		// Datenquelle über die gesammelten Einträge: setzt die Iteration zurück
		protected ReportData() {
			// The size is fixed here, so rows added later are not visited, and building a new
			// source restarts any iteration already in progress.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		
		protected ReportData(Object gruppe, String fehlerNr, String anzahl, String fehlerText) {
			m_GRUPPE = gruppe;
			m_FEHLER_NR = fehlerNr;
			m_ANZAHL = anzahl;
			m_FEHLER_TEXT = fehlerText;
		}

		// ----------------------------------------- Methoden --------------------------------------------
		public boolean next() throws JRException {
			// The pre-increment moves the cursor from -1 to 0 on the first call. With 3 rows, the
			// calls return true for indices 0, 1 and 2, and the fourth call returns false.
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}
		
		public Object getFieldValue(JRField jrField) throws JRException {
			String fieldName = jrField.getName();
			// Dispatches on the hash code of the field name to one of the current row's four
			// values, and a name that matches no case yields null.
			switch (fieldName.hashCode()) {
			case 2111010107: return m_Datum.m_GRUPPE;
			case -255101325: return m_Datum.m_FEHLER_NR;
			case -339068388: return m_Datum.m_FEHLER_TEXT;
			case 1935675416: return m_Datum.m_ANZAHL;
			}
			return null;
		}
	}
}
