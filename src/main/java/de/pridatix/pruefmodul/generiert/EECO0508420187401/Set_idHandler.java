package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für die Dokumentennummer aus dem Element clinical_document_header.
 */

public class Set_idHandler extends Clinical_document_headerHandler {

  protected Set_idHandler(String sXPath) throws XPMException {
    super(sXPath);
  }

  /**
   * Methode zur Behandlung des Anfangs-Events.
   * @throws XPMException  bei Fehlern in Plausibilitätsregeln.
   */
  public void elementStart() throws XPMException {

  }

  /**
   * Methode zur Behandlung von Ende-Events.
   * @throws XPMException  bei Fehlern in Plausibilitätsregeln.
   */
  public void elementEnde() throws XPMException {
     try {
          // Only the RT attribute is kept. If reading it throws, m_sSetId keeps its previous
          // value.
          m_sSetId = m_Element.getAttributeValue("RT");


     }
    catch (Exception e) {catchException(e, "Set_idHandler", "Prüfung");}
  }

  /**
   * Methode zum Setzen von Initialisierungen.
   * @throws XPMException
   */
  public void init() throws XPMException {
   }
}
