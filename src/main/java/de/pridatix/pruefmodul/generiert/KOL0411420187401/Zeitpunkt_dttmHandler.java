package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse - XPMEventHandler<p>
 * Handler fuer das XML-Element "Zeitpunkt_dttm".<br>
 * <ul>
 * <li>Gerufen beim Element-Anfang bzw. Vorhaben <code> elementStart </code> </li>
 * <li>Gerufen bei der Beendigung eines Elements <code> elementEnde </code> </li>
 * </ul>
 */
public class Zeitpunkt_dttmHandler extends XPMEventHandler
{
	/**
	 * Konstruktor
	 * @param pattern String mit Pattern
	 */
	protected Zeitpunkt_dttmHandler( String pattern ) throws XPMException
	{
		super(pattern);
	}

	/**
	 * Vorbereitende Aktionen bei einem Event-Vorhaben, z.B. alloziieren von Resourcen
	 */
	public void init() throws XPMException
	{
	}

	/**
	 * Event-Methode, beim Vorhaben des Elements
	 */
	public void elementStart() throws XPMException
	{
	}

	/**
	 * Event-Methode, beim Beenden des Elements
	 * nAbschnitt_ ist aktueller Abschnitt, nur der Operations-Abschnitt (8) wird geprueft
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
		   	// The value comes from attribute "V" and is also kept in sErgebnis_.
		   	m_sValue = m_Element.getAttributeValue("V");
	    	sErgebnis_ = m_sValue;
			// Only section 8 is checked; in other sections the value is just stored.
			switch( nAbschnitt_ )
			{
				case ABSCHNITT_OPERATION :
					// Only "Operation am" is read as the operation date. Any other parameter adds
					// KOL-001 with value and parameter.
					if ( sParameter_.equals("Operation am") )
						dateOperation_ = pruefeDatum(m_sValue, "Operationsdatum", false);
					else
						m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
					break;
				}
			}
			catch (Exception e)
			{
				// Any exception, such as a null sParameter_, goes to catchException instead of
				// propagating.
				catchException( e, "Zeitpunkt_dttmHandler", "Prüfung");
			}
	}
}
