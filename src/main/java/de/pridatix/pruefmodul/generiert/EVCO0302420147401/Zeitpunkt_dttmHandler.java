/*
 * Checks the "V" attribute of a timestamp element once the element ends, choosing the check by the
 * current section number. Section 2 stores "Diagnose bekannt seit" as an int and sets its flag,
 * section 7 keeps the planned next documentation date after a parse check, and anything else
 * reports DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVCO0302420147401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler(String sKontext) throws XPMException
	{
		super(sKontext);
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			// Datum holen
			String sDatum = m_Element.getAttributeValue("V");
		
			// Allgemeine Prüfung
			m_bErgebnis = true;
		
			switch (m_nAbschnitt)
			{
				case 2:	// Anamnese und Befunddaten
					FehlerListe.newGroup("Anamnese- und Befunddaten");
					if (m_sParameter.equals("Diagnose bekannt seit"))
					{
						m_nDiagnoseBekanntSeit = getInt(sDatum, "Diagnose bekannt seit");
						m_bDiagnoseBekanntSeit = true;
					} else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				case 7:	// Nächste Dokumentationserstellung
					if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am"))
					{
						// Lenient parsing is switched on only for this check.
						m_SciphoxFormat.setLenient(true);
						try {
							// The raw value is stored before parsing, so it is kept even when
							// parsing fails and DMP-036 is reported.
							m_sDokuGeplant = sDatum;
							m_SciphoxFormat.parse(m_sDokuGeplant);
						} catch (ParseException ex) {
							m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
						}
						// Resets the shared format to strict so later parses elsewhere are not
						// lenient.
						m_SciphoxFormat.setLenient(false);
					} else
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
				default:	// Fehler
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
			}
		} catch (Exception ex)
		{
			// Any exception is passed on with the class name and "Prüfung" as context.
			catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}
}
