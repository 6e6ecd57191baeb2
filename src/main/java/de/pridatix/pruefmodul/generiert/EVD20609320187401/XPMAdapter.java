package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Klasse, um alle nötigen Informationen für Prüfobjekt bereitzustellen.
 */
public final class XPMAdapter extends PruefAdapter
{
   /**
    * Holt das generierte Profil.
    *
    * @return Fuer diesen Adapter zustaendiges Profil
    */
   public Profile getProfile()
      throws XPMException
   {
      // Every call returns the profile from XPMProfile.getInstance, never a new one built here.
      return XPMProfile.getInstance();
   }

   /**
    * Uebergibt alle Stammdaten, die für die Prüfung benötigt
    * werden, und alle Ausgabedateien. Die Parameter
    * <strong>sOutputDir</strong> und <strong>sContainer</strong>
    * bestimmen Ausgabeort und Namen des Archivs.
    * <p>
    * Um die Pr?fung durchzuf?hren, mu? dieses Verfahren
    * unbedingt ausgef?hrt werden! Von au?en gesetzte
    * Stammdaten m?ssen zuvor entfernt werden.
    *
    * @param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
    * @param sContainer Name des zu verwendenden Archivs
    * @throws XPMException
    */
   public void saveVorgabedateien (String sOutputDir, String sContainer)
      throws XPMException
   {
      // The four master data tables are registered as input files before the save call that
      // follows.
      addEingabedatei (XPMKTStamm.getInstance());
      addEingabedatei (XPMDMPTabelle.getInstance());
      addEingabedatei (XPMPersonenGruppeTabelle.getInstance());
      addEingabedatei (XPMWOPTabelle.getInstance());
      // The error list and the statistics list are the output files.
      addAusgabedatei (XPMFehlerListe.getInstance());
      addAusgabedatei (XPMStatistikListe.getInstance());
      // The profile's package name is passed so that the overload writes it into the archive
      // named by sOutputDir and sContainer.
      saveVorgabedateien (sOutputDir, sContainer, getProfile().getPackageName());
   }
}
