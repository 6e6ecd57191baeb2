/*
 * Interprets a textual observation result (attribute V) using the section set by Caption_cdHandler
 * and the parameter name in sParameter_, and folds it into shared flag fields. Yes/no parameters
 * go through codiereJaNein and are ORed into the field for that section and diagnosis.
 * Fixed-vocabulary parameters map each allowed text to its own bit. A parameter not expected in
 * the section, a value outside a vocabulary, or a section without a case produces HKS-ZUL with the
 * value and parameter.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebnistextHandler
extends BeobachtungHandler
{

	protected ErgebnistextHandler(String sXPath)
	throws XPMException
	{
		super(sXPath);
	}

	/**
	 * Left empty; BeobachtungHandler resets sParameter_ and bErgebnis_ for the observation.
	 */
	public void elementStart()
	throws XPMException
	{
	}
	
	public void elementEnde()
	throws XPMException
	{
		try {
			sValue_ = m_Element.getAttributeValue("V");
			// Set before the switch, so even a rejected value counts as a result and suppresses
			// HKS-PAR at the end of the observation.
			bErgebnis_ = true;
			switch (nAbschnitt_) {
				case ABSCHNITT_UEBERWEISUNG: // Überweisung
					if (sParameter_.equals(PATIENT_UEBERWEISUNG)) {
						nUeberweisung_ |= codiereJaNein(sValue_,sParameter_);
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);						
					}
				break;
				// The melanoma and carcinoma answers here use the same fields as the referring
				// doctor's section below, so answers from both sections are ORed together.
				case ABSCHNITT_VERDACHT_DIAGNOSE: // Verdachtsdiagnose
					if (sParameter_.equals(MALIGNES_MELANOM)) {
						nMMelanom_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(B_KARZINOM)) {
						nBKarzinom_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(S_KARZINOM)) {
						nSKarzinom_ |= codiereJaNein(sValue_,sParameter_);
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);						
					}
				break;
				case ABSCHNITT_VERDACHT_DIAGNOSE_ARZT: // Angabe im Rahmen der Überweisung
					if (sParameter_.equals(ANGABE_DIAGNOSE)) {
						nAngabeDiagnose_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(MALIGNES_MELANOM)) {
						nMMelanom_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(B_KARZINOM)) {
						nBKarzinom_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(S_KARZINOM)) {
						nSKarzinom_ |= codiereJaNein(sValue_,sParameter_);						
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);						
					}
				break;
				// These answers go into separate Dermatologe fields, apart from those filled by
				// the two sections above.
				case ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE: // Verdachtsdiagnose Dermatologe
					if (sParameter_.equals(MALIGNES_MELANOM)) {
						nMMelanomDermatologe_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(B_KARZINOM)) {
						nBKarzinomDermatologe_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(S_KARZINOM)) {
						nSKarzinomDermatologe_ |= codiereJaNein(sValue_,sParameter_);	
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);						
					}
				break;
				case ABSCHNITT_BIOPSIE_EXZISION: // Biopsie/Exzision
					if (sParameter_.equals(BIOPSIE_ENTNOMMEN)) {
						nBiopsie_ |= codiereJaNein(sValue_,sParameter_);
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);								
					}
				break;
				case ABSCHNITT_HISTOPATHOLOGIE: // Histopathologie
					if (sParameter_.equals(MALIGNES_MELANOM)) {
						nMMelanomHisto_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(KLASSIFIKATION)) {
						if (sValue_.equals("Melanoma in situ")) {
							nMMelanomKlassifikation_ |= 1;
						}
						else if (sValue_.equals("Invasives Melanom")) {
							nMMelanomKlassifikation_ |= 2;
						}
						else if (sValue_.equals("Karzinoma in situ")) {
							nSKarzinomKlassifikation_ |= 1;
						}
						else if (sValue_.equals("Invasives Karzinom")) {
							nSKarzinomKlassifikation_ |= 2;
						}
						else {
							m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);									
						}
					}
					else if (sParameter_.equals(MELANOM_TUMORDICKE)) {
						if (sValue_.equals("<= 1 mm")) {
							nMMelanomTumorDicke_ |= 1;
						}
						else if (sValue_.equals("1,01-2 mm")) {
							nMMelanomTumorDicke_ |= 2;
						}
						else if (sValue_.equals("2,01-4 mm")) {
							nMMelanomTumorDicke_ |= 4;
						}
						else if (sValue_.equals("> 4 mm")) {
							nMMelanomTumorDicke_ |= 8;
						}
						else {
							m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);									
						}
					}
					else if (sParameter_.equals(B_KARZINOM)) {
						nBKarzinomHisto_ |= codiereJaNein(sValue_,sParameter_);
					}
					else if (sParameter_.equals(S_KARZINOM)) {
						nSKarzinomHisto_ |= codiereJaNein(sValue_,sParameter_);	
					}
					else if (sParameter_.equals(S_KARZINOM_GRADING)) {
						if (sValue_.equals("Gx")) {
							nSKarzinomGrading_ |= 1;
						}
						else if (sValue_.equals("G1")) {
							nSKarzinomGrading_ |= 2;
						}
						else if (sValue_.equals("G2")) {
							nSKarzinomGrading_ |= 4;
						}
						else if (sValue_.equals("G3")) {
							nSKarzinomGrading_ |= 8;
						}
						else if (sValue_.equals("G4")) {
							nSKarzinomGrading_ |= 16;
						}	
						else {
							m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);									
						}
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);						
					}
				break;
				case ABSCHNITT_UNTERSUCHUNG: // Gesundheitsuntersuchung
					if (sParameter_.equals(GGUNTERSUCHUNG)) {
						nGGUntersuchung_ |= codiereJaNein(sValue_,sParameter_);
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);										
					}
				break;
				// Reached for the unnamed section and for any section value without its own case.
				default:
					m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);
			}
		}
		catch (Exception ex) {
			super.catchException(ex,"ErgebnistextHandler","Prüfung");
		}
	}

	public void init()
	throws XPMException
	{
	}

}
