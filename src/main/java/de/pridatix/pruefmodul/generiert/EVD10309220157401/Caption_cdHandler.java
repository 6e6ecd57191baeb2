/*
 * On element start, reads the section caption from the DN attribute and opens an error-list group
 * named after it. It then sets the shared nAbschnitt_ that ErgebnistextHandler switches on, and
 * marks the section as seen in m_aAbschnitte.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
	protected Caption_cdHandler(String sName) throws XPMException
	{
		super(sName);
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException 
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("DN");
			// The group is opened before the caption is checked, so an unknown caption still gets
			// its own group for its messages.
			FehlerListe.newGroup(sValue_);

			// Maps the section caption to the number 1 to 6 used by ErgebnistextHandler's switch.
			// An unknown caption raises DM1-ABS and sets nAbschnitt_ to 0.
			if (sValue_.equals("Administrative Daten"))
				nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
			else if (sValue_.equals("Anamnese- und Befunddaten"))
				nAbschnitt_ = cABSCHNITT_ANAMNESE;
			else if (sValue_.equals("Relevante Ereignisse"))
				nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
			else if (sValue_.equals("Medikamente"))
				nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
			else if (sValue_.equals("Schulung"))
				nAbschnitt_ = cABSCHNITT_SCHULUNG;
			else
			{
				if (sValue_.equals("Behandlungsplanung"))
					nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
				else {
					m_MeldungPool.addMeldung("DM1-ABS", sValue_);
					nAbschnitt_ = 0;
				}
			}
			// An unknown caption marks slot 0. A caption that repeats sets the same flag again
			// without any extra message.
			m_aAbschnitte[nAbschnitt_] = true;
		}
		catch (Exception e)
		{
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException 
	{
	}

	public void init() throws XPMException 
	{
	}
}
