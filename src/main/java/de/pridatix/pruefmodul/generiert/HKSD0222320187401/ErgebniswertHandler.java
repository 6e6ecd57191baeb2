/*
 * Interprets a numeric observation result. In the unnamed section only Alter is accepted; it is
 * parsed with getInt into nAlter_ and published as the age parameters of the error list. In
 * histopathology the horizontal and vertical carcinoma diameters are parsed as floats and
 * range-checked, and their unit U must be "mm". Anything else gives HKS-ZUL.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler
extends BeobachtungHandler
{

	protected static final String MM = "mm";  
	
	protected ErgebniswertHandler(String sXPath)
	throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	public void elementStart()
	throws XPMException
	{
		// init is overridden empty below, so this call leaves sParameter_ and bErgebnis_ as
		// BeobachtungHandler set them.
		init();
	}

	public void elementEnde()
	throws XPMException
	{
		try {
			sValue_ = m_Element.getAttributeValue("V");
			bErgebnis_ = true;
			switch (nAbschnitt_) {
				case ABSCHNITT_OHNE_NAME: // Abschnitt ohne Name
					if (sParameter_.equals("Alter")) {
						nAlter_ = getInt(sValue_,"Alter");
						FehlerListe.addParameter("ALTER_TEXT","Alter:");
						FehlerListe.addParameter("ALTER_WERT",sValue_);
						// Leaves the switch directly; the outer break is reached only after
						// HKS-ZUL.
						break;
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);						
					}
				break;
				case ABSCHNITT_HISTOPATHOLOGIE: // Histopathologie
					if (sParameter_.equals(B_KARZINOM_H_DURCHMESSER)) {
						Number numHDurchmesser = getFloat(sValue_,sParameter_);
						if (numHDurchmesser != null) {
							fBKarzinomHDurchmesser_ = numHDurchmesser.floatValue();
							// The accepted range is 0.1 to 999.9: 0.05 or 1000 gives HKS-WERT,
							// while 999.9 passes. When getFloat yields null the range check is
							// skipped, but the unit is still checked.
							if (fBKarzinomHDurchmesser_ < 0.1F || fBKarzinomHDurchmesser_ > 999.9F) {
								m_MeldungPool.addMeldung("HKS-WERT",B_KARZINOM_H_DURCHMESSER,sValue_,"0,1 bis 999,9");						
							}
						}
						// sValue_ is overwritten with the unit, so HKS-EINH reports the unit found
						// rather than the number.
						sValue_ = m_Element.getAttributeValue("U");
						if (sValue_.equals(MM) == false) {
							m_MeldungPool.addMeldung("HKS-EINH",sParameter_,sValue_);							
						}
					}
					else if (sParameter_.equals(B_KARZINOM_V_DURCHMESSER)) {
						Number numVDurchmesser = getFloat(sValue_,sParameter_);
						if (numVDurchmesser != null) {
							fBKarzinomVDurchmesser_ = numVDurchmesser.floatValue();
							if (fBKarzinomVDurchmesser_ < 0.1F || fBKarzinomVDurchmesser_ > 999.9F) {
								m_MeldungPool.addMeldung("HKS-WERT",B_KARZINOM_V_DURCHMESSER,sValue_,"0,1 bis 999,9");
							}
						}
						sValue_ = m_Element.getAttributeValue("U");
						if (sValue_.equals(MM) == false) {
							m_MeldungPool.addMeldung("HKS-EINH",sParameter_,sValue_);							
						}
					}
					else {
						m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);
					}
				break;
				default:
					m_MeldungPool.addMeldung("HKS-ZUL",sValue_,sParameter_);					
			}
		}
		catch (Exception ex) {
			super.catchException(ex,"ErgebniswertHandler","Prüfung");
		}
	}

	public void init()
	throws XPMException
	{
	}

}
