/*
 * Holds error-list rows (group, number, message) and serves them to JasperReports as a data source
 * through one shared instance. setInstance registers the object and creates the row list, and
 * addData appends rows. A no-argument ReportData then acts as the cursor: it snapshots the row
 * count, next() walks the outer list, and getFieldValue reads the current row. Cursor state lives
 * in the outer object, so one walk runs at a time, and close() empties the list and rewinds the
 * cursor.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe
  extends AusgabeReport
{
  protected static XPMFehlerListe instance = null;
  
  static final long serialVersionUID = 207L;
  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;
  private int m_nIndex = -1;
  private int m_nLen = 0;
  
  protected XPMFehlerListe()
    throws XPMException
  {
    super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml");
  }
  
  public static XPMFehlerListe getInstance()
    throws XPMException
  {
    if (instance == null) {
      instance = new XPMFehlerListe();
    }
    return instance;
  }
  
  public void setInstance()
    throws XPMException
  {
    instance = this;
    // m_Data is null until this runs, so addData and getDataSize need setInstance to be called
    // first.
    m_Data = new ArrayList<>();
  }
  
  protected void addData(JRDataSource pData)
    throws XPMException
  {
    m_Data.add(pData);
  }
  
  public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
  {
    // When the inherited m_bValid is false, the row is dropped.
    if (m_bValid) {
      m_Data.add(createReportData(GRUPPE, FEHLER_NR, MELDUNG));
    }
  }
  
  protected JRDataSource createReportData()
  {
    return new ReportData();
  }
  
  protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
  {
    return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
  }
  
  @Override
  public void close()
  {
    super.close();
    if (m_Data != null) {
      m_Data.clear();
    }
    m_nLen = 0;
    m_nIndex = -1;
  }
  
  public int getDataSize()
  {
    return m_Data.size();
  }
  
  public void unload(Field field)
    throws IllegalAccessException
  {
    field.set(this, null);
  }
  
  protected final class ReportData
    implements JRDataSource, Serializable
  {
    static final long serialVersionUID = 207L;
    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_MELDUNG;
    
    /**
     * This constructor makes a cursor only: it resets the shared position and fixes the length to
     * the rows present at this moment.
     */
    protected ReportData()
    {
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }
    
    protected ReportData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
    {
      m_GRUPPE = GRUPPE;
      m_FEHLER_NR = FEHLER_NR;
      m_MELDUNG = MELDUNG;
    }
    
    public boolean next()
      throws JRException
    {
      // With three rows, next() yields indices 0, 1 and 2, then returns false at 3 and clears
      // m_Datum; each entry must be a ReportData for the cast to succeed.
      m_nIndex += 1;
      if (m_nIndex < m_nLen)
      {
        m_Datum = ((ReportData)m_Data.get(m_nIndex));
        return true;
      }
      m_Datum = null;
      return false;
    }
    
    public Object getFieldValue(JRField field)
      throws JRException
    {
      // report field names are dispatched by their hash code
      switch (field.getName().hashCode())
      {
      case 2111010107: 
        return m_Datum.m_GRUPPE.toString();
      case -255101325: 
        switch (m_nFormat)
        {
        case 4: 
        case 5: 
          // For formats 4 and 5, numbers containing F* or A* are wrapped in a bold style tag;
          // other numbers pass through unchanged.
          if ((m_Datum.m_FEHLER_NR.indexOf("F*") == -1) && (m_Datum.m_FEHLER_NR.indexOf("A*") == -1)) {
            return m_Datum.m_FEHLER_NR;
          }
          return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
        }
        return m_Datum.m_FEHLER_NR;
      case 1666015678: 
        return m_Datum.m_MELDUNG;
      }
      // Unmatched field names give null.
      return null;
    }
  }
}
