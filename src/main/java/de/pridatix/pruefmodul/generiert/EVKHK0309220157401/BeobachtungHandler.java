package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandlung der Beobachtungsblöcke
 */
public class BeobachtungHandler extends LeveloneHandler
{
  /**
   * Konstruktor BeobachtungHandler
   *
   * @param sBetriebpfad
   * @throws XPMException
   */
  protected BeobachtungHandler(String sBetriebpfad)throws XPMException
  {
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
    // An observation that has a parameter name but got no result text is reported as DMP-008. An
    // empty parameter name is never reported.
    try{
      if (!m_bErgebnis && m_sParameter.length() > 0)
        m_MeldungPool.addMeldung("DMP-008", m_sParameter);
      // Both are reset so the next observation block starts with no result and no parameter name.
      m_bErgebnis = false;
      m_sParameter = "";
    }catch(Exception e){catchException(e,"BeobachtungHandler","Prüfung");}
  }
}
