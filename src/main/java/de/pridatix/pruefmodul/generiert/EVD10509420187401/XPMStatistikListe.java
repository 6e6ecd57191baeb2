/*
 * Collects the rows of a statistics report and hands them to JasperReports as a JRDataSource.
 * addData stores rows, but only while m_bValid is set. The list exists only after setInstance has
 * run. createReportData() returns a cursor that resets the shared index and length. The report
 * engine then calls next() to walk m_Data and getFieldValue to read the columns of the current
 * row. Cursor state lives in the outer object, so all cursors share one position; close empties
 * the list and resets that position.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Ausgabe: StatistikListe
 */
public final class XPMStatistikListe extends AusgabeReport {
	
	protected static XPMStatistikListe instance = null;
	
	static final long serialVersionUID = 207L;
	
	/**
	 * Has two roles: created with arguments it is one row holding four column values; created
	 * without them it is the cursor over m_Data.
	 */
	protected final class ReportData implements JRDataSource, Serializable {
		
		static final long serialVersionUID = 207L;
		
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;
		

		protected ReportData() {
			// The row count is taken here, so rows added later are not visited; index -1 means
			// before the first row.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		
		protected ReportData(	Object GRUPPE,
								String FEHLER_NR,
								String ANZAHL,
								String FEHLER_TEXT) {
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_ANZAHL = ANZAHL;
			m_FEHLER_TEXT = FEHLER_TEXT;
		}
		
		@Override
		public boolean next() throws JRException {
			// With 3 rows, the calls return true three times, then false, and m_Datum is cleared.
			if (++m_nIndex < m_nLen) {
				// The cast needs every stored element to be a ReportData.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			} else {
				m_Datum = null;
				return false;
			}
		}
		
		@Override
		public Object getFieldValue(JRField field) throws JRException {
			String name = field.getName();
			// Auswahl des Feldes über den Hashwert des Feldnamens
			switch (name.hashCode()) {
				case 2111010107:
					return (m_Datum.m_GRUPPE);
				case -255101325:
					return (m_Datum.m_FEHLER_NR);
				case 1935675416:
					return (m_Datum.m_ANZAHL);
				case -339068388:
					return (m_Datum.m_FEHLER_TEXT);
				default:
					return null;
			}
		}
	}  // class ReportData
	
	// Members - - - - - - - - -

	private ArrayList<JRDataSource> m_Data;
	/**
	 * Set by next(); null before the first row and after the last.
	 */
	private ReportData m_Datum; // Current
	private int m_nIndex = -1;
	private int m_nLen = 0;
	
	/**
	 * Konstruktor.
	 * 
	 * @throws XPMException
	 */
	protected XPMStatistikListe()
			throws XPMException {
		super(	"StatistikListe",
				3,
				0,
				"C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM1\\..\\Common\\Reports\\Statistik.xml");
	}
			
	public static XPMStatistikListe getInstance()
											throws XPMException {
		if (instance == null) {
			instance = new XPMStatistikListe();
		}
		return instance;		
	}

	@Override
	public void setInstance() throws XPMException {
		instance = this;
		// Until this runs, m_Data is null, so addData and getDataSize need it first.
		m_Data = new ArrayList<JRDataSource>();
	}


	/**
	 * Hinzufügen von Reportdaten.
	 * 
	 * @param Datum
	 * @throws XPMException 
	 */
	protected void addData(JRDataSource Datum) throws XPMException {
		m_Data.add(Datum);
	}
	
	/**
	 * Hinzufügen von Reportdaten in Abhängigkeit der vom Generator
	 * gelieferten Statistikfelder wenn bValid_true. 
	 */
	public void addData(Object GRUPPE,
						String FEHLER_NR,
						String ANZAHL,
						String FEHLER_TEXT) {
		if (m_bValid) {
			m_Data.add(createReportData(GRUPPE,FEHLER_NR,ANZAHL,FEHLER_TEXT));
		}
	}

	@Override
	protected JRDataSource createReportData() {
		return new ReportData();
	}

	/**
	 * Erzeugen der (generierten) State-Ausprägung für Reportdaten.
	 * 
	 * @return Reportdaten spezifisch für Klasse
	 * 
	 */
	protected JRDataSource createReportData(	Object GRUPPE,
												String FEHLER_NR,
												String ANZAHL,
												String FEHLER_TEXT) {
		return new ReportData(GRUPPE,FEHLER_NR,ANZAHL,FEHLER_TEXT);
	}

	/**
	 * Methode zum Schließen / Freigabe der Daten
	 */
	@Override
	public void close() {
		super.close();
		// Covers close() being called before setInstance has run.
		if (m_Data != null) {
			m_Data.clear();
		}
		// With the length at 0, an existing cursor returns no further rows.
		m_nLen = 0;
		m_nIndex = -1;
	}
	
	/**
	 * Anzahl der Datensätze der (Temp-)Liste.
	 * 
	 * @return Anzahl 
	 */
	@Override
	public int getDataSize() {
		return m_Data.size();
	}

	/**
	 * De-Allocation.
	 * @param field
	 * @throws IllegalAccessException
	 */
	@Override
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}
}
