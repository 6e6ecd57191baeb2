/*
 * Checks one observation element. The start event clears the shared parameter and result. At the
 * end, a DM2-PAR message carrying the parameter is raised if a parameter was recorded but the
 * result stayed false. Both values are static, so other handlers can set them while the element is
 * open.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

  /** Inhalt der Beobachtung/parameter. */
  protected static String sParameter_ = "";
  /** Ergebnis der Beobachtung/value. */
  protected static boolean bErgebnis_ = false;

  protected BeobachtungHandler(String sElementPath) throws XPMException {
    super(sElementPath);
    m_bStartEvent = true;
  } // ctor

  @Override
  public void elementStart() throws XPMException {
    init();
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      // An empty parameter suppresses the message. For example, parameter "x" with result false
      // gives DM2-PAR with "x".
      if (!bErgebnis_ && sParameter_.length() > 0) {
        m_MeldungPool.addMeldung("DM2-PAR", sParameter_);
      }
      // Daten zurücksetzen
      bErgebnis_ = false;
      sParameter_ = "";
    } catch (Exception ex) {
      catchException(ex, "BeobachtungHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
    sParameter_ = "";
    bErgebnis_ = false;
  }

}
