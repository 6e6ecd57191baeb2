/*
 * Connects this generated package to the general check adapter. It returns the package's profile
 * singleton. When asked to save the predefined files, it registers four input tables and two
 * output lists, then delegates to the inherited save routine with the profile's package name.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter {
  public Profile getProfile() throws XPMException { return XPMProfile.getInstance(); }
  public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {
    // All six registrations happen before the inherited three-argument call, which receives only
    // directory, container and package name.
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());
    addAusgabedatei(XPMFehlerListe.getInstance());
    addAusgabedatei(XPMStatistikListe.getInstance());
    saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
  }
}
