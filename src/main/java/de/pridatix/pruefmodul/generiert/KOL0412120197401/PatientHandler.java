/*
 * When an element ends, adds the patient number from the EX attribute of the id child of person to
 * the error list as PATIENT_NR, then parses the V attribute of birth_dttm with pruefeDatum and
 * stores the completed age at the documentation date in the shared nAlterGeburt_. dateDoku_ is set
 * when Service_tmrHandler's element ends, so the age is computed only if that happened first and
 * neither date is null; otherwise nAlterGeburt_ keeps its previous value.
 */
package de.pridatix.pruefmodul.generiert.KOL0412120197401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.Element;

import java.util.Calendar;
import java.util.Date;

public class PatientHandler extends Clinical_document_headerHandler {

  protected PatientHandler(String sName) throws XPMException {
    super(sName);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      //Patientennummer
      Element nextChild = m_Element.getChild("person");
      if (nextChild != null) {
        m_sValue = nextChild.getChildAttributeValue("id", "EX");
        FehlerListe.addParameter("PATIENT_NR", m_sValue);
      }
      //Alter
      m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");
      Date dateGeburt = pruefeDatum(m_sValue, "Geburtstagsdatum", false);
      if (dateGeburt!= null && dateDoku_ != null) {
        Calendar calDoku = Calendar.getInstance();
        calDoku.setTime(dateDoku_);
        Calendar calGeburt = Calendar.getInstance();
        calGeburt.setTime(dateGeburt);
        // Completed years: one is subtracted while the birthday month, or in the same month the
        // birthday day, is not yet reached; birth on day 20 of month 5 and documentation on day 19
        // of month 5, 24 years later, gives 24 - 1 = 23.
        if (calDoku.get(Calendar.MONTH) < calGeburt.get(Calendar.MONTH)) {
          nAlterGeburt_ = calDoku.get(Calendar.YEAR) - calGeburt.get(Calendar.YEAR) - 1;
        } else {
          if (calDoku.get(Calendar.MONTH) > calGeburt.get(Calendar.MONTH)) {
            nAlterGeburt_ = calDoku.get(Calendar.YEAR) - calGeburt.get(Calendar.YEAR);
          } else {
            if (calDoku.get(Calendar.DAY_OF_MONTH) < calGeburt.get(Calendar.DAY_OF_MONTH)) {
              nAlterGeburt_ = calDoku.get(Calendar.YEAR) - calGeburt.get(Calendar.YEAR) - 1;
            } else {
              nAlterGeburt_ = calDoku.get(Calendar.YEAR) - calGeburt.get(Calendar.YEAR);
            }
          }
        }
      }
    } catch (Exception e) {
      catchException(e, "PatientHandler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }
}
