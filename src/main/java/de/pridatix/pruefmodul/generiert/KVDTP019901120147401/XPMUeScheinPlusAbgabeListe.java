/*
 * Collects rows of nine values into one output list and writes them, depending on m_nFormat,
 * through an XML or CSV exporter into the file m_sDatendatei or into a JasperReports fill. Each
 * row goes to the public addData, which, while m_bValid is set, loads it into the shared record
 * m_Datum and passes it to the protected addData. There the first row opens the writer or filler,
 * and later rows reuse it. closeData then writes the footer or ends the fill, and close drops
 * these objects and resets m_nLen and the cursor m_nIndex that ReportData.next reads.
 */
package de.pridatix.pruefmodul.generiert.KVDTP019901120147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.io.ReportExporter;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.fill.XPMBaseFiller;

public final class XPMUeScheinPlusAbgabeListe extends AusgabeReport {

  /**
   * Passes the list name, two zeros and the m_Report of XPMScheinAbgabeListe's instance to the
   * super constructor, so building this list first creates that instance if it does not exist yet.
   */
  protected XPMUeScheinPlusAbgabeListe() throws XPMException {
    super("UeScheinPlusAbgabeListe", 0, 0,
      XPMScheinAbgabeListe.getInstance().m_Report);
  }
  
  static final long serialVersionUID = 207L;
  
  public static XPMUeScheinPlusAbgabeListe getInstance() throws XPMException {
    if (instance == null) {
      instance = new XPMUeScheinPlusAbgabeListe();
    }
    return instance;
  }
  
  protected static XPMUeScheinPlusAbgabeListe instance = null;

  /**
   * Makes this object the one getInstance returns and sets the inherited m_bSerialize flag.
   */
  public void setInstance() throws XPMException {
    instance = this;
    m_bSerialize = true;
  }

  /**
   * Counts the row before writing it, so m_nLen also includes a row whose export then throws. In
   * formats 2 and 7 the first call opens m_sDatendatei through a buffered writer in the platform's
   * default charset, creates the exporter and writes the header. In the default format the first
   * row starts the fill with initFill and keeps the print in m_Print, and later rows go to
   * dataFill.
   */
  protected void addData(final JRDataSource oData) throws XPMException {
    try {
      ++m_nLen;
                    
      // 2 = XML export, 7 = CSV export, otherwise filled via JasperReports
      switch (m_nFormat) {
      case 2:
        if (m_Writer == null) {
          m_Writer = new java.io.OutputStreamWriter(
            new java.io.BufferedOutputStream(
            new java.io.FileOutputStream(m_sDatendatei)));
          m_Exporter = new de.pridatix.pruefmodul.io.XMLReportExporter();
          m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
        }
        m_Exporter.exportData(m_Writer, m_Report.getFields(), oData);
        break;
        
      case 7:
        if (m_Writer == null) {
          m_Writer = new java.io.OutputStreamWriter(
            new java.io.BufferedOutputStream(
            new java.io.FileOutputStream(m_sDatendatei)));
          m_Exporter = new de.pridatix.pruefmodul.io.CSVReportExporter(m_sDelimiter);
          m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
        }
        m_Exporter.exportData(m_Writer, m_Report.getFields(), oData);
        break;
        
      default:
        if (m_Filler == null) {
          m_Filler = net.sf.jasperreports.engine.fill.
            XPMBaseFiller.createFiller(m_Report);
  
          m_Print = m_Filler.initFill(m_Parameter, oData);
        }
        else {
          m_Filler.dataFill(oData);
        }
      }
    } catch (java.io.IOException e) {
      // IOException and JRException alike become an XPMException with code 51, whose message ends
      // with the cause's message.
      throw new XPMException(
        "Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
        "Bitte beheben Sie den gemeldeten Fehler und starten " +
        "die Pr\u00fcfung erneut!\n" +
        e.getMessage(), 51);
    } catch (net.sf.jasperreports.engine.JRException e) {
      throw new XPMException(
        "Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
        "Bitte beheben Sie den gemeldeten Fehler und starten " +
        "die Pr\u00fcfung erneut!\n" +
        e.getMessage(), 51);
    }
  }

  /**
   * Ignores the row while m_bValid is false, and then m_nLen does not grow. Otherwise
   * createReportData overwrites the shared m_Datum, so the record passed on holds only the latest
   * row.
   */
  public void addData (
      String sVKNR_KTAB, String sKT_NAME, Integer nFALL_NR, String sNAME,
      String sGEBURTSDATUM, String sQUARTAL, String sSTATUS, String sSCHEINART,
      String sKVK
      
      ) throws XPMException {
    if (m_bValid) {
      this.addData(this.createReportData (
        sVKNR_KTAB, sKT_NAME, nFALL_NR, sNAME, sGEBURTSDATUM, sQUARTAL, 
        sSTATUS, sSCHEINART, sKVK
        ));
    }
  }
    
  /**
   * One row exposed as a JRDataSource. Its cursor and length are the enclosing list's m_nIndex and
   * m_nLen, so all records share one position.
   */
  protected final class ReportData
    implements JRDataSource, java.io.Serializable {
    
    /**
     * Resets the enclosing list's cursor to -1, so creating an empty record rewinds next for every
     * record.
     */
    protected ReportData() {
      m_nIndex = -1;
    }

    protected ReportData(String sVKNR_KTAB, String sKT_NAME, Integer nFALL_NR, 
       String sNAME, String sGEBURTSDATUM, String sQUARTAL, String sSTATUS,
       String sSCHEINART, String sKVK) {

      m_VKNR_KTAB = sVKNR_KTAB;
      m_KT_NAME   = sKT_NAME;     
      m_FALL_NR   = nFALL_NR;     
      m_NAME      = sNAME;        
      m_GEBURTSDATUM = sGEBURTSDATUM;
      m_QUARTAL   = sQUARTAL;     
      m_STATUS    = sSTATUS;      
      m_SCHEINART = sSCHEINART;   
      m_KVK       = sKVK;         

    }
    

    static final long serialVersionUID = 207L;

    

    /**
     * Moves the shared cursor and reports whether it is still below m_nLen. Example: with m_nLen
     * at 2 and the cursor at -1, calls return true, true, then false, and the cursor keeps rising
     * until close or a new empty record resets it.
     */
    public boolean next() throws net.sf.jasperreports.engine.JRException {
      if (++m_nIndex >= m_nLen)
        return false;

      return true;
    }

    /**
     * Matches exactly and case-sensitively against the nine names; any other name returns null
     * rather than throwing.
     */
    public Object getFieldValue(net.sf.jasperreports.engine.JRField jfield) 
      throws net.sf.jasperreports.engine.JRException {
      String name = jfield.getName();
      if (name.equals( "VKNR_KTAB" )) {
        return this.m_VKNR_KTAB;
      }
      else if (name.equals( "KT_NAME" )) {
        return this.m_KT_NAME;
      }
      else if (name.equals( "FALL_NR" )) {
        return this.m_FALL_NR;
      }
      else if (name.equals( "NAME" )) {
        return this.m_NAME;
      }
      else if (name.equals( "GEBURTSDATUM" )) {
        return this.m_GEBURTSDATUM;
      }
      else if (name.equals( "QUARTAL" )) {
        return this.m_QUARTAL;
      }
      else if (name.equals( "STATUS" )) {
        return this.m_STATUS;
      }
      else if (name.equals( "SCHEINART" )) {
        return this.m_SCHEINART;
      }
      else if (name.equals( "KVK" )) {
        return this.m_KVK;
      }
      return null;
    }

    private String  m_VKNR_KTAB;
    private String  m_KT_NAME;
    private Integer  m_FALL_NR;
    private String  m_NAME;
    private String  m_GEBURTSDATUM;
    private String  m_QUARTAL;
    private String  m_STATUS;
    private String  m_SCHEINART;
    private String  m_KVK;
  }

  /**
   * Creates nothing new: it writes the arguments into m_Datum and returns that same object, so
   * each call replaces the previous row's values.
   */
  protected JRDataSource createReportData(String sVKNR_KTAB, String sKT_NAME, Integer nFALL_NR, 
      String sNAME, String sGEBURTSDATUM, String sQUARTAL, String sSTATUS, String sSCHEINART,
      String sKVK) {
     this.m_Datum.m_VKNR_KTAB = sVKNR_KTAB;
     this.m_Datum.m_KT_NAME   = sKT_NAME;
     this.m_Datum.m_FALL_NR   = nFALL_NR;
     this.m_Datum.m_NAME      = sNAME;
     this.m_Datum.m_GEBURTSDATUM = sGEBURTSDATUM;
     this.m_Datum.m_QUARTAL   = sQUARTAL;
     this.m_Datum.m_STATUS    = sSTATUS;
     this.m_Datum.m_SCHEINART = sSCHEINART;
     this.m_Datum.m_KVK       = sKVK;

     return this.m_Datum;
  }

  protected JRDataSource createReportData() {
     return new ReportData();
  }

  /**
   * Writes the footer or ends the fill, only while m_bValid is true. If no addData call created the
   * exporter or filler, it is created here first.
   */
  public void closeData() throws XPMException {
    if (m_bValid) {
      try {
        switch (m_nFormat) {
        case 2:
        case 7:
          if (m_Writer == null) {
            m_Writer = new java.io.OutputStreamWriter(
              new java.io.BufferedOutputStream(
              new java.io.FileOutputStream(m_sDatendatei)));
            m_Exporter = (m_nFormat == 2) ? new de.pridatix.pruefmodul.io.XMLReportExporter()
              : new de.pridatix.pruefmodul.io.CSVReportExporter(m_sDelimiter);
            m_Exporter.exportHeader(m_Writer, m_Report.getFields(), m_Parameter);
          }
          m_Exporter.exportFooter(m_Writer);
          break;
          
        default:
          if (m_Filler == null) {
            m_Filler = net.sf.jasperreports.engine.fill.
              XPMBaseFiller.createFiller(m_Report);
            // With no rows m_nLen is 0, so next on this fresh record returns false at once and the
            // fill starts with no data.
            m_Print = m_Filler.initFill(m_Parameter, createReportData());
          }
          m_Filler.closeFill();
        }
      } catch (net.sf.jasperreports.engine.JRException e) {
        throw new XPMException(
          "Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
          "Bitte beheben Sie den gemeldeten Fehler und starten " +
          "die Pr\u00fcfung erneut!\n" +
          e.getMessage(), 51);
      } catch (java.io.IOException e) {
        throw new XPMException(
          "Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
          "Bitte beheben Sie den gemeldeten Fehler und starten " +
          "die Pr\u00fcfung erneut!\n" +
          e.getMessage(), 51);
      }
    }
  }

  /**
   * Runs the inherited close first. The print is deleted and the filler dropped only while
   * m_bValid is set and a print exists; otherwise m_Filler stays. Dropping the writer and exporter
   * makes the next addData open them again, and m_nLen and m_nIndex return to 0 and -1 for a new
   * list.
   */
  public void close() {
    super.close();
    if (m_bValid && m_Print != null) {
      ((XPMPrint)(m_Print)).delete();
      m_Filler = null;
    }
    if (m_nFormat == 2 || m_nFormat == 7) {
      m_Writer = null;
      m_Exporter = null;
    }
    m_nLen = 0;
    m_nIndex = -1;
  }
  
  public int getDataSize() {
    return m_nLen;
  }
  
  /**
   * Sets the given reflected field to null on this object; Field.set throws IllegalAccessException
   * when the field is not accessible.
   */
  public void unload(java.lang.reflect.Field field) 
    throws IllegalAccessException {
    field.set(this, null);
  }

  private ReportData m_Datum = new ReportData();
  private XPMBaseFiller m_Filler;
  private java.io.OutputStreamWriter m_Writer;
  private ReportExporter m_Exporter;
  /**
   * Cursor shared by all ReportData objects; -1 means before the first row.
   */
  private int m_nIndex    = -1;
  private int m_nLen      = 0;
}
