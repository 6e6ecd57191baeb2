/*
 * Abstract SAX base for check files. Text arrives in sValue_, which this class never clears.
 * Parser warnings, errors and fatal errors each become a SAXMeldung in the MeldungPool, with no
 * merging. checkVersion compares the version text in sValue_ with the supported schema version,
 * and replaceVar expands %NAME% markers from system properties only. The Locator and
 * XMLFilePosition are only stored here, in protected fields.
 */
package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.SAXMeldung;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.reader.XMLFilePosition;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  Behandelt die Pruefdateien
 * 
 */

public abstract class XMLHandler extends DefaultHandler
{
    protected static final Logger logger_ = Logger.getLogger(XMLHandler.class);
    protected XPMStringBuffer sValue_ = new XPMStringBuffer(400);
  	protected Locator m_DocLoc;
  	protected XMLFilePosition m_FilePosition;
	  /**
	   * This class never changes the code, so getErrorCode returns cOK unless a subclass sets it.
	   */
	  protected int m_nErrorCode = ErrorCode.cOK;
    protected MeldungPool m_MeldungPool;

	public XMLHandler(){
	    m_MeldungPool = MeldungPool.getInstance();
	}

	/**
	 * Expects sValue_ to hold at least two dot-separated integers and compares only the major
	 * part: with major 2, '2.7' passes, while '3.0' throws a SAXException wrapping an XPMException
	 * with cWRONG_VERSION.
	 */
	public void checkVersion(int major, int minor) throws SAXException
	{
		StringTokenizer st = new StringTokenizer(sValue_.toString(), ".");

		int nFileMajorVersion = Integer.parseInt(st.nextToken());
		int nFileMinorVersion = Integer.parseInt(st.nextToken());

		// A different minor version is accepted; minor appears only in the message text.
		if(nFileMajorVersion != major) {
			String sMsg = "Das Programm ist f\u00fcr Version " + major + "." + minor + " des XML-Schemas spezifiziert.\n"
				+ "Die XML-Datei basiert auf Version " + nFileMajorVersion + "." + nFileMinorVersion + " des XML-Schemas.\n"
				+ "Die Verarbeitung wird abgebrochen!";
			throw new SAXException(new XPMException(sMsg, ErrorCode.cWRONG_VERSION));
		}
	}

	public void characters(char[] ch, int start, int length)
	{
 	   sValue_.append(ch, start, length);
	}

	public void setDocumentLocator (Locator locator)
    {
		m_DocLoc = locator;
	}

    public void setFilePosition(XMLFilePosition filePosition){
        this.m_FilePosition = filePosition;
    }

	public void warning(SAXParseException exception) throws SAXException{
	   	try{
    		// The last SAXMeldung argument is false here, while XMLFileHandler passes true.
    		m_MeldungPool.addMeldung(new SAXMeldung("XML-Warnung", Meldung.cWARNUNG, exception.getMessage(),
    			exception.getLineNumber(), exception.getColumnNumber(), false), "XML-Warnung");
    	} catch (XPMException ex) {
			throw new SAXException(ex.getMessage());
		}
    }

    public void error(SAXParseException exception) throws SAXException {
    	try{
    		m_MeldungPool.addMeldung(new SAXMeldung("XML-Fehler", Meldung.cFEHLER, exception.getMessage(),
    			exception.getLineNumber(), exception.getColumnNumber(), false), "XML-Fehler");
   		}catch (XPMException ex) {
			throw new SAXException(ex.getMessage());
		}
    }

    public void fatalError(SAXParseException exception) throws SAXException {
    	try{
			m_MeldungPool.addMeldung(new SAXMeldung("XML-Abbruch", Meldung.cABBRUCH, exception.getMessage(),
				exception.getLineNumber(), exception.getColumnNumber(), false), "XML-Abbruch");
		}catch (XPMException ex) {
			throw new SAXException(ex.getMessage());
		}
    }

    public int getErrorCode()
	{
		return m_nErrorCode;
	}

	//Methoden fuer Variablen
    protected void replaceVar(){
        String sName;
        String sValue;
        int nBegin = -1;
        int nEnd;

        // Same scan as XMLFileHandler.replaceVar, but with no DatenPool lookup and no quote
        // stripping of the inserted value.
        while((nBegin = sValue_.indexOf("%", nBegin +1)) != -1){
            nEnd = sValue_.indexOf("%",(nBegin + 1));
	        if(nEnd != -1){
			    sName = sValue_.substring(nBegin + 1, nEnd );
	    	    if((sValue = System.getProperty(sName)) != null){
	    	    	sValue_.replace(nBegin, nEnd + 1, sValue);
	    	    }else{
	    	    	logger_.error("Unbekannte Umgebungsvariable: " + sValue_.substring(nBegin + 1, nEnd));
	    	    }
	        }
        }
    }

}
