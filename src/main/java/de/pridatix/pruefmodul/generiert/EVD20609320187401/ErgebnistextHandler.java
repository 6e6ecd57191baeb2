/*
 * Evaluates each 'Ergebnistext' element once its end is reached. It reads the V attribute and
 * records the value in inherited bitmask or counter fields, chosen by the current section
 * (nAbschnitt_) and the observation name (sParameter_). Each recognised answer ORs in its own bit,
 * so repeated elements for one parameter add up instead of overwriting each other. Any section,
 * parameter or value not listed produces message DM2-ZUL with the value and parameter. Nothing is
 * judged across elements here; the collected flags stay in the inherited fields, and elementStart
 * and init do no work.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/** 
 *  Element-Handler für Parsing-Events vom Typ 'Ergebnistext'.
 */
public class ErgebnistextHandler
extends BeobachtungHandler
{
	/**
	 *  Konstruktor.
	 *  
	 *  @param sXPath
	 *  		der Name des C-Beobachtungselementes, das ein solches Element besitzen muss.
	 *  
	 *  @exception XPMException
	 *  		bei Anforderung nicht zulässiger Handler-Methoden.
	 */
	protected ErgebnistextHandler (String sXPath)
	throws XPMException
	{
		// The XPath goes to BeobachtungHandler unchanged; this class declares no fields of its own
		// and works only on the inherited state.
		super (sXPath);
	}

	/**
	 * Nothing is read at element start; the V attribute is only evaluated in elementEnde, after
	 * the element is complete.
	 */
	@Override
	public void elementStart ()
	throws XPMException
	{
	}
	
	/* (non-Javadoc)
	 *  Wird vom Parsing-Lauf aufgerufen, wenn das Element-Ende erreicht wurde.
	 */
	@Override
	public void elementEnde ()
	throws XPMException
	{
		// Any exception in the checks goes to catchException instead of propagating. This includes
		// a NullPointerException from calling equals on a null sParameter_ or sValue_.
		try
		{
			sValue_ = m_Element.getAttributeValue ("V");	// Wert des Attributes 'V'

			bErgebnis_ = true;	// wir haben das Element gefunden

			// The section decides which parameter names count as valid. The same name can be valid
			// in one section and rejected in another: "eGFR" is accepted under ANAMNESE but would
			// fall to DM2-ZUL under MEDIKAMENTE.
			switch (nAbschnitt_)
			{
				// 1a.	Für eine ärztliche Bestätigung der Einschreibung werden die gesammelten Daten geprüft
				case cABSCHNITT_ADMIN_DATEN:
					// Several enrolment reasons may appear, each with a distinct bit. KHK plus
					// COPD leaves nEinschreibung_ at 1|16 = 17, and a repeated KHK leaves the
					// value unchanged.
					if ( sParameter_.equals ("Einschreibung wegen") )
					{
						if ( sValue_.equals ("KHK") )
							nEinschreibung_ |= 1;
						else if ( sValue_.equals ("Diabetes mellitus Typ 1") )
							nEinschreibung_ |= 2;
						else if ( sValue_.equals ("Diabetes mellitus Typ 2") )
							nEinschreibung_ |= 4;
						else if ( sValue_.equals ("Asthma bronchiale") )
						{
							nEinschreibung_ |= 8;
	
							// The age check is skipped when there is no documentation date. In
							// that case asthma only sets bit 8.
							if (dateDoku_ != null)
							{
								Calendar	cal = Calendar.getInstance ();
								cal.setTime (dateDoku_);
								// This gives the moment five years before the documentation date.
								// A birth date after it means the patient was under five when
								// documented, for example a patient documented at age four, which
								// raises DM2-ASTH.
								cal.add (Calendar.YEAR, -5);
	
								if (dateGeburt_.after (cal.getTime ()))
									m_MeldungPool.addMeldung ("DM2-ASTH");
							}
						}
						else if ( sValue_.equals ("COPD") )
						{
							nEinschreibung_ |= 16;
	
							// COPD always sets bit 16; only a patient flagged as not of age gets
							// the extra DM2-COPD message.
							if (bVollJaehrig_ == false)
								m_MeldungPool.addMeldung ("DM2-COPD");
						}
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Modul-Teilnahme Chronische Herzinsuffizienz") )
						nModulTeilnahme_ |= codiereJaNein (sValue_, sParameter_);
					else
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// 2a.	Für eine ärztliche Bestätigung der Einschreibung werden die gesammelten Daten geprüft
				case cABSCHNITT_ANAMNESE:
					// Whatever code codiereJaNein returns is ORed in, so conflicting yes/no
					// entries across repeated elements stay visible as combined bits.
					if ( sParameter_.equals ("Raucher") )
						nRaucher_ |=  codiereJaNein (sValue_, sParameter_);
					else if ( sParameter_.equals ("Begleiterkrankungen") )
					{
						// "None" gets bit 1 and any named disease gets bit 2. A document that
						// mixes both ends with 3, which keeps the contradiction detectable from
						// the mask.
						if ( sValue_.equals ("Keine der genannten Erkrankungen") )
							nBegleitErkrankungen_ |= 1;
						else if ( sValue_.equals ("Arterielle Hypertonie")
								|| sValue_.equals ("Fettstoffwechselstörung")
								|| sValue_.equals ("KHK")
								|| sValue_.equals ("AVK")
								|| sValue_.equals ("Chronische Herzinsuffizienz")
								|| sValue_.equals ("Asthma bronchiale")
								|| sValue_.equals ("COPD") )
							nBegleitErkrankungen_ |= 2;
							else
								m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Pathologische Urin-Albumin-Ausscheidung") )
					{
						// The three answers have their own bits, so a single answer gives exactly
						// one bit and more than one bit means conflicting entries.
						if ( sValue_.equals ("Nicht untersucht") )
							nAusscheidung_ |= 1;
						else if ( sValue_.equals ("Ja") )
							nAusscheidung_ |= 2;
						else if ( sValue_.equals ("Nein") )
							nAusscheidung_ |= 4;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					// 3i.	Die gesammelten Daten zum Diabetischen Fußsyndrom werden geprüft
					else if ( sParameter_.equals ("Pulsstatus") )
					{
						// The counter is incremented before the value is checked. It therefore
						// counts every Pulsstatus element, including ones that also produce
						// DM2-ZUL.
						pulsstatusCounter++;
						if ( sValue_.equals ("Nicht untersucht") )
							nPulsstatus_ |= 1;
						else if ( sValue_.equals ("Unauffällig") )
							nPulsstatus_ |= 2;
						else if ( sValue_.equals ("Auffällig") )
							nPulsstatus_ |= 4;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Sensibilitätsprüfung") )
					{
						// As with Pulsstatus, every occurrence is counted, whether or not its
						// value is recognised.
						sensibilitaetspruefungCounter++;
						if ( sValue_.equals ("Nicht untersucht") )
							nSensibilitaet_ |= 1;
						else if ( sValue_.equals ("Unauffällig") )
							nSensibilitaet_ |= 2;
						else if ( sValue_.equals ("Auffällig") )
							nSensibilitaet_ |= 4;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Weiteres Risiko für Ulcus") )
					{
						wrUlcusCounter++;
						// The seven answers occupy bits 1 to 64. String.equals is case-sensitive,
						// so "Ja" with a capital letter does not match "ja" and yields DM2-ZUL.
						if ( sValue_.equals ("Fußdeformität") )
							nWRUlcus |= 1;
						else if ( sValue_.equals ("Hyperkeratose mit Einblutung") )
							nWRUlcus |= 2;
						else if ( sValue_.equals ("Z. n. Ulcus") )
							nWRUlcus |= 4;
						else if ( sValue_.equals ("Z. n. Amputation") )
							nWRUlcus |= 8;
						else if ( sValue_.equals ("ja") )
							nWRUlcus |= 16;
						else if ( sValue_.equals ("nein") )
							nWRUlcus |= 32;
						else if ( sValue_.equals ("nicht untersucht") )
							nWRUlcus |= 64;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Ulkus") )
					{
						// Every Ulkus element is counted, whether or not its value matches; the
						// four answers use bits 1 to 8.
						ulkusCounter++;
						if ( sValue_.equals ("oberflächlich") )
							nUlkus |= 1;
						else if ( sValue_.equals ("tief") )
							nUlkus |= 2;
						else if ( sValue_.equals ("nein") )
							nUlkus |= 4;
						else if ( sValue_.equals ("nicht untersucht") )
							nUlkus |= 8;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("(Wund)Infektion") )
					{
						// Every infection element is counted; the three lower-case answers use
						// bits 1, 2 and 4.
						wInfektionCounter++;
						if ( sValue_.equals ("ja") )
							nWInfekt |= 1;
						else if ( sValue_.equals ("nein") )
							nWInfekt |= 2;
						else if ( sValue_.equals ("nicht untersucht") )
							nWInfekt |= 4;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)") )
					{
						// Every interval element is counted; the three accepted intervals use bits
						// 1, 2 and 4.
						nIntervallFußinspektionCounter++;
						if ( sValue_.equals ("Jährlich") )
							nIntervallFußinspektion |= 1;
						else if ( sValue_.equals ("alle 6 Monate") )
							nIntervallFußinspektion |= 2;
						else if ( sValue_.equals ("alle 3 Monate oder häufiger") )
							nIntervallFußinspektion |= 4;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Spätfolgen") )
					{
						// Late complications can be combined. Nephropathy plus retinopathy gives
						// 1|4 = 5.
						if ( sValue_.equals ("Diabetische Nephropathie") )
							nSpaetfolgen_ |= 1;
						else if ( sValue_.equals ("Diabetische Neuropathie") )
							nSpaetfolgen_ |= 2;
						else if ( sValue_.equals ("Diabetische Retinopathie") )
							nSpaetfolgen_ |= 4;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if( sParameter_.equals ("Injektionsstellen (bei Insulintherapie)"))
					{
							// Unlike the foot counters, this counter is only incremented for one
							// of the three accepted answers; it does not record which one.
							if ( sValue_.equals ("Unauffällig") 
								 || sValue_.equals ("Auffällig") 
								 || sValue_.equals ("Nicht untersucht") )
								nInjektionsstellen_++;
							else
								m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("eGFR") )
					{
						// In text form eGFR is only valid as "Nicht bestimmt". It increments the
						// same egfr_count that ErgebniswertHandler raises for a numeric eGFR, so
						// both forms add to one total.
						if ( sValue_.equals ("Nicht bestimmt") )
							egfr_count++;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// 4a.	Für eine ärztliche Bestätigung der Einschreibung werden die gesammelten Daten geprüft
				case cABSCHNITT_REL_EREIGNISSE:
					if ( sParameter_.equals ("Relevante Ereignisse") )
					{
						// Any of the five named events sets bit 2 and "none" sets bit 1, following
						// the same pattern as Begleiterkrankungen.
						if ( sValue_.equals ("Nierenersatztherapie")
								|| sValue_.equals ("Erblindung")
								|| sValue_.equals ("Amputation")
								|| sValue_.equals ("Schlaganfall")
								|| sValue_.equals ("Herzinfarkt") )
							nRelEreignisse_ |= 2;
						else if ( sValue_.equals ("Keine der genannten Ereignisse") )
							nRelEreignisse_ |= 1;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// 5a.	Für eine ärztliche Bestätigung der Einschreibung werden die gesammelten Daten geprüft
				case cABSCHNITT_MEDIKAMENTE:
					// Each drug uses the encoder that matches its allowed answers: plain yes/no,
					// yes/no/contraindication, or the anticoagulant and AT1 variants for two of
					// the drugs. The encoded result is ORed into the drug's own field.
					if ( sParameter_.equals ("Insulin oder Insulin-Analoga") )
						nInsulinAnaloga_ |=  codiereJaNein (sValue_, sParameter_);
					else if ( sParameter_.equals ("Glibenclamid") )
						nGlibenclamid_ |=  codiereJaNeinKontra (sValue_, sParameter_);
					else if ( sParameter_.equals ("Metformin") )
						nMetformin_ |=  codiereJaNeinKontra (sValue_, sParameter_);
					else if ( sParameter_.equals ("Sonstige antidiabetische Medikation") )
						nOADMedikation_ |=  codiereJaNein (sValue_, sParameter_);
					else if ( sParameter_.equals ("Thrombozytenaggregationshemmer") )
						nTAHemmer_ |=  codiereJaNeinKontraAntiko (sValue_, sParameter_);
					else if ( sParameter_.equals ("Betablocker") )
						nBetaBlocker_ |=  codiereJaNeinKontra (sValue_, sParameter_);
					else if ( sParameter_.equals ("ACE-Hemmer") )
						nACEHemmer_ |=  codiereJaNeinKontraAT1 (sValue_, sParameter_);
					else if ( sParameter_.equals ("HMG-CoA-Reduktase-Hemmer") )
						nHMGHemmer_ |=  codiereJaNeinKontra (sValue_, sParameter_);
					else if ( sParameter_.equals ("Thiaziddiuretika, einschließlich Chlorthalidon") )
						nTCMedikation_ |=  codiereJaNeinKontra (sValue_, sParameter_);
					else
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
				
				// 6a.	Für eine ärztliche Bestätigung der Einschreibung werden die gesammelten Daten geprüft
				case cABSCHNITT_SCHULUNG:
					if ( sParameter_.equals ("Schulung empfohlen (bei aktueller Dokumentation)") )
					{
						// Diabetes and hypertension training share bit 2, so this mask does not
						// tell the two recommendations apart.
						if ( sValue_.equals ("Keine") )
							nSchulungEmpfohlen_ |= 1;
						else if ( sValue_.equals ("Diabetes-Schulung") 
							 	  || sValue_.equals ("Hypertonie-Schulung") )
							nSchulungEmpfohlen_ |= 2;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Diabetes-Schulung") )
						nDiabetesSchulung_ |= codiereSchulung (sValue_, sParameter_);
					// 7i.	Die gesammelten Schulungsinformationen werden geprüft
					else if ( sParameter_.equals ("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen") )
					{
						// This uses the same encoding as the recommendation: "Keine" gives bit 1
						// and either kind of training gives bit 2.
						if ( sValue_.equals ("Keine") )
							nSchulungVorherWahrgenommen |= 1;
						else if ( sValue_.equals ("Diabetes-Schulung") 
							 	  || sValue_.equals ("Hypertonie-Schulung") )
							nSchulungVorherWahrgenommen |= 2;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Hypertonie-Schulung") )
						nHypertonieSchulung_ |= codiereSchulung (sValue_, sParameter_);
					else
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// 8a.	Für eine ärztliche Bestätigung der Einschreibung werden die gesammelten Daten geprüft
				case cABSCHNITT_BEHANDLUNG:
					if ( sParameter_.equals ("Vom Patienten gewünschte Informationsangebote der Krankenkasse") )
					{
						// Only accepted offers are counted, so nInfos_ gives how many valid wishes
						// there were, not which ones.
						if ( sValue_.equals ("Tabakverzicht")
								|| sValue_.equals ("Ernährungsberatung")
								|| sValue_.equals ("Körperliches Training") )
							nInfos_++;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Dokumentationsintervall") )
					{
						// Both accepted intervals increment the same counter; a value above 1
						// means the interval was given more than once.
						if ( sValue_.equals ("Quartalsweise")	    
							  || sValue_.equals ("Jedes zweite Quartal") )
							nIntervall_++;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("HbA1c-Zielwert") )
					{
						if ( sValue_.equals ("Zielwert erreicht")
								|| sValue_.equals ("Zielwert noch nicht erreicht") )
							nZielwertHbA_++;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation") )
					{
						// The three examination states take separate bits, so repeated or
						// conflicting entries are kept.
						if ( sValue_.equals ("Durchgeführt") )
							nNetzhautUntersuchung_ |= 1;
						else if ( sValue_.equals ("Nicht durchgeführt") )
							nNetzhautUntersuchung_ |= 2;
						else if ( sValue_.equals ("Veranlasst") )
							nNetzhautUntersuchung_ |= 4;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") )
					{
						// "Ja" and "Veranlasst" both count as treatment (bit 2), and "Nein" sets
						// bit 1.
						if ( sValue_.equals ("Nein") )
							nFusssyndrom_ |= 1;
						else if ( sValue_.equals ("Ja")
								|| sValue_.equals ("Veranlasst") )
							nFusssyndrom_ |= 2;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else if ( sParameter_.equals ("Diabetesbezogene stationäre Einweisung") )
					{
						// An unknown value here raises DM2-ZUL, as for the other parameters.
						if ( sValue_.equals ("Nein") )
							nEinweisungStat_ |= 1;
						else if ( sValue_.equals ("Ja")
								|| sValue_.equals ("Veranlasst") )
							nEinweisungStat_ |= 2;
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					}
					else
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// No text observation is accepted for a section that is not listed above.
				default:
					m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
			}
		}
		catch (Exception e)
		{
			// The class name and the label "Prüfung" go to catchException together with the
			// exception.
			catchException (e, "ErgebnistextHandler", "Prüfung");
		}
	}

	/**
	 * There is no per-run state to reset here beyond what the base class holds.
	 */
	@Override
	public void init() throws XPMException {
	}
}
