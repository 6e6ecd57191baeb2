/*
 * Takes the element's EX attribute as the hospital IK when the element closes, storing it without
 * checking its value.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

	protected Krankenhaus_IKHandler(String sName) throws XPMException {
		super(sName);
	}

	@Override
	public void init() throws XPMException {
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			// Krankenhaus-IK übernehmen
         m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		}
		catch (Exception e)
		{
			// Any exception is handed to catchException instead of leaving elementEnde.
			catchException(e, "Krankenhaus_IKHandler", "Prüfung");
		}
	}
}
