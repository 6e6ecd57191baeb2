/*
 * Collects statistics rows, each holding a group, an error number, a count and an error text, and
 * serves them as a JasperReports data source. setInstance creates the row list m_Data, so it must
 * run before addData, getDataSize or a report pass. A ReportData built with no arguments acts as
 * the cursor. Its next and getFieldValue step through m_Data using the outer m_nIndex, m_nLen and
 * m_Datum, which every ReportData shares, and close empties the list and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport {
  protected static XPMStatistikListe instance = null;
  static final long serialVersionUID = 207;
  private XPMStatistikListe.ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;
  private int m_nIndex = -1;
  private int m_nLen = 0;

  protected XPMStatistikListe() throws XPMException {
    super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM1\\..\\Common\\Reports\\Statistik.xml");
  }

  public static XPMStatistikListe getInstance() throws XPMException {
    if (null == instance)
      instance = new XPMStatistikListe();
    return instance;
  }

  public void setInstance() throws XPMException {
    instance = this;
    m_Data = new ArrayList<JRDataSource>();
  }

  protected void addData(JRDataSource oData) throws XPMException {
    m_Data.add(oData);
  }

  public void addData(Object oGRUPPE, String sFEHLER_NR, String sANZAHL, String sFEHLER_TEXT) {
    // Rows are dropped silently while the inherited m_bValid flag is false.
    if (m_bValid)
      m_Data.add(createReportData(oGRUPPE, sFEHLER_NR, sANZAHL, sFEHLER_TEXT));
  }

  protected JRDataSource createReportData() {
    return new ReportData();
  }

  protected JRDataSource createReportData(Object oGRUPPE, String sFEHLER_NR, String sANZAHL, String sFEHLER_TEXT) {
    return new ReportData(oGRUPPE, sFEHLER_NR, sANZAHL, sFEHLER_TEXT);
  }

  @Override
  public void close() {
    super.close();
    if (null != m_Data)
      m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }

  public int getDataSize() {
    return m_Data.size();
  }

  public void unload(Field field) throws IllegalAccessException {
    field.set(this, null);
  }


  protected final class ReportData implements JRDataSource, Serializable {
    static final long serialVersionUID = 207;
    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_ANZAHL;
    private String m_FEHLER_TEXT;

    protected ReportData() {
      // Snapshots the row count when the cursor is built, so rows added afterwards are not visited
      // in this pass.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(Object oGRUPPE, String sFEHLER_NR, String sANZAHL, String sFEHLER_TEXT) {
      m_GRUPPE = oGRUPPE;
      m_FEHLER_NR = sFEHLER_NR;
      m_ANZAHL = sANZAHL;
      m_FEHLER_TEXT = sFEHLER_TEXT;
    }

    public boolean next() throws JRException {
      boolean b = false;
      // With two rows m_nLen is 2: next moves the index to 0 and then 1, returning true each time.
      // The third call moves it to 2, clears m_Datum and returns false.
      if (++m_nIndex < m_nLen) {
        m_Datum = (ReportData) m_Data.get(m_nIndex);
        b = true;
      } else {
        m_Datum = null;
      }

      return b;
    }

    public Object getFieldValue(JRField field) throws JRException {
      Object oField = field.getName();
      // Chooses the column by the hash code of the field name, and a name matching none of the
      // four cases yields null. Call this only while the last next returned true, since m_Datum is
      // read without a check.
      switch (oField.hashCode()) {
        case -255101325: {
          return m_Datum.m_FEHLER_NR;
        }
        case 1935675416: {
          return m_Datum.m_ANZAHL;
        }
        case -339068388: {
          return m_Datum.m_FEHLER_TEXT;
        }
        case 2111010107: {
          return m_Datum.m_GRUPPE;
        }
        default: {
          return null;
        }

      }
    }
  }


}
