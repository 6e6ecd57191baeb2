/*
 * Provides the single KommunikationsSatz output file of this package, built lazily on first
 * request and then handed out to every caller, including the profile that registers it with its
 * other outputs.
 */
package de.pridatix.pruefmodul.generiert.KVDTP019901120147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeDatei;

public final class XPMKommunikationsSatz extends AusgabeDatei {
	protected static XPMKommunikationsSatz instance = null;
	static final long serialVersionUID = 207;
	protected XPMKommunikationsSatz() {
		super("KommunikationsSatz", 0, false);
	}
	/**
	 * getInstance gibt einen gültigen Verweis auf die Ausgabe-Instanz zurück<br/>
	 * @return XPMKommunikationsSatz
	 */
	public static XPMKommunikationsSatz getInstance() throws XPMException {
		// Only a null field triggers construction; every later call returns the stored object
		// unchanged.
		if (null == instance) {
			instance = new XPMKommunikationsSatz();
		}
		return instance;
	}
}
