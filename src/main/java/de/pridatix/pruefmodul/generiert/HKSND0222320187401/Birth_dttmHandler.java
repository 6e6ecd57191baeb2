/*
 * Reads the birth date from attribute V when Birth_dttm ends, then parses and reformats it. If the
 * shared documentation date dateDoku_ is already set when this element ends, it checks the birth
 * date against that date and against a 35-year age limit. In every case where parsing succeeds,
 * the formatted date is passed to the error list as the age parameters.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * 
 * Diese Klasse beinhaltet die programmtechnische Behandlung des Elementes "Birth_dttm"
 * 
 * Pruefmodul
 *
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler
{
	/**
	 * Konstruktor
	 * @param name
	 */
	protected Birth_dttmHandler(final String name) throws XPMException{
		super(name);
	}

	/**
	 *  Pruefung bei Elementbeginn
	 */
	public void elementStart() throws XPMException
	{
	}

	/**
	 * Pruefung bei Elementende
	 */
	public void elementEnde() throws XPMException
	{
		try{ 	
				sValue_ = m_Element.getAttributeValue("V");
				if (sValue_.length() > 0)
				{
					// When getDatum yields null, all later checks and the age output are skipped.
					dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
					if (dateGeburt_ != null)
					{
						// Werte formatieren
						sValue_ = formatDatum(dateGeburt_);
						
						if (dateDoku_ != null)
						{
							// Before() is false for equal times, so a birth on the documentation
							// date itself is also reported.
							if (dateGeburt_.before(dateDoku_) == false)
							{
								m_MeldungPool.addMeldung("HKS-H03", sValue_);
									
							}
							// Datum von vor 35 Jahren berechnen
							Calendar cal = Calendar.getInstance();
							cal.setTime(dateDoku_);
							// Cal now holds the documentation date minus 35 years, and a birth
							// date after it means the patient is younger than 35.
							cal.add(Calendar.YEAR, -35);
							
							// A mask below 3 admits 0, 1 (EHKS_D alone) and 2 (EHKS_ND alone); any
							// mask of 3 or more suppresses HKS-H03a.
							if ((dateGeburt_.after(cal.getTime())) &&
								(nIndikation_ < 3))
							{
								m_MeldungPool.addMeldung("HKS-H03a");
							}
						}
						
						// Alter melden
						FehlerListe.addParameter("ALTER_TEXT", "Geburtsdatum:");
						FehlerListe.addParameter("ALTER_WERT", sValue_);
					}
				}
	
		}catch(Exception e)
		{
			catchException(e, "Birth_dttmHandler", "Prüfung");
		}
	 	
	}

	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
	}
}
