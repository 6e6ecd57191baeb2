package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandlung des Elements Clinical_document_header
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{
  /**
   * Konstruktor Clinical_document_headerHandler
   *
   * @param sBetriebpfad
   * @throws XPMException
   */
  protected Clinical_document_headerHandler(String sBetriebpfad)throws XPMException
  {
    super(sBetriebpfad);
    // The handlers whose checks run in elementStart set this flag, and subclasses inherit it.
    m_bStartEvent = true;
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
    try{
      // Messages that follow are collected under the "Header" group.
      FehlerListe.newGroup("Header");
    }catch(Exception e){catchException(e,"Clinical_document_headerHandler","Initialisierung");}
  }

  /**
   * Behandlung des Ende-Event
   *
   * @throws XPMException
   */
  public void elementEnde()throws XPMException
  {
  }
}
