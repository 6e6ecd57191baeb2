package de.pridatix.pruefmodul.generiert.EVAB0304220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Klasse für die Verwaltung der Ausgaben Report
 */
public final class XPMFehlerListe extends AusgabeReport
{

	/**
	 * Feld für die Instanz dieser Klasse.
	 */
	protected static XPMFehlerListe instance = null;
	
	/**
	 * Feld für SerialVersionUID
	 */
  static final long serialVersionUID = 207L;
  
  
	/**
	 * Hält das aktuelle Datum
	 */
	private ReportData m_Datum;
	/**
	 * Liste, die den Daten der einzelnen Datensätze enthält
	 */
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Index auf das jüngste aktuelle Datum
	 */
	private int m_nIndex = -1;
	/**
	 * Anzahl der Datensätze
	 */
	private int m_nLen = 0;

	
	/**
	 * Konstruktor. Die Reportklase wird initialisiert
	 * 
	 * @throws XPMException
	 */
	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe", 1, 0, "C:\\Users\\benutzer\\Desktop\\entwicklung\\workspaces\\xpms\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml");	
	}
	
	
	/**
	 * Gibt die Instanz dieser Klasse zurück
	 * 
	 * @return Instanz dieser Klasse
	 */
	public static XPMFehlerListe getInstance() throws XPMException
	{
		if (instance == null)
			instance = new XPMFehlerListe(); 
		return instance;
	}
	
	
	/**
	 * Instanz fuer die Datenhaltung einrichten.
	 */
	public void setInstance() throws XPMException
	{
		instance=this;
		// m_Data is created only here, so this method must run before addData or getDataSize.
		m_Data = new ArrayList<JRDataSource>();
	}
	
	
	/**
	 * Fügt einen neuen Datensatz hinzu
	 * 
	 * @param dr     DataSource, aus dem die neuen Daten ermittelt werden
	 * @throws XPMException
	 */
	protected void addData(JRDataSource dr) throws XPMException
	{
		m_Data.add(dr);
	}
	
	
	/**
	 * Erzeugt einen neuen Report-Datensatz und fügt ihn in die Report-Datenliste ein
	 * @param meldung 
	 */
	public void addData(final Object gruppe, final String fehlerNr, final String meldung)
	{
		// Rows are added only while m_bValid is set. Otherwise the call has no effect.
		if(m_bValid)
			m_Data.add( createReportData(gruppe, fehlerNr, meldung));
	}
	
	
	/**
	 * Erzeugt einen leeren Report-Datensatz
	 * @return Report-Datensatz
	 */
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	
	
	/**
	 * Erzeugt einen gefüllten Report-Datensatz
	 * @return Report-Datensatz
	 */
	protected JRDataSource createReportData(final Object gruppe, final String fehlerNr, final String meldung)
	{
		return new ReportData(gruppe, fehlerNr, meldung);
	}

	
	/**
	 * Schließt den Report und setzt die Datenliste zurück
	 */
	@Override
	public void close() 
	{
		super.close();
		if (m_Data != null)
			m_Data.clear();
		m_nLen = 0;
		// Resets the cursor so that a following run starts before the first row.
		m_nIndex = -1;
	}

	
	/**
	 * Gibt die Anzahl der Datensätze zurück
	 * 
	 * @return Anzahl der Datensätze
	 */
	public int getDataSize() 
	{
		return m_Data.size();
	}

		
	/**
	 * Setzt das übergebene Feld dieser Instanz auf null
	 */
	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}

	protected final class ReportData implements JRDataSource, Serializable
	{
		/**
		 * Feld für SerialVersionUID
		 */
	  static final long serialVersionUID = 207L;
	  
	  
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;

		/**
		 * Konstruktor für einen "Leeren" Datensatz.
		 */
		protected ReportData()
		{
			super();
			// Takes the row count at construction time and rewinds the cursor to -1, so the first
			// next() reads index 0. Rows added after this point are not visited.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}


		/**
		 * Konstruktor für einen "Gefüllten" Datensatz.
		 */
		protected ReportData(final Object gruppe, final String fehlerNr, final String meldung)
		{
			m_GRUPPE = gruppe;
			m_FEHLER_NR = fehlerNr;
			m_MELDUNG = meldung;
		}


		/**
		 * Bewegt den Cursor eine Position weiter
		 * 
		 * @return false, wenn EOF erreicht
		 */
		public boolean next() throws JRException 
		{
			// The cursor state (m_nIndex, m_nLen, m_Datum) lives in the outer report, so all
			// ReportData objects share one cursor. Example: with three rows m_nLen is 3, next()
			// selects indices 0, 1 and 2, and at index 3 it returns false and sets m_Datum to
			// null.
			++m_nIndex;
			if(m_nIndex < m_nLen)
			{
				// Every list element must be a ReportData, or this cast throws ClassCastException.
				m_Datum =(ReportData) m_Data.get(m_nIndex);
				return true;
			}
			else
				m_Datum = null;
			return false;
		}

	

		/**
		 * Liefert den Wert eines Feldes zurück
		 * 
		 * @param field Das Feld
		 * @return Der Wert des Feldes
		 */
		public Object getFieldValue(JRField field) throws JRException
		{
			Object value = null;

			// Fields are chosen by the hash of their name. Each constant must equal the hashCode
			// of the field name used in the report layout, and any other name yields null. A
			// current row is required, so call this only after next() returned true.
			String fieldName = field.getName();

			// Auswahl über den Hashcode des Feldnamens
			switch(fieldName.hashCode())
			{
				case 2111010107:
					value = m_Datum.m_GRUPPE.toString();
					break;
					
			  case -255101325:
			  	switch(m_nFormat)
			  	{
			  		case 4:
			  		case 5:
			  			// Only formats 4 and 5 wrap error numbers containing F* or A* in bold
			  			// style markup. All other formats return the number unchanged.
			  			if(m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
			  				value = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
			  			else
			  			value = m_Datum.m_FEHLER_NR;
			  			break;
			  			
			  		default:
			  			value = m_Datum.m_FEHLER_NR;
			  			break;
			  	}
			    break;
			      
			  case 1666015678:
			  	value = m_Datum.m_MELDUNG;
			    break;
			  	
				default:
					value = null;
					break; 	      
			}
			return value;
		}
	}
}
