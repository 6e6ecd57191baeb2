/*
 * Collects the rows of the error report and serves them to JasperReports as a singleton. addData
 * appends one ReportData row per message while the report is valid. A ReportData built without
 * arguments acts as the data source that walks the collected rows. The cursor index and length
 * live in the outer object, so only one walk can run at a time, and creating the iterating
 * ReportData resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe extends AusgabeReport
{
  static final long serialVersionUID = 207L;

  protected static XPMFehlerListe instance = null;

  private ReportData m_Datum = null;
  /**
   * Starts null after construction and is created by setInstance, which must therefore run before
   * rows are added.
   */
  private ArrayList<JRDataSource> m_Data = null;
  /**
   * Cursor state is shared by all rows; next advances it and getFieldValue reads the row it
   * selects.
   */
  private int m_nIndex = -1;
  private int m_nLen = 0;

  protected XPMFehlerListe() throws XPMException
  {
    super("FehlerListe", 1 , 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\DMP_FehlerListe.xml");
  }

  // es kann hier nur eine Instanz erzeugt werden
  public static XPMFehlerListe getInstance() throws XPMException
  {
    if (instance == null) {
      instance = new XPMFehlerListe();
    }
    return instance;
  }

  public void setInstance() throws XPMException
  {
    // Makes this object the singleton and starts an empty row list, dropping any earlier rows.
    instance = this;
    m_Data = new ArrayList<JRDataSource>();
  }

  protected void addData(JRDataSource jrd) throws XPMException
  {
    m_Data.add(jrd);
  }

  /**
   * Diese Methode legt einen neuen Eintrag in der ReportListe an
   * @param GRUPPE
   *          Object
   * @param FEHLER_NR
   *          String
   * @param MELDUNG
   *          String
   */
  public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
  {
    // Rows are silently dropped while the base report is not valid.
    if (m_bValid)
    {
      m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
    }
  }

  /**
   * Diese Methode erzeugt ein Data Objekt
   */
  protected JRDataSource createReportData()
  {
    return new ReportData();
  }

  /**
   * Diese Methode erzeugt ein Data Objekt
   */
  protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
  {
    return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
  }

  public void close()
  {
    super.close();
    // Clearing the rows and resetting the cursor lets the same instance be filled again.
    if (m_Data != null)
      m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }

  public int getDataSize()
  {
    return m_Data.size();
  }

  // Hier die Daten und die zugehörenden Get Methoden
  protected final class ReportData implements JRDataSource, Serializable
  {
    static final long serialVersionUID = 207L;

    private Object m_GRUPPE = null;
    private String m_FEHLER_NR = null;
    private String m_MELDUNG= null;

    protected ReportData()
    {
      // The length is captured when the iterator is created, so rows added later are not visited.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG )
    {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_MELDUNG = MELDUNG;
    }

    public boolean next() throws JRException
    {
      // With three rows, next returns true for indices 0, 1 and 2; the fourth call returns false
      // and clears the current row.
      if (++m_nIndex < m_nLen)
           {
        m_Datum = (ReportData) m_Data.get(m_nIndex);
        return true;
      }
      m_Datum = null;
      return false;
    }

    public Object getFieldValue(JRField field) throws JRException
    {

      // Dispatches on the hash code of the field name, and names not matched return null.
      switch (field.getName().hashCode())
      {
          case 1666015678 : // "MELDUNG".hashCode() :
            return m_Datum.m_MELDUNG;

          case 2111010107 : // "GRUPPE".hashCode() :
            return m_Datum.m_GRUPPE.toString();

          case -255101325 : // "FEHLER_NR".hashCode() :
            // Formats 4 and 5 wrap numbers containing "F*" or "A*" in bold style markup; other
            // numbers and formats fall through to the plain value.
            switch (m_nFormat)
            {
              case 4 :
              case 5 :
                if ((m_Datum.m_FEHLER_NR.indexOf("F*") != -1) ||
                    (m_Datum.m_FEHLER_NR.indexOf("A*") != -1))
                {
                  return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
                }
              default:
                return m_Datum.m_FEHLER_NR;
            }
      }
      return null;
    }
  }

  public void unload(Field f) throws IllegalAccessException
  {
    // Uses reflection to set the given field of this object to null.
    f.set(this, null);
  }
}
