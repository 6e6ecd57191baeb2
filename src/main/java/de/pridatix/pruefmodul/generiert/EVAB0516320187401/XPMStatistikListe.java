package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport
{
  protected static XPMStatistikListe instance = null;
  static final long serialVersionUID = 207L;
  
  /*
   * Berichtzeile
   */
  protected final class ReportData  implements JRDataSource, Serializable
  {
    /**
     * Kept equal to the outer class value. Because ReportData is an inner class, serializing a row
     * also serializes its enclosing XPMStatistikListe.
     */
    static final long serialVersionUID = 207L;

    /*
     * Feld-Definition
     */
    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_ANZAHL;
    private String m_FEHLER_TEXT;

    /*
     * Konstruktor für das Prüfverfahren
     */
    protected ReportData ()
    {
      // The cursor fields belong to the enclosing list, so all ReportData objects share one
      // position. The row count is fixed here, and rows added later are not read.
      m_nLen   = m_Data.size();
      m_nIndex = -1;
    }

    /*
     * Konstruktor für den Report-Generator
     */
    protected ReportData (Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
    {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_ANZAHL = ANZAHL;
      m_FEHLER_TEXT = FEHLER_TEXT;

    }

    /*
     * nächsten Datensatz lesen
     */
    @Override
    public boolean next () throws JRException
    {
      // The index starts at -1, so the first call reads row 0. With no rows it returns false at
      // once and leaves m_Datum null.
      if (++m_nIndex < m_nLen)
      {
        m_Datum = (ReportData) m_Data.get(m_nIndex);
        return true;
      }
      m_Datum = null;
      return false;
    }

    /*
     * Felder-Zugriff über Feld-Deskriptor
     */
    @Override
    public Object getFieldValue (JRField field) throws JRException
    {
      // Dispatch is on the String hash of the field name, so a renamed report field needs a new
      // case constant. Names that match no case return null.
      switch (field.getName().hashCode())
      {
        case  2111010107: return m_Datum.m_GRUPPE;
        case  -255101325: return m_Datum.m_FEHLER_NR;
        case  1935675416: return m_Datum.m_ANZAHL;
        case   -339068388: return m_Datum.m_FEHLER_TEXT;
      }
      return null;
    }
  }


  private ReportData m_Datum;
  /**
   * Null until setInstance runs, and both addData methods and getDataSize rely on it.
   */
  private ArrayList<JRDataSource> m_Data;
  private int  m_nIndex = -1;
  private int  m_nLen   =  0;

  
  /*
   * Technischer Konstruktor
   * @throws de.pridatix.pruefmodul.XPMException
   */
  protected XPMStatistikListe () throws XPMException
  {
    super ("StatistikListe", 3, 0, 
    "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\Statistik.xml");
  }

  /*
   * Singleton-Zugriff vom Prüfverfahren
   * @throws de.pridatix.pruefmodul.XPMException 
   */
  public static XPMStatistikListe getInstance () throws XPMException
  {
    if (instance == null)
      instance = new XPMStatistikListe();
    return instance;
  }

  /*
   * Singleton-Zugriff
   * @throws de.pridatix.pruefmodul.XPMException
   */
  public void setInstance () throws XPMException
  {
    // Replaces the singleton with this object and starts an empty row list, dropping any rows held
    // before.
    instance = this;
    m_Data = new ArrayList<JRDataSource>();
  }
  
  /*
   * neuen Datensatz (DataSource) hinzufügen
   * @param data Datensatz
   * @throws de.pridatix.pruefmodul.XPMException
   */
  protected void addData (JRDataSource data) throws XPMException
  {
    m_Data.add (data);
  }

  /*
   * Datensatz einfügen
   * @param GRUPPE Feld 1 im Datensatz
   * @param FEHLER_NR Feld 2 im Datensatz
   * @param ANZAHL Feld 3 im Datensatz
   * @param FEHLER_TEXT Feld 4 im Datensatz
   */
  public void addData (Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
  {
    // Rows are discarded without notice while m_bValid is false.
    if (m_bValid)
      m_Data.add (createReportData (GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
  }

  /*
   * neue leere Berichtzeile (DataSource) zurückgeben
   * @return Berichtzeile
   */
  protected JRDataSource createReportData()
  {
    return new ReportData();
  }

  /*
   * neue Berichtzeile (DataSource) zurückgeben
   * @param GRUPPE Feld 1 im Datensatz
   * @param FEHLER_NR Feld 2 im Datensatz
   * @param ANZAHL Feld 3 im Datensatz
   * @param FEHLER_TEXT Feld 4 im Datensatz
   * @return Berichtzeile
   */
  protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
  {
    return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
  }

  /*
   * Report beenden und Iterator zurücksetzen
   */
  @Override
  public void close()
  {
    super.close();
    // Guards the case where setInstance was never called. The cursor is reset either way, so the
    // next pass starts at row 0.
    if (m_Data != null)
      m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }
  
  /*
   * Anzahl generierter Datensätze zurückgeben
   */
  public int getDataSize ()
  {
    return m_Data.size();
  }

  /*
   * Entfernt ein Datenfeld des Report-Generators
   * @param field Name des Datenfeldes 
   */
  @Override
  public void unload (Field field) throws IllegalAccessException
  {
    field.set(this, null);
  }
}
