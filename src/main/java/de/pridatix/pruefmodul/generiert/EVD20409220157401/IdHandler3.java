/*
 * Stores the EX and RT attributes of the patient id element and registers EX as DMP_NR. It also
 * puts the case number in front of the shared file name built by the header handlers.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

//Handler
public class IdHandler3 extends Clinical_document_headerHandler {
	protected IdHandler3(String sKeyName) throws XPMException {
		super(sKeyName);
	}


	public void elementStart() throws XPMException {
	}


	public void elementEnde() throws XPMException {
		try {
			sDMPFallNr_ = m_Element.getAttributeValue("EX");
			FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
			// Inserting at position 0 keeps the number as prefix even if the date part was
			// appended first.
			sFileName_.insert(0, sDMPFallNr_ + '_');
			sPatientenIdRT_ = m_Element.getAttributeValue("RT");
		}
		catch (Exception e) {
			catchException(e, "IdHandler3", "Prüfung");
		}
	}


	public void init() throws XPMException {
	}

}
