/*
 * Collects statistics rows (group, error number, count, error text) in a list and hands them to a
 * JasperReports fill through that list. getInstance lazily creates one shared object, and
 * setInstance registers the current object and creates the list, so it must run before any
 * addData. Rows are added only while the inherited m_bValid is true. An empty ReportData from
 * createReportData() resets the cursor fields on the outer object, then its next() steps through
 * the stored rows and makes each one current in m_Datum for getFieldValue.
 */
package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport {
	
	protected static XPMStatistikListe instance=null;

	static final long serialVersionUID = 207L;

	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;

	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMStatistikListe() throws XPMException {
		super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\Statistik.xml");
	}
	
	public static XPMStatistikListe getInstance() throws XPMException {
		if (instance==null) instance=new XPMStatistikListe();
		
		return instance;
	}
	
	public void setInstance() throws XPMException
	{
		instance=this;
		
		// Without this call m_Data stays null and addData or getDataSize fail.
		m_Data= new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource datum) throws XPMException {
		m_Data.add(datum);
	}

	public void addData(Object gruppe, String fehlerNr,String anzahl,String fehlerText) {
		if (m_bValid) {
			m_Data.add(createReportData(gruppe, fehlerNr,anzahl,fehlerText));
		}
	}

	protected JRDataSource createReportData() {
		return new ReportData();
	}

	protected JRDataSource createReportData(Object gruppe, String fehlerNr,String anzahl,String fehlerText) {
		return new ReportData(gruppe, fehlerNr,anzahl,fehlerText);
	}

	/**
	 * Methode freigeben um Speicher freizugeben
	 */
	@Override
	public void close() {
		super.close();
		if (m_Data != null)
			m_Data.clear();
		// Resetting the count and cursor lets a later iteration start from the first row again.
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	public int getDataSize() {
		return m_Data.size();
	}

	public void unload(Field fld) throws IllegalAccessException
	{
		fld.set(this, null);
	}

	/**
	 * Die einzelnen Datensätze darstellen
	 */
	protected final class ReportData implements JRDataSource, Serializable {

		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		protected ReportData() {
			// Takes the row count at creation, so rows added afterwards are not visited; the
			// cursor lives on the outer object and is shared by every ReportData.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object gruppe, String fehlerNr, String anzahl, String fehlerText) {
			super();
			m_GRUPPE=gruppe;
			m_FEHLER_NR=fehlerNr;
			m_ANZAHL=anzahl;
			m_FEHLER_TEXT=fehlerText;
		}

		public boolean next() throws JRException {
			// The pre-increment moves the cursor from -1 to 0 first; with 3 rows, calls return
			// true for indexes 0, 1 and 2 and false on the fourth.
			if (++m_nIndex < m_nLen) {
				m_Datum=(ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum=null;
			return false;
		}

		public Object getFieldValue(JRField fld) throws JRException {
			// Matches the field by the hash code of its name, with each case returning one of the
			// four values of the current row; unknown names give null.
			switch(fld.getName().hashCode()) {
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
			}
		}
	}
}
