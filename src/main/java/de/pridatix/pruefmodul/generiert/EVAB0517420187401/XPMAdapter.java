package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Klasse XPMAdapter
 * Stellt die fuer das Prüfmodul benötigen Klasseninstanzen bereit.
 * 
 * !!! Nicht changieren !!!
 * 
 * Dieser Quellcode wird generiert
 * 
 */
public final class XPMAdapter extends PruefAdapter
{
	/**
	 * Liefert die Instanz des Profils, die fuer das Prüfmodul verwendet wird
	 * 
	 * @return Instanz des Profils
	 */
	public Profile getProfile() throws XPMException
	{
		// Das Profil des Pruefmoduls	
		return XPMProfile.getInstance();
	}


	/**
	 * Speichert die Vorgabedateien und die Ausgabedatein des Prüfmoduls in das uebergebene Verzeichnis
	 * 
	 * @param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
	 * @param sContainer Name des zu verwendenden Archivs
	 * @throws XPMException 		
	 */
	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException
	{
		// Eingabedatein des XPM hinzufügen
		addEingabedatei(XPMKTStamm.getInstance());
		// Registers the master-data tables as input files, using their singleton instances.
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());

		// Ausgabedatein des XPM hinzufügen
		addAusgabedatei(XPMFehlerListe.getInstance());
		// FehlerListe and StatistikListe are the two output lists written with the defaults.
		addAusgabedatei(XPMStatistikListe.getInstance());

		// Delegates to the inherited three-argument overload and passes the profile's package
		// name.
		saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
	}
}
// -- Ende der Klasse ------------------------------------------------------------------------------------
