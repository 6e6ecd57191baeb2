/*
 * Checks the patient ID element when it ends. The EX value is the patient number: it must contain
 * only letters and digits (KOL-002), and it is put in front of sFileName_ followed by an
 * underscore. The RT value must equal the document ID RT in sDokumentIdRT_ (KOL-038).
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Prüfungen auf Ebene ID (Patientennummer)
 */

public class IdHandler3 extends PatientHandler {

	protected IdHandler3(String p_sName) throws XPMException {
		super(p_sName);
	}

	@Override
	public void init() throws XPMException {
		// I.d.R. nicht erforderlich
	}

	@Override
	public void elementStart() throws XPMException {
		// I.d.R. nicht erforderlich
	}

	public final void pruefePatientenNr(String p_sPatNr) throws Exception {
		try {
			for (int i=0; i<p_sPatNr.length() ; ++i) { 
				char c = p_sPatNr.charAt(i);
				if (!Character.isLetterOrDigit(c)) {
					// Die Patientennummer enthält unerlaubte Zeichen! // KOL-002
					m_MeldungPool.addMeldung("KOL-002", p_sPatNr, "Patientennummer");
					// One message per number, at the first invalid character; an empty number
					// passes, and isLetterOrDigit also accepts non-ASCII letters.
					break;
				}
			}
		}
		catch (Exception ex) {
			catchException(ex, "IdHandler3", "Prüfung (pruefePatientenNr)");
		}
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			
			// Patientennummer
			m_sValue = m_Element.getAttributeValue("EX");
			/**
			 * KOL-002
			 */
			pruefePatientenNr(m_sValue);
			// E.g. patient number 4711 turns "abc" into "4711_abc".
			sFileName_.insert(0, m_sValue + '_');
			/**
			 * KOL-038
			 */
			m_sValue = m_Element.getAttributeValue("RT");
			if (!sDokumentIdRT_.equals(m_sValue)) {
				m_MeldungPool.addMeldung("KOL-038", sDokumentIdRT_, m_sValue);
			}
		}
		catch (Exception ex) {
			catchException(ex, "IdHandler3", "Prüfung");
		}
	}

}
