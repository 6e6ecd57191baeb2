/*
 * Collects error-list rows, each a group, an error number and a message, and serves them to
 * JasperReports as a JRDataSource. Rows are ReportData objects stored in the outer list m_Data. A
 * ReportData built without arguments acts as the cursor: it takes the list size when it is
 * created, and next() and getFieldValue() read the current row through the outer fields m_nIndex
 * and m_Datum. setInstance() must run before any row is added, because it creates the list;
 * close() empties the list and rewinds the cursor.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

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
		super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}
	public static XPMFehlerListe getInstance() throws XPMException
	{
		if(instance == null)
			instance = new XPMFehlerListe();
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
	
	public void addData(Object Gruppe, String Fehler_Nr, String Meldung)
	{
		if(m_bValid)
			m_Data.add(createReportData(Gruppe, Fehler_Nr, Meldung));
	}

	protected JRDataSource createReportData() {
		return new ReportData();
	}
	
	protected JRDataSource createReportData(Object Gruppe, String Fehler_Nr, String Meldung) {
		return new ReportData(Gruppe, Fehler_Nr, Meldung);
	}
	
	@Override
	public void close()
	{
		super.close();
		if(m_Data != null)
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
	
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;
		
		protected ReportData() {
			// Snapshot of the row count, so rows added after this cursor is built are never
			// visited.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		
		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}
		
		@Override
		public boolean next() throws JRException
		{
			// Pre-increment moves the index from -1 to 0 on the first call. With three rows,
			// next() returns true for indexes 0 to 2 and false on the fourth call, which also
			// clears m_Datum.
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			} else {
				m_Datum = null;
				return false;
			}
		}
		
		@Override
		public Object getFieldValue(JRField field) throws JRException
		{
			switch (field.getName()) {
			case "GRUPPE":
				return m_Datum.m_GRUPPE.toString();
			case "FEHLER_NR":
				switch(m_nFormat) {
				// in these output formats error and abort numbers are shown in bold
				case 4:
				case 5:
					// A number containing F* or A* is wrapped in a bold style tag. Other numbers,
					// and all other formats, fall through to the plain value below.
					if(m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
						return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
				}
				return m_Datum.m_FEHLER_NR;
			case "MELDUNG":
				return m_Datum.m_MELDUNG;
			}
			return null;
		}
		
	}
}
