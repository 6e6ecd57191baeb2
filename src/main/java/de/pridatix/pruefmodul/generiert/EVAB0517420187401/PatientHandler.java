package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.Element;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Klasse für den Eventhandler, der die Patientendaten prüft
 * 
 */
public class PatientHandler extends Clinical_document_headerHandler
{
	// genutzte Xpfade 
	protected final static String cGEBURTSDATUM = "Geburtsdatum";

	protected PatientHandler (String name) throws XPMException
	{
		super(name);
		// Prüfung im Start-Ereignis durchführen
		m_bStartEvent = true;
	}

	/*************************************************************************************************
	 * Start des Prüfvorgangs
	 *************************************************************************************************/
	public void elementStart() throws XPMException
	{
		init();
	}


	/*************************************************************************************************
	 * Ende des Prüfvorgangs
	 *************************************************************************************************/
	public void elementEnde() throws XPMException
	{
		try
		{
			// 1. Meldung
			Element eChild = m_Element.getChild("person");
			// Cleared so that a value left from the previous element is never used when there is
			// no person child.
			m_sValue = null;
			
			if (eChild != null)
			{
				m_sValue = eChild.getChildAttributeValue("id","EX");
				FehlerListe.addParameter("DMP_NR", m_sValue);
				m_sValue = eChild.findChildAttributeValue("person_name/nm/FAM", "V");
				// NAME is built as "FAM, GIV" from the two name parts.
				String sGiv = eChild.findChildAttributeValue("person_name/nm/GIV", "V");
				if (m_sValue.length() > 0 && sGiv.length() > 0)
					m_sValue += ", ";
				m_sValue += sGiv;
				if (m_sValue.length() > 0)
					FehlerListe.addParameter("NAME", m_sValue);
			}
			
			// 2. Meldung
			m_sValue = m_Element.getChildAttributeValue("birth_dttm", "V");
			// Expects YYYY-MM-DD. The length check guards substring. A year of "0000" means the
			// birth year is missing.
			if (m_sValue.length() >= 10 && m_sValue.substring(0, 4).equals("0000"))
			{
				// Geburtsjahr im Geburtsdatum fehlt
				m_MeldungPool.addMeldung("DMP-056");
			}
			
			// 3. Meldung
			try {
			if (m_sServiceTmr.length() >= 10 && m_sValue.length() >= 10)
			{
				// Splits YYYY-MM-DD by position. For example, "2001-05-17" gives day 17, month 5,
				// year 2001. The reference date is the signature date in m_sServiceTmr.
				m_nPatientenAlter = berechneAlter(Integer.parseInt(m_sValue.substring(8,10)),
				                                  Integer.parseInt(m_sValue.substring(5,7)),
				                                  Integer.parseInt(m_sValue.substring(0,4)),
				                                  Integer.parseInt(m_sServiceTmr.substring(8,10)),
				                                  Integer.parseInt(m_sServiceTmr.substring(5,7)),
				                                  Integer.parseInt(m_sServiceTmr.substring(0,4)));
				// A negative age means birth after the signature date. It also covers a birth date
				// equal to it, because berechneAlter returns -1 for identical dates.
				if (m_nPatientenAlter < 0)
				{
					m_MeldungPool.addMeldung("DMP-047");
				}
			}
			} catch (NumberFormatException nfe) {
				// Datum nicht numerisch - Altersprüfung entfällt, Syntaxfehler wird unten gemeldet
			}
			
			// 4. und 5. Meldung
			if (m_sValue.length() > 0)
			{		
				// Lenient parsing rolls over out-of-range fields instead of failing. For example,
				// "2001-13-01" parses as 2002-01-01. Only unparsable text reaches the
				// ParseException branch.
				m_SciphoxFormat.setLenient(true);

				// Wenn Datum nicht syntaktisch korrekt ist, wird eine Exception geworfen.
				try
				{
					// Prüfen, ob Datum in der Zukunft liegt
					if (m_SciphoxFormat.parse(m_sValue).after(Calendar.getInstance().getTime()))
					{
						// A future birth date is reported and GEB_AM is not set.
						m_MeldungPool.addMeldung("DMP-001", cGEBURTSDATUM); // Datum liegt in der Zukunft
					}
					else
					{
						// Datum auf das Ausgabeformat mappen
						m_sValue = m_sValue.substring(8, 10) + '.' + 
						         m_sValue.substring(5, 7) + '.' + 
						         m_sValue.substring(0, 4);
						// GEB_AM is passed in DD.MM.YYYY form. For example, "2001-05-17" becomes
						// "17.05.2001".
						FehlerListe.addParameter("GEB_AM", m_sValue);						
					}
				}
				catch (ParseException pe)
				{
					// Datum ist syntaktisch nicht korrekt
					m_MeldungPool.addMeldung("DMP-036", cGEBURTSDATUM, m_sValue); // Datum ungültig
				}

				// Puts m_SciphoxFormat back into non-lenient mode for its later users.
				m_SciphoxFormat.setLenient(false);
			}			
		}

		catch (Exception e)
		{
			catchException(e, "PatientHandler", "Prüfung");
		}
	}

	/**
	 * Initialisiere den Eventhandler, wird bei Start des Prüfvorgangs einmalig durchgefuehrt
	 * 
	 * @throws XPMException 		
	 */
	public void init() throws XPMException
	{
	}
}
// -- Ende der Klasse ------------------------------------------------------------------------------------
