package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
* <table border='1' cellpadding='0' cellspacing='0' style='border-collapse:collapse' bordercolor='#0000FF'><tr><td width='100%' align='center' bgcolor='#CCFFCC'><b><font size='+1'>KBV - Prüfmodul</font></b></td></tr><tr><td width='100%' align='center'><b>Profilprüfung</b></td></tr><tr><td width='100%'><font size='-2'>Regelversion:&nbsp;2.19, KBV-Prüfzeichen:&nbsp;2420127401</font></td></tr></table><br/>
*<P>
* Diese Klasse dient als Schnittstelle für das Modul-Interface der verschiedenen
* Prüfprozesse. Der Prüfprozess kann damit manipuliert oder abgefragt werden.
*</P>
*/

public final class XPMAdapter extends PruefAdapter
{

	public XPMAdapter() {
		super();
	}

    /**
     * Always the package's single XPMProfile, so every adapter works on the same handlers and
     * report lists.
     */
    public Profile getProfile() 
		throws XPMException
    {
        return XPMProfile.getInstance();
    }


	public void saveVorgabedateien(String sOutputDir, String sContainer)
		throws XPMException
	{
		// Both report singletons are registered as output files first, so the save below, keyed by
		// the profile's package name, includes them.
		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());
		saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
	}

}
