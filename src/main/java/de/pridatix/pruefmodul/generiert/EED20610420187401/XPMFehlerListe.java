/*
 * Collects the rows of the error report as ReportData entries and serves them to JasperReports
 * through JRDataSource. setInstance must run before rows are added, because it creates the list
 * that addData writes to. A ReportData built with the no-argument constructor serves as the
 * cursor: it records the list size, next() walks the list, and getFieldValue reads the current
 * row. close empties the rows and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Fehlerliste für den Prüfreport.<br>
 * 
 */

public final class XPMFehlerListe extends de.pridatix.pruefmodul.io.AusgabeReport {

	/** aktueller Datensatz beim Durchlaufen der Daten */
	private ReportData m_Datum;
	
	protected static XPMFehlerListe instance = null;
	/**
	 * Null until setInstance runs. Every element must be a ReportData, because next() casts each
	 * one.
	 */
	private ArrayList <JRDataSource> m_Data = null;
	/**
	 * The cursor lives in the outer object, so all ReportData instances share one position.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;
	
	/** Klassen-Version */
	static final long serialVersionUID = 207L;

	protected XPMFehlerListe() throws XPMException {
		super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM2\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}
	
	
	public static XPMFehlerListe getInstance() throws XPMException {
		if (instance == null)
			instance = new XPMFehlerListe();
		return instance;
	}

	
	public void setInstance() throws XPMException {
		instance = this;
		m_Data = new ArrayList <JRDataSource>();
	}
	
	
	protected void addData(JRDataSource data) throws XPMException {
		m_Data.add(data);
	}
	
	public void addData(Object Gruppe, String FehlerNr, String Meldung) {
		// Rows are dropped without notice while the inherited m_bValid is false.
		if (m_bValid)
			m_Data.add(createReportData(Gruppe, FehlerNr, Meldung));
	}
	
	
	/**
	 * The cursor covers only the rows present at this call, so call it after all rows are added.
	 */
	protected JRDataSource createReportData() {
		return new ReportData();
	}


	protected JRDataSource createReportData(Object Gruppe, String FehlerNr, String Meldung) {
		return new ReportData(Gruppe, FehlerNr, Meldung);
	}
	
	
	@Override
	public void close() {
		super.close();
		// The list is emptied rather than discarded, so addData keeps working after close.
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;
	}

	
	public int getDataSize() {
		return m_Data.size();
	}
	
	
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}
	
	
	protected final class ReportData implements JRDataSource, Serializable {
		
		/** Klassen-Version */
		static final long serialVersionUID = 207L;
		
		/** Daten für einen Jasper-Report Datensatz */
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;
		
		/****************************************************************************
		 *                           M E H T O D E N                                *
		 ****************************************************************************/
		
	 
		/**
		 * Konstruktor
		 * 
		 */
		protected ReportData()  {
			/** Index / Datensätze aus dem data-ArrayList */
			m_nLen      = m_Data.size();
			// With the size recorded just above, next() starts at element 0 and stops at that
			// size; rows added later are not visited.
			m_nIndex    = -1;             // VOR 1. Eintrag !!!
		}


		/**
		 * Konstruktor
		 * 
		 * @param aGruppe    Spalte-1
		 * @param aFehlerNr  Spalte-2
		 * @param aMeldung   Spalte-3
		 */
		protected ReportData(Object aGruppe, String aFehlerNr, String aMeldung) {
			super();
			m_GRUPPE   = aGruppe;
			m_FEHLER_NR = aFehlerNr;
			m_MELDUNG  = aMeldung;
		}
		
		
		/**
		 * @see net.sf.jasperreports.engine.JRDataSource#next() 
		 */
		public boolean next() throws JRException {
			// weiterschalten des Index
			m_nIndex++;
			// Past the end, m_Datum becomes null, so getFieldValue may only be called after next()
			// returned true.
			if (m_nIndex < m_nLen) {
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else {
				m_Datum = null;
				return false;
			}
		}


		/**
		 * Den Wert für ein Feld liefern.<br>
		 * 
		 * @param field  Report-Feld
		 * @return Object
		 * @see net.sf.jasperreports.engine.JRDataSource#getFieldValue(net.sf.jasperreports.engine.JRField)
		 */
		public Object getFieldValue(JRField field) throws JRException {
			/** Spaltenbezeichnung = Namen, wie er in der '.xml'-Datei definiert ist */
			int h = field.getName().hashCode();
			// Matches hash codes of the field names from the report layout; an unknown name
			// returns null.
			switch (h) {

			case /*GRUPPE*/ 2111010107:
				return m_Datum.m_GRUPPE.toString();

			case /*FEHLER_NR*/ -255101325:
				/* Fehler und Auffaellig-Nummern in fett */
				switch (m_nFormat) {
				case 4:
				case 5:
					if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1) {
						StringBuffer sBuf = new StringBuffer("<style pdfFontName=\"Helvetica-Bold\">");
						sBuf.append(m_Datum.m_FEHLER_NR).append("</style>");
						return sBuf.toString();
					}
				}
				return m_Datum.m_FEHLER_NR;
				

			case /*MELDUNG*/ 1666015678:
				return m_Datum.m_MELDUNG;
			}
			return null;
		}
	}
}
