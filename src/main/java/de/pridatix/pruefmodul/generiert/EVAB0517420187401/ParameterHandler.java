package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse für den Eventhandler, der die Parameter prüft
 * 
 */
public class ParameterHandler extends BeobachtungHandler
{
	// genutzte Xpfade
	protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

	/**
	 * m_bStartEvent is set to true here, as in PatientHandler, so this handler asks for the check
	 * in the start event.
	 */
	protected ParameterHandler (String name) throws XPMException
	{
		super(name);
		// Prüfung im Start-Ereignis durchführen
		m_bStartEvent = true;
	}

	/*************************************************************************************************
	 * Start des Prüfvorgangs
	 *************************************************************************************************/
	public void elementStart() throws XPMException
	{
		init();
	}


	/*************************************************************************************************
	 * Ende des Prüfvorgangs
	 *************************************************************************************************/
	public void elementEnde() throws XPMException
	{
		try
		{
			m_sParameter = m_Element.getAttributeValue("DN");

			// DMP-009 is only raised when this element is a Parameter and the element seen before
			// it was not. It also needs the same DN as the previous element.
			if (m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH) &&
				!m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH))
			{
				// 1. Meldung
				
				if (m_sParameter.equals(m_sLastParameter))
				{
					// Es existieren mehrere gleichartige Parameter
					m_MeldungPool.addMeldung("DMP-009", m_sParameter);
				}
			}

			// Remember DN and path only after the comparison. Storing them first would compare the
			// element with itself.
			m_sLastParameter = m_sParameter;
			m_sLastXPath = m_Element.getXPath();
		}

		catch (Exception e)
		{
			catchException(e, "ParameterHandler", "Prüfung");
		}
	}

	/**
	 * Initialisiere den Eventhandler, wird bei Start des Prüfvorgangs einmalig durchgefuehrt
	 * 
	 * @throws XPMException 		
	 */
	public void init() throws XPMException
	{
		// Re-assigns the static path on every start, so a value changed elsewhere is restored
		// before the next check.
		cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	}
}
// -- Ende der Klasse ------------------------------------------------------------------------------------
