/*
 * Reports DM2-PAR with the collected parameter text when an element ends without its success flag
 * set; both static fields are reset at the element's start and end.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

  protected static String sParameter_ = "";
  protected static boolean bErgebnis_ = false;

  protected BeobachtungHandler(String sElement) throws XPMException {
    super(sElement);

    m_bStartEvent = true; // -Onstartelement
  }

  @Override
  public void elementStart() throws XPMException {
    init();
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      // An empty parameter means nothing was collected, so no message is added even when the flag
      // is false.
      if (!bErgebnis_ && sParameter_.length() > 0) {
        m_MeldungPool.addMeldung("DM2-PAR", sParameter_);
      }
      bErgebnis_ = false;
      sParameter_ = "";
    } catch (Exception e) {
      catchException(e, "BeobachtungHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
    sParameter_ = "";
    bErgebnis_ = false;
  }

}
