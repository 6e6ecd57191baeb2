/*
 * At element end, copies the element's value into the inherited field s8403_; any exception goes
 * to catchException tagged "F8403Handler" and "Prüfung".
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class F8403Handler extends XdtdataHandler {

  protected F8403Handler(String name) throws XPMException {
    super(name);
  }
  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
       s8403_ = m_Element.getValue();
    } catch (Exception e) {
      catchException(e, "F8403Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
