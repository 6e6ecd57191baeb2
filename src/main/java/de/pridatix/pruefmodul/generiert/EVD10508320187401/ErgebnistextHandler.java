/*
 * Checks the text value of each closed result-text observation against the values allowed for its
 * section and parameter, and records which allowed values were seen. When an element ends, its V
 * attribute is read and the observation is marked as a result. The value is then dispatched on the
 * inherited section code nAbschnitt_ and parameter name sParameter_. An accepted value either ORs
 * a bit into an inherited per-parameter mask or increments an inherited counter; any unknown
 * section, parameter or value is reported as DM1-ZUL with value and parameter. Bits are only ever
 * added and counters only ever raised here, so repeated elements accumulate. Two enrollment
 * reasons also raise age checks.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;
import java.util.Date;

/**
 * All work is done in elementEnde; elementStart and init are empty. The section code and parameter
 * name must already be stored in the inherited fields when the element closes, because elementEnde
 * only reads them.
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
    /**
     * Pflicht. Konstruktor.
     * 
     * @exception XPMException
     *                   bei Fehlern
     */
    protected ErgebnistextHandler (String sXPath) throws XPMException
    {
        // Passes the XPath unchanged to BeobachtungHandler; this class sets up no state of its
        // own.
        super (sXPath);
    }


    /**
     * Start eines Ergebnistext Elements. (Optional wenn dann nur fuer die inneren Pruefungen)
     */
    @Override public void elementStart() throws XPMException
    {
    }

    /**
     * Ende eines Ergebnistext Elements. (Optional wenn dann nur fuer die inneren Pruefungen)
     */
    @Override public void elementEnde() throws XPMException
    {

        // Every lookup and comparison sits inside this try block. A runtime error, such as a null
        // attribute or a null parameter, ends handling of this element and goes to catchException
        // instead of propagating.
        try
        {
            // Each equals call below is made on sValue_ or sParameter_. If either is null, a
            // NullPointerException is thrown, which lands in the catch block.
            sValue_ = m_Element.getAttributeValue ("V");
            // wenn wir hier ankommen, muss es sich um Ergebnisse handeln,
            // denn sonst steuert dieser Handler das Abarbeiten von Regeln
            bErgebnis_ = true;

            // The case labels are section codes from the base class. Only the sections listed here
            // accept text results; every other section falls through to default.
            switch (nAbschnitt_)
            {
            // In the administrative section only two parameters are known: the enrollment reason
            // and heart-failure module participation.
            case cABSCHNITT_ADMIN_DATEN:
                if (sParameter_.equals ("Einschreibung wegen"))
                {
                    // Each enrollment reason sets its own bit: KHK 1, type 1 diabetes 2, type 2
                    // diabetes 4, asthma 8, COPD 0x10. For example, KHK followed by COPD leaves
                    // the mask at 0x11, which is 17.
                    if (sValue_.equals ("KHK"))
                        nEinschreibung_ |= 1;
                    else if (sValue_.equals ("Diabetes mellitus Typ 1"))
                        nEinschreibung_ |= 2;
                    else if (sValue_.equals ("Diabetes mellitus Typ 2"))
                        nEinschreibung_ |= 4;
                    else if (sValue_.equals ("Asthma bronchiale"))
                    {
                        // The asthma bit is set before the age check. The bit is therefore
                        // recorded even when the age check raises DM1-ASTH.
                        nEinschreibung_ |= 8;
                        // Prüfung 'DM1-ASTH': Patient zum Dokudatum jünger
                        // als 5 Jahre?

                        if (dateDoku_ != null) // und ob wir in dieser Doku
                                               // uberhaupt ein Datum haben
                        {
                            // Calendar.getInstance works in the default time zone. Subtracting
                            // five years from a leap day clamps the result to the last valid day
                            // of February.
                            Calendar cal = Calendar.getInstance();
                            // Dokudatum setzen und dann 5 Jahre zurück
                            cal.setTime(dateDoku_);
                            cal.add (Calendar.YEAR, -5);

                            // Das Dokudatum minus 5 Jahre dann mit
                            // geburtsdatum prüfen

                            Date date2 = cal.getTime ();

                            // The comparison is strict: a birth date exactly five years before the
                            // documentation date counts as five years old and raises no message.
                            // If dateGeburt_ is null while dateDoku_ is set, this line throws into
                            // the catch block.
                            if (dateGeburt_.after (date2))
                            {
                                // Only the message key is passed, with no value or parameter. The
                                // asthma enrollment stays recorded in nEinschreibung_.
                                m_MeldungPool.addMeldung("DM1-ASTH");
                            }
                        }
                    }
                    else if (sValue_.equals ("COPD"))
                    {
                        nEinschreibung_ |= 0x10;
                        // Prüfung 'DM1-COPD': Indexpatient < 18 Jahre?

                        if (!bVollJaehrig_)
                        {
                            // bVollJaehrig_ is an inherited flag and must be set before this
                            // element ends. If it is still false, DM1-COPD is raised even when the
                            // patient is of age.
                            m_MeldungPool.addMeldung("DM1-COPD");
                        }
                    }
                    else
                    {
                        // An unknown enrollment reason sets no bit, so nEinschreibung_ is
                        // unchanged.
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals ("Modul-Teilnahme Chronische Herzinsuffizienz"))
                {
                    // The code returned by codiereJaNein is ORed into the mask. A yes and a no
                    // given in separate elements therefore both remain visible.
                    nModulTeilnahme_ |= codiereJaNein (sValue_, sParameter_);
                }
                else
                {
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                break;
            // The anamnesis section holds the largest set of text parameters. Each one has its own
            // mask or counter, and every value not listed is reported as DM1-ZUL.
            case cABSCHNITT_ANAMNESE:
                // wir bearbeiten nur Texte aus diesem Abschnitt
                if (sParameter_.equals ("Raucher"))
                {
                    // Uses the same ja/nein helper as module participation, with its result ORed
                    // into nRaucher_.
                    nRaucher_ |= codiereJaNein (sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Begleiterkrankungen"))
                {
                    // "Keine der genannten Erkrankungen" sets bit 1, and any of the seven named
                    // diseases sets bit 2. A mask of 3 shows that both "none" and at least one
                    // disease were sent; which disease it was is not kept.
                    if (sValue_.equals ("Keine der genannten Erkrankungen"))
                        nBegleitErkrankungen_ |= 1;
                    else if (// Arterielle Hypertonie,
                             // Fettstoffwechselstörung, KHK, AVK, Chronische
                             // Herzinsuffizienz, Asthma bronchiale und COPD
                             sValue_.equals ("Arterielle Hypertonie")
                             || sValue_.equals ("Fettstoffwechselstörung")
                             || sValue_.equals ("KHK")
                             || sValue_.equals ("AVK")
                             || sValue_.equals ("Chronische Herzinsuffizienz")
                             || sValue_.equals ("Asthma bronchiale")
                             || sValue_.equals ("COPD")
                    )
                    {
                        // All seven diseases share bit 2. Sending two different diseases still
                        // leaves the value at 2.
                        nBegleitErkrankungen_ |= 2;
                    }
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Pathologische Urin-Albumin-Ausscheidung"))
                {
                    // The urine-albumin, pulse-status and sensitivity parameters follow one
                    // pattern. Not examined is 1, the two findings are 2 and 4, and anything else
                    // is DM1-ZUL.
                    if (sValue_.equals ("Nicht untersucht"))
                        nAusscheidung_ |= 1;
                    else if (sValue_.equals ("Ja"))
                        nAusscheidung_ |= 2;
                    else if (sValue_.equals ("Nein"))
                        nAusscheidung_ |= 4;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Pulsstatus"))
                {
                    // The spellings must match exactly, including case and umlauts. "unauffällig"
                    // in lower case would be rejected.
                    if (sValue_.equals ("Nicht untersucht"))
                        nPulsstatus_|= 1;
                    else if (sValue_.equals ("Unauffällig"))
                        nPulsstatus_ |= 2;
                    else if (sValue_.equals ("Auffällig"))
                        nPulsstatus_ |= 4;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Sensibilitätsprüfung"))
                {
                    if (sValue_.equals ("Nicht untersucht"))
                        nSensibilitaet_|= 1;
                    else if (sValue_.equals ("Unauffällig"))
                        nSensibilitaet_ |= 2;
                    else if (sValue_.equals ("Auffällig"))
                        nSensibilitaet_ |= 4;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Weiteres Risiko für Ulcus"))
                {
                    // This parameter uses seven bits, 1 through 0x40. The four findings come
                    // first, followed by ja, nein and nicht untersucht. For example,
                    // "Fußdeformität" plus "Z. n. Ulcus" gives 5.
                    if (sValue_.equals ("Fußdeformität"))
                        nWeiteresRisikoUlcus_ |= 1;
                    else if (sValue_.equals ("Hyperkeratose mit Einblutung"))
                        nWeiteresRisikoUlcus_ |= 2;
                    else if (sValue_.equals ("Z. n. Ulcus"))
                        nWeiteresRisikoUlcus_ |= 4;
                    else if (sValue_.equals ("Z. n. Amputation"))
                        nWeiteresRisikoUlcus_ |= 8;
                    else if (sValue_.equals ("ja"))
                        nWeiteresRisikoUlcus_ |= 0x10;
                    else if (sValue_.equals ("nein"))
                        nWeiteresRisikoUlcus_ |= 0x20;
                    else if (sValue_.equals ("nicht untersucht"))
                        nWeiteresRisikoUlcus_ |= 0x40;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Ulkus"))
                {
                    // The ulcer values here are lower case, unlike the pulse values above, so each
                    // parameter's spelling has to be kept as written.
                    if (sValue_.equals ("oberflächlich"))
                        nUlcus_ |= 1;
                    else if (sValue_.equals ("tief"))
                        nUlcus_|= 2;
                    else if (sValue_.equals ("nein"))
                        nUlcus_|= 4;
                    else if (sValue_.equals ("nicht untersucht"))
                        nUlcus_ |= 8;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("(Wund)Infektion"))
                {
                    // Wound infection has three bits: ja 1, nein 2, nicht untersucht 4.
                    if (sValue_.equals ("ja"))
                        nWundinfektion_ |= 1;
                    else if (sValue_.equals ("nein"))
                        nWundinfektion_ |= 2;
                    else if (sValue_.equals ("nicht untersucht"))
                        nWundinfektion_ |= 4;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)"))
                {
                    // The parameter name includes its full parenthetical text. A shortened name
                    // would not match and would fall to the final else as DM1-ZUL.
                    if (sValue_.equals ("Jährlich"))
                        nIntervallKuenftigeFussinspektion_ |= 1;
                    else if (sValue_.equals ("alle 6 Monate"))
                        nIntervallKuenftigeFussinspektion_ |= 2;
                    else if (sValue_.equals ("alle 3 Monate oder häufiger"))
                        nIntervallKuenftigeFussinspektion_ |= 4;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Spätfolgen"))
                {
                    // The nephropathy, neuropathy and retinopathy values each have their own bit.
                    // All three together give 7.
                    if (sValue_.equals ("Diabetische Nephropathie"))
                        nSpaetfolgen_ |= 1;
                    else if (sValue_.equals ("Diabetische Neuropathie"))
                        nSpaetfolgen_|= 2;
                    else if (sValue_.equals ("Diabetische Retinopathie"))
                        nSpaetfolgen_|= 4;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Injektionsstellen (bei Insulintherapie)"))
                {
                    // This is a counter rather than a mask. Each accepted value adds one, so two
                    // valid entries give 2 whichever values they were.
                    if (sValue_.equals ("Unauffällig") || sValue_.equals ("Auffällig") || sValue_.equals ("Nicht untersucht"))
                        nInjektionsstellen_ += 1;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("eGFR"))
                {
                    // als Text ist nur 'Nicht bestimmt' zulässig
                    if (sValue_.equals ("Nicht bestimmt"))
                    {
                        // ErgebniswertHandler also increments egfr_count when a numeric eGFR
                        // arrives with the expected unit. The counter therefore totals text and
                        // numeric eGFR entries together.
                        egfr_count += 1;
                        
                    }
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else
                {
                    // Any anamnesis parameter not named above is reported with its value.
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                break;
            // Relevant events: "Keine der genannten Ereignisse" sets bit 1, and any of the five
            // named events sets bit 2.
            case cABSCHNITT_REL_EREIGNISSE:
                // wir bearbeiten nur Texte aus diesem Abschnitt
                if (sParameter_.equals ("Relevante Ereignisse"))
                {
                    if (sValue_.equals ("Nierenersatztherapie") || sValue_.equals ("Erblindung") || sValue_.equals ("Amputation")
                            || sValue_.equals ("Schlaganfall") || sValue_.equals ("Herzinfarkt")
                    )
                        nRelEreignisse_ |= 2;
                    else if (sValue_.equals ("Keine der genannten Ereignisse"))
                        nRelEreignisse_ |= 1;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else
                {
                    // Only the one events parameter is accepted as text in this section.
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                break;
            // Each medication parameter hands its value to a coding helper, and the helper's
            // result is ORed into that drug's mask. The helper differs per drug: the antiplatelet
            // and ACE-inhibitor parameters use their own variants, and the others use
            // codiereJaNeinKontra.
            case cABSCHNITT_MEDIKAMENTE:
                if (sParameter_.equals ("Thrombozytenaggregationshemmer"))
                {
                    nTAHemmer_ |= codiereJaNeinKontraAntiko (sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Betablocker"))
                {
                    nBetaBlocker_ |= codiereJaNeinKontra (sValue_, sParameter_);
                }
                else if (sParameter_.equals ("ACE-Hemmer"))
                {
                    nACEHemmer_ |= codiereJaNeinKontraAT1 (sValue_, sParameter_);
                }
                else if (sParameter_.equals ("HMG-CoA-Reduktase-Hemmer"))
                {
                    nHMGHemmer_ |= codiereJaNeinKontra (sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Thiaziddiuretika, einschließlich Chlorthalidon"))
                {
                    nTCMedikation_ |= codiereJaNeinKontra (sValue_, sParameter_);
                }
                else
                {
                    // Unknown medication parameters are reported here. Values for known parameters
                    // are not checked in this method but passed to the helper.
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                break;
            // In the training section, the two parameters about recommended and earlier training
            // share one pattern: "Keine" is 1, and either training type is 2.
            case cABSCHNITT_SCHULUNG:
                if (sParameter_.equals ("Schulung empfohlen (bei aktueller Dokumentation)"))
                {
                    // A mask of 3 means "Keine" and a training type were both given for the same
                    // parameter.
                    if (sValue_.equals ("Keine"))
                        nSchulungEmpfohlen_ |= 1;
                    else if (sValue_.equals ("Diabetes-Schulung")  || sValue_.equals ("Hypertonie-Schulung"))
                        nSchulungEmpfohlen_ |= 2;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen"))
                {
                    if (sValue_.equals ("Keine"))
                        nSchulungVorEinschreibung_ |= 1;
                    else if (sValue_.equals ("Diabetes-Schulung")  || sValue_.equals ("Hypertonie-Schulung"))
                        nSchulungVorEinschreibung_ |= 2;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Diabetes-Schulung"))
                {
                    // The per-training parameters hand their value to codiereSchulung, and the
                    // result is ORed into the matching mask.
                    nDiabetesSchulung_ |= codiereSchulung (sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Hypertonie-Schulung"))
                {
                    nHypertonieSchulung_ |= codiereSchulung (sValue_, sParameter_);
                }
                else
                {
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                break;
            // In the treatment section, three parameters are counters and the rest are masks. Each
            // valid offer, interval or target entry adds one, so all three information offers give
            // nInfos_ a value of 3.
            case cABSCHNITT_BEHANDLUNG:
                // wir bearbeiten nur Texte aus diesem Abschnitt
                if (sParameter_.equals ("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
                {
                    if (sValue_.equals ("Tabakverzicht") || sValue_.equals ("Ernährungsberatung") || sValue_.equals ("Körperliches Training"))
                        nInfos_++;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Dokumentationsintervall"))
                {
                    if (sValue_.equals ("Quartalsweise") || sValue_.equals ("Jedes zweite Quartal"))
                        nIntervall_++;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("HbA1c-Zielwert"))
                {
                    if (sValue_.equals ("Zielwert erreicht") || sValue_.equals ("Zielwert noch nicht erreicht"))
                        nZielwertHbA_++;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation"))
                {
                    // The retinal examination values set bits: done 1, not done 2, initiated 4.
                    if (sValue_.equals ("Durchgeführt"))
                        nNetzhautUntersuchung_ |= 1;
                    else if (sValue_.equals ("Nicht durchgeführt"))
                        nNetzhautUntersuchung_ |= 2;
                    else if (sValue_.equals ("Veranlasst"))
                        nNetzhautUntersuchung_ |= 4;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung"))
                {
                    // "Ja" and "Veranlasst" share bit 2 here, and again for inpatient admission
                    // below. The two cannot be told apart afterwards.
                    if (sValue_.equals ("Nein"))
                        nFusssyndrom_ |= 1;
                    else if (sValue_.equals ("Ja") || sValue_.equals ("Veranlasst"))
                        nFusssyndrom_ |= 2;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Diabetesbezogene stationäre Einweisung"))
                {
                    if (sValue_.equals ("Nein"))
                        nEinweisungStat_ |= 1;
                    else if (sValue_.equals ("Ja") || sValue_.equals ("Veranlasst"))
                        nEinweisungStat_ |= 2;
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else
                {
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                break;

            // Text results from any other section, or with an unset section code, are reported as
            // DM1-ZUL.
            default:
                m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                break;
            }

        } catch (Exception e)
        {
            // The handler name and the task label go to the shared handler. Bits and counters set
            // before the failure stay as they are, and bErgebnis_ stays true.
            catchException(e, "ErgebnistextHandler", "Prüfung");
        }
    }

    /**
     * Initialisierung.
     */
    @Override public void init() throws XPMException
    {
    }

}
