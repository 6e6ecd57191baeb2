package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * 
 * Diese Klasse beinhaltet die programmtechnische Behandlung des Elementes BeobachtungHandler 
 * 
 * Pruefmodul
 *
 */
public class BeobachtungHandler extends LeveloneHandler 
{
	/** Name des aktuellen Parameters */
	protected static String sParameter_ = "";
	
	/** Merker fuer Pruefung, ob ein Wert eintragen wurde */
	protected static boolean bErgebnis_ = false;
	
	/**
	 * Konstruktor
	 * @param name
	 */
	protected BeobachtungHandler(final String name) throws XPMException{
		super(name);
		m_bStartEvent = true;
	}

	/**
	 *  Pruefung bei Elementbeginn
	 */
	public void elementStart() throws XPMException
	{
		init();
	}

	/**
	 * Pruefung bei Elementende
	 */
	public void elementEnde() throws XPMException
	{
		try{ 
			// A named parameter with no recorded result produces HKS-PAR. An empty parameter name
			// never produces it.
			if ((bErgebnis_ == false) &&
				(sParameter_.length() > 0))
			{
				m_MeldungPool.addMeldung("HKS-PAR", sParameter_);
			}

			 // Clear the state so the next observation starts fresh, even when no init runs in
			 // between.
			 bErgebnis_ = false;
			 sParameter_ = "";
		}catch(Exception e)
		{
			catchException(e, "BeobachtungHandler", "Prüfung");
		}
	 
	}

	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
		sParameter_ = "";
		bErgebnis_ = false;
	}
}
