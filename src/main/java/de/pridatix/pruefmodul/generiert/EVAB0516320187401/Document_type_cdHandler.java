package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

/**
 * <b>Document_type_cdHandler.java</b><br>
 * Merkt sich die Dokumenttypenkennung.<br>
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
  /**
   * Erzeugt eine neue Instanz der Klasse Document_type_cdHandler.<br>
   * @param sElement Der Name des zuständigen Elements.
   */
  protected Document_type_cdHandler(String sElement) throws de.pridatix.pruefmodul.XPMException
  {
    // The inherited constructor also sets m_bStartEvent, but elementStart is overridden as empty,
    // so this element never opens a second Header group.
    super(sElement);
  }

  /**
   * Dummy. Keine Prüfung an dieser Stelle.
   * 
   */
  public void elementStart() throws de.pridatix.pruefmodul.XPMException
  {
  }

  /**
   * Dokumenttypenkennung merken.
   * 
   */
  public void elementEnde() throws de.pridatix.pruefmodul.XPMException
  {
    try
    {
      // Read at element end; the V attribute carries the document type code.
      m_sDokumentTyp = m_Element.getAttributeValue("V");
    }
    catch (Exception ex)
    {
      catchException(ex, "Document_type_cdHandler", "Prüfung");
    }
  }


  /**
   * Keine Initialisierung notwendig.<br>
   */
  public void init() throws de.pridatix.pruefmodul.XPMException
  {
  }
}
