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
 * Daten für die Report-Klasse KlammerListe.
 *
 *
 */
public final class XPMKlammerListe extends AusgabeReport
{
  /**
   * Konstante für die Ermittlung der Versionsnummer.
   */
  static final long serialVersionUID = 207L;
  /**
   * Instanz der Klasse
   */
  protected static XPMKlammerListe instance = null;

  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;

  private int m_nIndex = -1;
  private int m_nLen = 0;

  /**
   * Initialisiert die Report-Klasse mit dem XML-Dokument KlammerListe.jrxml
   *
   * @throws XPMException
   */
  protected XPMKlammerListe() throws XPMException {
    // The layout is loaded from this fixed .jrxml path instead of from another report's instance.
    super ("KlammerListe", 0, 0, "c:\\Projekte\\ITA.XPM\\Projekte\\KVDT\\Reports\\KlammerListe.jrxml");
  }

  /**
   * Liefert die Instanz der Klasse und legt sie bei Bedarf an.
   */
  public static XPMKlammerListe getInstance() throws XPMException {
    if (XPMKlammerListe.instance == null) {
    	XPMKlammerListe.instance = new XPMKlammerListe();
    }
    return XPMKlammerListe.instance;
  }
  
  /**
   * Registriert diese Instanz und legt die Datenliste an.
   */
  @Override
  public void setInstance() throws XPMException {
	  XPMKlammerListe.instance = this;
	// The row list is created only here, so addData and getDataSize need setInstance to have run.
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
   * @param p0 Feld 'GROUP_ID'
   * @param p1 Feld 'VKNR_KTAB'
   * @param p2 Feld 'KT_NAME'
   * @param p3 Feld 'FALL_NR'
   * @param p4 Feld 'NAME'
   * @param p5 Feld 'GEBURTSDATUM'
   * @param p6 Feld 'QUARTAL'
   * @param p7 Feld 'STATUS'
   * @param p8 Feld 'SCHEINART'
   * @param p9 Feld 'KLAMMERUNG'
   *
   */
  public void addData(String p0, String p1, String p2, Integer p3, String p4, String p5, String p6, String p7, String p8, String p9) {
    // Rows arriving while m_bValid is false are discarded silently.
    if (this.m_bValid)
      this.m_Data.add(this.createReportData(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9));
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
   * @param p0 Feld 'GROUP_ID'
   * @param p1 Feld 'VKNR_KTAB'
   * @param p2 Feld 'KT_NAME'
   * @param p3 Feld 'FALL_NR'
   * @param p4 Feld 'NAME'
   * @param p5 Feld 'GEBURTSDATUM'
   * @param p6 Feld 'QUARTAL'
   * @param p7 Feld 'STATUS'
   * @param p8 Feld 'SCHEINART'
   * @param p9 Feld 'KLAMMERUNG'
   *
   */
  protected JRDataSource createReportData(String p0, String p1, String p2, Integer p3, String p4, String p5, String p6, String p7, String p8, String p9) {
    return new ReportData(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9);
  }

  /**
   * Leert die gesammelten Datenzeilen und setzt den Lesezeiger zurück.
   */
  @Override
  public void close() {
    super.close();
    // The guard covers close on an instance whose setInstance never ran.
    if (this.m_Data != null) {
      this.m_Data.clear();
    }
    this.m_nIndex = -1;
    this.m_nLen = 0;
  }

  @Override
  public int getDataSize(){
    // This counts collected rows, not the snapshot m_nLen used by next().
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
    /* Feld 'GROUP_ID'
     */
    private String m_GROUP_ID;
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
    /* Feld 'KLAMMERUNG'
     */
    private String m_KLAMMERUNG;

    protected ReportData() {
      // The empty row serves as the report's cursor. It takes the row count at creation, so rows
      // added later stay unseen until a new empty row is made.
      XPMKlammerListe.this.m_nLen = XPMKlammerListe.this.m_Data.size();
      XPMKlammerListe.this.m_nIndex = -1;
    }
    
    /** Bekommt die Felder der Datenzeile als Argumente übergeben.
     */
    protected ReportData(String p0, String p1, String p2, Integer p3, String p4, String p5, String p6, String p7, String p8, String p9) {
      this.m_GROUP_ID = p0;
      this.m_VKNR_KTAB = p1;
      this.m_KT_NAME = p2;
      this.m_FALL_NR = p3;
      this.m_NAME = p4;
      this.m_GEBURTSDATUM = p5;
      this.m_QUARTAL = p6;
      this.m_STATUS = p7;
      this.m_SCHEINART = p8;
      this.m_KLAMMERUNG = p9;
    }

    @Override
    public boolean next() throws JRException {
      // The index is pre-incremented from -1. With 4 rows, indexes 0 to 3 are returned, and the
      // fifth call returns false and sets m_Datum to null.
      if (++XPMKlammerListe.this.m_nIndex < XPMKlammerListe.this.m_nLen) {
    	// Each entry must be a ReportData of this class, or the cast throws.
    	XPMKlammerListe.this.m_Datum = (ReportData) XPMKlammerListe.this.m_Data.get(XPMKlammerListe.this.m_nIndex);
        return true;
      }
      XPMKlammerListe.this.m_Datum = null;
      return false;
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {
      // The cases are String.hashCode of the field names, GROUP_ID included. Values come from the
      // outer current row, so a successful next() must precede this. Unknown names return null.
      switch(field.getName().hashCode())
      {
        case 1289019131: /* GROUP_ID */
        {
          return XPMKlammerListe.this.m_Datum.m_GROUP_ID;
        }
        case -312019824: /* VKNR_KTAB */
        {
          return XPMKlammerListe.this.m_Datum.m_VKNR_KTAB;
        }
        case 338271137: /* KT_NAME */
        {
          return XPMKlammerListe.this.m_Datum.m_KT_NAME;
        }
        case -365811448: /* FALL_NR */
        {
          return XPMKlammerListe.this.m_Datum.m_FALL_NR;
        }
        case 2388619: /* NAME */
        {
          return XPMKlammerListe.this.m_Datum.m_NAME;
        }
        case -1396953777: /* GEBURTSDATUM */
        {
          return XPMKlammerListe.this.m_Datum.m_GEBURTSDATUM;
        }
        case 1369386506: /* QUARTAL */
        {
          return XPMKlammerListe.this.m_Datum.m_QUARTAL;
        }
        case -1839152142: /* STATUS */
        {
          return XPMKlammerListe.this.m_Datum.m_STATUS;
        }
        case -1664684079: /* SCHEINART */
        {
          return XPMKlammerListe.this.m_Datum.m_SCHEINART;
        }
        case 1721326689: /* KLAMMERUNG */
  {
    return XPMKlammerListe.this.m_Datum.m_KLAMMERUNG;
  }
      }
      return null;
    }

  }
}
