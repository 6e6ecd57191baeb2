package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Handler für das Patienten-Element.
 */

public class PatientHandler extends Clinical_document_headerHandler {

  protected final static String cGEBURTSDATUM = "Geburtsdatum";

  protected PatientHandler(String sXPath) throws XPMException {
    super(sXPath);
    // Start events are needed so that elementStart runs init for each patient.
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
       Element element = m_Element.getChild("person");
       m_sValue = null;
       if (element != null) {

          // The EX of the person id is reported as DMP_NR.
          m_sValue = element.getChildAttributeValue("id", "EX"); // DMP-NUMMER

          FehlerListe.addParameter("DMP_NR", m_sValue);
          m_sValue = element.findChildAttributeValue("person_name/nm/FAM", "V");
          // The name is reported as "FAM, GIV".
          String sGiv = element.findChildAttributeValue("person_name/nm/GIV", "V");
          if (m_sValue.length() > 0 && sGiv.length() > 0)
             m_sValue += ", ";
          m_sValue += sGiv;
          if (m_sValue.length() > 0)
             FehlerListe.addParameter("NAME", m_sValue);
       }

       // Geburtsdatum
       m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");

       // Geburtsjahr 0000
       if (m_sValue.length() >= 10 &&
           m_sValue.substring(0,4).equals("0000")){
           // Only dates of at least 10 characters are tested for year 0000.
           m_MeldungPool.addMeldung("DMP-056");
       }

       // berechnung Patientenalter
       try {
       if ((m_sServiceTmr.length() >= 10) && (m_sValue.length() >= 10)) {
          // Age is taken at the signature date, not today, and only when both dates have 10
          // characters in yyyy-MM-dd layout. A non-digit part skips the age; the date check below
          // reports it.
          int gebtag = Integer.parseInt(m_sValue.substring(8, 10));
          int gebmonat = Integer.parseInt(m_sValue.substring(5, 7));
          int gebjahr = Integer.parseInt(m_sValue.substring(0, 4));
          int heutetag = Integer.parseInt(m_sServiceTmr.substring(8, 10));
          int heutemonat = Integer.parseInt(m_sServiceTmr.substring(5, 7));
          int heutejahr = Integer.parseInt(m_sServiceTmr.substring(0, 4));

          m_nPatientenAlter = berechneAlter(gebtag, gebmonat, gebjahr, heutetag, heutemonat, heutejahr);
          // A negative age means the birth date lies after the signature date.
          if (m_nPatientenAlter < 0) {
             //DMP-047  Patientenalter negativ !
             m_MeldungPool.addMeldung("DMP-047");
          }
       }
       } catch (NumberFormatException nfe) {
          // Datum nicht numerisch - Altersprüfung entfällt, Syntaxfehler wird unten gemeldet
       }

       if (m_sValue.length() > 0) {

          m_SciphoxFormat.setLenient(true); // einschalten
          try {
             //jetziges Datum
             Calendar now = Calendar.getInstance(); // neue Instanz von calendar

             // Unlike the other date checks, this one does not consult isDateTestDeactivated.
             if (m_SciphoxFormat.parse(m_sValue).after(now.getTime()) == true) {
                m_MeldungPool.addMeldung("DMP-001", cGEBURTSDATUM);
             }
             else {
                // Reformats yyyy-MM-dd to dd.MM.yyyy, e.g. 1950-03-07 becomes 07.03.1950. A
                // parsable value shorter than 10 characters throws here.
                m_sValue = m_sValue.substring(8, 10) + '.' + m_sValue.substring(5, 7) + '.' + m_sValue.substring(0, 4);
                FehlerListe.addParameter("GEB_AM", m_sValue);
             }
          }
          catch (ParseException e) {
              m_MeldungPool.addMeldung("DMP-036", cGEBURTSDATUM, m_sValue);
          }
          // Also reached after a ParseException, returning the format to strict parsing.
          m_SciphoxFormat.setLenient(false); // ausschalten
       }
    }
    catch (Exception e) {catchException(e, "PatientHandler", "Prüfung");}
  }

  /**
   * Methode zum Setzen von Initialisierungen.
   * @throws XPMException
   */
  public void init() throws XPMException {
   }
}
