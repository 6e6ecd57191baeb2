/*
 * Checks a date-valued element once it has been read completely, so init and elementStart do
 * nothing and all work happens in elementEnde. elementEnde reads the attribute "V". It then picks
 * a branch by the section number m_nAbschnitt and the exact parameter text. A matching branch
 * stores the raw string and a normalized date in inherited fields that other handlers can use
 * later. A parameter text that matches no branch adds message BKA-040, and a section other than 1
 * or 10 adds BKA-048.
 */
package de.pridatix.pruefmodul.generiert.BKED0431420187403;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

	protected Zeitpunkt_dttmHandler(final String sXPath) throws XPMException {
		super(sXPath);
	}

	@Override
	public void init() throws XPMException {
	}

	/**
	 * Der Start des Elements muss nicht behandelt werden, sondern erst dessen Ende, wenn die Freitext- bzw. numerischen Angaben bereits vorliegen.
	 * Die Behandlung der aktuellen Daten dann in elementEnde().
	 */
	@Override
	public void elementStart() throws XPMException {
	}

	/**
	 * Das Element ist vollständig gelesen.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			String 
				sValue = m_Element.getAttributeValue("V");

			// m_bErgebnis is set true before any branch, and no path in this method sets it false,
			// so an unknown parameter shows up only as a message in the pool.
			m_bErgebnis = true;				
			switch (m_nAbschnitt)
			{
			case 1: //  Anmelde-Bogen
				// The group opened here collects any message added below for this element.
				FehlerListe.newGroup("Einschreibung");
				// Each matching branch ends with its own break, so only one parameter is handled.
				// The BKA-040 message at the end of the case is reached only when none of the four
				// texts match.
				if(m_sParameter.equals("Primärtumor Datum der histologischen Sicherung"))
				{	
					if(sValue != null) // leeren Wert tolerieren
						m_bPNPEinschreibung = false;
					// An invalid date string is skipped without a message, and the stored fields
					// stay as they were.
					if(validDateString(sValue))
					{	m_sPrimaertumorSicherung = sValue;
						m_datePrimaertumorSicherung = getDatumNormalized(sValue, m_sParameter);
					} break;
				}	
				if(m_sParameter.equals("Kontralateraler Brustkrebs Datum der histologischen Sicherung"))
				{	
					if(sValue != null) // leeren Wert tolerieren
						m_bPNPEinschreibung = false;
					if(validDateString(sValue))
					{	m_sKontralateralSicherung = sValue;
						m_dateKontralateralSicherung = getDatumNormalized(sValue, m_sParameter);
					} break;
				}	
				if(m_sParameter.equals("Lokoregionäres Rezidiv Datum der histologischen Sicherung"))
				{	
					if(sValue != null) // leeren Wert tolerieren
						m_bPNPEinschreibung = false;
					if(validDateString(sValue))
					{	m_sLokorezSicherung = sValue;
						m_dateLokorezSicherung = getDatumNormalized(sValue, m_sParameter);
					} break;
				}	
				if(m_sParameter.equals("Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen"))
				{	
					if(sValue != null) // leeren Wert tolerieren
						m_bPNPEinschreibung = false;
					if(validDateString(sValue))
					{	m_sFernmetastasenSicherung = sValue;
						m_dateFernmetastasenSicherung = getDatumNormalized(sValue, m_sParameter);
					} break;
				}	
				m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Einschreibung");			
				break;
				
			// Section 10 uses parameter texts with parentheses, unlike section 1, and never
			// changes m_bPNPEinschreibung.
			case 10: // Tumor-Verlaufsdokumentation
				FehlerListe.newGroup("Seit der letzten Dokumentation aufgetretene Ereignisse");
				if(m_sParameter.equals("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)"))
				{	
					if(validDateString(sValue))
					{	m_sKontralateralSicherung = sValue;
						m_dateKontralateralSicherung = getDatumNormalized(sValue, m_sParameter);
					} break;
				}	
				if(m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)"))
				{	
					if(validDateString(sValue))
					{	m_sLokorezSicherung = sValue;
						m_dateLokorezSicherung = getDatumNormalized(sValue, m_sParameter);
					} break;
				}	
				if(m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)"))
				{	
					if(validDateString(sValue))
					{	m_sFernmetastasenSicherung = sValue;
						m_dateFernmetastasenSicherung = getDatumNormalized(sValue, m_sParameter);
					} break;
				}	
				m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Seit der letzten Dokumentation aufgetretene Ereignisse");			
				break;
	
			// No group is opened for this message.
			default:  m_MeldungPool.addMeldung("BKA-048", m_sParameter);
			}	
		}
		catch (Exception ex)
		{
			// Any exception, including one from reading the attribute or normalizing the date,
			// goes to catchException with the handler name and phase.
			catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}

}
