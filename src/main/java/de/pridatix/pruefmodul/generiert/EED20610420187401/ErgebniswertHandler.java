/*
 * Checks the numeric result of one observation once its element ends. It reads the value V and the
 * unit U, stores parsed numbers in inherited fields and adds DM2-ZUL, DM2-ZUL2, DM2-EINH,
 * DM2-WERT, DM2-FEHL or DM2-VD messages depending on nAbschnitt_ and sParameter_. Numeric values
 * are accepted only in the anamnesis and relevant-events sections. sValue_ is reused: once the
 * number has been checked it is overwritten with the unit, so unit messages quote the unit. Any
 * exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
	protected ErgebniswertHandler(String sElement)
	throws XPMException
	{
		super(sElement);
	}
	
	public void elementStart()
	throws XPMException
	{
	}
	
	public void elementEnde()
	throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			
			bErgebnis_ = true;
			switch (nAbschnitt_)
			{
				case cABSCHNITT_ANAMNESE:
					if (sParameter_.equals("Körpergröße"))
					{
						// The value is parsed before the -1 check, so the field holds the parsed
						// number even when DM2-ZUL2 is reported; at most two decimal places are
						// allowed.
						fKoerperGroesse_ = getFloat(sValue_, sParameter_); 
						if (sValue_.equals("-1"))
							m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						pruefeNachkommastellen(sValue_, sParameter_, 2);
						// This overwrites the number in sValue_ with the unit, so every check on
						// the value must come before this line.
						sValue_ = m_Element.getAttributeValue("U");
						if (!sValue_.equals("m"))
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					else if (sParameter_.equals("Körpergewicht"))
					{
						nKoerperGewicht_ = getInt(sValue_, sParameter_);
						if (sValue_.equals("-1"))
							m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						sValue_ = m_Element.getAttributeValue("U");
						if (!sValue_.equals("kg"))
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					else if (sParameter_.equals("Blutdruck systolisch"))
					{
						nBlutdruckSys_ = getInt(sValue_, sParameter_);
						if (sValue_.equals("-1"))
							m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						sValue_ = m_Element.getAttributeValue("U");
						if (!sValue_.equals("mmHg"))
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					else if (sParameter_.equals("Blutdruck diastolisch"))
					{
						nBlutdruckDias_ = getInt(sValue_, sParameter_);
						if (sValue_.equals("-1"))
							m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						sValue_ = m_Element.getAttributeValue("U");
						if (!sValue_.equals("mmHg"))
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					else if (sParameter_.equals("eGFR"))
					{
						// The unit goes into its own variable so that sValue_ keeps the number.
						// egfr_count, which the text handler also increments, rises only when the
						// accepted unit is used.
						String sUnit = m_Element.getAttributeValue("U");
						if (sUnit.equals("ml/min/1,73m2KOF"))
						{
							n_eGFR = getInt(sValue_, sParameter_);
							egfr_count++;
						}
						else
							m_MeldungPool.addMeldung("DM2-ZUL", sUnit, sParameter_);
					}
					else if (sParameter_.equals("HbA1c"))
					{
						// A literal -1 adds DM2-ZUL here, and in mmol/mol also DM2-FEHL from the
						// parsed check below, so one input can produce two messages.
						if (sValue_.equals("-1"))
							m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
						String sUnit = m_Element.getAttributeValue("U");
						if (sUnit.equals("mmol/mol"))
						{
							int nHbA1c = getInt(sValue_, sParameter_);
							if (nHbA1c == -1)
								m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c");
							else if ((nHbA1c < 0) || (nHbA1c > 210))
								m_MeldungPool.addMeldung("DM2-WERT", "HbA1c", String.valueOf(nHbA1c), "0 - 210"); 
							
							// Both counters rise even for out-of-range values; one mmol/mol entry
							// and one percent entry give hba1cCounter 2 and 1 in each unit
							// counter.
							hba1cCounter++;
							hba1cMmolCounter++;
						}
						else if (sUnit.equals("%"))
						{
							// The percent form is kept as a float with one decimal place, in the
							// range 0.0 to 21.0; 7.5 passes, while 22.0 adds DM2-WERT.
							fHbA1C_ = getFloat(sValue_, sParameter_);
							pruefeNachkommastellen(sValue_, sParameter_, 1);
							if (fHbA1C_ == -1)
								m_MeldungPool.addMeldung("DM2-FEHL", "HbA1c");
							else if ((fHbA1C_ < 0) || (fHbA1C_ > 21))
								m_MeldungPool.addMeldung("DM2-WERT", "HbA1c", String.valueOf(fHbA1C_), "0,0 - 21,0"); 

							hba1cCounter++;
							hba1cProzentCounter++;
						}
						// Weder % noch mmol/mol: nicht zugelassene Einheit
						if (   !sUnit.equals("%")
							&& !sUnit.equals("mmol/mol"))
						{
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sUnit);
						}
					}
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;

				case cABSCHNITT_REL_EREIGNISSE:
					if (sParameter_.equals("Relevante Ereignisse"))
					{
						// This parameter is valid only as text, so a numeric entry is always
						// rejected.
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation"))
					{
						nHypoglykaemien_ = getInt(sValue_, sParameter_);
						// A negative count is reported only in a follow-up documentation, that is,
						// when bVerlaufsDoku_ is true.
						if (   bVerlaufsDoku_
							&& (nHypoglykaemien_ < 0))
						{
							m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0"); 
						}
						sValue_ = m_Element.getAttributeValue("U");
						if (!sValue_.equals("Anzahl"))
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					else if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
					{
						nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
						if (   bVerlaufsDoku_
							&& (nDiabetesAufenthalte_ < 0))
						{
							m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0"); 
						}
						else if (   !bVerlaufsDoku_
								 && (nDiabetesAufenthalte_ > 0))
						{
							// Outside a follow-up documentation, a count above zero adds DM2-VD;
							// negative counts are not reported in that case.
							m_MeldungPool.addMeldung("DM2-VD", sParameter_);
						}
						sValue_ = m_Element.getAttributeValue("U");
						if (!sValue_.equals("Anzahl"))
							m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					}
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;

				// Numeric results are not allowed in any other section, so every one there is
				// reported as DM2-ZUL.
				default:
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
			}
		}
		catch (Exception e)
		{catchException(e, "ErgebniswertHandler", "Prüfung");}
	}
	
	/**
	 * Empty, because this handler keeps no state of its own to reset.
	 */
	public void init()
	throws XPMException
	{
	}
}
