/*
 * Collects the rows of the statistics report and hands them to JasperReports. Each four-argument
 * addData call stores one ReportData row in m_Data, and a ReportData built without arguments is
 * the data source that walks those rows. The cursor (m_nIndex, m_nLen, m_Datum) lives in the outer
 * object, so all data sources share one position. setInstance must run before rows are added or
 * counted, because only it creates the list. close empties the list and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Report-Klasse für die StatistikListe
 * 
 * wird automatisch generiert.
 */
public final class XPMStatistikListe extends AusgabeReport
{
	protected static XPMStatistikListe instance = null;
	static final long serialVersionUID = 207L;

	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data; 
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMStatistikListe()
			throws XPMException
	{
		super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM2\\..\\Common\\Reports\\Statistik.xml");
	}

	public static XPMStatistikListe getInstance()
			throws XPMException
	{
		if (instance==null)
			instance = new XPMStatistikListe();
		return instance;
	}

	public void setInstance() throws XPMException {
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource ds) throws XPMException { m_Data.add(ds); }

	public void addData(
		Object GRUPPE,
		String FEHLER_NR,
		String ANZAHL,
		String FEHLER_TEXT
	)
	{
		// Rows passed in while m_bValid is false are dropped.
		if (m_bValid)
			m_Data.add( createReportData(GRUPPE,FEHLER_NR,ANZAHL,FEHLER_TEXT) );
	}
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	protected JRDataSource createReportData(
		Object GRUPPE,
		String FEHLER_NR,
		String ANZAHL,
		String FEHLER_TEXT
	)
	{
		return new ReportData(GRUPPE,FEHLER_NR,ANZAHL,FEHLER_TEXT);
	}

	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		protected ReportData()
		{
			// The row count is fixed at this point, so this source does not see rows added later.
			m_nLen   = m_Data.size();
			m_nIndex = -1;
		}	

		protected ReportData(
			Object GRUPPE,
			String FEHLER_NR,
			String ANZAHL,
			String FEHLER_TEXT
		)
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_ANZAHL = ANZAHL;
			m_FEHLER_TEXT = FEHLER_TEXT;
		}	
		
		public boolean next() throws JRException
		{
			// The index is incremented before the test. With two rows, the calls return true at
			// index 0, true at 1, then false at 2 and clear m_Datum.
			if (++m_nIndex < m_nLen)
			{
				// Every stored entry must be a ReportData, including those added through
				// addData(JRDataSource), or this cast fails.
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else
			{
				m_Datum = null;
				return false;
			}
		}

		public Object getFieldValue(JRField jrField) throws JRException 
		{
			String field = jrField.getName(); 
			// Feldauswahl über den Hashcode des Feldnamens
			switch (field.hashCode())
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

	@Override
	public void close()
	{
		super.close();
		if (m_Data != null) m_Data.clear();

		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize()
	{
		return m_Data.size();
	}

	public void unload(Field fld) throws IllegalAccessException 
	{
		fld.set(this, null);
	}

}
