package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse für den Eventhandler, der die SetId merkt
 * 
 */
public class Set_idHandler extends Clinical_document_headerHandler
{
	protected Set_idHandler (String name) throws XPMException
	{
		// m_bStartEvent is not set here, so it keeps the inherited value.
		super(name);
	}

	/*************************************************************************************************
	 * Start des Prüfvorgangs
	 *************************************************************************************************/
	public void elementStart() throws XPMException
	{
	}


	/*************************************************************************************************
	 * Ende des Prüfvorgangs
	 *************************************************************************************************/
	public void elementEnde() throws XPMException
	{
		try
		{
			// Only remembers the RT attribute in m_sSetId. This handler raises no message.
			m_sSetId = m_Element.getAttributeValue("RT");			
		}

		catch (Exception e)
		{
			catchException(e, "Set_idHandler", "Prüfung");
		}
	}

	/**
	 * Initialisiere den Eventhandler, wird bei Start des Prüfvorgangs einmalig durchgefuehrt
	 * 
	 * @throws XPMException 		
	 */
	public void init() throws XPMException
	{
	}
}
// -- Ende der Klasse ------------------------------------------------------------------------------------
