/*
 * Extends S8218Handler. At element end, it copies the element's value into sKVK_; any exception
 * goes to catchException tagged "F4109Handler" and "Prüfung".
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class F4109Handler extends S8218Handler {

  protected F4109Handler(String name) throws XPMException {
    super(name);
  }
  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
       sKVK_ = m_Element.getValue();
    } catch (Exception e) {
      catchException(e, "F4109Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
