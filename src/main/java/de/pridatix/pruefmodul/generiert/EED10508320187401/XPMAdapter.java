/*
 * Connects this document type's profile and tables to the generic PruefAdapter. saveVorgabedateien
 * registers the four input tables (cost carrier master data, DMP, person group and WOP tables) and
 * the two output lists (errors and statistics). It then saves them with the profile's package
 * name, so registration must come before that final call.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 *
 * Parallel-Schnittstelle
 */
public final class XPMAdapter extends PruefAdapter
{
  public Profile getProfile()
    throws XPMException
  {
    // Every call returns the XPMProfile singleton.
    return XPMProfile.getInstance();
  }

  public void saveVorgabedateien(String sOutputDir, String sContainer)
    throws XPMException
  {
    //  Eingabetabellen
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());
    
    //  Ausgabetabellen
    addAusgabedatei(XPMFehlerListe.getInstance());
    addAusgabedatei(XPMStatistikListe.getInstance());
    
    //  Vorgabedateien sichern
    saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
  }
}
