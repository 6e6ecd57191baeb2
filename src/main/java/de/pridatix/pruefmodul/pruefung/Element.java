package de.pridatix.pruefmodul.pruefung;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;

/**
 * Element einer XDT-Datei (Zwischenspeicher)
 *
 */
public final class Element
{
	// Daten
	protected String m_sName;			// <ABCDE>
	/**
	 * Slash-separated path; the number of '/' characters in it gives the depth.
	 */
	protected String m_sXPath;			// /ABCDE/aaaaa/000/EFGH
	protected String m_sValue;			// Inhalt
	protected ElementAttributes m_Attributes;

	protected Element m_Parent;			// übergeordnete Ebene
	/**
	 * Keyed by tag name, so only one child per name is kept.
	 */
	protected HashMap<String, Element> m_Child;			// darunterliegende Ebene
	protected int m_nDeep;				// Verschachtelungstiefe

	public Element(String sName, String sXPath, Attributes attributes)
	{
		// Depth -1 is a placeholder that calcDeep overwrites at once.
		this(sName, sXPath, attributes, -1);
		m_nDeep = calcDeep();
	}

	public Element(String sName, String sXPath, Attributes attributes, int nDeep)
	{
		m_sName = sName;
		m_sXPath = sXPath;
		// No attribute list is created for null or empty attributes; the getters handle the
		// resulting null.
		if (attributes != null && attributes.getLength() > 0) m_Attributes = new ElementAttributes(attributes);
		m_nDeep = nDeep;
	}

	/**
	 * Liefert den Tag-Namen zurück
	 */
	public String getName()
	{
		return m_sName;
	}

	/**
	 * Liefert den XPath zu diesem Element zurück
	 */
	public String getXPath()
	{
		return m_sXPath;
	}

	/**
	 * Liefert den Inhalt des Elements zurück
	 */
	public String getValue()
	{
		return m_sValue;
	}

	/**
	 * Hinterlegt den Inhalt des Elements
	 */
	public void setValue(String sValue)
	{
		m_sValue = sValue;
	}

	/**
	 * Liefert den Inhalt eines Attributes
	 */
	public String getAttributeValue(String sName)
	{
		// A missing list and a missing attribute both give "" here; getTrueAttributeValue returns
		// null instead.
		if (m_Attributes == null) return "";
		String sValue = m_Attributes.getValue(sName);
		if (sValue == null) sValue = "";
		return sValue;
	}

	/**
	 * Liefert den Inhalt eines Attributes (wenn nicht vorhanden: null)
	 */
	public String getTrueAttributeValue(String sName)
	{
		if (m_Attributes == null) return null;
		return m_Attributes.getValue(sName);
	}

	/**
	 * Liefert das Eltern-Element zurück
	 */
	public Element getParent()
	{
		return m_Parent;
	}

	/**
	 * Liefert den Inhalt des Eltern-Elements zurück
	 */
	public String getParentValue()
	{
		String sValue = null;
		if (m_Parent != null) sValue = m_Parent.m_sValue;
		if (sValue == null) sValue = "";
		return sValue;
	}

	/**
	 * Setzt das Eltern-Element
	 */
	public void setParent(Element element)
	{
		m_Parent = element;
	}

	/**
	 * Liefert die Kind-Elemente zurück
	 */
	public HashMap<String, Element> getChild()
	{
		return m_Child;
	}

	/**
	 * Liefert ein Kind-Element zurück
	 */
	public Element getChild(String sKey)
	{
		if (m_Child == null) return null;
		return m_Child.get(sKey);
	}

	/**
	 * Liefert den Inhalt eines Kind-Elements zurück
	 */
	public String getChildValue(String sKey)
	{
		String sValue = null;
		if (m_Child == null) return "";
		Element child = m_Child.get(sKey);
		if (child != null) sValue = child.m_sValue;
		if (sValue == null) sValue = "";
		return sValue;
	}

	/**
	 * Liefert den Inhalt eines Attributes des Kind-Elements zurück
	 */
	public String getChildAttributeValue(String sName, String sAttrName)
	{
		String sValue = null;
		if (m_Child == null) return "";
		Element child = m_Child.get(sName);
		if (child != null && child.m_Attributes != null)
		{
			sValue = child.m_Attributes.getValue(sAttrName);
		}
		if (sValue == null) sValue = "";
		return sValue;
	}

	/**
	 * Liefert den Inhalt eines Attributes des Kind-Elements zurück (wenn nicht vorhanden: null)
	 */
	public String getTrueChildAttributeValue(String sName, String sAttrName)
	{
		if (m_Child == null) return null;
		Element child = m_Child.get(sName);
		if (child != null && child.m_Attributes != null)
		{
			return child.m_Attributes.getValue(sAttrName);
		}
		return null;
	}

	/**
	 * Fügt ein Kind-Element ein
	 */
	public void addChild(Element element)
	{
		if (m_Child == null) m_Child = new HashMap<String, Element>();
		// A second child with the same name replaces the first.
		m_Child.put(element.m_sName, element);
	}

	/**
	 * Sucht ein hinterhängendes Element und liegt den Element zurück
	 *
	 * @return Das gefundene Element oder null
	 */
	public Element findChild(String sXPath)
	{
		// Without children the result is null, even for an empty path.
		if (m_Child == null) return null;
		Element element = this;
		// Empty tokens are skipped, so "/A/B" and "A/B" both find B under child A. A path with no
		// tokens returns this element.
		StringTokenizer token = new StringTokenizer(sXPath, "/");
		while(token.hasMoreTokens() && element != null)
		{
			// Stops at the first missing step and returns null.
			element = element.m_Child != null ? element.m_Child.get(token.nextToken()) : null;
		}
		return element;
	}

	/**
	 * Sucht ein hinterhängendes Element und liegt dessen Value zurück
	 */
	public String findChildValue(String sXPath)
	{
		String sValue = null;
		Element child = findChild(sXPath);
		if (child != null) sValue = child.m_sValue;
		if (sValue == null) sValue = "";
		return sValue;
	}

	/**
	 * Sucht ein Attribut eines hinterhängendes Elements und liegt dessen Value zurück
	 */
	public String findChildAttributeValue(String sXPath, String sAttrName)
	{
		String sValue = null;
		Element child = findChild(sXPath);
		if (child != null && child.m_Attributes != null)
		{
			sValue = child.m_Attributes.getValue(sAttrName);
		}
		if (sValue == null) sValue = "";
		return sValue;
	}

	/**
	 * Liefert die Verschachtelungstiefe des Element zurück
	 */
	public int getDeep()
	{
		return m_nDeep;
	}

	/**
	 * Ermittelt die Verschachtelungstiefe anhand des XPath
	 */
	public int calcDeep()
	{
		// Counts every '/'. Example: "/ABCDE/aaaaa/000/EFGH" gives 4.
		int i = m_sXPath.length();
		m_nDeep = 0;
		while(--i >= 0)
		{
			if (m_sXPath.charAt(i) == '/') m_nDeep++;
		}
		return m_nDeep;
	}

	/**
	 * Vergleicht die Verschachtelungstiefe zweier Elemente
	 */
	public int compareDeep(Element element)
	{
		// Returns only the sign, not the distance: 1 for deeper, -1 for shallower, 0 for equal.
		if (m_nDeep > element.m_nDeep) return 1;
		if (m_nDeep < element.m_nDeep) return -1;
		return 0;
	}

	/**
	 * Liefert die Attribute eines Elements
	 */
	public ElementAttributes getAttributes()
	{
		return m_Attributes;
	}
}
