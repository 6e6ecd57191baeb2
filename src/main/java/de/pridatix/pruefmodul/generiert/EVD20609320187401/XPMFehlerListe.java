/*
 * Collects error rows for a JasperReports error list and serves them back as a JRDataSource. The
 * shared instance comes from getInstance or setInstance, rows are added as ReportData objects, and
 * a ReportData built without arguments acts as the cursor over the collected list. The cursor's
 * position and length live in the outer object, so building a new cursor or calling close restarts
 * iteration.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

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
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1;
	private int m_nLen = 0;
	
	
	static final long serialVersionUID = 207L;

	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe",
				1, 
				0,
				"C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM2\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}

	public static XPMFehlerListe getInstance() throws XPMException
	{
		if (instance == null)
		{
			instance = new XPMFehlerListe();
		}
		return instance;
	}

	/**
	 * Makes this object the shared instance and starts an empty row list; m_Data is created only
	 * here, so this must run before rows are added or counted.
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
	 * Rows are dropped without notice while m_bValid is false.
	 */
	public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		if(m_bValid)
		{
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
		}	
	}
	
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	
	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}

	/**
	 * After the base close, empties the rows and rewinds the cursor so a later pass starts from
	 * nothing.
	 */
	public void close()
	{
		super.close();
		if(m_Data != null)
		{
			m_Data.clear();
		}
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	public int getDataSize()
	{
		return m_Data.size();
	}
	
	/**
	 * Sets the given field of this object to null by reflection; the field must belong to this
	 * class and be accessible.
	 */
	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this,null);
	}


	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;
		
		/**
		 * Snapshots the current row count into the outer m_nLen and rewinds the index, so rows
		 * added after this point are not visited by this cursor.
		 */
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
		
		/**
		 * Advances the shared index and makes that row current; every entry reached must be a
		 * ReportData or the cast fails.
		 */
		public boolean next() throws JRException
		{
			if(++m_nIndex< m_nLen)
			{
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum =null;
			return false;
		}

		/**
		 * Resolves a report field by the hash code of its name against the current row; a name
		 * that matches no case returns null.
		 */
		public Object getFieldValue(JRField field) throws JRException
		{
			// hash codes of the report field names
			switch (field.getName().hashCode())
			{
				case 2111010107:
				{
					return m_Datum.m_GRUPPE.toString();
				}
				case -255101325:
				{
					// In formats 4 and 5, error numbers containing F* or A* are wrapped in
					// Helvetica-Bold style markup; other formats and numbers return the plain
					// text.
					switch(m_nFormat)
					{
						case 4:
						case 5:
						{
							if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) || (m_Datum.m_FEHLER_NR.indexOf("A*") != -1))
							{
								return "<style pdfFontName=\"Helvetica-Bold\">" +
									   m_Datum.m_FEHLER_NR +
									   "</style>";
							}	 
						}
					}
					return m_Datum.m_FEHLER_NR;
				}
				case 1666015678:
				{
					return m_Datum.m_MELDUNG;
				}
			}
			return null;
		}
	}
}
