/*
 * Marks start events. Element start calls setSatzart(8), then initSatz. Element end runs
 * setValues, pruefeRegel387, 391, 401, 409, then pruefeRegel719 with the f8609 and f8615 child
 * values, then pruefeSatzLaenge. An exception skips the remaining calls.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8203Handler extends XdtdataHandler {
  
  protected S8203Handler(String name) throws XPMException {
    super(name);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException {
    try {
      setSatzart(8);
      initSatz();
    } catch (Exception e) {
      catchException(e, "S8203Handler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException {
    try {
      setValues();
      pruefeRegel387();
      pruefeRegel391();
      pruefeRegel401();
      pruefeRegel409();
      pruefeRegel719(m_Element.getChildValue("f8609"), m_Element.getChildValue("f8615"));
      pruefeSatzLaenge();
    } catch (Exception e) {
      catchException(e, "S8203Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
