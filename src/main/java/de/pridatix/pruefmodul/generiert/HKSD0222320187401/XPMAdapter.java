package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Stellt eine Standard-Datenschnittstelle zur Prüfung von Dateien zur Verfügung.
 */
public final class XPMAdapter extends PruefAdapter
{
	/**
	 * Liefert das Paket Profile aus.
	 * @return Profile, Paket Profile
	 * @throws de.pridatix.pruefmodul.XPMException
	 */
	public Profile getProfile() throws XPMException
	{
		return XPMProfile.getInstance();
	}

	/**
	 * Meldet die Ein- und Ausgabedateien an und speichert die Vorgabedateien.
	 * @throws de.pridatix.pruefmodul.XPMException
	 */
	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
	{
		// Eingabedateien beim Adapter anmelden
		addEingabedatei(XPMKTStamm.getInstance());
		// These are the same singletons that XPMEventHandler picks up in its profile constructor.
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());

		// Ausgabedateien beim Adapter anmelden
		addAusgabedatei(XPMFehlerListe.getInstance());
		// Both report lists are registered before the save call below, which takes the package
		// name from getProfile().
		addAusgabedatei(XPMStatistikListe.getInstance());

		// jetzt werden die Vorgabedateien gespeichert
		saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
	}
}
