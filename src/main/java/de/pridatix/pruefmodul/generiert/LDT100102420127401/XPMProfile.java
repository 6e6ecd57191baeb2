/*
 * Builds and holds the single check profile for this LDT package. The constructor sets the check
 * file and schema, the version strings and the message catalogue. It then registers one handler
 * per path under /xdtdata, the root event handler and the two report outputs. The root handler is
 * built with this profile, which fills the static profile and list fields shared by all
 * XPMEventHandler instances. getReader supplies an XDTReader for a file name or a stream.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.LDT100102220147401.XPMMeldungen;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;

/**
* <table border='1' cellpadding='0' cellspacing='0' style='border-collapse:collapse' bordercolor='#0000FF'><tr><td width='100%' align='center' bgcolor='#CCFFCC'><b><font size='+1'>KBV - Prüfmodul</font></b></td></tr><tr><td width='100%' align='center'><b>Profilprüfung</b></td></tr><tr><td width='100%'><font size='-2'>Regelversion:&nbsp;2.19, KBV-Prüfzeichen:&nbsp;2420127401</font></td></tr></table><br/>
*/

public final class XPMProfile
	extends Profile
{

	/**
	 * Created on the first getInstance call and returned unchanged afterwards.
	 */
	protected static XPMProfile instance = null;


	/**
	* Konstruktor.
	*/
	protected XPMProfile()
		throws XPMException
	{
		// Check file built on the schema ldtdata.xsd.
		super( new Pruefdatei(1, "ldtdata.xsd", null ) );
		m_sVersion = "LDT1001.02/42012/74/01";
		m_sPaketVersion = "2.19";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.LDT100102420127401";
		
		// Message catalogue comes from the package LDT100102220147401, not from this one.
		m_Meldungen = XPMMeldungen.getInstance();

	// Each handler is bound to the element path it checks, and handlers are added in the order
	// listed.
	add( new XdtdataHandler( "/xdtdata" ) );
	add( new F9106Handler( "/xdtdata/s82.0/f9106" ) );
	add( new F0201Handler( "/xdtdata/s82.0/f0201" ) );
	add( new F0203Handler( "/xdtdata/s82.0/f0203" ) );
	add( new F4109Handler( "/xdtdata/s8218/f4109" ) );
	add( new F5001Handler( "/xdtdata/s820./s820.f84../s820.f5001/f5001" ) );
	add( new F8403Handler( "/xdtdata/s82../f8403" ) );
	add( new F8609Handler( "/xdtdata/s..../f8609" ) );
	add( new S0020Handler( "/xdtdata/s0020" ) );
	add( new S0021Handler( "/xdtdata/s0021" ) );
	add( new S8220Handler( "/xdtdata/s8220" ) );
	add( new S8221Handler( "/xdtdata/s8221" ) );
	add( new S8230Handler( "/xdtdata/s8230" ) );
	add( new S8231Handler( "/xdtdata/s8231" ) );
	add( new S8201Handler( "/xdtdata/s8201" ) );
	add( new S8201f8410Handler( "/xdtdata/s8201/s8201f8410" ) );
	add( new S8201f5001Handler( "/xdtdata/s8201/s8201f8410/s8201f5001" ) );
	add( new S8202Handler( "/xdtdata/s8202" ) );
	add( new S8202f8410Handler( "/xdtdata/s8202/s8202f8410" ) );
	add( new S8202f5001Handler( "/xdtdata/s8202/s8202f8410/s8202f5001" ) );
	add( new S8203Handler( "/xdtdata/s8203" ) );
	add( new S8203f8410Handler( "/xdtdata/s8203/s8203f8410" ) );
	add( new S8203f5001Handler( "/xdtdata/s8203/s8203f84../s8203f5001" ) );
	add( new S8203f8434Handler( "/xdtdata/s8203/s8203f8434" ) );
	add( new S8204Handler( "/xdtdata/s8204" ) );
	add( new S8204f8410Handler( "/xdtdata/s8204/s8204f8410" ) );
	add( new S8204f5001Handler( "/xdtdata/s8204/s8204f84../s8204f5001" ) );
	add( new S8204f8434Handler( "/xdtdata/s8204/s8204f8434" ) );
	add( new S8218Handler( "/xdtdata/s8218" ) );
	add( new S8218f8410Handler( "/xdtdata/s8218/s8218f8410" ) );
	add( new S8218f8434Handler( "/xdtdata/s8218/s8218f8434" ) );
	add( new S8218f8510Handler( "/xdtdata/s8218/s8218f8510" ) );
	add( new S8219Handler( "/xdtdata/s8219" ) );
	add( new S8219f8410Handler( "/xdtdata/s8219/s8219f8410" ) );
	add( new S8219f8510Handler( "/xdtdata/s8219/s8219f8510" ) );
	add( new F0212Handler( "/xdtdata/s82.0/s82.0f0212/f0212" ) );
	add( new F4241Handler( "/xdtdata/s8218/s8218f4217/f4241" ) );
	add( new F4242Handler( "/xdtdata/s8218/s8218f4218/f4242" ) );
	// Created after the path handlers; its constructor stores this profile and fetches the list
	// singletons, which the next two lines register as outputs.
	setRootEvent( new XPMEventHandler("/", this) );
	add( XPMFehlerListe.getInstance() );
	add( XPMStatistikListe.getInstance() );
	// Runs after both lists have been added, so the standard output passed to the message pool is
	// read from the fully set up profile.
	MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe() );

        m_sStatistikListe = "StatistikListe";

	}

	/**
	* Liefert je ein Profil einer Paketversion zurück.<br>
	* Existiert ein Profil bereits, so wird kein neues Objekt instanziert.
	* 
	* @return	Profile
	* 
	* @see	de.pridatix.pruefmodul.format.Profile
	*/

	public static XPMProfile getInstance()
		throws XPMException
	{
		// Lazy creation: only the first call runs the constructor and its handler registration.
		if ( null == instance )
			instance = new XPMProfile();
		return instance;
	}


	/**
	* Liefert für dieses Profil den gemäß XSD-Definition angepassten reader zurück.
	* 
	* @return	java.io.Reader 
	*/

    public Reader getReader(String sFileName, String sSchemaFile)
        throws XPMException
    {
        // Reader for a named file, checked against the given schema file.
        return new XDTReader(sFileName, sSchemaFile);
		}


    public Reader getReader(InputStream is, String sSchemaFile )
        throws XPMException
    {
        // Same as the file variant, but reads from an already open stream.
        return new XDTReader(is, sSchemaFile);
    }

	public void unload(Field f)
		throws IllegalAccessException
	{
		// Sets the given field of this profile to null by reflection; an inaccessible field throws
		// IllegalAccessException.
		f.set(this, null);
	}

}
