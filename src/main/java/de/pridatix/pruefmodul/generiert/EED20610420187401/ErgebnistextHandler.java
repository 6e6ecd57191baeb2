/*
 * Checks the coded text result of one observation once its element ends, turning it into bit flags
 * and counters kept in inherited BeobachtungHandler fields. The current section nAbschnitt_ and
 * the parameter name sParameter_ pick the branch, so both must be set when elementEnde runs. Each
 * accepted answer ORs its own bit into the parameter's field, so repeated entries add up instead
 * of overwriting each other; some parameters are only counted. Unknown parameters or values add a
 * DM2-ZUL message quoting value and parameter. Any exception is handed to catchException, which
 * ends the check of that element.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler extends BeobachtungHandler
{
	/**
	 * Passes the element name unchanged to BeobachtungHandler.
	 */
	protected ErgebnistextHandler(String sElement)
	throws XPMException
	{
		super(sElement);
	}
	
	/**
	 * Left empty because the V attribute is only read when the element ends.
	 */
	public void elementStart()
	throws XPMException
	{
	}
	
	public void elementEnde()
	throws XPMException
	{
		try
		{
			// The coded answer is kept in sValue_ so that every DM2-ZUL message below can quote
			// it.
			sValue_ = m_Element.getAttributeValue("V");
			
			// Set before the value is checked, so a rejected answer still counts as a result that
			// was present.
			bErgebnis_ = true;
			// The section decides which parameter names are allowed: eGFR, for example, is
			// accepted only under anamnesis, and the same name in another section falls through to
			// DM2-ZUL.
			switch (nAbschnitt_)
			{
				case cABSCHNITT_ADMIN_DATEN:
					if (sParameter_.equals("Einschreibung wegen"))
					{
						// Each enrolment reason has its own bit, so several entries combine; KHK
						// followed by COPD gives 1 | 0x10 = 0x11.
						if (sValue_.equals("KHK"))
							nEinschreibung_ |= 1;
						else if (sValue_.equals("Diabetes mellitus Typ 1"))
							nEinschreibung_ |= 2;
						else if (sValue_.equals("Diabetes mellitus Typ 2"))
							nEinschreibung_ |= 4;
						else if (sValue_.equals("Asthma bronchiale"))
						{
							nEinschreibung_ |= 8;
							// Patient zum Dokumentationsdatum juenger als 5 Jahre
							if (dateDoku_ != null)
							{
								// The documentation date moved back five years is compared with
								// the birth date; a patient born four years before documentation
								// has a later birth date and triggers DM2-ASTH. A null birth date
								// throws here and ends in catchException.
								Calendar cal = Calendar.getInstance();
								cal.setTime(dateDoku_);
								cal.add(Calendar.YEAR, -5);
								if (dateGeburt_.after(cal.getTime()))
									m_MeldungPool.addMeldung("DM2-ASTH");
							}
						}
						else if (sValue_.equals("COPD"))
						{
							nEinschreibung_ |= 0x10;
							// COPD enrolment adds DM2-COPD whenever bVollJaehrig_ is false.
							if (!bVollJaehrig_)
								m_MeldungPool.addMeldung("DM2-COPD");
						}
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
						nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
					
				case cABSCHNITT_ANAMNESE:
					// The code from codiereJaNein is ORed in like the bit fields, so the answers
					// of repeated Raucher entries accumulate.
					if (sParameter_.equals("Raucher"))
						nRaucher_ |= codiereJaNein(sValue_, sParameter_);
					else if (sParameter_.equals("Begleiterkrankungen"))
					{
						// Bit 1 stands for "none" and bit 2 for any listed disease; a result of 3
						// means an explicit "none" and a disease were both entered.
						if (sValue_.equals("Keine der genannten Erkrankungen"))
							nBegleitErkrankungen_ |= 1;
						else if (   sValue_.equals("Arterielle Hypertonie")
								 || sValue_.equals("Fettstoffwechselstörung")
								 || sValue_.equals("KHK")   
								 || sValue_.equals("AVK")   
								 || sValue_.equals("Chronische Herzinsuffizienz")   
								 || sValue_.equals("Asthma bronchiale")
								 || sValue_.equals("COPD"))
							nBegleitErkrankungen_ |= 2;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
					}
					else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
					{
						// Each of the three answers sets its own bit; unknown text only adds
						// DM2-ZUL and leaves nAusscheidung_ unchanged.
						if (sValue_.equals("Nicht untersucht"))
							nAusscheidung_ |= 1;
						else if (sValue_.equals("Ja"))
							nAusscheidung_ |= 2;
						else if (sValue_.equals("Nein"))
							nAusscheidung_ |= 4;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
					}
					else if (sParameter_.equals("Pulsstatus"))
					{
						// Incremented before the answer is checked, so invalid entries count too;
						// the counter holds the number of Pulsstatus entries while the bits show
						// which answers occurred.
						pulsstatusCounter++;
						if (sValue_.equals("Nicht untersucht"))
							nPulsstatus_ |= 1;
						else if (sValue_.equals("Unauffällig"))
							nPulsstatus_ |= 2;
						else if (sValue_.equals("Auffällig"))
							nPulsstatus_ |= 4;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
					}
					else if (sParameter_.equals("Sensibilitätsprüfung"))
					{
						// Like the Pulsstatus counter, this counts every entry, including rejected
						// ones.
						sensibilitaetspruefungCounter++;
						if (sValue_.equals("Nicht untersucht"))
							nSensibilitaet_ |= 1;
						else if (sValue_.equals("Unauffällig"))
							nSensibilitaet_ |= 2;
						else if (sValue_.equals("Auffällig"))
							nSensibilitaet_ |= 4;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
					}
					else if (sParameter_.equals("Weiteres Risiko für Ulcus"))
					{
						// Bits 1 to 8 record findings and 0x10 to 0x40 record ja, nein and nicht
						// untersucht; Fußdeformität plus Z. n. Ulcus gives 1 | 4 = 5.
						wrUlcusCounter++;
						if (sValue_.equals("Fußdeformität"))
							nWRUlcus |= 1;
						else if (sValue_.equals("Hyperkeratose mit Einblutung"))
							nWRUlcus |= 2;
						else if (sValue_.equals("Z. n. Ulcus"))
							nWRUlcus |= 4;
						else if (sValue_.equals("Z. n. Amputation"))
							nWRUlcus |= 8;
						else if (sValue_.equals("ja"))
							nWRUlcus |= 0x10;
						else if (sValue_.equals("nein"))
							nWRUlcus |= 0x20;
						else if (sValue_.equals("nicht untersucht"))
							nWRUlcus |= 0x40;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Ulkus"))
					{
						// Counts every Ulkus entry before validation; the four answers map to bits
						// 1, 2, 4 and 8.
						ulkusCounter++;
						if (sValue_.equals("oberflächlich"))
							nUlkus |= 1;
						else if (sValue_.equals("tief"))
							nUlkus |= 2;
						else if (sValue_.equals("nein"))
							nUlkus |= 4;
						else if (sValue_.equals("nicht untersucht"))
							nUlkus |= 8;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("(Wund)Infektion"))
					{
						// Counts every infection entry before validation; ja, nein and nicht
						// untersucht map to bits 1, 2 and 4.
						wInfektionCounter++;
						if (sValue_.equals("ja"))
							nWInfekt |= 1;
						else if (sValue_.equals("nein"))
							nWInfekt |= 2;
						else if (sValue_.equals("nicht untersucht"))
							nWInfekt |= 4;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)"))
					{
						// Counts every foot-inspection interval entry before validation; the three
						// intervals map to bits 1, 2 and 4.
						nIntervallFußinspektionCounter++;
						if (sValue_.equals("Jährlich"))
							nIntervallFußinspektion |= 1;
						else if (sValue_.equals("alle 6 Monate"))
							nIntervallFußinspektion |= 2;
						else if (sValue_.equals("alle 3 Monate oder häufiger"))
							nIntervallFußinspektion |= 4;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Spätfolgen"))
					{
						// Each late complication has its own bit, so nephropathy plus retinopathy
						// gives 5.
						if (sValue_.equals("Diabetische Nephropathie"))
							nSpaetfolgen_ |= 1;
						else if (sValue_.equals("Diabetische Neuropathie"))
							nSpaetfolgen_ |= 2;
						else if (sValue_.equals("Diabetische Retinopathie"))
							nSpaetfolgen_ |= 4;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Injektionsstellen (bei Insulintherapie)"))
					{
						// Only valid answers are counted, unlike the counters above, and the
						// answer itself is not kept.
						if (   sValue_.equals("Unauffällig")
							|| sValue_.equals("Auffällig")
							|| sValue_.equals("Nicht untersucht"))
							nInjektionsstellen_++;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("eGFR"))
					{	
						// As text, only "Nicht bestimmt" is allowed. A numeric eGFR in
						// ErgebniswertHandler increments the same egfr_count, so the counter
						// covers both forms.
						if (sValue_.equals("Nicht bestimmt"))
							egfr_count++;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
					
				case cABSCHNITT_REL_EREIGNISSE:
					if (sParameter_.equals("Relevante Ereignisse"))
					{
						// Any of the five events sets bit 2 and "none" sets bit 1; entering both
						// gives 3.
						if (   sValue_.equals("Nierenersatztherapie")
							|| sValue_.equals("Erblindung")	
							|| sValue_.equals("Amputation")	
							|| sValue_.equals("Schlaganfall")	
							|| sValue_.equals("Herzinfarkt"))
							nRelEreignisse_ |= 2;
						else if (sValue_.equals("Keine der genannten Ereignisse"))
							nRelEreignisse_ |= 1;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
					}
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
					
				case cABSCHNITT_MEDIKAMENTE: // Medikation
					// Each drug answer goes through one of the codiere helpers, and the returned
					// code is ORed into that drug's field, so repeated entries accumulate.
					if (sParameter_.equals("Insulin oder Insulin-Analoga"))
						nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
					else if (sParameter_.equals("Glibenclamid"))
						nGlibenclamid_ |= codiereJaNeinKontra(sValue_, sParameter_);
					else if (sParameter_.equals("Metformin"))
						nMetformin_ |= codiereJaNeinKontra(sValue_, sParameter_);
					else if (sParameter_.equals("Sonstige antidiabetische Medikation"))
						nOADMedikation_ |= codiereJaNein(sValue_, sParameter_);
					else if (sParameter_.equals("Thrombozytenaggregationshemmer"))
						nTAHemmer_ |= codiereJaNeinKontraAntiko(sValue_, sParameter_);
					else if (sParameter_.equals("Betablocker"))
						nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
					else if (sParameter_.equals("ACE-Hemmer"))
						nACEHemmer_ |= codiereJaNeinKontraAT1(sValue_, sParameter_);
					else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer"))
						nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
					else if (sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon"))
						nTCMedikation_ |= codiereJaNeinKontra(sValue_, sParameter_);
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
					
				case cABSCHNITT_SCHULUNG: // Schulung
					// "Keine" sets bit 1 and either training type sets bit 2, so an explicit
					// "Keine" together with a training gives 3.
					if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
					{
						if (sValue_.equals("Keine"))
							nSchulungEmpfohlen_ |= 1;
						else if (   sValue_.equals("Diabetes-Schulung")
								 || sValue_.equals("Hypertonie-Schulung"))
							nSchulungEmpfohlen_ |= 2;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Diabetes-Schulung"))
						nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
					else if (sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen"))
					{
						// Uses the same bit scheme as the recommended-training parameter above.
						if (sValue_.equals("Keine"))
							nSchulungVorherWahrgenommen |= 1;
						else if (   sValue_.equals("Diabetes-Schulung")
								 || sValue_.equals("Hypertonie-Schulung"))
							nSchulungVorherWahrgenommen |= 2;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Hypertonie-Schulung"))
						nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
					
				case cABSCHNITT_BEHANDLUNG:
					if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
					{
						// Only counts the valid offers chosen; which offers were chosen is not
						// recorded.
						if (   sValue_.equals("Tabakverzicht")
							|| sValue_.equals("Ernährungsberatung")
							|| sValue_.equals("Körperliches Training"))
							nInfos_++;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Dokumentationsintervall"))
					{
						// Counts valid interval entries; the chosen interval is not kept.
						if (   sValue_.equals("Quartalsweise")
							|| sValue_.equals("Jedes zweite Quartal"))
							nIntervall_++;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("HbA1c-Zielwert"))
					{
						// Counts valid target-value answers without keeping which one was given.
						if (   sValue_.equals("Zielwert erreicht")
							|| sValue_.equals("Zielwert noch nicht erreicht"))
							nZielwertHbA_++;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation"))
					{
						// Performed, not performed and arranged set bits 1, 2 and 4.
						if (sValue_.equals("Durchgeführt"))
							nNetzhautUntersuchung_ |= 1;
						else if (sValue_.equals("Nicht durchgeführt"))
							nNetzhautUntersuchung_ |= 2;
						else if (sValue_.equals("Veranlasst"))
							nNetzhautUntersuchung_ |= 4;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
					}
					else if (sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung"))
					{
						// "Ja" and "Veranlasst" share bit 2, so this field cannot tell them apart.
						if (sValue_.equals("Nein"))
							nFusssyndrom_ |= 1;
						else if (   sValue_.equals("Ja") 
								 || sValue_.equals("Veranlasst"))
							nFusssyndrom_ |= 2;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
					}
					else if (sParameter_.equals("Diabetesbezogene stationäre Einweisung"))
					{
						// Same coding as the foot-syndrome parameter: "Nein" sets bit 1, while
						// "Ja" and "Veranlasst" set bit 2.
						if (sValue_.equals("Nein"))
							nEinweisungStat_ |= 1;
						else if (   sValue_.equals("Ja") 
								 || sValue_.equals("Veranlasst"))
							nEinweisungStat_ |= 2;
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_); 
					}

					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// Text results are not allowed in any other section, so every one there is
				// reported as DM2-ZUL.
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
			}
		}
		catch (Exception e)
		{catchException(e, "ErgebnistextHandler", "Prüfung");}
	}
	
	/**
	 * Empty, because this handler keeps no state of its own to reset.
	 */
	public void init()
	throws XPMException
	{
	}
}
