/*
 * Marks start events. Element start calls setSatzart(7), then initSatz. Element end runs
 * setValues, pruefeRegel387, 391, pruefeRegel719 with the f8609 and f8615 child values, then
 * pruefeSatzLaenge; unlike S8201Handler, there is no pruefeRegel409.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8202Handler extends XdtdataHandler {
  
  protected S8202Handler(String name) throws XPMException {
    super(name);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException {
    try {
      setSatzart(7);
      initSatz();
    } catch (Exception e) {
      catchException(e, "S8202Handler", "Initialisierung");
    }    
  }

  public void elementEnde() throws XPMException {
    try {
      setValues();
      pruefeRegel387();
      pruefeRegel391();
      pruefeRegel719(m_Element.getChildValue("f8609"), m_Element.getChildValue("f8615"));
      pruefeSatzLaenge();
    } catch (Exception e) {
      catchException(e, "S8202Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
