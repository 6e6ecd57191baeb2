/*
 * Builds "family, given" from the FAM and GIV children and registers it as NAME unless both parts
 * are empty.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

//Handler
public class NmHandler extends Clinical_document_headerHandler {
	protected NmHandler(String sKeyName) throws XPMException {
		super(sKeyName);
	}


	public void elementStart() throws XPMException {
	}


	public void elementEnde() throws XPMException {
		try {
			sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", " + m_Element.getChildAttributeValue("GIV", "V");
			// Both parts empty yield exactly ", "; one empty part, such as ", X", is still
			// registered.
			if (! sName_.equals(", "))
				FehlerListe.addParameter("NAME", sName_);
		}
		catch (Exception e) {
			catchException(e, "NmHandler", "Prüfung");
		}
	}


	public void init() throws XPMException {
	}

}
