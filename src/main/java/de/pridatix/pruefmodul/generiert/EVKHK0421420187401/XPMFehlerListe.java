/*
 * Collects error-list rows and hands them to JasperReports as a data source. Callers get the
 * shared instance through getInstance, call setInstance to start an empty row list, and add rows
 * with addData. They then pass the engine the object from createReportData(), whose next and
 * getFieldValue walk the list. The list, the cursor fields and the current row m_Datum all live on
 * the outer instance. So every ReportData shares them, and only one walk can run at a time.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe extends AusgabeReport {
	protected static XPMFehlerListe instance = null;

	static final long serialVersionUID = 207;

	/**
	 * Row that next() last selected. It is null before the first call and after the walk ends, so
	 * getFieldValue must only run after next() returned true.
	 */
	private de.pridatix.pruefmodul.generiert.EVKHK0421420187401.XPMFehlerListe.ReportData m_Datum;

	private ArrayList<net.sf.jasperreports.engine.JRDataSource> m_Data;

	/**
	 * Cursor over m_Data: the index of the current row, or -1 before the first next(). m_nLen is
	 * the row count fixed when the walk began.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMFehlerListe() throws de.pridatix.pruefmodul.XPMException {
		super("FehlerListe", 1, 0,
				"C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}

	public static de.pridatix.pruefmodul.generiert.EVKHK0421420187401.XPMFehlerListe getInstance()
			throws de.pridatix.pruefmodul.XPMException {
		if (instance == null) {
			instance = new de.pridatix.pruefmodul.generiert.EVKHK0421420187401.XPMFehlerListe();
		}
		return instance;
	}

	/**
	 * mark instance as active/recreate <b>Data</b>
	 * 
	 * @throws XPMException
	 * 
	 */
	public void setInstance() throws XPMException {
		instance = this;
		// m_Data is still null after the constructor, so this must run before any addData or
		// getDataSize call.
		m_Data = new ArrayList<net.sf.jasperreports.engine.JRDataSource>();
	}

	/**
	 * add datarow
	 * 
	 * @param data
	 * @throws XPMException
	 */
	protected void addData(net.sf.jasperreports.engine.JRDataSource data) throws de.pridatix.pruefmodul.XPMException {

		m_Data.add(data);
	}

	/**
	 * add data to report
	 *
	 * @param gruppe
	 * @param fehlerNr
	 * @param meldung
	 */
	public void addData(Object gruppe, String fehlerNr, String meldung) {
		// When the inherited m_bValid flag is false, the row is dropped without notice.
		if (m_bValid) {
			m_Data.add(createReportData(gruppe, fehlerNr, meldung));
		}
	}

	/**
	 * create instance of ReportData
	 * 
	 * @return JRDataSource
	 */
	protected net.sf.jasperreports.engine.JRDataSource createReportData() {
		return new de.pridatix.pruefmodul.generiert.EVKHK0421420187401.XPMFehlerListe.ReportData();
	}

	/**
	 * create instance of ReportData
	 *
	 * @param gruppe
	 * @param fehlerNr
	 * @param meldung
	 * 
	 * @return JRDataSource
	 */
	protected net.sf.jasperreports.engine.JRDataSource createReportData(Object gruppe, String fehlerNr,
			String meldung) {
		return new de.pridatix.pruefmodul.generiert.EVKHK0421420187401.XPMFehlerListe.ReportData(gruppe, fehlerNr, meldung);
	}

	public void close() {
		super.close();

		// close can run before setInstance has created the list.
		if (m_Data != null) {
			m_Data.clear();
		}

		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize() {
		return m_Data.size();
	}

	protected final class ReportData implements net.sf.jasperreports.engine.JRDataSource, java.io.Serializable {
		static final long serialVersionUID = 207;

		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;

		/**
		 * ctor(). reset iteration over collected data
		 */
		protected ReportData() {
			// Takes a snapshot of the size, so rows added later are not walked. With 3 rows,
			// next() selects indexes 0, 1 and 2, then returns false when the index reaches 3.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		/**
		 * ctor(<datafields>). hold one dataset
		 */
		protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
			m_GRUPPE = GRUPPE;
			m_FEHLER_NR = FEHLER_NR;
			m_MELDUNG = MELDUNG;

		}

		/**
		 * @see net.sf.jasperreports.engine.JRDataSource#next()
		 */
		public boolean next() throws net.sf.jasperreports.engine.JRException {
			if (++m_nIndex < m_nLen) {
				// Every list entry must be a ReportData, or this cast throws.
				m_Datum = (de.pridatix.pruefmodul.generiert.EVKHK0421420187401.XPMFehlerListe.ReportData) m_Data
						.get(m_nIndex);
				return true;
			}

			m_Datum = null;
			return false;
		}

		/**
		 * getFieldValue(JRField field). return specified Field
		 */
		public Object getFieldValue(JRField field) throws net.sf.jasperreports.engine.JRException {
			Object ret = null;

			switch (field.getName().hashCode()) {
			case 2111010107: // GRUPPE
				ret = m_Datum.m_GRUPPE.toString();
				break;
			case -255101325: // FEHLER_NR
				// For formats 4 and 5, a number that contains F* or A* is wrapped in bold
				// styled-text markup. For example, F*12 comes back inside the style element. Any
				// other number falls through to the plain value.
				switch (m_nFormat) {
				case 4:
				case 5:
					if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1) {
						ret = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
						break;
					}
					// ohne break
				default:
					ret = m_Datum.m_FEHLER_NR;
				}
				break;
			case 1666015678: // MELDUNG
				ret = m_Datum.m_MELDUNG;
				break;
			}
			// A field name that matches none of the cases returns null.
			return ret;
		}
	}

	public void unload(Field member) throws IllegalAccessException {
		member.set(this, null);
	}
}
