package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Geerbt von <code>PruefAdapter</code>.
 * dient als Schnittstelle für das Profil und für Eingabe und Ausgabedateien (Vorgabedateien).
 */

public final class XPMAdapter extends PruefAdapter {
   /**
    * Liefert die Eigenschaften bzw. Formate der Prüfung.
    * @return <code>Profile</code> - Eigenschaften und Formate für die Prüfung.
    */
   public Profile getProfile() throws XPMException {
        // Profile from the XPMProfile singleton; its package name is also used below.
        return XPMProfile.getInstance();
   }

   /**
    * Legt die Vorgabedateien für den Stamm Kostenträger, die DMP-Tabelle, die Tabelle Personengruppen,
    * die Tabelle WOP sowie die Fehler- und Statistikliste fest.
    * @param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
    * @param sContainer Name des zu verwendenden Archivs
    * @throws XPMException
    */
   public void saveVorgabedateien(String sOutputDir, String sContainer) throws
      XPMException {
      // hier werden alle Dateien Einzeln hinzugefuegt.
      addEingabedatei(XPMKTStamm.getInstance());
      // The tables read by GesetzlicheKrankenversicherungHandler: carrier master, DMP codes,
      // person groups and WOP.
      addEingabedatei(XPMDMPTabelle.getInstance());
      addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
      addEingabedatei(XPMWOPTabelle.getInstance());
      // Collects the parameters the handlers add, such as KASSE_NR, DMP_NR and GEB_AM.
      addAusgabedatei(XPMFehlerListe.getInstance());
      addAusgabedatei(XPMStatistikListe.getInstance());

      // Called after every add call, so all files are registered before this overload runs.
      saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
   }
}
