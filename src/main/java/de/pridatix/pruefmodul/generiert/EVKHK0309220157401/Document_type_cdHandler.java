package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandlung des Elements Document_type_cd
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
  /**
   * Konstruktor Document_type_cdHandler
   *
   * @param sBetriebpfad
   * @throws XPMException
   */
  protected Document_type_cdHandler(String sBetriebpfad)throws XPMException
  {
    // This handler inherits the start flag from the header handler. Its empty elementStart keeps
    // it from opening a second "Header" group.
    super(sBetriebpfad);
  }

  /**
   * Initialisuerung des Handlers
   *
   * @throws XPMException
   */
  public void init()throws XPMException
  {
  }

  /**
   * Behandlung des Start-Event
   *
   * @throws XPMException
   */
  public void elementStart()throws XPMException
  {
  }

  /**
   * Behandlung des Ende-Event
   *
   * @throws XPMException
   */
  public void elementEnde()throws XPMException
  {
    try{
      // Only the V attribute is stored here, and nothing is checked.
      m_sDokumentTyp = m_Element.getAttributeValue("V");
    }catch(Exception e){catchException(e,"Document_type_cdHandler","Prüfung");}
  }
}
