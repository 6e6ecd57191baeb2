/*
 * Checks the result text of one data line when its element ends, using the section number held in
 * m_nAbschnitt and the parameter name held in m_sParameter, both inherited state. The value is
 * read from attribute "V" and, for a known parameter, recorded as a power-of-two bit in that
 * parameter's inherited bitmask field, so several entries for one parameter add up in the mask. A
 * value outside a parameter's list adds message DMP-003, a parameter name unknown in its section
 * adds DMP-007, and for the two training parameters a value repeated across entries adds DMP-050.
 * The section must already be set, as Caption_cdHandler does at its start event, before this
 * element ends.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 ************************************************************************************************
 *  Diese Klasse ist der Handler für das Element "entry"/"Ergebnistext", in dem alle möglichen
 *  Dateninhalte abgelegt werden. Die Bezeichnung des Parameters, dessen Wert ermittelt werden
 *  soll, befindet sich in einer anderen Datenzeile und wird im Attribut m_sParameter
 *  abgelegt.<br>
 *  Die Datenzeile ist wie folgt definiert:
 *  <ul>
 *  <li><small>ITSCLineL0 ('entry'-Element)</small></li>
 *  <li><small>&nbsp;&nbsp;+ text ('Ergebnisparameter'-Element)</small></li>
 *  <li><small>&nbsp;&nbsp;+ value ('Ergebnistext'-Element)</small></li>
 *  </ul>
 ************************************************************************************************
 * Diese Klasse ist Teil des KBV-Prüfmoduls für "DMP KHK" Version 030812-0157402
 ************************************************************************************************
 *
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
    /**
     *  Konstruktor des Handlers
     *  @param sElement der für den Handler registrierte Elementpfad,
     *          wird durchgereicht zum Konstruktor der Basisklasse
     */
    protected ErgebnistextHandler( String sElement)
    throws XPMException
    {
        // Only passes the path on; unlike Caption_cdHandler this constructor leaves m_bStartEvent
        // alone, and the work here is done in elementEnde.
        super( sElement);
    }

    /**
     *  Methode wird aufgerufen, wenn das Element beginnt.
     */
    public void elementStart()
    throws XPMException
    {
    }

    /**
     *  Methode wird aufgerufen, wenn das Element beendet wird.
     */
    public void elementEnde()
    throws XPMException
    {
        // This override replaces BeobachtungHandler.elementEnde and does not call it, so the
        // DMP-008 check and the reset of m_bErgebnis and m_sParameter do not run at the end of
        // this element.
        try
        {
            // Every branch below compares this text with fixed strings using equals on sErgebnis,
            // so a null return from getAttributeValue would throw and go to the catch block.
            String sErgebnis = m_Element.getAttributeValue( "V");
            // Set before any checks and even when the section or parameter turns out unknown, so
            // the BeobachtungHandler end check sees that a value was present and does not report
            // DMP-008.
            m_bErgebnis = true;
            // A section number matching no case, for example one for section 3 or one left over
            // when Caption_cdHandler met an unknown caption, falls out of the switch with no
            // message at all.
            switch (m_nAbschnitt)
            {
                // Abschnitt 1: Administrative Daten

                case cABSCHNITT_ADMINISTRATIVEDATEN:
                { // 1_1: Einschreibung wegen (Diagnose)
                    // Each parameter test sits inside the case block in order; the first name that
                    // matches handles the value and leaves the switch.
                    if (m_sParameter.equals( "Einschreibung wegen"))
                    {
                        // Each listed diagnosis owns one bit, so a document naming "KHK" and
                        // "COPD" ends with 1 | 16 = 17 in m_nEinschreibungWegen.
                        if (sErgebnis.equals( "KHK"))
                        m_nEinschreibungWegen |= 1;
                        else if (sErgebnis.equals( "Diabetes mellitus Typ 1"))
                        m_nEinschreibungWegen |= 2;
                        else if (sErgebnis.equals( "Diabetes mellitus Typ 2"))
                        m_nEinschreibungWegen |= 4;
                        else if (sErgebnis.equals( "Asthma bronchiale"))
                        m_nEinschreibungWegen |= 8;
                        else if (sErgebnis.equals( "COPD"))
                        m_nEinschreibungWegen |= 16;
                        else
                        m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        // This break leaves the whole switch, not just the if, so later parameter
                        // checks and the DMP-007 line at the end of the case are skipped.
                        break;
                    }

                    // 1_2: Modul-Teilnahme Chronische Herzinsuffizienz
                    if (m_sParameter.equals( "Modul-Teilnahme Chronische Herzinsuffizienz"))
                    {
                        // "Ja" sets bit 1 and "Nein" sets bit 2; if both occur the mask holds 3,
                        // which lets later checks see a contradicting pair.
                        if (sErgebnis.equals( "Ja"))
                        m_nModulTeilnahme |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nModulTeilnahme |= 2;
                        else
                        m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // Nichts davon? Dann ist es ein unbekannter Parameter
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
                    // Reached only when no parameter name of this section matched; getParameterTyp
                    // supplies the first message argument together with the unknown name.
                    break;
                }

                // Abschnitt 2: Anamnese- und Befunddaten

                case cABSCHNITT_ANAMNESE:
                {
                    // 2_1: Raucher
                    if (m_sParameter.equals( "Raucher"))
                    {
                        // Same scheme as the other yes/no fields: "Ja" gives 1, "Nein" gives 2,
                        // anything else is only reported and leaves m_nRaucher unchanged.
                        if (sErgebnis.equals( "Ja"))
                        m_nRaucher |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nRaucher |= 2;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 2_2: Begleiterkrankungen
                    if (m_sParameter.equals( "Begleiterkrankungen"))
                    {
                        // Ten accepted values map to bits 1 through 512; for example "Arterielle
                        // Hypertonie" plus "Diabetes mellitus" gives 1 | 4 = 5.
                        if (sErgebnis.equals( "Arterielle Hypertonie"))
                        m_nBegleiterkrankungen |= 1;
                        else if (sErgebnis.equals( "Fettstoffwechselstörung"))
                        m_nBegleiterkrankungen |= 2;
                        else if (sErgebnis.equals( "Diabetes mellitus"))
                        m_nBegleiterkrankungen |= 4;
                        else if (sErgebnis.equals( "KHK"))
                        m_nBegleiterkrankungen |= 8;
                        else if (sErgebnis.equals( "AVK"))
                        m_nBegleiterkrankungen |= 16;
                        else if (sErgebnis.equals( "Schlaganfall"))
                        m_nBegleiterkrankungen |= 32;
                        else if (sErgebnis.equals( "Chronische Herzinsuffizienz"))
                        m_nBegleiterkrankungen |= 64;
                        else if (sErgebnis.equals( "Asthma bronchiale"))
                        m_nBegleiterkrankungen |= 128;
                        else if (sErgebnis.equals( "COPD"))
                        m_nBegleiterkrankungen |= 256;
                        else if (sErgebnis.equals( "Keine der genannten Erkrankungen"))
                        m_nBegleiterkrankungen |= 512;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 2_3 Serum-Kreatinin
                    if (m_sParameter.equals( "Serum-Kreatinin"))
                    {
                        // The raw text is stored before the check, so m_sSerumKreatinin keeps the
                        // last value even when that value leads to DMP-003.
                        m_sSerumKreatinin = sErgebnis;
                        // Only "Nicht bestimmt" is accepted here; it sets the flag, and every
                        // other text adds DMP-003.
                        if (sErgebnis.equals( "Nicht bestimmt"))
                        m_bSerumKreatininNichtBestimmt = true;
                        else
                        m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 2_4 Angina pectoris
                    if (m_sParameter.equals( "Angina pectoris"))
                    {
                        // Values "Typisch", "Atypisch" and "Nein" map to 1, 2 and 4 in
                        // m_nAnginaPectoris.
                        if (sErgebnis.equals( "Typisch"))
                        m_nAnginaPectoris |= 1;
                        else if (sErgebnis.equals( "Atypisch"))
                        m_nAnginaPectoris |= 2;
                        else if (sErgebnis.equals( "Nein"))
                        m_nAnginaPectoris |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 2_5 Serum-Elektrolyte
                    if (m_sParameter.equals( "Serum-Elektrolyte"))
                    {
                        // "Bestimmt" sets bit 1 and "Nicht bestimmt" bit 2 in m_nSerumElektrolyte.
                        if (sErgebnis.equals( "Bestimmt"))
                        m_nSerumElektrolyte |= 1;
                        else if (sErgebnis.equals( "Nicht bestimmt"))
                        m_nSerumElektrolyte |= 2;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // Nichts davon? dann ist es ein unbekannter Parameter
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
                    // Fallback for an unknown parameter name in section 2.
                    break;
                }

                // Abschnitt 3: keine Daten, die geprüft werden müssen.

                // Abschnitt 4: Relevante Ereignisse
                case cABSCHNITT_EREIGNISSE:
                {
                    // 4_1: Akutes Koronarsyndrom
                    if (m_sParameter.equals( "Akutes Koronarsyndrom"))
                    {
                        // "Herzinfarkt", the other coronary syndrome text and "Nein" map to 1, 2
                        // and 4; a mask of 5 would mean both "Herzinfarkt" and "Nein" were given.
                        if (sErgebnis.equals( "Herzinfarkt"))
                        m_nAkutesKoronarsyndrom |= 1;
                        else if (sErgebnis.equals( "Andere Form des akuten Koronarsyndroms"))
                        m_nAkutesKoronarsyndrom |= 2;
                        else if (sErgebnis.equals( "Nein"))
                        m_nAkutesKoronarsyndrom |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }
                    // 4_3: Diagnostische und/oder koronartherapeutische Intervention
                    if (m_sParameter.equals( "Diagnostische und/oder koronartherapeutische Intervention"))
                    {
                        // "Koronarangiographie" and "Koronartherapeutische Intervention" may both
                        // appear, giving 3; "Keine" sets 4.
                        if (sErgebnis.equals( "Koronarangiographie"))
                        m_nIntervention |= 1;
                        else if (sErgebnis.equals( "Koronartherapeutische Intervention"))
                        m_nIntervention |= 2;
                        else if (sErgebnis.equals( "Keine"))
                        m_nIntervention |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // Nichts davon? Dann ist es ein unbekannter Parameter
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
                    // Fallback for an unknown parameter name in section 4.
                    break;
                }

                // Abschnitt 5: Medikamente
                case cABSCHNITT_MEDIKATION:
                {
                    // 5.1 Thrombozytenaggregationshemmer
                    if (m_sParameter.equals( "Thrombozytenaggregationshemmer"))
                    {
                        // The medication parameters here share one pattern: "Ja" 1, "Nein" 2,
                        // "Kontraindikation" 4.
                        if (sErgebnis.equals( "Ja"))
                        m_nThromboHemmer |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nThromboHemmer |= 2;
                        else if (sErgebnis.equals( "Kontraindikation"))
                        m_nThromboHemmer |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 5.2 Betablocker
                    if (m_sParameter.equals( "Betablocker"))
                    {
                        // Same three-value mapping as above, stored in m_nBetablocker.
                        if (sErgebnis.equals( "Ja"))
                        m_nBetablocker |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nBetablocker |= 2;
                        else if (sErgebnis.equals( "Kontraindikation"))
                        m_nBetablocker |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 5_3_1 ACE-Hemmer
                    if (m_sParameter.equals( "ACE-Hemmer"))
                    {
                        // Same three-value mapping, stored in m_nACEHemmer.
                        if (sErgebnis.equals( "Ja"))
                        m_nACEHemmer |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nACEHemmer |= 2;
                        else if (sErgebnis.equals( "Kontraindikation"))
                        m_nACEHemmer |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 5_4: HMG-CoA-Reduktase-Hemmer
                    if (m_sParameter.equals( "HMG-CoA-Reduktase-Hemmer"))
                    {
                        // Same three-value mapping, stored in m_nReduktaseHemmer.
                        if (sErgebnis.equals( "Ja"))
                        m_nReduktaseHemmer |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nReduktaseHemmer |= 2;
                        else if (sErgebnis.equals( "Kontraindikation"))
                        m_nReduktaseHemmer |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 5_5: Sonstige Medikation
                    if (m_sParameter.equals( "Sonstige Medikation"))
                    {
                        // Only "Ja" and "Nein" are accepted; "Kontraindikation" is not in this
                        // list and adds DMP-003.
                        if (sErgebnis.equals( "Ja"))
                        m_nSonstMedikation |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nSonstMedikation |= 2;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // Nichts davon? Dann ist es ein unbekannter Parameter
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
                    // Fallback for an unknown parameter name in section 5.
                    break;
                }

                // Abschnitt 6: Schulung
                case cABSCHNITT_SCHULUNGEN:
                {
                    // 6.1 Schulung empfohlen
                    if (m_sParameter.equals( "Schulung empfohlen (bei aktueller Dokumentation)"))
                    {
                        // "Diabetes-Schulung", "Hypertonie-Schulung" and "Keine" map to 1, 2 and 4
                        // in m_nSchulungEmpfohlen.
                        if (sErgebnis.equals( "Diabetes-Schulung"))
                        m_nSchulungEmpfohlen |= 1;
                        else if (sErgebnis.equals( "Hypertonie-Schulung"))
                        m_nSchulungEmpfohlen |= 2;
                        else if (sErgebnis.equals( "Keine"))
                        m_nSchulungEmpfohlen |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 6.2: Empfohlene Schulung(en) wahrgenommen
                    // Hier sind nur 'Diabetes-Schulung' oder 'Hypertonie-Schulung'
                    // zulässig. Steht hier etwas anderes, dann liegt ein Fehler vor.
                    if (m_sParameter.equals( "Empfohlene Schulung(en) wahrgenommen"))
                    {
                        // The value is only checked and not recorded in any field; the
                        // per-training answers come in the two parameters that follow.
                        if (!sErgebnis.equals( "Diabetes-Schulung") &&
                            !sErgebnis.equals( "Hypertonie-Schulung"))
                            m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 6_3: Diabetes-Schulung
                    if (m_sParameter.equals( "Diabetes-Schulung"))
                    {
                        // testBit is consulted before the bit is ORed in, so it reflects only
                        // earlier entries of this parameter; when it reports the bit already
                        // present, the same answer was given twice and DMP-050 is added.
                        if (sErgebnis.equals( "Ja"))
                        { if (testBit( m_nDiabetesSchulungWahrgenommen, 1))
                            m_MeldungPool.addMeldung( "DMP-050", sErgebnis, m_sParameter);
                        // Recording happens after the repeat check whether or not DMP-050 was
                        // added, so a third identical answer is reported again.
                        m_nDiabetesSchulungWahrgenommen |= 1;
                        }
                        else if (sErgebnis.equals( "Nein") )
                        { if (testBit( m_nDiabetesSchulungWahrgenommen, 2))
                            m_MeldungPool.addMeldung( "DMP-050", sErgebnis, m_sParameter);
                        // Same repeat check and recording for "Nein" with bit 2.
                        m_nDiabetesSchulungWahrgenommen |= 2;
                        }
                        else if (sErgebnis.equals( "War aktuell nicht möglich") )
                        { if (testBit( m_nDiabetesSchulungWahrgenommen, 4))
                            m_MeldungPool.addMeldung( "DMP-050", sErgebnis, m_sParameter);
                        // Same pattern for "War aktuell nicht möglich" with bit 4.
                        m_nDiabetesSchulungWahrgenommen |= 4;
                        }
                        else if (sErgebnis.equals( "Bei letzter Dokumentation keine Schulung empfohlen"))
                        { if (testBit( m_nDiabetesSchulungWahrgenommen, 8))
                            m_MeldungPool.addMeldung( "DMP-050", sErgebnis, m_sParameter);
                        // Same pattern for the "keine Schulung empfohlen" answer with bit 8.
                        m_nDiabetesSchulungWahrgenommen |= 8;
                        }
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        // An unknown answer adds DMP-003 and leaves
                        // m_nDiabetesSchulungWahrgenommen unchanged.
                        break;
                    }

                    // 6_4: Hypertonie-Schulung
                    if (m_sParameter.equals( "Hypertonie-Schulung"))
                    {
                        // Mirrors the diabetes-training branch for
                        // m_nHypertonieSchulungWahrgenommen, with the same four values and bits 1,
                        // 2, 4 and 8.
                        if (sErgebnis.equals( "Ja"))
                        { if (testBit( m_nHypertonieSchulungWahrgenommen, 1))
                            m_MeldungPool.addMeldung( "DMP-050", sErgebnis, m_sParameter);
                        m_nHypertonieSchulungWahrgenommen |= 1;
                        }
                        else if (sErgebnis.equals( "Nein") )
                        { if (testBit( m_nHypertonieSchulungWahrgenommen, 2))
                            m_MeldungPool.addMeldung( "DMP-050", sErgebnis, m_sParameter);
                        // Repeat check for "Nein" with bit 2.
                        m_nHypertonieSchulungWahrgenommen |= 2;
                        }
                        else if (sErgebnis.equals( "War aktuell nicht möglich") )
                        { if (testBit( m_nHypertonieSchulungWahrgenommen, 4))
                            m_MeldungPool.addMeldung( "DMP-050", sErgebnis, m_sParameter);
                        // Repeat check for "War aktuell nicht möglich" with bit 4.
                        m_nHypertonieSchulungWahrgenommen |= 4;
                        }
                        else if (sErgebnis.equals( "Bei letzter Dokumentation keine Schulung empfohlen"))
                        { if (testBit( m_nHypertonieSchulungWahrgenommen, 8))
                            m_MeldungPool.addMeldung( "DMP-050", sErgebnis, m_sParameter);
                        // Repeat check for the "keine Schulung empfohlen" answer with bit 8.
                        m_nHypertonieSchulungWahrgenommen |= 8;
                        }
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // Nichts davon? Dann ist es ein unbekannter Parameter
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
                    // Fallback for an unknown parameter name in section 6.
                    break;
                }

                // Abschnitt 7: Behandlungsplanung
                case cABSCHNITT_BEHANDLUNGSPLAN:
                {
                    // 7_1: Vom Patienten gewünschte Informationsangebote
                    if (m_sParameter.equals( "Vom Patienten gewünschte Informationsangebote"))
                    {
                        // Several offers may be chosen; "Tabakverzicht" plus "Körperliches
                        // Training" gives 1 | 4 = 5.
                        if (sErgebnis.equals( "Tabakverzicht"))
                        m_nInformationsangebote |= 1;
                        else if (sErgebnis.equals( "Ernährungsberatung"))
                        m_nInformationsangebote |= 2;
                        else if (sErgebnis.equals( "Körperliches Training"))
                        m_nInformationsangebote |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 7_2: Höhe des regelmäßigen Dokumentationsintervalls
                    if (m_sParameter.equals( "Dokumentationsintervall"))
                    {
                        // "Quartalsweise" sets 1 and "Jedes zweite Quartal" sets 2 in
                        // m_nIntervall; the parameter name compared here is the short form
                        // "Dokumentationsintervall".
                        if (sErgebnis.equals( "Quartalsweise"))
                        m_nIntervall |= 1;
                        else if (sErgebnis.equals( "Jedes zweite Quartal"))
                        m_nIntervall |= 2;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 7_3: Regelmäßige Gewichtskontrolle empfohlen?
                    if (m_sParameter.equals( "Regelmäßige Gewichtskontrolle empfohlen?"))
                    {
                        // Values "Ja", "Nein" and "Nicht erforderlich" map to 1, 2 and 4; the
                        // parameter name must match including the trailing question mark.
                        if (sErgebnis.equals( "Ja"))
                        m_nGewichtskontrolle |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nGewichtskontrolle |= 2;
                        else if (sErgebnis.equals( "Nicht erforderlich"))
                        m_nGewichtskontrolle |= 4;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // 7_4: KHK-bezogene Über- bzw. Einweisung veranlasst
                    if (m_sParameter.equals( "KHK-bezogene Über- bzw. Einweisung veranlasst"))
                    {
                        // "Ja" sets 1 and "Nein" sets 2 in m_nWeisungVeranlasst.
                        if (sErgebnis.equals( "Ja"))
                        m_nWeisungVeranlasst |= 1;
                        else if (sErgebnis.equals( "Nein"))
                        m_nWeisungVeranlasst |= 2;
                        else m_MeldungPool.addMeldung( "DMP-003", sErgebnis, m_sParameter);
                        break;
                    }

                    // Nichts davon? Dann ist es ein unbekannter Parameter
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
                    // Fallback for an unknown parameter name in section 7.
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from the steps above is passed on with class name and phase "Prüfung";
            // bits already ORed in before the failure stay set.
            catchException( e, "ErgebnistextHandler", "Prüfung");
        }
    }

    /**
     * Nothing to prepare; the bitmask fields filled above are inherited and are not reset here.
     */
    public void init()
    throws XPMException
    {
    }

}
