package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Adapter that names the profile and the master and output files for this check module.
 */
public final class XPMAdapter extends PruefAdapter {

  public Profile getProfile() throws XPMException {
    return XPMProfile.getInstance();
  }
    
  /**
   * Registriert die Ein- und Ausgabedateien und speichert die Vorgabedateien
   * @param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
   * @param sContainer Name des zu verwendenden Archivs
   * @throws XPMException
   */
  public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {
    // All inputs and outputs must be registered before the base class call so that they are saved
    // too.
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());

    addAusgabedatei(XPMFehlerListe.getInstance());
    addAusgabedatei(XPMStatistikListe.getInstance());

    super.saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
  } // saveVorgabedateien
  
} // XPMAdapter
