/*
 * Buffers rows of a group object, a FEHLER_NR string and a message in memory and serves them back
 * as a report data source. For formats 4 and 5 it marks some numbers bold. The three-field addData
 * appends one ReportData per row while m_bValid holds, and createReportData() yields a cursor that
 * snapshots the count. next() moves m_Datum through the list, and getFieldValue formats the
 * current row. setInstance creates m_Data and must precede every other call, and close empties the
 * list.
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

public final class XPMFehlerListe extends AusgabeReport
{
  protected static XPMFehlerListe instance = null;
  static final long serialVersionUID = 207;

  protected XPMFehlerListe() throws XPMException {
    super("FehlerListe", 1, 0, "c:\\Projekte\\ITA.XPM\\Projekte\\KVDT\\Reports\\FehlerListe.jrxml");
  }

  public static XPMFehlerListe getInstance() throws XPMException {
    if (instance == null) instance = new XPMFehlerListe();
    return instance;
  }

  @Override
  public void setInstance() throws XPMException {
    instance = this;
    m_Data =  new ArrayList<JRDataSource>();
  }

  private ArrayList<JRDataSource> m_Data;
  private ReportData m_Datum;

  private int m_nIndex = -1;
  private int m_nLen = 0;

  @Override
  protected void addData(JRDataSource data) throws XPMException {
    m_Data.add(data);
  }

  public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
    if (m_bValid) m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
  }

  @Override
  protected JRDataSource createReportData() {
    return new ReportData();
  }

  @Override
  protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
    return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
  }

  @Override
  public void close() {
    super.close();
    if (m_Data != null) m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }

  @Override
  public int getDataSize() {
    return m_Data.size();
  }


  @Override
  public void unload(Field field) throws IllegalAccessException {
    field.set(this,null);
  }

  protected final class ReportData implements JRDataSource, Serializable {
    static final long serialVersionUID = 207;

    private java.lang.Object m_GRUPPE;
    private java.lang.String m_FEHLER_NR;
    private java.lang.String m_MELDUNG;

    protected ReportData() {
      // Snapshots the row count and rewinds the shared cursor, so rows added after this point are
      // not visited.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG) {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_MELDUNG = MELDUNG;
    }

    @Override
    public boolean next() throws JRException {
      // Moves m_Datum to the next buffered row. Past the end it becomes null, so getFieldValue may
      // only follow a true result.
      if (++m_nIndex < m_nLen) {
        m_Datum = (ReportData) m_Data.get(m_nIndex);
        return true;
      }
      else {
        m_Datum = null;
        return false;
      }
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {
      switch(field.getName().hashCode()) {
        case 2111010107:
          // GRUPPE
          return m_Datum.m_GRUPPE.toString();
        case -255101325:
          // FEHLER_NR
          switch(m_nFormat) {
            case 4:
            case 5:
              // error numbers marked with F* or A* are shown in bold in these formats
              if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) ||
                  (m_Datum.m_FEHLER_NR.indexOf("A*") != -1)) {
                return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
              }
          }
          return m_Datum.m_FEHLER_NR;
        case 1666015678:
          // MELDUNG
          return m_Datum.m_MELDUNG;
        default:
          return null;
      }
    }
  }
}
