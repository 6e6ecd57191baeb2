package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Schnittstellen zum Pruefmodul XPM EVD105094.
 *
 */
public final class XPMAdapter extends PruefAdapter {

   /**
    * Profilinformationen aus der Generierten Klasse {@link XPMProfile} für interne Prüfungen.
    *
    * @throws XPMException bei Fehler
    */
   public Profile getProfile() throws XPMException {
      return XPMProfile.getInstance();
   }

   /**
    * Speichert die Vorgabedateien. Die Liste der Vorgabedateien wird zunaechst um feste Eintraege erweitert und dann
    * gespeichert.
    *
    * @param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
    * @param sContainer Name des zu verwendenden Archivs
    * @throws XPMException bei Fehler
    */
   public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {
      // The four master tables are registered as input files and the error and statistics lists as
      // output files. The base class then saves them under this profile's package name.
      addEingabedatei(XPMKTStamm.getInstance());
      addEingabedatei(XPMDMPTabelle.getInstance());
      addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
      addEingabedatei(XPMWOPTabelle.getInstance());
      addAusgabedatei(XPMFehlerListe.getInstance());
      addAusgabedatei(XPMStatistikListe.getInstance());

      super.saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
   }

}
