/*
 * Collects error-list rows (group, error number, message) and hands them to JasperReports through
 * the JRDataSource interface. setInstance must run first: it registers the object as the shared
 * instance and creates the row list. addData then appends rows while the inherited m_bValid flag
 * is set. createReportData() returns a cursor that snapshots the row count. The report engine
 * calls next and getFieldValue on that cursor, and both walk the rows through the outer fields
 * m_nIndex, m_nLen and m_Datum. close clears the rows and resets the cursor.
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

public final class XPMFehlerListe extends AusgabeReport
{

//--------------------------------------------------------------------------
//
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object   m_GRUPPE;
		private String   m_FEHLER_NR;
		private String   m_MELDUNG;

		protected ReportData() // Dummy
		{
			// The size is fixed when the cursor is made, so rows added later are not visited.
			// m_Data must already exist, which means setInstance has run.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object GRUPPE,
							 String FEHLER_NR,
							 String MELDUNG)
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}

		public boolean next() throws JRException
		{
			// The index is pre-incremented starting from -1. With three rows, next returns true
			// for indexes 0, 1 and 2, then returns false at 3 and leaves m_Datum null.
			if (++m_nIndex < m_nLen) {
				// Every list entry must be a ReportData, or this cast throws ClassCastException.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		public Object getFieldValue(JRField field) throws JRException
		{
			// Fields are matched by the String hash code of their name, and any name not listed
			// yields null.
			switch (field.getName().hashCode())
			{
				case 2111010107: // GRUPPE
					return m_Datum.m_GRUPPE.toString();
				case -255101325: // FEHLER_NR
					switch (m_nFormat)
					{
						// In formats 4 and 5, an error number containing F* or A* is wrapped in a
						// bold Helvetica style tag, so F*12 becomes <style
						// pdfFontName="Helvetica-Bold">F*12</style>. Other numbers are returned as
						// stored.
						case 4:
						case 5:
							if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1
							|| m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
								return "<style pdfFontName=\"Helvetica-Bold\">"
										+ m_Datum.m_FEHLER_NR + "</style>";
							else
								return m_Datum.m_FEHLER_NR;
					}
					return m_Datum.m_FEHLER_NR;
				case 1666015678: // MELDUNG
					return m_Datum.m_MELDUNG;
			}
			return null;
		}

	} // end ReportData


//--------------------------------------------------------------------------
//
	protected static XPMFehlerListe instance = null;
	static final long serialVersionUID = 207L;

	/**
	 * The row under the cursor. It is null before the first next and after the last one.
	 */
	private   ReportData		   m_Datum;
	private   ArrayList<JRDataSource> m_Data;
	private   int                  m_nIndex;
	private   int                  m_nLen;


//--------------------------------------------------------------------------
//
	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe",
				 /*XML-Format*/ 1,
				 /*Ausgabeoption*/ 0,
				 "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eHKS\\Reports\\FehlerListe.xml");
		m_nIndex = -1;
		m_nLen = 0;
	}


//--------------------------------------------------------------------------
//
	public static XPMFehlerListe getInstance() throws XPMException
	{
		if (instance == null)
			instance = new XPMFehlerListe();
		return instance;
	}


//--------------------------------------------------------------------------
//
	public void setInstance() throws XPMException
	{
		instance = this;
		// A fresh list drops any rows that were added before this call.
		m_Data = new ArrayList<JRDataSource>();
	}


//--------------------------------------------------------------------------
//
	protected void addData(JRDataSource data) throws XPMException
	{
	   m_Data.add(data);
	}

//--------------------------------------------------------------------------
//
	public void addData(Object GRUPPE,
						String FEHLER_NR,
						String MELDUNG)
	{
		// While m_bValid is false, rows are dropped without notice.
		if (m_bValid) {
				m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));

		}
	}

//--------------------------------------------------------------------------
//
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

//--------------------------------------------------------------------------
//
	protected JRDataSource createReportData(Object GRUPPE,
										 String FEHLER_NR,
										 String MELDUNG)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}

//--------------------------------------------------------------------------
//
	@Override public void close()
	{
		super.close();
		// m_Data stays null until setInstance has run, hence the check.
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

//--------------------------------------------------------------------------
//
	public int getDataSize()
	{
		return m_Data.size();
	}


//--------------------------------------------------------------------------
//
	public void unload(Field f) throws IllegalAccessException
	{
		// Sets the given field on this object to null by reflection. f must be declared by this
		// class and be assignable, or set throws.
		f.set(this, null);
	}
}
