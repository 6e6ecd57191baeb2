/*
 * Checks the V attribute of a text-result element when the element ends. The rules are chosen by
 * the section number in nAbschnitt_ and the parameter name in sParameter_. Each accepted value
 * either sets a bit in a per-parameter mask field or raises a counter in the state inherited from
 * BeobachtungHandler, so answers from repeated elements add up. Any value or parameter not listed
 * for its section is reported as DM1-ZUL with the value and the parameter. elementStart and init
 * do nothing, so all the work happens in elementEnde.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Handler für Text-Ergebnisse der Beobachtungen, geprüft je Abschnitt.
 */

public class ErgebnistextHandler
  extends BeobachtungHandler
{

/**
 * Creates a new ErgebnistextHandler object.
 *
 * @param name String
 * @throws XPMException
 */
  protected ErgebnistextHandler( String name )
                          throws XPMException
  {
    // Only passes the element name to BeobachtungHandler; this class sets up no state of its own.
    super(name);
  }


  /**
   * Behandlung des Elementes <t_Ergebnis_Text>
   * @throws XPMException
   */
  public void elementStart()
                     throws XPMException
  {

  } // elementStart

  public void elementEnde()
                     throws XPMException
  {
    try
    {
      // The value is compared against sParameter_, which this method reads but never sets.
      sValue_ = m_Element.getAttributeValue("V");

      // Set before any check, so it is true even when the value is then rejected.
      bErgebnis_ = true;

      // Each case accepts only the parameters listed for that section. An unknown parameter in a
      // known section falls to that section's last else and is reported as DM1-ZUL.
      switch ( nAbschnitt_ )
      {
      case cABSCHNITT_ADMIN_DATEN:   /* Abschnitt 1 */
      // Enrolment reasons are OR-ed into nEinschreibung_ one bit each, so several elements can
      // name several diseases. For example, KHK then COPD gives 0x01|0x10 = 0x11, and a repeated
      // value leaves the mask unchanged.
      if ( sParameter_.equals("Einschreibung wegen") )
      {
        if ( sValue_.equals("KHK") )
        {
          nEinschreibung_ |= 0x01;
        }
        else if ( sValue_.equals("Diabetes mellitus Typ 1") )
        {
          nEinschreibung_ |= 0x02;
        }
        else if ( sValue_.equals("Diabetes mellitus Typ 2") )
        {
          nEinschreibung_ |= 0x04;
        }
        else if ( sValue_.equals("Asthma bronchiale") )
        {
          nEinschreibung_ |= 0x08;
          // Without a documentation date the age check is skipped, but bit 0x08 is still set.
          if(dateDoku_ != null)
          {
            // Patient zum Dokumentationsdatum jünger als 5 Jahre?
            Calendar calCal = Calendar.getInstance();
            calCal.setTime(dateDoku_);
            // Steps back five years from the documentation date. A birth date after that point
            // means the patient was under five at documentation, which adds DM1-ASTH.
            calCal.add(Calendar.YEAR, -5);
            // after() is strict, so a birth date exactly five years before the documentation date
            // raises no message.
            if ( dateGeburt_.after(calCal.getTime()) )
            {
              m_MeldungPool.addMeldung("DM1-ASTH");
            }
          }
        }
        else if ( sValue_.equals("COPD")    ) 
        {
          nEinschreibung_ |= 0x10;
          // COPD is reported as DM1-COPD when bVollJaehrig_ is false; bit 0x10 is set either way.
          if( !bVollJaehrig_ )
          {
            m_MeldungPool.addMeldung("DM1-COPD");
          }
        }
        else
        {
          // An unlisted enrolment reason is reported and sets no bit, so nEinschreibung_ stays 0
          // if every value is unknown.
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if ( sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz") )
      {
        // The code returned by codiereJaNein is OR-ed in, so repeated elements accumulate in
        // nModulTeilnahme_.
        nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
      }
      else
      {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
      case cABSCHNITT_ANAMNESE:   /* Abschnitt 2 */
        if ( sParameter_.equals("Raucher") )
        {
          nRaucher_ |= codiereJaNein(sValue_, sParameter_);
        }
        else if ( sParameter_.equals("Begleiterkrankungen") )
        {
          // Bit 0x01 marks the explicit "none" answer and 0x02 any listed disease, so giving both
          // kinds of answer yields a mask of 0x03.
          if ( sValue_.equals("Keine der genannten Erkrankungen") )
          {
            nBegleitErkrankungen_ |= 0x01;
          }
          else if ( sValue_.equals("Arterielle Hypertonie") ||     
                    sValue_.equals("Fettstoffwechselst\u00f6rung") || 
                    sValue_.equals("KHK") ||     
                    sValue_.equals("AVK") ||    
                    sValue_.equals("Chronische Herzinsuffizienz") ||     
                    sValue_.equals("Asthma bronchiale") ||     
                    sValue_.equals("COPD")  )     
          {
            nBegleitErkrankungen_ |= 0x02;
          }
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") )
        {
          // Not examined, yes and no each get their own bit, so conflicting answers across
          // elements stay visible in the mask.
          if ( sValue_.equals("Nicht untersucht") )
          {
            nAusscheidung_ |= 0x01;
          }
          else if ( sValue_.equals("Ja") )
          {
            nAusscheidung_ |= 0x02;
          }
          else if ( sValue_.equals("Nein") )
          {
            nAusscheidung_ |= 0x04;
          }
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("Pulsstatus") )
        {
          // Same three-bit coding as Sensibilitätsprüfung below: not examined 0x01, normal 0x02,
          // abnormal 0x04.
          if ( sValue_.equals("Nicht untersucht") )
            nPulsstatus_ |= 0x01;
          else if ( sValue_.equals("Unauff\u00e4llig") )
            nPulsstatus_ |= 0x02;
          else if ( sValue_.equals("Auff\u00e4llig") )
            nPulsstatus_ |= 0x04;
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("Sensibilitätsprüfung") )
        {
          if ( sValue_.equals("Nicht untersucht") )
            nSensibilitaet_ |= 0x01;
          else if ( sValue_.equals("Unauff\u00e4llig") )
            nSensibilitaet_ |= 0x02;
          else if ( sValue_.equals("Auff\u00e4llig") )
            nSensibilitaet_ |= 0x04;
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("Weiteres Risiko für Ulcus") )
        {
          // Deformity, hyperkeratosis, prior ulcer and prior amputation take bits 0x01 to 0x08,
          // while lowercase ja, nein and nicht untersucht take 0x10, 0x20 and 0x40. The
          // comparisons are case-sensitive, so "Ja" here is reported as DM1-ZUL.
          if ( sValue_.equals("Fußdeformit\u00e4t") )
            nWeiteresRisikoUlcus_ |= 0x01;
          else if ( sValue_.equals("Hyperkeratose mit Einblutung") )
            nWeiteresRisikoUlcus_ |= 0x02;
          else if ( sValue_.equals("Z. n. Ulcus") )
            nWeiteresRisikoUlcus_ |= 0x04;
          else if ( sValue_.equals("Z. n. Amputation") )
            nWeiteresRisikoUlcus_ |= 0x08;
          else if ( sValue_.equals("ja") )
            nWeiteresRisikoUlcus_ |= 0x10;
          else if ( sValue_.equals("nein") )
            nWeiteresRisikoUlcus_ |= 0x20;
          else if ( sValue_.equals("nicht untersucht") )
            nWeiteresRisikoUlcus_ |= 0x40;
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("Ulkus") )
        {
          // Ulcer depth and the two negative answers share one mask, superficial 0x01 through not
          // examined 0x08.
          if ( sValue_.equals("oberfl\u00e4chlich") )
            nUlcus_ |= 0x01;
          else if ( sValue_.equals("tief") )
            nUlcus_ |= 0x02;
          else if ( sValue_.equals("nein") )
            nUlcus_ |= 0x04;
          else if ( sValue_.equals("nicht untersucht") )
            nUlcus_ |= 0x08;
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("(Wund)Infektion") )
        {
          if ( sValue_.equals("ja") )
            nWundinfektion_ |= 0x01;
          else if ( sValue_.equals("nein") )
            nWundinfektion_ |= 0x02;
          else if ( sValue_.equals("nicht untersucht") )
            nWundinfektion_ |= 0x04;
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)") )
        {
          if ( sValue_.equals("J\u00e4hrlich") )
            nIntervallKuenftigeFussinspektion_ |= 0x01;
          else if ( sValue_.equals("alle 6 Monate") )
            nIntervallKuenftigeFussinspektion_ |= 0x02;
          else if ( sValue_.equals("alle 3 Monate oder h\u00e4ufiger") )
            nIntervallKuenftigeFussinspektion_ |= 0x04;
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("Spätfolgen") )
        {
          if ( sValue_.equals("Diabetische Nephropathie") )
            nSpaetfolgen_ |= 0x01;
          else if ( sValue_.equals("Diabetische Neuropathie") )
            nSpaetfolgen_ |= 0x02;
          else if ( sValue_.equals("Diabetische Retinopathie") )
            nSpaetfolgen_ |= 0x04;
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("Injektionsstellen (bei Insulintherapie)") )
        {
          // These answers are counted, not coded. Each valid answer increments
          // nInjektionsstellen_, so two elements give 2 whichever answers they hold.
          if ( sValue_.equals("Unauff\u00e4llig") ||
               sValue_.equals("Auff\u00e4llig") ||
               sValue_.equals("Nicht untersucht") )
          {
            nInjektionsstellen_++;
          }
          else
          {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else if ( sParameter_.equals("eGFR") )
        {
          // Only "Nicht bestimmt" is accepted as text for eGFR, and it counts into egfr_count.
          // ErgebniswertHandler raises a field of the same name for a measured eGFR with the
          // expected unit.
          if ( sValue_.equals("Nicht bestimmt") )
          	egfr_count++;
          else {
              m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          }
        }
        else
        {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      break;
      case cABSCHNITT_REL_EREIGNISSE:   /* Abschnitt 3 */
        if ( sParameter_.equals("Relevante Ereignisse") )
        {
            // Any of the five listed events sets 0x02 and the "none" answer sets 0x01. The events
            // are not told apart in the mask.
            if ( sValue_.equals("Nierenersatztherapie") 
            		|| sValue_.equals("Erblindung")
            		|| sValue_.equals("Amputation")
            		|| sValue_.equals("Schlaganfall")
            		|| sValue_.equals("Herzinfarkt"))  
            {
              nRelEreignisse_ |= 0x02;
            } 
            else if ( sValue_.equals("Keine der genannten Ereignisse") )
            {
              nRelEreignisse_ |= 0x01;
            } 
            else
            {
              m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
        } else {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
        break; 
      case cABSCHNITT_MEDIKAMENTE:   /* Abschnitt 4 */
      if ( sParameter_.equals("Thrombozytenaggregationshemmer") )
      {
        // Thrombozytenaggregationshemmer uses codiereJaNeinKontraAntiko, ACE-Hemmer uses
        // codiereJaNeinKontraAT1, and the rest use codiereJaNeinKontra. Each result is OR-ed into
        // that drug's own field, so repeated answers accumulate.
        nTAHemmer_ |= codiereJaNeinKontraAntiko(sValue_, sParameter_);
      }
      else if ( sParameter_.equals("Betablocker") )
      {
        nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
      }
      else if ( sParameter_.equals("ACE-Hemmer") )
      {
        nACEHemmer_ |= codiereJaNeinKontraAT1(sValue_, sParameter_);
      }
      else if ( sParameter_.equals("HMG-CoA-Reduktase-Hemmer") )
      {
        nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
      }
      else if ( sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon") )
      {
        nTCMedikation_ |= codiereJaNeinKontra(sValue_, sParameter_);
      }
      else
      {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }

      break;
      case cABSCHNITT_SCHULUNG:   /* Abschnitt 5 */
      if ( sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") )
      {
        // "Keine" sets 0x01 and either named course sets 0x02, so the two courses are not
        // distinguished in this mask; the pre-enrolment question below uses the same coding.
        if ( sValue_.equals("Keine") )
          nSchulungEmpfohlen_ |= 0x01;
        else if ( sValue_.equals("Diabetes-Schulung") ||     
                  sValue_.equals("Hypertonie-Schulung") )     
          nSchulungEmpfohlen_ |= 0x02;
        else
        {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if ( sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen") )
      {
        if ( sValue_.equals("Keine") )
          nSchulungVorEinschreibung_ |= 0x01;
        else if ( sValue_.equals("Diabetes-Schulung") ||     
                  sValue_.equals("Hypertonie-Schulung") )     
          nSchulungVorEinschreibung_ |= 0x02;
        else
        {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if ( sParameter_.equals("Diabetes-Schulung") )
      {
        // The codiereSchulung result is OR-ed in, just as for Hypertonie-Schulung.
        nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
      }
      else if ( sParameter_.equals("Hypertonie-Schulung") )
      {
        nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
      }
      else
      {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
      case cABSCHNITT_BEHANDLUNG:   /* Abschnitt 6 */
      if ( sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") )
      {
        // Each accepted offer raises nInfos_, so three offers give 3, and a duplicate offer is
        // counted again.
        if ( sValue_.equals("Tabakverzicht") ||     
             sValue_.equals("Ernährungsberatung") ||    
             sValue_.equals("Körperliches Training")  )     
          nInfos_++;
        else
        {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if ( sParameter_.equals("Dokumentationsintervall") )
      {
        // Counts answers rather than coding them, so nIntervall_ shows how many interval answers
        // were given.
        if ( sValue_.equals("Quartalsweise") ||     
             sValue_.equals("Jedes zweite Quartal")  )     
          nIntervall_++;
        else
        {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }

      else if ( sParameter_.equals("HbA1c-Zielwert") )
      {
        // Both target answers are counted alike, so nZielwertHbA_ records only how many were
        // given.
        if ( sValue_.equals("Zielwert erreicht") ||     
             sValue_.equals("Zielwert noch nicht erreicht")  )     
          nZielwertHbA_++;
        else
        {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if ( sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation") )
      {
        // Done, not done and arranged get separate bits 0x01, 0x02 and 0x04.
        if ( sValue_.equals("Durchgeführt") )
        {
          nNetzhautUntersuchung_ |= 0x01;
        }
        else if ( sValue_.equals("Nicht durchgeführt") )
        {
          nNetzhautUntersuchung_ |= 0x02;
        }
        else if ( sValue_.equals("Veranlasst") )
        {
          nNetzhautUntersuchung_ |= 0x04;
        }
        else
        {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }

      else if ( sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") )
      {
        // "Ja" and "Veranlasst" share bit 0x02 and "Nein" is 0x01; stationäre Einweisung below is
        // coded the same way.
        if ( sValue_.equals("Nein") )
          nFusssyndrom_ |= 0x01;
        else if ( sValue_.equals("Ja") ||     
                  sValue_.equals("Veranlasst")  )     
          nFusssyndrom_ |= 0x02;
        else
        {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }

      else if ( sParameter_.equals("Diabetesbezogene stationäre Einweisung") )
      {
        if ( sValue_.equals("Nein") )
          nEinweisungStat_ |= 0x01;
        else if ( sValue_.equals("Ja") ||     
                  sValue_.equals("Veranlasst")  )     
          nEinweisungStat_ |= 0x02;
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
      // Any section without a case here, including an unknown section number, rejects every
      // parameter.
      default :
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      break;

      } //switch(nAbschnitt_)
    } catch( Exception e ) {
      // A null value or parameter would throw a NullPointerException at equals(). Such an
      // exception, like any other, is handed to catchException with the handler name and the
      // phase.
      catchException(e, "ErgebnistextHandler", "Prüfung" );
    }
  } // elementEnde()

  /**
   * Does nothing, so this handler never resets the mask and counter fields.
   */
  public void init()
            throws XPMException
  {

  }

} // ErgebnistextHandler
