/*
 * Collects error-statistics rows (group, error number, count, text) for a report and hands them to
 * JasperReports through the inner ReportData type. setInstance registers the shared instance and
 * creates the row list. addData appends one ReportData per row while the inherited m_bValid is
 * set. A ReportData built without arguments acts as the cursor: next and getFieldValue walk the
 * outer list through m_nIndex and m_Datum. close clears the rows and resets that cursor.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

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
  /**
   * getInstance creates the object lazily, but only setInstance creates the row list, so
   * setInstance must run before addData or getDataSize.
   */
  protected static XPMStatistikListe instance = null;
  static final long serialVersionUID = 207L;

  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;
  /**
   * Cursor state lives in the outer object and is shared by every ReportData, so only one pass
   * over the rows can run at a time.
   */
  private int m_nIndex = -1;
  private int m_nLen = 0;

  protected XPMStatistikListe() throws XPMException
  {
    super( "StatistikListe", 3, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\Statistik.xml" );
  }

  public static XPMStatistikListe getInstance() throws XPMException
  {
    if( instance == null )
    {
      instance = new XPMStatistikListe();
    }
    return instance;
  }

  public void setInstance() throws XPMException
  {
    instance = this;
    m_Data = new ArrayList<JRDataSource>();
  }

  protected void addData(JRDataSource data) throws XPMException
  {
    m_Data.add(data);
  }

  public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
  {
    if( m_bValid )
    {
      m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
    }
  }

  protected JRDataSource createReportData()
  {
    return new ReportData();
  }

  protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
  {
    return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
  }

  @Override
  public void close()
  {
    super.close();
    if( m_Data != null )
      m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }

  public int getDataSize()
  {
    return m_Data.size();
  }

  public void unload(Field field) throws IllegalAccessException
  {
    field.set(this, null);
  }

  protected final class ReportData implements JRDataSource, Serializable
  {
    static final long serialVersionUID = 207L;
    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_ANZAHL;
    private String m_FEHLER_TEXT;

    /**
     * Cursor constructor: takes the current row count, so rows added later are not visited, and
     * rewinds to before the first row.
     */
    protected ReportData()
    {
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
    {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_ANZAHL = ANZAHL;
      m_FEHLER_TEXT = FEHLER_TEXT;
    }

    /**
     * E.g. with three rows, next returns true for indices 0, 1 and 2; the fourth call moves to 3,
     * clears m_Datum and returns false.
     */
    public boolean next() throws JRException
    {
      if( ++m_nIndex < m_nLen )
      {
        m_Datum = (ReportData) m_Data.get(m_nIndex);
        return true;
      }
      else
      {
        m_Datum = null;
        return false;
      }
    }

    public Object getFieldValue(JRField field) throws JRException
    {
      // Matches the hash code of the field name to one of the four stored values; unmatched names
      // yield null.
      switch(  field.getName().hashCode() )
      {
	  	case -255101325:
	        return m_Datum.m_FEHLER_NR;
	  	case 2111010107:
	        return m_Datum.m_GRUPPE;
	  	case 1935675416:
	        return m_Datum.m_ANZAHL;
	  	case -339068388:
	        return m_Datum.m_FEHLER_TEXT;
	  }
      return null;
    }
  }
}
