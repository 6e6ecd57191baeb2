/*
 * At element end, stores id attributes in inherited fields when the element's XPath lies under
 * /levelone/clinical_document_header/, choosing the field by how the path ends; other elements are
 * ignored. Provider ids are sorted by their RT value, patient ids keep both EX and RT, and the
 * document id keeps RT. Exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EECO0229220147401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends LeveloneHandler {

	protected IdHandler(String name) throws XPMException {
		super(name);
	}

	@Override
	public void elementStart() throws XPMException {
		// zunächst keine Prüfungen durchführen
	}

	@Override
	public void elementEnde() throws XPMException {
		try {

			if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
				if (m_Element.getXPath().endsWith("provider/person/id")) {
					m_sValue = m_Element.getAttributeValue("RT");
					// An RT other than these three leaves every provider field unchanged, though
					// m_sValue still holds that RT.
					if (m_sValue.equals("LANR"))
						m_sProviderIdLANR = m_Element.getAttributeValue("EX");
					else if (m_sValue.equals("BSNR"))
						m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
					else if (m_sValue.equals("Krankenhaus-IK"))
						m_sKrankenhausIK = m_Element.getAttributeValue("EX");
				}
				else if (m_Element.getXPath().endsWith("patient/person/id")) {
					m_sPatientIdEX = m_Element.getAttributeValue("EX");
					m_sPatientId = m_Element.getAttributeValue("RT");
				}
				else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
					m_sId = m_Element.getAttributeValue("RT");
				}
			}

		} 
		catch (Exception e) {
			catchException(e, "IdHandler", "Prüfung");
		}

	}

	@Override
	public void init() throws XPMException {
	}
}
