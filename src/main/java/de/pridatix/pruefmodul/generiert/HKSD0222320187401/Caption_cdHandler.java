package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler
extends LeveloneHandler
{

	protected Caption_cdHandler(String sXPath)
	throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	public void elementStart()
	throws XPMException
	{
		try {
			sValue_ = m_Element.getAttributeValue("DN");
			// Messages that follow are grouped under the caption text.
			FehlerListe.newGroup(sValue_);
			// The caption's display name selects the section index that the Ergebnistext and
			// Ergebniswert switches read.
			if (sValue_.equals("ohne Name")) {
				nAbschnitt_ = 0;
			}
			else if (sValue_.equals("Überweisung im Rahmen des Hautkrebs-Screenings")) {
				nAbschnitt_ = 1;
			}
			else if (sValue_.equals("Verdachtsdiagnose")) {
				nAbschnitt_ = 2;
			}
			else if (sValue_.equals("Angabe der Verdachtsdiagnose des überweisenden Arztes")) {
				nAbschnitt_ = 3;
			}
			else if (sValue_.equals("Verdachtsdiagnose des Dermatologen")) {
				nAbschnitt_ = 4;		
			}
			else if (sValue_.equals("Biopsie/Exzision")) {
				nAbschnitt_ = 5;
			}
			else if (sValue_.equals("Histopathologie")) {
				nAbschnitt_ = 6;
			}
			else if (sValue_.equals("Gesundheitsuntersuchung")) {
				nAbschnitt_ = 7;
			}
			else {
				// For an unknown caption, nAbschnitt_ keeps its previous value, and that section
				// is marked again below.
				m_MeldungPool.addMeldung("HKS-ABS",sValue_);
			}
			aAbschnitte_[nAbschnitt_] = true;
		}
		catch (Exception ex) {
			super.catchException(ex,"Caption_cdHandler","Initialisierung");
		}
	}
	
	public void elementEnde()
	throws XPMException
	{
	}

	public void init()
	throws XPMException
	{
	}

}
