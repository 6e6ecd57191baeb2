/*
 * Singleton error list for the report output. It collects rows of group, error number and message
 * and serves them to JasperReports as a JRDataSource. Rows are ReportData objects kept in m_Data.
 * A ReportData built without arguments acts as the cursor and walks m_Data through the outer
 * fields m_nIndex, m_nLen and m_Datum. setInstance is the only place m_Data is created, so it must
 * run before rows are added; close empties the list and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * @exclude 
 */
public final class XPMFehlerListe extends AusgabeReport {
  /**
   * Singleton-Instanz der Klasse.
   * 
   * @see #getInstance()
   */
  protected static XPMFehlerListe instance = null;
  static final long serialVersionUID = 207L;
  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;
  private int m_nIndex = -1;
  private int m_nLen = 0;

  /**
   * ***************************************************************************
   * 
   * @throws XPMException
   */
  protected XPMFehlerListe() throws XPMException {
    super( "FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eDM2\\..\\Common\\Reports\\DMP_FehlerListe.xml" );
  }

  /**
   * ***************************************************************************
   * 
   * @throws XPMException
   */
  public static XPMFehlerListe getInstance() throws XPMException {
    // Created on the first call; later calls return the same object until setInstance replaces it.
    if (instance == null) {
      instance = new XPMFehlerListe();
    }
    return instance;
  }

  /**
   * ***************************************************************************
   * 
   * @throws XPMException
   */
  public void setInstance() throws XPMException {
    instance = this;
    // Each setInstance starts an empty row list, dropping rows collected before.
    m_Data = new ArrayList<JRDataSource>();
  }

  /**
   * ***************************************************************************
   * 
   * @throws XPMException
   */
  protected void addData( JRDataSource dsDatum ) throws XPMException {
    // Entries must be ReportData, because next casts each one to that type.
    m_Data.add( dsDatum );
  }

  /**
   * ***************************************************************************
   * 
   * @param oFehlerNummer
   *          Fehlergruppe, in der die Fehlermeldung ausgegeben wird.
   * @param sFehlerNummer
   *          Nummer des Fehlers
   * @param sFehlerText
   *          Text der Fehlermeldung
   * 
   * @see #newGroup
   */
  public void addData( Object oFehlerNummer, String sFehlerNummer, String sFehlerText ) {
    // When m_bValid is false, rows are dropped without notice.
    if (m_bValid) {
      m_Data.add( createReportData( oFehlerNummer, sFehlerNummer, sFehlerText ) );
    }
  }

  protected JRDataSource createReportData() {
    return new ReportData();
  }

  protected JRDataSource createReportData( Object oFehlerNummer, String sFehlerNummer, String sFehlerText ) {
    return new ReportData( oFehlerNummer, sFehlerNummer, sFehlerText );
  }

  @Override
  public void close() {
    super.close();
    if (m_Data != null)
      m_Data.clear();
    // Resetting the cursor lets a later iteration start from the first row.
    m_nLen = 0;
    m_nIndex = -1;
  }

  public int getDataSize() {
    return m_Data.size();
  }

  /**
   * Clears the given field of this object by reflection.
   */
  public void unload( Field field ) throws IllegalAccessException {
    field.set( this, null );
  }

  /**
   * One class serves both as row and as cursor. Because the cursor state lives in the outer
   * object, only one iteration can run at a time.
   */
  final protected class ReportData implements JRDataSource, Serializable {
    static final long serialVersionUID = 207L;

    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_MELDUNG;

    protected ReportData() {
      // Takes the row count at creation, so rows added afterwards are not visited by this cursor.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData( Object oFehlerNummer, String sFehlerNummer, String sFehlerText ) {
      this.m_GRUPPE = oFehlerNummer;
      this.m_FEHLER_NR = sFehlerNummer;
      this.m_MELDUNG = sFehlerText;
    }

    public boolean next() throws JRException {
      // Pre-increment moves from -1 to the first row; at the end m_Datum is cleared.
      if (++m_nIndex < m_nLen) {
        m_Datum = (ReportData) m_Data.get( m_nIndex );
        return true;
      }
      m_Datum = null;

      return false;
    }

    public Object getFieldValue( JRField jrField ) throws JRException {
      String sName = jrField.getName();

      // Field names are matched by hash code; an unknown name returns null.
      switch (sName.hashCode()) {
        case 1666015678: // "MELDUNG":
          return m_Datum.m_MELDUNG;
        case -255101325: // "FEHLER_NR":
          // Only for m_nFormat 4 or 5, numbers containing "F*" or "A*" are wrapped in bold style
          // markup; all others are returned as stored.
          switch (m_nFormat) {
            case 4:
            case 5:
              if (m_Datum.m_FEHLER_NR.indexOf( "F*" ) != -1 || m_Datum.m_FEHLER_NR.indexOf( "A*" ) != -1) {
                return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
              }
          }
          return m_Datum.m_FEHLER_NR;
        case 2111010107: // "GRUPPE":
          return m_Datum.m_GRUPPE.toString();
      }

      return null;
    }
  }

}
