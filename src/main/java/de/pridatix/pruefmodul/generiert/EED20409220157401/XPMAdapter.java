package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Definition eines PruefAdapter
 * <p>
 * Dieses Objekt ist fuer den Betrieb eine maschinelle Paketpruefung notwendig.
 * Es definiert einen konkreten Startpunkt fuer konkrete Pakete.
 * </p>
 */

public final class XPMAdapter extends PruefAdapter {

   /**
    * Gib das Profilobjekt
    *
    * @return Profile
    */
    public Profile getProfile() throws XPMException {

        return XPMProfile.getInstance();
    }

    /**
     * Speichere (kopiere) alle Vorgabedateien, die im Paket noch nicht
     * vorhanden sind.
     * <p>
     * Durch Aufruf der internen Methode <tt>saveVorgabedateien</tt> werden alle
     * im Paket notwendigen Vorgabedateien geladen/erzeugt, abgefragt, welche
     * im Paketverzeichnis bereits existieren und diese veraendert/erzeugt.
     * Diese Methode muss ueberladen werden, da sich die Liste der
     * notwendigen Dateien von Paket zu Paket aendert.
     * </p>
     *
     * @param  sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
     * @param  sContainer Name des zu verwendenden Archivs
     * @exception  XPMException
     */
    public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {

        addEingabedatei(XPMKTStamm.getInstance());
        addEingabedatei(XPMDMPTabelle.getInstance());
        addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
        addEingabedatei(XPMWOPTabelle.getInstance());

        addAusgabedatei(XPMFehlerListe.getInstance());
        addAusgabedatei(XPMStatistikListe.getInstance());

        // The package name is taken from the profile singleton, so the profile decides which
        // package the defaults are written for.
        saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
    }

}
