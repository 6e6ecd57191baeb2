/*
 * At the end of an element, copies its DN attribute into the shared static sParameter_ of
 * XPMEventHandler; start and init do nothing, and any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.KOL0412120197401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends XPMEventHandler {

  protected ParameterHandler(String sName) throws XPMException {
    super(sName);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      sParameter_ = m_Element.getAttributeValue("DN");

    } catch (Exception e) {
      catchException(e, "ParameterHandler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }
}
