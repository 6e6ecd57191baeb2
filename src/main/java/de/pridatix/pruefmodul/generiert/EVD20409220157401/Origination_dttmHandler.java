/*
 * Checks the document's origination date against dateDoku_ and appends it to the shared file name.
 * The name then gets an optional "_a" when bASatz_ is set, and an extension chosen by
 * bVerlaufsDoku_.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

//Handler
public class Origination_dttmHandler extends Clinical_document_headerHandler {
	protected Origination_dttmHandler(String sKeyName) throws XPMException {
		super(sKeyName);
	}


	public void elementStart() throws XPMException {
	}


	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getAttributeValue("V");
			Date dateOrigin = pruefeDatum(sValue_, "Datum (origination_dttm)", false);
			// DM2-A09 fires when the documentation date lies before the origination date.
			if (dateDoku_ != null && dateOrigin != null && dateDoku_.before(dateOrigin))
				m_MeldungPool.addMeldung("DM2-A09");
			// Only hyphens are removed, so a hyphenated date becomes digits only.
			sFileName_.append(sValue_.replaceAll("-", ""));
			if (bASatz_)
				sFileName_.append("_a");
			if (bVerlaufsDoku_)
				sFileName_.append(".EVD2");
			else
				sFileName_.append(".EED2");
		}
		catch (Exception e) {
			catchException(e, "Origination_dttmHandler", "Prüfung");
		}
	}


	public void init() throws XPMException {
	}

}
