package de.pridatix.pruefmodul.pruefung;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * Attributliste eines Elements
 *
 */
public final class ElementAttributes implements Serializable
{
	private static final long serialVersionUID = 207L;

	private int length;
	/**
	 * Pair i is held at data[2*i] (name) and data[2*i+1] (value).
	 */
	private String[] data;	// name/value/name/value...

	public ElementAttributes()
	{
		length = 0;
		data = null;
	}

	public ElementAttributes(Attributes atts)
	{
		setAttributes(atts);
	}

	public int getLength()
	{
		return length;
	}

	/**
	 * Return an attribute's value by index.
	 */
	public String getValue(int index)
	{
		if (index >= 0 && index < length)
		{
			return data[index*2+1];
		}
		else return null;
	}

	/**
	 * Look up the index of an attribute by local name.
	 */
	public int getIndex(String localName)
	{
		// Compares against the stored local names.
		int max = length * 2;
		for (int i = 0; i < max; i += 2)
		{
			if (data[i].equals(localName))
			{
				return i / 2;
			}
		}
		return -1;
	}

	/**
	 * Look up an attribute's value by local name.
	 */
	public String getValue(String localName)
	{
		int max = length * 2;
		for (int i = 0; i < max; i += 2)
		{
			if (data[i].equals(localName))
			{
				return data[i+1];
			}
		}
		return null;
	}

	/**
	 * Clean internal state.
	 */
	public void clear()
	{
		if (data != null)
		{
			// Keeps the array and only nulls the slots in use.
			for (int i = 0; i < length * 2; i++) data[i] = null;
		}
		length = 0;
	}

	/**
	 * Set the attributes.
	 */
	public void setAttributes(Attributes atts)
	{
		clear();

		length = atts.getLength();

		if (length > 0)
		{
			data = new String[length * 2];

			for (int i = 0; i < length; i++)
			{
				// Local names are stored, and pairs keep the order of the source attributes.
				data[i*2]     = atts.getLocalName(i);
				data[i*2 + 1] = atts.getValue(i);
			}
		}
	}
}
