/*
 * Connects this rule set to the test framework. getProfile supplies the profile from
 * XPMProfile.getInstance() for the version check. saveVorgabedateien registers master-data input
 * singletons and then report output singletons, and only after that delegates to the inherited
 * three-argument saveVorgabedateien with the profile's package name.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMAnbieterStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMGOStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2011;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2012;
import de.pridatix.pruefmodul.generiert.stamm.XPMKRWStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm01;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm02;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm03;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm17;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm20;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm38;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm46;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm51;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm52;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm71;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm72;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm73;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm78;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm83;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm88;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm93;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm98;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm99;
import de.pridatix.pruefmodul.generiert.stamm.XPMOPSTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMPLZStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMRVZTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWBOTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Adapterklasse für das Prüfmodul
 *
 */
public final class XPMAdapter extends PruefAdapter
{
	/**
   * liefert das Profil zur Versionsprüfung
   */
	public Profile getProfile() throws XPMException
	{
	  return XPMProfile.getInstance();
	}

	public void saveVorgabedateien( String sOutputDir, String sContainer ) throws XPMException
	{
		// The master-data inputs include the ICD tables for both 2011 and 2012.
		addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMPLZStamm.getInstance());
		addEingabedatei(XPMICDStamm2011.getInstance());
		addEingabedatei(XPMICDStamm2012.getInstance());
		addEingabedatei(XPMAnbieterStamm.getInstance());

		// One XPMKVStamm singleton is registered for each number listed here.
		addEingabedatei(XPMKVStamm01.getInstance());
		addEingabedatei(XPMKVStamm02.getInstance());
		addEingabedatei(XPMKVStamm03.getInstance());
		addEingabedatei(XPMKVStamm17.getInstance());
		addEingabedatei(XPMKVStamm20.getInstance());
		addEingabedatei(XPMKVStamm38.getInstance());
		addEingabedatei(XPMKVStamm46.getInstance());
		addEingabedatei(XPMKVStamm51.getInstance());
		addEingabedatei(XPMKVStamm52.getInstance());
		addEingabedatei(XPMKVStamm71.getInstance());
		addEingabedatei(XPMKVStamm72.getInstance());
		addEingabedatei(XPMKVStamm73.getInstance());
		addEingabedatei(XPMKVStamm78.getInstance());
		addEingabedatei(XPMKVStamm83.getInstance());
		addEingabedatei(XPMKVStamm88.getInstance());
		addEingabedatei(XPMKVStamm93.getInstance());
		addEingabedatei(XPMKVStamm98.getInstance());
		addEingabedatei(XPMKVStamm99.getInstance());
		// The GO, OPS, KRW, WBO and RVZ tables complete the input set.
		addEingabedatei(XPMGOStamm.getInstance());
		addEingabedatei(XPMOPSTabelle.getInstance());
		addEingabedatei(XPMKRWStamm.getInstance());
		addEingabedatei(XPMWBOTabelle.getInstance());
		addEingabedatei(XPMRVZTabelle.getInstance());

		// Outputs follow the inputs: the error list and general lists first, then separate sort,
		// case and GNR lists for KDT and SADT next to the general ones.
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());
		addAusgabedatei(XPMScheinAbgabeListe.getInstance());
		addAusgabedatei(XPMUeScheinAbgabeListe.getInstance());
		addAusgabedatei(XPMUeScheinPlusAbgabeListe.getInstance());
		addAusgabedatei(XPMDokuAbgabeListe.getInstance());
		addAusgabedatei(XPMSortierListe.getInstance());
		
		addAusgabedatei(XPMKDT_SortierListe.getInstance());
		addAusgabedatei(XPMSADT_SortierListe.getInstance());

		addAusgabedatei(XPMFallListe.getInstance());
	    addAusgabedatei(XPMKDT_FallListe.getInstance());
	    addAusgabedatei(XPMSADT_FallListe.getInstance());
		addAusgabedatei(XPMGNRListe.getInstance());
		addAusgabedatei(XPMKDT_GNRListe.getInstance());
	    addAusgabedatei(XPMSADT_GNRListe.getInstance());
	   	addAusgabedatei(XPMKlammerListe.getInstance());


		// Delegates to the inherited overload, adding the package name taken from the same profile
		// that getProfile returns.
		saveVorgabedateien( sOutputDir, sContainer, getProfile().getPackageName() );
	}
}
