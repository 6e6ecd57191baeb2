package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Handler für das Kopfdatendatum (origination_dttm) als Kind des Elements clinical_document_header.
 */

public class Origination_dttmHandler extends Clinical_document_headerHandler {

 protected Origination_dttmHandler(String sXPath) throws XPMException {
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
       m_sDokdatum = m_Element.getAttributeValue("V");
       // An empty date skips parsing and leaves m_dateKopf unchanged.
       if (m_sDokdatum.length() > 0) { // Zeit- und Datumscheck
          // Lenient parsing rolls out-of-range fields over, e.g. month 13 becomes January of the
          // next year instead of a parse error.
          m_SciphoxFormat.setLenient(true); // einschalten
          try {
             // m_dateKopf is the reference date for the carrier validity check DMP-040.
             m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);

             //jetziges Datum
             Calendar now = Calendar.getInstance(); // neue Instanz von calendar
             Date tJetzt = now.getTime();

             // Prüfen ob das Kopfdatendatum in der Zukunft liegt
             if (m_dateKopf.after(tJetzt) == true &&
                 isDateTestDeactivated == false)
             {
                // DMP-001 Das Datum ${1} darf nicht in der Zukunft liegen!
                // "Kopfdatendatum"
                m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
             }
          }

          catch (ParseException e) {
             m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
          }
          // Also reached after a ParseException, since that catch is inside, so the format is
          // strict again afterwards.
          m_SciphoxFormat.setLenient(false); // ausschalten
       }

    }
    catch (Exception e) {catchException(e, "Origination_dttmHandler", "Prüfung");}
 }

 /**
  * Methode zum Setzen von Initialisierungen.
  * @throws XPMException
  */
 public void init() throws XPMException {
 }
}
