package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Implementierung des generischen XPMAdapter für den Vorgang EVD10309220157401:
 * <p>
 * Hierbei wird die Adapter-Schnittstelle implementiert. Diese ist für das Aufrufen der gesamten Prüfung notwendig. Das
 * Framework übernimmt dann die Verarbeitung innerhalb der Klasse PruefAdapter (bzw. im Framework).
 */
public final class XPMAdapter extends PruefAdapter
{
  /**
   * Implementierung der benötigten Methode zum ermitteln des Profils für diesen Vorgang
   */
  public Profile getProfile() throws XPMException
  {
    // The same profile instance is returned on every call. It also supplies the package name for
    // saving the Vorgabedateien.
    return XPMProfile.getInstance();
  }

  /**
   * Implementierung der benötigten Methode zum Speichern der Vorgabedateien (Eingabe- und Ausgabedateien)
   */
  public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
  {
    // add ... Eingabedateien:
    addEingabedatei(XPMKTStamm.getInstance());
    addEingabedatei(XPMDMPTabelle.getInstance());
    addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
    addEingabedatei(XPMWOPTabelle.getInstance());

    // add ... Ausgabedateien:
    addAusgabedatei(XPMFehlerListe.getInstance());
    // All input and output files must be added before the three-argument saveVorgabedateien below
    // runs. That call is a different overload, not a recursive call to this method.
    addAusgabedatei(XPMStatistikListe.getInstance());

    // Dienst für das Speichern der Vorgabedateien
    saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
  }
}
