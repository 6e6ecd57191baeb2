/*
 * Checks the Zeitpunkt_dttm element of an observation. At element end it reads attribute V into
 * the inherited value, marks a result, and files a DM1-ZUL message with that value and the current
 * parameter.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

  protected Zeitpunkt_dttmHandler(String sPfad) throws XPMException {
    super(sPfad);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      bErgebnis_ = true;
      // Both branches add the same message, so the section number does not change the outcome.
      switch (nAbschnitt_) {
        case cABSCHNITT_BEHANDLUNG: {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          break;
        }
        default: {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
    } catch (Exception e) {
      catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }

}
