/*
 * Collects rows of a case list, each holding VKNR, NAME and four integer counts, and feeds them to
 * JasperReports through the inner ReportData class. Rows are ReportData objects that carry values,
 * while a ReportData built with no arguments serves as the data source: it walks the outer list
 * using the outer m_nIndex and m_nLen and exposes the current row through m_Datum. setInstance
 * must run before any row is added, because it creates the list, and close empties the list and
 * resets the cursor.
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

public final class XPMSADT_FallListe extends AusgabeReport {
	protected static XPMSADT_FallListe instance = null;
	static final long serialVersionUID = 207;
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * This cursor state is shared by every ReportData: an index of -1 means before the first row,
	 * and m_nLen is the row count captured when the source was built.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;
	protected XPMSADT_FallListe() throws XPMException {
		super("SADT_FallListe", 0, 0, "c:\\Projekte\\ITA.XPM\\Projekte\\KVDT\\Reports\\SAFallListe.jrxml");
	}
	/**
	 * getInstance gibt einen gültigen Verweis auf die Ausgabe-Instanz zurück<br/>
	 * @return XPMSADT_FallListe
	 */
	public static XPMSADT_FallListe getInstance() throws XPMException {
		if (null == instance) {
			instance = new XPMSADT_FallListe();
		}
		return instance;
	}

	/**
	 * Call this before addData or getDataSize, since m_Data is null until then; calling it again
	 * discards all rows added so far.
	 */
	public void setInstance() throws XPMException {
		instance = this;
		// für den Datenbereich
		m_Data = new ArrayList<JRDataSource>();
	}
	protected void addData(JRDataSource ds) throws XPMException {
		m_Data.add(ds);
	}
	/**
	 * addData fügt einen Einzelsatz in die Ausgabe ein<br/>
	 */
	public void addData(String VKNR, String NAME, Integer AMBULANT, Integer STATIONAER, Integer GESAMT, Integer VORQUARTAL) {
		// While the inherited m_bValid flag is false, rows are dropped without notice.
		if (m_bValid) {
			m_Data.add(createReportData(VKNR, NAME, AMBULANT, STATIONAER, GESAMT, VORQUARTAL));
		}
	}
	protected JRDataSource createReportData() { 
		return new ReportData();
	}
	protected JRDataSource createReportData(String VKNR, String NAME, Integer AMBULANT, Integer STATIONAER, Integer GESAMT, Integer VORQUARTAL) {
		return new ReportData(VKNR, NAME, AMBULANT, STATIONAER, GESAMT, VORQUARTAL);
	}
	protected final class ReportData implements JRDataSource, Serializable {
		static final long serialVersionUID = 207;
		// Deklaration der Felder
		private String m_VKNR;
		private String m_NAME;
		private Integer m_AMBULANT;
		private Integer m_STATIONAER;
		private Integer m_GESAMT;
		private Integer m_VORQUARTAL;
		/**
		 * Captures the current row count and rewinds the cursor, so rows added after this point
		 * are not iterated.
		 */
		protected ReportData() {
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		protected ReportData(String VKNR, String NAME, Integer AMBULANT, Integer STATIONAER, Integer GESAMT, Integer VORQUARTAL) {
			m_VKNR = VKNR;
			m_NAME = NAME;
			m_AMBULANT = AMBULANT;
			m_STATIONAER = STATIONAER;
			m_GESAMT = GESAMT;
			m_VORQUARTAL = VORQUARTAL;
		}
		/**
		 * Example: with three rows, successive calls move m_nIndex to 0, 1 and 2 and return true,
		 * then move it to 3, clear m_Datum and return false.
		 */
		public boolean next() throws JRException {
			if (++m_nIndex < m_nLen) {
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else {
				m_Datum = null;
				return false;
			}
		}
		/**
		 * The column is chosen by the hash code of the field name, and any unmatched name yields
		 * null; because values are read from m_Datum, call this only after next() has returned
		 * true.
		 */
		public Object getFieldValue(JRField field) throws JRException {
			switch (field.getName().hashCode()) {
				case 386623258 : return m_Datum.m_STATIONAER;
				case 2636601 : return m_Datum.m_VKNR;
				case 2388619 : return m_Datum.m_NAME;
				case 1770639153 : return m_Datum.m_VORQUARTAL;
				case 2098930259 : return m_Datum.m_GESAMT;
				case -1092786182 : return m_Datum.m_AMBULANT;
			}
			return null;
		}
	}
	/**
	 * Resetting the length and index means a later source starts from an empty list at index -1.
	 */
	public void close() {
		super.close();
		if (m_Data != null) {
			m_Data.clear();
		}
		m_nLen = 0;
		m_nIndex = -1;
	}
	public int getDataSize() {
		return m_Data.size();
	}
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}
}
