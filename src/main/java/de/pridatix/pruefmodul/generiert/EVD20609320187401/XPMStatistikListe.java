package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Singleton report of statistics lines. Each line is a ReportData row that is handed to
 * JasperReports.
 */
public final class XPMStatistikListe extends AusgabeReport
{
	protected static XPMStatistikListe instance = null;
	static final long serialVersionUID = 207L;

	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * -1 means before the first row, because next() increments before it reads.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMStatistikListe() throws XPMException
	{
		super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM2\\..\\Common\\Reports\\Statistik.xml");
	}

	/**
	 * Get the singleton for this object.
	 * Instance is a report file, extends the AusgabeReport object.
	 * @return the singleton object for this class
	 * @throws XPMException to catch all exceptions from called objects.
	 */
	public static XPMStatistikListe getInstance() throws XPMException
	{
		if (instance == null)
			instance = new XPMStatistikListe();
		return instance;
	}

	/**
	 * Must run before any addData or getDataSize call, because m_Data is only created here.
	 */
	public void setInstance() throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource data) throws XPMException
	{
		m_Data.add(data);
	}

	/**
	 * Add a line to the report.
	 * @param Gruppe as Object (for jasper-reports)
	 * @param Fehler_nr as String (for jasper-reports)
	 * @param Anzahl as String (for jasper-reports)
	 * @param Fehler_text as String (for jasper-reports)
	 */
		public void addData(Object Gruppe, String Fehler_nr, String Anzahl, String Fehler_text)
	{
		// Rows are collected only while m_bValid is set.
		if (m_bValid)
			m_Data.add(createReportData(Gruppe, Fehler_nr, Anzahl, Fehler_text));
	}

	/**
	 * Creates an empty dataset for the report.
	 * This dataset must be overwritten to depend on this class!
	 * @return JRDataSource an instance of the dataset
	 */
	protected JRDataSource createReportData()
	{
		// The returned object is the cursor. It takes the row count at construction, so rows added
		// later are not iterated.
		return new ReportData();
	}

	/**
	 * Creates a dataset with all parameters for the report.
	 * This dataset must be overwritten to depend on this class!
	 * @param Gruppe as Object (for jasper-reports)
	 * @param Fehler_nr as String (for jasper-reports)
	 * @param Anzahl as String (for jasper-reports)
	 * @param Fehler_text as String (for jasper-reports)
	 * @return JRDataSource an instance of the dataset
	 */
	protected JRDataSource createReportData(Object Gruppe, String Fehler_nr, String Anzahl, String Fehler_text)
	{
	
		return new ReportData(Gruppe, Fehler_nr, Anzahl, Fehler_text);
	}

	/**
	 * Clears the rows and resets the cursor so the singleton can be filled again.
	 */
	@Override
	public void close()
	{
		super.close();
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

	/**
	 * Serves both as a row and as the cursor. Cursor state lives in the outer fields, so only one
	 * iteration can run at a time.
	 */
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		protected ReportData()
		{
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
	
		protected ReportData(Object Gruppe, String Fehler_nr, String Anzahl, String Fehler_text)
		{
			m_GRUPPE = Gruppe;
			m_FEHLER_NR = Fehler_nr;
			m_ANZAHL = Anzahl;
			m_FEHLER_TEXT = Fehler_text;
		}

		public boolean next() throws JRException
		{
			// With 2 rows, next() returns true for index 0 and 1. At index 2 it returns false and
			// clears m_Datum.
			if (++m_nIndex < m_nLen)
			{
				// Every entry in m_Data must be a ReportData, or this cast throws.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		public Object getFieldValue(JRField field) throws JRException
		{
			// Dispatches on the field name's String hash, so a renamed report field needs a new
			// constant. Unknown names give null. m_Datum is set only after next() returned true.
			switch(field.getName().hashCode())
			{
				case 1935675416: return m_Datum.m_ANZAHL;
				case 2111010107: return m_Datum.m_GRUPPE;
				case -255101325: return m_Datum.m_FEHLER_NR;
				case -339068388: return m_Datum.m_FEHLER_TEXT;
			}
			return null;
		}
	}
}
