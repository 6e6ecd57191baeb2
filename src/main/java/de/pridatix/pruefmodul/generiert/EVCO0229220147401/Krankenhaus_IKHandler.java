/*
 * Stores the element's EX attribute in the inherited m_sKrankenhausIK when the element ends, and
 * passes any exception to catchException with the handler name. Start and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.EVCO0229220147401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

	protected Krankenhaus_IKHandler(String name)
			throws XPMException {
		super(name);
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {
		try {
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");

		} catch (Exception e) {
			catchException(e, "Krankenhaus_IKHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
