package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

/**
 * <b>Clinical_document_headerHandler.java</b><br>
 * Legt zu Beginn des Headers eine eigene Fehlergruppe an.<br>
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{
  /**
   * Erzeugt eine neue Instanz der Klasse Clinical_document_headerHandler.<br>
   * @param sElement Der Name des zuständigen Elements.
   */
  protected Clinical_document_headerHandler(String sElement) throws de.pridatix.pruefmodul.XPMException
  {
    super(sElement);
    // Requests the start event because the Header error group is opened at the beginning of the
    // element, before anything inside it reports.
    m_bStartEvent = true;
  }

  /**
   * Neue Fehlergruppe für den Header.
   * 
   */
  public void elementStart() throws de.pridatix.pruefmodul.XPMException
  {
    try
    {
      // Fehlergruppe für den Header anlegen.
      FehlerListe.newGroup("Header");
   }
    catch (Exception ex)
    {
      catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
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
