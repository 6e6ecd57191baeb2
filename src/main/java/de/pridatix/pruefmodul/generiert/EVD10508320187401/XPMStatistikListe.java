/*
 * Collects statistics rows (group, error number, count, text) and serves them to a JasperReports
 * fill as a data source. Rows go into m_Data as ReportData objects. A ReportData built without
 * arguments acts as the cursor: it copies the row count into the outer m_nLen and resets m_nIndex.
 * next() then moves through the outer list, and getFieldValue reads the current row. The cursor
 * state lives in the outer object, so only one pass can run at a time. m_Data exists only after
 * setInstance.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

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
	static final long serialVersionUID = 207L;

	/* --- statische Daten --- */
	protected static XPMStatistikListe instance = null;

	/* --- Dialogdaten --- */
	private XPMStatistikListe.ReportData m_Datum;
	/**
	 * Stays null until setInstance, so addData and getDataSize need that call first.
	 */
	private ArrayList<JRDataSource> m_Data;
	/**
	 * -1 means before the first row; next() pre-increments, so its first call reads index 0.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	/* --- Konstruktoren --- */
	protected XPMStatistikListe() throws XPMException
	{
		super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM1\\..\\Common\\Reports\\Statistik.xml");
	}

	/* --- Methoden --- */
	public static XPMStatistikListe getInstance() throws XPMException
	{
		if (null == instance)
			instance = new XPMStatistikListe();
		return instance;
	}

	public void setInstance() throws XPMException
	{
		// Replaces the singleton with this object and starts an empty list, dropping rows gathered
		// before.
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource data) throws XPMException
	{
		m_Data.add(data);
	}

	public void addData(Object m_GRUPPE, String m_FEHLER_NR, String m_ANZAHL, String m_FEHLER_TEXT)
	{
		// While the inherited m_bValid flag is false, rows are dropped without notice.
		if (m_bValid)
			m_Data.add(createReportData(m_GRUPPE, m_FEHLER_NR, m_ANZAHL, m_FEHLER_TEXT));
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData(Object m_GRUPPE, String m_FEHLER_NR, String m_ANZAHL, String m_FEHLER_TEXT)
	{
		return new ReportData(m_GRUPPE, m_FEHLER_NR, m_ANZAHL, m_FEHLER_TEXT);
	}

	public void close()
	{
		super.close();
		// Guards a close() that runs before setInstance has created the list.
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize()
	{
		return m_Data.size();
	}

	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}

	/* --- innere Klassen --- */
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		protected ReportData()
		{
			// Snapshots the row count: with 3 rows, next() returns true for indices 0, 1 and 2 and
			// false on the fourth call; rows added later are not seen.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object m_GRUPPE, String m_FEHLER_NR, String m_ANZAHL, String m_FEHLER_TEXT)
		{
			this.m_GRUPPE = m_GRUPPE;
			this.m_FEHLER_NR = m_FEHLER_NR;
			this.m_ANZAHL = m_ANZAHL;
			this.m_FEHLER_TEXT = m_FEHLER_TEXT;
		}

		public boolean next() throws JRException
		{
			if (++m_nIndex < m_nLen)
			{
				// Every entry has to be a ReportData for this cast to hold.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		public Object getFieldValue(JRField jrField) throws JRException
		{
			// Matches String.hashCode of the field name and reads from m_Datum, the outer current
			// row, not from this object's own fields; an unknown name returns null.
			switch (jrField.getName().hashCode())
			{
                case 2111010107: return m_Datum.m_GRUPPE;  // GRUPPE
                case -255101325: return m_Datum.m_FEHLER_NR;  // FEHLER_NR
                case 1935675416: return m_Datum.m_ANZAHL;  // ANZAHL
                case -339068388: return m_Datum.m_FEHLER_TEXT;  // FEHLER_TEXT
            }
			return null;
		}
	}
}
