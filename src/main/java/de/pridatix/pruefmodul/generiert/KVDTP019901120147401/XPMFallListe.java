/*
 * Collects report rows in memory and serves them back to the report engine as a data source. The
 * eight-field addData wraps each row in its own ReportData and appends it to m_Data.
 * createReportData() builds a cursor object that snapshots the row count, and its next() and
 * getFieldValue walk the list through the shared m_Datum. setInstance must run first because only
 * it creates m_Data, and close empties the list and resets the cursor for the next run.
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

public final class XPMFallListe extends AusgabeReport
{
  protected static XPMFallListe instance = null;
  static final long serialVersionUID = 207;

  protected XPMFallListe() throws XPMException {
    super("FallListe", 0, 0, "c:\\Projekte\\ITA.XPM\\Projekte\\KVDT\\Reports\\FallListe.jrxml");
  }

  public static XPMFallListe getInstance() throws XPMException {
    if (instance == null) instance = new XPMFallListe();
    return instance;
  }

  @Override
  public void setInstance() throws XPMException {
    instance = this;
    m_Data =  new ArrayList<JRDataSource>();
  }

  /**
   * Holds the rows in insertion order. Only setInstance creates it, so addData, getDataSize and
   * createReportData() throw NullPointerException before that call.
   */
  private ArrayList<JRDataSource> m_Data;
  /**
   * The row under the cursor, set by next(); getFieldValue reads from it, not from the cursor
   * object's own fields.
   */
  private ReportData m_Datum;

  private int m_nIndex = -1;
  private int m_nLen = 0;

  @Override
  protected void addData(JRDataSource data) throws XPMException {
    // Appends without the m_bValid check that the typed addData makes. next() later casts each
    // element to ReportData, so only such objects may be added.
    m_Data.add(data);
  }

  public void addData(String VKNR_KTAB, String NAME, Integer STATUS_M, Integer STATUS_F, Integer STATUS_R, Integer GESAMT, Integer VORQUARTAL, String AMB_STA) {
    if (m_bValid) m_Data.add(createReportData(VKNR_KTAB, NAME, STATUS_M, STATUS_F, STATUS_R, GESAMT, VORQUARTAL, AMB_STA));
  }

  @Override
  protected JRDataSource createReportData() {
    return new ReportData();
  }

  protected JRDataSource createReportData(String VKNR_KTAB, String NAME, Integer STATUS_M, Integer STATUS_F, Integer STATUS_R, Integer GESAMT, Integer VORQUARTAL, String AMB_STA) {
    // Each row gets its own object, so rows already in the list keep their values.
    return new ReportData(VKNR_KTAB, NAME, STATUS_M, STATUS_F, STATUS_R, GESAMT, VORQUARTAL, AMB_STA);
  }

  @Override
  public void close() {
    super.close();
    // clear keeps the list object, so setInstance need not run again before the next run.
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

    private java.lang.String m_VKNR_KTAB;
    private java.lang.String m_NAME;
    private java.lang.Integer m_STATUS_M;
    private java.lang.Integer m_STATUS_F;
    private java.lang.Integer m_STATUS_R;
    private java.lang.Integer m_GESAMT;
    private java.lang.Integer m_VORQUARTAL;
    private java.lang.String m_AMB_STA;

    protected ReportData() {
      // The cursor constructor snapshots the current row count, so this cursor does not visit rows
      // appended afterwards, and it rewinds to before the first row.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(String VKNR_KTAB, String NAME, Integer STATUS_M, Integer STATUS_F, Integer STATUS_R, Integer GESAMT, Integer VORQUARTAL, String AMB_STA) {
      m_VKNR_KTAB = VKNR_KTAB;
      m_NAME = NAME;
      m_STATUS_M = STATUS_M;
      m_STATUS_F = STATUS_F;
      m_STATUS_R = STATUS_R;
      m_GESAMT = GESAMT;
      m_VORQUARTAL = VORQUARTAL;
      m_AMB_STA = AMB_STA;
    }

    @Override
    public boolean next() throws JRException {
      // With two rows, the first call loads row 0 and the second loads row 1. The third returns
      // false and sets m_Datum to null, so getFieldValue may only follow a true result.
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
      // The STATUS_F, STATUS_M and STATUS_R constants differ by 7 and 5 because the names differ
      // only in their last letter ('F' 70, 'M' 77, 'R' 82), which String.hashCode weights by 1.
      // Any unknown name returns null.
      switch(field.getName().hashCode()) {
        case -312019824:
          // VKNR_KTAB
          return m_Datum.m_VKNR_KTAB;
        case 2388619:
          // NAME
          return m_Datum.m_NAME;
        case 2101320505:
          // STATUS_F
          return m_Datum.m_STATUS_F;
        case 2101320512:
          // STATUS_M
          return m_Datum.m_STATUS_M;
        case 2101320517:
          // STATUS_R
          return m_Datum.m_STATUS_R;
        case 2098930259:
          // GESAMT
          return m_Datum.m_GESAMT;
        case 1770639153:
          // VORQUARTAL
          return m_Datum.m_VORQUARTAL;
        case -173493289:
          // AMB_STA
          return m_Datum.m_AMB_STA;
        default:
          return null;
      }
    }
  }
}
