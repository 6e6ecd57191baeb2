/*
 * Supplies the one PDTListe output file, configured entirely by its superclass constructor and
 * shared by every caller of getInstance once it exists.
 */
package de.pridatix.pruefmodul.generiert.KVDTP019901120147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeDatei;

public final class XPMPDTListe extends AusgabeDatei {
	protected static XPMPDTListe instance = null;
	static final long serialVersionUID = 207;
	protected XPMPDTListe() {
		super("PDTListe", 0, false);
	}
	/**
	 * getInstance gibt einen gültigen Verweis auf die Ausgabe-Instanz zurück<br/>
	 * @return XPMPDTListe
	 */
	public static XPMPDTListe getInstance() throws XPMException {
		// Construction runs only while the static field is still null; afterwards the same object
		// is returned.
		if (null == instance) {
			instance = new XPMPDTListe();
		}
		return instance;
	}
}
