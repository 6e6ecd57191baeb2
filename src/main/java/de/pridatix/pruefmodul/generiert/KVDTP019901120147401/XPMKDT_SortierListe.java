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
 *
 * Daten für die Report-Klasse KDT_SortierListe.
 *
 *
 */
public final class XPMKDT_SortierListe extends AusgabeReport
{
  /**
   * Konstante für die Ermittlung der Versionsnummer.
   */
  static final long serialVersionUID = 207L;
  /**
   * Instanz der Klasse
   */
  protected static XPMKDT_SortierListe instance = null;

  /**
   * One row object is reused for every row; createReportData overwrites it in place.
   */
  private ReportData m_Datum;

  private XPMBaseFiller m_Filler;

  private OutputStreamWriter      m_Writer;
  private ReportExporter          m_Exporter;

  private int m_nIndex = -1;
  private int m_nLen = 0;

  /**
   * Initialisiert die Report-Klasse mit dem Report der ScheinAbgabeListe.
   *
   * @throws XPMException
   */
  protected XPMKDT_SortierListe() throws XPMException {
    super ("KDT_SortierListe", 0, 0, XPMScheinAbgabeListe.getInstance().m_Report);
    // The row is created here, so createReportData works before setInstance has run.
    m_Datum = new ReportData();
  }

  /**
   * Liefert die Instanz der Klasse und legt sie bei Bedarf an.
   */
  public static XPMKDT_SortierListe getInstance() throws XPMException {
    if (XPMKDT_SortierListe.instance == null) {
    	XPMKDT_SortierListe.instance = new XPMKDT_SortierListe();
    }
    return XPMKDT_SortierListe.instance;
  }
  
  /**
   * Registriert diese Instanz und setzt m_bSerialize.
   */
  @Override
  public void setInstance() throws XPMException {
	  XPMKDT_SortierListe.instance = this;
	  // Unlike the list-based reports, no row list is created here; rows are passed on as they
	  // arrive.
	  m_bSerialize = true;
  }


  /**
   * Schreibt eine Datenzeile: Formate 2 und 7 über einen Exporter in die
   * Datendatei, sonst über den Filler. Exporter bzw. Filler werden beim
   * ersten Aufruf erzeugt.
   *
   */
  @Override
  protected void addData(JRDataSource data) throws XPMException {
    try {
      // The counter rises before writing, so a row whose write fails still counts in getDataSize.
      this.m_nLen++;
      switch (this.m_nFormat)
      {
      case 2:
         // A null writer marks the first row, and the header is written once before it. Format 2
         // uses the XML exporter on the data file.
         if (this.m_Writer == null) {
           this.m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(this.m_sDatendatei)));
           this.m_Exporter = new XMLReportExporter();
           this.m_Exporter.exportHeader(this.m_Writer, this.m_Report.getFields(), m_Parameter);
         }
         this.m_Exporter.exportData(this.m_Writer, this.m_Report.getFields(), data);
         break;
      case 7:
         if (this.m_Writer == null) {
           this.m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(this.m_sDatendatei)));
           // Format 7 writes CSV, separated by m_sDelimiter.
           this.m_Exporter = new CSVReportExporter(m_sDelimiter);
           this.m_Exporter.exportHeader(this.m_Writer, this.m_Report.getFields(), this.m_Parameter);
         }
         this.m_Exporter.exportData(this.m_Writer, this.m_Report.getFields(), data);
         break;
      default:
         // The first row starts the fill and produces m_Print; later rows continue the same fill.
         if (this.m_Filler == null) {
           this.m_Filler = XPMBaseFiller.createFiller(this.m_Report);
           this.m_Print = this.m_Filler.initFill (this.m_Parameter, data);
         }
         else
           this.m_Filler.dataFill (data);
      }
    } catch (IOException e) {
      // I/O and report errors both become XPMException code 51, with the cause's message appended
      // to the user text.
      throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                              "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"
                              + e.getMessage(), 51);
    } catch (JRException e) {
      throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                              "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"
                              + e.getMessage(), 51);
    }
  }

  /**
   * Überträgt eine Datenzeile.
   *
   * @param p0 Feld 'VKNR_KTAB'
   * @param p1 Feld 'KT_NAME'
   * @param p2 Feld 'FALL_NR'
   * @param p3 Feld 'NAME'
   * @param p4 Feld 'GEBURTSDATUM'
   * @param p5 Feld 'QUARTAL'
   * @param p6 Feld 'STATUS'
   * @param p7 Feld 'SCHEINART'
   * @param p8 Feld 'KVK'
   *
   */
  public void addData(String p0, String p1, Integer p2, String p3, String p4, String p5, String p6, String p7, String p8) throws XPMException {
    // The row is written out immediately, and only while m_bValid is true.
    if (this.m_bValid)
      this.addData(this.createReportData(p0, p1, p2, p3, p4, p5, p6, p7, p8));
  }

  /**
   * Erzeugt eine leere Datenzeile.
   *
   */
  @Override
  protected JRDataSource createReportData() {
    return new ReportData();
  }

  /**
   * Füllt die wiederverwendete Datenzeile und gibt sie zurück.
   *
   * @param p0 Feld 'VKNR_KTAB'
   * @param p1 Feld 'KT_NAME'
   * @param p2 Feld 'FALL_NR'
   * @param p3 Feld 'NAME'
   * @param p4 Feld 'GEBURTSDATUM'
   * @param p5 Feld 'QUARTAL'
   * @param p6 Feld 'STATUS'
   * @param p7 Feld 'SCHEINART'
   * @param p8 Feld 'KVK'
   *
   */
  protected JRDataSource createReportData(String p0, String p1, Integer p2, String p3, String p4, String p5, String p6, String p7, String p8) {
    // This overwrites the shared row, so the returned object changes with the next call and must
    // be consumed by addData before then.
    this.m_Datum.m_VKNR_KTAB = p0;
    this.m_Datum.m_KT_NAME = p1;
    this.m_Datum.m_FALL_NR = p2;
    this.m_Datum.m_NAME = p3;
    this.m_Datum.m_GEBURTSDATUM = p4;
    this.m_Datum.m_QUARTAL = p5;
    this.m_Datum.m_STATUS = p6;
    this.m_Datum.m_SCHEINART = p7;
    this.m_Datum.m_KVK = p8;
    return this.m_Datum;
  }

  @Override
  public void closeData () throws XPMException {
    // The exporter or filler is normally created by addData; if no row was added, it is created
    // here first.
    if (this.m_bValid) {
      try {
        if (this.m_nFormat == 2 || this.m_nFormat == 7) {
          if (this.m_Writer == null) {
            this.m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(this.m_sDatendatei)));
            this.m_Exporter = (this.m_nFormat == 2) ? new XMLReportExporter() : new CSVReportExporter(m_sDelimiter);
            this.m_Exporter.exportHeader(this.m_Writer, this.m_Report.getFields(), this.m_Parameter);
          }
          this.m_Exporter.exportFooter(this.m_Writer);
        } else {
          if (this.m_Filler == null) {
            this.m_Filler = XPMBaseFiller.createFiller(this.m_Report);
            this.m_Print = this.m_Filler.initFill(this.m_Parameter, this.createReportData());
          }
          this.m_Filler.closeFill();
        }
      } catch (JRException e) {
        throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                               "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"
                               + e.getMessage(), 51);
      } catch (IOException e) {
        throw new XPMException("Eine Ausgabeliste konnte nicht erzeugt werden.\n" +
                               "Bitte beheben Sie den gemeldeten Fehler und starten die Prüfung erneut!\n"
                               + e.getMessage(), 51);
      }
    }
  }

  /**
   * Gibt Druckobjekt, Filler bzw. Exporter frei und setzt die Zähler zurück.
   */
  @Override
  public void close() {
    super.close();
    // m_Filler is reset so the next run starts again with initFill.
    if (this.m_bValid && this.m_Print != null) {
      ((XPMPrint) this.m_Print).delete();
      this.m_Filler = null;
    }
    if (this.m_nFormat == 2 || this.m_nFormat == 7) {
      // Dropping writer and exporter makes the next first row reopen the data file and write a
      // fresh header.
      this.m_Writer = null;
      this.m_Exporter = null;
    }
    this.m_nIndex = -1;
    this.m_nLen = 0;
  }

  @Override
  public int getDataSize(){
    // This is the number of rows passed to addData since the last close, not a list size.
    return this.m_nLen;
  }

  @Override
  public void unload(Field fld) throws IllegalAccessException {
    fld.set (this, null);
  }

  /**
   * Datenzeile und Datenquelle des Reports.
   */
  protected final class ReportData implements JRDataSource, Serializable
  {

    /**
     * Konstante für die Ermittlung der Versionsnummer.
     */
    static final long serialVersionUID = 207L;
    /* Feld 'VKNR_KTAB'
     */
    private String m_VKNR_KTAB;
    /* Feld 'KT_NAME'
     */
    private String m_KT_NAME;
    /* Feld 'FALL_NR'
     */
    private Integer m_FALL_NR;
    /* Feld 'NAME'
     */
    private String m_NAME;
    /* Feld 'GEBURTSDATUM'
     */
    private String m_GEBURTSDATUM;
    /* Feld 'QUARTAL'
     */
    private String m_QUARTAL;
    /* Feld 'STATUS'
     */
    private String m_STATUS;
    /* Feld 'SCHEINART'
     */
    private String m_SCHEINART;
    /* Feld 'KVK'
     */
    private String m_KVK;

    protected ReportData() {
      // This only restarts the cursor; m_nLen is maintained by addData.
      XPMKDT_SortierListe.this.m_nIndex = -1;
    }
    
    /** Bekommt die Felder der Datenzeile als Argumente übergeben.
     */
    protected ReportData(String p0, String p1, Integer p2, String p3, String p4, String p5, String p6, String p7, String p8) {
      this.m_VKNR_KTAB = p0;
      this.m_KT_NAME = p1;
      this.m_FALL_NR = p2;
      this.m_NAME = p3;
      this.m_GEBURTSDATUM = p4;
      this.m_QUARTAL = p5;
      this.m_STATUS = p6;
      this.m_SCHEINART = p7;
      this.m_KVK = p8;
    }

    @Override
    public boolean next() throws JRException {
      // This only advances a counter. The fields returned are those of this object, which holds
      // the row filled last.
      if (++XPMKDT_SortierListe.this.m_nIndex < XPMKDT_SortierListe.this.m_nLen) {
        return true;
      }
      return false;
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {
      // The cases are String.hashCode values of the field names, read from this object itself;
      // unlisted names give null.
      switch(field.getName().hashCode())
      {
        case -312019824: /* VKNR_KTAB */
        {
          return this.m_VKNR_KTAB;
        }
        case 338271137: /* KT_NAME */
        {
          return this.m_KT_NAME;
        }
        case -365811448: /* FALL_NR */
        {
          return this.m_FALL_NR;
        }
        case 2388619: /* NAME */
        {
          return this.m_NAME;
        }
        case -1396953777: /* GEBURTSDATUM */
        {
          return this.m_GEBURTSDATUM;
        }
        case 1369386506: /* QUARTAL */
        {
          return this.m_QUARTAL;
        }
        case -1839152142: /* STATUS */
        {
          return this.m_STATUS;
        }
        case -1664684079: /* SCHEINART */
        {
          return this.m_SCHEINART;
        }
        case 74816: /* KVK */
  {
    return this.m_KVK;
  }
      }
      return null;
    }

  }
}
