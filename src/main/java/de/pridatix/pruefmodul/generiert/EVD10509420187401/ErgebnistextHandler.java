/*
 * Checks each coded text result of a documentation and records what it found in fields inherited
 * from BeobachtungHandler. elementEnde reads the element's V attribute and branches first on the
 * current section in nAbschnitt_ and then on the parameter name in sParameter_. Both fields must
 * already hold the current element's section and parameter when it runs. Accepted answers are ORed
 * as bit flags or counted in shared fields, so several elements for the same parameter add up.
 * Every value, parameter or section that is not handled adds a DM1-ZUL message with the value and
 * parameter. elementStart and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Results go into inherited fields rather than locals, so the flags and counters set by one call
 * stay visible to later calls and to other handlers that share the base class.
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
    /**
     * Konstruktor
     *
     */
    protected ErgebnistextHandler(String name) throws XPMException
    {
        // Passes the element name unchanged to the base handler.
        super(name);
    }

    /**
     * diese Methode wird automatisch fuer jedes Element des Typs ErgebnistextHandler
     * gerufen. Wird noch nicht benutzt.
     *
     */
    @Override
	public void elementStart() throws XPMException
    {
    }

    /**
     * Diese Methode wird automatisch fuer jedes Element des Typs ErgebnistextHandler
     * gerufen.
     *
     * Element ErgebnistextHandler liest die Attribute des Elementes
     * und prueft die Inhalte auf Gueltigkeit. Fehlermeldungen
     * werden mittels m_MeldungPool.addMeldung() in den Meldungspool geschrieben
     */
    @Override
	public void elementEnde() throws XPMException
    {
        try
        {
           // The selected text is kept in the shared sValue_ field, and every DM1-ZUL message
           // below reports it together with sParameter_.
           sValue_ = m_Element.getAttributeValue("V");

           // Set before any check, so it is true even when the value turns out to be rejected
           // further down.
           bErgebnis_ = true;
           // Each case is one section of the documentation, and an unknown section falls through
           // to default, where every text value is rejected.
           switch (nAbschnitt_)
           {
              case cABSCHNITT_ADMIN_DATEN:
                 // Each enrolment reason sets its own bit, so several elements combine and a
                 // repeated reason changes nothing; for example KHK then COPD gives 1 | 0x10 =
                 // 0x11.
                 if (sParameter_.equals("Einschreibung wegen"))
                 {
                   if (sValue_.equals("KHK"))
                     nEinschreibung_ = nEinschreibung_ | 1;
                   else if (sValue_.equals("Diabetes mellitus Typ 1"))
                     nEinschreibung_ = nEinschreibung_ | 2;
                   else if (sValue_.equals("Diabetes mellitus Typ 2"))
                     nEinschreibung_ = nEinschreibung_ | 4;
                   else if (sValue_.equals("Asthma bronchiale"))
                   {
                     nEinschreibung_ = nEinschreibung_ | 8;
                     // The age check runs only when a documentation date is known, and it also
                     // uses dateGeburt_.
                     if (dateDoku_ != null)
                     {
                        // Builds the limit by taking the documentation date and moving it back
                        // five calendar years, keeping the same day and time.
                        Calendar limitBirthday = Calendar.getInstance();
                        limitBirthday.setTime(dateDoku_);
                        limitBirthday.add(Calendar.YEAR, -5);
                        // The check is strict: DM1-ASTH is added only for a birth date later than
                        // the limit, that is, a patient not yet five at the documentation date. A
                        // birth date exactly on the limit passes.
                        if (dateGeburt_.after(limitBirthday.getTime())) {
                            m_MeldungPool.addMeldung("DM1-ASTH");
                        }
                     }
                   }
                   else if (sValue_.equals("COPD"))
                   {
                     nEinschreibung_ = nEinschreibung_ | 0x10;
                     // A COPD enrolment is reported with DM1-COPD unless bVollJaehrig_ is set, and
                     // the COPD bit is set in either case.
                     if (!bVollJaehrig_)
                       m_MeldungPool.addMeldung("DM1-COPD");
                   } else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 } else
                 if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
                 {
                   // The code returned by codiereJaNein is ORed in, so answers from repeated
                   // elements merge instead of replacing each other.
                   nModulTeilnahme_ = nModulTeilnahme_ | codiereJaNein (sValue_, sParameter_);
                 } else
                    m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 // Without this break, admin values would also be checked as anamnesis parameters.
                 break;
              // Anamnesis parameters mostly map each allowed answer to its own bit, so it stays
              // visible later which answers occurred together.
              case cABSCHNITT_ANAMNESE:
                 if (sParameter_.equals("Raucher"))
                   nRaucher_ = nRaucher_ | codiereJaNein (sValue_, sParameter_);
                 else if (sParameter_.equals("Begleiterkrankungen"))
                 {
                   // Bit 1 stands for no condition and bit 2 for any listed one, so if both
                   // answers appear the field holds 3 instead of the second answer overwriting the
                   // first.
                   if (sValue_.equals("Keine der genannten Erkrankungen"))
                     nBegleitErkrankungen_ = nBegleitErkrankungen_ | 1;
                   else if (sValue_.equals("Arterielle Hypertonie") ||
                            sValue_.equals("Fettstoffwechselstörung") ||
                            sValue_.equals("KHK") ||
                            sValue_.equals("AVK") ||
                            sValue_.equals("Chronische Herzinsuffizienz") ||
                            sValue_.equals("Asthma bronchiale") ||
                            sValue_.equals("COPD"))
                     nBegleitErkrankungen_ = nBegleitErkrankungen_ | 2;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
                 {
                   // Each of the three answers has its own bit, so contradictory entries show up
                   // as more than one bit, for example Ja plus Nein gives 6.
                   if (sValue_.equals("Nicht untersucht"))
                     nAusscheidung_ = nAusscheidung_ | 1;
                   else if (sValue_.equals("Ja"))
                     nAusscheidung_ = nAusscheidung_ | 2;
                   else if (sValue_.equals("Nein"))
                     nAusscheidung_ = nAusscheidung_ | 4;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Pulsstatus"))
                 {
                   if (sValue_.equals("Nicht untersucht"))
                     nPulsstatus_ = nPulsstatus_ | 1;
                   else if (sValue_.equals("Unauffällig"))
                     nPulsstatus_ = nPulsstatus_ | 2;
                   else if (sValue_.equals("Auffällig"))
                     nPulsstatus_ = nPulsstatus_ | 4;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Sensibilitätsprüfung"))
                 {
                   if (sValue_.equals("Nicht untersucht"))
                     nSensibilitaet_ = nSensibilitaet_ | 1;
                   else if (sValue_.equals("Unauffällig"))
                     nSensibilitaet_ = nSensibilitaet_ | 2;
                   else if (sValue_.equals("Auffällig"))
                     nSensibilitaet_ = nSensibilitaet_ | 4;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Weiteres Risiko für Ulcus"))
                 {
                   // Seven answers use the seven bits 1 to 0x40, so any combination of them can be
                   // told apart in the one int.
                   if (sValue_.equals("Fußdeformität"))
                     nWeiteresRisikoUlcus_ = nWeiteresRisikoUlcus_ | 1;
                   else if (sValue_.equals("Hyperkeratose mit Einblutung"))
                     nWeiteresRisikoUlcus_ = nWeiteresRisikoUlcus_ | 2;
                   else if (sValue_.equals("Z. n. Ulcus"))
                     nWeiteresRisikoUlcus_ = nWeiteresRisikoUlcus_ | 4;
                   else if (sValue_.equals("Z. n. Amputation"))
                     nWeiteresRisikoUlcus_ = nWeiteresRisikoUlcus_ | 8;
                   else if (sValue_.equals("ja"))
                     nWeiteresRisikoUlcus_ = nWeiteresRisikoUlcus_ | 0x10;
                   else if (sValue_.equals("nein"))
                     nWeiteresRisikoUlcus_ = nWeiteresRisikoUlcus_ | 0x20;
                   else if (sValue_.equals("nicht untersucht"))
                     nWeiteresRisikoUlcus_ = nWeiteresRisikoUlcus_ | 0x40;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Ulkus"))
                 {
                   // Answers are matched case-sensitively, so for example "Tief" is reported as
                   // not allowed.
                   if (sValue_.equals("oberflächlich"))
                     nUlcus_ = nUlcus_ | 1;
                   else if (sValue_.equals("tief"))
                     nUlcus_ = nUlcus_ | 2;
                   else if (sValue_.equals("nein"))
                     nUlcus_ = nUlcus_ | 4;
                   else if (sValue_.equals("nicht untersucht"))
                     nUlcus_ = nUlcus_ | 8;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("(Wund)Infektion"))
                 {
                   // Same three-bit scheme as above, but with lower-case answer texts.
                   if (sValue_.equals("ja"))
                     nWundinfektion_ = nWundinfektion_ | 1;
                   else if (sValue_.equals("nein"))
                     nWundinfektion_ = nWundinfektion_ | 2;
                   else if (sValue_.equals("nicht untersucht"))
                     nWundinfektion_ = nWundinfektion_ | 4;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)"))
                 {
                   // Each interval choice takes its own bit, so more than one chosen interval
                   // leaves more than one bit set.
                   if (sValue_.equals("Jährlich"))
                     nIntervallKuenftigeFussinspektion_ = nIntervallKuenftigeFussinspektion_ | 1;
                   else if (sValue_.equals("alle 6 Monate"))
                     nIntervallKuenftigeFussinspektion_ = nIntervallKuenftigeFussinspektion_ | 2;
                   else if (sValue_.equals("alle 3 Monate oder häufiger"))
                     nIntervallKuenftigeFussinspektion_ = nIntervallKuenftigeFussinspektion_ | 4;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Spätfolgen"))
                 {
                   // Late effects may be combined, for example nephropathy plus retinopathy gives
                   // 1 | 4 = 5.
                   if (sValue_.equals("Diabetische Nephropathie"))
                     nSpaetfolgen_ = nSpaetfolgen_ | 1;
                   else if (sValue_.equals("Diabetische Neuropathie"))
                     nSpaetfolgen_ = nSpaetfolgen_ | 2;
                   else if (sValue_.equals("Diabetische Retinopathie"))
                     nSpaetfolgen_ = nSpaetfolgen_ | 4;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Injektionsstellen (bei Insulintherapie)"))
                 {
                   // Here the valid answers are counted instead of flagged, so two valid entries
                   // give 2 whichever answers they are.
                   if (sValue_.equals("Unauffällig") ||
                       sValue_.equals("Auffällig") ||
                       sValue_.equals("Nicht untersucht"))
                     nInjektionsstellen_ += 1;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals ("eGFR"))
                 {
                    // The only text accepted for eGFR is "Nicht bestimmt". egfr_count is also
                    // incremented by ErgebniswertHandler for a numeric eGFR, so the counter covers
                    // both forms.
                    if (!sValue_.equals("Nicht bestimmt"))
                    {
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                   else
                    egfr_count++;
                 } else
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
              // Bit 2 stands for any listed event and bit 1 for none, so a mix of both shows up as
              // 3.
              case cABSCHNITT_REL_EREIGNISSE:
                 if (sParameter_.equals("Relevante Ereignisse"))
                 {
                   if (sValue_.equals("Nierenersatztherapie") ||
                       sValue_.equals("Erblindung") ||
                       sValue_.equals("Amputation") ||
                       sValue_.equals("Schlaganfall") ||
                       sValue_.equals("Herzinfarkt"))
                     nRelEreignisse_ = nRelEreignisse_ | 2;
                   else if (sValue_.equals("Keine der genannten Ereignisse"))
                     nRelEreignisse_ = nRelEreignisse_ | 1;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 } else
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
              case cABSCHNITT_MEDIKAMENTE:
                 // Each medication is coded by the helper named in its branch, and the result is
                 // ORed into that medication's field so repeated answers merge.
                 if (sParameter_.equals("Thrombozytenaggregationshemmer"))
                   nTAHemmer_ = nTAHemmer_ | codiereJaNeinKontraAntiko (sValue_, sParameter_);
                 else if (sParameter_.equals("Betablocker"))
                   nBetaBlocker_ = nBetaBlocker_ | codiereJaNeinKontra (sValue_, sParameter_);
                 else if (sParameter_.equals("ACE-Hemmer"))
                   nACEHemmer_ = nACEHemmer_ | codiereJaNeinKontraAT1 (sValue_, sParameter_);
                 else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer"))
                   nHMGHemmer_ = nHMGHemmer_ | codiereJaNeinKontra (sValue_, sParameter_);
                 else if (sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon"))
                   nTCMedikation_ = nTCMedikation_ | codiereJaNeinKontra (sValue_, sParameter_);
                 else
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
              case cABSCHNITT_SCHULUNG:
                 // The two schooling questions share one scheme: bit 1 for Keine and bit 2 for
                 // either schooling type.
                 if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
                 {
                   if (sValue_.equals("Keine"))
                     nSchulungEmpfohlen_ = nSchulungEmpfohlen_ | 1;
                   else if (sValue_.equals("Diabetes-Schulung") ||
                            sValue_.equals("Hypertonie-Schulung"))
                     nSchulungEmpfohlen_ = nSchulungEmpfohlen_ | 2;
                   else
                     m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else
                 if (sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen"))
                 {
                   if (sValue_.equals("Keine"))
                     nSchulungVorEinschreibung_ = nSchulungVorEinschreibung_ | 1;
                   else if (sValue_.equals("Diabetes-Schulung") ||
                            sValue_.equals("Hypertonie-Schulung"))
                     nSchulungVorEinschreibung_ = nSchulungVorEinschreibung_ | 2;
                   else
                     m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Diabetes-Schulung"))
                   nDiabetesSchulung_ = nDiabetesSchulung_ | codiereSchulung (sValue_, sParameter_);
                 else if (sParameter_.equals("Hypertonie-Schulung"))
                   nHypertonieSchulung_ = nHypertonieSchulung_ | codiereSchulung (sValue_, sParameter_);
                 else
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
              case cABSCHNITT_BEHANDLUNG:
                 // Each allowed information offer adds one, so the count grows with the number of
                 // offers chosen.
                 if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
                 {
                   if (sValue_.equals("Tabakverzicht") ||
                       sValue_.equals("Ernährungsberatung") ||
                       sValue_.equals("Körperliches Training"))
                     nInfos_ = nInfos_ + 1;
                   else
                     m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else
                 if (sParameter_.equals("Dokumentationsintervall"))
                 {
                   // Counted rather than flagged, so a second interval entry is visible as a count
                   // of 2.
                   if (sValue_.equals("Quartalsweise") ||
                       sValue_.equals("Jedes zweite Quartal"))
                     nIntervall_++;
                   else
                     m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("HbA1c-Zielwert"))
                 {
                   // Either target-value answer increases the counter by one.
                   if (sValue_.equals("Zielwert erreicht") ||
                       sValue_.equals("Zielwert noch nicht erreicht"))
                     nZielwertHbA_ = nZielwertHbA_ + 1;
                   else
                     m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation"))
                 {
                   // Done, not done and arranged each set their own bit.
                   if (sValue_.equals("Durchgeführt"))
                     nNetzhautUntersuchung_ = nNetzhautUntersuchung_ | 1;
                   else if (sValue_.equals("Nicht durchgeführt"))
                     nNetzhautUntersuchung_ = nNetzhautUntersuchung_ | 2;
                   else if (sValue_.equals("Veranlasst"))
                     nNetzhautUntersuchung_ = nNetzhautUntersuchung_ | 4;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung"))
                 {
                   // Ja and Veranlasst share bit 2, so the field tells only whether treatment was
                   // given or arranged at all.
                   if (sValue_.equals("Nein"))
                     nFusssyndrom_ = nFusssyndrom_ | 1;
                   else if (sValue_.equals("Ja") || sValue_.equals("Veranlasst"))
                     nFusssyndrom_ = nFusssyndrom_ | 2;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else if (sParameter_.equals("Diabetesbezogene stationäre Einweisung"))
                 {
                   // Same scheme as the treatment question above: Nein sets bit 1, and Ja or
                   // Veranlasst set bit 2.
                   if (sValue_.equals("Nein"))
                     nEinweisungStat_ = nEinweisungStat_ | 1;
                   else if (sValue_.equals("Ja") || sValue_.equals("Veranlasst"))
                     nEinweisungStat_ = nEinweisungStat_ | 2;
                   else
                      m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 } else
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
              // A section with no text parameters rejects every value given here.
              default:
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
           }
       }
       catch (Exception e)
       {
              // Any exception raised during the checks is passed to catchException with the
              // handler name and check label, so it does not leave this method as is.
              catchException(e,"ErgebnistextHandler", "Prüfung");
       }
    }
    /**
     * Part of the handler contract, but this handler has nothing to set up.
     */
    @Override
	public void init() throws XPMException
    {
      // not used
    }
}
