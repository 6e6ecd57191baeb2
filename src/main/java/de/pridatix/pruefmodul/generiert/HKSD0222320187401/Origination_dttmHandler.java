package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

/**
 * ORIGINATION_DTTM als ELEMENT dar. Ausgelöst wird die Anforderung der
 * Methoden von XPMEventHandler, wenn das Ende des Tags ORIGINATION_DTTM
 * gefunden wurde.
 * 
 * 
 */

public class Origination_dttmHandler extends Clinical_document_headerHandler {
	protected Origination_dttmHandler(String pstrTag) throws XPMException {
		super(pstrTag);
	}

	public void elementStart() throws XPMException {
	}

	/**
	 * Prüfung.<br>
	 * <br>
	 * <B>MODUL-Fehlermeldungen:</B><br>
	 * HKS-H09 - Erstellungsdatum ist nicht aktuell.<br>
	 */

	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getAttributeValue("V"); // value

			Date dateErstellung = pruefeDatum(sValue_, "Erstellungsdatum der Datei", false);

			// Relies on dateDoku_ being set before this element ends. If either date is null,
			// HKS-H09 is skipped.
			if (dateDoku_ != null && dateErstellung != null && dateDoku_.after(dateErstellung)) {
				m_MeldungPool.addMeldung("HKS-H09"); // Erstellungsdatum ist
														// nicht aktuell
			}

			// "JJJJ-MM-TT" becomes "JJJJMMTT" in the file name.
			sFileName_.append(sValue_.replaceAll("-", "")); // Bindestriche
															// entfernen

			switch (nIndikation_) {
			case 1:
				sFileName_.append(".HKSD");
				break;

			case 2:
				sFileName_.append(".HKSND");
				break;

			case 4:
				sFileName_.append(".HKSDEV");
				break;

			case 8:
				sFileName_.append(".HKSNDEV");
				break;
			}
		}

		catch (Exception e) {
			catchException(e, "Origination_dttmHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}

}
