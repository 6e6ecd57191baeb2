package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Ties the generic check adapter to this package's profile, error list and statistics list.
 */
public final class XPMAdapter extends PruefAdapter {
  /**
   * {@inheritDoc}
   */
  @Override
  public Profile getProfile() throws XPMException {
    // Always the shared XPMProfile instance, so every call sees the same profile.
    return XPMProfile.getInstance();
  }

  /**
   * Alle Daten, die im Prüfmodul später gelesen werden müssen, in Dateien
   * speichern.
   *
   * @param sVerzeichnis String
   * @param sVersion String
   * @throws XPMException
   */
  public void saveVorgabedateien(String sVerzeichnis, String sVersion)
    throws XPMException {

    // erzeugte Dateien anhängen
    this.addAusgabedatei(XPMFehlerListe.getInstance());
    // Both lists are registered before the save call below, so they are part of the files written.
    // The package name used when saving comes from the profile.
    this.addAusgabedatei(XPMStatistikListe.getInstance());

    // Dateien speichern
    this.saveVorgabedateien(
      sVerzeichnis, sVersion, this.getProfile().getPackageName());
  } // saveVorgabedateien(sVerzeichnis, sVersion)
}
