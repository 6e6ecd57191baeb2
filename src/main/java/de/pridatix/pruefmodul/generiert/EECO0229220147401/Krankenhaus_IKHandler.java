/*
 * At element end, copies the element's EX attribute into the inherited m_sKrankenhausIK, replacing
 * any earlier value; no other check runs, and exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EECO0229220147401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

	protected Krankenhaus_IKHandler(String name) throws XPMException {
		super(name);
	}

	@Override
	public void elementStart() throws XPMException {
		// zunächst keine Prüfungen durchführen
	}

	@Override
	public void elementEnde() throws XPMException {
		try {

			m_sKrankenhausIK = m_Element.getAttributeValue("EX");

		} 
		catch (Exception e) {
			catchException(e, "Krankenhaus_IKHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
