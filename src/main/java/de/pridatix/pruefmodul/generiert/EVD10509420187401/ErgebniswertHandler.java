/*
 * Checks each numeric result element of a documentation and stores the parsed numbers in fields
 * inherited from BeobachtungHandler. elementEnde reads the V attribute and branches on nAbschnitt_
 * and sParameter_, which must already hold the current element's section and parameter. It
 * converts the value with getInt or getFloat, checks ranges and decimal places, then checks the U
 * attribute against the unit that parameter requires. Only the anamnesis and relevant-events
 * sections accept numbers; in every other case the value is reported with DM1-ZUL. Any exception
 * is routed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * ErgebniswertHandler wird immer aufgerufen, wenn im Zielbaum ein Element
 * des Typs Ergebniswert gefunden wird.
 *
 */
public class ErgebniswertHandler extends BeobachtungHandler
{
    /**
     * Konstruktor
     *
     */
    protected ErgebniswertHandler(String name) throws XPMException
    {
        // Passes the element name unchanged to the base handler.
        super(name);
    }

    /**
     * diese Methode wird automatisch fuer jedes Element des Typs ErgebniswertHandler
     * gerufen. Wird noch nicht benutzt.
     *
     */
    @Override
	public void elementStart() throws XPMException
    {
    }

   /**
    * Diese Methode wird automatisch fuer jedes Element des Typs ErgebniswertHandler
    * gerufen.
    *
    * Element ErgebniswertHandler
    * Prueft die Inhalte und diverse Bedingungen
    * Fehlermeldungen
    * werden mittels m_MeldungPool.addMeldung() in den Meldungspool geschrieben
    */
    @Override
	public void elementEnde() throws XPMException
    {
        try
        {
           // The raw V text is kept alongside the parsed number because several checks compare the
           // text itself, for example against "-1".
           sValue_ = m_Element.getAttributeValue("V");

           // Set before validation, so it is true even for values that are rejected.
           bErgebnis_ = true;
           switch (nAbschnitt_)
           {
              case cABSCHNITT_ANAMNESE:
                 // Height is stored as a float, may have at most two decimals, and must be given
                 // in m.
                 if (sParameter_.equals("Körpergröße"))
                 {
                    fKoerperGroesse_ = getFloat (sValue_, sParameter_);
                    // The literal text -1 is reported with DM1-ZUL2, and the parsed value is still
                    // stored.
                    if (sValue_.equals("-1"))
                       m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                    pruefeNachkommastellen (sValue_, sParameter_, 2);
                    // sValue_ is reused for the unit here, so after this line it no longer holds
                    // the measured value.
                    sValue_ = m_Element.getAttributeValue("U");
                    if (!sValue_.equals("m"))
                      m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                 }
                 else if (sParameter_.equals("Körpergewicht"))
                 {
                    nKoerperGewicht_ = getInt (sValue_, sParameter_);
                    if (sValue_.equals("-1"))
                       m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                    sValue_ = m_Element.getAttributeValue("U");
                    if (!sValue_.equals("kg"))
                      m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                 }
                 else if (sParameter_.equals("Blutdruck systolisch"))
                 {
                    nBlutdruckSys_ = getInt (sValue_, sParameter_);
                    if (sValue_.equals("-1"))
                       m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                    sValue_ = m_Element.getAttributeValue("U");
                    if (!sValue_.equals("mmHg"))
                      m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                 }
                 else if (sParameter_.equals("Blutdruck diastolisch"))
                 {
                    nBlutdruckDias_ = getInt (sValue_, sParameter_);
                    if (sValue_.equals("-1"))
                       m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                    sValue_ = m_Element.getAttributeValue("U");
                    if (!sValue_.equals("mmHg"))
                      m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                 }
                 else if (sParameter_.equals("eGFR"))
                 {
                    // eGFR counts only with this exact unit text. egfr_count is shared with the
                    // "Nicht bestimmt" text case in ErgebnistextHandler.
                    String sUnit = m_Element.getAttributeValue("U");
                    if (sUnit.equals("ml/min/1,73m2KOF"))
                    {
                       egfr_count++;
                       n_eGFR = getInt(sValue_, sParameter_);
                    } else
                      m_MeldungPool.addMeldung("DM1-ZUL", sUnit, sParameter_);
                 }
                 else if (sParameter_.equals("HbA1c"))
                 {
                    // Unlike the body measures, a -1 here is reported with DM1-ZUL, and the unit
                    // checks below still run.
                    if (sValue_.equals("-1"))
                       m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    String sUnit = m_Element.getAttributeValue("U");
                    if (sUnit.equals("mmol/mol"))
                    {
                      // HbA1C in mmol
                      int iTemp = getInt (sValue_, sParameter_);
                      // For example 48 passes, 215 gives DM1-WERT with range "0 - 210", and -1
                      // gives DM1-FEHL instead.
                      if (iTemp == -1)
                        m_MeldungPool.addMeldung("DM1-FEHL", "HbA1c");
                      else if ((iTemp < 0) || (iTemp > 210))
                         m_MeldungPool.addMeldung("DM1-WERT", "HbA1c", String.valueOf(iTemp), "0 - 210");
                      // Both counters increase even for out-of-range values, so mixing units on
                      // one documentation leaves both per-unit counters above zero.
                      hba1cCounter++;
                      hba1cMmolCounter++;
                    }
                    else if (sUnit.equals("%"))
                    {
                      // HbA1C in Prozent
                      fHbA1C_ = getFloat (sValue_, sParameter_);
                      pruefeNachkommastellen (sValue_, sParameter_, 1);
                      // Percent values allow one decimal; 7.5 passes, 22.0 gives DM1-WERT with
                      // "0,0 - 21,0", and -1 gives DM1-FEHL.
                      if (fHbA1C_ == -1)
                        m_MeldungPool.addMeldung("DM1-FEHL", "HbA1c");
                      else if ((fHbA1C_ < 0) || (fHbA1C_ > (float)21.0))
                         m_MeldungPool.addMeldung("DM1-WERT", "HbA1c", String.valueOf(fHbA1C_), "0,0 - 21,0");
                      hba1cCounter++;
                      hba1cProzentCounter++;
                    }
                    // Any other unit is reported, and neither HbA1c counter changes.
                    if (!sUnit.equals("%") && !sUnit.equals("mmol/mol"))
                    {
                      m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sUnit);
                    }
                 }
                 else
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
              case cABSCHNITT_REL_EREIGNISSE:
                 // Relevant events are accepted only as text, so a numeric entry is always
                 // rejected.
                 if (sParameter_.equals("Relevante Ereignisse"))
                 {
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 }
                 else
                 if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation"))
                 {
                   nHypoglykaemien_ = getInt (sValue_, sParameter_);
                   // Negative counts are reported only when bVerlaufsDoku_ is set, and the unit
                   // must be Anzahl.
                   if (bVerlaufsDoku_ && (nHypoglykaemien_ < 0))
                      m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_,  "Zahl größer oder gleich 0");
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("Anzahl"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                 }
                 else
                 if (sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation"))
                 {
                   nHbA1CAufenthalte_ = getInt (sValue_, sParameter_);
                   if (bVerlaufsDoku_ && (nHbA1CAufenthalte_ < 0))
                      m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_,  "Zahl größer oder gleich 0");
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("Anzahl"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                 }
                 else
                 if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
                 {
                   nDiabetesAufenthalte_ = getInt (sValue_, sParameter_);
                   if (bVerlaufsDoku_ && (nDiabetesAufenthalte_ < 0))
                      m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_,  "Zahl größer oder gleich 0");
                   else if (!bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0)
                      m_MeldungPool.addMeldung("DM1-VD", sParameter_);
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("Anzahl"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                 }
                 else
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
              // A section with no numeric parameters rejects every value given here.
              default:
                   m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                 break;
           }
       }
       catch (Exception e)
       {
              // Any exception raised during the checks is handed to catchException instead of
              // leaving this method.
              catchException(e,"ErgebniswertHandler", "Prüfung");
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
