/*
 * Builds one output list row by row. For formats 2 and 7 it streams each row straight into an XML
 * or CSV data file; for every other format it pushes the row into an incremental report fill. The
 * lazily created singleton is fed through the nine-field addData, which overwrites one shared
 * ReportData and passes it to addData(JRDataSource); that method opens the writer or filler on the
 * first row and appends every later one. closeData then writes the footer or closes the fill,
 * creating either one first when no row arrived. close releases the print, writer and counters so
 * the next run starts fresh.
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

public final class XPMDokuAbgabeListe extends AusgabeReport
{
  protected static XPMDokuAbgabeListe instance = null;
  static final long serialVersionUID = 207;

  protected XPMDokuAbgabeListe() throws XPMException {
    // Hands the report held by the XPMScheinAbgabeListe singleton to the superclass, so that
    // singleton is created first if it does not exist yet, and any XPMException it raises passes
    // through.
    super("DokuAbgabeListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
  }

  public static XPMDokuAbgabeListe getInstance() throws XPMException {
    // The first call constructs the instance, and every later call returns that same object.
    if (instance == null) instance = new XPMDokuAbgabeListe();
    return instance;
  }

  @Override
  public void setInstance() throws XPMException {
    // Makes this object the one that getInstance returns, and sets m_bSerialize.
    instance = this;
    m_bSerialize = true;
  }

  /**
   * One row holder is reused for every row: createReportData overwrites its fields, so the
   * exporter or filler has to consume a row before the next addData call replaces it.
   */
  private ReportData m_Datum = new ReportData();
  private XPMBaseFiller m_Filler;
  private OutputStreamWriter m_Writer;
  private ReportExporter m_Exporter;
  /**
   * Read cursor and row count are shared with the inner ReportData, which reads and advances them
   * in next(); m_nLen also answers getDataSize.
   */
  private int m_nIndex = -1;
  private int m_nLen = 0;

  @Override
  protected void addData(JRDataSource data) throws XPMException {
    try {
      // The row is counted before any output happens, so a row whose export throws is still
      // included in getDataSize.
      m_nLen++;
      switch (m_nFormat) {
        case 2:
          // XML export, written record by record
          if (m_Writer == null) {
            m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
            m_Exporter = new XMLReportExporter();
            m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
          }
          m_Exporter.exportData(m_Writer, m_Report.getFields(), data);
          break;
        case 7:
          // CSV export, written record by record
          if (m_Writer == null) {
            m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
            m_Exporter = new CSVReportExporter(m_sDelimiter);
            m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
          }
          m_Exporter.exportData(m_Writer, m_Report.getFields(), data);
          break;
        default:
          // The first row starts the fill and yields the print object kept in m_Print; later rows
          // only extend that fill.
          if (m_Filler == null) {
            m_Filler = XPMBaseFiller.createFiller(m_Report);
            m_Print = m_Filler.initFill(m_Parameter, data);
          } else m_Filler.dataFill(data);
      }
    }
    catch(IOException e) {
      // Both failure kinds are wrapped into the same XPMException with code 51, and the underlying
      // message is appended to the user text.
      throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" +
                             e.getMessage(), 51);
    }
    catch(JRException e) {
      throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" +
                             e.getMessage(), 51);
    }
  }

  public void addData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL, String STATUS, String SCHEINART, String KVK) throws XPMException {
    // While m_bValid is false, rows are dropped silently, so neither the counter nor the output
    // changes.
    if (m_bValid) addData(createReportData(VKNR_KTAB, KT_NAME, FALL_NR, NAME, GEBURTSDATUM, QUARTAL, STATUS, SCHEINART, KVK));
  }

  @Override
  protected JRDataSource createReportData() {
    // Returns a fresh empty holder whose constructor resets m_nIndex to -1; closeData uses it to
    // start a fill that received no rows.
    return new ReportData();
  }

  /**
   * Fills and returns the shared m_Datum rather than a new object. For example, two calls in a row
   * return the same instance, holding only the second call's values.
   */
  protected JRDataSource createReportData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL, String STATUS, String SCHEINART, String KVK) {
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
  }

  @Override
  public void closeData() throws XPMException {
    if (m_bValid) {
      try {
        // Only the streamed formats write a footer. All others finish the fill. Without an earlier
        // row, the writer (with its header) or the filler is created here first.
        if ((m_nFormat == 2) ||
            (m_nFormat == 7)) {
          if (m_Writer == null) {
            m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei)));
            // Picks the exporter by format in the same way addData does, so a list without rows
            // still gets its header and footer.
            m_Exporter = (m_nFormat == 2) ? new XMLReportExporter() : new CSVReportExporter(m_sDelimiter);
            m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
          }
          m_Exporter.exportFooter(m_Writer);
        }
        else {
          if (m_Filler == null) {
            m_Filler = XPMBaseFiller.createFiller(m_Report);
            m_Print = m_Filler.initFill(m_Parameter, createReportData());
          }
          m_Filler.closeFill();
        }
      }
      catch(JRException e) {
        throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" +
                               e.getMessage(), 51);
      }
      catch(IOException e) {
        throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\nBitte beheben Sie den gemeldeten Fehler und starten die Pr\u00fcfung erneut!\n" +
                               e.getMessage(), 51);
      }
    }
  }

  @Override
  public void close() {
    // The superclass cleanup runs first. Then the print is deleted and the filler dropped, so the
    // next addData starts a new fill.
    super.close();
    if (m_bValid && (m_Print != null)) {
      ((XPMPrint)m_Print).delete();
      m_Filler = null;
    }
    if ((m_nFormat == 2) ||
        (m_nFormat == 7)) {
      // Dropping the writer and exporter makes the next addData open m_sDatendatei again and write
      // the header anew.
      m_Writer = null;
      m_Exporter = null;
    }
    // Resetting the counter and cursor returns getDataSize to 0 for the next run.
    m_nLen = 0;
    m_nIndex= -1;
  }

  @Override
  public int getDataSize() {
    return m_nLen;
  }


  @Override
  public void unload(Field field) throws IllegalAccessException {
    // Clears the given field on this instance by reflection. The field must belong to this class
    // and be accessible, otherwise Field.set throws IllegalArgumentException or
    // IllegalAccessException.
    field.set(this,null);
  }

  /**
   * As an inner class it reads and writes the enclosing report's m_nIndex and m_nLen instead of
   * keeping its own cursor; its nine fields hold the current row.
   */
  protected final class ReportData implements JRDataSource, Serializable {
    static final long serialVersionUID = 207;

    private java.lang.String m_VKNR_KTAB;
    private java.lang.String m_KT_NAME;
    private java.lang.Integer m_FALL_NR;
    private java.lang.String m_NAME;
    private java.lang.String m_GEBURTSDATUM;
    private java.lang.String m_QUARTAL;
    private java.lang.String m_STATUS;
    private java.lang.String m_SCHEINART;
    private java.lang.String m_KVK;

    protected ReportData() {
      // Rewinds the shared cursor so that a following next() starts at row 0.
      m_nIndex = -1;
    }

    protected ReportData(String VKNR_KTAB, String KT_NAME, Integer FALL_NR, String NAME, String GEBURTSDATUM, String QUARTAL, String STATUS, String SCHEINART, String KVK) {
      m_VKNR_KTAB = VKNR_KTAB;
      m_KT_NAME = KT_NAME;
      m_FALL_NR = FALL_NR;
      m_NAME = NAME;
      m_GEBURTSDATUM = GEBURTSDATUM;
      m_QUARTAL = QUARTAL;
      m_STATUS = STATUS;
      m_SCHEINART = SCHEINART;
      m_KVK = KVK;
    }

    @Override
    public boolean next() throws JRException {
      // Pre-increments the shared cursor and compares it with the number of rows added. With
      // m_nLen 3, calls return true, true, true, then false, while the field values stay those of
      // this object.
      if (++m_nIndex < m_nLen) return true;
      else return false;
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {
      // Dispatches on String.hashCode of the report field name, and each constant belongs to the
      // name noted under it. Renaming a field in the report therefore needs a new constant, and an
      // unknown name yields null.
      switch(field.getName().hashCode()) {
        case -312019824:
          // VKNR_KTAB
          return m_VKNR_KTAB;
        case 338271137:
          // KT_NAME
          return m_KT_NAME;
        case -365811448:
          // FALL_NR
          return m_FALL_NR;
        case 2388619:
          // NAME
          return m_NAME;
        case -1396953777:
          // GEBURTSDATUM
          return m_GEBURTSDATUM;
        case 1369386506:
          // QUARTAL
          return m_QUARTAL;
        case -1839152142:
          // STATUS
          return m_STATUS;
        case -1664684079:
          // SCHEINART
          return m_SCHEINART;
        case 74816:
          // KVK
          return m_KVK;
        default:
          return null;
      }
    }
  }
}
