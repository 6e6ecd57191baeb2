/*
 * At element end, copies the element's value into the inherited field s0203_; any exception goes
 * to catchException tagged "F0203Handler" and "Prüfung".
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class F0203Handler extends XdtdataHandler {

  protected F0203Handler(String name) throws XPMException {
    super(name);
  }
  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
       s0203_ = m_Element.getValue();
    } catch (Exception e) {
      catchException(e, "F0203Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
