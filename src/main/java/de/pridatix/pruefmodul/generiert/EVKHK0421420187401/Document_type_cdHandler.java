/*
 * Copies the element's V attribute into m_sDokumentTyp when the element ends.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

	protected Document_type_cdHandler(String name) throws XPMException {
		super(name);
	}

	/**
	 * Overridden empty, so no Header group is opened here despite the start flag inherited from
	 * the parent constructor.
	 */
	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		} catch (Exception ex) {
			catchException(ex, "Document_type_cdHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
