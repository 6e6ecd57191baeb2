/*
 * Singleton error-list report that collects rows of group, error number and message and serves
 * them to JasperReports as a data source. setInstance creates the row list, so it must run before
 * rows are added. A ReportData made with the no-argument constructor snapshots the row count and
 * resets the cursor. After that, next and getFieldValue walk the rows through the outer fields
 * m_nIndex, m_nLen and m_Datum, and close clears rows and cursor.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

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

	private	ReportData	m_Datum;

	private ArrayList<JRDataSource>	m_Data;

	private	int m_nIndex = -1;

	private	int m_nLen = 0;


	protected XPMFehlerListe() throws XPMException {
		super("FehlerListe", 
				1, 
				0,
				"C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM1\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}


	/**
	 * Creates the instance lazily on first call; setInstance can later replace it with another
	 * object.
	 */
	public static XPMFehlerListe getInstance() throws XPMException {
		if (instance == null)
			instance = new XPMFehlerListe();

		return instance;
	}


	public void setInstance() throws XPMException {
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}


	protected void addData(JRDataSource aData) throws XPMException {
		m_Data.add(aData);
	}
	
	/**
	 * Rows are dropped silently while the inherited m_bValid flag is false.
	 */
	public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
		if (m_bValid)
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}
	
	protected JRDataSource createReportData() {
		return new ReportData();
	}
	
	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}
		

	@Override
	public void close() {
		super.close();

		if (m_Data != null)
			m_Data.clear();
		
		// Resets the cursor so that a following pass starts empty.
		m_nLen = 0;
		m_nIndex = -1;
	}


	public int getDataSize() {
		return m_Data.size();
	}


	public void unload(Field aField) throws IllegalAccessException {
		aField.set(this, null);
	}


	final protected class ReportData implements JRDataSource, Serializable {

		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;

		private String m_FEHLER_NR;

		private String m_MELDUNG;

		/**
		 * Snapshots the current row count, so rows added afterwards are not served until a new
		 * source is created.
		 */
		protected ReportData() {
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		
		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}

		/**
		 * The cursor lives in the outer list and is shared by all ReportData objects; each step
		 * casts the next row and stores it in m_Datum.
		 */
		public boolean next() throws JRException {
			if (++ m_nIndex < m_nLen) {
				m_Datum = (XPMFehlerListe.ReportData)m_Data.get(m_nIndex);
				return true;
			}

			m_Datum = null;
			return false;
		}

		public Object getFieldValue(JRField field) throws JRException {
			// Dispatches on the hash of the field name, and unmatched names return null.
			switch (field.getName().hashCode()) {
				case 2111010107: { // "GRUPPE"
					return m_Datum.m_GRUPPE.toString();
				}
				case -255101325: { // "FEHLER_NR"
					// For format codes 4 and 5, numbers containing "F*" or "A*" are wrapped in
					// bold style markup.
					if (m_nFormat == 4 || m_nFormat == 5) {
						if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) ||
							 (m_Datum.m_FEHLER_NR.indexOf("A*") != -1))
							return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
					}
					return m_Datum.m_FEHLER_NR;
				}
				case 1666015678: { // "MELDUNG"
					return m_Datum.m_MELDUNG;
				}
			}
			return null;
		}

	}

}
