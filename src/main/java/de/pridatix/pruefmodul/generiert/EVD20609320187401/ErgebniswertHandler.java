package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

/** 
 *  Element-Handler für Parsing-Events vom Typ 'Ergebniswert'.
 */
public class ErgebniswertHandler
extends BeobachtungHandler
{
	/**
	 *  Konstruktor.
	 *  
	 *  @param sXPath
	 *  		der Name des C-Beobachtungselementes, das ein solches Element besitzen muss.
	 *  
	 *  @exception XPMException
	 *  		bei Anforderung nicht zulässiger Handler-Methoden.
	 */
	protected ErgebniswertHandler (String sXPath)
	throws XPMException
	{
		super (sXPath);
	}

	@Override
	public void elementStart ()
	throws XPMException
	{
	}

	/* (non-Javadoc)
	 *  Wird vom Parsing-Lauf aufgerufen, wenn das Element-Ende erreicht wurde.
	 */
	@Override
	public void elementEnde ()
	throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue ("V");	// Wert des Attributes 'V'

			bErgebnis_ = true;	// wir haben das Element gefunden

			switch (nAbschnitt_)
			{	
				// 1b.	Für eine ärztliche Bestätigung der Einschreibung werden die gesammelten Daten geprüft
				case cABSCHNITT_ANAMNESE:
					if ( sParameter_.equals ("Körpergröße") )
					{
						fKoerperGroesse_ = getFloat (sValue_, sParameter_);
						if ( sValue_.equals ("-1") )
							m_MeldungPool.addMeldung ("DM2-ZUL2", sValue_, sParameter_);
						// This allows at most two decimal places. The unit check below overwrites
						// sValue_, so every check on the value must come first.
						pruefeNachkommastellen (sValue_, sParameter_, 2);

						// From here on sValue_ holds the unit, not the measurement.
						sValue_ = m_Element.getAttributeValue ("U");	// Einheit der Größe
						if ( !sValue_.equals ("m") )
							m_MeldungPool.addMeldung ("DM2-EINH", sParameter_, sValue_);
					}
					else if ( sParameter_.equals ("Körpergewicht") )
					{
						nKoerperGewicht_ = getInt (sValue_, sParameter_);
						if ( sValue_.equals ("-1") )
							m_MeldungPool.addMeldung ("DM2-ZUL2", sValue_, sParameter_);
							
						sValue_ = m_Element.getAttributeValue ("U");	// Einheit des Gewichts
						if ( !sValue_.equals ("kg") )
							m_MeldungPool.addMeldung ("DM2-EINH", sParameter_, sValue_);
					}
					else if ( sParameter_.equals ("Blutdruck systolisch") )
					{
						nBlutdruckSys_ = getInt (sValue_, sParameter_);
						if ( sValue_.equals ("-1") )
							m_MeldungPool.addMeldung ("DM2-ZUL2", sValue_, sParameter_);
							
						sValue_ = m_Element.getAttributeValue ("U");	// Einheit des Drucks
						if ( !sValue_.equals ("mmHg") )
							m_MeldungPool.addMeldung ("DM2-EINH", sParameter_, sValue_);
					}
					else if ( sParameter_.equals ("Blutdruck diastolisch") )
					{
						nBlutdruckDias_ = getInt (sValue_, sParameter_);
						if ( sValue_.equals ("-1") )
							m_MeldungPool.addMeldung ("DM2-ZUL2", sValue_, sParameter_);
							
						sValue_ = m_Element.getAttributeValue ("U");	// Einheit des Drucks
						if ( !sValue_.equals ("mmHg") )
							m_MeldungPool.addMeldung ("DM2-EINH", sParameter_, sValue_);
					}
					else if ( sParameter_.equals ("eGFR") )
					{
						// The unit is kept in a local variable so that sValue_ still holds the
						// measurement. With any other unit, the value is neither parsed nor
						// counted.
						String sUnit = m_Element.getAttributeValue ("U");		// Einheit der Größe
						if ( sUnit.equals ("ml/min/1,73m2KOF") )
						{
							n_eGFR = getInt (sValue_, sParameter_);
							egfr_count++;
						}
						else
							m_MeldungPool.addMeldung ("DM2-ZUL", sUnit, sParameter_);
					}
					else if ( sParameter_.equals ("HbA1c") )
					{
						// A literal "-1" is reported here as DM2-ZUL, and again as DM2-FEHL by the
						// matching unit branch below.
						if ( sValue_.equals ("-1") )
							m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);		 
					    	
						String sUnit = m_Element.getAttributeValue ("U");
						if ( sUnit.equals ("mmol/mol") ) {
							int iHBA1C = getInt (sValue_, sParameter_);
							// A value of -1 means missing. The allowed range is 0 to 210 mmol/mol.
							// Both counters are incremented even when the value is out of range or
							// missing.
							if ( iHBA1C == -1 )
								m_MeldungPool.addMeldung ("DM2-FEHL", "HbA1c");	// fehlender Pflichtwert
							// 2b. Für eine ärztliche Bestätigung der Einschreibung wird der Zahlenbereich des HbA1c-Wertes geprüft
							else if ( iHBA1C < 0 || iHBA1C > 210 )
							{
								m_MeldungPool.addMeldung ( "DM2-WERT", "HbA1c", String.valueOf (iHBA1C), "0 - 210");
							}
							hba1cCounter++;
							hba1cMmolCounter++;
						}
						else if ( sUnit.equals ("%") ) {
							// A percentage value allows one decimal and the range 0.0 to 21.0. For
							// example, 6.5 passes, while 21.5 raises DM2-WERT.
							fHbA1C_ = getFloat (sValue_, sParameter_);
							pruefeNachkommastellen (sValue_, sParameter_, 1);		// nur eine Nachkommastelle erlaubt
							if ( fHbA1C_ == -1.0 )
								m_MeldungPool.addMeldung ("DM2-FEHL", "HbA1c");	// fehlender Pflichtwert
							// 2b. Für eine ärztliche Bestätigung der Einschreibung wird der Zahlenbereich des HbA1c-Wertes geprüft
							else if ( fHbA1C_ < 0.0 || fHbA1C_ > 21.0 )
								m_MeldungPool.addMeldung ("DM2-WERT", "HbA1c",	String.valueOf (fHbA1C_), "0,0 - 21,0");
							hba1cCounter++;
							hba1cProzentCounter++;
						}
						// An unknown unit skips both branches above, so neither HbA1c counter is
						// incremented.
						if ( !sUnit.equals ("%") && !sUnit.equals ("mmol/mol") )
							m_MeldungPool.addMeldung ("DM2-EINH", sParameter_, sUnit);
					}
					else
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// 4b.	Für eine ärztliche Bestätigung der Einschreibung werden die gesammelten Daten geprüft
				case cABSCHNITT_REL_EREIGNISSE:
					// Relevante Ereignisse is accepted only as text, so a numeric value is always
					// rejected.
					if ( sParameter_.equals ("Relevante Ereignisse") )
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					//  8b. Es wird geprüft, ob bei positivem Wert der Beobachtung „Station. notfallm. Behandlung wegen Diabetes“ eine 
					//		Verlaufsdokumentation vorliegt (Neueinschreibung oder Wechsel ins DMP nicht zulässig)
					else if ( sParameter_.equals ("Schwere Hypoglykämien seit der letzten Dokumentation") )
					{
						nHypoglykaemien_ = getInt (sValue_, sParameter_);
						// A negative count is reported only for a follow-up documentation
						// (bVerlaufsDoku_).
						if ( bVerlaufsDoku_ && nHypoglykaemien_ < 0 )
							m_MeldungPool.addMeldung ("DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
						sValue_ = m_Element.getAttributeValue ("U");	// Einheit 
						if ( !sValue_.equals ("Anzahl") )
							m_MeldungPool.addMeldung ("DM2-EINH", sParameter_, sValue_);
					}
					else if ( sParameter_.equals ("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation") )
					{
						nDiabetesAufenthalte_ = getInt (sValue_, sParameter_);
						if ( bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0 )
							m_MeldungPool.addMeldung ("DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
						else if ( !bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0 )
							m_MeldungPool.addMeldung ("DM2-VD", sParameter_);
						sValue_ = m_Element.getAttributeValue ("U");	// Einheit 
						if ( !sValue_.equals ("Anzahl") )
							m_MeldungPool.addMeldung ("DM2-EINH", sParameter_, sValue_);
					}
					else
						m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
					
				default:
					m_MeldungPool.addMeldung ("DM2-ZUL", sValue_, sParameter_);
					break;
			}
		}
		catch (Exception e)
		{
			catchException (e, "ErgebniswertHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
