package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport {

  public void unload(Field field) throws IllegalAccessException {
    field.set(this, null);
  }

  /**
   * Erzeuge einen Report mit dem entsprechenden Template mit der uebergebenen Namen.
   * create a report with corresponding template and the specific name
   */
  protected XPMStatistikListe() throws XPMException {
    // The report name must stay equal to m_sStatistikListe in XPMProfile. The template path is
    // passed as given.
    super("StatistikListe", 3,
        0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM2\\..\\Common\\Reports\\Statistik.xml");
  }

  /** Zugriff auf dieses Singleton
   * Singlton-Access
   */
  public static XPMStatistikListe getInstance() throws XPMException {
    if (instance == null) {
      instance = new XPMStatistikListe();
    }
    return instance;
  }

  /**
   * Setze diese Datensammlung als Instance
   * Set Datae as Instance
   */
  public void setInstance() throws XPMException{
    // Replaces the singleton and starts an empty list. addData and getDataSize need m_Data, which
    // only this method creates.
    instance = this;
    m_Data = new ArrayList<>();
  }

  /**
   * Fuege eine neue JRDataSource zur Daten-Liste hinzu.
   */
  protected void addData(JRDataSource jr) throws XPMException {
    m_Data.add(jr);
  }

  /**
   * Fuege ein neues ReportData-Objekt zur Daten-Liste hinzu.
   */
  public void addData(Object oGruppe, String sNr, String sAnzahl, String sTxt) {
    // Rows are dropped silently while the inherited m_bValid is false.
    if (m_bValid) m_Data.add(createReportData(oGruppe, sNr, sAnzahl, sTxt));
  }

  /**
   * Erzeugt ein ReportData-Objekt fuer den Report
   */
  protected JRDataSource createReportData() {
    return new ReportData();
  }

  /**
   * Erzeugt ein ReportData-Objekt fuer den Report
   */
  protected JRDataSource createReportData(Object oGruppe, String sNr, String sAnzahl, String sTxt) {
    return new ReportData(oGruppe, sNr, sAnzahl, sTxt);
  }

  /**
   * Schliesse und reinitialisiere Datensammlung
   * close and reinit data
   */
  @Override
  public void close() {
    super.close();
    // m_Data is null until setInstance runs, hence the guard. The cursor is reset so that a later
    // ReportData starts from the top.
    if (m_Data != null) m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }

  public int getDataSize() {
    return m_Data.size();
  }

  /**
   * Innere Klasse, welche uber eine ArrayList iteriert und
   * beim Aufruf von next() ein neues Datensatz-Paar zur Verfuegung stellt
   * inner class, realize the iterations and respond the data paar from arraylist for the next call
   */
  protected final class ReportData implements JRDataSource, Serializable {

    /**
     * Konstruktor fuer die Instancenbildung des aufgerufenen Reports.
     * constructor for instance forming of the report
     */
    protected ReportData() {
      // Takes a snapshot of the size. Rows added afterwards are not visited by this source. The
      // cursor fields belong to the outer list, so all ReportData sources share them and only one
      // iteration can run at a time.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    /**
     * Dieser Konstruktor wird waehrend des Aufbaus der Sammlung benutzt.
     * this constructor becomes during the construction of the collection(Sammlung) used
     */
    protected ReportData( Object oGRUPPE, String sFEHLER_NR, String sANZAHL, String sFEHLER_TEXT) {
      m_GRUPPE = oGRUPPE;
      m_FEHLER_NR = sFEHLER_NR;
      m_ANZAHL = sANZAHL;
      m_FEHLER_TEXT = sFEHLER_TEXT;
    }

    /**
     * Pruefe, ob ein neuer Wert in der Liste vorliegt
     * test, if is a new value
     */
    @Override
    public boolean next() throws JRException {
      // The index is pre-incremented from -1, so with 3 rows next() yields indices 0, 1 and 2 and
      // then returns false.
      if (++m_nIndex < m_nLen) {
        // Every entry must be a ReportData; an entry added through addData(JRDataSource) of
        // another type throws ClassCastException here.
        m_Datum = (ReportData)m_Data.get(m_nIndex);
        return true;
      }
      else {
        m_Datum = null;
        return false;
      }
    }

    /**
     * Uebergebe den naechsten Wert an das Template
     * respond the next value to template
     */
    @Override
    public Object getFieldValue(JRField fld) throws JRException {

      // The case labels are String.hashCode values of the template field names. An unknown name
      // returns null. Renaming a field means the constant must be recomputed. m_Datum is only set
      // after next() has returned true.
      switch(fld.getName().hashCode()) {
      case -339068388:  return m_Datum.m_FEHLER_TEXT;
      case -255101325:  return m_Datum.m_FEHLER_NR;
      case 1935675416:  return m_Datum.m_ANZAHL;
      case 2111010107:  return m_Datum.m_GRUPPE;
      }
      return null;
    }

    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_ANZAHL;
    private String m_FEHLER_TEXT;

    static final long serialVersionUID=207L;
  }

  protected static XPMStatistikListe instance = null;

  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;
  private int m_nIndex = -1;
  private int m_nLen = 0;

  static final long serialVersionUID=207L;
}
