/*
 * At element end, stores the value in sValue_ and its first character in char8609_, or '\0' when
 * the value is empty. A null value makes length() throw, which goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class F8609Handler extends XdtdataHandler {

  protected F8609Handler(String name) throws XPMException {
    super(name);
  }
  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getValue();
      if (sValue_.length() > 0) {
        char8609_ = sValue_.charAt(0);
      }
      else {
        char8609_ = '\0';
      }
    } catch (Exception e) {
      catchException(e, "F8609Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
