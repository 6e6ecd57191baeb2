/*
 * On element end, copies the element's DN attribute into the shared sParameter_ field, which
 * XPMEventHandler.init clears per document; failures go to catchException.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends XPMEventHandler {

	protected ParameterHandler(String sName) throws XPMException {
		super(sName);
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {
		try {
			sParameter_ = m_Element.getAttributeValue("DN");
		} catch (Exception ex) {
			catchException(ex, "ParameterHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
