package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Adapter-Klasse für Hauptprogramm.
 */
public final class XPMAdapter extends PruefAdapter
{
    /**
     * Konstruktor.
     */	
	public XPMAdapter()
	{}
    // ------------------------------------------------------------------------------

	
	/**
	 * Liefert das Profil.
	 * @return	Das Profil.
	 *			
	 */
	public Profile getProfile()
		throws XPMException
	{
		// Always returns the XPMProfile singleton; its package name is also handed to the base
		// class when saving.
		return XPMProfile.getInstance();
	}
    // ------------------------------------------------------------------------------

	
	/**
	 * Speichert entsprechend den Parametern die KBV-Vorgabetabellen und Dateien.
	 * @param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
	 * @param sContainer Name des zu verwendenden Archivs
	 */
	public void saveVorgabedateien( String sOutputDir, String sContainer )
		throws XPMException
	{
		// Eingabedateien
		addEingabedatei( XPMKTStamm.getInstance() );
		// All input tables must be registered before the base-class save call at the end of this
		// method.
		addEingabedatei( XPMDMPTabelle.getInstance() );
		addEingabedatei( XPMPersonenGruppeTabelle.getInstance() );
		addEingabedatei( XPMWOPTabelle.getInstance() );
		
		// Ausgabedateien
		addAusgabedatei( XPMFehlerListe.getInstance() );
		// The outputs are the error list and the statistics list, registered before saving.
		addAusgabedatei( XPMStatistikListe.getInstance() );
		  
		// Basisklasse
		saveVorgabedateien( sOutputDir, sContainer, getProfile().getPackageName() );
	}
    // ------------------------------------------------------------------------------
}
