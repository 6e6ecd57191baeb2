package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Klasse XPMFehlerListe<p>
 * Beinhaltet die von JasperReport benoetigte DataSource. Ist ueber die DataSource-Aufrufe ein ReportFiller eines XML-Reports<br>
 */

public final class XPMFehlerListe extends AusgabeReport
{
	//------------------------
	// Felder
	//------------------------

	/** Instanz der Klasse */
	protected static XPMFehlerListe instance 					= null;

	static final long serialVersionUID = 207;

	private ReportData m_Datum;

	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex 						= -1;
	private int m_nLen   						= 0;

	//------------------------
	// Methoden
	//------------------------

	/**
	 * Konstruktor
	 * @throws XPMException
	 */
	protected XPMFehlerListe()  throws XPMException
	{
		super("FehlerListe", 1, 0,  "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\Koloskopie\\Reports\\FehlerListe.xml");
	}

	public static XPMFehlerListe getInstance() throws XPMException
	{
		if ( instance==null )
			instance = new XPMFehlerListe();
		return instance;
	}

	public void setInstance() throws XPMException
	{
		instance = this;
		// m_Data is created only here, not in the constructor, so addData and getDataSize throw
		// NullPointerException before this call. Calling it again drops all rows collected so far.
		m_Data  = new ArrayList<JRDataSource>();
	}

	/**
	 * @param rdo a fully initialized datasource
	 * @throws XPMException
	 */
	protected void addData( JRDataSource rdo ) throws XPMException
	{
		m_Data.add(rdo);
	}

	public void addData( Object GRUPPE, String FEHLER_NR, String MELDUNG )
	{
		// Rows passed while m_bValid is false are dropped without notice.
		if ( m_bValid )
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}

	/**
	 * Erzeugt ein leeres ReportData
	 */
	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	/**
	 * Erzeugt ein ReportData mit allen Feldern
	 */
	protected JRDataSource createReportData( Object GRUPPE, String FEHLER_NR, String MELDUNG )
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}

	public void close()
	{
		super.close();
		if( m_Data != null )
			m_Data.clear();
		m_nIndex = -1;
		m_nLen   = 0;
	}

	public int getDataSize()
	{
		return m_Data.size();
	}

	public void unload( Field member ) throws IllegalAccessException
	{
		member.set(this, null);
	}

	/**
	 * Klasse ReportData <p>
	 * ReportData ist notwendig, um ueber den Feld-Mechanismus in
	 * den Zeilen auf die einzelnen Zellen-Inhalte zugreifen zu
	 * koennen. Steht ein ReportFiller (s. JasperReport) auf dem
	 * XPMFehlerListe, z.B. ReportFiller.textField, wird ein entsprechendes
	 * JRField angefordert.
	 */
	protected final class ReportData implements JRDataSource, Serializable
	{
		//--------------------
		// Felder
		//--------------------

		static final long serialVersionUID = 207;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;

		//--------------------
		// Methoden
		//--------------------

		/**
		 * XPMDataSource Default-Konstruktor
		 */
		protected ReportData()
		{
			// Creating the empty ReportData starts a new pass. It fixes the row count at the
			// current list size and sets the shared cursor before the first row, so rows added
			// later are not read in this pass.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		/**
		 * XPMDataSource mit allen Feldern
		 */
		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG )
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;
		}

		/* (non-Javadoc)
		 * @see net.sf.jasperreports.engine.JRDataSource#next()
		 */
		public boolean next() throws JRException
		{
			// The pre-increment starts from -1. With 3 rows, the calls return true for indices 0,
			// 1 and 2, and false on the fourth. After false, m_Datum is null, so no field may be
			// read.
			if( ++m_nIndex	< m_nLen )
			{
				// Every entry must be a ReportData. Any other JRDataSource given to
				// addData(JRDataSource) fails here with ClassCastException.
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			else
			{
				m_Datum = null;
				return false;
			}
		}

		/* (non-Javadoc)
		 * @see net.sf.jasperreports.engine.JRDataSource#getFieldValue(net.sf.jasperreports.engine.JRField)
		 */
		public Object getFieldValue(JRField field) throws JRException
		{
			String name = field.getName();
			Object ret = null;
			// The case constants are String.hashCode values of the names in the comments. Renaming
			// a report field needs a new constant, and unknown names return null.
			switch( name.hashCode() )
			{
				case -255101325 :	// FEHLER_NR
					switch( m_nFormat )
					{
						case 4 :
						case 5 :
							// Formats 4 and 5 wrap numbers containing "F*" or "A*" in bold
							// styled-text markup. A null FEHLER_NR throws here.
							if(	m_Datum.m_FEHLER_NR.indexOf( "F*") != -1 ||
								m_Datum.m_FEHLER_NR.indexOf( "A*") != -1)
							{
								ret = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
							}
							else
								ret = m_Datum.m_FEHLER_NR;
							break;
						default :
							ret = m_Datum.m_FEHLER_NR;
							break;
					}
					break;
				case 1666015678 :	// MELDUNG
					ret = m_Datum.m_MELDUNG;
					break;
				case 2111010107 :	// GRUPPE
					// GRUPPE must not be null, since toString is called on it.
					ret = m_Datum.m_GRUPPE.toString();
					break;
			}
			return ret;
		}
	}
}
