/*
 * Collects statistics rows (group, error number, count, error text) and serves them to
 * JasperReports through the inner ReportData source. setInstance must run before rows are added,
 * as it creates the list. Each row is a ReportData; one built without arguments serves as the
 * cursor, walking the outer list through shared index, length and current-row fields.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport {

	protected static XPMStatistikListe instance = null;
	
	private ReportData m_Datum;

	private ArrayList<JRDataSource> m_Data;
	/**
	 * -1 means before the first row; m_nLen is the row count captured when the cursor was made.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	static final long serialVersionUID = 207L;

	protected XPMStatistikListe() throws XPMException {
		super("StatistikListe", 3, 0,
				"C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\Statistik.xml");
	}

	public static XPMStatistikListe getInstance() throws XPMException {
		if (instance == null)
			instance = new XPMStatistikListe();
		return instance;
	}

	public void setInstance() throws XPMException {
		XPMStatistikListe.instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource data) throws XPMException {
		m_Data.add(data);
	}

	/**
	 * Rows are dropped while the inherited m_bValid flag is false.
	 */
	public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
		if (m_bValid)
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
	}

	protected JRDataSource createReportData() {
		return new ReportData();
	}

	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
		return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
	}

	/**
	 * Also resets the cursor; the null check covers a close before setInstance.
	 */
	public void close() {
		super.close();
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}// close

	public int getDataSize() {
		return m_Data.size();
	}

	public void unload(Field objectField) throws IllegalAccessException {
		objectField.set(this, null);
	}

	protected final class ReportData implements JRDataSource, Serializable {

		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		/**
		 * Rows added later are not seen. With three rows, next() gives true at indexes 0, 1 and 2,
		 * then false at 3 and clears m_Datum.
		 */
		protected ReportData() {
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL,
				String FEHLER_TEXT) {
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_ANZAHL = ANZAHL;
			m_FEHLER_TEXT = FEHLER_TEXT;
		}

		public boolean next() throws JRException {
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		/**
		 * Picks the column by the field name's hash code and reads it from the current row, not
		 * from this object; unknown names give null.
		 */
		public Object getFieldValue(JRField field) throws JRException {

			switch (field.getName().hashCode()) {
				case 2111010107:
					return m_Datum.m_GRUPPE;
				case -255101325:
					return m_Datum.m_FEHLER_NR;
				case 1935675416:
					return m_Datum.m_ANZAHL;
				case -339068388:
					return m_Datum.m_FEHLER_TEXT;
				default:
					return null;
			}// switch
		}// getFieldValue
	}// ReportData
}
