/*
 * At element end, reads the V attribute as the documentation date into shared dateDoku_, which
 * PatientHandler needs for the age; pruefeDatum reports a future or unparseable value.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {
	protected static final String DATUM = "Untersuchungsdatum";

	protected Service_tmrHandler(String sName) throws XPMException {
		super(sName);

		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException {
		init();
	}

	public void elementEnde() throws XPMException {
		try {
			String sVal = m_Element.getAttributeValue("V");
			dateDoku_ = pruefeDatum(sVal, DATUM, false);
		} catch (Exception ex) {
			catchException(ex, "Service_tmrHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
