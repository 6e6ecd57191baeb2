package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Implementation des Adapters zum Prüfmodul für XPM.
 * Über diesen Adapter wird das Profil mit allen benötigten Daten und
 * der Zugriff zur Prüfung realisiert.
 *
 **/

public final class XPMAdapter extends PruefAdapter
{
  /**
   * In der Methode wird das Profil mit allen Daten zur Prüfung gefüllt
   * und zurückgegeben.
   *
   * @return Profil mit allen Daten zur Prüfung
   * @throws XPMException Exception im Prüfmodul
   **/

  public Profile getProfile() throws XPMException
  {
    // Every call returns the same profile instance.
    return XPMProfile.getInstance();
  }

  /**
   * In der Methode werden die benötigten Ein- und Ausgabedateien, entspr.
   * der Tabellenstandards, die gespeichert werden sollen, initalisiert und an
   * die Adapterklasse übergeben.
   *
   * @param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
   * @param sContainer Name des zu verwendenden Archivs
   * @throws XPMException Exception im Prüfmodul
   **/

  public void saveVorgabedateien(String sOutputDir, String sContainer)
      throws XPMException
  {
    // Add Eingabedateien
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());

    // Add Ausgabedateien
    addAusgabedatei(XPMFehlerListe.getInstance());
    addAusgabedatei(XPMStatistikListe.getInstance());

    // The four master tables and the two reports registered above are saved under the profile's
    // package name.
    saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
  }
}
