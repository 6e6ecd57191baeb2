package de.pridatix.pruefmodul.generiert.EED20302120147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für das Element <beobachtung>.
 */
public class BeobachtungHandler extends LeveloneHandler
{
	/** Parameter des aktuellen Abschnitts (Frage) */
	protected static String sParameter_ = "";
	
	/** Flag, ob eine Antwort zum aktuellen Parameter gefunden wurde */
	protected static boolean bErgebnis_ = false;
	
  /**
   *  Konstruktor 
   *  @param sName Name des zugeh. Elements
   *  @throws XPMException
   */
	protected BeobachtungHandler(String sName) throws XPMException	
	{
		super(sName);
		m_bStartEvent = true;
	}
	
  /**
   * Initialisiert beim Start-Element <beobachtung> die abschnittsbezogenen Flags.
   * @throws XPMException 
   */
	public void elementStart() throws XPMException
	{
		// Reset the shared question state so leftovers from the previous beobachtung cannot
		// suppress or trigger the DM2-PAR message.
		init();
	}	
	
  /**
	 * Prüft, ob zur Frage ein Ergebnistext vorkam, und setzt die Flags zurück.
	 */
	public void elementEnde() throws XPMException
	{
		// The fields are static, so every handler of this type and its subclasses shares them.
		// ErgebnistextHandler sets bErgebnis_ and reads sParameter_.
		try
		{
			// Kommt in einem Fragenabschnitt kein ErgebnisText vor, so geben wir eine Meldung aus.
		  // Ist der Fragenparameter noch nicht gesetzt, so sind alle Parameter der Frage unbekannt.
			if (!bErgebnis_ && sParameter_.length() > 0)
				m_MeldungPool.addMeldung("DM2-PAR", sParameter_);
			// nächste Frage
			bErgebnis_ = false;
			// An empty parameter also suppresses DM2-PAR for the next section until a new
			// parameter is set.
			sParameter_ = "";
		}
	  catch (Exception e)
	  {
	  	catchException(e, "BeobachtungHandler", "Pr\u00fcfung");
	  }
	}	
	
	/**
	 * Initialisiert die Flags
	 */
	public void init() throws XPMException {
		sParameter_ = "";
		bErgebnis_ = false;
	}
}
