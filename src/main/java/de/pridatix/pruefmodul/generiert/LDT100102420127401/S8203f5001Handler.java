/*
 * Extends S8203Handler directly. Its empty elementStart skips setSatzart and initSatz, and element
 * end calls only pruefeRegel384, with exceptions going to catchException.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8203f5001Handler extends S8203Handler {
  
  protected S8203f5001Handler(String name) throws XPMException {
    super(name);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      pruefeRegel384();
    } catch (Exception e) {
      catchException(e, "S8203f5001Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
