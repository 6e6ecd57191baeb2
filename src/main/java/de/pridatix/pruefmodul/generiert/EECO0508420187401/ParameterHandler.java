package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für Parameter-Elemente aus der Beobachtung.
 */

public class ParameterHandler extends BeobachtungHandler {

    /**
     * Static and reassigned in init, so all instances share it.
     */
    protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";

    protected ParameterHandler(String sXPath) throws XPMException {
    super(sXPath);
    // Start events are needed so that init runs for every Parameter.
    m_bStartEvent = true; // es werden alle Start-Events benötigt
  }

  /**
   * Methode zur Behandlung des Anfangs-Events.
   * @throws XPMException  bei Fehlern in Plausibilitätsregeln.
   */
  public void elementStart() throws XPMException {
     init();
  }

  /**
   * Methode zur Behandlung von Ende-Events.
   * @throws XPMException  bei Fehlern in Plausibilitätsregeln.
   */
  public void elementEnde() throws XPMException {
      try {
          m_sParameter = m_Element.getAttributeValue("DN");

          // DMP-009 fires only when three things hold. This Parameter lies under
          // Beobachtung/Beobachtungen/Beobachtung, the previously ended one did not, and both
          // carry the same DN.
          if (m_Element.getXPath().endsWith(cBEOBACHTUNGEN_XPATH) && !m_sLastXPath.endsWith(cBEOBACHTUNGEN_XPATH)) {
              if (m_sParameter.equals(m_sLastParameter)) {
                  // DMP-009 Parameter ${1} kommt innerhalb einer Beobachtung mehrfach vor
                  m_MeldungPool.addMeldung("DMP-009", m_sParameter);
              }
          }
          // Updated for every Parameter, so the comparison is always with the one ended just
          // before.
          m_sLastParameter = m_sParameter;
          m_sLastXPath = m_Element.getXPath();
      }
      catch (Exception e) {catchException(e, "ParameterHandler", "Prüfung");}
   }

 /**
   * Methode zum Setzen von Initialisierungen. Setzt den XPath der Beobachtungs-Parameter.
   * @throws XPMException
   */
  public void init() throws XPMException {
      cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  }
}
