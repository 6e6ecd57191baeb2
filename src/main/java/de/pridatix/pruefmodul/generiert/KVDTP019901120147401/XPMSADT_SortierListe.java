/*
 * Streams report rows straight to their output instead of storing them. Format 2 (XML) and format
 * 7 (CSV) go through an exporter into m_sDatendatei, and any other format is passed row by row to
 * a JasperReports filler. Each typed addData call refills the single shared m_Datum and forwards
 * it at once, so a row must be consumed before the next call overwrites it. closeData finishes the
 * output and must follow the last addData. close then deletes the filled print, drops the writer
 * references and resets the counters.
 */
package de.pridatix.pruefmodul.generiert.KVDTP019901120147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.io.CSVReportExporter;
import de.pridatix.pruefmodul.io.ReportExporter;
import de.pridatix.pruefmodul.io.XMLReportExporter;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Field;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.fill.XPMBaseFiller;

/**
 * Erzeugt anhand eines Jasper Reports eine serialisierte, im Standardkonstruktur nicht initialisierte
 * Klasse. Die innere Klasse ReportData implementiert das JRDataSource-Interface und kann als Datenquelle f\u00fcr Reports
 * genutzt werden.
 */

public final class XPMSADT_SortierListe extends AusgabeReport {
	static final long serialVersionUID = 207;
	protected static XPMSADT_SortierListe instance = null;
	/**
	 * One row object reused for every added row; its fields always hold the values of the latest
	 * addData call.
	 */
	private XPMSADT_SortierListe.ReportData m_Datum = new XPMSADT_SortierListe.ReportData( );

	/**
	 * Created lazily by the first row or by closeData; m_Writer and m_Exporter are used only for
	 * formats 2 and 7.
	 */
	private XPMBaseFiller m_Filler;
	private OutputStreamWriter m_Writer;
	private ReportExporter m_Exporter;

	private int m_nIndex = -1;
	/**
	 * Number of rows passed to addData so far, which is also the bound the ReportData cursor
	 * checks.
	 */
	private int m_nLen = 0;

	protected XPMSADT_SortierListe ( ) throws XPMException
	{
		// Uses the report definition owned by the XPMScheinAbgabeListe singleton, creating that
		// instance if needed.
		super( "SADT_SortierListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report );
	}

	public static XPMSADT_SortierListe getInstance() throws XPMException
	{
		if ( instance == null ) {
			instance = new XPMSADT_SortierListe( );
		}
		return instance;
	}
	
	@Override
	public void setInstance ( ) throws XPMException
	{
		instance = this;
		m_bSerialize = true;
	}

	/**
	 * Rows are written out at once, not buffered. Writer, exporter and filler are created on the
	 * first row; closeData creates them itself if no row was added.
	 */
	@Override
	protected void addData ( JRDataSource data ) throws XPMException
	{
		try {
			// The row is counted before it is written, so m_nLen already includes it when the data
			// source's next compares against it; a row whose export throws is still counted.
			m_nLen++;
			switch( m_nFormat ) {
				case 2: // XML
					// The header is written exactly once, before the first data row, from the
					// report's field list and parameters.
					if ( m_Writer == null ) {
						m_Writer =  new OutputStreamWriter( new BufferedOutputStream( new FileOutputStream( m_sDatendatei ) ) );
						m_Exporter = new XMLReportExporter( );
						m_Exporter.exportHeader( m_Writer, m_Report.getFields( ), m_Parameter );
					}
					m_Exporter.exportData( m_Writer, m_Report.getFields( ), data );
					break;
				case 7: // CSV
					if ( m_Writer == null ) {
						m_Writer =  new OutputStreamWriter( new BufferedOutputStream( new FileOutputStream( m_sDatendatei ) ) );
						m_Exporter = new CSVReportExporter( m_sDelimiter );
						m_Exporter.exportHeader( m_Writer, m_Report.getFields( ), m_Parameter );
					}
					m_Exporter.exportData( m_Writer, m_Report.getFields( ), data );
					break;
				default:
					// The first row starts the fill through initFill, which returns the print kept
					// in m_Print; every later row goes to dataFill on the same filler.
					if ( m_Filler == null ) {
						m_Filler = XPMBaseFiller.createFiller( m_Report );
						m_Print = m_Filler.initFill( m_Parameter, data );
					} else {
						m_Filler.dataFill( data );
					}
					break;
			}
		} catch( IOException e ) {
			throw new XPMException( "Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" + e.getMessage( ), 51 ); 
		} catch( JRException e ) {
			throw new XPMException( "Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" + e.getMessage( ), 51 );
		}
	}

	/**
	 * Rows offered while the report is not valid are neither counted nor written.
	 */
	public void addData( String p_VKNR_KTAB, String p_KT_NAME, Integer p_FALL_NR, String p_NAME, String p_GEBURTSDATUM, String p_QUARTAL, String p_STATUS, String p_SCHEINART, String p_KVK ) throws XPMException {
		if ( m_bValid ) {
			addData( createReportData( p_VKNR_KTAB, p_KT_NAME, p_FALL_NR, p_NAME, p_GEBURTSDATUM, p_QUARTAL, p_STATUS, p_SCHEINART, p_KVK ) );
		}
	}
	
	@Override
	protected JRDataSource createReportData ( )
	{
		return new ReportData( );
	}

	/**
	 * Overwrites and returns the shared m_Datum instead of building a new row; after two calls
	 * both results are the same object, holding the second call's values.
	 */
	protected JRDataSource createReportData( String p_VKNR_KTAB, String p_KT_NAME, Integer p_FALL_NR, String p_NAME, String p_GEBURTSDATUM, String p_QUARTAL, String p_STATUS, String p_SCHEINART, String p_KVK ) {
		// der gleiche ReportData soll genutzt werden
		m_Datum.m_VKNR_KTAB = p_VKNR_KTAB;
		m_Datum.m_KT_NAME = p_KT_NAME;
		m_Datum.m_FALL_NR = p_FALL_NR;
		m_Datum.m_NAME = p_NAME;
		m_Datum.m_GEBURTSDATUM = p_GEBURTSDATUM;
		m_Datum.m_QUARTAL = p_QUARTAL;
		m_Datum.m_STATUS = p_STATUS;
		m_Datum.m_SCHEINART = p_SCHEINART;
		m_Datum.m_KVK = p_KVK;
		return m_Datum;
	}

	@Override
	public void closeData ( ) throws XPMException
	{
		if ( m_bValid ) {
			try {
				if ( ( m_nFormat == 2 ) || ( m_nFormat == 7 ) ) {
					// When no row was added, the file is opened and given its header here, so the
					// footer below still produces a complete output with no data rows.
					if ( m_Writer == null ) {
						m_Writer =  new OutputStreamWriter( new BufferedOutputStream( new FileOutputStream( m_sDatendatei ) ) );
						m_Exporter = ( m_nFormat == 2 ) ? new XMLReportExporter( ) : new CSVReportExporter( m_sDelimiter );
						m_Exporter.exportHeader( m_Writer, m_Report.getFields( ), m_Parameter );
					}
					m_Exporter.exportFooter( m_Writer );
				} else {
					// When no row was added, the fill starts from an empty ReportData whose cursor
					// reset makes next return false at once, because m_nLen is 0.
					if ( m_Filler == null ) {
						m_Filler = XPMBaseFiller.createFiller( m_Report );
						m_Print = m_Filler.initFill( m_Parameter, createReportData( ) );
					}
					m_Filler.closeFill( );
				}
			} catch( JRException e ) {
				 throw new XPMException( "Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" + e.getMessage( ), 51 ); 
			} catch( IOException i ) {
				 throw new XPMException( "Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" + i.getMessage( ), 51 ); 
			}
		}
	}

	@Override
	public void close ( )
	{
		super.close( );
		// The print is deleted through its XPMPrint type only when a fill produced one, and the
		// filler reference is dropped together with it.
		if ( m_bValid && m_Print != null  ) {
			((XPMPrint)m_Print).delete( );  
			m_Filler = null;
		}
		// For formats 2 and 7 the writer and exporter references are dropped, so the next run
		// opens the data file and writes a header again.
		if ( ( m_nFormat == 2 ) || ( m_nFormat == 7 ) ) {
			m_Writer = null;
			m_Exporter = null;
		}
		m_nLen = 0;
		m_nIndex = -1;
	}

	@Override
	public int getDataSize ( )
	{
		// Counts streamed rows, since no rows are kept.
		return m_nLen;
	}

	@Override
	public void unload ( Field field ) throws IllegalAccessException
	{
			field.set( this, null );
	}

	/**
	 * Data source over the single shared row: field values come from this object's own members,
	 * while position tracking uses the outer m_nIndex and m_nLen.
	 */
	protected final class ReportData implements JRDataSource, Serializable {
		static final long serialVersionUID = 207;

		private String m_VKNR_KTAB;
		private String m_KT_NAME;
		private Integer m_FALL_NR;
		private String m_NAME;
		private String m_GEBURTSDATUM;
		private String m_QUARTAL;
		private String m_STATUS;
		private String m_SCHEINART;
		private String m_KVK;

		protected ReportData ( )
		{
			// Resets the shared cursor, so creating any ReportData restarts iteration for the
			// whole instance.
			m_nIndex = -1;
		}

		protected ReportData( String p_VKNR_KTAB, String p_KT_NAME, Integer p_FALL_NR, String p_NAME, String p_GEBURTSDATUM, String p_QUARTAL, String p_STATUS, String p_SCHEINART, String p_KVK ) {
			m_VKNR_KTAB = p_VKNR_KTAB;
			m_KT_NAME = p_KT_NAME;
			m_FALL_NR = p_FALL_NR;
			m_NAME = p_NAME;
			m_GEBURTSDATUM = p_GEBURTSDATUM;
			m_QUARTAL = p_QUARTAL;
			m_STATUS = p_STATUS;
			m_SCHEINART = p_SCHEINART;
			m_KVK = p_KVK;
		}

		@Override
		public boolean next( ) throws JRException
		{
			// After the first row m_nLen is 1, so starting from -1 the first call returns true and
			// the next returns false until another row raises m_nLen.
			if ( ++m_nIndex < m_nLen ) {
				return true;
			}
			return false;
		}

		@Override
		public Object getFieldValue( JRField field ) throws JRException
		{
			// Compares String.hashCode of the requested field name with fixed constants; an
			// unmatched name returns null.
			switch( field.getName( ).hashCode( ) ) {
				case -312019824:
					return m_VKNR_KTAB;
				case 338271137:
					return m_KT_NAME;
				case -365811448:
					return m_FALL_NR;
				case 2388619:
					return m_NAME;
				case -1396953777:
					return m_GEBURTSDATUM;
				case 1369386506:
					return m_QUARTAL;
				case -1839152142:
					return m_STATUS;
				case -1664684079:
					return m_SCHEINART;
				case 74816:
					return m_KVK;
			}
			return null;
		}
	}
}
