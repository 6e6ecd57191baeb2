/*
 * Base handler for XML files. It gathers element text in m_sValue and leaves it to subclasses to
 * build element paths in m_sXPath. It shares the document Locator with PruefEventHandler and the
 * MeldungPool. SAX warnings, errors and fatal errors become SAXMeldung entries in the MeldungPool,
 * with repeated warnings or errors at one position merged through m_LastMeldung. replaceVar
 * expands %NAME% markers in the text buffer from system properties or the DatenPool.
 */
package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.SAXMeldung;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import org.apache.log4j.Logger;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  Behandelt die Pruefdateien und Profildateien 
 * 
 */

public class XMLFileHandler extends DefaultHandler {

	//Initiale laenge der Stringbuffer
	protected static final int cMAX_BUFFER = 400;
	
	//DatenPool
	protected DatenPool m_DatenPool;
	protected MeldungPool m_MeldungPool;

	private static final Logger logger_ = Logger.getLogger(XMLFileHandler.class);

	protected Locator m_DocLoc;
	protected XPMStringBuffer m_sValue;
	protected XPMStringBuffer m_sXPath;

	//Meldung für wiederholte Fehler 
	protected SAXMeldung m_LastMeldung;

    public XMLFileHandler(){
    	super();
    	
    	m_DatenPool = DatenPool.getInstance();
    	m_MeldungPool = MeldungPool.getInstance();
    	
    	// Both buffers start with room for cMAX_BUFFER characters; subclasses clear m_sValue at
    	// tag boundaries and append to m_sXPath.
    	m_sValue = new XPMStringBuffer(cMAX_BUFFER);
    	m_sXPath = new XPMStringBuffer(cMAX_BUFFER);
    }

    /**
     * Appends rather than replaces, since a parser may split one text node over several calls.
     */
    public void characters(char[] ch, int start, int length) {
        m_sValue.append(ch, start, length);
    }


    public void setDocumentLocator (Locator locator) {
    	m_DocLoc = locator;
    	
		PruefEventHandler.setLocator(locator);
    	m_MeldungPool.setLocator(locator);
    	// Reset so that a message from an earlier document is never merged with one from this
    	// document.
    	m_LastMeldung = null;
    }

    public void warning(SAXParseException exception) throws SAXException
	{
		try{
			SAXMeldung meldung = new SAXMeldung("XML-Warnung", Meldung.cWARNUNG, exception.getMessage(),
    				exception.getLineNumber(), exception.getColumnNumber(), true);
			
			// A warning at the same line, column and type as m_LastMeldung only extends that
			// message's text. A warning at another position is added and replaces
			// m_LastMeldung.
			if(m_LastMeldung == null)
				m_LastMeldung = meldung;
			else if(meldung.getZeile() == m_LastMeldung.getZeile() &&
				meldung.getSpalte() == m_LastMeldung.getSpalte() &&
				meldung.getTyp() == m_LastMeldung.getTyp())
			{
				m_LastMeldung.append(meldung.getText());
				return;
			}else
				m_LastMeldung = meldung;
			m_MeldungPool.addMeldung(meldung, "XML-Warnung");
		}catch (XPMException ex) {
			// Only the XPMException's message text is passed on, not the exception itself.
			throw new SAXException(ex.getMessage());
		}
    }

    public void error(SAXParseException exception) throws SAXException{
    	try{
    		SAXMeldung meldung = new SAXMeldung("XML-Fehler", Meldung.cFEHLER, exception.getMessage(),
    				exception.getLineNumber(), exception.getColumnNumber(), true);
    		
			// As in warning(): a new position also replaces m_LastMeldung.
			if(m_LastMeldung == null)
				m_LastMeldung = meldung;
			else if(meldung.getZeile() == m_LastMeldung.getZeile() &&
				meldung.getSpalte() == m_LastMeldung.getSpalte() &&
				meldung.getTyp() == m_LastMeldung.getTyp())
			{
				m_LastMeldung.append(meldung.getText());
				return;
			}else
				m_LastMeldung = meldung;
				
    		m_MeldungPool.addMeldung(meldung, "XML-Fehler");
    	}catch (XPMException ex) {
			throw new SAXException(ex.getMessage());
		}
    }

    public void fatalError(SAXParseException exception) throws SAXException{
    	try{
			// Fatal errors are added without the merging check and do not change m_LastMeldung.
			m_MeldungPool.addMeldung(new SAXMeldung("XML-Abbruch", Meldung.cABBRUCH, exception.getMessage(),
				exception.getLineNumber(), exception.getColumnNumber(), true), "XML-Abbruch");	
    	}catch (XPMException ex) {
			throw new SAXException(ex.getMessage());			
		}
    }

    /**
     * Replaces each %NAME% in m_sValue by the system property NAME or, failing that, by the
     * DatenPool string NAME, with one leading and one trailing double quote removed; unknown names
     * are logged and the marker stays. Example: with property HOME = /h, '%HOME%/x' becomes
     * '/h/x'.
     */
    protected void replaceVar(){
        String sName;
        String sValue;
        int nBegin = -1;
        int nEnd;

        // The next search starts one past the last '%' found, inside any inserted value, so a
        // value containing '%' is scanned again.
        while((nBegin = m_sValue.indexOf("%", nBegin +1)) != -1){
            nEnd = m_sValue.indexOf("%",(nBegin + 1));
	        // A lone '%' with no closing partner is left unchanged, and the loop then ends.
	        if(nEnd != -1){
			    sName = m_sValue.substring(nBegin + 1, nEnd );

			    //Variable in der Umgebung vorhanden ?
	    	    if((sValue = System.getProperty(sName)) != null){
	    	    	m_sValue.replace(nBegin, nEnd + 1, deleteApostroph(sValue));

	    	    //Variable im DatenPool vorhanden ?
	    	    }else if((sValue = m_DatenPool.getString(sName)) != null){
	    	    	m_sValue.replace(nBegin, nEnd + 1, deleteApostroph(sValue));
					
	    	    //Variable unbekannt
	    	    }else{
	    	    	logger_.error("Unbekannte Umgebungsvariable: " + m_sValue.substring(nBegin + 1, nEnd));
	    	    }
	        }
        }
    }

    //Anfuehrungstriche am Anfang oder Ende loeschen
	protected String deleteApostroph(String sValue){
		// Removes at most one quote at each end: '"abc"' becomes 'abc', and a single '"' becomes
		// the empty string.
		if(sValue.startsWith("\"")) sValue = sValue.substring(1);
		if(sValue.endsWith("\"")) sValue = sValue.substring(0, sValue.length()-1);	
		return sValue;
	}

}
