/*
 * A shared KeyTab table that getInstance creates lazily; setInstance installs this object as the
 * shared one and sets m_bValid before unmarshal may run.
 */
package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.keytab.KeyTab;

import java.lang.reflect.Field;

public final class XPMPersonenGruppeTabelle extends KeyTab
{
	static final long serialVersionUID = 207L;
	protected static XPMPersonenGruppeTabelle instance = null;

	public XPMPersonenGruppeTabelle() throws XPMException
	{
		super ("PersonenGruppeTabelle", "KeyTab", null, true, 1);
	}

	public static XPMPersonenGruppeTabelle getInstance() throws XPMException
	{
		if (instance == null)
			instance = new XPMPersonenGruppeTabelle();
		return instance;
	}

	@Override
	public void setInstance() throws XPMException
	{
		instance = this;
		m_bValid = true;
		if (m_nSerialize == 0)
			unmarshal();
	}

	@Override
	public void unload(Field aMember) throws IllegalAccessException
	{
		// Sets the given field of this object to null by reflection; the caller picks the field,
		// and a field of an unrelated class makes Field.set throw IllegalArgumentException.
		aMember.set(this, null);
	}
}
