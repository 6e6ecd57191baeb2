/*
 * Holds the settings of a checking run: the check path, the folders for input, ok, error and temp
 * data, the file filter, the schema, log and documentation paths, the yes/no output switches, the
 * error limit, per-instance input and output file options, and free-form switches. An instance is
 * built either by parsing an XML file through ConfigFileHandler or from lists passed to the second
 * constructor. It can then be adjusted by "key=value" strings through setVariable. Relative names
 * are resolved against the check path by getPfad, so the check path has to be set before the other
 * paths. toXMLFile writes the current values back into the existing XML file through a temporary
 * copy.
 */
package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.parser.ConfigFileHandler;
import de.pridatix.pruefmodul.parser.Parser;
import de.pridatix.pruefmodul.parser.XMLParser;
import de.pridatix.pruefmodul.util.FilePattern;
import de.pridatix.pruefmodul.util.SchemaUtil;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/*
 * Dieses File dient zum Zugriff auf die Konfigurationsdatei, die 
 *  - Pruefpfad
 *  - Ausgabepfad
 *  - Ausgabeformat
 *  - Fehlerreports (ja / nein)
 * enthaelt.
 * 
 * Es wird autoamtisch eine Pruefung auf gueltige Formate vorgenommen
 */

public final class ConfigFile {

	/**
	 * Element names used in the XML configuration; setVariable and toXMLFile match keys and
	 * element names against these exact strings.
	 */
	public static final String cROOT_NAME 		= "konfiguration";
	public static final String cPRUEF_PATH 		= "pruefpfad";
	public static final String cPRUEF_DATA 		= "pruefdaten";
	public static final String cFEHLER_DATA 	= "fehlerdaten";
	public static final String cOK_DATA 		= "okdaten";
	public static final String cTEMP_DATA 		= "tempdaten";
	public static final String cDATA_FILTER 	= "datei_filter";
	public static final String cPRUEF_SCHEMA 	= "pruefschema";
	public static final String cINFO_AUSGABE 	= "info";
	public static final String cWARNUNGEN_AUSGABE = "warnungen";
	public static final String cFEHLER_AUSGABE 	 = "fehler";
	public static final String cFEHLER_BEGRENZEN = "fehler_begrenzen";
	public static final String cFEHLER_ABBRUCH 	 = "fehler_abbruch";
	public static final String cDOKU 			 = "dokumentation";
	public static final String cSPALTEN 		 = "spalten";
	public static final String cLOG_DATEI 		 = "log_datei";
	public static final String cBASIS 			 = "grundeinstellung";
	public static final String cEINGABEN 		 = "eingabedateien";
	public static final String cXPM_ARCHIV 		 = "kbv_tabelle";
	public static final String cAUSGABEN 		 = "ausgabedateien";
	public static final String cFORMAT		     = "Format";
	public static final String cDELIMITER		 = "Trennzeichen";
	public static final String cSEITEN_BREITE	 = "Seitenbreite";
	public static final String cOPTION			 = "Option";
	public static final String cEINLESEN         = "Einlesen";
	public static final String cMELDUNGSLISTE    = "meldungsliste";
	public static final String cSCHALTER         = "schalter";
	public static final String cSCHALTER_GUI_OPTIONEN = "gui_optionen";
	public static final String cSCHALTER_GUI_SELEKTION = "gui_selektion";

	/**
	 * The yes/no switch values are compared ignoring case when read, but are always written back
	 * in this lower-case form.
	 */
	public static final String cJA				 = "ja";
	public static final String cNEIN			 = "nein";
	public static final String cAUTO			 = "auto";
	/**
	 * Placeholder value that the second constructor puts into the main paths and that
	 * addSchalter(String) stores for a switch that has no value yet.
	 */
	public static final String cDUMMY        	 = "Dummy-Wert, bitte spezifizieren!";
	
	private static final Logger logger_ = Logger.getLogger( ConfigFile.class );
	
	/*
	 * Attribute
	 */
	
	private String 	m_sPruefPfad;
	/**
	 * The folder setters store these with '/' separators and a trailing '/', so callers can append
	 * a file name directly.
	 */
	private String	m_sPruefData;		// Datafiles (Eingabedateien)
	private String 	m_sOkData;			// Unveraendert ok
	private String  m_sFehlerData;		// Enthaelt Fehlerdateien
	private String  m_sTempData;
	private String 	m_sFileFilter;		// Filter fuer auszuwertende Dateien
	private String 	m_sPruefSchema;
	private boolean	m_bFehlerAusgabe;
	private	boolean	m_bInfoAusgabe;
	private	boolean	m_bWarnungAusgabe;
	private	boolean	m_bFehlerBegrenzen;
	/**
	 * Error limit parsed from text; -1 is the value it has when no limit has been read.
	 */
	private int     m_nFehlerAbbruch;
	private String  m_sDokuPfad;
	private boolean m_bSpalten;
	private String  m_sLogDatei;
	private String  m_sXPMArchiv;
	
	/**
	 * Keyed by instance name; each value carries the file path and the optional Einlesen attribute
	 * for that input file.
	 */
	private HashMap<String,EingabeOption> 	m_mapEingabedateien;
	private HashMap<String,AusgabeOption>  	m_mapAusgaben;
	/**
	 * Free-form switches; setVariable only updates keys that are already present here.
	 */
	private HashMap<String,String>     		m_mapSchalter;
	
	/**
	 * Shared working buffer used by getPfad to build resolved paths, so getPfad is not meant for
	 * concurrent use on one instance.
	 */
	private XPMStringBuffer m_sBuffer;
	
	/*
	 * Methoden
	 */
	public ConfigFile()  {
		// Empty configuration as filled in by the XML handler: all three output switches start as
		// true, the error limit as -1, and every path as null until its setter is called.
		m_mapEingabedateien = new HashMap<String,EingabeOption>();    
		m_mapAusgaben       = new HashMap<String,AusgabeOption>(); 
		m_mapSchalter       = new HashMap<String,String>();
		m_sBuffer           = new XPMStringBuffer();
		m_nFehlerAbbruch    = -1;
		
		m_bInfoAusgabe    = true;
		m_bWarnungAusgabe = true;
		m_bFehlerAusgabe  = true;
	}
	
	/**
	 * Builds a configuration from lists instead of a file: the main paths get the placeholder
	 * text, and the input and output paths are stored exactly as given, not resolved through
	 * getPfad.
	 */
	public ConfigFile(String sPruefSchema, String sXPMArchiv, ArrayList<EingabeDatei> aEingabedateien, ArrayList<Ausgabe> aAusgaben,
	                  HashMap<String,String> mapSchalter)  {
		m_mapEingabedateien = new HashMap<String,EingabeOption>();    
		m_mapAusgaben       = new HashMap<String,AusgabeOption>(); 
		m_sBuffer           = new XPMStringBuffer();
		m_nFehlerAbbruch    = -1;
		
		m_sPruefPfad   	 = cDUMMY;
		m_sPruefData     = cDUMMY;
		m_sOkData        = cDUMMY;
		m_sFehlerData    = cDUMMY;
		
		m_bInfoAusgabe    = true;
		m_bWarnungAusgabe = true;
		m_bFehlerAusgabe  = true;
		
		m_sPruefSchema = sPruefSchema;
		m_sXPMArchiv   = sXPMArchiv;
		// The switch map is kept as the caller's own object, so later changes on either side are
		// seen by both.
		m_mapSchalter  = mapSchalter;
		
		for ( int i = 0; i < aEingabedateien.size(); i++ ) {
			EingabeDatei eingabe = aEingabedateien.get(i);
			EingabeOption eingabeOption = new EingabeOption();
			
			eingabeOption.m_sDateiPfad = eingabe.getDatendatei();
			
			// A later entry with the same instance name replaces the earlier one in the map.
			m_mapEingabedateien.put( eingabe.getInstanz(), eingabeOption );
		}
		
		for ( int i = 0; i < aAusgaben.size(); i++ ) {
			Ausgabe ausgabe = aAusgaben.get(i);
			AusgabeOption ausgabeOption = new AusgabeOption();
			
			ausgabeOption.m_sDateiPfad = ausgabe.getDatendatei();
			
			m_mapAusgaben.put( ausgabe.getInstanz(), ausgabeOption );
		}
	}
	
	/**
	 * Parses the XML file with ConfigFileHandler as the SAX content handler and returns the
	 * ConfigFile that the handler built during the parse. A parser setup failure is turned into an
	 * XPMException with the XML init error code.
	 */
	public static ConfigFile getInstance(String sFileName, boolean bReplaceVar) throws XPMException {
		ConfigFileHandler fileHandler = new ConfigFileHandler();
		Parser xmlParser = null;
		
		try {
			xmlParser = new XMLParser( fileHandler, true, false, false, false, false, false );
		}
		catch( SAXException ex ) {
			throw new XPMException("Die Initialisierung des XML-Parsers ist fehlgeschlagen:\n" + ex.getMessage(), ErrorCode.cXML_INIT_PARSE);
		}
		
		// The flag has to reach the handler before doParse runs, because the handler reads it
		// while the elements are processed.
		fileHandler.setReplaceVar(bReplaceVar);
		xmlParser.doParse( sFileName );
		
		return fileHandler.getConfigFile();
	}
	
	public static ConfigFile getInstance(String sFileName) throws XPMException {
		// Convenience overload that parses with variable replacement switched on.
		return getInstance(sFileName, true);
	}
	
	public String getPruefPfad() {
		return m_sPruefPfad;
	}
	
	public void setPruefPfad( String sPruefPfad ) {
		// Normalises the check path, for example "C:\pruef" becomes "C:/pruef/". Unlike the other
		// folder setters it does not go through getPfad, since it is the base that getPfad itself
		// uses.
		m_sPruefPfad = sPruefPfad.replace( '\\', '/' );

		if ( !m_sPruefPfad.endsWith("/") )
			m_sPruefPfad = m_sPruefPfad.concat("/");
	}
	
	public String getXPMArchiv() {
		return m_sXPMArchiv;
	}
	
	public void setXPMArchiv( String sXPMArchiv ) {
		// Resolved relative to the check path with getPfad, but no trailing '/' is added because
		// this names a file.
		m_sXPMArchiv = getPfad( sXPMArchiv );
	}
	
	public  String getPruefData() {
		return m_sPruefData;
	}
	
	public void setPruefData( String sPruefData ) {
		// For example, with check path "C:/pruef/" and input "daten", the result is
		// "C:/pruef/daten/"; an absolute "D:/daten" is kept and becomes "D:/daten/".
		m_sPruefData = getPfad(sPruefData);
		
		if ( !m_sPruefData.endsWith("/") )
			m_sPruefData = m_sPruefData.concat("/");
	}
	
	public String getFehlerData() {
		return m_sFehlerData;
	}
	
	public void setFehlerData( String sFehlerData ) {
		m_sFehlerData = getPfad(sFehlerData);
		
		if ( !m_sFehlerData.endsWith("/") )
			m_sFehlerData = m_sFehlerData.concat("/");
	}
	
	public  String getOkData() {
		return m_sOkData;
	}
	
	public void setOkData( String sOkData ) {
		m_sOkData = getPfad(sOkData);
		
		if ( !m_sOkData.endsWith("/") )
			m_sOkData = m_sOkData.concat("/");
	}
	
	public  String getTempData() {
		return m_sTempData;
	}
	
	public void setTempData( String sTempData ) {
		m_sTempData = getPfad(sTempData);
		
		if ( !m_sTempData.endsWith("/") )
			m_sTempData = m_sTempData.concat("/");
	}
	
	public FilePattern getFilePattern() {
		// Returns null when no filter is configured; otherwise a new FilePattern is built from the
		// filter text on every call.
		if ( m_sFileFilter == null ) return null;
		
		return new FilePattern( m_sFileFilter );
	}
	
	public String getFileFilter() {
		return m_sFileFilter;
	}
	
	public void setFileFilter( String sFileFilter ) {
		m_sFileFilter = sFileFilter;
	}
	
	public String getPruefSchema() {
		return m_sPruefSchema;
	}
	
	public void setPruefSchema( String sPruefSchema ) {
		// The path is first resolved against the check path and then passed through
		// SchemaUtil.getValidPath before it is stored.
		m_sPruefSchema = SchemaUtil.getValidPath(getPfad(sPruefSchema));
	}
	
	public boolean getInfoAusgabe() {
		return m_bInfoAusgabe;
	}
	public void setInfoAusgabe( boolean bInfoAusgabe ) {
		m_bInfoAusgabe = bInfoAusgabe;
	}
	/**
	 * Accepts only "ja" or "nein" in any letter case; any other text throws through
	 * throwFormatException and leaves the current value unchanged. The other string-based switch
	 * setters below follow the same rule.
	 */
	public void setInfoAusgabe( String sInfoAusgabe ) throws XPMException {
		if ( sInfoAusgabe.equalsIgnoreCase( cJA ) )
			m_bInfoAusgabe = true;
		else if ( sInfoAusgabe.equalsIgnoreCase( cNEIN ) )
			m_bInfoAusgabe = false;
		else {
			throwFormatException(cINFO_AUSGABE, sInfoAusgabe);
		}
	}
	
	public boolean getWarnungAuagabe() {
		return m_bWarnungAusgabe;
	}
	public void setWarnungAusgabe( boolean bWarnungAusgabe ) {
		m_bWarnungAusgabe = bWarnungAusgabe;
	}
	public void setWarnungAusgabe( String sWarnungAusgabe ) throws XPMException {
		if ( sWarnungAusgabe.equalsIgnoreCase( cJA ) )
			m_bWarnungAusgabe = true;
		else if ( sWarnungAusgabe.equalsIgnoreCase( cNEIN ) )
			m_bWarnungAusgabe = false;
		else {
			throwFormatException(cWARNUNGEN_AUSGABE, sWarnungAusgabe);
		}
	}
	
	public boolean getFehlerAusgabe() {
		return m_bFehlerAusgabe;
	}
	public void setFehlerAusgabe( boolean bFehlerAusgabe ) {
		m_bFehlerAusgabe = bFehlerAusgabe;
	}
	public void setFehlerAusgabe( String sFehlerAusgabe ) throws XPMException {
		if ( sFehlerAusgabe.equalsIgnoreCase( cJA ) )
			m_bFehlerAusgabe = true;
		else if ( sFehlerAusgabe.equalsIgnoreCase( cNEIN ) )
			m_bFehlerAusgabe = false;
		else {
			throwFormatException(cFEHLER_AUSGABE, sFehlerAusgabe);
		}
	}
	
	public boolean getFehlerBegrenzen() {
		return m_bFehlerBegrenzen;
	}
	public void setFehlerBegrenzen( boolean bFehlerBegrenzen ) {
		m_bFehlerBegrenzen = bFehlerBegrenzen;
	}
	public void setFehlerBegrenzen( String sFehlerBegrenzen ) throws XPMException {
		if ( sFehlerBegrenzen.equalsIgnoreCase( cJA ) )
			m_bFehlerBegrenzen = true;
		else if ( sFehlerBegrenzen.equalsIgnoreCase( cNEIN ) )
			m_bFehlerBegrenzen = false;
		else {
			throwFormatException(cFEHLER_BEGRENZEN, sFehlerBegrenzen);
		}
	}

	public int getFehlerAbbruch() {
		return m_nFehlerAbbruch;
	}
	public void setFehlerAbbruch( String sFehlerAbbruch ) {
		// Integer.parseInt throws NumberFormatException for text that is not a whole number, for
		// example an empty element; this is not wrapped into an XPMException.
		m_nFehlerAbbruch = Integer.parseInt(sFehlerAbbruch);
	}

	public boolean getSpalten() {
		return m_bSpalten;
	}
	public void setSpalten( boolean bSpalten ) {
		m_bSpalten = bSpalten;
	}
	
	public String getLogDatei() {
		return m_sLogDatei;
	}
	
	public void setLogDatei(String sLogDatei) {
		m_sLogDatei = getPfad(sLogDatei);
	}

	public void setSpalten( String sSpalten ) throws XPMException  {
		if ( sSpalten.equalsIgnoreCase( cJA ) )
			m_bSpalten = true;
		else if ( sSpalten.equalsIgnoreCase( cNEIN ) )
			m_bSpalten = false;
		else {
			throwFormatException(cSPALTEN, sSpalten);
		}
		
	}
	
	public String getDokuPfad() {
		return m_sDokuPfad;
	}
	
	public void setDokuPfad(String sDokuPfad) {
		m_sDokuPfad = getPfad( sDokuPfad );
	}
	
	/**
	 * Always throws; the message names the switch and the rejected value and lists the two allowed
	 * words.
	 */
	public void throwFormatException( String sSchalter, String sWert ) throws XPMException {
		throw new XPMException("Der Konfigurationsschalter '" + sSchalter + "' hat einen falschen Wert: '" + sWert + "'\n" + 
                               "Bitte nur " + cJA + " oder " + cNEIN + " eintragen.\n"                                    );
	}
	
	/*
	 * Methoden fuer Eingabedateien
	 */
	
	public Iterator<String> getEingabenIterator() {
		// Iterates the instance names of the input files in HashMap order, which is not the order
		// in which they were added.
		return m_mapEingabedateien.keySet().iterator();
	}
	
	public String getEingabePfad(String sInstanz) {
		EingabeOption eingabe = m_mapEingabedateien.get(sInstanz);
		
		if ( eingabe != null )
			return eingabe.m_sDateiPfad;
		else
			return null;
	}
	
	public void addEingabedatei(EingabeDatei eingabedatei) {
		EingabeOption eingabeOption = new EingabeOption();
		
		// Unlike the second constructor, this path is resolved against the check path through
		// getPfad.
		eingabeOption.m_sDateiPfad = getPfad(eingabedatei.getDatendatei());
		
		m_mapEingabedateien.put( eingabedatei.getInstanz(), eingabeOption );
	}
	
	public void addEingabedatei(String sInstanz, String sDateiPfad) {
		EingabeOption eingabeOption = new EingabeOption();
		
		eingabeOption.m_sDateiPfad = getPfad( sDateiPfad );
		
		m_mapEingabedateien.put( sInstanz, eingabeOption );
	}
	
	public void removeEingabedatei(String sInstanz) {
		m_mapEingabedateien.remove( sInstanz );
	}
	
	/**
	 * Returns null both for an unknown instance and for an input whose Einlesen attribute was
	 * never set.
	 */
	public String getEingabeEinlesen(String sInstanz) {
		EingabeOption eingabe = m_mapEingabedateien.get(sInstanz);
		
		if ( eingabe != null )
			return eingabe.m_sEinlesen;
		else
			return null;
	}
	
	public void setEingabeEinlesen(String sInstanz, String sEinlesen) {
		EingabeOption eingabe = m_mapEingabedateien.get(sInstanz);
		
		if ( eingabe != null ) {
			// Stored in lower case; an unknown instance name is silently ignored, and a null value
			// would throw a NullPointerException.
			eingabe.m_sEinlesen = sEinlesen.toLowerCase();
		}
	}
	
	/*
	 * Methoden fuer Ausgabedateien
	 */
	
	public Iterator<String> getAusgabenIterator() {
		return m_mapAusgaben.keySet().iterator();
	}
	
	public String getAusgabePfad(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			return ausgabe.m_sDateiPfad;
		else
			return null;
	}
	
	/**
	 * Same as addEingabedatei: the path is resolved through getPfad and an existing instance of
	 * the same name is replaced.
	 */
	public void addAusgabe(Ausgabe ausgabe) {
		AusgabeOption ausgabeOption = new AusgabeOption();
		
		ausgabeOption.m_sDateiPfad = getPfad(ausgabe.getDatendatei());
		
		m_mapAusgaben.put( ausgabe.getInstanz(), ausgabeOption );
	}
	
	public void addAusgabe(String sInstanz, String sDateiPfad) {
		AusgabeOption ausgabeOption = new AusgabeOption();
		
		ausgabeOption.m_sDateiPfad = getPfad( sDateiPfad );
		
		m_mapAusgaben.put( sInstanz, ausgabeOption );
	}

	public String getAusgabeFormat(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			return ausgabe.m_sFormat;
		else
			return null;
	}
	
	/**
	 * Like the other per-output setters, this does nothing when the instance is not registered, so
	 * outputs must be added before their attributes are set.
	 */
	public void setAusgabeFormat(String sInstanz, String sFormat) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			ausgabe.m_sFormat = sFormat;
	}
	
	public String getAusgabeOption(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			return ausgabe.m_sOption;
		else
			return null;
	}
	
	public void setAusgabeOption(String sInstanz, String sOption) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			ausgabe.m_sOption = sOption;
	}
	
	public String getDelimiter(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			return ausgabe.m_sDelimiter;
		else
			return null;
	}
	
	public void setDelimiter(String sInstanz, String sDelimiter) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			ausgabe.m_sDelimiter = sDelimiter;
	}
	
	public String getSeitenBreite(String sInstanz) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			return ausgabe.m_sSeitenBreite;
		else
			return null;
	}
	
	public void setSeitenBreite(String sInstanz, String sBreite) {
		AusgabeOption ausgabe = m_mapAusgaben.get(sInstanz);
		
		if ( ausgabe != null )
			ausgabe.m_sSeitenBreite = sBreite;
	}
	
	public void setStandardSeitenBreite() {
		Iterator<AusgabeOption> iter = m_mapAusgaben.values().iterator();		
		
		while ( iter.hasNext() ) {
			AusgabeOption ausgabe = iter.next();
			
			// Gives a page width of "120" only to outputs whose format is exactly "TEXT"
			// (case-sensitive) and that have no width yet; an explicit width is never overwritten.
			if (    ausgabe.m_sFormat != null 
			     && ausgabe.m_sFormat.equals( "TEXT" )
			     && ausgabe.m_sSeitenBreite == null 
			   )
				ausgabe.m_sSeitenBreite = "120";
		}
	}
	
	/*
	 * Methoden fuer Schalter
	 */
	
	public HashMap<String,String> getSchalter() {
		// Returns the live map, so changes made by the caller change this configuration.
		return m_mapSchalter;
	}
	
	public String getSchalter(String sKey) {
		return m_mapSchalter.get(sKey);
	}
	
	public void setSchalter( HashMap<String,String> mapSchalter) {
		m_mapSchalter = mapSchalter;
	}
	
	public void addSchalter(String sSchalter) {
		// Registers the switch with the placeholder text, which also makes setVariable accept
		// values for it later.
		m_mapSchalter.put(sSchalter, cDUMMY);
	}
	
	public void addSchalter(String sSchalter, String sValue) {
		m_mapSchalter.put(sSchalter, sValue);
	}
	
	
	/*
	 * Hilfsmethoden
	 */
	
	public String getPfad(String sName) {
		// Trims the name and turns backslashes into '/' first, so Windows-style names are tested
		// in the normalised form.
		sName = sName.trim().replace('\\', '/');
		
		// A name is treated as relative only when a check path exists and the name is non-empty,
		// has no drive colon, does not start with '/' and contains no "./" or "../". For example,
		// "log\pruef.log" with check path "C:/pruef/" becomes "C:/pruef/log/pruef.log", while
		// "/var/log" or "./x" are returned unchanged.
		if (     m_sPruefPfad   != null 
             && sName.length() > 0    
             && sName.indexOf(':') == -1   
             && sName.charAt(0)!='/'
             && sName.indexOf("./") == -1 ) {
			// The check path already ends in '/' through setPruefPfad, so no separator is inserted
			// here.
			return m_sBuffer.replace(m_sPruefPfad).append(sName).toString();
		}
		else
			return sName;
	}
	
	/**
	 * Applies a single "key=value" override. The value is everything after the first '=', so
	 * "a=b=c" gives the key "a" and the value "b=c".
	 */
	public void setVariable(String keyValue) throws XPMException {
		String sAttribut = null;
		
		int nPos = keyValue.indexOf( '='); 
		// The key must have at least one character: "=x" or a text without '=' throws an
		// XPMException.
		if ( nPos > 0 ) {
			String sKey   = keyValue.substring( 0, nPos );
			String sValue = keyValue.substring( nPos+1 );
			
			// An optional "@attribute" suffix addresses an attribute of an input or output. For
			// example, "ausgabe1@Format=TEXT" gives the key "ausgabe1", the attribute "Format" and
			// the value "TEXT". An '@' in the first position is not split off.
			nPos = sKey.indexOf('@');
			if ( nPos > 0 ) {
				sAttribut = sKey.substring(nPos+1);
				sKey = sKey.substring(0, nPos);
			}
			
			// The fixed keys go through their normal setters, so paths are resolved and yes/no
			// values are validated, just as when they are read from the file.
			if ( sKey.equals( cPRUEF_PATH ) ) {
				setPruefPfad( sValue );
			}
			else if ( sKey.equals( cPRUEF_DATA ) ) {
				setPruefData( sValue );
			}
			else if ( sKey.equals( cOK_DATA ) ) {
				setOkData( sValue );
			}
			else if ( sKey.equals( cFEHLER_DATA ) ) {
				setFehlerData( sValue );
			}
			else if ( sKey.equals( cTEMP_DATA ) ) {
				setTempData( sValue );
			}
			else if ( sKey.equals( cLOG_DATEI ) ) {
				setLogDatei( sValue );
			}
			else if ( sKey.equals( cDATA_FILTER ) ) {
				setFileFilter( sValue );
			}
			else if ( sKey.equals( cPRUEF_SCHEMA ) ) {
				setPruefSchema( sValue );
			}
			else if ( sKey.equals( cINFO_AUSGABE ) ) {
				setInfoAusgabe( sValue );
			}
			else if ( sKey.equals( cWARNUNGEN_AUSGABE ) ) {
				setWarnungAusgabe( sValue );
			}
			else if ( sKey.equals( cFEHLER_AUSGABE ) ) {
				setFehlerAusgabe( sValue );
			}
			else if ( sKey.equals( cSPALTEN ) ) {
				setSpalten( sValue );
			}
			else if ( sKey.equals( cFEHLER_BEGRENZEN ) ) {
			    setFehlerBegrenzen( sValue );
			}
			else if ( sKey.equals( cFEHLER_ABBRUCH ) ) {
			    setFehlerAbbruch( sValue );
			}
			else if ( sKey.equals( cDOKU ) ) {
				setDokuPfad( sValue );
			}
			else if ( sKey.equals( cXPM_ARCHIV) ) {
				setXPMArchiv( sValue );
			}
			else {
				// Keys that are not fixed names are looked up first as input instances, then as
				// output instances, then as existing switches; a key that matches none of them is
				// ignored without error. Paths set on this route are stored as given, not resolved
				// through getPfad.
				EingabeOption eingabe = m_mapEingabedateien.get( sKey );
				
				if ( eingabe != null ) {
					// For an input, only the attribute "Einlesen" is recognised; any other
					// attribute, or none at all, sets the file path.
					if ( sAttribut != null && sAttribut.equals(cEINLESEN) )
						eingabe.m_sEinlesen = sValue;
					else
						eingabe.m_sDateiPfad = sValue;
				}
				else {
					AusgabeOption ausgabe = m_mapAusgaben.get( sKey );
					
					if ( ausgabe != null ) {
						// For an output, Format, Seitenbreite and Trennzeichen are recognised, and
						// any other attribute is ignored; without an attribute the file path is
						// set.
						if ( sAttribut != null ) {
							if ( sAttribut.equals(cFORMAT) )
								ausgabe.m_sFormat = sValue;
							else if ( sAttribut.equals(cSEITEN_BREITE) )
								ausgabe.m_sSeitenBreite = sValue;
							else if ( sAttribut.equals(cDELIMITER) )
								ausgabe.m_sDelimiter = sValue;
						}
						else
							ausgabe.m_sDateiPfad = sValue;
					}
					else if ( m_mapSchalter.containsKey(sKey) ) {
						addSchalter( sKey, sValue );
					}
				}
			}
		}
		else
			throw new XPMException("Ungültige  Parameterdefinition: '" + keyValue +  '\'');
	}
	
	/*
	 * Methode zum Einlesen von java.lang.System
	 * Es werden alle Zeilen der angegebenen Datei gelesen, um die User-Parameter zu bekommen.
	 * Anschliessend werden alle Properties der Lib java.lang.System damit ergaenzt
	 */
	public static void readProperties( String sFileName ) {
		// Reads "name=value" lines and adds them as JVM system properties, split at the first '='.
		// Lines without '=' or starting with '=' are skipped. A missing file is skipped silently,
		// and read errors are only logged, never thrown.
		try {
			File file = new File( sFileName );
			
			if ( file.exists() ) {
				BufferedXMLReader reader = new BufferedXMLReader( new FileReader( file ) );
				try {
				
				String sLine;
				while ( (sLine = reader.readLine()) != null ) {
					int nPos = sLine.indexOf('=');
					
					if ( nPos > 0 )
						System.setProperty(sLine.substring(0, nPos), sLine.substring(nPos+1));
				}
				}
				finally {
					// The reader is closed even when a line fails to read, so no file handle stays
					// open.
					reader.close();
				}
			}
		}
		catch( IOException e ) {
			logger_.error("Fehler beim Einlesen der Datei '" + sFileName + "'.\n" + e.getMessage());
		}
	}
	
	/*
	 * Methode zum Kopieren eines ConfigFile Objektes
	 */
	public void copy( ConfigFile config ) {
		// Copies every setting field from the other configuration except the shared buffer, which
		// each instance keeps for itself.
		m_sPruefPfad   	  = config.m_sPruefPfad;
		m_sPruefData      = config.m_sPruefData; 
		m_sOkData         = config.m_sOkData; 
		m_sFehlerData     = config.m_sFehlerData; 
		m_sTempData       = config.m_sTempData; 
		m_sLogDatei       = config.m_sLogDatei; 
		m_sFileFilter     = config.m_sFileFilter; 
		m_sPruefSchema    = config.m_sPruefSchema;
		m_bWarnungAusgabe = config.m_bWarnungAusgabe;
		m_bInfoAusgabe    = config.m_bInfoAusgabe;
		m_bFehlerAusgabe  = config.m_bFehlerAusgabe;
		m_bFehlerBegrenzen= config.m_bFehlerBegrenzen;
		m_nFehlerAbbruch  = config.m_nFehlerAbbruch;
		m_sDokuPfad       = config.m_sDokuPfad;
		m_bSpalten        = config.m_bSpalten;
		m_sXPMArchiv      = config.m_sXPMArchiv;
		
		// HashMap.clone copies only the map, not the option objects in it, so both configurations
		// share the same EingabeOption and AusgabeOption instances. Changing an attribute on one
		// is then seen by the other, while adding or removing entries is not.
		m_mapEingabedateien = (HashMap)config.m_mapEingabedateien.clone();
		m_mapAusgaben       = (HashMap)config.m_mapAusgaben.clone();
		m_mapSchalter       = (HashMap)config.m_mapSchalter.clone();
	}
	
	/*
	 * Methode zum Prüfen, ob d.Elementanzahl u.d.Namen d. Eingabedateien gleich sind
	 */
	public boolean vergleicheEingabedateien( ConfigFile config ) {
		// Checks in both directions, so the result is true only when both maps have the same
		// instance names and each pair of options is equal in path and Einlesen value. For
		// example, an extra input in either configuration gives false.
		Iterator<Map.Entry<String,EingabeOption>> iter = m_mapEingabedateien.entrySet().iterator();
		
		while( iter.hasNext() ) {
			Map.Entry<String,EingabeOption> entry = iter.next();
			EingabeOption eigeneEingabe = entry.getValue();
			EingabeOption andereEingabe = config.m_mapEingabedateien.get(entry.getKey());
			if ( andereEingabe == null || !andereEingabe.equals(eigeneEingabe) )
				return false;
		}
		
		iter = config.m_mapEingabedateien.entrySet().iterator();
		while( iter.hasNext() ) {
			Map.Entry<String,EingabeOption> entry = iter.next();
			EingabeOption andereEingabe = entry.getValue();
			EingabeOption eigeneEingabe = m_mapEingabedateien.get(entry.getKey());
			if ( eigeneEingabe == null || !andereEingabe.equals(eigeneEingabe) )
				return false;
		}
		
		return true;
	}
	
	/**
	 * Rewrites an existing configuration file with the current values, line by line into
	 * "<name>.tmp". The file must already exist, because its layout and indentation are reused and
	 * the reader throws if it is missing.
	 */
	public void toXMLFile( String sFileName ) throws IOException
	{
		boolean bTempData      = false;
		boolean bDoku          = false;
		boolean bFehlerBegrenzen = false;
		boolean bSpalten       = false;
		
		String sTempFile = sFileName + ".tmp";
		// The reader is opened before the try block; if creating the writer fails, the finally
		// block still closes the reader.
		BufferedXMLReader reader = new BufferedXMLReader( new FileReader( sFileName ) );
		BufferedXMLWriter writer = null;
		try {
		writer = new BufferedXMLWriter( new FileWriter( sTempFile ), 4096 );

		writer.setNewLine(true);
		
		String sLine;
		while( ( sLine = reader.readLine() ) != null ) {
			// Lines holding a single complete element are regenerated from the current values with
			// their original indentation; all other lines are copied unchanged.
			if ( reader.isOneElement() ) {
				EingabeOption eingabe;
				AusgabeOption ausgabe;
				writer.setSpace( reader.getLeftSpace()  );
				
				String sElementName = reader.getElementName();
				// Element names are matched by comparing String hash codes rather than the strings
				// themselves.
				int nElementHash = sElementName.hashCode();
				
				if ( nElementHash == cPRUEF_PATH.hashCode() ) {
					writer.writeElement( cPRUEF_PATH, m_sPruefPfad );
				}
				else if ( nElementHash == cPRUEF_DATA.hashCode() ) {
				    writer.writeElement( cPRUEF_DATA, m_sPruefData );
				}
				else if ( nElementHash == cOK_DATA.hashCode() ) {
				    writer.writeElement( cOK_DATA, m_sOkData );
				}
				else if ( nElementHash == cFEHLER_DATA.hashCode() ) {
					writer.writeElement( cFEHLER_DATA, m_sFehlerData );
				}
				else if ( nElementHash == cTEMP_DATA.hashCode() ) {
					writer.writeElement( cTEMP_DATA, m_sTempData );
					// These flags record which optional elements were present in the file, so that
					// missing ones can be added before the grundeinstellung block is closed.
					bTempData = true;
				}
				else if ( nElementHash == cLOG_DATEI.hashCode() ) {
				    writer.writeElement( cLOG_DATEI, m_sLogDatei );
				}
				else if ( nElementHash == cDATA_FILTER.hashCode() ) {
				    writer.writeElement( cDATA_FILTER, m_sFileFilter );
				}
				else if ( nElementHash == cPRUEF_SCHEMA.hashCode() ) {
				    writer.writeElement( cPRUEF_SCHEMA, m_sPruefSchema );
				}
				else if ( nElementHash == cWARNUNGEN_AUSGABE.hashCode() ) {
			        if ( m_bWarnungAusgabe )
			     	   writer.writeElement( cWARNUNGEN_AUSGABE, cJA );
			        else
			     	   writer.writeElement( cWARNUNGEN_AUSGABE, cNEIN );
				}
				else if ( nElementHash == cFEHLER_AUSGABE.hashCode() ) {
					if ( m_bFehlerAusgabe )
						writer.writeElement( cFEHLER_AUSGABE, cJA );
					else
						writer.writeElement( cFEHLER_AUSGABE, cNEIN );
				}
				else if ( nElementHash == cINFO_AUSGABE.hashCode() ) {
					if ( m_bInfoAusgabe )
						writer.writeElement( cINFO_AUSGABE, cJA );
					else
						writer.writeElement( cINFO_AUSGABE, cNEIN );
				}
				else if ( nElementHash == cFEHLER_BEGRENZEN.hashCode() ) {
		            if ( m_bFehlerBegrenzen )
		               writer.writeElement( cFEHLER_BEGRENZEN, cJA );
		            else
		               writer.writeElement( cFEHLER_BEGRENZEN, cNEIN );
		            bFehlerBegrenzen = true;
				}
				else if ( nElementHash == cFEHLER_ABBRUCH.hashCode() ) {
                    writer.writeElement( cFEHLER_ABBRUCH, String.valueOf(m_nFehlerAbbruch) );
				}
				else if ( nElementHash == cDOKU.hashCode() ) {
					writer.writeElement( cDOKU, String.valueOf(m_sDokuPfad) );
					bDoku = true;
				}
				else if ( nElementHash == cSPALTEN.hashCode() ) {
		            if ( m_bSpalten )
		            	writer.writeElement( cSPALTEN, cJA );
			        else
				    	writer.writeElement( cSPALTEN, cNEIN );
		            bSpalten = true;
				}
				else if ( nElementHash == cXPM_ARCHIV.hashCode() ) {
					writer.writeElement( cXPM_ARCHIV, m_sXPMArchiv );
				}
				else {
				    // Single elements that name an input, an output or a switch are written from
				    // the maps. A single element that matches nothing at all is not written to the
				    // output.
				    if ( ( eingabe = m_mapEingabedateien.get( sElementName ) ) != null ) {
				    	if ( eingabe.m_sEinlesen != null && eingabe.m_sEinlesen.length() > 0 ) {
				    		ArrayList<String> attribute = new ArrayList<String>();
				    		attribute.add(cEINLESEN); attribute.add(eingabe.m_sEinlesen);
				    		writer.writeElement(sElementName, eingabe.m_sDateiPfad, attribute);
				    	}
				    	else
				    		writer.writeElement(sElementName, eingabe.m_sDateiPfad);
				    }
				    else if ( ( ausgabe = m_mapAusgaben.get( sElementName ) ) != null ) {
				    	ArrayList<String> attribute = null;
				    	
				    	// With format "TEXT" and a known page width both attributes are written,
				    	// and any other format writes only Format. For example, Format "TEXT" with
				    	// width "120" gives both attributes.
				    	if ( ausgabe.m_sFormat != null ) {
				    		if (    ausgabe.m_sFormat.equals( "TEXT" )
				    		     && ausgabe.m_sSeitenBreite != null 
				    		   )
				    		{
					    		attribute = new ArrayList<String>();
					    		attribute.add(cFORMAT); attribute.add(ausgabe.m_sFormat);
					    		attribute.add(cSEITEN_BREITE); attribute.add(ausgabe.m_sSeitenBreite);
				    		}
				    		else {
					    		attribute = new ArrayList<String>();
					    		attribute.add(cFORMAT); attribute.add(ausgabe.m_sFormat);
				    		}
				    	}
				    	
				    	// A set Option starts a new attribute list, so then only Option is written
				    	// and any Format or page width attributes built above are dropped.
				    	if ( ausgabe.m_sOption != null ) { 
				    		attribute = new ArrayList<String>();
				    		attribute.add(cOPTION); attribute.add(ausgabe.m_sOption);
				    	}
				    	
				    	if ( attribute == null )
				    		writer.writeElement(sElementName, ausgabe.m_sDateiPfad);
				    	else
				    		writer.writeElement(sElementName, ausgabe.m_sDateiPfad, attribute);
				    }
				    else if ( m_mapSchalter.get( sElementName ) != null ) {
					    writer.writeElement( sElementName, m_mapSchalter.get( sElementName ) );
				    }
				}
			}
			else {
				// On the closing grundeinstellung tag, the optional elements missing from the file
				// are inserted before the tag itself is written, so they land inside the block.
				// The temp path and documentation path are added only when they are non-empty,
				// while fehler_begrenzen and spalten are always added when absent.
				if (    reader.getElementName().equals( cBASIS )
				     && !reader.isOpenTag()
				   )
				{
		        	if ( !bTempData && m_sTempData != null && m_sTempData.length() > 0 ) {
		        		writer.writeElement( cTEMP_DATA, m_sTempData );
		        	}
		        	
		        	if ( !bDoku && m_sDokuPfad != null && m_sDokuPfad.length() > 0 ) {
		        		writer.writeElement( cDOKU, String.valueOf(m_sDokuPfad) );
		        	}
		        	
		        	if ( !bFehlerBegrenzen ) {
		        		if ( m_bFehlerBegrenzen )
		        			writer.writeElement( cFEHLER_BEGRENZEN, cJA );
		        		else
		        			writer.writeElement( cFEHLER_BEGRENZEN, cNEIN );
		        	}
		        	
		        	if ( !bSpalten ) {
		        		if ( m_bSpalten )
		        			writer.writeElement( cSPALTEN, cJA );
			            else
				            writer.writeElement( cSPALTEN, cNEIN );
		        	}
				}
				
		        writer.writeLine( sLine );
			}
		}

		writer.flush();
		
		}
		finally {
			try {
				if ( writer != null )
					writer.close();
			}
			finally {
				reader.close();
			}
		}
		
		// The original is replaced only after both streams are closed: it is deleted and the
		// temporary file is renamed to its name.
		File fileOriginal = new File(sFileName);
		fileOriginal.delete();
		File fileTemp = new File(sTempFile);
		fileTemp.renameTo(fileOriginal);
	}
	
	/*
	 * interen Klassen
	 */
	private class EingabeOption {
		/**
		 * Path and Einlesen value of one input instance; equals compares both fields null-safely
		 * and is used by vergleicheEingabedateien.
		 */
		String m_sDateiPfad;
		String m_sEinlesen;

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Requires the exact same runtime class, so only another EingabeOption can be equal.
			if (getClass() != obj.getClass())
				return false;
			EingabeOption other = (EingabeOption) obj;
			if (m_sDateiPfad == null) {
				if (other.m_sDateiPfad != null)
					return false;
			} else if (!m_sDateiPfad.equals(other.m_sDateiPfad))
				return false;
			if (m_sEinlesen == null) {
				if (other.m_sEinlesen != null)
					return false;
			} else if (!m_sEinlesen.equals(other.m_sEinlesen))
				return false;
			return true;
		}
	}
	
	/**
	 * File path plus the optional Format, Trennzeichen, Seitenbreite and Option attributes of one
	 * output instance; each attribute stays null until it is set.
	 */
	private class AusgabeOption {
		String m_sDateiPfad;
		String m_sFormat;
		String m_sDelimiter;
		String m_sSeitenBreite;
		String m_sOption;
	}
}
