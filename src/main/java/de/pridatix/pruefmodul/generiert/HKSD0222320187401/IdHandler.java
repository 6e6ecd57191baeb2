package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * ID ELEMENT dar. Ausgelöst wird die Anforderung der Methoden von
 * XPMEventHandler, wenn das Ende des Tags ID und der Root-Type gefunden wurde.
 * 
 * 
 */

public class IdHandler extends Clinical_document_headerHandler {
	protected IdHandler(String pstrTag) throws XPMException {
		super(pstrTag);
	}

	public void elementStart() throws XPMException {
	}

	/**
	 * Übernimmt das RT-Attribut der Dokument-ID.<br>
	 * <br>
	 * <B>MODUL-Fehlermeldungen:</B><br>
	 * -<br>
	 */

	public void elementEnde() throws XPMException {
		// Stores the root type of the document ID for later use. No value is checked here, so this
		// handler never adds a message.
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
