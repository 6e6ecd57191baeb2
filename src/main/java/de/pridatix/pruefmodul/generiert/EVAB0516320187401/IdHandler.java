/*
 * Captures id attributes when an element under the clinical document header closes: provider ids
 * go to LANR, BSNR or hospital IK fields by their RT kind, patient ids keep EX and RT, the
 * document id keeps RT.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends LeveloneHandler {

	protected IdHandler(String sName) throws XPMException {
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
			if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
				if (m_Element.getXPath().endsWith("provider/person/id")) {
					m_sValue = m_Element.getAttributeValue("RT");
					// Any other RT kind leaves all three provider fields unchanged.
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
				else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
				   m_sId = m_Element.getAttributeValue("RT");
			}
		}
		catch (Exception e) {
		   // Any exception is reported through catchException with this handler's name instead of
		   // propagating.
		   catchException(e, "IdHandler", "Prüfung");
		}
	}
}
