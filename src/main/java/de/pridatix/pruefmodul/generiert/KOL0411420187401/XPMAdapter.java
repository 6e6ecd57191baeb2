/*
 * Supplies the module's profile and writes the default files. It first registers the four master
 * tables as inputs and the error and statistic lists as outputs, then hands over to the inherited
 * overload.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/** 
 * ASSISTENT - ADAPTER 
 */
public final class XPMAdapter extends PruefAdapter {

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.io.PruefAdapter#getProfile()
	 */
	public Profile getProfile() throws XPMException {
		return XPMProfile.getInstance();
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.io.PruefAdapter#saveVorgabedateien(java.lang.String, java.lang.String)
	 */
	public void saveVorgabedateien(String sOutputDir, String sContainer)	throws XPMException {
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());
		
		// Registration must come before this call, which also receives the profile's package name.
		saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
	}
}
