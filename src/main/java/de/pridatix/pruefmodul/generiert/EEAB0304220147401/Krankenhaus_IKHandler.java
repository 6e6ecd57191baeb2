/*
 * When the element closes, stores its EX attribute as the hospital IK in the inherited field,
 * overwriting any earlier value; any exception thrown while doing so is handed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EEAB0304220147401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

	protected Krankenhaus_IKHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementEnde() throws XPMException {

		try {

			// IK des Krankenhauses übernehmen
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		} catch (Exception ex) {
			catchException(ex, "Krankenhaus_IKHandler", "Prüfung");
		}

	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void init() throws XPMException {
	}

}
