package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler fuer das XML-Element "Ergebniswert" einer Beobachtung (Zahlenangaben).
 */
public class ErgebniswertHandler extends XPMEventHandler
{
	protected static final String IN_MONATEN = "in Monaten";

	protected ErgebniswertHandler(String name) throws XPMException
	{
		super(name);
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
	}

	/**
	 * Liest den Wert (Attribut V): das Alter, die Anzahl der Transfusionen und die Monate bis zur
	 * Kontrollkoloskopie; ein anderer Parameter gibt KOL-001.
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
			m_sValue = m_Element.getAttributeValue("V");
			sErgebnis_ = m_sValue;
			if ((nAbschnitt_ == ABSCHNITT_OHNE_NAME) && sParameter_.equals(ALTER))
				nAlter_ = getInt(m_sValue, ALTER);
			else if ((nAbschnitt_ == ABSCHNITT_KOMPLIKATION) && sParameter_.equals(TRANSFUSION))
				nTransfusion_ = getInt(m_sValue, TRANSFUSION);
			else if ((nAbschnitt_ == ABSCHNITT_MASSNAHME) && sParameter_.equals(IN_MONATEN))
				nInMonaten_ = getInt(m_sValue, IN_MONATEN);
			else
				m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
		}
		catch (Exception e)
		{
			catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	}
}
