/*
 * Checks numeric results (attribute V) when Ergebniswert ends. In the unnamed section it parses
 * the patient age and passes it to the error list. In the histopathology section it parses the
 * horizontal or vertical basal cell carcinoma diameter, range-checks it and requires unit U to be
 * mm. It sets bErgebnis_ so the enclosing observation's end check sees a value; other sections and
 * parameters are reported as HKS-ZUL.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * 
 * Diese Klasse beinhaltet die programmtechnische Behandlung des Elementes "Ergebniswert"
 * 
 * Pruefmodul
 *
 */
public class ErgebniswertHandler extends BeobachtungHandler {
	
	/** Konstanten fuer moegliche Werte */
	protected static final String MM = "mm";
/**
 * Konstruktor
 * @param name
 */
	protected ErgebniswertHandler(final String name) throws XPMException{
		super(name);
		m_bStartEvent = true;
	}

	/**
	 *  Pruefung bei Elementbeginn
	 */
	public void elementStart() throws XPMException
	{
		// Init is empty in this class, so the shared parameter name and flag are not reset here.
		init();
	}

	/**
	 * Pruefung bei Elementende
	 */
	public void elementEnde() throws XPMException
	{
		//auf zulässige Angaben prüfen
		try{ 	
		sValue_ = m_Element.getAttributeValue("V");
		bErgebnis_ = true;
		Number fErgebnis = null;	
		switch (nAbschnitt_) {
			case ABSCHNITT_OHNE_NAME:	//Gültigkeitsbereich für Alter des Patienten
					if(sParameter_.equals("Alter")){
						// The raw text, not the parsed number, is what goes into the error list.
						nAlter_ = getInt(sValue_, "Alter");
						//Fehlerausgabe für Alter des Patienten
						FehlerListe.addParameter("ALTER_TEXT", "Alter:");
						FehlerListe.addParameter("ALTER_WERT", sValue_);
					}else{
						m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
					}
					break;
				case ABSCHNITT_HISTOPATHOLOGIE:
							//Gültigkeitsbereich Basalzellkarzinom
							if(sParameter_.equals(B_KARZINOM_H_DURCHMESSER)){
								// GetFloat yields null on failure. The range check is then
								// skipped, but the unit is still checked.
								fErgebnis = getFloat(sValue_, sParameter_);
								if(fErgebnis != null){
									fBKarzinomHDurchmesser_ = fErgebnis.floatValue();
									// The allowed range is 0.1 to 999.9 inclusive. For example,
									// 0.05 or 1000 is reported, while 0.1 passes. The float casts
									// keep the comparison in float precision.
									if(fBKarzinomHDurchmesser_ < (float)0.1 || fBKarzinomHDurchmesser_ > (float)999.9){
										m_MeldungPool.addMeldung("HKS-WERT", B_KARZINOM_H_DURCHMESSER, sValue_, "0,1 bis 999,9");
									}
								}
								// SValue_ is reused for the unit after the value has been used.
								sValue_ = m_Element.getAttributeValue("U");
							if (sValue_.equals(MM) == false){
								m_MeldungPool.addMeldung("HKS-EINH", sParameter_, sValue_);
							}
							//Prüfung auf Zulässige Angaben (Basalzellen Durchmesser (Vertikal))
						}else if (sParameter_.equals(B_KARZINOM_V_DURCHMESSER)){
								fErgebnis = getFloat(sValue_, sParameter_);
								if ((fErgebnis != null)){
									fBKarzinomVDurchmesser_ = fErgebnis.floatValue();
									if(fBKarzinomVDurchmesser_ < (float)0.1 || fBKarzinomVDurchmesser_ > (float)999.9){
										m_MeldungPool.addMeldung("HKS-WERT", B_KARZINOM_V_DURCHMESSER, sValue_, "0,1 bis 999,9");
									}
								}
								sValue_ = m_Element.getAttributeValue("U");
								// The unit must be exactly "mm". Any other text, including an
								// empty attribute, is reported.
								if (!(sValue_.equals(MM))){
									m_MeldungPool.addMeldung("HKS-EINH", sParameter_, sValue_);
								}
							}else{
									m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
								}
							break;
				default:
						// The age parameter is accepted only in the unnamed section, and the
						// diameters only in histopathology.
						m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
			}
		}catch(Exception e)
		{
			catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	 
	}

	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
	}
}
