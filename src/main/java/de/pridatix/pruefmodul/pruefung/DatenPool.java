package de.pridatix.pruefmodul.pruefung;

import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Datenpool für die Prüfungen
 *
 */
public class DatenPool
{
	// Konstanten-Namen
	public final static String cXPM_VERSION = "XPM_VERSION";
	public final static String cFILE = "XPM_FILE";
	public final static String cFILE_PATH = "XPM_FILE_PATH";
	public final static String cFILE_CHANNEL = "XPM_FILE_CHANNEL";
	public final static String cFILES = "XPM_FILES";
	public final static String cFILES_GESAMT = "XPM_FILES_GESAMT";
	public final static String cZIP_DIR = "XPM_ZIP_DIR";
	public final static String cZIP_FILE = "XPM_ZIP_FILE";
	public final static String cFILE_DATE = "XPM_FILE_DATE";
	public final static String cQUARTAL = "XPM_FILE_QUARTAL";
	public final static String cCHARSET = "XPM_CHARSET";
	public final static String cBSNR = "XPM_BSNR";
	public final static String cBSNR_BEZ = "XPM_BSNR_BEZ";
	public final static String cKBV_PRF_NR = "XPM_KBV_PRF_NR";
	public final static String cDATE = "XPM_DATE";
	public final static String cTIME = "XPM_TIME";
	public final static String cTIME_FOR_FILENAME = "XPM_TIME_FILE";
	public final static String cRETURN_CODE = "XPM_RETURN_CODE";
	public final static String cCONFIG_FILE = "XPM_CONFIG_FILE";

	/**
	 * Alias of cFILE: both names address the same pool entry.
	 */
	public final static String cZIP_ENTRY_NAME = cFILE;
	public final static String cXML_FILE_NAME = "generate.xml";

	/**
	 * Created lazily without locking; there is one pool for the whole process.
	 */
	private static DatenPool instance;

	// Daten
	protected HashMap<String, Object> m_mapPool;
	protected Element m_LastElement	= null;	// auf welches Element wurden die Daten zuletzt gesetzt
	protected Element m_Parent		= null;	// Hilfsvariable: Parent-Element
	protected HashMap<String, Element> m_mapElements = new HashMap<String, Element>(); // Akt. angelegte (direkte) Elemente/Key=XPath
	protected MeldungContainer m_MeldungContainer;

	protected DatenPool()
	{
		m_mapPool = new HashMap<String, Object>();
		Date datum = Calendar.getInstance().getTime();
		// Date and time are taken once, when the pool is created, so all later reads give the
		// start time.
		add(cDATE, Util.m_DateFormat.format(datum));	// Datum nur beim Start setzen
		add(cTIME, Util.m_TimeFormat.format(datum));
		add(cTIME_FOR_FILENAME, Util.m_TimeFormatFile.format(datum));
	}

	public static DatenPool getInstance()
	{
		if (instance == null) instance = new DatenPool();
		return instance;
	}

	/**
	 * Eine Variable in den Pool stellen (Syntax: XXX=YYY)
	 */
	public void add(String sDefine)
	{
		// nPos > 0 skips strings without '=' or with an empty name. Example: "A=B=C" stores A with
		// value "B=C", and "A=" stores an empty string.
		int nPos = sDefine.indexOf('=');
		if (nPos > 0)
		{
			add(sDefine.substring(0, nPos), sDefine.substring(nPos + 1));
		}
	}

	/**
	 * Eine Variable in den Pool stellen
	 */
	public void add(String sVarName, final Object object)
	{
		// An existing entry under the same name is replaced.
		m_mapPool.put(sVarName, object);
	}

	/**
	 * Ein geparstes Element (SAX-Parser) in die Hierarchie einhängen
	 */
	public void add(Element element)
	{
		if (m_LastElement != null)
		{
			// The element is placed by comparing its depth with the previously added one, so
			// elements must arrive in document order.
			switch(element.compareDeep(m_LastElement))
			{
			case 0:	// gleiche Ebene
				m_Parent = m_LastElement.m_Parent;
				element.m_Parent = m_Parent;
				if (m_Parent != null) m_Parent.addChild(element);
				break;
			// Any greater depth lands here, so a jump of several levels still hangs the element
			// under the last one.
			case 1:	// eine Ebene tiefer
				element.m_Parent = m_LastElement;
				m_LastElement.addChild(element);
				break;
			default: // mindestens eine Ebene höher
				// Walks up the ancestors until one is shallower; if none is, the element stays
				// without a parent but still becomes the last element.
				for(m_Parent = m_LastElement; (m_Parent = m_Parent.m_Parent) != null; )
				{
					int nResult = element.compareDeep(m_Parent);
					if (nResult > 0)
					{
						element.m_Parent = m_Parent;
						m_Parent.addChild(element);
						break;
					}
				}
			}
		}
		// A later element with the same XPath replaces the earlier map entry, while both stay in
		// the tree.
		m_mapElements.put(element.m_sXPath, element);
		m_LastElement = element;
	}

	/**
	 * Gibt ein Element anhand eines vollen XPath zurück (nur direkt angelegte Elemente)
	 */
	public Element getElement(String sXPath)
	{
		return m_mapElements.get(sXPath);
	}

	/**
	 * Entfernt die Elemente (nicht deren Hierarchie) der aktuellen Datei
	 */
	public void removeElements()
	{
		// Parent and child links already built stay intact; only the lookup map and the depth
		// reference are reset.
		m_mapElements.clear();
		m_LastElement	= null;
	}

	/**
	 * Liefert eine String-Variable aus dem Pool zurück
	 */
	public String getString(String sVarName)
	{
		// Throws ClassCastException if the entry holds a non-String, for example the file channel.
		return (String)m_mapPool.get(sVarName);
	}

	/**
	 * Liefert ein Variablen-Objekt zurück
	 */
	public Object getObject(String sVarName)
	{
		return m_mapPool.get(sVarName);
	}

	/**
	 * Liefert den Meldungcontainer
	 */
	public MeldungContainer getMeldungContainer()
	{
		return m_MeldungContainer;
	}

	/**
	 * Setzt den Meldungcontainer
	 */
	public void setMeldungContainer(MeldungContainer container)
	{
		m_MeldungContainer = container;
	}

	/**
	 * Liefert das letzte Element zurück
	 */
	public Element getLastElement()
	{
		return m_LastElement;
	}
}
