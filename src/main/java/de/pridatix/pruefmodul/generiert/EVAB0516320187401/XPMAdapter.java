package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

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
    }

    /**
     * Registers the four master tables as input files and the two result lists as output files,
     * then passes sOutputDir, sContainer and the profile's package name to the inherited overload.
     */
    public void saveVorgabedateien(
        final String sOutputDir,
        final String sContainer
    ) throws XPMException
    {
        addEingabedatei(XPMKTStamm.getInstance());
        addEingabedatei(XPMDMPTabelle.getInstance());
        addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
        addEingabedatei(XPMWOPTabelle.getInstance());
        addAusgabedatei(XPMFehlerListe.getInstance());
        addAusgabedatei(XPMStatistikListe.getInstance());

        saveVorgabedateien(sOutputDir, sContainer,
            getProfile().getPackageName());
    }
}
