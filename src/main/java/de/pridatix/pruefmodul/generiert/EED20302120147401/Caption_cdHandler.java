package de.pridatix.pruefmodul.generiert.EED20302120147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für den Start-Tag eines Abschnitt-Headings.
 */
public class Caption_cdHandler extends LeveloneHandler
{
  /**
   *  Konstruktor 
   *  @param sName Name des zugeh. Elements
   *  @throws XPMException
   */
	protected Caption_cdHandler(String sName) throws XPMException	
	{
		super(sName);
		m_bStartEvent = true;
	}
	
  /**
   * Bestimmt den aktuellen Abschnitt anhand des Anzeigenamens.
   * @throws XPMException 
   */
	public void elementStart() throws XPMException
	{
		try
		{
		  // Abschnittsid freilegen für Fehlermeldungen
		  sValue_ = m_Element.getAttributeValue("DN");
		  // The error group is named after the display name and is opened before the check, even
		  // for section names that are not allowed.
		  FehlerListe.newGroup(sValue_);
		  
		  // Auf erlaubte Abschnitte prüfen
		  
		  if (sValue_.equals("Administrative Daten"))
		  	nAbschnitt_=1;
		  else if (sValue_.equals("Anamnese- und Befunddaten"))
		  	nAbschnitt_=2;
		  else if (sValue_.equals("Relevante Ereignisse"))
		  	nAbschnitt_=3;
		  else if (sValue_.equals("Medikamente"))
		  	nAbschnitt_=4;
		  else if (sValue_.equals("Schulung"))
		  	nAbschnitt_=5;
		  else if (sValue_.equals("Behandlungsplanung"))
		  	nAbschnitt_=6;
		  else {
		  	m_MeldungPool.addMeldung("DM2-ABS", sValue_);
		  	nAbschnitt_=0;
		  }
		  
		  // An unknown name clears nAbschnitt_, so answers that follow are not evaluated under
		  // the previous section. Indices 1 to 6 require m_aAbschnitte to hold at least 7
		  // entries.
		  m_aAbschnitte[nAbschnitt_] = true;
		}
	  catch (Exception e)
	  {
	  	catchException(e, "Caption_cdHandler", "Initialisierung");
	  }
	}	
	
	/**
	 * Keine Prüfung
	 * @throws XPMException
	 */
	public void elementEnde() throws XPMException {}
	
	/**
	 * Keine Initialisierung nötig
	 * @throws XPMException
	 */
	public void init() throws XPMException {}
}
