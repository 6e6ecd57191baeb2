package de.pridatix.pruefmodul.generiert.KVDTP019901120147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 *
 * Daten für die Report-Klasse KDT_GNRListe.
 *
 *
 */
public final class XPMKDT_GNRListe extends AusgabeReport
{
  /**
   * Konstante für die Ermittlung der Versionsnummer.
   */
  static final long serialVersionUID = 207L;
  /**
   * Instanz der Klasse
   */
  protected static XPMKDT_GNRListe instance = null;

  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;

  private int m_nIndex = -1;
  private int m_nLen = 0;

  /**
   * Initialisiert die Report-Klasse mit dem Report der GNRListe.
   *
   * @throws XPMException
   */
  protected XPMKDT_GNRListe() throws XPMException {
    // The layout comes from the XPMGNRListe instance, which is created first if absent. Its
    // XPMException propagates out of this constructor.
    super ("KDT_GNRListe", 0, 0, XPMGNRListe.getInstance().m_Report);
  }

  /**
   * Liefert die Instanz der Klasse und legt sie bei Bedarf an.
   */
  public static XPMKDT_GNRListe getInstance() throws XPMException {
    if (XPMKDT_GNRListe.instance == null) {
    	XPMKDT_GNRListe.instance = new XPMKDT_GNRListe();
    }
    return XPMKDT_GNRListe.instance;
  }
  
  /**
   * Registriert diese Instanz und legt die Datenliste an.
   */
  @Override
  public void setInstance() throws XPMException {
	  XPMKDT_GNRListe.instance = this;
	// The row list is created only here. addData and getDataSize need setInstance to have run
	// first.
	this.m_Data = new ArrayList<JRDataSource>();  
  }

  
  /**
   * Fügt eine Datenzeile hinzu.
   *
   */
  @Override
  protected void addData(JRDataSource data) throws XPMException {
    this.m_Data.add(data);
  }

  /**
   * Überträgt eine Datenzeile.
   *
   * @param p0 Feld 'LANR'
   * @param p1 Feld 'GNR'
   * @param p2 Feld 'QUARTAL_GESAMT'
   * @param p3 Feld 'QUARTAL_AKT'
   * @param p4 Feld 'QUARTAL_VOR'
   * @param p5 Feld 'SATZ_0101'
   * @param p6 Feld 'SATZ_0102'
   * @param p7 Feld 'SATZ_0103'
   * @param p8 Feld 'SATZ_0104'
   *
   */
  public void addData(String p0, String p1, Integer p2, Integer p3, Integer p4, Integer p5, Integer p6, Integer p7, Integer p8) {
    // Rows are kept only while m_bValid is true; otherwise they are discarded without notice.
    if (this.m_bValid)
      this.m_Data.add(this.createReportData(p0, p1, p2, p3, p4, p5, p6, p7, p8));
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
   * Erzeugt eine gefüllte Datenzeile.
   *
   * @param p0 Feld 'LANR'
   * @param p1 Feld 'GNR'
   * @param p2 Feld 'QUARTAL_GESAMT'
   * @param p3 Feld 'QUARTAL_AKT'
   * @param p4 Feld 'QUARTAL_VOR'
   * @param p5 Feld 'SATZ_0101'
   * @param p6 Feld 'SATZ_0102'
   * @param p7 Feld 'SATZ_0103'
   * @param p8 Feld 'SATZ_0104'
   *
   */
  protected JRDataSource createReportData(String p0, String p1, Integer p2, Integer p3, Integer p4, Integer p5, Integer p6, Integer p7, Integer p8) {
    return new ReportData(p0, p1, p2, p3, p4, p5, p6, p7, p8);
  }

  /**
   * Leert die gesammelten Datenzeilen und setzt den Lesezeiger zurück.
   */
  @Override
  public void close() {
    super.close();
    // m_Data may still be null if setInstance never ran, so the clear is guarded.
    if (this.m_Data != null) {
      this.m_Data.clear();
    }
    this.m_nIndex = -1;
    this.m_nLen = 0;
  }

  @Override
  public int getDataSize(){
    // This is the number of collected rows, independent of the cursor's m_nLen.
    return this.m_Data.size();
  }

  @Override
  public void unload(Field fld) throws IllegalAccessException {
    // The given field of this instance is set to null by reflection, so it must be a non-primitive
    // field of this class or a superclass.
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
    /* Feld 'LANR'
     */
    private String m_LANR;
    /* Feld 'GNR'
     */
    private String m_GNR;
    /* Feld 'QUARTAL_GESAMT'
     */
    private Integer m_QUARTAL_GESAMT;
    /* Feld 'QUARTAL_AKT'
     */
    private Integer m_QUARTAL_AKT;
    /* Feld 'QUARTAL_VOR'
     */
    private Integer m_QUARTAL_VOR;
    /* Feld 'SATZ_0101'
     */
    private Integer m_SATZ_0101;
    /* Feld 'SATZ_0102'
     */
    private Integer m_SATZ_0102;
    /* Feld 'SATZ_0103'
     */
    private Integer m_SATZ_0103;
    /* Feld 'SATZ_0104'
     */
    private Integer m_SATZ_0104;

    protected ReportData() {
      // The empty row is the data source handed to the report. It fixes the row count at creation
      // time and restarts the cursor, so rows added later are not visited.
      XPMKDT_GNRListe.this.m_nLen = XPMKDT_GNRListe.this.m_Data.size();
      XPMKDT_GNRListe.this.m_nIndex = -1;
    }
    
    /** Bekommt die Felder der Datenzeile als Argumente übergeben.
     */
    protected ReportData(String p0, String p1, Integer p2, Integer p3, Integer p4, Integer p5, Integer p6, Integer p7, Integer p8) {
      this.m_LANR = p0;
      this.m_GNR = p1;
      this.m_QUARTAL_GESAMT = p2;
      this.m_QUARTAL_AKT = p3;
      this.m_QUARTAL_VOR = p4;
      this.m_SATZ_0101 = p5;
      this.m_SATZ_0102 = p6;
      this.m_SATZ_0103 = p7;
      this.m_SATZ_0104 = p8;
    }

    @Override
    public boolean next() throws JRException {
      // Starting from -1, with 2 rows next() yields indexes 0 and 1, and the third call returns
      // false and clears m_Datum.
      if (++XPMKDT_GNRListe.this.m_nIndex < XPMKDT_GNRListe.this.m_nLen) {
    	// Only ReportData rows of this class may be in m_Data; any other JRDataSource added via
    	// addData(JRDataSource) breaks this cast.
    	XPMKDT_GNRListe.this.m_Datum = (ReportData) XPMKDT_GNRListe.this.m_Data.get(XPMKDT_GNRListe.this.m_nIndex);
        return true;
      }
      XPMKDT_GNRListe.this.m_Datum = null;
      return false;
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {
      // The cases match String.hashCode of the field names. Values come from the outer current
      // row, so a call before a successful next() or after the last row meets a null m_Datum.
      // Other names return null.
      switch(field.getName().hashCode())
      {
        case 2329081: /* LANR */
        {
          return XPMKDT_GNRListe.this.m_Datum.m_LANR;
        }
        case 70731: /* GNR */
        {
          return XPMKDT_GNRListe.this.m_Datum.m_GNR;
        }
        case 283636264: /* QUARTAL_GESAMT */
        {
          return XPMKDT_GNRListe.this.m_Datum.m_QUARTAL_GESAMT;
        }
        case -216971851: /* QUARTAL_AKT */
        {
          return XPMKDT_GNRListe.this.m_Datum.m_QUARTAL_AKT;
        }
        case -216951548: /* QUARTAL_VOR */
        {
          return XPMKDT_GNRListe.this.m_Datum.m_QUARTAL_VOR;
        }
        case 1825391565: /* SATZ_0101 */
        {
          return XPMKDT_GNRListe.this.m_Datum.m_SATZ_0101;
        }
        case 1825391566: /* SATZ_0102 */
        {
          return XPMKDT_GNRListe.this.m_Datum.m_SATZ_0102;
        }
        case 1825391567: /* SATZ_0103 */
        {
          return XPMKDT_GNRListe.this.m_Datum.m_SATZ_0103;
        }
        case 1825391568: /* SATZ_0104 */
  {
    return XPMKDT_GNRListe.this.m_Datum.m_SATZ_0104;
  }
      }
      return null;
    }

  }
}
