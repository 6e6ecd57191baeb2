/*
 * Extends S8218Handler. At element end, it calls pruefeRegel050 with "LDT-R050W" and the element's
 * value; exceptions go to catchException tagged "F4241Handler".
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class F4241Handler extends S8218Handler {

  protected F4241Handler(String name) throws XPMException {
    super(name);
  }
  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      pruefeRegel050("LDT-R050W", m_Element.getValue());
    } catch (Exception e) {
      catchException(e, "F4241Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
