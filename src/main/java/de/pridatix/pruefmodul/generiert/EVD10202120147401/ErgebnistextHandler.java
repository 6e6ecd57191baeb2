/*
 * Evaluates one result text from attribute V against the parameter name in sParameter_ and the
 * section in nAbschnitt_. Each accepted answer is recorded as a bit or a count in an inherited
 * field, and DM1-ZUL is reported for any value, parameter or section it does not accept. Within a
 * section the parameter name picks the field and the value picks the bit. Bits are combined with
 * OR, so repeated answers accumulate: "KHK" then "COPD" for "Einschreibung wegen" give 1 | 16 =
 * 17. It also sets the shared bErgebnis_ flag that BeobachtungHandler checks when the enclosing
 * observation ends.
 */
package de.pridatix.pruefmodul.generiert.EVD10202120147401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler extends BeobachtungHandler
{
  protected ErgebnistextHandler(String name) throws XPMException {
    super(name);
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try {
    sValue_ = m_Element.getAttributeValue("V");
    // Set before any validation, so even a value reported as not allowed counts as a result and
    // prevents DM1-PAR for this observation.
    bErgebnis_ = true;

    switch (nAbschnitt_) {
    case 1: //Administrative Daten
      if (sParameter_.equals("Einschreibung wegen")) {
        // Each diagnosis has its own bit (1, 2, 4, 8, 16), so nEinschreibung_ keeps every
        // diagnosis named in the document.
        if (sValue_.equals("KHK")) {
          nEinschreibung_ |= 1;
        }
        else if (sValue_.equals("Diabetes mellitus Typ 1")) {
          nEinschreibung_ |= 2;
        }
        else if (sValue_.equals("Diabetes mellitus Typ 2")) {
          nEinschreibung_ |= 4;
        }
        else if (sValue_.equals("Asthma bronchiale")) { 
          nEinschreibung_ |= 8;
          // The cutoff is the documentation date minus 5 years. With a documentation date of
          // 2020-06-15 the cutoff is 2015-06-15, so a birth on 2016-03-01 is after it and is
          // reported as DM1-ASTH. The check is skipped when no documentation date was parsed.
          if (dateDoku_ != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateDoku_);
            cal.add(Calendar.YEAR, -5);
            if (dateGeburt_.after(cal.getTime())) {
              m_MeldungPool.addMeldung("DM1-ASTH");
            }
          }
        }
        else if (sValue_.equals("COPD")) {
          nEinschreibung_ |= 16;
          // Reported whenever bVollJaehrig_ is false; Birth_dttmHandler sets that flag false for a
          // birth date within 18 years of the documentation date.
          if (!bVollJaehrig_) {
            m_MeldungPool.addMeldung("DM1-COPD");
          }
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
        // The result of codiereJaNein is ORed in, so the field collects every coded answer given
        // for this parameter.
        nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
      }
      else {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
      
    case 2: //Anamnese- und Befunddaten
      if (sParameter_.equals("Raucher")) {
        nRaucher_ |= codiereJaNein(sValue_, sParameter_);
      }
      else if (sParameter_.equals("Begleiterkrankungen")) {
        // "Keine der genannten Erkrankungen" sets bit 1 and any listed disease sets bit 2, so a
        // value of 3 means both kinds of answer appeared.
        if (sValue_.equals("Keine der genannten Erkrankungen")) {
          nBegleitErkrankungen_ |= 1;
        }
        else if (sValue_.equals("Arterielle Hypertonie") || sValue_.equals("Fettstoffwechselstörung")
                 || sValue_.equals("KHK") || sValue_.equals("AVK") || sValue_.equals("Schlaganfall") 
                 || sValue_.equals("Chronische Herzinsuffizienz") || sValue_.equals("Asthma bronchiale") 
                 || sValue_.equals("COPD")) {
          nBegleitErkrankungen_ |= 2;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Serum-Kreatinin")) {
        // Only "Nicht bestimmt" is accepted here as a result text; any other text is reported.
        if (sValue_.equals("Nicht bestimmt")) {
          bSerumKreatininNichtBestimmt_ = true;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung")) {
        // The three answers map to bits 1, 2 and 4. Pulsstatus, Sensibilitätsprüfung and Fußstatus
        // below use the same scheme, so two different answers leave two bits set.
        if (sValue_.equals("Nicht untersucht")) {
          nAusscheidung_ |= 1;
        }
        else if (sValue_.equals("Ja")) {
          nAusscheidung_ |= 2;
        }
        else if (sValue_.equals("Nein")) {
          nAusscheidung_ |= 4;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Pulsstatus")) {
        if (sValue_.equals("Nicht erhoben")) {
          nPulsstatus_ |= 1;
        }
        else if (sValue_.equals("Unauffällig")) {
          nPulsstatus_ |= 2;
        }
        else if (sValue_.equals("Auffällig")) {
          nPulsstatus_ |= 4;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Sensibilitätsprüfung")) {
        if (sValue_.equals("Nicht durchgeführt")) {
          nSensibilitaet_ |= 1;
        }
        else if (sValue_.equals("Unauffällig")) {
          nSensibilitaet_ |= 2;
        }
        else if (sValue_.equals("Auffällig")) {
          nSensibilitaet_ |= 4;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }

      else if (sParameter_.equals("Fußstatus")) {
        if (sValue_.equals("Nicht erhoben")) {
          nFussStatus_ |= 1;
        }
        else if (sValue_.equals("Unauffällig")) {
          nFussStatus_ |= 2;
        }
        else if (sValue_.equals("Auffällig")) {
          nFussStatus_ |= 4;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Spätfolgen")) {
        // Each of the three values keeps its own bit, so several can be recorded together.
        if (sValue_.equals("Diabetische Nephropathie")) {
          nSpaetfolgen_ |= 1;
        }
        else if (sValue_.equals("Diabetische Neuropathie")) {
          nSpaetfolgen_ |= 2;
        }
        else if (sValue_.equals("Diabetische Retinopathie")) {
          nSpaetfolgen_ |= 4;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else {
        // A parameter name not known in this section is reported together with the value.
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
    case 3: //Abschnitt Relevante Ereignisse
      if (sParameter_.equals("Relevante Ereignisse")) {
        // Any of the four listed events sets bit 2, and "Keine der genannten Ereignisse" sets bit
        // 1.
        if (sValue_.equals("Nierenersatztherapie") || sValue_.equals("Erblindung") 
            || sValue_.equals("Amputation") || sValue_.equals("Herzinfarkt")) {
          nRelEreignisse_ |= 2;
        }
        else if (sValue_.equals("Keine der genannten Ereignisse")) {
          nRelEreignisse_ |= 1;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
    case 4: //Abschnitt Medikamente
      if (sParameter_.equals("Insulin oder Insulin-Analoga")) {
        // Insulin and the other antihypertensive medication use codiereJaNein, while the four drug
        // classes in between use codiereJaNeinKontra.
        nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
      }
      else if (sParameter_.equals("Thrombozytenaggregationshemmer")) {
        nTAHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
      }
      else if (sParameter_.equals("Betablocker")) {
        nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
      }
      else if (sParameter_.equals("ACE-Hemmer")) {
        nACEHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
      }
      else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer")) {
        nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
      }
      else if (sParameter_.equals("Sonstige antihypertensive Medikation")) {
        nAHMedikation_ |= codiereJaNein(sValue_, sParameter_);
      }
      else {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
    case 5: //Abschnitt Schulung
      // "Keine" sets bit 1, and either named training sets bit 2.
      if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)")) {
        if (sValue_.equals("Keine")) {
          nSchulungEmpfohlen_ |= 1;
        } 
        else if (sValue_.equals("Diabetes-Schulung") || sValue_.equals("Hypertonie-Schulung")) {
          nSchulungEmpfohlen_ |= 2;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Diabetes-Schulung")) {
        // The diabetes and hypertension training parameters are both coded through
        // codiereSchulung.
        nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
      }
      else if (sParameter_.equals("Hypertonie-Schulung")) {
        nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
      }
      else {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
    case 6: //Abschnitt Behandlungsplanung
      // Section 6 counts accepted answers instead of setting bits. Each accepted value adds 1, so
      // two accepted information offers give nInfos_ = 2.
      if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote")) {
        if (sValue_.equals("Tabakverzicht") || sValue_.equals("Ernährungsberatung")
            || sValue_.equals("Körperliches Training")) {
          nInfos_++;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Dokumentationsintervall")) {
        if (sValue_.equals("Quartalsweise") || sValue_.equals("Jedes zweite Quartal")) {
          nIntervall_++;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Zielvereinbarung HbA1c")) {
        if (sValue_.equals("Halten") || sValue_.equals("Senken") 
            || sValue_.equals("Anheben")) {
          nVereinbarungHbA_++;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung")) {
        // "Durchgeführt", "Nicht durchgeführt" and "Veranlasst" map to bits 1, 2 and 4.
        if (sValue_.equals("Durchgeführt")) {
          nNetzhautUntersuchung_ |= 1;
        } 
        else if (sValue_.equals("Nicht durchgeführt")) {
          nNetzhautUntersuchung_ |= 2;
        }
        else if (sValue_.equals("Veranlasst")) {
          nNetzhautUntersuchung_ |= 4;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else if (sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst")) {
        // "Nein" sets bit 1, and any of the three other accepted values sets bit 2.
        if (sValue_.equals("Nein")) {
          nUeberweisung_ |= 1;
        }
        else if (sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom")
                 || sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung")
                 || sValue_.equals("Sonstige")) {
          nUeberweisung_ |= 2;
        }
        else {
          m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
      else {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
    // Reached when nAbschnitt_ is 0 after an unknown caption, or holds any other number outside 1
    // to 6. The value is reported and nothing is recorded.
    default:
      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      return;
    }
    }
    catch (Exception e) {
      // Any exception raised during evaluation, including from the coding helpers, is passed to
      // catchException with the class name and the stage.
      catchException(e, "ErgebnistextHandler", "Prüfung");
    }
  }

  /**
  * von dieser Implementierung nicht verwendet. 
  */
  public void init() throws XPMException 
  {
  }
}
