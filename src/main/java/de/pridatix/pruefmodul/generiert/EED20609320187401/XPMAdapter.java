/*
 * Connects this module's profile, lookup tables and result lists to the generic check adapter.
 * getProfile returns the module's singleton profile. saveVorgabedateien registers the four input
 * tables and the two output lists, then calls the three-argument overload with the profile's
 * package name.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * XPMAdapter<br/>
 *
 * <p>
 * Schnittstelle zur Kommunikation mit dem XML-Datenstrom
 * </p>
 */
public final class XPMAdapter extends PruefAdapter {

    @Override
	public Profile getProfile() throws XPMException
    {
    	return XPMProfile.getInstance();
    }

    @Override
	public void saveVorgabedateien( String sOutputDir, String sContainer ) throws XPMException
    {
		this.addEingabedatei( XPMKTStamm.getInstance() );
		this.addEingabedatei( XPMDMPTabelle.getInstance() );
		this.addEingabedatei( XPMPersonenGruppeTabelle.getInstance() );
		this.addEingabedatei( XPMWOPTabelle.getInstance() );

		this.addAusgabedatei( XPMFehlerListe.getInstance() );
		this.addAusgabedatei( XPMStatistikListe.getInstance() );

		// Runs only after all six files have been registered above.
		this.saveVorgabedateien( sOutputDir, sContainer, this.getProfile().getPackageName() );
    }
}
