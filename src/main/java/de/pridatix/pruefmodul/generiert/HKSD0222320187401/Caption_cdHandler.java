/*
 * Maps a section caption's DN text to a section constant in the shared nAbschnitt_, which the
 * result handlers switch on to decide how to read each value. It also opens an error-list group
 * named after the caption and marks the section as seen in aAbschnitte_.
 */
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
			// The group is opened before matching, so an unrecognised caption still gets its own
			// group.
			FehlerListe.newGroup(sValue_);
			if (sValue_.equals("ohne Name")) {
				nAbschnitt_ = ABSCHNITT_OHNE_NAME;
			}
			else if (sValue_.equals("Überweisung im Rahmen des Hautkrebs-Screenings")) {
				nAbschnitt_ = ABSCHNITT_UEBERWEISUNG;
			}
			else if (sValue_.equals("Verdachtsdiagnose")) {
				nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE;
			}
			else if (sValue_.equals("Angabe der Verdachtsdiagnose des überweisenden Arztes")) {
				nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE_ARZT;
			}
			else if (sValue_.equals("Verdachtsdiagnose des Dermatologen")) {
				nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE;		
			}
			else if (sValue_.equals("Biopsie/Exzision")) {
				nAbschnitt_ = ABSCHNITT_BIOPSIE_EXZISION;
			}
			else if (sValue_.equals("Histopathologie")) {
				nAbschnitt_ = ABSCHNITT_HISTOPATHOLOGIE;
			}
			else if (sValue_.equals("Gesundheitsuntersuchung")) {
				nAbschnitt_ = ABSCHNITT_UNTERSUCHUNG;
			}
			else {
				// Matching is exact and case-sensitive; any other caption text yields HKS-ABS
				// carrying that text.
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
