/*
 * Validates one coded result text against the parameter named before it and the current section,
 * folding each accepted value into shared flags and counters. nAbschnitt_ comes from
 * Caption_cdHandler and sParameter_ from the enclosing observation, both held in static fields.
 * Setting bErgebnis_ marks the observation as answered, so the check in
 * BeobachtungHandler.elementEnde does not report DM1-PAR for it. Any value or parameter not
 * allowed in its section is reported as DM1-ZUL with value and parameter. Most fields are bit sets
 * built with OR, so repeated answers accumulate rather than replace.
 */
package de.pridatix.pruefmodul.generiert.EED10202120147401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Behandelt generelle Eigenschaften von Elementen mit Element-Typ
 * <b>Ergebnistext</b>.
 */
public class ErgebnistextHandler extends BeobachtungHandler
{

    protected ErgebnistextHandler(String sName) throws XPMException
    {
        // The parent constructor also sets m_bStartEvent.
        super(sName);
    }

    /**
     * Overrides the parent's start, which would call the parent's init and clear sParameter_ and
     * bErgebnis_ just before they are needed here.
     */
    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // The V attribute holds the coded text compared below; every comparison is exact and
            // case-sensitive.
            sValue_ = m_Element.getAttributeValue("V");

            // Set before the switch, so even a rejected value counts as an answer for the DM1-PAR
            // check.
            bErgebnis_ = true;
            // Section 0 (unknown caption) or any other number falls to default and is reported.
            switch (nAbschnitt_)
            {
            // Section 1 is enrolment. Each indication sets its own bit; for example, KHK followed
            // by COPD gives nEinschreibung_ 1 | 16 = 17.
            case 1:
                // Code-Bestimmung
                if (sParameter_.equals("Einschreibung wegen"))
                {
                    if (sValue_.equals("KHK"))
                    {
                        nEinschreibung_ |= 1;
                    }
                    else if (sValue_.equals("Diabetes mellitus Typ 1"))
                    {
                        nEinschreibung_ |= 2;
                    }
                    else if (sValue_.equals("Diabetes mellitus Typ 2"))
                    {
                        nEinschreibung_ |= 4;
                    }
                    else if (sValue_.equals("Asthma bronchiale"))
                    {
                        nEinschreibung_ |= 8;
    
                        // Patient jünger als 5 Jahre bei Einschreibung Asthma bronchiale
                        if (dateDoku_ != null && dateGeburt_ != null)
                        {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(dateDoku_);
                            cal.add(Calendar.YEAR, -5);
                            // after() is strict, so a patient turning five exactly on the
                            // documentation date is not reported.
                            if (dateGeburt_.after(cal.getTime()))
                            {
                                m_MeldungPool.addMeldung("DM1-ASTH");
                            }
                        }
                    }
                    else if (sValue_.equals("COPD"))
                    {
                        nEinschreibung_ |= 16;
    
                        // Patient minderjährig bei Einschreibung COPD
                        if (!bVollJaehrig_)
                        {
                            m_MeldungPool.addMeldung("DM1-COPD");
                        }
                    }
                    else
                    {
                        // An unrecognised enrolment value is reported and sets no bit.
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
                {
                    // Yes/no coding is delegated to codiereJaNein, and its result is OR-ed into
                    // the field.
                    nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
                }
                else
                {
                    m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                }
                break;
            case 2:
                // Smoker status uses the same yes/no coder; repeated answers OR together.
                if (sParameter_.equals("Raucher"))
                {
                    nRaucher_ |= codiereJaNein(sValue_, sParameter_);
                }
                else if (sParameter_.equals("Begleiterkrankungen"))
                {
                    if (sValue_.equals("Keine der genannten Erkrankungen"))
                    {
                        // Bit 1 is set for none and bit 2 for any listed illness, so a value of 3
                        // means both kinds of answer were given.
                        nBegleitErkrankungen_ |= 1;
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
                        nBegleitErkrankungen_ |= 2;
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals("Serum-Kreatinin"))
                {
                    if (sValue_.equals("Nicht bestimmt"))
                    {
                        // Only the coded Nicht bestimmt is accepted here; any other text is
                        // reported.
                        bSerumKreatininNichtBestimmt_ = true;
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
                {
                    // Three-way bit set: 1 for not examined, 2 for yes and 4 for no. For example,
                    // Ja and Nein together give 6.
                    if (sValue_.equals("Nicht untersucht"))
                    {
                        nAusscheidung_ |= 1;
                    }
                    else if (sValue_.equals("Ja"))
                    {
                        nAusscheidung_ |= 2;
                    }
                    else if (sValue_.equals("Nein"))
                    {
                        nAusscheidung_ |= 4;
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals("Pulsstatus"))
                {
                    // Same 1/2/4 pattern as above, also used for Sensibilitätsprüfung and
                    // Fußstatus.
                    if (sValue_.equals("Nicht erhoben"))
                    {
                        nPulsstatus_ |= 1;
                    }
                    else if (sValue_.equals("Unauffällig"))
                    {
                        nPulsstatus_ |= 2;
                    }
                    else if (sValue_.equals("Auffällig"))
                    {
                        nPulsstatus_ |= 4;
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
                        nSensibilitaet_ |= 1;
                    }
                    else if (sValue_.equals("Unauffällig"))
                    {
                        nSensibilitaet_ |= 2;
                    }
                    else if (sValue_.equals("Auffällig"))
                    {
                        nSensibilitaet_ |= 4;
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
                        nFussStatus_ |= 1;
                    }
                    else if (sValue_.equals("Unauffällig"))
                    {
                        nFussStatus_ |= 2;
                    }
                    else if (sValue_.equals("Auffällig"))
                    {
                        nFussStatus_ |= 4;
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals("Spätfolgen"))
                {
                    // One bit per late complication, so all three together give 7.
                    if (sValue_.equals("Diabetische Nephropathie"))
                    {
                        nSpaetfolgen_ |= 1;
                    }
                    else if (sValue_.equals("Diabetische Neuropathie"))
                    {
                        nSpaetfolgen_ |= 2;
                    }
                    else if (sValue_.equals("Diabetische Retinopathie"))
                    {
                        nSpaetfolgen_ |= 4;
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
            case 3:
                // Section 3 accepts only this one parameter; every other parameter is reported.
                if (sParameter_.equals("Relevante Ereignisse"))
                {
                    if (sValue_.equals("Nierenersatztherapie")
                            || sValue_.equals("Erblindung")
                            || sValue_.equals("Amputation")
                            || sValue_.equals("Herzinfarkt"))
                    {
                        // All four events share bit 2, so the field records only whether some
                        // event was given, not which one.
                        nRelEreignisse_ |= 2;
                    }
                    else if (sValue_.equals("Keine der genannten Ereignisse"))
                    {
                        nRelEreignisse_ |= 1;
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
            // Section 4 covers medication. Four drug classes use codiereJaNeinKontra; Insulin and
            // the other antihypertensive medication use codiereJaNein.
            case 4:
                if (sParameter_.equals("Insulin oder Insulin-Analoga"))
                {
                    nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
                }
                else if (sParameter_.equals("Thrombozytenaggregationshemmer"))
                {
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
            case 5:
                // Section 5 covers training. The recommendation is coded here directly; the two
                // course parameters go to codiereSchulung.
                if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
                {
                    if (sValue_.equals("Keine"))
                    {
                        // Keine is bit 1 and either course is bit 2, so both together give 3.
                        nSchulungEmpfohlen_ |= 1;
                    }
                    else if (sValue_.equals("Diabetes-Schulung")
                            || sValue_.equals("Hypertonie-Schulung"))
                    {
                        nSchulungEmpfohlen_ |= 2;
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals("Diabetes-Schulung"))
                {
                    // Diabetes and hypertension training are OR-ed into separate fields.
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
            case 6:
                // Section 6 is treatment planning. The first three parameters count accepted
                // answers instead of setting bits.
                if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote"))
                {
                    if (sValue_.equals("Tabakverzicht") 
                            || sValue_.equals("Ernährungsberatung")
                            || sValue_.equals("Körperliches Training"))
                    {
                        // Each accepted offer adds one; choosing the same offer twice counts
                        // twice, and three different offers give 3.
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
                        // Counts rather than flags, so two valid interval answers give nIntervall_
                        // 2.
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
                        // Likewise counts accepted HbA1c targets.
                        nVereinbarungHbA_++;
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung"))
                {
                    // Bit set with 1 for done, 2 for not done and 4 for arranged. For example,
                    // Durchgeführt and Veranlasst give 5.
                    if (sValue_.equals("Durchgeführt"))
                    {
                        nNetzhautUntersuchung_ |= 1;
                    }
                    else if (sValue_.equals("Nicht durchgeführt"))
                    {
                        nNetzhautUntersuchung_ |= 2;
                    }
                    else if (sValue_.equals("Veranlasst"))
                    {
                        nNetzhautUntersuchung_ |= 4;
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                }
                else if (sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst"))
                {
                    if (sValue_.equals("Nein"))
                    {
                        // Bit 1 means no referral; bit 2 is shared by all three referral targets.
                        nUeberweisung_ |= 1;
                    }
                    else if (sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom")
                            || sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung")
                            || sValue_.equals("Sonstige"))
                    {
                        // Reached only when the value matches one of the three long referral texts
                        // exactly, abbreviation included.
                        nUeberweisung_ |= 2;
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
            // Also covers section 0, so results under an unknown caption are reported rather than
            // recorded.
            default:
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
        }
        catch (Exception ex)
        {
            // Exceptions from attribute access or message creation are passed to catchException
            // with the stage label Prüfung.
            catchException(ex, "ErgebnistextHandler", "Prüfung");
        }
    }

    /**
     * Empty, so calling init on this handler does not reset sParameter_ or bErgebnis_.
     */
    @Override
    public void init() throws XPMException
    {
    }

}
