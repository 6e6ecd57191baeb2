/*
 * Marks this handler for start events. Element start calls setSatzart(0), and element end calls
 * pruefeSatzLaenge; exceptions go to catchException tagged "Initialisierung" or "Prüfung".
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S0020Handler extends XdtdataHandler {
  
  protected S0020Handler(String name) throws XPMException {
    super(name);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException {
    try {
      setSatzart(0);
    } catch (Exception e) {
      catchException(e, "S0020Handler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException {
    try {
      pruefeSatzLaenge();
    } catch (Exception e) {
      catchException(e, "S0020Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
