package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * ID ELEMENT dar. Ausgelöst wird die Anforderung der Methoden von
 * XPMEventHandler, wenn das Ende des Tags ID und der Root-Type gefunden wurde.
 * 
 * 
 */

public class IdHandler3 extends Clinical_document_headerHandler {
	protected IdHandler3(String pstrTag) throws XPMException {
		super(pstrTag);
	}

	public void elementStart() throws XPMException {
	}

	/**
	 * Übernimmt die Patientennummer und stellt sie dem Dateinamen voran.<br>
	 * <br>
	 * <B>MODUL-Fehlermeldungen:</B><br>
	 * -<br>
	 */

	public void elementEnde() throws XPMException {
		try {
			sPatientenNr_ = m_Element.getAttributeValue("EX"); // extension
			// The patient number is inserted in front because date and suffix are appended
			// elsewhere. With an empty number the '_' lands at index 0, and LeveloneHandler then
			// skips the file-name check.
			sFileName_.insert(0, sPatientenNr_ + '_');
			sPatientenIdRT_ = m_Element.getAttributeValue("RT");
		}

		catch (Exception e) {
			catchException(e, "IdHandler3", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
