/*
 * Supplies the singleton profile of this check package. When default files are saved, it registers
 * four master tables as input files and the error and statistics lists as output files. It then
 * hands off to the inherited save routine, passing the profile's package name.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter
{
	public Profile getProfile() throws XPMException
	{
		return XPMProfile.getInstance();
	} // END

	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
	{
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());

		// The six registrations above come first so the files are in place when the inherited
		// routine runs.
		saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
	}// END
}

/* EOF */
