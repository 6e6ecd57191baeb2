/*
 * Collects message rows (group object, error number, text) for the error report and hands them to
 * JasperReports as a JRDataSource. getInstance creates the shared instance lazily; setInstance
 * makes this object the shared one and starts an empty row list, which addData fills only while
 * m_bValid is set. A ReportData built without arguments acts as cursor: next steps through m_Data
 * and puts each row in m_Datum for getFieldValue. close empties the rows and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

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
	/**
	 * Created only in setInstance, so addData and getDataSize need that call first.
	 */
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Cursor state kept on the outer list, shared by every ReportData; -1 means before the first
	 * row.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;
    
	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}

	public static XPMFehlerListe getInstance() throws XPMException
	{
		if (instance == null)
		{
			instance = new XPMFehlerListe();
		}
		return instance;
	}
	
	public void setInstance() throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	protected void addData(JRDataSource data) throws XPMException
	{
		m_Data.add(data);
	}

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
		
	public void close()
	{
		super.close();

		if(m_Data != null)m_Data.clear();
	    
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
	
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;
		
		/**
		 * Rows added after this cursor is built are not returned, since m_nLen is fixed here.
		 */
		protected ReportData(){m_nLen = m_Data.size(); m_nIndex = -1;}
		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
		{ 
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}
		
		public boolean next() throws JRException 
		{
			// With two rows, calls return true, true, then false, leaving m_Datum null.
			if(++m_nIndex < m_nLen)
			{
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return(true);
			}
			else
			{
				m_Datum = null;
				return(false);
			}
		}
	
		public Object getFieldValue(JRField field) throws JRException
		{
			// Feldnamen werden ueber ihren Hashcode unterschieden
			switch (field.getName().hashCode())
			{
				case 2111010107: return m_Datum.m_GRUPPE.toString();
				// For formats 4 and 5, numbers containing "F*" or "A*" are wrapped in a bold style
				// tag; other cases fall through to the plain number.
				case -255101325: switch(m_nFormat)
								 {
									case 4:
									case 5:
										if((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) || (m_Datum.m_FEHLER_NR.indexOf("A*") != -1))
											return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
								 }
								 return m_Datum.m_FEHLER_NR;
				case 1666015678: return m_Datum.m_MELDUNG;
			    default        : return null;
			}
		}
	}
}
