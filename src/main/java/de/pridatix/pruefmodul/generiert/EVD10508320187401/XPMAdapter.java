/*
 * Connects this document type to the generic PruefAdapter. It returns the profile singleton and
 * registers the master tables as inputs and the error and statistics lists as outputs.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter 
{
	@Override
	public Profile getProfile() throws XPMException
	{
  		return XPMProfile.getInstance();
  	}

  	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
  	{
        addEingabedatei(XPMKTStamm.getInstance());
        addEingabedatei(XPMDMPTabelle.getInstance());
        addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
        addEingabedatei(XPMWOPTabelle.getInstance());
    
  		addAusgabedatei(XPMFehlerListe.getInstance());
  		addAusgabedatei(XPMStatistikListe.getInstance());
  		// All registrations must happen before this three-argument call, which passes on the
  		// profile's package name.
  		saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
  	}
}
