package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {
  protected Service_tmrHandler(String pProfilElementName_)
    throws XPMException
  {
    super(pProfilElementName_);
  }

  /**
   * elementStart() In dieser Methode beschreibt der Generator die Behandlung des
   * Starts eines XML-Elementes. In dieser Methode stehen alle Informationen des
   * Paketes f&uuml;r dieses XML-Element zur Verf&uuml;gung. Die Vorgehensweise
   * wird nicht festgelegt.
   */
  public void elementStart()
    throws XPMException
  {
  }

  /**
   * elementEnde() In dieser Methode beschreibt der Generator die Behandlung des
   * Endes eines XML-Elementes. In dieser Methode stehen alle Informationen des
   * Paketes f&uuml;r dieses XML-Element zur Verf&uuml;gung. Die Vorgehensweise
   * wird nicht festgelegt.
   */
  public void elementEnde()
    throws XPMException
  {
    try
    {
      // The date is read from attribute V at element end and stored in dateDoku_ for other
      // handlers. The label names the field in any message that pruefeDatum raises.
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
    }
    catch (Exception ex)
    {
      // Parse and check failures are reported through catchException, not thrown.
      catchException(ex, "Service_tmrHandler", "Pr\u00fcfung");
    }
  }

  /**
   * init() Class-Init-Routine.
   */
  public void init() throws XPMException
  {
  }
}
