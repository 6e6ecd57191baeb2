/*
 * Stores the RT attribute of the document id element in sDokumentIdRT_, shared through
 * Clinical_document_headerHandler, without validating it.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

//Handler
public class IdHandler extends Clinical_document_headerHandler {
	protected IdHandler(String sKeyName) throws XPMException {
		super(sKeyName);
	}


	public void elementStart() throws XPMException {
	}


	public void elementEnde() throws XPMException {
		try {
			sDokumentIdRT_ = m_Element.getAttributeValue("RT");
		}
		catch (Exception e) {
			catchException(e, "IdHandler", "Prüfung");
		}
	}


	public void init() throws XPMException {
	}

}
