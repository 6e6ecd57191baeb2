/*
 * Stores ids from the clinical document header when an id element ends, choosing the target field
 * by the end of the element's XPath. Provider ids go into the LANR, BSNR or hospital IK field
 * according to their RT attribute. The patient id keeps both EX and RT, and the document id keeps
 * RT. Elements outside /levelone/clinical_document_header/ are ignored.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

/********************************************************
 GENERIERTE KLASSE
 ********************************************************/

public
class IdHandler
extends LeveloneHandler
{

	/****************************************************
	KONSTRUKTOREN
	****************************************************/

	protected
	IdHandler(
		String sPruefung
	)
	throws XPMException
	{
		super(
		sPruefung
		);

	}//KONSTRUKTOR

	/****************************************************
	METHODEN
	****************************************************/





	public
	void elementStart()
	throws XPMException
	{
	}//elementStart

	public
	void elementEnde()
	throws XPMException
	{
		try
		{
			if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) { 
				if (m_Element.getXPath().endsWith("provider/person/id")) {	
					m_sValue = m_Element.getAttributeValue("RT");
					// RT values other than these three are ignored. A missing RT throws into the
					// catch block.
					if (m_sValue.equals("LANR")) {
						// The EX value is kept for the check that rejects LANR, BSNR and hospital
						// IK given together.
						m_sProviderIdLANR = m_Element.getAttributeValue("EX");  // notwendig für DMP-075
					} else if(m_sValue.equals("BSNR")) {	
						m_sProviderIdBSNR = m_Element.getAttributeValue("EX");  // notwendig für DMP-075;
					} else if (m_sValue.equals("Krankenhaus-IK")) {
						m_sKrankenhausIK = m_Element.getAttributeValue("EX");  // notwendig für DMP-075;
					}
				} else if (m_Element.getXPath().endsWith("patient/person/id")) {
					// Both the EX and the RT attribute of the patient id are kept.
					m_sPatientIdEX = m_Element.getAttributeValue("EX");
					m_sPatientId = m_Element.getAttributeValue("RT");
				} else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
					m_sId = m_Element.getAttributeValue("RT");
				}
			}
		}
		catch (Exception e) 
		{
			catchException(e, "IdHandler", "Prüfung");
		}
	}//elementEnde

	public
	void init()
	throws XPMException
	{
	}//init

}//class
