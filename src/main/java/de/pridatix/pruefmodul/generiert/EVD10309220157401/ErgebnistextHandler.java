/*
 * Records each result value of an observation by section and parameter. At element end it reads V
 * and switches on nAbschnitt_, which Caption_cdHandler set. Accepted values are folded into shared
 * bit fields or counters. A value not on the allowed list, or a parameter unknown for the section,
 * raises DM1-ZUL with the value and the parameter. Repeated values for one parameter are combined
 * with OR, so a single field can show both a "none" answer and a named item.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler extends BeobachtungHandler
{
	protected ErgebnistextHandler(String sName) throws XPMException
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
		sValue_ = m_Element.getAttributeValue("V");
		// The flag is set before the switch, so even a rejected value counts as a result for
		// BeobachtungHandler's DM1-PAR check.
		bErgebnis_ = true;

		// A section number of 0, from an unknown caption, falls to the default, which rejects
		// every result.
		switch (nAbschnitt_)
		{
			case cABSCHNITT_ADMIN_DATEN:
			{ // Administrative Daten
				// Each enrolment reason sets its own bit. For example, KHK plus COPD gives
				// nEinschreibung_ 0x01 | 0x10 = 0x11.
				if (sParameter_.equals("Einschreibung wegen"))
				{
					if (sValue_.equals("KHK"))
					{
						nEinschreibung_ |= 0x01;
					}
					else if (sValue_.equals("Diabetes mellitus Typ 1"))
					{
						nEinschreibung_ |= 0x02;
					}
					else if (sValue_.equals("Diabetes mellitus Typ 2"))
					{
						nEinschreibung_ |= 0x04;
					}
					else if (sValue_.equals("Asthma bronchiale"))
					{
						nEinschreibung_ |= 0x08;
						// DM1-ASTH is raised when the patient is under 5 at the document date. For
						// example, a document date of 2021-03-01 gives a cutoff of 2016-03-01, and
						// a birth on 2017-01-01 falls after it. dateGeburt_ comes from
						// Birth_dttmHandler.
						if (dateDoku_ != null)
						{
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(dateDoku_);
							calendar.add(Calendar.YEAR, -5);
							if (dateGeburt_.after(calendar.getTime()))
							{
								m_MeldungPool.addMeldung("DM1-ASTH");
							}
						}
					}
					else if (sValue_.equals("COPD"))
					{
						nEinschreibung_ |= 0x10;
						// bVollJaehrig_ is false only when Birth_dttmHandler found the patient
						// under 18.
						if (!bVollJaehrig_)
						{
							m_MeldungPool.addMeldung("DM1-COPD");
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
				{
					// The code from codiereJaNein is ORed in, so repeated answers accumulate
					// rather than replace each other.
					nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
				}
				else
				{
					m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
				}

				break;
			}
			case cABSCHNITT_ANAMNESE:
			{ // Anamnese, Befunddaten
				if (sParameter_.equals("Raucher"))
				{
					nRaucher_ |= codiereJaNein(sValue_, sParameter_);
				}
				else if (sParameter_.equals("Begleiterkrankungen"))
				{
					// 0x01 means "none" and 0x02 means any named disease. All eight diseases share
					// 0x02, so which one was given is not kept. A value of 0x03 shows that "none"
					// and a disease were both stated.
					if (sValue_.equals("Keine der genannten Erkrankungen"))
					{
						nBegleitErkrankungen_ |= 0x01;
					}
					else if (sValue_.equals("Arterielle Hypertonie")
						  || sValue_.equals("Fettstoffwechselstörung")
						  || sValue_.equals("KHK")
						  || sValue_.equals("AVK")
						  || sValue_.equals("Schlaganfall")
						  || sValue_.equals("Chronische Herzinsuffizienz")
						  || sValue_.equals("Asthma bronchiale")
						  || sValue_.equals("COPD"))
					{
						nBegleitErkrankungen_ |= 0x02;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Serum-Kreatinin"))
				{
					// "Nicht bestimmt" is the only text value accepted here.
					if (sValue_.equals("Nicht bestimmt"))
					{
						bSerumKreatininNichtBestimmt_ = true;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
				{
					// Three-answer parameters here and below give each answer its own bit, 0x01,
					// 0x02 or 0x04. For example, "Ja" plus "Nein" gives 0x06.
					if (sValue_.equals("Nicht untersucht"))
					{
						nAusscheidung_ |= 0x01;
					}
					else if (sValue_.equals("Ja"))
					{
						nAusscheidung_ |= 0x02;
					}
					else if (sValue_.equals("Nein"))
					{
						nAusscheidung_ |= 0x04;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Pulsstatus"))
				{
					if (sValue_.equals("Nicht erhoben"))
					{
						nPulsstatus_ |= 0x01;
					}
					else if (sValue_.equals("Unauffällig"))
					{
						nPulsstatus_ |= 0x02;
					}
					else if (sValue_.equals("Auffällig"))
					{
						nPulsstatus_ |= 0x04;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Sensibilitätsprüfung"))
				{
					if (sValue_.equals("Nicht durchgeführt"))
					{
						nSensibilitaet_ |= 0x01;
					}
					else if (sValue_.equals("Unauffällig"))
					{
						nSensibilitaet_ |= 0x02;
					}
					else if (sValue_.equals("Auffällig"))
					{
						nSensibilitaet_ |= 0x04;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Fußstatus"))
				{
					if (sValue_.equals("Nicht erhoben"))
					{
						nFussStatus_ |= 0x01;
					}
					else if (sValue_.equals("Unauffällig"))
					{
						nFussStatus_ |= 0x02;
					}
					else if (sValue_.equals("Auffällig"))
					{
						nFussStatus_ |= 0x04;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Spätfolgen"))
				{
					// Each late complication has its own bit, so all three together give 0x07.
					if (sValue_.equals("Diabetische Nephropathie"))
					{
						nSpaetfolgen_ |= 0x01;
					}
					else if (sValue_.equals("Diabetische Neuropathie"))
					{
						nSpaetfolgen_ |= 0x02;
					}
					else if (sValue_.equals("Diabetische Retinopathie"))
					{
						nSpaetfolgen_ |= 0x04;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else
				{
					m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
				}

				break;
			}
			case cABSCHNITT_REL_EREIGNISSE:
			{ // Relevante Ereignisse
				if (sParameter_.equals("Relevante Ereignisse"))
				{
					// The four events share bit 0x02, and "none" is 0x01.
					if (sValue_.equals("Nierenersatztherapie")
					 || sValue_.equals("Erblindung")
					 || sValue_.equals("Amputation")
					 || sValue_.equals("Herzinfarkt"))
					{
						nRelEreignisse_ |= 0x02;
					}
					else if (sValue_.equals("Keine der genannten Ereignisse"))
					{
						nRelEreignisse_ |= 0x01;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else
				{
					m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
				}

				break;
			}
			case cABSCHNITT_MEDIKAMENTE:
			{ // Medikamente
				if (sParameter_.equals("Insulin oder Insulin-Analoga"))
				{
					nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
				}
				else if (sParameter_.equals("Thrombozytenaggregationshemmer"))
				{
					// These four drug classes use codiereJaNeinKontra, while insulin and other
					// antihypertensives use codiereJaNein.
					nTAHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
				}
				else if (sParameter_.equals("Betablocker"))
				{
					nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
				}
				else if (sParameter_.equals("ACE-Hemmer"))
				{
					nACEHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
				}
				else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer"))
				{
					nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
				}
				else if (sParameter_.equals("Sonstige antihypertensive Medikation"))
				{
					nAHMedikation_ |= codiereJaNein(sValue_, sParameter_);
				}
				else
				{
					m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
				}

				break;
			}
			case cABSCHNITT_SCHULUNG:
			{ // Schulung
				if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
				{
					// "Keine" is 0x01, and either recommended course is 0x02.
					if (sValue_.equals("Keine"))
					{
						nSchulungEmpfohlen_ |= 0x01;
					}
					else if (sValue_.equals("Diabetes-Schulung")
						  || sValue_.equals("Hypertonie-Schulung"))
					{
						nSchulungEmpfohlen_ |= 0x02;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Diabetes-Schulung"))
				{
					// Both course parameters use codiereSchulung and are kept in separate fields.
					nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
				}
				else if (sParameter_.equals("Hypertonie-Schulung"))
				{
					nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
				}
				else
				{
					m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
				}

				break;
			}
			case cABSCHNITT_BEHANDLUNG:
			{ // Planung
				if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote"))
				{
					// The planning parameters here count accepted values instead of setting bits.
					// For example, two information offers give nInfos_ 2.
					if (sValue_.equals("Tabakverzicht")
					 || sValue_.equals("Ernährungsberatung")
					 || sValue_.equals("Körperliches Training"))
					{
						nInfos_++;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Dokumentationsintervall"))
				{
					if (sValue_.equals("Quartalsweise")
					 || sValue_.equals("Jedes zweite Quartal"))
					{
						nIntervall_++;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Zielvereinbarung HbA1c"))
				{
					if (sValue_.equals("Halten")
					 || sValue_.equals("Senken")
					 || sValue_.equals("Anheben"))
					{
						nVereinbarungHbA_++;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung"))
				{
					// Each examination status has its own bit, for example "Durchgeführt" plus
					// "Veranlasst" gives 0x05.
					if (sValue_.equals("Durchgeführt"))
					{
						nNetzhautUntersuchung_ |= 0x01;
					}
					else if (sValue_.equals("Nicht durchgeführt"))
					{
						nNetzhautUntersuchung_ |= 0x02;
					}
					else if (sValue_.equals("Veranlasst"))
					{
						nNetzhautUntersuchung_ |= 0x04;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else if (sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst"))
				{
					// "Nein" is 0x01, and any referral target is 0x02.
					if (sValue_.equals("Nein"))
					{
						nUeberweisung_ |= 0x01;
					}
					else if (sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom")
						  || sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung")
						  || sValue_.equals("Sonstige"))
					{
						nUeberweisung_ |= 0x02;
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
					}
				}
				else
				{
					m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
				}

				break;
			}
			// This catches every section number not listed above.
			default:
			{
				m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
			}
		}
	}
	catch (Exception e)
	{
		catchException(e, "ErgebnistextHandler", "Prüfung");
	}
	}

	public void init() throws XPMException 
	{
	}
}
