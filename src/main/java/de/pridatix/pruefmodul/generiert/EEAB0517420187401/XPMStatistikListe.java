/*
 * Collects statistics rows for a JasperReports report and hands them back through the JRDataSource
 * interface. Rows are ReportData objects added by addData. A further ReportData made by the
 * no-argument createReportData acts as the cursor: it resets the index and length held in the
 * outer class, and next then walks m_Data by index, exposing the current row through m_Datum to
 * getFieldValue. setInstance must run before any rows are added, because it is the only place
 * m_Data is created. close clears the rows and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport
{
	protected static XPMStatistikListe instance = null;

	static final long serialVersionUID = 207L;
	/**
	 * Row the cursor points at, which is null before the first next and after the last.
	 */
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Index and length belong to the outer list and are shared by every ReportData, so only one
	 * cursor iterates at a time.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		protected ReportData()
		{
			// Takes the row count when the cursor is created, so rows added later are not visited.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_ANZAHL = ANZAHL;
			m_FEHLER_TEXT = FEHLER_TEXT;
		}

		public boolean next() throws JRException
		{
			// Example: with two rows, next returns true at index 0 and 1, then index 2 fails the
			// bound and m_Datum becomes null.
			if (++m_nIndex < m_nLen)
			{
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}

			m_Datum = null;
			return false;
		}

		// Feldzugriff über den Hashcode des Feldnamens
		public Object getFieldValue(JRField f) throws JRException
		{
			// Compares the hash of the requested field name against fixed constants, and any name
			// without a matching case yields null.
			switch (f.getName().hashCode())
			{
				case 2111010107: return m_Datum.m_GRUPPE;
				case -255101325: return m_Datum.m_FEHLER_NR;
				case 1935675416: return m_Datum.m_ANZAHL;
				case -339068388: return m_Datum.m_FEHLER_TEXT;
			}
			return null;
		}
	}

	protected XPMStatistikListe() throws XPMException
	{
		super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\Statistik.xml");
	}

	public static XPMStatistikListe getInstance() throws XPMException
	{
		if (instance == null) instance = new XPMStatistikListe();
		return instance;
	}

	public void setInstance() throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<>();;
	}

	protected void addData(JRDataSource data) throws XPMException
	{
		m_Data.add(data);
	}

	public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
	{
		// Rows are dropped without notice while m_bValid is false.
		if (m_bValid) m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
	{
		return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
	}

	public void close()
	{
		// The base class is closed first, then the rows and cursor state are reset so that a later
		// report starts empty.
		super.close();
		if (m_Data != null) m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize()
	{
		return m_Data.size();
	}

	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}

}
