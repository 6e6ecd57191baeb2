package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.StammDaten;

import java.lang.reflect.Field;

final public class XPMKTStamm extends StammDaten
{
	static final long serialVersionUID = 207L;
	protected static XPMKTStamm instance = null;

	public XPMKTStamm() throws XPMException
	{
		super("KTStamm", "KTS_IK", null, false, 2, true);
	}

	public static XPMKTStamm getInstance() throws XPMException
	{
		// The instance is created on the first call only. setInstance can later replace it.
		if (instance == null)
		{
			instance = new XPMKTStamm();
		}
		return instance;
	}

	// Registriert dieses Objekt als Singleton; ohne Serialisierung werden die Daten entpackt
	public void setInstance() throws XPMException
	{
		instance = this;
		m_bValid = true;
		if (m_nSerialize == 0)
		{
			unmarshal();
		}
	}
    /**
     * The field must belong to this class hierarchy and be non-primitive, or set throws
     * IllegalArgumentException. Inaccessible fields throw IllegalAccessException.
     */
    public void unload(Field field) throws IllegalAccessException
    {
	    // Setzt das übergebene Feld zum Entladen auf null
		field.set(this,null);
    }
}
