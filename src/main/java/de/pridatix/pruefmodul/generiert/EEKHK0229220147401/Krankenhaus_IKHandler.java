/*
 * Stores the element's EX attribute into the inherited m_sKrankenhausIK when the element closes.
 * IdHandler fills the same field from provider ids with RT "Krankenhaus-IK".
 */
package de.pridatix.pruefmodul.generiert.EEKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

    public void init() throws XPMException {
	}

	protected Krankenhaus_IKHandler(String xpfad) throws XPMException {
		super(xpfad);
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {
		try {
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		}
		catch (Exception e) {
			catchException(e, "Krankenhaus_IKHandler", "Prüfung");
		}
	}
}
