/*
 * Collects error-list rows as ReportData entries in m_Data and hands them to JasperReports through
 * the JRDataSource interface; the report object is a singleton created on first request.
 * setInstance must run before any addData call, because only it creates m_Data. A ReportData built
 * without arguments is the cursor: it records the list length, and next() and getFieldValue() then
 * walk the rows through the outer fields m_nIndex, m_nLen and m_Datum. close() clears the rows and
 * resets that cursor state.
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

/**
 * Ausgabe der Fehlerliste
 * 
 */
public final class XPMFehlerListe
	extends AusgabeReport
{

	/**
	 * Shared instance; getInstance and setInstance both write it.
	 */
	protected static XPMFehlerListe instance = null;

	static final long serialVersionUID = 0xCF;
	/**
	 * Row the cursor currently points to; null before the first next() and after the last row.
	 */
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Cursor position, where -1 means before the first row; next() increments it before reading.
	 */
	private int m_nIndex = -1;
	/**
	 * Row count recorded by the cursor constructor; rows added later are not visited by that
	 * cursor.
	 */
	private int m_nLen   = 0;

	/**
	 * Konstruktor
	 */
	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}

	/**
	 * Instanz abfragen
	 *
	 */
	public static XPMFehlerListe getInstance() throws XPMException
	{
		// Created on the first call and returned unchanged on later calls.
		if (instance == null)
			instance = new XPMFehlerListe();

		return instance;
	}

	/**
	 *  Instanz ver\u00f6ffentlichen
	 */
	public void setInstance() throws XPMException
	{
		instance = this;
		// Each call starts a new empty row list, so rows added earlier are dropped.
		m_Data = new ArrayList<JRDataSource>();
	}

	/**
	 *  JRDataSource hinzuf\u00fcgen
	 */
	protected void addData(JRDataSource data) throws XPMException
	{
		// Elements must be ReportData, because next() casts each element to that type.
		m_Data.add(data);
	}

	/**
	 *  Daten der Fehlerliste hinzuf\u00fcgen
	 */
	public void addData(Object grp, String code, String txt)
	{
		// m_bValid is inherited; while it is false, rows are discarded without notice.
		if (m_bValid)
			m_Data.add(createReportData(grp, code, txt));
	}

	/**
	 * ReportData erzeugen
	 */
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	/**
	 * ReportData erzeugen
	 */
	protected JRDataSource createReportData(Object grp, String code, String txt)
	{
		return new ReportData(grp, code, txt);
	}

	/**
	 * Report schlie\u00dfen
	 */
	public void close()
	{
		super.close();
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize() { return m_Data.size(); }

	@SuppressWarnings("unused")
	public void unload(Field field)
		throws IllegalAccessException
	{
		// Sets the given field of this object to null through reflection; Field.set throws if the
		// field is not accessible or does not belong to this object's class.
		field.set(this, null);
	}

	/**
	 * DataSource f\u00fcr die Felder der Fehlerliste
	 */
	protected final class ReportData
		implements JRDataSource
		, Serializable
	{

	   static final long serialVersionUID = 0xCF;
	   private Object m_GRUPPE;
	   private String m_FEHLER_NR;
	   private String m_MELDUNG;

		/**
		 * Standardkonstruktor
		 */
		protected ReportData()
		{
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		/**
		 * Konstruktor
		 */
		protected ReportData(Object grp, String fehler_nr, String meldung)
		{
			m_GRUPPE = grp;
			m_FEHLER_NR = fehler_nr;
			m_MELDUNG = meldung;
		}

		/**
		 * n\u00e4chsten Datensatz der DataSource laden
		 */
		public boolean next()
			throws JRException
		{
			// Example: with m_nLen 2, calls return true at index 0 and 1, then false at index 2,
			// and m_Datum is cleared.
			m_nIndex++;
			if (m_nIndex < m_nLen)
			{
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else
			{
				m_Datum = null;
				return false;
			}
		}

		/**
		 * Feldinhalt liefern
		 */
		public Object getFieldValue(JRField field)
			throws JRException
		{
			Object retval;
			switch(field.getName())
			{
				case "GRUPPE":
					retval = m_Datum.m_GRUPPE.toString();
					break;

				case "MELDUNG":
					retval = m_Datum.m_MELDUNG;
					break;

				case "FEHLER_NR":
					switch (m_nFormat)
					{
						case 4:
						case 5:
							// In formats 4 and 5, a number that contains "F*" or "A*" is wrapped
							// in Jasper styled-text markup so it prints bold; for example, "X F*"
							// becomes <style pdfFontName="Helvetica-Bold">X F*</style>.
							if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1
							    || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
								retval = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
							else
								retval = m_Datum.m_FEHLER_NR;
							break;

						default:
							retval = m_Datum.m_FEHLER_NR;
							break;
					}
					break;

				default:
					// Unknown field names return null.
					retval = null;
					break;
			}
			return retval;
		}
	}

}
