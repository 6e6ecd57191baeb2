package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.ICD.StammDaten;

import java.lang.reflect.Field;

/**
 * generiert: Stammdaten zu Version 2019
 */
public final 
class XPMICDStamm2019 extends StammDaten
{
	/**
	 * Changing this breaks deserializing previously stored instances.
	 */
	static final long	serialVersionUID = 207L;

	protected static XPMICDStamm2019	instance = null;


	public
	XPMICDStamm2019 () throws XPMException
	{
		super ( "ICDStamm2019", "ICD", null, false, 2 );
	}

	
	/**
	 * geschütztes Daten-Objekt, Create-Methode,
	 * evtl. Zuweisung der "ersten" Instanz
	 * 
	 * @return das eine Objekt zu dieser Version
	 * @throws XPMException
	 */
	public static
	XPMICDStamm2019
	getInstance () throws XPMException
	{
		if ( instance == null )
		{
			instance = new XPMICDStamm2019 ();
		}
		return ( instance );
	}


	/**
	 * setze sich selbst als die aktive Instanz
	 * mit Deserialisierung, falls noch nicht gemacht.
	 * 
	 * @throws XPMException
	 */
	public void
	setInstance () throws XPMException
	{
		instance = this;
		// Set before unmarshal, so it stays true even if unmarshal throws.
		m_bValid = true;

		if ( m_nSerialize == 0 )
		{
			unmarshal ();
		}
	}

    
	/**
	 * lösche die Referenz im übergebenen Feld
	 */
	public void
	unload ( Field f )
		throws IllegalAccessException
	{
		// The field must be a non-primitive member of this object's class hierarchy, or Field.set
		// throws IllegalArgumentException.
		f.set ( this, null );
	}
}
