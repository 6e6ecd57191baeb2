package de.pridatix.pruefmodul.generiert.EEAB0304220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * generierte Klasse
 */
public final class XPMFehlerListe extends AusgabeReport
{
	protected static XPMFehlerListe instance = null; 
	
	static final long serialVersionUID = 207;
	
	private ReportData m_Datum;														// aktuelles Datum
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1, m_nLen = 0;											// Index des aktuellen Datums und Länge der Datenliste
	
	/**
	 * protected Konstruktor
	 * @throws XPMException 
	 */
	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe", 1, 0, "C:\\Users\\benutzer\\Desktop\\entwicklung\\workspaces\\xpms\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	} // XPMFehlerListe()
	
	/** 
	 * statischer Zugriff
	 * @return instance
	 * @throws XPMException 
	 */
	public static XPMFehlerListe getInstance() throws XPMException
	{
		if(instance == null)		// beim ersten Mal...
			instance = new XPMFehlerListe();
		
		return instance;
	} // getInstance
	
	/**
	 * Makes this object the shared instance and starts an empty row list. The constructor leaves
	 * m_Data null, so this must run before addData, getDataSize or a cursor is used.
	 */
	public void setInstance() throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	} // setInstance
	
	
	/** 
	 * fügt einen Datensatz zur DataSource hinzu
	 * @param data
	 */
	protected void addData(JRDataSource data) throws XPMException
	{		
		m_Data.add(data);
	} // addData
	
	public void addData(Object gruppe, String fehlerNr, String meldung)
	{
		// While m_bValid is false, rows are dropped without notice.
		if(m_bValid)
			m_Data.add(createReportData(gruppe, fehlerNr, meldung));
	} // addData  
	
	protected JRDataSource createReportData()
	{
		return new ReportData();
	} // createReportData
	
	protected JRDataSource createReportData(Object gruppe, String fehlerNr, String meldung)
	{
		return new ReportData(gruppe, fehlerNr, meldung);
	} // createReportData
	
	/**
	 * Gibt alle Daten wieder frei
	 */
	@Override
	public void close()
	{
		super.close();
		
		// leeren
		if(m_Data != null)
			m_Data.clear();
		
		// Back to the unread state: the first next() then moves the index to 0.
		m_nLen    = 0; 
		m_nIndex = -1;
	} // close
	
	/**
	 * liefert die Anzahl der Datensaetze zurück
	 * @return Anzahl der Datensaetze
	 */
	public int getDataSize()
	{
		return m_Data.size();
	} // getDataSize
	
	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	} // unload
	
	/**
	 * Serves both as one report row (three-argument constructor) and as the data source the report
	 * reads (no-argument constructor). The cursor state lives in the enclosing object, so only one
	 * pass can run at a time, and creating a new cursor restarts it.
	 */
	protected final class ReportData implements JRDataSource, Serializable
	{	
		 static final long serialVersionUID = 207;
		
		// Spaltendefinitionen
		private Object m_GRUPPE;
		private String m_FEHLER_NR, m_MELDUNG;
		
		/**
		 * protected Konstruktor
		 * Initialisiert Datenquelle global
		 */
		protected ReportData()
		{
			// The length is fixed here, so rows added after the cursor is created are not visited.
			// Example: 3 rows give indices 0 to 2, and the fourth next() returns false.
			m_nLen   = m_Data.size();
			m_nIndex = -1;
		} // ReportData
		
		protected ReportData(Object gruppe, String fehlerNr, String meldung)
		{
			m_GRUPPE = gruppe;
			m_FEHLER_NR = fehlerNr;
			m_MELDUNG = meldung;
		} // ReportData
 
		/**
		 * @see net.sf.jasperreports.engine.JRDataSource#next()
		 */
		public boolean next() throws JRException
		{
			m_nIndex++;
			
			if(m_nIndex < m_nLen)				// weiteres Datum vorhanden
			{
				// Every list entry must be a ReportData, because any other JRDataSource added
				// through addData fails this cast.
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else															// kein weiteres Datum
			{
				// getFieldValue is only valid after next() returned true, since m_Datum is null
				// from here on.
				m_Datum = null;
				return false;
			}
		} // next
		
		/**
		 * @see net.sf.jasperreports.engine.JRDataSource#getFieldValue(net.sf.jasperreports.engine.JRField)
		 */
		public Object getFieldValue(JRField field) throws JRException
		{
			// Dispatch is by the hash of the field name, so a field whose name matches none of the
			// three cases returns null.
			switch(field.getName().hashCode())
			{
				case 2111010107:  // Gruppe
					// Gruppe must not be null for any row that is rendered.
					return m_Datum.m_GRUPPE.toString();
				case -255101325:	// Fehlernummer
					// Formats 4 and 5 share the bold markup. Any other format, or a number without
					// F* or A*, falls through to the plain number.
					switch(m_nFormat)
					{
						case 4: 
						case 5:
							if((m_Datum.m_FEHLER_NR.indexOf("F*") > -1) || (m_Datum.m_FEHLER_NR.indexOf("A*") > -1))
								return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
					}
					return m_Datum.m_FEHLER_NR;
				case 1666015678:	// Meldung
					return m_Datum.m_MELDUNG;
			} // switch
			
			return null;
		} // getFieldValue
	} // ReportData
} // XPMFehlerListe
