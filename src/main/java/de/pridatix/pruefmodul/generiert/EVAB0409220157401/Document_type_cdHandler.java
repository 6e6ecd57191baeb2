/*
 * Records the V attribute of the document type element in m_sDokumentTyp when that element ends.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Generierte Regeldatei
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler{

	
	/**
	 * @param sHandlerName Name des Handlers
	 */
	protected Document_type_cdHandler(String sHandlerName) throws XPMException{
		super(sHandlerName);
	}

	/**
	 * This empty override replaces the inherited start, so this element does not open a second
	 * "Header" error group.
	 */
	public void elementStart() throws XPMException {
	}
	/**
	 * Bestimmung des Dokumenttyps
	 */
	public void elementEnde() throws XPMException {
		try{
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}catch(Exception e) {
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}
	public void init() throws XPMException {
	}
}
