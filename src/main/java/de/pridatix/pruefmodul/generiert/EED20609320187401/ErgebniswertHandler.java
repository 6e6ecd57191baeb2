/*
 * Checks numeric result values of an observation element. It parses the V attribute, checks its
 * format and range, and checks the U attribute against the unit expected for the current section
 * and parameter. Parsed values go into inherited fields and counters. Problems go to
 * m_MeldungPool: DM2-ZUL for a value or parameter that is not allowed, DM2-EINH for a wrong unit,
 * and DM2-WERT for numbers out of range. All work happens in elementEnde, and any exception goes
 * to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
    protected ErgebniswertHandler(String name) throws XPMException
    {
        super(name);
    }

    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue("V");
            bErgebnis_ = true;
            
            switch (nAbschnitt_)
            {
                // Each measured anamnesis value is parsed first, and then sValue_ is overwritten
                // with the U attribute. After the unit check, sValue_ holds the unit text, not the
                // number.
                case cABSCHNITT_ANAMNESE:
                    // Bereich 2
                    if (sParameter_.equals("Körpergröße"))
                    {
                    	fKoerperGroesse_ = getFloat(sValue_, sParameter_);
                        // The literal text "-1" raises DM2-ZUL2 after parsing, but the parsed
                        // value has already been stored in fKoerperGroesse_.
                        if (sValue_.equals("-1"))
                            m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
                        // Height is checked for decimal places with a limit of 2. DM2-EINH takes
                        // the parameter before the unit, the reverse of the order used for
                        // DM2-ZUL.
                        pruefeNachkommastellen(sValue_, sParameter_, 2);
                        // Einheit prüfen
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("m"))
                            m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);

                    }
                    else if(sParameter_.equals("Körpergewicht"))
                    {
                        nKoerperGewicht_ = getInt(sValue_, sParameter_);
                        if (sValue_.equals("-1"))
                    		m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
                        // Einheit prüfen
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("kg"))
                    		m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
                    }
                    else if(sParameter_.equals("Blutdruck systolisch"))
                    {
                        nBlutdruckSys_ = getInt(sValue_, sParameter_);
                        if (sValue_.equals("-1"))
                    		m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
                        // Einheit prüfen
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("mmHg"))
                    		m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
                    }
                    else if(sParameter_.equals("Blutdruck diastolisch"))              
                    {
                        nBlutdruckDias_ = getInt(sValue_, sParameter_);
                        if (sValue_.equals("-1"))
                    		m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
                        // Einheit prüfen
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("mmHg"))
                    		m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
                    }
                    else if(sParameter_.equals("eGFR"))
                    {
                        // The eGFR value is stored and counted only when the unit matches this
                        // exact text. Any other unit is reported as DM2-ZUL with the unit text,
                        // not as DM2-EINH, and the value is not stored.
                        String unit = m_Element.getAttributeValue("U");
                        if (unit.equals("ml/min/1,73m2KOF"))
                        {
                            n_eGFR = getInt(sValue_, sParameter_);
                            egfr_count++;
                        }
                        else
                    		m_MeldungPool.addMeldung("DM2-ZUL", unit, sParameter_);
                    }
                    else if(sParameter_.equals("HbA1c"))
                    {
                        // A value of "-1" is reported here whatever the unit. With either accepted
                        // unit it is reported a second time below as DM2-FEHL.
                        if (sValue_.equals("-1"))
                    		m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                        String unit = m_Element.getAttributeValue("U");
                        if (unit.equals("mmol/mol"))
                        {
                        	int value = getInt(sValue_, sParameter_);
                			// The range check uses the mmol/mol scale: a value of 220 gives
                			// DM2-WERT with "220" and "0 - 210". Both counters rise even when the
                			// value is rejected.
                			if (value == -1)
                	            m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c");
                			else if (value < 0 || value > 210)
                	            m_MeldungPool.addMeldung("DM2-WERT", "HbA1c", String.valueOf(value), "0 - 210");
                			hba1cCounter++;
                            hba1cMmolCounter++;
                        }
                        else if (unit.equals("%"))
                        {
                        	// In percent, the value is parsed as a float, its decimal places are
                        	// checked with a limit of 1, and the allowed range is 0.0 to 21.0. For
                        	// example, 22.5 gives DM2-WERT.
                        	fHbA1C_ = getFloat(sValue_, sParameter_);
                            pruefeNachkommastellen(sValue_, sParameter_, 1);
                			if (fHbA1C_ == -1.0)
                	            m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c");
                			else if (fHbA1C_ < 0.0 || fHbA1C_ > 21.0)
                	            m_MeldungPool.addMeldung("DM2-WERT", "HbA1c", String.valueOf(fHbA1C_), "0,0 - 21,0");
                			hba1cCounter++;
                            hba1cProzentCounter++;
                        }

                        // An unknown unit raises no counter, so hba1cCounter counts only elements
                        // in one of the two accepted units.
                        if (!unit.equals("%") && !unit.equals("mmol/mol"))
                            m_MeldungPool.addMeldung("DM2-EINH", sParameter_, unit);
                    }
                    else
                		m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;
                    
                // "Relevante Ereignisse" is answered as text, so a numeric value for it is always
                // rejected.
                case cABSCHNITT_REL_EREIGNISSE:
                    // Bereich 3
                    if (sParameter_.equals("Relevante Ereignisse"))
                    {
                		m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation"))
                    {
                        nHypoglykaemien_ = getInt(sValue_, sParameter_);
                        // A negative count is reported only in a follow-up documentation, i.e.
                        // when bVerlaufsDoku_ is true.
                        if (bVerlaufsDoku_ && nHypoglykaemien_ < 0)
                            m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                        // Einheit prüfen
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("Anzahl"))
                    		m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
                    }
                    else if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
                    {
                        nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
                        // In a follow-up documentation, a negative count gives DM2-WERT. Outside
                        // one, any count above zero gives DM2-VD: a count of 2 is still stored in
                        // nDiabetesAufenthalte_ but is reported.
                        if (bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0)
                            m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                        else if (!bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0)
                            m_MeldungPool.addMeldung("DM2-VD", sParameter_);
                        // Einheit prüfen
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("Anzahl"))
                    		m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
                    }
                    else
                		m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;

                // Administrative data and the other sections take no numeric values, so any
                // element here is reported as DM2-ZUL.
                default:
            		m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;
            }
        }
        catch(Exception e)
        {
            catchException(e, "ErgebniswertHandler", "Prüfung");
        }
    }

	@Override
	public void init() throws XPMException
	{
	}
}
