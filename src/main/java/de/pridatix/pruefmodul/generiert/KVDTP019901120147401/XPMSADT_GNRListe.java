/*
 * Collects report rows in memory and hands them back to a JasperReports fill as a data source.
 * setInstance has to run first: it registers the instance and creates the row list that addData,
 * getDataSize and the no-argument ReportData constructor all read. Each typed addData call wraps
 * its nine values in a ReportData and appends it, but only while m_bValid is set. A ReportData
 * built without arguments then acts as a cursor that walks the outer list through the shared
 * m_nIndex and m_nLen and exposes the current row as m_Datum. close empties the list and resets
 * the cursor.
 */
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
 * Erzeugt anhand eines Jasper Reports eine serialisierte, im Standardkonstruktur nicht initialisierte
 * Klasse. Die innere Klasse ReportData implementiert das JRDataSource-Interface und kann als Datenquelle f\u00fcr Reports
 * genutzt werden.
 */
public final class XPMSADT_GNRListe extends AusgabeReport {
	static final long serialVersionUID = 207;
	protected static XPMSADT_GNRListe instance = null;
	/**
	 * Row the cursor currently points at; next sets it and getFieldValue reads from it, and it
	 * becomes null once the list is exhausted.
	 */
	private XPMSADT_GNRListe.ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Cursor position shared by every ReportData of this instance, starting before the first row;
	 * m_nLen is the row count captured when the cursor was created.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMSADT_GNRListe ( ) throws XPMException
	{
		// Takes its report definition from the XPMGNRListe singleton, which getInstance creates
		// first if it does not exist yet.
		super( "SADT_GNRListe", 0, 0, XPMGNRListe.getInstance().m_Report );
	}

	public static XPMSADT_GNRListe getInstance() throws XPMException
	{
		if ( instance == null ) {
			instance = new XPMSADT_GNRListe( );
		}
		return instance;
	}
	
	@Override
	public void setInstance ( ) throws XPMException
	{
		instance = this;
		// A fresh list on each call, so rows held by a previously registered instance are not
		// carried over.
		m_Data = new ArrayList<JRDataSource>( ); 
	}

	@Override
	protected void addData ( JRDataSource data ) throws XPMException
	{
		m_Data.add( data );
	}

	public void addData( String p_LANR, String p_GNR, Integer p_QUARTAL_GESAMT, Integer p_QUARTAL_AKT, Integer p_QUARTAL_VOR, Integer p_SATZ_0101, Integer p_SATZ_0102, Integer p_SATZ_0103, Integer p_SATZ_0104 ) {
		// Rows offered while the report is not valid are dropped without notice.
		if ( m_bValid ) {
			m_Data.add( createReportData( p_LANR, p_GNR, p_QUARTAL_GESAMT, p_QUARTAL_AKT, p_QUARTAL_VOR, p_SATZ_0101, p_SATZ_0102, p_SATZ_0103, p_SATZ_0104 ) );
		}
	}

	@Override
	protected JRDataSource createReportData ( )
	{
		// The cursor snapshots the current row count, so rows added after this call are not
		// visited.
		return new ReportData( );
	}

	protected JRDataSource createReportData( String p_LANR, String p_GNR, Integer p_QUARTAL_GESAMT, Integer p_QUARTAL_AKT, Integer p_QUARTAL_VOR, Integer p_SATZ_0101, Integer p_SATZ_0102, Integer p_SATZ_0103, Integer p_SATZ_0104 ) {
		return new ReportData( p_LANR, p_GNR, p_QUARTAL_GESAMT, p_QUARTAL_AKT, p_QUARTAL_VOR, p_SATZ_0101, p_SATZ_0102, p_SATZ_0103, p_SATZ_0104 );
	}

	@Override
	public void close ( )
	{
		super.close( );
		// Allows close even when setInstance never ran and the list was never created.
		if ( m_Data != null ) {
			m_Data.clear( );
		}
		m_nLen = 0;
		m_nIndex = -1;
	}

	@Override
	public int getDataSize ( )
	{
		return m_Data.size( );
	}

	@Override
	public void unload ( Field field ) throws IllegalAccessException
	{
			// Clears the given reflected field on this instance; Field.set throws if the field is
			// inaccessible or belongs to another class.
			field.set( this, null );
	}

	protected final class ReportData implements JRDataSource, Serializable {
		static final long serialVersionUID = 207;

		private String m_LANR;
		private String m_GNR;
		private Integer m_QUARTAL_GESAMT;
		private Integer m_QUARTAL_AKT;
		private Integer m_QUARTAL_VOR;
		private Integer m_SATZ_0101;
		private Integer m_SATZ_0102;
		private Integer m_SATZ_0103;
		private Integer m_SATZ_0104;

		protected ReportData ( )
		{
			m_nLen = m_Data.size( );
			m_nIndex = -1;
		}

		protected ReportData( String p_LANR, String p_GNR, Integer p_QUARTAL_GESAMT, Integer p_QUARTAL_AKT, Integer p_QUARTAL_VOR, Integer p_SATZ_0101, Integer p_SATZ_0102, Integer p_SATZ_0103, Integer p_SATZ_0104 ) {
			m_LANR = p_LANR;
			m_GNR = p_GNR;
			m_QUARTAL_GESAMT = p_QUARTAL_GESAMT;
			m_QUARTAL_AKT = p_QUARTAL_AKT;
			m_QUARTAL_VOR = p_QUARTAL_VOR;
			m_SATZ_0101 = p_SATZ_0101;
			m_SATZ_0102 = p_SATZ_0102;
			m_SATZ_0103 = p_SATZ_0103;
			m_SATZ_0104 = p_SATZ_0104;
		}

		@Override
		public boolean next( ) throws JRException
		{
			// The pre-increment moves from -1 to 0 on the first call, so with three rows the calls
			// return true, true, true, then false.
			if ( ++m_nIndex < m_nLen ) {
				m_Datum = (XPMSADT_GNRListe.ReportData)m_Data.get( m_nIndex );
				return true;
			}
			m_Datum = null;
			return false;
		}

		@Override
		public Object getFieldValue( JRField field ) throws JRException
		{
			// Compares String.hashCode of the requested field name against fixed constants; a name
			// whose hash matches no case yields null.
			switch( field.getName( ).hashCode( ) ) {
				case 2329081:
					return m_Datum.m_LANR;
				case 70731:
					return m_Datum.m_GNR;
				case 283636264:
					return m_Datum.m_QUARTAL_GESAMT;
				case -216971851:
					return m_Datum.m_QUARTAL_AKT;
				case -216951548:
					return m_Datum.m_QUARTAL_VOR;
				case 1825391565:
					return m_Datum.m_SATZ_0101;
				case 1825391566:
					return m_Datum.m_SATZ_0102;
				case 1825391567:
					return m_Datum.m_SATZ_0103;
				case 1825391568:
					return m_Datum.m_SATZ_0104;
			}
			return null;
		}
	}
}
