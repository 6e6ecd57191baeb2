/*
 * Checks the value attribute V of a time-point element when it closes, according to the section
 * and parameter set elsewhere, and reports unexpected parameters as DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

	protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	public void init() throws XPMException {
	}

	public void elementStart() throws XPMException {
	}

	/**
	 * Any exception from the checks is passed to catchException instead of propagating.
	 */
	public void elementEnde() throws XPMException {
		try {
			String sVal = m_Element.getAttributeValue("V");
			
			m_bErgebnis = true;
			switch (m_nAbschnitt) {
			case cABSCHNITT_ANAMNESE:
				// Opens the anamnesis message group before any check in this section.
				FehlerListe.newGroup("Anamnese- und Befunddaten");
				if (m_sParameter.equals("Diagnose bekannt seit")) {
					m_nDiagnoseBekanntSeit = getInt(sVal, "Diagnose bekannt seit");
					m_bDiagnoseBekanntSeit = true;
				} else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);

				break;
			case cABSCHNITT_BEHANDLUNGSPLAN:
				// The raw value is kept even when it fails to parse; the parse with lenient on
				// only validates, and strict mode is restored afterwards.
				if (m_sParameter.equals("N\u00E4chste Dokumentationserstellung geplant am")) {
					m_SciphoxFormat.setLenient(true);
					try {
						m_sDokuGeplant = sVal;
						m_SciphoxFormat.parse(m_sDokuGeplant);
					} catch (ParseException e) {
						m_MeldungPool.addMeldung("DMP-036", "N\u00E4chste Dokumentationserstellung geplant am");
					}
					m_SciphoxFormat.setLenient(false);
				} else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}				
		} catch (Exception e) {
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}
}
