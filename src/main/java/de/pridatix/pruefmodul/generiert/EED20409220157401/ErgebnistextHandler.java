/*
 * Validates each result text V against the answers allowed for the current section number
 * nAbschnitt_ and the current parameter sParameter_. Both are inherited state that must already be
 * set when this element ends. Accepted answers are folded into inherited fields: ORed bit flags,
 * codes from the codiere helpers, or counters in the treatment-planning section. A rejected answer
 * yields DM2-ZUL with the value and the parameter. Asthma and COPD enrolment also trigger age
 * checks on dateDoku_, dateGeburt_ and bVollJaehrig_. Exceptions are handed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Checks each result text against the allowed values for the current parameter and section.
 * Answers are recorded as bit flags or counters for later checks.
 */
public class ErgebnistextHandler extends BeobachtungHandler {

  /**
   * Only forwards the element name. Unlike Caption_cdHandler it does not set m_bStartEvent, and
   * elementStart is empty, so all checking happens in elementEnde.
   */
  protected ErgebnistextHandler(String sElement) throws XPMException {
    super(sElement);
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      // Comparison is by equals, so it is case- and space-sensitive: a value that differs only in
      // case or spacing gets DM2-ZUL.
      sValue_ = m_Element.getAttributeValue("V");
      // Set before any validation. An observation with a rejected value therefore still counts as
      // answered, and BeobachtungHandler reports only DM2-ZUL, not DM2-PAR.
      bErgebnis_ = true;
      // nAbschnitt_ comes from the last caption. Caption_cdHandler sets it to 0 for an unknown
      // caption, and 0 falls into the default branch.
      switch (nAbschnitt_) {
        case cABSCHNITT_ADMIN_DATEN:
          // Several enrolment reasons can be given. The flags are ORed together, so KHK plus type
          // 2 gives 1 | 4 = 5.
          if (sParameter_.equals( "Einschreibung wegen" )) {
            if (sValue_.equals( "KHK" )) {
              nEinschreibung_ |= 1;
            } else if (sValue_.equals( "Diabetes mellitus Typ 1" )) {
              nEinschreibung_ |= 2;
            } else if (sValue_.equals( "Diabetes mellitus Typ 2" )) {
              nEinschreibung_ |= 4;
            } else if (sValue_.equals( "Asthma bronchiale" )) {
              nEinschreibung_ |= 8;
              // Asthma enrolment is reported for patients younger than 5 on the document date. The
              // check only runs if dateDoku_ is set.
              if (null != dateDoku_) {
                final Calendar cal = Calendar.getInstance();
                cal.setTime( dateDoku_ );
                // Moves the document date back five years to get the cutoff. A birth strictly
                // after the cutoff means the patient had not yet turned 5. A birth exactly at the
                // cutoff instant passes.
                cal.add( Calendar.YEAR, -5 );
                if (dateGeburt_.after( cal.getTime() )) {
                  m_MeldungPool.addMeldung("DM2-ASTH");
                }
              }
            } else if (sValue_.equals( "COPD" )) {
              // 0x10 is 16, so giving all five reasons yields 1 | 2 | 4 | 8 | 16 = 31.
              nEinschreibung_ |= 0x10;
              // Depends on bVollJaehrig_ having been cleared earlier by Birth_dttmHandler.
              if (!bVollJaehrig_) {
                m_MeldungPool.addMeldung("DM2-COPD");
              }
            } else {
              // An enrolment reason outside the five known ones is rejected and adds no bit.
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Modul-Teilnahme Chronische Herzinsuffizienz" )) {
            // The helper's code is ORed in, so repeated answers accumulate its bits instead of
            // replacing them.
            nModulTeilnahme_ |= codiereJaNein( sValue_, sParameter_ );
          } else {
            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          break;
        case cABSCHNITT_ANAMNESE:
          if (sParameter_.equals( "Raucher" )) {
            nRaucher_ |= codiereJaNein( sValue_, sParameter_ );
          } else if (sParameter_.equals( "Begleiterkrankungen" )) {
            // Bit 1 means "none" and bit 2 means at least one listed disease. Giving both results
            // in 3.
            if (sValue_.equals( "Keine der genannten Erkrankungen" )) {
              nBegleitErkrankungen_ |= 1;
            } else if (sValue_.equals( "Arterielle Hypertonie" ) || sValue_.equals( "Fettstoffwechselstörung" ) ||
                        sValue_.equals( "KHK" ) || sValue_.equals( "AVK" ) ||
                        sValue_.equals( "Schlaganfall" ) || sValue_.equals( "Chronische Herzinsuffizienz" ) ||
                        sValue_.equals( "Asthma bronchiale" ) || sValue_.equals( "COPD" )) {
              // All eight listed diseases share bit 2, so which diseases were named is not kept.
              // KHK plus COPD still gives 2.
              nBegleitErkrankungen_ |= 2;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Serum-Kreatinin" )) {
            // Only "Nicht bestimmt" is accepted as text. Any other text for this parameter is
            // rejected.
            if (sValue_.equals( "Nicht bestimmt" )) {
              // Only a flag is kept. A repeated "Nicht bestimmt" leaves it true, and nothing here
              // clears it.
              bSerumKreatininNichtBestimmt_ = true;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Pathologische Urin-Albumin-Ausscheidung" )) {
            // Three-way answers use bits 1, 2 and 4. Repeated or conflicting answers leave more
            // than one bit set.
            if (sValue_.equals( "Nicht untersucht" )) {
              nAusscheidung_ |= 1;
            } else if (sValue_.equals( "Ja" )) {
              nAusscheidung_ |= 2;
            } else if (sValue_.equals( "Nein" )) {
              nAusscheidung_ |= 4;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Pulsstatus" )) {
            if (sValue_.equals( "Nicht erhoben" )) {
              // Same 1/2/4 scheme as the urine albumin answers. "Nicht erhoben" plus "Auffällig"
              // gives 5.
              nPulsstatus_ |= 1;
            } else if (sValue_.equals( "Unauffällig" )) {
              nPulsstatus_ |= 2;
            } else if (sValue_.equals( "Auffällig" )) {
              nPulsstatus_ |= 4;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Sensibilitätsprüfung" )) {
            if (sValue_.equals( "Nicht durchgeführt" )) {
              // "Nicht durchgeführt", "Unauffällig" and "Auffällig" map to 1, 2 and 4. A single
              // answer leaves exactly one bit set.
              nSensibilitaet_ |= 1;
            } else if (sValue_.equals( "Unauffällig" )) {
              nSensibilitaet_ |= 2;
            } else  if (sValue_.equals( "Auffällig" )) {
              nSensibilitaet_ |= 4;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Fußstatus" )) {
            if (sValue_.equals( "Nicht erhoben" )) {
              // Foot status uses the same 1/2/4 scheme. Conflicting answers such as "Unauffällig"
              // and "Auffällig" give 6.
              nFussStatus_ |= 1;
            } else if (sValue_.equals( "Unauffällig" )) {
              nFussStatus_ |= 2;
            } else if (sValue_.equals( "Auffällig" )) {
              nFussStatus_ |= 4;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Spätfolgen" )) {
            if (sValue_.equals( "Diabetische Nephropathie" )) {
              // Late complications are independent bits, so several can be combined: nephropathy
              // plus retinopathy gives 1 | 4 = 5.
              nSpaetfolgen_ |= 1;
            } else if (sValue_.equals( "Diabetische Neuropathie" )) {
              nSpaetfolgen_ |= 2;
            } else if (sValue_.equals( "Diabetische Retinopathie" )) {
              nSpaetfolgen_ |= 4;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else {
            // No text answer is accepted here for any other parameter of this section, such as
            // HbA1c, so it gets DM2-ZUL.
            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          break;
        case cABSCHNITT_REL_EREIGNISSE:
          if (sParameter_.equals( "Relevante Ereignisse" )) {
            // Any listed event sets bit 2, and "none" sets bit 1.
            if (sValue_.equals( "Nierenersatztherapie" ) || sValue_.equals( "Erblindung" ) ||
                sValue_.equals( "Amputation" ) || sValue_.equals( "Herzinfarkt" )) {
              nRelEreignisse_ |= 2;
            } else if (sValue_.equals( "Keine der genannten Ereignisse" )) {
              nRelEreignisse_ |= 1;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else {
            // Only "Relevante Ereignisse" takes text answers in this section. Any other parameter
            // gets DM2-ZUL.
            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          break;
        case cABSCHNITT_MEDIKAMENTE:
          // Medication answers are encoded by codiereJaNein or codiereJaNeinKontra and ORed, so
          // repeated answers accumulate.
          if (sParameter_.equals( "Insulin oder Insulin-Analoga" )) {
            nInsulinAnaloga_ |= codiereJaNein( sValue_, sParameter_ );
          } else if (sParameter_.equals( "Glibenclamid" )) {
            // Six drugs use codiereJaNeinKontra: Glibenclamid, Metformin,
            // Thrombozytenaggregationshemmer, Betablocker, ACE-Hemmer and
            // HMG-CoA-Reduktase-Hemmer. The other three parameters use codiereJaNein.
            nGlibenclamid_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          } else if (sParameter_.equals( "Metformin" )) {
            nMetformin_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          } else if (sParameter_.equals( "Sonstige orale antidiabetische Medikation" )) {
            nOADMedikation_ |= codiereJaNein( sValue_, sParameter_ );
          } else if (sParameter_.equals( "Thrombozytenaggregationshemmer" )) {
            nTAHemmer_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          } else if (sParameter_.equals( "Betablocker" )) {
            nBetaBlocker_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          } else if (sParameter_.equals( "ACE-Hemmer" )) {
            nACEHemmer_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          } else if (sParameter_.equals( "HMG-CoA-Reduktase-Hemmer" )) {
            nHMGHemmer_ |= codiereJaNeinKontra( sValue_, sParameter_ );
          } else if (sParameter_.equals( "Sonstige antihypertensive Medikation" )) {
            nAHMedikation_ |= codiereJaNein( sValue_, sParameter_ );
          } else {
            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          break;
        case cABSCHNITT_SCHULUNG:
          // Either training type sets the same bit 2. Which one was recommended is not kept.
          if (sParameter_.equals( "Schulung empfohlen (bei aktueller Dokumentation)" )) {
            if (sValue_.equals( "Keine" )) {
              // "Keine" together with a training type gives 1 | 2 = 3.
              nSchulungEmpfohlen_ |= 1;
            } else if (sValue_.equals( "Diabetes-Schulung" ) || sValue_.equals( "Hypertonie-Schulung" )) {
              nSchulungEmpfohlen_ |= 2;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Diabetes-Schulung" )) {
            // Each training type keeps its own field, filled from codiereSchulung and ORed, so
            // repeated answers accumulate.
            nDiabetesSchulung_ |= codiereSchulung( sValue_, sParameter_ );
          } else if (sParameter_.equals( "Hypertonie-Schulung" )) {
            nHypertonieSchulung_ |= codiereSchulung( sValue_, sParameter_ );
          } else {
            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          break;
        case cABSCHNITT_BEHANDLUNG:
          if (sParameter_.equals( "Vom Patienten gewünschte Informationsangebote" )) {
            // Section 6 counts valid answers instead of ORing flags, so each repeated answer
            // raises the count.
            if (sValue_.equals( "Tabakverzicht" ) || sValue_.equals( "Ernährungsberatung" ) ||
                sValue_.equals( "Körperliches Training" )) {
              nInfos_++;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Dokumentationsintervall" )) {
            if (sValue_.equals( "Quartalsweise" ) || sValue_.equals( "Jedes zweite Quartal" )) {
              // Each valid interval answer adds 1. Two answers give 2, so the count keeps repeats
              // that an ORed flag would hide.
              nIntervall_++;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Zielvereinbarung HbA1c" )) {
            if (sValue_.equals( "Halten" ) || sValue_.equals( "Senken" ) ||
                sValue_.equals( "Anheben" )) {
              // Counts the valid HbA1c target answers. "Senken" given twice gives 2.
              nVereinbarungHbA_++;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Ophthalmologische Netzhautuntersuchung" ) ) {
            if (sValue_.equals( "Durchgeführt" )) {
              // "Durchgeführt", "Nicht durchgeführt" and "Veranlasst" are 1, 2 and 4.
              // "Durchgeführt" plus "Veranlasst" gives 5.
              nNetzhautUntersuchung_ |= 1;
            } else if (sValue_.equals( "Nicht durchgeführt" )) {
              nNetzhautUntersuchung_ |= 2;
            } else if (sValue_.equals( "Veranlasst" )) {
              nNetzhautUntersuchung_ |= 4;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else if (sParameter_.equals( "Diabetesbezogene Über- bzw. Einweisung veranlasst" )) {
            if (sValue_.equals( "Nein" )) {
              nUeberweisung_ |= 1;
            } else if (sValue_.equals( "Zur qualifizierten Einrichtung für das diabet. Fußsyndrom" ) ||
                       sValue_.equals( "Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung" ) ||
                       sValue_.equals( "Sonstige" )) {
              // All three referral targets share bit 2 and "Nein" sets bit 1, so "Nein" plus
              // "Sonstige" gives 3.
              nUeberweisung_ |= 2;
            } else {
              m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
          } else {
            m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          }
          break;
        // Any section number other than 1 to 6 rejects every result text.
        default:
          m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
          break;
      }
    } catch (Exception e) {
      // A null V or sParameter_ can make an equals call throw. Like any other exception, it goes
      // to catchException with the stage "Prüfung".
      catchException(e, "ErgebnistextHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
  }

}
