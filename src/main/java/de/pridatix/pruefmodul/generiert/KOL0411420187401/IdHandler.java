/*
 * Stores the document ID's RT attribute in sDokumentIdRT_ when the ID element ends. IdHandler2 and
 * IdHandler3 compare the BSNR and the patient RT against this field for KOL-038.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Prüfungen auf Ebene ID (Dokument-ID)
 */

public class IdHandler extends Clinical_document_headerHandler {

	protected IdHandler(String p_sName) throws XPMException {
		super(p_sName);
	}

	@Override
	public void init() throws XPMException {
		// I.d.R. nicht erforderlich
	}

	@Override
	public void elementStart() throws XPMException {
		// I.d.R. nicht erforderlich
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			sDokumentIdRT_ = m_Element.getAttributeValue("RT");
		}
		catch (Exception ex) {
			catchException(ex, "IdHandler", "Prüfung");
		}
	}

}
