/*
 * Tracks, for each observation element, whether a result text followed a parameter name.
 * elementStart clears both static fields, ErgebnistextHandler sets bErgebnis_, and elementEnde
 * reports DM1-PAR with the parameter name when no result arrived.
 */
package de.pridatix.pruefmodul.generiert.EVD10202120147401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
  /**
   * Both fields are static, so all instances and subclasses, ErgebnistextHandler included, share
   * one parameter name and one result flag.
   */
  protected static String  sParameter_ = "";
  protected static boolean bErgebnis_  = false;

  protected BeobachtungHandler(String name) throws XPMException {
    super(name);

    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    init();
  }

  /**
  * wird am Ende eines zu prüfenden Elements aufgerufen. 
  */
  public void elementEnde() throws XPMException
  {
    try {
    if ((!bErgebnis_) && (sParameter_.length() > 0)) {
      m_MeldungPool.addMeldung("DM1-PAR", sParameter_);
    }
    // Reset after the check so a name or flag from this observation cannot carry into the next
    // one.
    bErgebnis_ = false;
    sParameter_ = "";
    }
    catch (Exception e) {
      catchException(e, "BeobachtungHandler", "Pr\u00fcfung");
    }
  }

  /**
  * initialisiere die statischen Attribute 
  */
  public void init() throws XPMException
  {
    sParameter_ = "";
    bErgebnis_ = false;
  }
}
