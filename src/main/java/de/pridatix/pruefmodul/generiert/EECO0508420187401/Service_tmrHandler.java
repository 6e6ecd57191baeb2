package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Handler für das Unterschriftsdatum aus dem Element service_tmr.
 */

public class Service_tmrHandler extends Clinical_document_headerHandler {

  protected Service_tmrHandler(String sXPath) throws XPMException {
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
        // Set outside the inner try, so the reset at the end also runs after a ParseException.
        m_SciphoxFormat.setLenient(true); // einschalten
        try {
           // m_sServiceTmr is the reference for the patient age and the insurance end checks.
           m_sServiceTmr = m_Element.getAttributeValue("V");
           if (m_sServiceTmr.length() > 0) {
              m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
              //jetziges Datum
              Calendar now = Calendar.getInstance(); // neue Instanz von calendar
              Date tJetzt = now.getTime();

              // Prüfen ob das Unterschriftsdatum in der Zukunft liegt
              if (m_dateUnterschrift.after(tJetzt) == true &&
                  isDateTestDeactivated == false) {

                 m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum");
              }
           }
        }

        catch (ParseException e) {
           // Cleared on a parse error, so the checks that need a non-empty value are skipped.
           m_sServiceTmr = "";
           m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
        }
        m_SciphoxFormat.setLenient(false); // ausschalten
     }

     catch (Exception e) {catchException(e, "Service_tmrHandler", "Prüfung");}
  }

  /**
   * Methode zum Setzen von Initialisierungen.
   * @throws XPMException
   */
  public void init() throws XPMException {
   }
}
