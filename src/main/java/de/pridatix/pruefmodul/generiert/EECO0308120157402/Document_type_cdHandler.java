package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse: Document_type_cdHandler
 * <p>
 * Paketname: de.pridatix.pruefmodul.generiert.EECO0308120157402
 *
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler {
	/**
	 * Konstruktor
	 *
	 * @param sRegLementName Elementname Reglement
	 * @throws XPMException
	 */
	protected Document_type_cdHandler(String sRegLementName) throws XPMException {
		// This inherits from the header handler but overrides elementStart with an empty body, so
		// no extra "Header" group is opened for this element.
		super(sRegLementName);
	}

	/**
	 * * Startelement wird aufgerufen
	 *
	 * @throws XPMException
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * Endelement wird aufgerufen
	 *
	 * @throws XPMException
	 */
	public void elementEnde() throws XPMException {
		try {
			// Only the V attribute is kept, read at element end. It overwrites any document type
			// stored earlier.
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}
		catch (Exception ex) {
			catchException(ex, "Document_type_cdHandler", "Prüfung");
		}
	}

	/**
	 * In der Initialisierung werden die aufzurufenden RegEln gesetzt
	 *
	 * @throws XPMException
	 */
	public void init() throws XPMException {
	}
}
