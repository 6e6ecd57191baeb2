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
 * Klasse XPMStatistikListe<p>
 * Beinhaltet die von JasperReport benoetigte DataSource. Ist ueber die DataSource-Aufrufe ein ReportFiller eines XML-Reports<br>
 */

public final class XPMStatistikListe extends AusgabeReport
{
	//------------------------
	// Felder
	//------------------------

	/** Instanz der Klasse */
	protected static XPMStatistikListe instance 					= null;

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
	protected XPMStatistikListe() throws XPMException
	{
		super("StatistikListe", 3, 0,  "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\Koloskopie\\..\\Common\\Reports\\Statistik.xml");
	}

	public static XPMStatistikListe getInstance() throws XPMException
	{
		if ( instance==null )
			instance = new XPMStatistikListe();
		return instance;
	}

	public void setInstance() throws XPMException
	{
		instance = this;
		// The list exists only after this call, so addData and getDataSize throw
		// NullPointerException before it. A repeated call discards collected rows.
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

	public void addData( Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT )
	{
		// Rows are only collected while m_bValid is true; others are silently ignored.
		if ( m_bValid )
			m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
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
	protected JRDataSource createReportData( Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT )
	{
		return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
	}

	public void close()
	{
		super.close();
		// close may run before setInstance, hence the null check. Resetting m_nLen to 0 makes
		// next() return false until a new empty ReportData is created.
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
	 * XPMStatistikListe, z.B. ReportFiller.textField, wird ein entsprechendes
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
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		//--------------------
		// Methoden
		//--------------------

		/**
		 * XPMDataSource Default-Konstruktor
		 */
		protected ReportData()
		{
			// The empty ReportData acts as the cursor for one pass. It captures the row count now
			// and rewinds the shared index, so rows added afterwards are not read.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		/**
		 * XPMDataSource mit allen Feldern
		 */
		protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT )
		{
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_ANZAHL = ANZAHL;
			m_FEHLER_TEXT = FEHLER_TEXT;
		}

		/* (non-Javadoc)
		 * @see net.sf.jasperreports.engine.JRDataSource#next()
		 */
		public boolean next() throws JRException
		{
			// With an index starting at -1 and 2 rows, next() yields true, true, false. After
			// false, m_Datum is null and no field may be read.
			if( ++m_nIndex	< m_nLen )
			{
				// Only ReportData entries can be read; any other JRDataSource in the list causes
				// ClassCastException.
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
			// The constants are String.hashCode values of the field names noted beside them.
			// Unlisted names return null.
			switch( name.hashCode() )
			{
				case -339068388 :	// FEHLER_TEXT
					ret = m_Datum.m_FEHLER_TEXT;
					break;
				case -255101325 :	// FEHLER_NR
					ret = m_Datum.m_FEHLER_NR;
					break;
				case 1935675416 :	// ANZAHL
					ret = m_Datum.m_ANZAHL;
					break;
				case 2111010107 :	// GRUPPE
					// GRUPPE is returned as the object itself, so null is passed through, unlike
					// in XPMFehlerListe.
					ret = m_Datum.m_GRUPPE;
					break;
			}
			return ret;
		}
	}
}
