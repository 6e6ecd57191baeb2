/*
 * Uses the RT attribute to decide which identifier the EX attribute holds and stores it in the
 * matching shared field. BSNR and LANR are also registered in FehlerListe.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

//Handler
public class IdHandler2 extends Clinical_document_headerHandler {
	protected IdHandler2(String sKeyName) throws XPMException {
		super(sKeyName);
	}


	public void elementStart() throws XPMException {
	}


	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getAttributeValue("RT");
			// RT values other than these three are ignored silently.
			if (sValue_.equals("Krankenhaus-IK"))
				sKrankenhausIK_ = m_Element.getAttributeValue("EX");
			else if (sValue_.equals("BSNR")) {
				sBSNr_ = m_Element.getAttributeValue("EX");
				FehlerListe.addParameter("BSNR", sBSNr_);
			} else if (sValue_.equals("LANR")) {
				sLANr_ = m_Element.getAttributeValue("EX");
				// A LANR not exactly 9 characters long raises DM2-WERT but is still stored and
				// registered.
				if (sLANr_.length() != 9)
					m_MeldungPool.addMeldung("DM2-WERT", "LANR", sLANr_, "9-stellig");
				FehlerListe.addParameter("ARZT_NR", sLANr_);
			}
		}
		catch (Exception e) {
			catchException(e, "IdHandler2", "Prüfung");
		}
	}


	public void init() throws XPMException {
	}

}
