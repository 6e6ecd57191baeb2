package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Funktion:    Report Plugin: Statistikdaten
 *
 */
public final class XPMStatistikListe extends AusgabeReport {
	static final long serialVersionUID = 207;

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	// privates Variablen
	private ReportData m_Datum;
	private ArrayList<JRDataSource>	m_Data;

	private int m_nIndex = -1;
	private int m_nLen = 0;
    
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	// geschützte Variablen
	protected static XPMStatistikListe instance = null;

	/////////////////////////////////////////////////////////////////////////////////////////////////////

	protected XPMStatistikListe() throws XPMException {
		super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\Statistik.xml");
	}

	/**
	 * Liefert die Instanz des Report Plugin Objekts zurück.
	 * @return Report Plugin
	 */
	public static XPMStatistikListe getInstance() throws XPMException {
		// Created lazily on first call and reused afterwards. The constructor does not create
		// m_Data, so setInstance must run before rows are added or counted.
		if (instance == null)
			instance = new XPMStatistikListe();

		return instance;
	}
    
	/**
	 * Initialisiert das Report Plugin Objekt
	 */
	public void setInstance() throws XPMException {
		// Makes this object the shared instance and starts an empty row list, discarding rows from
		// any earlier instance.
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}

	/**
	 * Fügt ein Object zum internen Array hinzu
	 * 
	 * @param data Report Objekt welches Hinzugefügt wird
	 */
	protected void addData(JRDataSource data) throws XPMException {
		m_Data.add(data);
	}


	/**
	 * Hinzufügen von Reportdaten (Gruppe, Fehlernummer, Anzahl, Fehlertext)
	 */
	
	public void addData(Object gruppe, String fehlerNr, String anzahl, String fehlerText) {
		// While the report is not valid (m_bValid from the base class), rows are dropped silently.
		if (m_bValid == false)
			return;
		
		// Reportdaten ermitteln und Hinzufügen
		this.m_Data.add(createReportData(gruppe, fehlerNr, anzahl, fehlerText));
	}
    
	/**
	 * Erzeugt ein ReportData Objekt ohne Parameter
	 * @return neues ReportData Objekt
	 */
	protected JRDataSource createReportData() {
		return new ReportData();
	}

	/**
	 * Erzeugt ein ReportData Objekt mit Parameter (Gruppe, Fehlernummer, Anzahl und Fehlertext)
	 * @param _sGruppe
	 * @param _sFehlerNr
	 * @param _sAnzahl
	 * @param _sFehlerText
	 * @return neues ReportData Objekt
	 */	
	protected JRDataSource createReportData(Object _sGruppe, String _sFehlerNr, String _sAnzahl, String _sFehlerText) {
		return new ReportData(_sGruppe, _sFehlerNr, _sAnzahl, _sFehlerText);
	}

	/*
	 * Schließt das Plugin.
	 */
	public void close() {
		super.close();
		// m_Data is still null if setInstance never ran.
		if (m_Data != null)
			m_Data.clear();
		// Resets the cursor so the next iteration starts again from the first row.
		m_nLen = 0;
		m_nIndex = -1;
	}

	/**
	 * Gibt die Anzahl der im ReportObjekt hinterlegten Daten zurück
	 * @return Anzahl der Daten
	 */
	public int getDataSize() {
		return this.m_Data.size();
	}
	
	/*
	 * Wirft alle von dieser Instanz instanziierten Objekte in den Abfallkorb
	 */
	public void unload(Field field) throws IllegalAccessException {
		// Clears the given field on this object by reflection. The field must belong to this class
		// or a superclass and must be accessible.
		field.set(this, null);
	}

	/**
	 * Entspricht der internen Datenstruktur für die Report Daten
	 * 
	 * @see JRDataSource
	 */
	protected final class ReportData implements JRDataSource, Serializable {
		static final long serialVersionUID = 207;
		private Object m_GRUPPE;	
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;
		
		
		/**
		 * This constructor creates the cursor used by the report. It fixes the row count at this
		 * moment, so rows added later are not visited. The cursor fields belong to the outer list,
		 * so only one iteration can run at a time.
		 */
		protected ReportData()
		{
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData(Object _sGruppe, String _sFehlerNr, String _sAnzahl, String _sFehlerText)
		{
			this.m_GRUPPE			= _sGruppe;
			this.m_FEHLER_NR		= _sFehlerNr;
			this.m_ANZAHL			= _sAnzahl;
			this.m_FEHLER_TEXT		= _sFehlerText;
		}

		/**
		 * @see JRDataSource.next()
		 */
		public boolean next() throws JRException {
			// The index starts at -1. With 3 rows, calls 1 to 3 select rows 0 to 2 and call 4
			// returns false.
			if (++m_nIndex < m_nLen)
			{
				// The cast requires every stored element to be a ReportData.
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			
			m_Datum = null;			
			return false;
		}

		/**
		 * Liefert den Wert für das Feld.
		 * @see JRDataSource.getFieldValue()
		 */
		public Object getFieldValue(JRField _Field) throws JRException {
			// Fields are matched by the hash code of their name. Unknown names yield null. next()
			// must have returned true first, so that m_Datum is set.
			switch(_Field.getName().hashCode()) {
				case 2111010107:		// Field : GRUPPE
					return m_Datum.m_GRUPPE;

				case -255101325:		// Field : FEHLER_NR
					return m_Datum.m_FEHLER_NR;

				case 1935675416:		// Field : ANZAHL
					return m_Datum.m_ANZAHL;

				case -339068388:		// Field : FEHLER_TEXT
					return m_Datum.m_FEHLER_TEXT;

				default:
					return null;
			}
		}
	}
}
