/*
 * Collects the rows of the error report and serves them to JasperReports as a data source from one
 * shared instance. setInstance registers the instance and creates the row list, and addData
 * appends one ReportData row per message while the report is valid. A ReportData built without
 * arguments acts as cursor: it takes the row count and resets the position. next walks the rows,
 * getFieldValue reads the current one, and close clears rows and cursor.
 */
package de.pridatix.pruefmodul.generiert.EECO0308120157402;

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
	protected static XPMFehlerListe instance = null;

	static final long serialVersionUID = 207L;

	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1;
	private int m_nLen = 0;

protected XPMFehlerListe()
throws XPMException
{
	super("FehlerListe",1,0,"C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\DMP_FehlerListe.xml");
}

public static XPMFehlerListe getInstance()
throws XPMException
{
	if(instance == null)
	{
		instance = new XPMFehlerListe();
	}
	return instance;
}

/**
 * Must run before any addData call, because only here is m_Data created.
 */
public void setInstance()
throws XPMException
{
	instance = this;
	m_Data = new ArrayList<JRDataSource>();
}

protected void addData(JRDataSource data)
throws XPMException
{
	m_Data.add(data);
}

public void addData(Object GRUPPE, String FEHLER_NR, String MELDUNG)
{
	if(m_bValid)
	{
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

public void close()
{
	super.close();
	if(m_Data != null)
		m_Data.clear();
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
	field.set(this,null);
}

protected final class ReportData implements JRDataSource, Serializable
{
	static final long serialVersionUID = 207L;

	private Object m_GRUPPE;
	private String m_FEHLER_NR;
	private String m_MELDUNG;
	
/**
 * Cursor and current row are fields of the outer list, so creating this resets iteration for every
 * ReportData.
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
	if(++m_nIndex < m_nLen)
	{
		m_Datum = (ReportData)m_Data.get(m_nIndex);
		return true;
	}
	m_Datum = null;
	return false;
}

public Object getFieldValue(JRField field)
throws JRException
{
	Object value = null;
	String fieldName = field.getName();
	// Picks a row field by the hash code of the field name; names matching no case give null.
	switch(fieldName.hashCode())
	{
		case 2111010107:
			value = m_Datum.m_GRUPPE.toString();
			break;
		case -255101325:
			switch(m_nFormat)
			{
				case 4:
				case 5:
					// In formats 4 and 5, numbers containing "F*" or "A*" get bold style markup.
					// All others fall through to default and are returned plain.
					if(m_Datum.m_FEHLER_NR.indexOf("F*") != -1 ||
					   m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
					{
						value = "<style pdfFontName=\"Helvetica-Bold\">"+m_Datum.m_FEHLER_NR+"</style>";
						break;
					}
				default:
					value = m_Datum.m_FEHLER_NR;
			}
			break;
		case 1666015678:
			value = m_Datum.m_MELDUNG;
			break;
	}
	return value;
}
}
}
