/*
 * Checks a time-point value, read from the element's V attribute, by the current document section.
 * In the anamnesis section only "Diagnose bekannt seit" is accepted, stored as an integer and
 * flagged. In the treatment plan section only the next planned documentation date is accepted and
 * parse-checked. Every other parameter or section reports DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EECO0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

/**
 * Handler für eine 'Zeitpunkt_dttm' Angabe.
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

	protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	public void elementStart() throws XPMException {
	}

	public void init() throws XPMException {
	}

	/**
	 * Abarbeiten der Position des Dokumentes
	 * 
	 * @throws XPMException
	 */
	public void elementEnde() throws XPMException {
		try {
			String sWert = m_Element.getAttributeValue("V");

			m_bErgebnis = true;

			switch (m_nAbschnitt) {
			// Anamnese- und Befunddaten
			case cABSCHNITT_ANAMNESE:
				FehlerListe.newGroup("Anamnese- und Befunddaten");

				if (m_sParameter.equals("Diagnose bekannt seit")) {
					m_nDiagnoseBekanntSeit = getInt(sWert, "Diagnose bekannt seit");
					m_bDiagnoseBekanntSeit = true;
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
				
			case cABSCHNITT_BEHANDLUNGSPLAN:
				if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am")) {
					// Lenient parsing is switched on only for this check and back off afterwards;
					// a ParseException is caught inside, so the reset still runs.
					m_SciphoxFormat.setLenient(true);
					try {
						// The raw value is kept even when parsing fails and DMP-036 is reported.
						m_sDokuGeplant = sWert;
						m_SciphoxFormat.parse(m_sDokuGeplant);
					} catch (ParseException pe) {
						m_MeldungPool.addMeldung("DMP-036","Nächste Dokumentationserstellung geplant am");
					}
					m_SciphoxFormat.setLenient(false);
				}
				else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;
				
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			}
		} catch (Exception ex) {
			catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}
}
