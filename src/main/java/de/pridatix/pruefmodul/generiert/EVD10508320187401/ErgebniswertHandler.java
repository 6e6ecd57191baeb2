package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handles the end of an Ergebnis element that carries a numeric value (V) and a unit (U). The
 * value is checked and stored by nAbschnitt_ and sParameter_. Only sections 2 and 3 take values;
 * everything else is reported as DM1-ZUL.
 */
public class ErgebniswertHandler extends BeobachtungHandler
{
    /**
     * Pflicht. Konstruktor.
     * 
     * @exception XPMException
     *                    bei Fehlern
     */
    protected ErgebniswertHandler (String sXPath) throws XPMException
    {
        super (sXPath);
    }

    /**
     * Start eines Ergebnis Elements. (Optional wenn dann nur fuer die inneren Pruefungen)
     */
    @Override public void elementStart() throws XPMException
    {
    }

    /**
     * Ende eines Ergebnis Elements. (Optional wenn dann nur fuer die inneren Pruefungen)
     */
    @Override public void elementEnde() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue ("V");
            // wenn wir hier ankommen, muss es sich um Ergebnisse handeln,
            // denn sonst steuert dieser Handler das Abarbeiten von Regeln
            bErgebnis_ = true;

            switch (nAbschnitt_)
            {
            case cABSCHNITT_ANAMNESE:
                // wir bearbeiten nur Ergebnisse aus diesem Abschnitt
                if (sParameter_.equals ("Körpergröße"))
                {
                    // wir lesen immer den float Wert ein
                    fKoerperGroesse_ = getFloat (sValue_, sParameter_);

                    // ungültig ? ans Prüfmodul weiterleiten
                    if (sValue_.equals ("-1"))
                        m_MeldungPool.addMeldung ("DM1-ZUL2", sValue_, sParameter_);
                    // auf Nachkommastellen prüfen (maximal 2)
                    pruefeNachkommastellen (sValue_, sParameter_, 2);

                    // jetzt noch die Einheit testen
                    sValue_ = m_Element.getAttributeValue ("U");
                    // sValue_ now holds the unit and no longer the value. Every check on the value
                    // must come before it is overwritten. DM1-EINH takes the parameter first and
                    // the unit second, the reverse of DM1-ZUL.
                    if (!sValue_.equals ("m"))
                        // Einheit falsch
                        m_MeldungPool.addMeldung ("DM1-EINH", sParameter_, sValue_);
                }
                else if (sParameter_.equals ("Körpergewicht"))
                {
                    // als int einlesen
                    nKoerperGewicht_ = getInt (sValue_, sParameter_);

                    // ungültig ? ans Prüfmodul weiterleiten
                    if (sValue_.equals ("-1"))
                        m_MeldungPool.addMeldung ("DM1-ZUL2", sValue_, sParameter_);

                    // jetzt noch die Einheit testen
                    sValue_ = m_Element.getAttributeValue ("U");
                    if (!sValue_.equals ("kg"))
                        // Einheit falsch
                        m_MeldungPool.addMeldung ("DM1-EINH", sParameter_, sValue_);
                }
                else if (sParameter_.equals ("Blutdruck systolisch"))
                {
                    // als int einlesen
                    nBlutdruckSys_ = getInt (sValue_, sParameter_);

                    // ungültig ? ans Prüfmodul weiterleiten
                    if (sValue_.equals ("-1"))
                        m_MeldungPool.addMeldung ("DM1-ZUL2", sValue_, sParameter_);

                    // jetzt noch die Einheit testen
                    sValue_ = m_Element.getAttributeValue ("U");
                    if (!sValue_.equals ("mmHg"))
                        // Einheit falsch
                        m_MeldungPool.addMeldung ("DM1-EINH", sParameter_, sValue_);
                }
                else if (sParameter_.equals ("Blutdruck diastolisch"))
                {
                    // als int einlesen
                    nBlutdruckDias_ = getInt (sValue_, sParameter_);

                    // ungültig ? ans Prüfmodul weiterleiten
                    if (sValue_.equals ("-1"))
                        m_MeldungPool.addMeldung ("DM1-ZUL2", sValue_, sParameter_);

                    // jetzt noch die Einheit testen
                    sValue_ = m_Element.getAttributeValue ("U");
                    if (!sValue_.equals ("mmHg"))
                        // Einheit falsch
                        m_MeldungPool.addMeldung ("DM1-EINH", sParameter_, sValue_);
                }
                else if (sParameter_.equals ("eGFR"))
                {
                    String u = m_Element.getAttributeValue ("U");
                    // With a wrong unit, the value is neither counted nor read. The unit, not the
                    // value, is reported as DM1-ZUL.
                    if (u.equals ("ml/min/1,73m2KOF"))
                    {
                        egfr_count += 1;

                        // eGFR als int einlesen
                        n_eGFR = getInt (sValue_, sParameter_);
                    }
                    else
                        m_MeldungPool.addMeldung ("DM1-ZUL", u, sParameter_);
                }
                else if (sParameter_.equals ("HbA1c"))
                {

                    // ungültig ? ans Prüfmodul weiterleiten
                    if (sValue_.equals ("-1"))
                        m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                    // jetzt noch die Einheit testen
                    String u = m_Element.getAttributeValue ("U");


                    if (u.equals ("mmol/mol"))
                    {
                        // als int einlesen
                        int hb = getInt (sValue_, sParameter_);

                        // -1 is treated as an unreadable number. Other negative values and values
                        // above 210 are reported as out of range.
                        if (hb == -1)
                            m_MeldungPool.addMeldung ("DM1-FEHL", "HbA1c");
                        else if (hb < 0 || hb > 210)
                            // Wert außerhalb des Bereichs ?
                            m_MeldungPool.addMeldung ("DM1-WERT", "HbA1c", String.valueOf (hb), "0 - 210");

                        // hba1cCounter counts HbA1c values in either unit, and each unit also has
                        // its own counter. For example, one value in % and one in mmol/mol gives
                        // 2, 1 and 1. The mmol/mol value is kept only in the local hb, while the %
                        // value is stored in fHbA1C_.
                        hba1cCounter++;
                        hba1cMmolCounter++;
                    }
                    else if (u.equals ("%"))
                    {
                        // als float einlesen
                        fHbA1C_ = getFloat (sValue_, sParameter_);
                        // Nachkommastellen ?
                        pruefeNachkommastellen (sValue_, sParameter_, 1);

                        // The allowed range is 0.0 to 21.0 with at most one decimal place. For
                        // example, 21.05 fails the decimal check and 21.5 fails the range check.
                        if (fHbA1C_ == -1.0)
                            // keine gueltige Zahl ?
                            m_MeldungPool.addMeldung ("DM1-FEHL", "HbA1c");
                        else if (fHbA1C_ < 0. || fHbA1C_ > 21.0)
                            // Wert außerhalb des Bereichs ?
                            m_MeldungPool.addMeldung ("DM1-WERT", "HbA1c", String.valueOf (fHbA1C_), "0,0 - 21,0");
                        hba1cCounter++;
                        hba1cProzentCounter++;
                    }
                    // A unit other than % or mmol/mol reports DM1-EINH and increases no HbA1c
                    // counter.
                    if (!u.equals ("%") && !u.equals ("mmol/mol"))
                        // wir prüfen, ob entweder Prozent oder Mmol/mol
                        // vorhanden
                        // Einheit falsch
                        m_MeldungPool.addMeldung ("DM1-EINH", sParameter_, u);
                }
                else
                {
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                break;

            case cABSCHNITT_REL_EREIGNISSE:
                // wir bearbeiten nur Ergebnisse aus diesem Abschnitt
                if (sParameter_.equals ("Relevante Ereignisse"))
                {
                    // Relevante Ereignisse is accepted only as text, so a numeric value is always
                    // reported.
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                else if (sParameter_.equals ("Schwere Hypoglykämien seit der letzten Dokumentation"))
                {
                    // als int einlesen
                    nHypoglykaemien_ = getInt (sValue_, sParameter_);

                    // negativ ?
                    if (bVerlaufsDoku_ == true && nHypoglykaemien_ < 0)
                        // Wert zu klein
                        m_MeldungPool.addMeldung ("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich " + "0" );

                    // jetzt noch die Einheit testen
                    sValue_ = m_Element.getAttributeValue ("U");
                    if (!sValue_.equals ("Anzahl"))
                        // Einheit falsch
                        m_MeldungPool.addMeldung ("DM1-EINH", sParameter_, sValue_);

                }
                else if (sParameter_.equals ("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation"))
                {
                    // als int einlesen
                    nHbA1CAufenthalte_ = getInt (sValue_, sParameter_);

                    // negativ ?
                    if (bVerlaufsDoku_ == true && nHbA1CAufenthalte_ < 0)
                        // Wert zu klein
                        m_MeldungPool.addMeldung ("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich " + "0");

                    // jetzt noch die Einheit testen
                    sValue_ = m_Element.getAttributeValue ("U");
                    if (!sValue_.equals ("Anzahl"))
                        // Einheit falsch
                        m_MeldungPool.addMeldung ("DM1-EINH", sParameter_, sValue_);
                }
                else if (sParameter_.equals ("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
                {
                    nDiabetesAufenthalte_ = getInt (sValue_, sParameter_);

                    // Outside a Verlaufsdokumentation a count of 0 is accepted and any positive
                    // count raises DM1-VD. A negative count is reported only in a
                    // Verlaufsdokumentation.
                    if (bVerlaufsDoku_ == false && nDiabetesAufenthalte_ > 0)
                        // Wert nur bei Verlaufsdokumentation zulässig
                        m_MeldungPool.addMeldung ("DM1-VD", sParameter_);
                    else if (bVerlaufsDoku_ == true && nDiabetesAufenthalte_ < 0)
                        // Wert zu klein
                        m_MeldungPool.addMeldung ("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich " + "0");

                    // jetzt noch die Einheit testen
                    sValue_ = m_Element.getAttributeValue ("U");
                    if (!sValue_.equals ("Anzahl"))
                        // Einheit falsch
                        m_MeldungPool.addMeldung ("DM1-EINH", sParameter_, sValue_);

                }
                else
                {
                    m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                }
                break;

            default:
                m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
                break;
            }
        } catch (Exception e)
        {
            catchException(e, "ErgebniswertHandler", "Prüfung");
        }
    }

    /**
     * Initialisierung
     * 
     * @exception {@link XPMException}
     */
    @Override public void init() throws XPMException
    {
    }

}
