package de.pridatix.pruefmodul.pruefung;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.XPMMeldung;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.xml.sax.Locator;

/**
 * Basisklasse für die Prüf-Handler. Der XPath eines Handlers kann ein regulärer Ausdruck sein,
 * sobald er eines der Zeichen "*", ".", "[" oder "{" enthält.
 *
 */
public abstract class PruefEventHandler
{
	protected final static Logger logger_ = Logger.getLogger(PruefEventHandler.class);
	/**
	 * The static fields are shared by all handlers in the process.
	 */
	public static XPMProgress progress_ = new XPMProgress();

	protected static DatenPool m_DatenPool;
	protected static MeldungPool m_MeldungPool;
	protected static Locator m_Locator;
	protected static boolean m_bInterrupt;

	// Daten
	protected Element m_Element;		// Aktuelles Element
	protected String m_sValue;			// Value des letzten Elements
	protected String m_sTag;			// Tag-Name des Elements für das dieser Handler zuständig ist
	protected String m_sXPath;			// X-Path, für den der Handler zuständig ist (kann RegEx enthalten)
	protected Pattern m_XPathPattern;	// Compilierter regulärer Ausdruck (null bei Direktvergleich)
	protected boolean m_bMeldungHandler;	// Handler erstellt Meldungen
	protected boolean m_bStartEvent;	// true für den Start des Elements, false für das Ende

	// XPath muss wie folgt aufgebaut sein:
	// * : Der "*" bezieht sich auf den darüberliegenden Ordner
	// . : bezieht sich auf ein Zeichen
	// [ AC ] : klammer nur A und C sind erlaubt
	// [ ^ A-D ] : [] Zeichen die nicht erlaubt sind
	// { 7 } : genau 7 Zeichen
	// { 0,7 } : bis zu 7 Zeichen
	//
	// ACHTUNG: Der Punkt und andere Sonderzeichen müssen "mit einem führenden Backslash als Escape-Sequenz" behandelt werden.
	// Beispiele:
	// /ADT1/*/BSNR[0-9]{9,10}
	// /ADT1/*/(FK3[4-6])

	/**
	 * Constructor
	 * @param sXPath Aus dem XPath wird der Tagname ermittelt (nach dem letzten '/')
	 */
	public PruefEventHandler(String sXPath)
	{
		m_sXPath = sXPath;
		// Only '*', '.', '[' or '{' switch to regex mode, so a path with just '(' or '\\' is
		// compared literally. An invalid expression throws PatternSyntaxException here.
		if (sXPath.indexOf('*') != -1 || sXPath.indexOf('.') != -1 || sXPath.indexOf('[') != -1
			|| sXPath.indexOf('{') != -1)
		{
			m_XPathPattern = Pattern.compile(sXPath);
		}
		int nPos = sXPath.lastIndexOf('/');
		if (nPos != -1) m_sTag = sXPath.substring(nPos + 1);
		else m_sTag = sXPath;

		// The first handler created fetches both pools; all later handlers share them.
		if (m_DatenPool == null)
		{
			m_DatenPool = DatenPool.getInstance();
			m_MeldungPool = MeldungPool.getInstance();
		}
	}

	/**
	 * Handler für den Anfang des Elements.
	 */
	abstract public void elementStart() throws XPMException;

	/**
	 * Handler für das Ende des Elements (Endtag).
	 */
	abstract public void elementEnde() throws XPMException;

	/**
	 * Initialisiert den Handler.
	 */
	abstract public void init() throws XPMException;

	/**
	 * Setzt das aktuelle Element; bricht ab, wenn der Benutzer unterbrochen hat.
	 */
	public void init(Element element) throws XPMException
	{
		if (m_bInterrupt)
		{
			// The flag is reset before throwing, so a single interrupt aborts only one run, with
			// code 3.
			m_bInterrupt = false;
			throw new XPMException("Abbruch durch den Benutzer!", ErrorCode.cCANCEL_ERROR);
		}
		m_Element = element;
	}

	/**
	 * Initalisiert den Handler für eine Meldung. (Bei einigen Handlern)
	 */
	public void init(Meldung formatRequest) throws XPMException
	{
	}

	/**
	 * Erzeugt bei einigen Handlern einen Statistik-Report.
	 */
	public void fillStatisticReport() throws XPMException
	{
	}

	/**
	 * Liefert den Tag-Namen zurück (nach dem letzten '/')
	 */
	final public String getTag()
	{
		return m_sTag;
	}

	/**
	 * Der XPath des Handlers (kann ein regulärer Ausdruck sein)
	 */
	final public String getXPath()
	{
		return m_sXPath;
	}

	/**
	 * Prüft ob der übergebene XPath zu diesem Handler passt
	 */
	final public boolean match(String sXPath)
	{
		// A literal path must be exactly equal; a pattern must match the whole XPath, not just
		// part of it.
		if (m_XPathPattern == null) return (m_sXPath.equals(sXPath));
		return m_XPathPattern.matcher(sXPath).matches();
	}

	/**
	 * Liefert den Datenpool zurück
	 */
	final public DatenPool getDatenPool()
	{
		return m_DatenPool;
	}

	/**
	 * Liefert den Meldungspool zurück
	 */
	final public MeldungPool getMeldungPool()
	{
		return m_MeldungPool;
	}

	/**
	 * Liefert das aktuelle Element zurück
	 */
	final public Element getElement()
	{
		return m_Element;
	}

	/**
	 * Setzt das Element
	 */
	final public void setElement(Element element)
	{
		m_Element = element;
	}

	/**
	 * Setzt den Locator des Parsers
	 */
	public static void setLocator(Locator locator)
	{
		m_Locator = locator;
	}

	/**
	 * Liefert true, wenn der Handler beim Start des Elements aufgerufen wird
	 */
	final public boolean hasStartEvent()
	{
		return m_bStartEvent;
	}

	/**
	 * Liefert true wenn dieser Handler Meldungen erzeugt
	 */
	final public boolean isMeldungHandler()
	{
		return m_bMeldungHandler;
	}

	/**
	 * Standard Exception-Handler. Ist die Exception eine XPMException, wird sie weitergeworfen,
	 * sonst wird eine Meldung erzeugt.
	 */
	public final void catchException(Exception ex, String sElementHandler, String sPruefung) throws XPMException
	{
		if (ex instanceof XPMException) throw (XPMException)ex;
		// Needs m_Element and m_Locator to be set. The message reports the parser's current line
		// and column 0.
		m_MeldungPool.addMeldung(new XPMMeldung(sElementHandler, Meldung.cFEHLER,
				"Während der " + sPruefung + " des Elements: " + m_Element.getXPath() + " ist ein Fehler aufgetreten:\n"
				+ ex.getClass().getName() + ": " + ex.getMessage(), m_Locator.getLineNumber(), 0));
	}

	/**
	 * Bricht die Verarbeitung bei nächster Gelegenheit ab
	 */
	public void interrupt()
	{
		// This only sets the flag; the abort happens at the next init(Element) call of any
		// handler.
		m_bInterrupt = true;
	}
}
