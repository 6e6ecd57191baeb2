/*
 * Holds shared state for a check run in one lazily created instance: named variables of any type,
 * parsed Elements keyed by full XPath, and a message container. Elements must be added in the
 * order their tags open, since each is linked to a parent by comparing its depth with the
 * previously added one.
 */
package de.pridatix.pruefmodul.pruefung;

import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DatenPool
{
	public static final String cXPM_VERSION			= "XPM_VERSION";
	public static final String cFILE				= "XPM_FILE";
	public static final String cFILE_PATH			= "XPM_FILE_PATH";
	public static final String cFILE_CHANNEL		= "XPM_FILE_CHANNEL";
	public static final String cFILES				= "XPM_FILES";
	public static final String cFILES_GESAMT		= "XPM_FILES_GESAMT";
	public static final String cZIP_DIR				= "XPM_ZIP_DIR";
	public static final String cFILE_DATE			= "XPM_FILE_DATE";
	public static final String cQUARTAL				= "XPM_FILE_QUARTAL";
	public static final String cCHARSET				= "XPM_CHARSET";
	public static final String cBSNR				= "XPM_BSNR";
	public static final String cBSNR_BEZ			= "XPM_BSNR_BEZ";
	public static final String cKBV_PRF_NR			= "XPM_KBV_PRF_NR";
	public static final String cDATE				= "XPM_DATE";		// aktuelles System-Datum, Prüflauf
	public static final String cTIME				= "XPM_TIME";		// aktuelle System-Zeit, Prüflauf
	public static final String cTIME_FOR_FILENAME	= "XPM_TIME_FILE";	// aktuelle System-Zeit, Prüflauf für Filenamen
	public static final String cRETURN_CODE			= "XPM_RETURN_CODE";

	public static final String cCONFIG_FILE			= "XPM_CONFIG_FILE";
	/**
	 * Same key as cFILE, so both names read and write one entry.
	 */
	public static final String cZIP_ENTRY_NAME		= "XPM_FILE";
	public static final String cXML_FILE_NAME		= "generate.xml";

	private static DatenPool instance;

	protected HashMap<String, Object> m_mapPool;

	// die Elemente werden mit ihrem kompletten Pfad in der Collection verwaltet
	protected Element m_LastElement;		// zuletzt eingefügtes Element
	protected Element m_Parent;
	protected HashMap<String, Element> m_mapElements;
	protected MeldungContainer m_MeldungContainer;


	/**
	 * The date and time entries are fixed when the single instance is built, not refreshed on
	 * later access.
	 */
	protected DatenPool()
	{
		m_mapPool = new HashMap<String, Object>();
		m_mapElements = new HashMap<String, Element>();

		Date datum = Calendar.getInstance().getTime();
		add(cDATE, Util.m_DateFormat.format(datum));
		add(cTIME, Util.m_TimeFormat.format(datum));
		add(cTIME_FOR_FILENAME, Util.m_TimeFormatFile.format(datum));
	}

	public static DatenPool getInstance()
	{
		if (instance == null)
			instance = new DatenPool();
		return instance;
	}

	/**
	 * Splits at the first '=': "a=b=c" stores key "a" with value "b=c"; text without '=' or
	 * starting with it is ignored.
	 */
	public void add(String sDefine)
	{
		int nPos = sDefine.indexOf('=');
		if (nPos > 0)
			add(sDefine.substring(0, nPos), sDefine.substring(nPos + 1));
	}

	public void add(String sVarName, Object object)
	{
		m_mapPool.put(sVarName, object);
	}

	public void add(Element element)
	{
		if (m_LastElement != null)
		{
			// Per the case comments, 0 means same depth and 1 one level deeper; otherwise
			// ancestors are walked until one ranks higher, so after /a/b/c the element /a/d skips
			// b and attaches to a. If none does, it stays parentless.
			switch(element.compareDeep(m_LastElement))
			{
				case 0:		// gleichrangig
					m_Parent = m_LastElement.m_Parent;
					element.m_Parent = m_Parent;
					if (m_Parent != null)		// Wurzel-Element wird nicht beruecksichtigt
						m_Parent.addChild(element);
					break;

				case 1:		// tiefer
					element.m_Parent = m_LastElement;
					m_LastElement.addChild(element);
					break;
				default:		// hochrangig
					for(m_Parent = m_LastElement; (m_Parent = m_Parent.m_Parent) != null;)
					{
						if (element.compareDeep(m_Parent) > 0)	// wenn Parent höherrangig
						{
							element.m_Parent = m_Parent;
							m_Parent.addChild(element);
							break;
						}
					}
			}
		}
		// A later Element with the same path replaces the earlier one here, so lookups return the
		// most recent.
		m_mapElements.put(element.m_sXPath, element);
		m_LastElement = element;
	}

	public Element getElement(String sXPath)
	{
		return m_mapElements.get(sXPath);
	}

	/**
	 * Only the element map and chain start are cleared; variables and the message container stay,
	 * and the next Element added gets no parent.
	 */
	public void removeElements()
	{
		m_mapElements.clear();
		m_LastElement = null;
	}

	public String getString(String sVarName)
	{
		return (String)m_mapPool.get(sVarName);
	}

	public Object getObject(String sVarName)
	{
		return m_mapPool.get(sVarName);
	}

	public MeldungContainer getMeldungContainer()
	{
		return m_MeldungContainer;
	}

	public void setMeldungContainer(MeldungContainer container)
	{
		m_MeldungContainer = container;
	}

	public Element getLastElement()
	{
		return m_LastElement;
	}
}
