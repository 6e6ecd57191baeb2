/*
 * Extends S8201Handler, but its empty elementStart skips setSatzart and initSatz. Element end
 * calls pruefeRegel378, then pruefeRegel393; exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8201f8410Handler extends S8201Handler {
  
  protected S8201f8410Handler(String name) throws XPMException {
    super(name);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      pruefeRegel378();
      pruefeRegel393();
    } catch (Exception e) {
      catchException(e, "S8201f8410Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
