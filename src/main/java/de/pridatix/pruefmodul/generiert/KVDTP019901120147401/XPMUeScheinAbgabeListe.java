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
 * Klasse XPMUeScheinAbgabeListe repräsentiert den Report "UeScheinAbgabeListe"
 */
public final class XPMUeScheinAbgabeListe extends AusgabeReport {
	/**
	 * Klasseninstanz
	 */
	protected static XPMUeScheinAbgabeListe instance = null;
	/**
	 * serielle Versionsnummer
	 * dient zum Erkennen, dass sich die Klasse bei der Deserialisierung verändert haben könnte
	 */
	static final long serialVersionUID = 207L;
	/**
	 * RecordImpl fuer den Report
	 */
	private ReportData m_Datum = new ReportData();
	/**
	 * Filler fuer den Report
	 */
	private XPMBaseFiller m_Filler;
	/**
	 * OutputStreamWriter
	 */
	private OutputStreamWriter m_Writer;
	/**
	 * Report-Exporter fuer XML und CSV
	 */
	private ReportExporter m_Exporter;
	/**
	 * aktueller ReportData-Index
	 */
	private int m_nIndex = -1;
	/**
	 * Anzahl der Elemente
	 */
	private int m_nLen = 0;

	/**
	 *  Konstruktor, verwendet die Report-Vorlage der ScheinAbgabeListe
	 */
	protected XPMUeScheinAbgabeListe() throws XPMException {
		// The template is taken from the XPMScheinAbgabeListe singleton, which is created first if
		// needed. Both lists then share one m_Report.
		super("UeScheinAbgabeListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
	} // end of constructor

	/**
	 * Liefert die Instanz der Report-Klasse,
	 * sie wird nur einmal erzeugt (Singleton-Pattern)
	 */
	public static XPMUeScheinAbgabeListe getInstance() throws XPMException {
		// Created on the first call. Later calls return the same object until setInstance replaces
		// it.
		if (instance == null)
			instance = new XPMUeScheinAbgabeListe();
		return instance;
	} // end of getInstance

	/**
	 * Ersetzt nach dem Deserialisieren (wird von AusgabeReport aufgerufen) sich selbst (die Singleton-Instanz)
	 */
	public void setInstance() throws XPMException {
		// Called after deserialization so that getInstance returns the restored object.
		// m_bSerialize is set to true on it.
		instance = this;
		m_bSerialize = true;
	} // end of setInstance
	
	/**
	 * Fuegt dem Report einen Datensatz hinzu (XML-/CSV-Export oder Filler)
	 */
	@Override
	protected void addData(JRDataSource dataSource) throws XPMException {
		try {
			// The count rises before the export, so records whose output fails are still included
			// in getDataSize.
			m_nLen++;
			switch (m_nFormat)
			{
				// Format 2 writes XML into m_sDatendatei. The writer, the exporter and the header
				// are created only with the first record, so the header is written once.
				case 2:
					if (m_Writer == null) {
						m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
						m_Exporter = new XMLReportExporter();
						// Felder und Parameter als Header schreiben
						m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
					}
					// Record schreiben
					m_Exporter.exportData(m_Writer, m_Report.getFields(), dataSource);
					break;

				// Format 7 does the same but writes CSV with m_sDelimiter between the values.
				case 7:
					if (m_Writer == null) {
						m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
						m_Exporter = new CSVReportExporter(m_sDelimiter);
						// Felder und Parameter als Header schreiben
						m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
					}
					// Record schreiben
					m_Exporter.exportData(m_Writer, m_Report.getFields(), dataSource);
					break;

				// All other formats fill the JasperReports print. The first record starts the fill
				// with the parameters and sets m_Print, and later records go through dataFill.
				default:
					// wenn noch kein Filler vorhanden (erster Datensatz)
					if (m_Filler == null) {
						m_Filler = XPMBaseFiller.createFiller(m_Report);
						// RecordImpl fuellen und Parameter uebergeben
						m_Print = m_Filler.initFill(m_Parameter, dataSource);
					} else
						// RecordImpl fuellen
						m_Filler.dataFill(dataSource);
			}
		} catch (IOException ex) {
			// IO and JR errors are both reported as XPMException code 51, with the cause's message
			// appended.
			throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ex.getMessage(), 51);
		} catch (JRException ex) {
			throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ex.getMessage(), 51);
		}
	} // end of addData

	/**
	 * Fuegt dem Report einen ReportData hinzu
	 */
	public void addData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL,
		String STATUS, String SCHEINART, String KVK) throws XPMException {
		// While m_bValid is false, records are ignored and not counted.
		if (m_bValid)
			addData(createReportData(VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KVK));
	} // end of addData

	/**
	 * Factory-Methode fuer ReportData
	 */
	@Override
	protected JRDataSource createReportData() {
		return new ReportData();
	} // end of createReportData

	/**
	 * Befuellt das aktuelle ReportData mit diesen Daten,
	 * es wird wiederverwendet (vermeidet Speicherallokationen)
	 */
	protected JRDataSource createReportData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM,
			String QUARTAL,	String STATUS, String SCHEINART, String KVK) {
		// The single m_Datum is overwritten on every call, so the returned record is valid only
		// until the next call. addData hands it on at once.
		m_Datum.m_VKNR_KTAB = VKNR_KTAB;
		m_Datum.m_KT_NAME = KT_NAME;
		m_Datum.m_FALL_NR = FALL_NR;
		m_Datum.m_NAME = NAME;
		m_Datum.m_GEBURTSDATUM = GEBURTSDATUM;
		m_Datum.m_QUARTAL = QUARTAL;
		m_Datum.m_STATUS = STATUS;
		m_Datum.m_SCHEINART = SCHEINART;
		m_Datum.m_KVK = KVK;
		return m_Datum;
	} // end of createReportData

	/**
	 * Alle Datensaetze wurden geschrieben, Report abschliessen
	 */
	public void closeData() throws XPMException {
		// Has no effect while m_bValid is false. For text formats 2 and 7 the footer is written;
		// otherwise the fill is closed.
		if (m_bValid)
			try {
				if ((m_nFormat == 2) || (m_nFormat == 7)) {
					if (m_Writer == null) {
						m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
						m_Exporter = (m_nFormat == 2) ? new XMLReportExporter() : new CSVReportExporter(m_sDelimiter);
						m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
					}
					// fehlenden Footer schreiben
					m_Exporter.exportFooter(m_Writer);
				} else {
					if (m_Filler == null) {
						m_Filler = XPMBaseFiller.createFiller(m_Report);
						m_Print = m_Filler.initFill(m_Parameter, createReportData());
					}
					m_Filler.closeFill();
				}
			} catch (JRException ex) {
				throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ex.getMessage(), 51);
			} catch (IOException ex) {
				throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n" + ex.getMessage(), 51);
			}
	} // end of closeData

	/**
	 * Gibt z.B. temporaere Dateien wieder frei
	 */
	@Override
	public void close() {
		// Base cleanup runs first. Only a fill that produced a print has its print deleted and its
		// filler dropped.
		super.close();
		
		if (m_bValid && (m_Print != null)) {
			((XPMPrint) m_Print).delete();
			m_Filler = null;
		}
		// wenn Text-Datei, Writer und Exporter freigeben
		if ((m_nFormat == 2) || (m_nFormat == 7)) {
			// With these references cleared, the next record starts a new file with a new header.
			m_Writer = null;
			m_Exporter = null;
		}
		// The reset counters allow the singleton to be reused for a new list.
		m_nLen = 0;
		m_nIndex = -1;
	} // end of close

	/**
	 * Liefert die Anzahl aller Records dieses Reports
	 */
	@Override
	public int getDataSize() {
		// This counts accepted records since the last close, including those whose export failed.
		return m_nLen;
	} // end of getDataSize

	/**
	 * Setzt das angegebene Feld auf null
	 */
	@Override
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	} // end of unload

	/**
	 * RecordImpl aller Daten fuer den Report
	 */
	protected final class ReportData implements JRDataSource, Serializable {
		/**
		 * serielle Versionsnummer
		 * dient zum Erkennen, dass sich die Klasse bei der Deserialisierung verändert haben könnte
		 */
		static final long serialVersionUID = 207L;
		/**
		 * VKNR/KTAB
		 */
		private String m_VKNR_KTAB;
		/**
		 * Kostentraegername
		 */
		private String m_KT_NAME;
		/**
		 * Fallnummer
		 */
		private Integer m_FALL_NR;
		/**
		 * Name
		 */
		private String m_NAME;
		/**
		 * Geburtsdatum
		 */
		private String m_GEBURTSDATUM;
		/**
		 * Quartal
		 */
		private String m_QUARTAL;
		/**
		 * Status
		 */
		private String m_STATUS;
		/**
		 * Scheinart
		 */
		private String m_SCHEINART;
		/**
		 * KVK
		 */
		private String m_KVK;

		/**
		 * Konstruktor aus AusgabeReport.createReportData
		 */
		protected ReportData() {
			// The index reset here belongs to the enclosing list, not to this record.
			m_nIndex = -1;
		} // end of constructor

		/**
		 * Konstruktor 
		 */
		protected ReportData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL,
								String STATUS, String SCHEINART, String KVK) {
			m_VKNR_KTAB = VKNR_KTAB;
			m_KT_NAME = KT_NAME;
			m_FALL_NR = FALL_NR;
			m_NAME = NAME;
			m_GEBURTSDATUM = GEBURTSDATUM;
			m_QUARTAL = QUARTAL;
			m_STATUS = STATUS;
			m_SCHEINART = SCHEINART;
			m_KVK = KVK;
		} // end of constructor

		/**
		 * Liefert true, wenn noch weitere Daten vorhanden sind
		 */
		public boolean next() throws JRException {
			// Uses the list's shared index. With m_nLen 3, indexes 0 to 2 return true and the
			// fourth call returns false.
			if (++m_nIndex < m_nLen)
				return true;

			return false;
		} // end of next

		/**
		 * Liefert den Inhalt eines Feldes (Auswahl ueber den Hashcode des Feldnamens)
		 */
		public Object getFieldValue(JRField field) throws JRException {
			// Each case value is the String hashCode of a template field name, and unlisted names
			// return null. A renamed field needs its case value changed to match.
			switch (field.getName().hashCode())
			{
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

				default:
					return null;
			}
		} // end of getFieldValue
	} // end of class ReportData
} // end of class XPMUeScheinAbgabeListe
