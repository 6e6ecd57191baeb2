/*
 * When the element ends, its EX attribute is stored in m_sKrankenhausIK, the field the DMP-075
 * check reads together with LANR and BSNR. Failures go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

/********************************************************
 GENERIERTE KLASSE
 ********************************************************/

public
class Krankenhaus_IKHandler
extends Clinical_document_headerHandler
{

	/****************************************************
	KONSTRUKTOREN
	****************************************************/

	protected
	Krankenhaus_IKHandler(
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
			// Overwrites any earlier value, so the last such element read is the one kept.
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		}
		catch(Exception e)
		{
			catchException(e,"Krankenhaus_IKHandler", "Prüfung");
		}
	}//elementEnde

	public
	void init()
	throws XPMException
	{
	}//init

}//class
