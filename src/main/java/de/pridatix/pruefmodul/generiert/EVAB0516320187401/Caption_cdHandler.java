package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

/**
 * <b>Caption_cdHandler.java</b><br>
 * Erkennt anhand der Überschrift den aktuellen Abschnitt.<br>
 */
public class Caption_cdHandler extends LeveloneHandler
{
  /**
   * Erzeugt eine neue Instanz der Klasse Caption_cdHandler.<br>
   * @param sElement Der Name des zuständigen Elements.
   */
  protected Caption_cdHandler(String sElement) throws de.pridatix.pruefmodul.XPMException
  {
    super(sElement);
    // Requests the start event because the section number must be set before the results inside
    // this section are evaluated.
    m_bStartEvent = true;
  }

  /**
   * Handler für die Sektionen A bis G
   * 
   */
  public void elementStart() throws de.pridatix.pruefmodul.XPMException
  {
    // Clears the parameter so none carries over from the previous section. An unknown caption only
    // prints a line, and m_nAbschnitt then keeps the previous section's number. The number 3 is
    // never assigned here.
    try
    {
      // Parameter zurücksetzen.
      m_sParameter = "";
      // Sektion wurde erkannt.
      m_sAbschnitt = m_Element.getAttributeValue("DN");
      // Sektion merken.
      if (m_sAbschnitt.equals("Administrative Daten"))
          m_nAbschnitt = cABSCHNITT_ADMINISTRATIVEDATEN;   // A
      else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))
          m_nAbschnitt = cABSCHNITT_ANAMNESE;   // B
      else if (m_sAbschnitt.equals("Relevante Ereignisse"))
          m_nAbschnitt = cABSCHNITT_EREIGNISSE;   // D
      else if (m_sAbschnitt.equals("Medikamente"))
          m_nAbschnitt = cABSCHNITT_MEDIKATION;   // E
      else if (m_sAbschnitt.equals("Schulung"))
          m_nAbschnitt = cABSCHNITT_SCHULUNGEN;   // F
      else if (m_sAbschnitt.equals("Behandlungsplanung"))
          m_nAbschnitt = cABSCHNITT_BEHANDLUNGSPLAN;   // G
      else  // Unbekannte Sektion. Sollte nie vorkommen.
          System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
     }
    catch (Exception ex)
    {
      catchException(ex, "Caption_cdHandler", "Initialisierung");
    }
  }

  /**
   * Keine Prüfung an dieser Stelle.
   * 
   */
  public void elementEnde() throws de.pridatix.pruefmodul.XPMException
  {
  }

  /**
   * Keine Initialisierung notwendig.<br>
   */
  public void init() throws de.pridatix.pruefmodul.XPMException
  {
  }
}
