/*
 * Drives a Profile's check handlers from SAX events. Each start tag extends the slash-separated
 * element path in m_sXPath and wraps the tag in an Element that goes into the DatenPool. The
 * Profile is then asked for a PruefEventHandler by tag name and path; a handler that is found is
 * initialised, may become the MeldungPool's message handler, and gets a start event. At the end
 * tag the Element is looked up again by its path, given its collected text and passed to the
 * handler's end event. Both callbacks finish by reporting pending messages with the current
 * document line.
 */
package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.Element;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PruefFileHandler extends XMLFileHandler{

	private final Profile profile_;
	
	private PruefEventHandler handler_;
	protected Element element_;

	protected String xPath_;
	
	private int nDeep_;	
	/**
	 * Set false when endElement has to build a fresh Element because the pool had none for the
	 * path; the next handler found then gets init before its end event.
	 */
	private boolean bInitElement_ = true;

	public PruefFileHandler(Profile profile) {
		profile_ = profile;
		
		// Acts only when the inherited constructor got null from getInstance; the MeldungPool
		// branch also registers the profile's root event as message handler.
		if(m_DatenPool == null)
			m_DatenPool = DatenPool.getInstance();

		if(m_MeldungPool == null) {
			m_MeldungPool = MeldungPool.getInstance();
			m_MeldungPool.setMeldungHandler(profile.getRootEvent());
		}
		nDeep_ = 0;
	}	
	
    public void startElement(String uri, String lName, String name, Attributes atts) throws SAXException {
    	try{
    		// Clearing the text buffer here means the value stored at endElement holds only text
    		// read after this tag; the Element then gets depth ++nDeep_, which is 1 for the root.
    		m_sValue.delete();
    		
    		//xPath kompilieren
    		xPath_ = m_sXPath.append('/').append(lName).toString();

    		//neues Element
			element_ = new Element(lName, xPath_, atts, ++nDeep_);

			//angefordertes Element hinzufügen
    		m_DatenPool.add(element_);

    		//Handler holen
    		handler_ = profile_.getEventHandler(lName, xPath_);

    		// Without a handler the Element is still pooled; only the handler calls are skipped.
    		if(handler_!= null){
    			handler_.init(element_);
    			
    			//MeldungsHandler gesetzt?
    			if(handler_.isMeldungHandler())
    				m_MeldungPool.setMeldungHandler(handler_);

    			//Startevent auslösen
    			if(handler_.hasStartEvent())
    				handler_.elementStart();
    		}

    		m_MeldungPool.reportMeldungen(m_DocLoc.getLineNumber());
    		
    	}catch (XPMException ex) {
			throw new SAXException(ex);
		}       
    }
 
    public void endElement(String uri, String lName, String name) throws SAXException {
    	try {
    		// xPath_ here is this element's own path, because a child's endElement has already
    		// trimmed it back to the parent.
    		element_ = m_DatenPool.getElement(xPath_);

    		if(element_ == null){
    			element_ = new Element(lName, xPath_, null, nDeep_);
    			bInitElement_ = false;
    		}
    		// Start and end tags both clear m_sValue, so a parent with children gets only the text
    		// after its last child.
    		element_.setValue(m_sValue.toString());
    		
    		handler_= profile_.getEventHandler(lName, xPath_);

    		if(handler_ != null){
					
    			//noch nicht initialisiert ?
    			if(!bInitElement_){
    				handler_.init(element_);
    				bInitElement_ = true;
    			}
    			
    			//MeldungsHandler gesetzt?
    			if(handler_.isMeldungHandler())
    				m_MeldungPool.setMeldungHandler(handler_);
				
    			//Endevent auslösen
    			handler_.elementEnde();
    		}
    		
    		// Cuts '/' plus the local name off the end, e.g. '/a/b' ending 'b': length 4, delete
    		// from 4-1-1 = 2, leaving '/a'.
    		m_sXPath.delete(m_sXPath.length()-lName.length()-1, m_sXPath.length());
    		xPath_ = m_sXPath.toString();

    		m_MeldungPool.reportMeldungen(m_DocLoc.getLineNumber());

    		nDeep_--;
    		m_sValue.delete();
    		
    	}catch (XPMException ex) {
			throw new SAXException(ex);
		}
    }
}
