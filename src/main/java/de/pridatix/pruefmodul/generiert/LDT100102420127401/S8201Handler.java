/*
 * Marks start events. Element start calls setSatzart(6), then initSatz. Element end runs
 * setValues, pruefeRegel387, 391, 409, pruefeRegel719 with the f8609 and f8615 child values, and
 * finally pruefeSatzLaenge. An exception skips the remaining calls.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8201Handler extends XdtdataHandler {
  
  protected S8201Handler(String name) throws XPMException {
    super(name);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException {
    try {
      setSatzart(6);
      initSatz();
    } catch (Exception e) {
      catchException(e, "S8201Handler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException {
    try {
      setValues();
      pruefeRegel387();
      pruefeRegel391();
      pruefeRegel409();
      pruefeRegel719(m_Element.getChildValue("f8609"), m_Element.getChildValue("f8615"));
      pruefeSatzLaenge();
    } catch (Exception e) {
      catchException(e, "S8201Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
