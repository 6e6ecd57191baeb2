/*
 * Checks the V attribute of a point-in-time observation when its element ends. It stores the
 * values it accepts and reports parameters that are unexpected for the current section as message
 * DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

	// ----------------------------------------- Konstruktor ---------------------------------------
	protected Zeitpunkt_dttmHandler(String name) throws XPMException {
		super(name);
	}

	// ----------------------------------------- Methoden ------------------------------------------
	public void init() throws XPMException {
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {
		try {
			String value = m_Element.getAttributeValue("V");
			m_bErgebnis = true;
			switch(m_nAbschnitt) {
			case cABSCHNITT_ANAMNESE:
				// Opens a new error-list group for this section before any message for this
				// element is added.
				FehlerListe.newGroup("Anamnese- und Befunddaten");
				if (m_sParameter.equals("Diagnose bekannt seit")) {
					// The value is kept as an integer, and the flag records that it was given.
					m_nDiagnoseBekanntSeit = getInt(value, "Diagnose bekannt seit");
					m_bDiagnoseBekanntSeit = true;
				}
				else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			case cABSCHNITT_BEHANDLUNGSPLAN:
				if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am")) {
					m_SciphoxFormat.setLenient(true);
					try {
						// The raw value is stored even when parsing fails below, which only adds
						// message DMP-036.
						m_sDokuGeplant = value;
						m_SciphoxFormat.parse(m_sDokuGeplant);
					} catch (ParseException e) {
						m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
					}
					// Leniency is switched off again so that later users of the shared format
					// parse strictly.
					m_SciphoxFormat.setLenient(false);
				}
				else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			}
		}
		catch (Exception e) { catchException(e, "Zeitpunkt_dttmHandler", "Prüfung"); }
	}
}
