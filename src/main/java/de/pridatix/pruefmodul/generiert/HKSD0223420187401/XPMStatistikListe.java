/*
 * Collects report rows (group, error number, count, text) in a list and hands them to
 * JasperReports as a data source. getInstance creates one shared instance lazily, and setInstance
 * makes the current object that instance and starts an empty row list, so it must run before any
 * row is added. next moves a shared cursor over the list into m_Datum, and getFieldValue reads
 * columns from that row.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport  {

	protected static XPMStatistikListe instance = null;
	static final long serialVersionUID = 207L;

	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Cursor shared by every ReportData through the outer object; -1 means before the first row.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMStatistikListe() throws XPMException {
		super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eHKS\\..\\Common\\Reports\\Statistik.xml" );		
	}

	public static XPMStatistikListe getInstance() throws XPMException {

		if (instance == null) {
			instance = new XPMStatistikListe();
		}
		return instance;
	}

	public void setInstance() throws XPMException {
		XPMStatistikListe.instance = this;
		// Any rows collected earlier are discarded; m_Data starts null, so addData needs this call
		// first.
		m_Data = new ArrayList<JRDataSource>();
	}


	protected void addData(JRDataSource ds) throws XPMException {

		m_Data.add(ds);
	}
	public void addData(Object gruppe,String fehlerNr,String anzahl,String fehlerText     ) { 
		// Rows are skipped while the inherited m_bValid flag is false.
		if (m_bValid) {
			m_Data.add(createReportData (gruppe,fehlerNr,anzahl,fehlerText     ));
		}
	}

	protected JRDataSource createReportData ( ) {
		return new ReportData();
	}
	protected JRDataSource createReportData (Object gruppe,String fehlerNr,String anzahl,String fehlerText     ) {
		return new ReportData( gruppe,fehlerNr,anzahl,fehlerText     );
	}

	@Override
	public void close() {
		super.close();
		if (m_Data != null) {	m_Data.clear();	}
		// Resetting the cursor lets a later pass start again at the first row.
		m_nLen = 0;	m_nIndex = -1;
	}


	public int getDataSize() {
		return m_Data.size();
	}


	public void unload(Field f) throws IllegalAccessException
	{
		// Reflection sets the given field of this object to null; the field must be accessible,
		// otherwise IllegalAccessException is thrown.
		f.set(this, null);
	}


	protected final class ReportData  implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		// Data source entry point: resets iteration over the collected rows
		protected ReportData() {
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object gruppe ,String fehlerNr ,String anzahl ,String fehlerText   ) { 
			m_GRUPPE = gruppe;
			m_FEHLER_NR = fehlerNr;
			m_ANZAHL = anzahl;
			m_FEHLER_TEXT = fehlerText;

		}

		public boolean next() throws JRException {
			// With three rows, calls return true for indexes 0, 1 and 2, then false at index 3.
			if ( ++m_nIndex < m_nLen ) {
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			else {
				m_Datum = null;
				return false;
			}

		}

		public Object getFieldValue(JRField field) throws JRException {

			// dispatch on the hash code of the report field name
			switch (field.getName().hashCode()) {
			case 2111010107: return (m_Datum.m_GRUPPE);
			case -339068388: return (m_Datum.m_FEHLER_TEXT);
			case -255101325: return (m_Datum.m_FEHLER_NR);
			case 1935675416: return (m_Datum.m_ANZAHL);


			}

			// Any field name not matched above yields null.
			return null;
		}


	}



}
