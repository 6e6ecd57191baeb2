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
 * Daten für die Report-Klasse KDT_FallListe.
 *
 *
 */
public final class XPMKDT_FallListe extends AusgabeReport
{
  /**
   * Konstante für die Ermittlung der Versionsnummer.
   */
  static final long serialVersionUID = 207L;
  /**
   * Instanz der Klasse
   */
  protected static XPMKDT_FallListe instance = null;

  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;

  private int m_nIndex = -1;
  private int m_nLen = 0;

  /**
   * Initialisiert die Report-Klasse mit dem Report der FallListe.
   *
   * @throws XPMException
   */
  protected XPMKDT_FallListe() throws XPMException {
    // The layout comes from the XPMFallListe instance, so that instance is created first if
    // absent. Any XPMException it throws propagates out of this constructor.
    super ("KDT_FallListe", 0, 0, XPMFallListe.getInstance().m_Report);
  }

  /**
   * Liefert die Instanz der Klasse und legt sie bei Bedarf an.
   */
  public static XPMKDT_FallListe getInstance() throws XPMException {
    if (XPMKDT_FallListe.instance == null) {
    	XPMKDT_FallListe.instance = new XPMKDT_FallListe();
    }
    return XPMKDT_FallListe.instance;
  }
  
  /**
   * Registriert diese Instanz und legt die Datenliste an.
   */
  @Override
  public void setInstance() throws XPMException {
	  XPMKDT_FallListe.instance = this;
	// The row list exists only once this has run. Calling addData or getDataSize before
	// setInstance finds m_Data null.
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
   * @param p0 Feld 'VKNR_KTAB'
   * @param p1 Feld 'NAME'
   * @param p2 Feld 'STATUS_M'
   * @param p3 Feld 'STATUS_F'
   * @param p4 Feld 'STATUS_R'
   * @param p5 Feld 'GESAMT'
   * @param p6 Feld 'VORQUARTAL'
   * @param p7 Feld 'AMB_STA'
   *
   */
  public void addData(String p0, String p1, Integer p2, Integer p3, Integer p4, Integer p5, Integer p6, String p7) {
    // When m_bValid is false the row is dropped silently.
    if (this.m_bValid)
      this.m_Data.add(this.createReportData(p0, p1, p2, p3, p4, p5, p6, p7));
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
   * @param p0 Feld 'VKNR_KTAB'
   * @param p1 Feld 'NAME'
   * @param p2 Feld 'STATUS_M'
   * @param p3 Feld 'STATUS_F'
   * @param p4 Feld 'STATUS_R'
   * @param p5 Feld 'GESAMT'
   * @param p6 Feld 'VORQUARTAL'
   * @param p7 Feld 'AMB_STA'
   *
   */
  protected JRDataSource createReportData(String p0, String p1, Integer p2, Integer p3, Integer p4, Integer p5, Integer p6, String p7) {
    return new ReportData(p0, p1, p2, p3, p4, p5, p6, p7);
  }

  /**
   * Leert die gesammelten Datenzeilen und setzt den Lesezeiger zurück.
   */
  @Override
  public void close() {
    super.close();
    // The null check lets close run on an instance whose setInstance never ran.
    if (this.m_Data != null) {
      this.m_Data.clear();
    }
    this.m_nIndex = -1;
    this.m_nLen = 0;
  }

  @Override
  public int getDataSize(){
    // This counts the collected rows, not the m_nLen snapshot taken by the empty row.
    return this.m_Data.size();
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
    /* Feld 'NAME'
     */
    private String m_NAME;
    /* Feld 'STATUS_M'
     */
    private Integer m_STATUS_M;
    /* Feld 'STATUS_F'
     */
    private Integer m_STATUS_F;
    /* Feld 'STATUS_R'
     */
    private Integer m_STATUS_R;
    /* Feld 'GESAMT'
     */
    private Integer m_GESAMT;
    /* Feld 'VORQUARTAL'
     */
    private Integer m_VORQUARTAL;
    /* Feld 'AMB_STA'
     */
    private String m_AMB_STA;

    /**
     * The empty row acts as the report's cursor. It snapshots the row count now, so rows added
     * afterwards are never visited by next().
     */
    protected ReportData() {
      XPMKDT_FallListe.this.m_nLen = XPMKDT_FallListe.this.m_Data.size();
      XPMKDT_FallListe.this.m_nIndex = -1;
    }
    
    /** Bekommt die Felder der Datenzeile als Argumente übergeben.
     */
    protected ReportData(String p0, String p1, Integer p2, Integer p3, Integer p4, Integer p5, Integer p6, String p7) {
      this.m_VKNR_KTAB = p0;
      this.m_NAME = p1;
      this.m_STATUS_M = p2;
      this.m_STATUS_F = p3;
      this.m_STATUS_R = p4;
      this.m_GESAMT = p5;
      this.m_VORQUARTAL = p6;
      this.m_AMB_STA = p7;
    }

    @Override
    public boolean next() throws JRException {
      // The index is pre-incremented from -1. With 3 rows, next() selects indexes 0, 1 and 2,
      // returns false on the fourth call and leaves m_Datum null.
      if (++XPMKDT_FallListe.this.m_nIndex < XPMKDT_FallListe.this.m_nLen) {
    	// Every collected row must be a ReportData of this class, or this cast fails.
    	XPMKDT_FallListe.this.m_Datum = (ReportData) XPMKDT_FallListe.this.m_Data.get(XPMKDT_FallListe.this.m_nIndex);
        return true;
      }
      XPMKDT_FallListe.this.m_Datum = null;
      return false;
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {
      // The cases are String.hashCode values of the field names. Values are read from the current
      // row m_Datum, not from this object, so this needs a preceding next() that returned true.
      // Unlisted names yield null.
      switch(field.getName().hashCode())
      {
        case -312019824: /* VKNR_KTAB */
        {
          return XPMKDT_FallListe.this.m_Datum.m_VKNR_KTAB;
        }
        case 2388619: /* NAME */
        {
          return XPMKDT_FallListe.this.m_Datum.m_NAME;
        }
        case 2101320512: /* STATUS_M */
        {
          return XPMKDT_FallListe.this.m_Datum.m_STATUS_M;
        }
        case 2101320505: /* STATUS_F */
        {
          return XPMKDT_FallListe.this.m_Datum.m_STATUS_F;
        }
        case 2101320517: /* STATUS_R */
        {
          return XPMKDT_FallListe.this.m_Datum.m_STATUS_R;
        }
        case 2098930259: /* GESAMT */
        {
          return XPMKDT_FallListe.this.m_Datum.m_GESAMT;
        }
        case 1770639153: /* VORQUARTAL */
        {
          return XPMKDT_FallListe.this.m_Datum.m_VORQUARTAL;
        }
        case -173493289: /* AMB_STA */
  {
    return XPMKDT_FallListe.this.m_Datum.m_AMB_STA;
  }
      }
      return null;
    }

  }
}
