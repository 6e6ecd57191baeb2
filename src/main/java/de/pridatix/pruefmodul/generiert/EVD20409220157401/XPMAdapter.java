/*
 * Links this check module to the general PruefAdapter. It provides the profile singleton. Before
 * saving the default files, it adds four master tables as input files and the error and statistics
 * lists as output files. It then calls the base save with the profile's package name.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter {

    public Profile getProfile() throws XPMException {
        return XPMProfile.getInstance();
    }

    public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {

        addEingabedatei(XPMKTStamm.getInstance());
        addEingabedatei(XPMDMPTabelle.getInstance());
        addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
        addEingabedatei(XPMWOPTabelle.getInstance());

        addAusgabedatei(XPMFehlerListe.getInstance());
        addAusgabedatei(XPMStatistikListe.getInstance());

        // This calls the three-argument overload, not this method itself. The six files added
        // above are registered before that call runs.
        saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
    }
}
