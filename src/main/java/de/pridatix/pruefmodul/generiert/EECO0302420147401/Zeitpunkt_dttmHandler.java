package de.pridatix.pruefmodul.generiert.EECO0302420147401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

@SuppressWarnings( {"unused", "unchecked", "unsued", "UnusedLabel", "UnusedDeclaration", "SameParameterValue", "RedundantCast"})
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{

	protected Zeitpunkt_dttmHandler(String name)
		throws XPMException
	{
		super(name);
	}

	/**
	 *  Wird beim Initialisieren des Satzes aufgerufen. Muss von den abgeleiteten
	 *  Klassen definiert werden.
	 *  Kann verwendet werden um Felder in der Datenbasis zu initialisieren,
	 *  Anfangswerte zu setzen etc.
	 *
	 *  @exception	XPMException
	 */
	@Override
	public void init() throws XPMException
	{
	}


	/**
	 *  Wird beim Beginn des Elementes aufgerufen.
	 *
	 *  @throws	XPMException
	 */

	@Override
	public void elementStart() throws XPMException
	{
	}


	/**
	 *  Wird am Ende des Elementes aufgerufen und prüft den Zeitpunkt
	 *  abhängig vom aktuellen Abschnitt.
	 *
	 *  @throws	XPMException
	 */

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			String sWert = m_Element.getAttributeValue("V");
			m_bErgebnis = true;

			// Sections other than 2 and 7 always report DMP-007 for the parameter.
			switch (m_nAbschnitt)
			{
				case 2:
					FehlerListe.newGroup("Anamnese- und Befunddaten");
					if (m_sParameter.equals("Diagnose bekannt seit"))
					{
						m_nDiagnoseBekanntSeit = getInt(sWert,"Diagnose bekannt seit");
						// The flag is set only after getInt has returned a value.
						m_bDiagnoseBekanntSeit = true;
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}

					break;

				case 7:
					if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am"))
					{
						// Leniency applies only to this check and is reset below, because the
						// format object is a field that other checks may also use.
						m_SciphoxFormat.setLenient(true);

						try
						{
							// The raw value is kept even when parsing fails; the parse result
							// itself is discarded, so this only checks that the date can be read.
							m_sDokuGeplant = sWert;
							m_SciphoxFormat.parse(m_sDokuGeplant);
						}
						catch (ParseException e)
						{
							m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
						}

						m_SciphoxFormat.setLenient(false);
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}

				break;

					default:
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;
			}
		}
		catch (Exception e)
		{
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}


}
