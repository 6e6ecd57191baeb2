package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * ID ELEMENT dar. Ausgelöst wird die Anforderung der Methoden von
 * XPMEventHandler, wenn das Ende des Tags ID und der Root-Type gefunden wurde.
 * 
 * 
 */

public class IdHandler2 extends Clinical_document_headerHandler {
	protected IdHandler2(String pstrTag) throws XPMException {
		super(pstrTag);
	}

	public void elementStart() throws XPMException {
	}

	/**
	 * Übernimmt BSNR oder LANR je nach RT-Attribut.<br>
	 * <br>
	 * <B>MODUL-Fehlermeldungen:</B><br>
	 * HKS-H08 - Ungültiger Typ des Identifikators.<br>
	 */

	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getAttributeValue("RT");

			// The comparison is case-sensitive, so "bsnr" or "lanr" is reported as HKS-H08. The RT
			// value is kept in the shared sValue_ field.
			if (sValue_.equals("BSNR")) {
				sBSNr_ = m_Element.getAttributeValue("EX"); // extension
				// Registered so that later messages of this document carry the practice number.
				FehlerListe.addParameter("BSNR", sBSNr_);
			} else if (sValue_.equals("LANR")) {
				sLANr_ = m_Element.getAttributeValue("EX"); // extension
				// Registered so that later messages of this document carry the doctor number.
				FehlerListe.addParameter("ARZT_NR", sLANr_);
			} else {
				m_MeldungPool.addMeldung("HKS-H08", sValue_); // Ungültiger Typ
																// des
																// Identifikators
			}
		}

		catch (Exception e) {
			catchException(e, "IdHandler2", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
