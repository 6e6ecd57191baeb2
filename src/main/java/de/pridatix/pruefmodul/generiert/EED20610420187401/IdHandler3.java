/*
 * Takes the DMP case number from the EX attribute, registers it as error parameter, prefixes it to
 * the error file name and stores the id's RT attribute.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler {

/**
   * Konstruktor
   * @throws XPMException
   */
  protected IdHandler3(String xPath) throws XPMException {
    super(xPath);
  } // Ende des Konstruktors

// ********************************************************************

  public void elementStart() throws XPMException {
  } // elementStart

  public void elementEnde() throws XPMException {
    try {
      sDMPFallNr_ = m_Element.getAttributeValue("EX");
      FehlerListe.addParameter("DMP_NR", sDMPFallNr_); // DMPFallNr in Fehlerausgabe übernehmen
      // insert(0) puts the number and an underscore in front of whatever the shared builder
      // already holds, so the result does not depend on whether Origination_dttmHandler appended
      // first.
      sFileName_.insert(0, sDMPFallNr_ + '_');
      sPatientenIdRT_ = m_Element.getAttributeValue("RT");
    } catch (Exception e) {
      catchException(e, "IdHandler3", "Prüfung");
    }
  } // elementEnde 

  public void init() throws XPMException {
  } // init

} // IdHandler3
