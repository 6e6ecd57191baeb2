/*
 * Collects rows of error statistics (group, error number, count, error text) and hands them to
 * JasperReports through the JRDataSource interface. setInstance registers the object and creates
 * the row list, so it must run before any addData or getDataSize call. The inner ReportData class
 * is both a row and a cursor, and every cursor shares the outer index, length and current row.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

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
	static final long serialVersionUID = 207;
	/**
	 * Current row read by getFieldValue, set by next and null once the rows run out.
	 */
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * -1 places the shared cursor before the first row.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMStatistikListe() throws XPMException 
	{
		super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eHKS\\..\\Common\\Reports\\Statistik.xml");
	}

	public static XPMStatistikListe getInstance() throws XPMException 
	{
		if (instance == null)
		{
			instance = new XPMStatistikListe();
		}
		return instance;
	}

	public void setInstance() throws XPMException 
	{
		instance = this;
		// Any earlier rows are discarded by the new list.
		this.m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource aData) throws XPMException
	{
		m_Data.add(aData);
	}

	public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
		// When the inherited m_bValid flag is false, the row is silently dropped.
		if (this.m_bValid) 
		{
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
		}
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
		super.close();
		if (this.m_Data != null)
		{
			m_Data.clear();
		}
		// Resetting here lets a later cursor start again from the first row.
		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize()
	{
		return m_Data.size();
	}

	public void unload(Field field) throws IllegalAccessException
	{
		// Uses reflection to null the given field on this object, so it must be accessible and
		// declared on this class or a supertype.
		field.set(this, null);		
	}

	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		// Konstruktoren:

		protected ReportData()
		{
			// Fixes the row count now, so rows added later are not iterated.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
		{
			this.m_GRUPPE = GRUPPE;
			this.m_FEHLER_NR = FEHLER_NR;
			this.m_ANZAHL = ANZAHL;
			this.m_FEHLER_TEXT = FEHLER_TEXT;
		}

		public boolean next() throws JRException
		{
			// With 3 rows, calls return true for indices 0, 1 and 2, then index 3 returns false.
			if (++m_nIndex < m_nLen)
			{
				// Every list entry must be a ReportData, or this cast fails.
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			} else 
			{
				m_Datum = null;
				return false;
			}
		}

		public Object getFieldValue(JRField jrField) throws JRException
		{
			// Selects by the hash code of the field name. Unmatched names yield null, and next
			// must have returned true first.
			switch(jrField.getName().hashCode())
			{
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
