/*
 * At element end, stores the value in s5001_ before calling pruefeRegel492 and then
 * pruefeRegel493, so both see it. If the first throws, the second is skipped.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class F5001Handler extends XdtdataHandler {

  protected F5001Handler(String name) throws XPMException {
    super(name);
  }
  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
       s5001_ = m_Element.getValue();
      pruefeRegel492();
      pruefeRegel493();
    } catch (Exception e) {
      catchException(e, "F5001Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
