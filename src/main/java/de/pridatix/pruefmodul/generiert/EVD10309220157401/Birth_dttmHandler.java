/*
 * Reads the birth date from the V attribute when the element ends and checks it against the
 * document date and a year floor. It stores the date in the shared dateGeburt_, which
 * ErgebnistextHandler later reads, and records it as the GEB_AM parameter. It also clears
 * bVollJaehrig_ when the patient is under 18 at the document date.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler
{
	protected Birth_dttmHandler(String sName) throws XPMException
	{
		super(sName);

	}

	public void elementStart() throws XPMException 
	{
	}

	public void elementEnde() throws XPMException 
	{
		try
		{
			// Geburtsdatum
			sValue_ = m_Element.getAttributeValue("V");
			if (!sValue_.isEmpty())
			{
				Calendar calendar = Calendar.getInstance();
				dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
				if (dateGeburt_ != null)
				{
					// A birth date on or after the document date raises DM1-A03. This check is
					// skipped while dateDoku_ is still null.
					if (dateDoku_ != null && !dateGeburt_.before(dateDoku_))
					{
						m_MeldungPool.addMeldung("DM1-A03", sValue_);
					}
					calendar.setTime(dateGeburt_);
					// A birth year of 1900 or earlier raises DM1-A03a, so 1901 is the first
					// accepted year.
					if (calendar.get(Calendar.YEAR) <= 1900)
					{
						m_MeldungPool.addMeldung("DM1-A03a", sValue_);
					}
					
					FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
				}

				if (dateDoku_ != null && dateGeburt_ != null)
				{
					calendar.setTime(dateDoku_);
					// Example: a document date of 2020-06-01 gives a cutoff of 2002-06-01. A birth
					// on 2002-06-02 falls after it, so the patient is not of age, while a birth
					// exactly on the cutoff still counts as of age. This handler only ever clears
					// the flag and never sets it.
					calendar.add(Calendar.YEAR, -18);
					if (dateGeburt_.after(calendar.getTime()))
					{
						bVollJaehrig_ = false;
					}
				}
			}
		}
		catch (Exception e)
		{
			catchException(e, "Birth_dttmHandler", "Prüfung");
		}
	}

	public void init() throws XPMException 
	{
	}
}
