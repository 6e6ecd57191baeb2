package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
* <table border='1' cellpadding='0' cellspacing='0' style='border-collapse:collapse' bordercolor='#0000FF'><tr><td width='100%' align='center' bgcolor='#CCFFCC'><b><font size='+1'>KBV - Prüfmodul</font></b></td></tr><tr><td width='100%' align='center'><b>Profilprüfung</b></td></tr><tr><td width='100%'><font size='-2'>Regelversion:&nbsp;2.19, KBV-Prüfzeichen:&nbsp;2420127401</font></td></tr></table><br/>
* Klasse für die Ausgabe des Prüfprotokolls.
*/

public final class XPMFehlerListe
	extends AusgabeReport
{

	protected static XPMFehlerListe instance = null;
	static final long serialVersionUID = 207;

	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1;
	private int m_nLen = 0;


	/**
	* Konstruktor.
	*/

	protected XPMFehlerListe()
		throws XPMException
	{
		super( "FehlerListe", 1, 0, "c:\\Projekte\\ITA.XPM\\Projekte\\LDT\\Reports\\FehlerListe.xml" );
	}

	/**
	* Erzeugt im ersten Aufruf, und liefert bei weiteren Aufrufen die Instanz der Schnittstelle zur Report-Klasse. 
	* 
	* @return	XPMFehlerListe
	* 
	* @see	de.pridatix.pruefmodul.io.AusgabeReport
	*/

	public static XPMFehlerListe getInstance()
		throws XPMException
	{
		// Created on first use; setInstance can later replace it.
		if (instance == null)
			instance = new XPMFehlerListe();
		return instance;
	}

    public void setInstance()
	throws XPMException
    {
		// Makes this object the shared instance and starts an empty data list, dropping rows
		// collected before.
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
    }

	/**
	*	Fügt dieser Klasse einen neuen Datensatz zu. 
	*/

	protected void addData( JRDataSource jds )
		throws XPMException
	{
		// Every entry must be a ReportData, since next casts each element to that type.
		m_Data.add(jds);
	}

	public void addData( Object o, String sFehlerNr, String sMeldung )
	{
		// Rows are silently dropped while m_bValid is false.
		if ( m_bValid )
			m_Data.add( createReportData(o, sFehlerNr, sMeldung) );
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData( Object o, String sFehlerNr, String sMeldung )
	{
		return new ReportData(o, sFehlerNr, sMeldung);
	}

	/**
	* Schließt die Ausgabe und verwirft die gespeicherten Daten.
	*/

	@Override
	public void close()
	{
		// Clears the rows and rewinds the cursor so the next run starts empty.
		super.close();
		if ( m_Data != null )
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	/**
	*	Liefert die aktuelle Anzahl der gespeicherten Fehlermeldungen zurück.
	*
	*	@return	int 
	*/

	public int getDataSize()
	{
		return m_Data.size();
	}

	public void unload(Field f)
	throws IllegalAccessException
	{
		f.set(this, null);
	}

	/**
	* Satzklasse zum Speichern der Fehlermeldungen
	*/

	protected final class ReportData
		implements JRDataSource, Serializable
	{

		static final long serialVersionUID = 207;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;


		/**
		 * This no-argument instance serves as the cursor over m_Data. It fixes the row count at
		 * creation and rewinds, so rows added afterwards are not visited.
		 */
		protected ReportData()
		{
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData( Object o, String sFehlerNr, String sMeldung )
		{
			m_GRUPPE = o;
			m_FEHLER_NR = sFehlerNr;
			m_MELDUNG = sMeldung;
		}

		public boolean next()
			throws JRException
		{
			// Index and length live in the outer list, so only one traversal can run at a time;
			// creating another cursor rewinds it.
			if ( ++m_nIndex < m_nLen )
			{
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}

		public Object getFieldValue( JRField jrf )
			throws JRException
		{
			// The cases are String hash codes of the report field names; renaming a field needs
			// its new hash here.
			switch ( jrf.getName().hashCode() )
			{

				case -255101325:		// FEHLER_NR
					// For m_nFormat 4 and 5, numbers containing "F*" or "A*" are wrapped in
					// styled-text markup so they print bold.
					switch ( m_nFormat )
					{
						case 4: case 5:
						if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) || (m_Datum.m_FEHLER_NR.indexOf("A*") != -1))
							return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
					}
					return m_Datum.m_FEHLER_NR;

				case 1666015678:	// MELDUNG
					return m_Datum.m_MELDUNG;

				case 2111010107:	// GRUPPE
					// A null group object throws here.
					return m_Datum.m_GRUPPE.toString();

			}
			return null;
		}
	}
		
}
