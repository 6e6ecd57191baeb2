package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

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
	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}
	
	/**
	 * Liefert das Singlton-Objekt.
	 *
	 * @return Objekt
	 * @throws XPMException
	 */
	public static XPMFehlerListe getInstance() throws XPMException
	{
		// Created lazily on first request. setInstance can later replace this object.
		if (instance == null)
		{
			instance = new XPMFehlerListe();
		}
		return instance;
	}
	
	/**
	 * Setzt die Entitäten-Instanz. Erzeugt <code>m_Data</code>.
	 *
	 * @throws XPMException
	 */
	public void setInstance() throws XPMException
	{
		// Replaces the singleton with this object and starts a fresh, empty list. This must run
		// before any data is added or iterated, because m_Data is created only here.
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}
	
	/**
	 * Fügt ein neues Datum hinzu.
	 *
	 * @param datum
	 * @throws XPMException
	 */
	protected void addData(JRDataSource datum) throws XPMException
	{
		m_Data.add(datum);
	}

	// -------------------------------------------------------------------------
	public void addData(Object grupp, String fnr, String msg)
	{
		// Rows are added only while the inherited m_bValid flag is true. Otherwise the call is
		// silently ignored.
		if (m_bValid == true)
		{
			m_Data.add(createReportData(grupp, fnr, msg));
		}
	}

	/**
	 * Erzeugt eine Entität.
	 *
	 * @return Entität
	 */
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}
	/**
	 * Erzeugt eine Entität.
	 *
	 * @param grupp Gruppe
	 * @param fnr Fehlernummer
	 * @param msg Fehlermeldung
	 * @return Entität
	 */
	protected JRDataSource createReportData(Object grupp, String fnr, String msg)
	{
		return new ReportData(grupp, fnr, msg);
	}
// =============================================================================
 	/**
	 * Schließt den Report.
	 *
	 */
	@Override
	public void close()
	{
		super.close();
		if (m_Data != null)
		{
			m_Data.clear();
		}
		// Resets the cursor as well as the list, so a later iteration starts from an empty,
		// rewound state.
		m_nLen = 0;
		m_nIndex = -1;
	}
 	/**
	 * Liefert die Anzahl der Daten.
	 *
	 * @return Anzahl der Daten
	 */
	public int getDataSize()
	{
		return m_Data.size();
	}
 	/**
	 * Setzt ein Feld auf <code>null</code>
	 *
	 * @param field Feld
	 * @throws IllegalAccessException
	 */
	public void unload(Field field) throws IllegalAccessException
	{
		// Nulls the given field on this object by reflection. The field must be declared in this
		// class hierarchy and accessible, or set() throws.
		field.set(this, null);
	}
// =============================================================================
	/**
	 * Entität.<br>
	 * Zum Erzeugen muss <code>setInstance</code> gerufen werden!
	 */
	protected final class ReportData implements JRDataSource, Serializable
	{
		/** Version des Objekts */
		static final long serialVersionUID = 207L;						// Serial

		/**
		 * Initialisiert den  Entität.
		 */
		protected ReportData()
		{
			// Takes a snapshot of the list size and rewinds the cursor. The cursor fields belong
			// to the enclosing list, so only one iteration can run at a time, and data added later
			// is not seen.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		/**
		 * Initialisiert den Entität.
		 *
		 * @param grupp Fehlergruppe
		 * @param fnr Fehlernummer
		 * @param msg Fehlermeldung
		 */
		protected ReportData(Object grupp, String fnr, String msg)
		{
			m_GRUPPE = grupp;
			m_FEHLER_NR = fnr;
			m_MELDUNG = msg;
		}
		public boolean next() throws JRException
		{
			// The index is incremented before it is compared, so the first call moves from -1 to
			// element 0. Once the end is reached, m_Datum is cleared and false is returned.
			if (++m_nIndex < m_nLen)
			{
				// Every element of m_Data must be a ReportData, or this cast throws. The protected
				// addData(JRDataSource) itself accepts any data source.
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else
			{
				m_Datum = null;
				return false;
			}
		}
        public Object getFieldValue(JRField jrField) throws JRException
        {
        	Object value = null;

        	// Verzweigung über den Hashcode des Feldnamens
        	switch(jrField.getName().hashCode())
        	{
        	// The case labels are String.hashCode values of the report field names, so renaming a
        	// field in the report layout means recomputing its label here. A field name that
        	// matches no label returns null.
        	case 2111010107:
    			{
    				value = m_Datum.m_GRUPPE.toString();
    			}
    			break;
        	case -255101325:
    			{
    				switch(m_nFormat)
    				{
    				// For output formats 4 and 5 only, error numbers containing "F*" or "A*" are
    				// wrapped in bold PDF style markup. All other formats get the plain number.
    				case 4: case 5:
						{
	    					if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
	    					{
    							value = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
	    					}
	    					else
	    					{
	    						value = m_Datum.m_FEHLER_NR;
	    					}
						}
						break;
    				default:
						{
    						value = m_Datum.m_FEHLER_NR;
						}
						break;
    				}
    			}
    			break;
        	case 1666015678:
    			{
    				value = m_Datum.m_MELDUNG;
    			}
    			break;
        	}

        	return value;
        }
		
		/** Objekt */
		private Object 	m_GRUPPE	= null;		// Gruppe
		/** Objekt */
		private String 	m_FEHLER_NR	= null;		// Fehlernummer
		/** Objekt */
		private String 	m_MELDUNG	= null;		// Meldung
	}
// =============================================================================
	/** Singleton-Objekt */
	protected static XPMFehlerListe 	instance 	= null;

	/** Version des Objekts */
    static final long serialVersionUID = 207L;						// Serial
    
	// Interne Daten
	/** Aktuelles Datum */
    private ReportData 				m_Datum;
    									
	// Datenpool
	/** Daten als Liste */
	private ArrayList<JRDataSource> m_Data;
									
	// Steuerung
	/** Index auf Datenpool */
	private int 					m_nIndex = -1;	        // Index auf Datenpool         	
	/** Anzahl der Daten */
	private int 					m_nLen = 0;				// Anzahl der Daten
}
