/*
 * Checks the "V" attribute of a point-in-time element when the element closes, based on section
 * number and parameter name. Section 2 stores "Diagnose bekannt seit" as an integer with a set
 * flag; section 7 keeps the planned documentation date and checks it parses. Other sections or
 * parameters add message DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

/**
 * Funktion:    Zeitpunkt, dttm
 *                             Zeitpunkt einer Beobachtung
 *
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler {
	
	protected Zeitpunkt_dttmHandler(final String _sName) throws XPMException {
		super(_sName);
	}
	

	/**
	 * Öffnet das Element.
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * Schließt das Element.
	 */
	public void elementEnde() throws XPMException {
		try {
			String			sZeitpunktDTTM = "";
			String			sWert;
			
			// Attribute prüfen und auslesen
			sWert			= m_Element.getAttributeValue("V");

			m_bErgebnis = true;
			switch (m_nAbschnitt) {
			// Anamnese- und Befunddaten
			case 2:
				FehlerListe.newGroup("Anamnese- und Befunddaten");
				if (m_sParameter.equals("Diagnose bekannt seit")) {
					m_nDiagnoseBekanntSeit = getInt(sWert, "Diagnose bekannt seit");
					m_bDiagnoseBekanntSeit = true;
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			case 7:
				if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am")) {
					// Leniency is on only for this parse and switched off again after the check.
					m_SciphoxFormat.setLenient(true); 
					try { 
						// The raw value is kept before parsing, so it stays stored even when
						// parsing fails and DMP-036 is added.
						sZeitpunktDTTM = sWert;
						m_sDokuGeplant = sZeitpunktDTTM;
						m_SciphoxFormat.parse(sZeitpunktDTTM); 
			        } 
			        catch (ParseException e ) { 
			        	m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
			        } 
					m_SciphoxFormat.setLenient(false); 
				} else {
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				}
				break;

			default:
				// Parameter wird in diesem Abschnitt nicht verarbeitet
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			}
		}
		catch(Exception e) {
			// Any failure, including from getInt, is handed to catchException with handler name
			// and phase.
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}		
	}

	/**
	 * Initialisiert das Handler-Objekt.
	 */
	public void init() throws XPMException {
	}
}
