/*
 * Collects statistics rows (group, error number, count, error text) and hands them to a Jasper
 * report through the JRDataSource interface. One shared instance sits in a static field, and
 * setInstance must run before any addData call because it creates the row list. Each row is stored
 * as a ReportData. A ReportData built with no arguments acts as the cursor: next walks the shared
 * list and getFieldValue reads the current row. close empties the list and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport {
	
	/**
	 * getInstance fills this lazily, but only setInstance allocates m_Data.
	 */
	protected static XPMStatistikListe instance = null; 

    static final long serialVersionUID = 207L;

	protected XPMStatistikListe() throws XPMException {
		super("StatistikListe",3,0,"C:\\Program Files\\eclipse-luna\\workspace\\ITA.XPM\\Projekte\\eHKS\\..\\Common\\Reports\\Statistik.xml");
	}
	
	public static XPMStatistikListe getInstance() throws XPMException{
		
		if (instance == null) instance = new XPMStatistikListe();
		return instance;
	}
	
	public void setInstance() throws XPMException{
		
		instance = this;
	    m_Data = new ArrayList<JRDataSource>();

	}


    /**
     * Current row, set by next and read by getFieldValue; it is null once the rows run out.
     */
    private ReportData m_Datum;
    
    private ArrayList<JRDataSource> m_Data;

    /**
     * Cursor state lives in the outer object, so every ReportData shares it; -1 means before the
     * first row.
     */
    private int m_nIndex = -1;
    
    private int m_nLen = 0;


    
    protected void addData(JRDataSource data) throws XPMException{
    	
    	m_Data.add(data);

    }

    public void addData(Object GRUPPE,String FEHLER_NR,String ANZAHL,String FEHLER_TEXT) {

    	// m_Bvalid comes from the base class; while it is false, rows are dropped without notice.
    	if (m_bValid){
    		m_Data.add(createReportData(GRUPPE,FEHLER_NR,ANZAHL,FEHLER_TEXT));
    	}
    }

	protected JRDataSource createReportData(){
	
		return this.new ReportData();
	}
    
    protected JRDataSource createReportData(Object GRUPPE,String FEHLER_NR,String ANZAHL,String FEHLER_TEXT){
    	
    	return this.new ReportData(GRUPPE,FEHLER_NR,ANZAHL,FEHLER_TEXT);
    }
    
    public void close(){

    	super.close();
    	// m_Data is still null if setInstance was never called.
    	if (m_Data != null) m_Data.clear();
    
    	m_nLen = 0;
    	m_nIndex = -1;
    
    }

	public int getDataSize() {
		
		return m_Data.size();
	}

	public void unload(Field dataField) throws IllegalAccessException {
	
		// Uses reflection to clear whichever field of this object the caller passes.
		dataField.set(this, null);
		
	}
	
    protected final class ReportData implements JRDataSource, Serializable {


        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_ANZAHL;
        private String m_FEHLER_TEXT;
        static final long serialVersionUID = 207L;

        protected ReportData() {
        	
        	// Takes a snapshot of the row count. With 3 rows, next then visits indexes 0, 1 and 2,
        	// and rows added later are not seen.
        	m_nLen = m_Data.size();
        	m_nIndex = -1;

        }
        
        protected ReportData(Object GRUPPE,String FEHLER_NR,String ANZAHL,String FEHLER_TEXT){
        	
            m_GRUPPE = GRUPPE;
            m_FEHLER_NR = FEHLER_NR;
            m_ANZAHL = ANZAHL;
            m_FEHLER_TEXT = FEHLER_TEXT;
        }
        

        public boolean next() throws JRException {

        	// The pre-increment moves -1 to 0, so the first call already yields the first row.
        	if ( ++m_nIndex < m_nLen) {
        		// The cast assumes every list entry is a ReportData.
        		m_Datum = (ReportData) m_Data.get(m_nIndex);
        		return true;
        	}
        	
        	m_Datum = null;
        	
        	return false;
        	
        }

        public Object getFieldValue(JRField jrField) throws JRException {
        	
            // Dispatches on the hash of the field name, and unknown names fall through to null.
            // This needs a prior next that returned true, or m_Datum is null.
            switch(jrField.getName().hashCode()){

            case 2111010107:  // "GRUPPE";
            	return m_Datum.m_GRUPPE;

            case -255101325:  // "FEHLER_NR";
            	return m_Datum.m_FEHLER_NR;
        	
            case 1935675416:  // "ANZAHL";
            	return m_Datum.m_ANZAHL;

            case -339068388:  // "FEHLER_TEXT";
            	return m_Datum.m_FEHLER_TEXT;

            }
            
        	return null;

        }
    }

}
