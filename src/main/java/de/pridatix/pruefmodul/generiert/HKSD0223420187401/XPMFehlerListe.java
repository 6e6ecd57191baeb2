/*
 * Collects error rows (group, error number, message) in a list and feeds them to JasperReports
 * through inner ReportData objects, which serve both as stored rows and as the cursor the engine
 * walks. setInstance must run first, since it creates the list; close empties it and resets the
 * cursor.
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

public final class XPMFehlerListe extends AusgabeReport
{
	protected static XPMFehlerListe instance = null;
	static final long serialVersionUID = 207L;
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eHKS\\Reports\\FehlerListe.xml");
	}

	public static XPMFehlerListe getInstance() throws XPMException
	{
		if(instance == null) instance = new XPMFehlerListe();

		return instance;
	}

	public void setInstance() throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<>();
	}

	protected void addData(JRDataSource data)  throws XPMException { m_Data.add(data); }
	
	/**
	 * Rows are silently dropped while the inherited m_bValid flag is false.
	 */
	public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		if(m_bValid)
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}

	/**
	 * The cursor fixes the row count at creation, so later rows are not visited; its index and
	 * length live in the outer object and are shared by every ReportData.
	 */
	protected JRDataSource createReportData() { return new ReportData(); }

	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}

	public void close()
	{
		super.close();
		
		if(m_Data != null) m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize() { return m_Data.size(); }

	public void unload(Field f) throws IllegalAccessException
	{
		f.set(this, null);
	}

	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;

		protected ReportData()
		{
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}

		public boolean next() throws JRException
		{
			// Starting from -1, with 2 rows the calls return true, true, then false and clear
			// m_Datum.
			if(++m_nIndex < m_nLen)
			{
				// Entries added through the protected addData must also be ReportData, or this
				// cast fails.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}

			m_Datum = null;
			return false;
		}

		public Object getFieldValue(JRField field) throws JRException
		{
			// Dispatches on the hash of the field name; any name that matches none of the three
			// cases yields null.
			switch(field.getName().hashCode())
			{
				case 2111010107:
					return m_Datum.m_GRUPPE.toString();
				case -255101325:
					switch(m_nFormat)
					{
						// In formats 4 and 5 an error number containing "F*" or "A*" is wrapped in
						// bold markup; otherwise control falls through to the plain value.
						case 4:
						case 5:
							if(m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
								return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
						default:
					}
					return m_Datum.m_FEHLER_NR;
				case 1666015678:
					return m_Datum.m_MELDUNG;
			}
			return null;
		}
	}
}
