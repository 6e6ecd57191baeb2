/*
 * Copies identifiers from the clinical document header into inherited fields when an id element
 * closes. The path suffix chooses the target. Provider ids are sorted by their RT value into LANR,
 * BSNR or hospital IK. A patient id keeps both EX and RT, and the document's own id keeps only RT.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler-Klasse für id levelone IdHandler.java
 * 
 */
public class IdHandler extends LeveloneHandler {

	public void init() throws XPMException {
	}

	protected IdHandler(String xpfad) throws XPMException {
		super(xpfad);
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {

		String xPfad1;

		try {
			xPfad1 = "/levelone/clinical_document_header/";

			// Id elements outside the document header are ignored entirely.
			if (m_Element.getXPath().startsWith(xPfad1)) {

				if (m_Element.getXPath().endsWith("provider/person/id")) {
					m_sValue = m_Element.getAttributeValue("RT");
					// Provider ids with any other RT value are ignored without a message.
					if (m_sValue.equals("LANR")) {
						m_sProviderIdLANR = m_Element.getAttributeValue("EX");
					}
					else if (m_sValue.equals("BSNR")) {
						m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
					}
					// IK des Krankenhauses
					else if (m_sValue.equals("Krankenhaus-IK")) {
						m_sKrankenhausIK = m_Element.getAttributeValue("EX");
					}
				}

				if (m_Element.getXPath().endsWith("patient/person/id")) {
					m_sPatientIdEX = m_Element.getAttributeValue("EX");
					m_sPatientId = m_Element.getAttributeValue("RT");
				}
				else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
					// Dokumentenbezogene ID
					m_sId = m_Element.getAttributeValue("RT");
				}

			}
		}
		catch (Exception e) {
			catchException(e, "IdHandler", "Prüfung");
		}
	}
}
