/*
 * Interprets a coded text result (attribute V) when Ergebnistext ends. It dispatches on the
 * section nAbschnitt_, set by the caption handler, and on the parameter name sParameter_, shared
 * through BeobachtungHandler. Yes/no parameters go through codiereJaNein. Multi-valued ones
 * (classification, tumour thickness, grading) set one bit per allowed value. All results are ORed
 * into shared fields, so repeated entries accumulate rather than overwrite. Any parameter or value
 * not allowed in the section is reported as HKS-ZUL.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * 
 * Diese Klasse beinhaltet die programmtechnische Behandlung des Elementes "Ergebnistext"
 * 
 * Pruefmodul
 *
 */
public class ErgebnistextHandler extends BeobachtungHandler
{

	/**
	 * Konstruktor
	 * @param name
	 */
	protected ErgebnistextHandler(final String name) throws XPMException{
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
			// This marks a value as present, so BeobachtungHandler.elementEnde does not raise
			// HKS-PAR for this observation.
			bErgebnis_ = true;
		// Fuer jeden Abschnitt werden die Elemente untersucht
		switch (nAbschnitt_) {
		case ABSCHNITT_UEBERWEISUNG:
					if(sParameter_.equals(PATIENT_UEBERWEISUNG)){
						// ORing the codiereJaNein result lets repeated answers combine in the mask
						// instead of replacing one another.
						nUeberweisung_ |= codiereJaNein(sValue_, sParameter_);
					}else{
						m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
					}
					break;
			case ABSCHNITT_VERDACHT_DIAGNOSE:
						if (sParameter_.equals(MALIGNES_MELANOM)){
							// The general suspected-diagnosis section writes the same fields as
							// the referring physician section below.
							nMMelanom_ |= codiereJaNein(sValue_, sParameter_);
						}else if(sParameter_.equals(B_KARZINOM)){
							nBKarzinom_ |= codiereJaNein(sValue_, sParameter_);
						}else if(sParameter_.equals(S_KARZINOM)){
							nSKarzinom_ |= codiereJaNein(sValue_, sParameter_);
						}else{
							m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
						}
						break;
			// Abschnitt "Angabe der Verdachtsdiagnose des überweisenden Arztes"
			case ABSCHNITT_VERDACHT_DIAGNOSE_ARZT:	
						// Only this section accepts ANGABE_DIAGNOSE.
						if(sParameter_.equals(ANGABE_DIAGNOSE)){
							nAngabeDiagnose_ |= codiereJaNein(sValue_, sParameter_);
						}else if (sParameter_.equals(MALIGNES_MELANOM)){
							nMMelanom_ |= codiereJaNein(sValue_, sParameter_);
						}else if(sParameter_.equals(B_KARZINOM)){
							nBKarzinom_ |= codiereJaNein(sValue_, sParameter_);
						}else if(sParameter_.equals(S_KARZINOM)){
							nSKarzinom_ |= codiereJaNein(sValue_, sParameter_);
						}else{
							m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
						}
						break;
			case ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE:	
						if (sParameter_.equals(MALIGNES_MELANOM)){
							// The dermatologist section keeps its own fields, separate from the
							// referring physician's answers.
							nMMelanomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
						}else if (sParameter_.equals(B_KARZINOM)){
							nBKarzinomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
						}else if(sParameter_.equals(S_KARZINOM)){
							nSKarzinomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
						}else{
							m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
						}
						break;
				case ABSCHNITT_BIOPSIE_EXZISION:
						// Daten fuer "Biopsie/Exzision" sichern
						if (sParameter_.equals(BIOPSIE_ENTNOMMEN)){
							nBiopsie_ |= codiereJaNein(sValue_, sParameter_);
						}else{
							m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
						}
						break;
				case ABSCHNITT_HISTOPATHOLOGIE:
							if (sParameter_.equals(MALIGNES_MELANOM)){ 
								nMMelanomHisto_ |= codiereJaNein(sValue_, sParameter_);
							} else if ( sParameter_.equals(KLASSIFIKATION)){
								if(sValue_.equals("Melanoma in situ")){
									// Melanoma and carcinoma classifications share the
									// KLASSIFIKATION parameter and are routed by value: 1 means in
									// situ and 2 means invasive.
									nMMelanomKlassifikation_ |= 1;
								} else if (sValue_.equals("Invasives Melanom")){
									nMMelanomKlassifikation_ |= 2;
								} else if( sValue_.equals("Karzinoma in situ")){
									nSKarzinomKlassifikation_ |= 1;
								} else if( sValue_.equals("Invasives Karzinom")){
									nSKarzinomKlassifikation_ |= 2;
								}else{
									m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
								}
							} else if ( sParameter_.equals(MELANOM_TUMORDICKE)){	// wenn Melanom-Tumordicke
										if (sValue_.equals("<= 1 mm")){
											// One bit per thickness band. For example, "1,01-2 mm"
											// sets 2, while entries "<= 1 mm" and "> 4 mm"
											// together give 9.
											nMMelanomTumorDicke_  |= 1;
										} else if (sValue_.equals("1,01-2 mm")){
											nMMelanomTumorDicke_  |= 2;
										} else if (sValue_.equals("2,01-4 mm")){
											nMMelanomTumorDicke_  |= 4;
										} else if (sValue_.equals("> 4 mm")){
											nMMelanomTumorDicke_  |= 8;
									} else {
										m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
									}
							} else if (sParameter_.equals(B_KARZINOM)){
								nBKarzinomHisto_ |= codiereJaNein(sValue_, sParameter_);
							} else if (sParameter_.equals(S_KARZINOM)){
								nSKarzinomHisto_ |= codiereJaNein(sValue_, sParameter_);
							} else if (sParameter_.equals(S_KARZINOM_GRADING)){
								if (sValue_.equals("Gx")) {
									// Gx=1, G1=2, G2=4, G3=8 and G4=16, so each grade stays
									// distinguishable in the mask.
									nSKarzinomGrading_ |= 1;
								} else if (sValue_.equals("G1")) {
									nSKarzinomGrading_ |= 2;
								} else if (sValue_.equals("G2")) {
									nSKarzinomGrading_ |= 4;
								} else if (sValue_.equals("G3")) {
									nSKarzinomGrading_ |= 8;
								} else if (sValue_.equals("G4")) {
									nSKarzinomGrading_ |= 16;
								} else {
									m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
								}
							} else {
								m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
							}
								break;
				case ABSCHNITT_UNTERSUCHUNG:
						// The examination section accepts only GGUNTERSUCHUNG.
						if (sParameter_.equals(GGUNTERSUCHUNG)){
							nGGUntersuchung_ |= codiereJaNein(sValue_, sParameter_);
						}else{
							m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
						}
						break;
				// Covers ABSCHNITT_OHNE_NAME and any section without text results.
				default:
							m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
					}
		}catch(Exception e)
		{
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}
	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
	}
}
