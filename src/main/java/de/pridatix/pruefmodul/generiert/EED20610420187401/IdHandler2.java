/*
 * Uses the RT attribute of an id element to decide which identifier its EX attribute holds.
 * Krankenhaus-IK, BSNR and LANR each go into their own inherited field. BSNR and LANR are also
 * registered as error parameters, and any other RT value is ignored.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler {

/**
   * Konstruktor
   * @throws XPMException
   */
  protected IdHandler2(String xPath) throws XPMException {
    super(xPath);
  } // Ende des Konstruktors

// ********************************************************************

  public void elementStart() throws XPMException {
  } // elementStart

  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("RT");
      if (sValue_.equals("Krankenhaus-IK")) {
        sKrankenhausIK_ = m_Element.getAttributeValue("EX");
      } else if (sValue_.equals("BSNR")) {
        sBSNr_ = m_Element.getAttributeValue("EX");
       FehlerListe.addParameter("BSNR", sBSNr_); // BSNR in Fehlerausgabe übernehmen
      } else if (sValue_.equals("LANR")) {
        sLANr_ = m_Element.getAttributeValue("EX");

        // A LANR of any length other than nine gives DM2-WERT, but it is still stored and
        // registered.
        if (sLANr_.length() != 9) { // LANR muss 9-stellig sein
          m_MeldungPool.addMeldung("DM2-WERT", "LANR", sLANr_, "9-stellig");
        }
       FehlerListe.addParameter("ARZT_NR", sLANr_); // LANR in Fehlerausgabe übernehmen

      }
    } catch (Exception e) {
      catchException(e, "IdHandler2", "Prüfung");
    }
  } // elementEnde 

  public void init() throws XPMException {
  } // init

} // IdHandler2
