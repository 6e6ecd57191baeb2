/*
 * Validates a result value of the current observation parameter when its element ends and marks
 * the parameter as answered. Where a value may appear depends on nAbschnitt_: the unnamed section
 * accepts only the age, the histopathology section accepts only the two carcinoma diameters, and
 * every other combination is reported as HKS-ZUL.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Ein Ergebniswert enthält Soll-Daten der Beobachtung
 */
public class ErgebniswertHandler extends BeobachtungHandler {

    /**
     * Erwartete Mengeneinheit für die Durchmesserangaben
     */
    protected static final String MM = "mm";

    protected ErgebniswertHandler(String name) throws XPMException {
        super(name);
        m_bStartEvent = true;
    }

    public void init() throws XPMException {
    }

    public void elementStart() throws XPMException {
        init();
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getAttributeValue("V");
            // Setting bErgebnis_ stops BeobachtungHandler's end check from reporting the parameter
            // as lacking a result with HKS-PAR.
            bErgebnis_ = true;
            switch(nAbschnitt_) {
                case ABSCHNITT_OHNE_NAME:{
                	if( sParameter_.equals("Alter") ) {
                		nAlter_ = getInt(sValue_, "Alter");
                        // Uses the same error list keys as the birth-date handler for the
                        // displayed age.
                        FehlerListe.addParameter("ALTER_TEXT", "Alter:");
                        FehlerListe.addParameter("ALTER_WERT", sValue_);
                	} else {
        	        	m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                	}
                    break;
                }
                case ABSCHNITT_HISTOPATHOLOGIE:{
                    if (sParameter_.equals(B_KARZINOM_H_DURCHMESSER)) {
                       	Number number = getFloat(sValue_, sParameter_);
                       	if (number != null) {
                            fBKarzinomHDurchmesser_ = number.floatValue();
                            // The accepted range is 0.1 to 999.9 inclusive; for example, 0.05 or
                            // 1000 give HKS-WERT. An unparsable value skips the range check, but
                            // the unit is still checked.
                            if (fBKarzinomHDurchmesser_ < 0.1f  ||  fBKarzinomHDurchmesser_ > 999.9f) {
                                m_MeldungPool.addMeldung("HKS-WERT", B_KARZINOM_H_DURCHMESSER, sValue_, "0,1 bis 999,9");
                            }
                        }
                        // sValue_ is reused for the U attribute, which must be exactly mm; the
                        // unit, not the number, goes into HKS-EINH.
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals(MM)) {
                            m_MeldungPool.addMeldung("HKS-EINH", sParameter_, sValue_);
                        }
                    } else if (sParameter_.equals(B_KARZINOM_V_DURCHMESSER)) {
                       	// Same checks as the B_KARZINOM_H_DURCHMESSER branch, stored in its own
                       	// field.
                       	Number number = getFloat(sValue_, sParameter_);
                       	if (number != null) {
                            fBKarzinomVDurchmesser_ = number.floatValue();
                            if (fBKarzinomVDurchmesser_ < 0.1f  ||  fBKarzinomVDurchmesser_ > 999.9f) {
                                m_MeldungPool.addMeldung("HKS-WERT", B_KARZINOM_V_DURCHMESSER, sValue_, "0,1 bis 999,9");
                            }
                        }
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals(MM)) {
                            m_MeldungPool.addMeldung("HKS-EINH", sParameter_, sValue_);
                        }
                    } else {
                        m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                    }
                    break;
                }
                default:{
                    m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                }
            }
        } catch(Exception e) {
            catchException(e, "ErgebniswertHandler", "Prüfung");
        }
    }

}
