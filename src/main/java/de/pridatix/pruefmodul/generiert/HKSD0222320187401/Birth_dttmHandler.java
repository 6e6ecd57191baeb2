/*
 * When the element closes, parses the birth date into dateGeburt_ and checks it against the
 * document date dateDoku_. It then publishes the formatted date as the age parameters of the error
 * list. The date checks are skipped when the document date is missing.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler
extends Clinical_document_headerHandler
{

	protected Birth_dttmHandler(String sXPath)
	throws XPMException
	{
		super(sXPath);
	}

	public void elementStart()
	throws XPMException
	{
	}
	
	public void elementEnde()
	throws XPMException
	{
		try {
			sValue_ = m_Element.getAttributeValue("V");
			if (sValue_.length() > 0) {
				dateGeburt_ = getDatum(sValue_,"Geburtsdatum");
				if (dateGeburt_ != null) {
					sValue_ = formatDatum(dateGeburt_);
					if (dateDoku_ != null) {
						// Equal dates fail too, so a birth on the document day is reported.
						if (dateGeburt_.before(dateDoku_) == false) {
							m_MeldungPool.addMeldung("HKS-H03",sValue_);
						}
						// The cutoff is the document date minus 35 years. A birth 30 years before
						// the document lies after it, and with nIndikation_ at 1 or 2 (below 3)
						// this adds HKS-H03a.
						Calendar gregCal = Calendar.getInstance();
						gregCal.setTime(dateDoku_);
						gregCal.add(Calendar.YEAR,-35);
						if (dateGeburt_.after(gregCal.getTime()) && nIndikation_ < 3) {
							m_MeldungPool.addMeldung("HKS-H03a");		
						}
					}
					FehlerListe.addParameter("ALTER_TEXT","Geburtsdatum:");
					FehlerListe.addParameter("ALTER_WERT",sValue_);
				}
			}
		}
		catch (Exception ex) {
			super.catchException(ex,"Birth_dttmHandler","Prüfung");
		}
	}

	public void init()
	throws XPMException
	{
	}

}
