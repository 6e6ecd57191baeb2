/*
 * Maps a section caption to the section number that the result handlers switch on. elementStart
 * first clears the pending parameter name, then reads the DN attribute and sets m_nAbschnitt for
 * six known captions.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
	protected Caption_cdHandler(String sBaum) throws XPMException
	{
		super(sBaum);
		m_bStartEvent = true;
	}

    @Override
    public void init() throws XPMException {
    }

	public void elementStart() throws XPMException
	{
		try
		{
			m_sParameter = "";

			m_sAbschnitt = m_Element.getAttributeValue("DN");

			// Captions are compared exactly. An unknown caption is only printed to standard output
			// and leaves m_nAbschnitt at its previous value, so the results that follow are
			// checked against the section before it.
			if      (m_sAbschnitt.equals("Administrative Daten"))          m_nAbschnitt = cABSCHNITT_ADMINISTRATIVEDATEN;
			else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))     m_nAbschnitt = cABSCHNITT_ANAMNESE;
			else if (m_sAbschnitt.equals("Relevante Ereignisse"))          m_nAbschnitt = cABSCHNITT_EREIGNISSE;
			else if (m_sAbschnitt.equals("Medikamente"))                   m_nAbschnitt = cABSCHNITT_MEDIKATION;
			else if (m_sAbschnitt.equals("Schulung"))                      m_nAbschnitt = cABSCHNITT_SCHULUNGEN;
			else if (m_sAbschnitt.equals("Behandlungsplanung"))            m_nAbschnitt = cABSCHNITT_BEHANDLUNGSPLAN;
			else
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
		}
		catch (Exception ex)
		{
			catchException(ex, "Caption_cdHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException
	{
	}

}
