/*
 * Checks one result-value element when it closes. It reads the V attribute and branches on the
 * section in nAbschnitt_ and the parameter name in sParameter_, both inherited state. It stores
 * the converted number in a field shared with the other handlers and checks the unit in attribute
 * U. Disallowed values, units or parameters become messages in m_MeldungPool. Any exception goes
 * to catchException instead of being thrown.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

//Handler (für Beobachtung)
public class ErgebniswertHandler extends BeobachtungHandler {
	protected ErgebniswertHandler(String sKeyName) throws XPMException {
		super(sKeyName);
	}


	public void elementStart() throws XPMException {
	}


	public void elementEnde() throws XPMException {
		try {
	    // sValue_ first holds the value and is later overwritten with the unit, so each conversion
	    // and "-1" check must run before the U attribute is read.
	    sValue_ = m_Element.getAttributeValue("V");
			// Set before any check, so it marks that a result element was seen even if a message
			// follows.
			bErgebnis_ = true;
			
			switch (nAbschnitt_) {
				case cABSCHNITT_ANAMNESE: {
					// Parameter names are matched exactly and case-sensitively; any other spelling
					// reaches the final else and reports DM2-ZUL.
					if (sParameter_.equals("K\u00f6rpergr\u00f6\u00dfe")) {
						fKoerperGroesse_ = getFloat(sValue_, sParameter_);
						// The "-1" test compares text after conversion, so only the exact string
						// "-1" triggers DM2-ZUL2.
						if (sValue_.equals("-1"))
				      m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
						pruefeNachkommastellen(sValue_, sParameter_, 2);
            sValue_ = m_Element.getAttributeValue("U");
						if (! sValue_.equals("m"))
				      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
					} else if (sParameter_.equals("K\u00f6rpergewicht")) {
				    nKoerperGewicht_ = getInt(sValue_, sParameter_);
				    if (sValue_.equals("-1"))
				      m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
				    sValue_ = m_Element.getAttributeValue("U");
						if (! sValue_.equals("kg"))
				      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
				  } else if (sParameter_.equals("Blutdruck systolisch")) {
				    nBlutdruckSys_ = getInt(sValue_, sParameter_);
				    if (sValue_.equals("-1"))
				      m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
				    sValue_ = m_Element.getAttributeValue("U");
						if (! sValue_.equals("mmHg"))
				      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
				  } else if (sParameter_.equals("Blutdruck diastolisch")) {
				    nBlutdruckDias_ = getInt(sValue_, sParameter_);
				    if (sValue_.equals("-1"))
				      m_MeldungPool.addMeldung("DM2-ZUL2", sValue_, sParameter_);
				    sValue_ = m_Element.getAttributeValue("U");
						if (! sValue_.equals("mmHg"))
				      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
				  } else if (sParameter_.equals("Serum-Kreatinin")) {
				  	String sEinheitSerumKreatinin = m_Element.getAttributeValue("U");
				  	// The two accepted units go into separate fields; the decimal-place check runs
				  	// only for mg/dl, and no "-1" test is made here.
				  	if (sEinheitSerumKreatinin.equals("mg/dl")) {
				  		fSerumKreatininMgDl_ = getFloat(sValue_, sParameter_);
				  		pruefeNachkommastellen(sValue_, sParameter_, 2);
				  	} else if (sEinheitSerumKreatinin.equals("umol/l")) {
				  		nSerumKreatininMmolL_ = getInt(sValue_, sParameter_);
				  	} else {
				  		// With an unknown unit the value is not stored at all.
				  		m_MeldungPool.addMeldung("DM2-ZUL", sEinheitSerumKreatinin, sParameter_);
				  	}
				  } else if (sParameter_.equals("HbA1c")) {
				    fHbA1C_ = getFloat(sValue_, sParameter_);
				    if (sValue_.equals("-1"))
				      m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
						pruefeNachkommastellen(sValue_, sParameter_, 1);
				    sValue_ = m_Element.getAttributeValue("U");
						if (! sValue_.equals("%"))
				      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
				  } else if (sParameter_.equals("Fu\u00dfstatus")) {
				    String sSkala = m_Element.getAttributeValue("U");
				  	// Here U names the scale: Wagner grade 0 to 5 sets bit 8 of nFussStatus_ and
				  	// Armstrong A to D sets bit 16. OR keeps bits set by earlier elements, so
				  	// grade 3 after Armstrong "B" leaves 24.
				  	if (sSkala.equals("Wagner")) {
              int nGradNachWagner = getInt(sValue_, sParameter_);
		    		  if (nGradNachWagner >= 0 && nGradNachWagner <= 5)
		    		  	nFussStatus_ |= 8;
				      else
				      	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, "Grad nach Wagner");
				    } else if (sSkala.equals("Armstrong")) {
				      if (sValue_.equals("A") || sValue_.equals("B") || sValue_.equals("C") || sValue_.equals("D"))
		    		  	nFussStatus_ |= 16;
				      else
				      	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, "Grad nach Armstrong");
				    } else
				      m_MeldungPool.addMeldung("DM2-ZUL", sSkala, sParameter_);
				  } else
				    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					// Without this break control would fall into the events section and misreport
					// the parameter.
					break;
				}
				case cABSCHNITT_REL_EREIGNISSE: {
					// In this section the parameter "Relevante Ereignisse" is always reported as
					// DM2-ZUL.
					if (sParameter_.equals("Relevante Ereignisse"))
				    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					else if (sParameter_.equals("Schwere Hypoglyk\u00e4mien seit der letzten Dokumentation")) {
				    nHypoglykaemien_ = getInt(sValue_, sParameter_);
				    // Negative counts are reported only for follow-up documentation; for a first
				    // documentation the count is not range-checked.
				    if (bVerlaufsDoku_ && nHypoglykaemien_ < 0)
				      m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl gr\u00f6\u00dfer oder gleich 0");
            sValue_ = m_Element.getAttributeValue("U");
						if (! sValue_.equals("Anzahl"))
				      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
				  } else if (sParameter_.equals("Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
				    nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
				    // For a first documentation any count above zero raises DM2-VD, while a
				    // negative count passes unreported.
				    if (bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0)
				      m_MeldungPool.addMeldung("DM2-WERT", sParameter_, sValue_, "Zahl gr\u00f6\u00dfer oder gleich 0");
						else if (! bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0)
	          	m_MeldungPool.addMeldung("DM2-VD", sParameter_);
            sValue_ = m_Element.getAttributeValue("U");
						if (! sValue_.equals("Anzahl"))
				      m_MeldungPool.addMeldung("DM2-EINH", sParameter_, sValue_);
				  } else
				    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
				}
				// Any section other than the two above reports the value as not allowed.
				default: {
			    m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
			}

		}
		catch (Exception e) {
			catchException(e, "ErgebniswertHandler", "Pr\u00fcfung");
		}
	}


	public void init() throws XPMException {
	}

}
