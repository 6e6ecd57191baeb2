/*
 * Checks the origination date and extends the error file name: the date without hyphens, "_a" for
 * an A-Satz, then .EVD2 for a follow-up documentation or .EED2 otherwise.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

/**
   * Konstruktor
   * @throws XPMException
   */
  protected Origination_dttmHandler(String xPath) throws XPMException {
    super(xPath);
  } // Ende des Konstruktors

// ********************************************************************

  public void elementStart() throws XPMException {
  } // elementStart

  public void elementEnde() throws XPMException {
    try {
      // Prüfe Datum
      // dateDoku_ wird in Service_tmrHandler gesetzt
      sValue_ = m_Element.getAttributeValue("V");
      // The date returned by pruefeDatum is discarded here.
      pruefeDatum(sValue_, "Datum (origination_dttm)", false);

      // A value like YYYY-MM-DD becomes YYYYMMDD.
      sFileName_.append(sValue_.replaceAll("-", "")); // Fehlerdateiname wird um Datum erweitert

      if (bASatz_) {
        sFileName_.append("_a");
      }
      if (bVerlaufsDoku_) {
        sFileName_.append(".EVD2");
      } else {
        sFileName_.append(".EED2");
      }
    } catch (Exception e) {
      catchException(e, "Origination_dttmHandler", "Prüfung");
    }
  } // elementEnde 

  public void init() throws XPMException {
  } // init

} // Origination_dttmHandler
