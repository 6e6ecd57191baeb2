package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * 
 * Diese Klasse beinhaltet die programmtechnische Behandlung des Elementes "Administrative_gender_cd"
 * 
 * Pruefmodul
 *
 */
public class Administrative_gender_cdHandler extends Clinical_document_headerHandler
{

	/**
	 * Konstruktor
	 * @param name
	 */
	protected Administrative_gender_cdHandler(final String name) throws XPMException{
		// Forwards to the header handler, which owns the static sGeschlecht_ field that this
		// handler fills.
		super(name);
	}

	/**
	 *  Pruefung bei Elementbeginn
	 */
	public void elementStart() throws XPMException
	{
	}

	/**
	 * Pruefung bei Elementende
	 */
	public void elementEnde() throws XPMException
	{
		try{ 	
			// The header's elementEnde reports HKS-FEHL "Geschlecht" when this value is still
			// empty.
			sGeschlecht_ = m_Element.getAttributeValue("V");
		}catch(Exception e)
		{
			catchException(e, "Administrative_gender_cdHandler", "Prüfung");
		}
	 
	}

	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
	}
}
