/*
 * Copies id attributes from elements under the clinical document header into inherited fields when
 * each element ends. The target field is chosen by how the XPath ends, and any exception goes to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0229220147401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends LeveloneHandler {

	protected IdHandler(String name)
			throws XPMException {
		super(name);
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {
		try {
			if (m_Element.getXPath().startsWith(
					"/levelone/clinical_document_header/")) {
				if (m_Element.getXPath().endsWith("provider/person/id")) {
					m_sValue = m_Element.getAttributeValue("RT");
					// RT picks the field that receives EX, and any other RT value stores nothing.
					if (m_sValue.equals("LANR"))
						m_sProviderIdLANR = m_Element.getAttributeValue("EX");
					else if (m_sValue.equals("BSNR"))
						m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
					else if (m_sValue.equals("Krankenhaus-IK"))
						m_sKrankenhausIK = m_Element.getAttributeValue("EX");
				} else if (m_Element.getXPath().endsWith("patient/person/id")) {
					// The patient id keeps both EX and RT, in separate fields.
					m_sPatientIdEX = m_Element.getAttributeValue("EX");
					m_sPatientId = m_Element.getAttributeValue("RT");
				} else if (m_Element.getXPath()
						.endsWith("clinical_document_header/id"))
					m_sId = m_Element.getAttributeValue("RT");
			}
		} catch (Exception e) {
			catchException(e, "IdHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
