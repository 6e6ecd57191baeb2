/*
 * When an id element closes under the clinical document header, copies its attributes into
 * inherited fields picked by path: provider ids by RT kind, patient ids both EX and RT, the header
 * id its RT. Other ids are ignored; exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EEAB0304220147401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends LeveloneHandler {

	protected IdHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
	
			if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
				if (m_Element.getXPath().endsWith("provider/person/id")) {
					m_sValue = m_Element.getAttributeValue("RT");
		            // Only RT values LANR, BSNR and Krankenhaus-IK store EX; any other RT changes
		            // no provider field.
		            if (m_sValue.equals("LANR"))
		                m_sProviderIdLANR = m_Element.getAttributeValue("EX");
		            else if (m_sValue.equals("BSNR"))
		                m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
		            else if (m_sValue.equals("Krankenhaus-IK")) 
		                m_sKrankenhausIK = m_Element.getAttributeValue("EX");
				}
				else if (m_Element.getXPath().endsWith("patient/person/id")) {
					m_sPatientIdEX =  m_Element.getAttributeValue("EX");
					m_sPatientId =  m_Element.getAttributeValue("RT");
				}
				else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
					m_sId =  m_Element.getAttributeValue("RT");
				}
			}
			
		} catch (Exception ex) {
			catchException(ex, "IdHandler", "Prüfung");
		}
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void init() throws XPMException {
	}
}
