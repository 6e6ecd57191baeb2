/*
 * At element end, calls pruefeRegel050 with "LDT-R050" and the element's value; any exception goes
 * to catchException tagged "F0212Handler" and "Prüfung".
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class F0212Handler extends XdtdataHandler {

  protected F0212Handler(String name) throws XPMException {
    super(name);
  }
  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      pruefeRegel050("LDT-R050", m_Element.getValue());
    } catch (Exception e) {
      catchException(e, "F0212Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
