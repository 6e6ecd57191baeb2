/*
 * Supplies the check profile from XPMProfile and, when defaults are saved, registers the four
 * master tables as input files and the error and statistics lists as output files. It then hands
 * off to the inherited three-argument saveVorgabedateien, passing the package name of the same
 * profile.
 */
package de.pridatix.pruefmodul.generiert.KOL0412120197401;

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

    //Verweis auf einzulesende Vorgabedateien
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());

    //Verweis auf zu schreibende Reportdateien
    addAusgabedatei(XPMFehlerListe.getInstance());
    addAusgabedatei(XPMStatistikListe.getInstance());

    //erledigen ...
    saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
  }
}
