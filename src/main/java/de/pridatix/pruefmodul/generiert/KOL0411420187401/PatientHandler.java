/*
 * At the end of the patient element, records the person's EX id as PATIENT_NR in the error list
 * and checks the birth date. It then sets nAlterGeburt_ to the completed years up to dateDoku_,
 * which Service_tmrHandler must already have set.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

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
			Element eElement = m_Element.getChild("person");
			if (eElement != null) {
				m_sValue = eElement.getChildAttributeValue("id", "EX");
				FehlerListe.addParameter("PATIENT_NR", m_sValue);
			}
			
			// bWarnung is false, so a birth date after now reports KOL-039; an empty or
			// unparseable value gives null and leaves nAlterGeburt_ as it was.
			m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");
			Date geburtstag = pruefeDatum(m_sValue, "Geburtstagsdatum", false);
			if ((geburtstag != null) && (dateDoku_ != null)) {
				Calendar date = Calendar.getInstance();
				date.setTime(dateDoku_);
				Calendar dateGeb = Calendar.getInstance();
				dateGeb.setTime(geburtstag);
				// One year is subtracted while the birthday is still ahead in the documentation
				// year: documentation on day 10 of month 3 and birth on day 15 of month 3 seventy
				// years earlier gives 69, while the same day and month gives 70.
				if (date.get(Calendar.MONTH) < dateGeb.get(Calendar.MONTH))
					nAlterGeburt_ = date.get(Calendar.YEAR)
							- dateGeb.get(Calendar.YEAR) - 1;
				else if (date.get(Calendar.MONTH) > dateGeb.get(Calendar.MONTH))
					nAlterGeburt_ = date.get(Calendar.YEAR)
							- dateGeb.get(Calendar.YEAR);
				else if (date.get(Calendar.DAY_OF_MONTH) < dateGeb
						.get(Calendar.DAY_OF_MONTH))
					nAlterGeburt_ = date.get(Calendar.YEAR)
							- dateGeb.get(Calendar.YEAR) - 1;
				else
					nAlterGeburt_ = date.get(Calendar.YEAR)
							- dateGeb.get(Calendar.YEAR);
			}
		} catch (Exception ex) {
			catchException(ex, "PatientHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
