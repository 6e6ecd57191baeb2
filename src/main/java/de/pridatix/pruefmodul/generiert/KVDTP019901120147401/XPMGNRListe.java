/*
 * Buffers rows of two strings and seven Integer counters in memory and hands them to the report
 * engine as a data source. The nine-field addData appends one new ReportData per row while
 * m_bValid holds. createReportData() then builds a cursor that snapshots the row count, and its
 * next() and getFieldValue read the rows through the shared m_Datum. Only setInstance creates
 * m_Data, so it must run before anything else, and close empties the list and resets the cursor.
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

public final class XPMGNRListe extends AusgabeReport
{
  protected static XPMGNRListe instance = null;
  static final long serialVersionUID = 207;

  protected XPMGNRListe() throws XPMException {
    super("GNRListe", 0, 0, "c:\\Projekte\\ITA.XPM\\Projekte\\KVDT\\Reports\\GNRListe.jrxml");
  }

  public static XPMGNRListe getInstance() throws XPMException {
    if (instance == null) instance = new XPMGNRListe();
    return instance;
  }

  @Override
  public void setInstance() throws XPMException {
    instance = this;
    // Creates a new empty list on each call, so calling setInstance again discards any rows not
    // yet reported.
    m_Data =  new ArrayList<JRDataSource>();
  }

  /**
   * Holds the rows in insertion order; next() casts each element to ReportData.
   */
  private ArrayList<JRDataSource> m_Data;
  /**
   * The row under the cursor, set by next() and null once next() runs past the end.
   */
  private ReportData m_Datum;

  private int m_nIndex = -1;
  private int m_nLen = 0;

  @Override
  protected void addData(JRDataSource data) throws XPMException {
    // No m_bValid check happens here, unlike the typed addData.
    m_Data.add(data);
  }

  public void addData(String LANR, String GNR, Integer QUARTAL_GESAMT, Integer QUARTAL_AKT, Integer QUARTAL_VOR, Integer SATZ_0101, Integer SATZ_0102, Integer SATZ_0103, Integer SATZ_0104) {
    // Rows passed while m_bValid is false are dropped and do not count in getDataSize.
    if (m_bValid) m_Data.add(createReportData(LANR, GNR, QUARTAL_GESAMT, QUARTAL_AKT, QUARTAL_VOR, SATZ_0101, SATZ_0102, SATZ_0103, SATZ_0104));
  }

  @Override
  protected JRDataSource createReportData() {
    return new ReportData();
  }

  protected JRDataSource createReportData(String LANR, String GNR, Integer QUARTAL_GESAMT, Integer QUARTAL_AKT, Integer QUARTAL_VOR, Integer SATZ_0101, Integer SATZ_0102, Integer SATZ_0103, Integer SATZ_0104) {
    return new ReportData(LANR, GNR, QUARTAL_GESAMT, QUARTAL_AKT, QUARTAL_VOR, SATZ_0101, SATZ_0102, SATZ_0103, SATZ_0104);
  }

  @Override
  public void close() {
    super.close();
    // The null check covers a close before setInstance, when m_Data does not exist yet.
    if (m_Data != null) m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }

  @Override
  public int getDataSize() {
    // Returns the size of the buffered list, not m_nLen, so it also counts rows added after a
    // cursor was created.
    return m_Data.size();
  }


  @Override
  public void unload(Field field) throws IllegalAccessException {
    field.set(this,null);
  }

  protected final class ReportData implements JRDataSource, Serializable {
    static final long serialVersionUID = 207;

    private java.lang.String m_LANR;
    private java.lang.String m_GNR;
    private java.lang.Integer m_QUARTAL_GESAMT;
    private java.lang.Integer m_QUARTAL_AKT;
    private java.lang.Integer m_QUARTAL_VOR;
    private java.lang.Integer m_SATZ_0101;
    private java.lang.Integer m_SATZ_0102;
    private java.lang.Integer m_SATZ_0103;
    private java.lang.Integer m_SATZ_0104;

    protected ReportData() {
      // Snapshots the count: with five rows buffered, next() returns true five times, then false.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(String LANR, String GNR, Integer QUARTAL_GESAMT, Integer QUARTAL_AKT, Integer QUARTAL_VOR, Integer SATZ_0101, Integer SATZ_0102, Integer SATZ_0103, Integer SATZ_0104) {
      m_LANR = LANR;
      m_GNR = GNR;
      m_QUARTAL_GESAMT = QUARTAL_GESAMT;
      m_QUARTAL_AKT = QUARTAL_AKT;
      m_QUARTAL_VOR = QUARTAL_VOR;
      m_SATZ_0101 = SATZ_0101;
      m_SATZ_0102 = SATZ_0102;
      m_SATZ_0103 = SATZ_0103;
      m_SATZ_0104 = SATZ_0104;
    }

    @Override
    public boolean next() throws JRException {
      // Index and current row live in the enclosing object, so only one cursor per list works at a
      // time; creating a second cursor rewinds the first.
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
      // The SATZ_0101 to SATZ_0104 constants rise by one because the names differ only in the last
      // digit, which String.hashCode weights by 1. A name without a case returns null, and a call
      // without a current row throws NullPointerException.
      switch(field.getName().hashCode()) {
        case 2329081:
          // LANR
          return m_Datum.m_LANR;
        case 70731:
          // GNR
          return m_Datum.m_GNR;
        case 283636264:
          // QUARTAL_GESAMT
          return m_Datum.m_QUARTAL_GESAMT;
        case -216971851:
          // QUARTAL_AKT
          return m_Datum.m_QUARTAL_AKT;
        case -216951548:
          // QUARTAL_VOR
          return m_Datum.m_QUARTAL_VOR;
        case 1825391565:
          // SATZ_0101
          return m_Datum.m_SATZ_0101;
        case 1825391566:
          // SATZ_0102
          return m_Datum.m_SATZ_0102;
        case 1825391567:
          // SATZ_0103
          return m_Datum.m_SATZ_0103;
        case 1825391568:
          // SATZ_0104
          return m_Datum.m_SATZ_0104;
        default:
          return null;
      }
    }
  }
}
