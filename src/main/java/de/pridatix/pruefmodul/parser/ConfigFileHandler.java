/*
 * Turns the SAX events of the configuration file into settings on one ConfigFile, which
 * getConfigFile returns after parsing. startElement clears the inherited text buffer, remembers
 * which block is open and keeps the attributes of the element just started. endElement then sends
 * the trimmed text, chosen by that block, to the matching ConfigFile method. setReplaceVar must be
 * called before parsing for %-variables to be replaced. An XPMException from ConfigFile leaves as
 * a SAXException, which XMLParser.throwException unwraps back into the XPMException with its code.
 */
package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * XML-Handler fuer die Konfigurationsdatei des Pruefmoduls; baut daraus ein io.ConfigFile:
 * <pre>
 * &lt;konfiguration&gt;
 *   &lt;grundeinstellung&gt; pruefpfad, pruefdaten, fehlerdaten, okdaten, tempdaten, datei_filter,
 *     pruefschema, info, warnungen, fehler, fehler_begrenzen, fehler_abbruch, dokumentation,
 *     spalten, log_datei, kbv_tabelle &lt;/grundeinstellung&gt;
 *   &lt;eingabedateien&gt; &lt;Instanz Einlesen=".."&gt;Pfad&lt;/Instanz&gt; .. &lt;/eingabedateien&gt;
 *   &lt;ausgabedateien&gt; &lt;Instanz Format=".." Trennzeichen=".." Seitenbreite=".." Option=".."&gt;Pfad&lt;/Instanz&gt; .. &lt;/ausgabedateien&gt;
 *   &lt;schalter&gt; &lt;Name&gt;Wert&lt;/Name&gt; .. &lt;/schalter&gt;
 *   &lt;meldungsliste&gt; .. &lt;/meldungsliste&gt;
 * &lt;/konfiguration&gt;
 * </pre>
 * Die Werte werden in der Reihenfolge der Datei gesetzt; relative Pfade beziehen sich auf den
 * zuvor gesetzten pruefpfad. %NAME% wird ersetzt, wenn setReplaceVar(true) gesetzt ist.
 */
public class ConfigFileHandler extends XMLFileHandler {

	/**
	 * Single result object, filled across all callbacks; until endDocument runs, the standard page
	 * width has not been applied.
	 */
	private final ConfigFile m_ConfigFile;
	/**
	 * Defaults to false, so %-variables stay as written unless setReplaceVar(true) is called.
	 */
	private boolean m_bReplaceVar;
	// Block, in dem das aktuelle Element steht (eingabedateien, ausgabedateien, schalter, ...)
	private String m_sBlock;
	// Attribute des aktuellen Elements
	private String m_sEinlesen;
	private String m_sFormat;
	private String m_sDelimiter;
	private String m_sSeitenBreite;
	private String m_sOption;

	public ConfigFileHandler() {
		super();
		m_ConfigFile = new ConfigFile();
	}

	public void setReplaceVar(boolean bReplaceVar) {
		m_bReplaceVar = bReplaceVar;
	}

	public ConfigFile getConfigFile() {
		return m_ConfigFile;
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {
		// Clearing at each start tag keeps the text of an earlier element out of the next value.
		m_sValue.delete();

		if (qName.equals(ConfigFile.cBASIS) || qName.equals(ConfigFile.cEINGABEN) || qName.equals(ConfigFile.cAUSGABEN)
			|| qName.equals(ConfigFile.cSCHALTER) || qName.equals(ConfigFile.cMELDUNGSLISTE))
		{
			// Only the five block names change the block; any other element stays in the block
			// that is already open.
			m_sBlock = qName;
		}
		// Read on every start tag, so a missing attribute resets its field to null; endElement
		// always uses the attributes of the most recently started element.
		m_sEinlesen     = atts.getValue(ConfigFile.cEINLESEN);
		m_sFormat       = atts.getValue(ConfigFile.cFORMAT);
		m_sDelimiter    = atts.getValue(ConfigFile.cDELIMITER);
		m_sSeitenBreite = atts.getValue(ConfigFile.cSEITEN_BREITE);
		m_sOption       = atts.getValue(ConfigFile.cOPTION);
	}

	@Override
	public void endElement(String uri, String name, String qName) throws SAXException {
		// Closing the open block only ends it; its own text is not stored.
		if (qName.equals(m_sBlock)) {
			m_sBlock = null;
			return;
		}
		if (qName.equals(ConfigFile.cROOT_NAME))
			return;

		// The indexOf check skips replaceVar for values without a percent sign.
		if (m_bReplaceVar && m_sValue.indexOf("%") != -1)
			replaceVar();
		String sValue = m_sValue.toString().trim();

		try {
			if (ConfigFile.cEINGABEN.equals(m_sBlock)) {
				m_ConfigFile.addEingabedatei(qName, sValue);
				// Einlesen is set only when given, while the output attributes below are passed on
				// even when null.
				if (m_sEinlesen != null)
					m_ConfigFile.setEingabeEinlesen(qName, m_sEinlesen);
			}
			else if (ConfigFile.cAUSGABEN.equals(m_sBlock)) {
				m_ConfigFile.addAusgabe(qName, sValue);
				m_ConfigFile.setAusgabeFormat(qName, m_sFormat);
				m_ConfigFile.setDelimiter(qName, m_sDelimiter);
				m_ConfigFile.setSeitenBreite(qName, m_sSeitenBreite);
				m_ConfigFile.setAusgabeOption(qName, m_sOption);
			}
			else if (ConfigFile.cSCHALTER.equals(m_sBlock)) {
				m_ConfigFile.addSchalter(qName, sValue);
			}
			else if (!ConfigFile.cMELDUNGSLISTE.equals(m_sBlock) && sValue.length() > 0) {
				setGrundeinstellung(qName, sValue);
			}
		}
		catch (XPMException ex) {
			// Wrapping lets the exception pass through the SAX parser.
			throw new SAXException(ex);
		}
	}

	@Override
	public void endDocument() {
		// Called once after the whole document, when every output has been added.
		m_ConfigFile.setStandardSeitenBreite();
	}

	/**
	 * Names are compared in turn; an unknown name is ignored without an error.
	 */
	private void setGrundeinstellung(String sName, String sValue) throws XPMException {
		if (sName.equals(ConfigFile.cPRUEF_PATH))
			m_ConfigFile.setPruefPfad(sValue);
		else if (sName.equals(ConfigFile.cPRUEF_DATA))
			m_ConfigFile.setPruefData(sValue);
		else if (sName.equals(ConfigFile.cFEHLER_DATA))
			m_ConfigFile.setFehlerData(sValue);
		else if (sName.equals(ConfigFile.cOK_DATA))
			m_ConfigFile.setOkData(sValue);
		else if (sName.equals(ConfigFile.cTEMP_DATA))
			m_ConfigFile.setTempData(sValue);
		else if (sName.equals(ConfigFile.cDATA_FILTER))
			m_ConfigFile.setFileFilter(sValue);
		else if (sName.equals(ConfigFile.cPRUEF_SCHEMA))
			m_ConfigFile.setPruefSchema(sValue);
		else if (sName.equals(ConfigFile.cINFO_AUSGABE))
			m_ConfigFile.setInfoAusgabe(sValue);
		else if (sName.equals(ConfigFile.cWARNUNGEN_AUSGABE))
			m_ConfigFile.setWarnungAusgabe(sValue);
		else if (sName.equals(ConfigFile.cFEHLER_AUSGABE))
			m_ConfigFile.setFehlerAusgabe(sValue);
		else if (sName.equals(ConfigFile.cFEHLER_BEGRENZEN))
			m_ConfigFile.setFehlerBegrenzen(sValue);
		else if (sName.equals(ConfigFile.cFEHLER_ABBRUCH))
			m_ConfigFile.setFehlerAbbruch(sValue);
		else if (sName.equals(ConfigFile.cDOKU))
			m_ConfigFile.setDokuPfad(sValue);
		else if (sName.equals(ConfigFile.cSPALTEN))
			m_ConfigFile.setSpalten(sValue);
		else if (sName.equals(ConfigFile.cLOG_DATEI))
			m_ConfigFile.setLogDatei(sValue);
		else if (sName.equals(ConfigFile.cXPM_ARCHIV))
			m_ConfigFile.setXPMArchiv(sValue);
	}
}
