package de.pridatix.pruefmodul.generiert.KVDTP019901120147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Klasse XPMStatistikListe repraesentiert die Fehlerstatistik
 */
public final class XPMStatistikListe extends AusgabeReport {
	/**
	 * Klasseninstanz
	 */
	protected static XPMStatistikListe instance = null;
	/**
	 * serielle Versionsnummer
	 * dient zum Erkennen, dass sich die Klasse bei der Deserialisierung verändert haben könnte
	 */
	static final long serialVersionUID = 207L;
	/**
	 * aktueller Record beim Fuellen des Reports
	 */
	private ReportData m_Datum;
	/**
	 * alle Records des Reports, serialisierbar
	 */
	private ArrayList<JRDataSource> m_Data;
	/**
	 * aktueller ReportData-Index
	 */
	private int m_nIndex = -1;
	/**
	 * Anzahl der Elemente
	 */
	private int m_nLen = 0;

	protected XPMStatistikListe() throws XPMException {
		// The template is loaded from this path. Unlike the Schein lists, this list does not share
		// the XPMScheinAbgabeListe template.
		super("StatistikListe", 3, 0, "c:\\Projekte\\ITA.XPM\\Projekte\\KVDT\\Reports\\FehlerStatistik.jrxml");
	} // end of constructor

	/**
	 * Liefert die Instanz der Report-Klasse,
	 * sie wird nur einmal erzeugt (Singleton-Pattern)
	 */
	public static XPMStatistikListe getInstance() throws XPMException {
		if (instance == null)
			instance = new XPMStatistikListe();
		return instance;
	} // end of getInstance

	/**
	 * Ersetzt nach dem Deserialisieren (wird von AusgabeReport aufgerufen) sich selbst (die Singleton-Instanz)
	 */
	public void setInstance() throws XPMException {
		// m_Data is created only here, so setInstance must run before the first addData or
		// getDataSize. Any list held before is replaced by an empty one.
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	} // end of setInstance

	/**
	 * Speichert die serialisierbaren Daten in m_Data
	 */
	@Override
	protected void addData(JRDataSource dataSource) throws XPMException {
		// Every record is kept in memory until the report is filled.
		m_Data.add(dataSource);
	} // end of addData

	/**
	 * Fuegt dem Report einen ReportData hinzu
	 */
	public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
		// Records arriving while m_bValid is false are dropped.
		if (m_bValid)
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
	} // end of addData

	/**
	 * Factory-Methode fuer ReportData
	 */
	@Override
	protected JRDataSource createReportData() {
		return new ReportData();
	} // end of createReportData

	/**
	 * Erzeugt ein neues ReportData mit diesen Daten
	 */
	@Override
	protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
		// Each record needs its own object because all records stay in m_Data. Reusing one object
		// would make every entry show the last values.
		return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
	} // end of createReportData

	/**
	 * Gibt z.B. temporaere Dateien wieder frei
	 */
	@Override
	public void close() {
		super.close();
		
		// The list is emptied rather than set to null, so the instance can take new records after
		// close.
		if (m_Data != null)
			m_Data.clear();

		m_nLen = 0;
		m_nIndex = -1;
	} // end of close

	/**
	 * Liefert die Anzahl aller Records dieses Reports
	 */
	@Override
	public int getDataSize() {
		return m_Data.size();
	} // end of getDataSize

	/**
	 * Setzt das angegebene Feld auf null
	 */
	@Override
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	} // end of unload

	/**
	 * Record fuer den Report, dient auch als Datenquelle fuer den JasperReport-Filler
	 */
	protected final class ReportData implements JRDataSource, Serializable {
		/**
		 * serielle Versionsnummer
		 * dient zum Erkennen, dass sich die Klasse bei der Deserialisierung verändert haben könnte
		 */
		static final long serialVersionUID = 207L;
		/**
		 * Gruppe
		 */
		private Object m_GRUPPE;
		/**
		 * Fehlernummer
		 */
		private String m_FEHLER_NR;
		/**
		 * Anzahl
		 */
		private String m_ANZAHL;
		/**
		 * Fehlertext
		 */
		private String m_FEHLER_TEXT;

		protected ReportData() {
			// Takes a snapshot of the list size and resets the shared read position. Records added
			// after this point are not visited.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		} // end of constructor

		protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT) {
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_ANZAHL = ANZAHL;
			m_FEHLER_TEXT = FEHLER_TEXT;
		} // end of constructor

		/**
		 * Liefert true, wenn noch weitere Daten vorhanden sind
		 */
		public boolean next() throws JRException {
			// Selects the next stored record into m_Datum. With three records, indexes 0, 1 and 2
			// return true, and the fourth call clears m_Datum and returns false.
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		} // end of next

		/**
		 * Liefert den Inhalt eines Feldes (Auswahl ueber den Hashcode des Feldnamens)
		 */
		public Object getFieldValue(JRField field) throws JRException {
			// Values come from the record chosen by the last next, not from this object. Case
			// values are the String hashCode of the field names, and unknown names give null.
			switch (field.getName().hashCode())
			{
				case 2111010107:
					return m_Datum.m_GRUPPE;

				case -255101325:
					return m_Datum.m_FEHLER_NR;

				case 1935675416:
					return m_Datum.m_ANZAHL;

				case -339068388:
					return m_Datum.m_FEHLER_TEXT;

				default:
					return null;
			}
		} // end of getFieldValue
	} // end of class ReportData
} // end of class XPMStatistikListe
