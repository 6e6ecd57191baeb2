package de.pridatix.pruefmodul.util;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.parser.StdOutHandler;
import de.pridatix.pruefmodul.parser.XMLParser;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.apache.xerces.impl.XMLEntityManager;
import org.apache.xerces.impl.xs.XMLSchemaLoader;
import org.apache.xerces.impl.xs.XSDDescription;
import org.apache.xerces.xni.grammars.Grammar;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.exolab.castor.xml.schema.Schema;
import org.exolab.castor.xml.schema.reader.SchemaReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Hilfsfunktionen zum Einlesen von XML-Schemas (Xerces oder Castor)
 * und zur Validierung von XML-Dateien.
 * <p>
 * Als Kommandozeilenprogramm wird als Rueckgabecode geliefert:
 * <ul>
 * <li> 0 fuer "gut"
 * <li> 9 fuer fehlerhafte Kommandozeile
 * <li> 51 fuer Fehler beim Einlesen des XML-Schemas
 * </ul>
 */
public class SchemaUtil {
  /**
   * Program name used in the usage text, though main passes its own literal instead.
   */
  public static final String cPROGRAMM = "SchemaUtil";

  /** Logger fuer dieses Modul */
  private final static Logger logger_ = 
                                        Logger.getLogger(SchemaUtil.class);

  /**
   * Set only by the -c option. When true, main reads the schema with Castor instead of Xerces.
   */
  protected boolean m_bCastor = false;
  
  /**
   * Holds the last command-line argument with '\' turned into '/'. It is only read after parseOpt
   * returns normally.
   */
  protected String m_sXMLSchema;

  /**
   * Ausgabe der Hilfe im Falle falscher Aufrufparameter
   */
  private void usage(String prog) {
	  logger_.info("Aufruf:   "+prog+" [Optionen] <XML-Schemadatei>");
	  logger_.info("Optionen: -c        Castor XML-Schema-Checker" );
	  logger_.info("          -h        Ausgabe dieses Hilfetextes" );
  }

  /**
   * Evaluiert die Uebergabeparameter der Kommandozeile
   *
   * @param prog  Benutzter Programmname
   * @param args  Array mit den zu parsenden Argumenten
   */
  private void parseOpt(String prog, String[] args) {
    // Neither option takes an argument. Getopt's own error output is switched off, so the default
    // branch below logs unknown options itself.
    Getopt g = new Getopt( prog,  args, "ch" );
    g.setOpterr( false );
    int opt;

    while ( ( opt = g.getopt() ) != -1 )
    {
      switch ( opt )
      {
        case 'c':
          m_bCastor = true;
          break;
        case 'h':
          usage(prog);
          System.exit(ErrorCode.cOK);
          return;
        default:
          logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-"
                             +((char) g.getOptopt())+"'");
          usage(prog);
          System.exit(ErrorCode.cBAD_OPTION);
          return;
      }
    }

    // Only the last argument is used as the schema. With "a.xsd b.xsd", b.xsd is loaded and a.xsd
    // is ignored.
    if ( g.getOptind() < args.length )
      m_sXMLSchema = getValidPath(args[args.length - 1]);
    else {
      logger_.error("Fehlerhafte Kommandozeile: Die XML-Schemadatei fehlt.");
      usage(prog);
      System.exit(ErrorCode.cBAD_OPTION);
    }
  }

  /**
   * Exit code 51 covers only IOException from loading the schema. Command-line errors have already
   * ended the JVM in parseOpt with 0 or 9.
   */
  public static void main(String[] args) {
    int nRet = ErrorCode.cOK;
    try {
      AusgabeLog.initLogger("SchemaUtil.log");
      // The default locale is set before any schema is read, so locale-dependent output during
      // loading uses de_DE.
      Locale.setDefault( new Locale( "de", "DE" ) );
    
      SchemaUtil checker = new SchemaUtil();
      
      checker.parseOpt("SchemaUtil", args);

      if (checker.m_bCastor)
        getCastorSchema(checker.m_sXMLSchema);
      else
        getGrammar(checker.m_sXMLSchema);
      
    }
    catch( IOException ex ) {
    	logger_.error("Fehler: "+ex.getMessage());
      nRet = ErrorCode.cIO_ERROR;
    }
    logger_.info("Prüfung beendet. Status: "+nRet);
    System.exit(nRet);
  }
  
  /**
   * Liest das XML-Schema mit dem Xerces-Schemaloader ein und liefert
   * die daraus erzeugte Grammatik.
   * 
   * @param sFileName Pfad der Schema-Datei
   * @return Grammatik, die aus dem XML-Schema erzeugt wurde
   * @throws IOException bei Fehlern beim Lesen des Schemas
   */
  public static Grammar getGrammar(String sFileName) throws IOException {
    // Marks that the JVM-wide user.dir property was changed and must be restored in the finally
    // block.
    boolean bResetDir = false;
    
    XSDDescription xsdDescription = new XSDDescription();
    xsdDescription.reset();
    // The lower-cased copy lets one test per character also catch upper-case umlauts. The variable
    // is reused below to save the old user.dir.
    String sName = sFileName.toLowerCase();
    // Bei Umlauten im Pfad wird relativ zum Verzeichnis der Schemadatei geladen
    if (((sName.indexOf('\u00e4') != -1) || (sName.indexOf('\u00f6') != -1) ||
         (sName.indexOf('\u00fc') != -1) || (sName.indexOf('\u00df') != -1))) {
      File file  = new File(sFileName);
      if (file.getParent() != null) {
        sName = System.getProperty("user.dir");
        // The schema is then addressed by its bare file name relative to the new user.dir. The
        // property is global to the JVM until it is restored, so concurrent loads see the changed
        // value.
        System.setProperty("user.dir", file.getParent());
        sFileName = file.getName();
        bResetDir = true;
      }
      else {
        // A bare file name with umlauts has no directory to switch to, so it is converted with
        // filepath2URI instead.
        logger_.error("Umlaute im XML-Schema-Pfad sind nicht erlaubt und "+
                           "können zum Abbruch führen!");
        sFileName = FilePathToURI.filepath2URI(sFileName);
      }
    }
    // Names containing '%' are also passed through filepath2URI, including names already converted
    // above.
    if (sFileName.indexOf('%') != -1)
      sFileName = FilePathToURI.filepath2URI(sFileName);
    
    String[] location = { sFileName };
    xsdDescription.setLocationHints(location);
    xsdDescription.setContextType((short) 2);

    // The location hint is resolved with an empty map of known locations and a fresh entity
    // manager, so no earlier load state is shared.
    XMLInputSource xis = XMLSchemaLoader.resolveDocument(xsdDescription,
                                        new Hashtable<>(), new XMLEntityManager());
    XMLSchemaLoader schemaLoader = new XMLSchemaLoader();
    Grammar grammar = null;
    
    // The finally block restores user.dir even when loadGrammar throws.
    try {
      grammar = schemaLoader.loadGrammar(xis);
    }
    finally {
      if (bResetDir)
        System.setProperty("user.dir", sName);
    }
    return grammar;
  }
  
  /**
   * Liest ein XML-Schema mit dem XML-Modul Castor ein.
   *
   * @param sFileName Name der Schema-Datei
   * @return Object mit XML-Schema
   * @throws java.io.IOException Bei Schemadatei-Problemen
   */
  public static Schema getCastorSchema(String sFileName) throws IOException {
    // Setting the system id gives the reader a base for resolving relative includes and imports in
    // the schema.
    InputSource is = new InputSource(new FileInputStream(sFileName));
    is.setSystemId(sFileName);
    SchemaReader reader = new SchemaReader(is);
    return reader.read();
  }
  
  /**
   * Liest ein XML-Schema mit dem XML-Modul Castor ein.
   *
   * @param url  URL der Schema-Datei
   * @return Object mit XML-Schema
   * @throws java.io.IOException Bei Schemadatei-Problemen
   */
  public static Schema getCastorSchema(URL url) throws IOException {
    // The reader opens the URL itself, and the same string serves as the base for relative
    // references.
    InputSource is = new InputSource(url.toString());
    is.setSystemId(url.toString());
    SchemaReader reader = new SchemaReader(is);
    return reader.read();
  }
  
  /**
   * Schema-Validierung des <TT>sXMLDatei</TT> gegen das <TT>sSchemaDatei</TT>.
   *
   * @param  sXMLDatei Name der zu validierenden XML-Datei
   * @param  sSchemaDatei Name der Schema-Datei zur Validierung
   */
  public static void validate(String sXMLDatei, String sSchemaDatei) 
  							throws XPMException {
    // A null or empty schema name is rejected with error code 8 before any parser is created.
    if ((sSchemaDatei == null) || (sSchemaDatei.length() == 0))
      throw new XPMException(
                     "Die Validierung kann nur mit der Angabe eines XML-Schemas erfolgen", ErrorCode.cMISSARG);

    logger_.info("Validiere gegen das XML-Schema");
  
    XMLParser xmlParser;
    StdOutHandler fileHandler = null;
    
	try {
	  // The handler is created on its own, so that its failure is reported with code 2 and a
	  // specific message.
	  fileHandler = new StdOutHandler();
	  xmlParser = null;
	} 
	catch (Exception ex) {
      throw(new XPMException("Die Initialisierung von StdOutHandler "+
                            		 "ist fehlgeschlagen: "+ex.getMessage(), ErrorCode.cERROR));
	}
  
    try {
      try {
	    xmlParser = new XMLParser(fileHandler, sSchemaDatei);
	    xmlParser.setFeature(true, true, true, true, true, true);
	  }
	  catch ( SAXException e) {
	    throw(new XPMException("Die Initialisierung des XML-Parsers "+
	                                    "ist fehlgeschlagen: "+e.getMessage(), ErrorCode.cERROR));
	  }
	  
	  //und Los
      xmlParser.doParse( sXMLDatei );
    }
    catch (Exception ex) {
      logger_.info("Exception: "+ex.getMessage());
      throw(new XPMException("Exception: "+ex.getMessage(), ErrorCode.cERROR));
    }
  }
  
  /**
   * Ersetzt die Dateinamentrenner '\' durch die Unix-Dateinamentrenner '/'
   */
  public static String getValidPath(String sPath) {
    // Example: "C:\a\b.xsd" becomes "C:/a/b.xsd". A null path throws NullPointerException.
    if (sPath.indexOf('\\') != -1) {
      return sPath.replace('\\', '/');
    }
    else
      return sPath;
  }
  
  /**
   * Entfernt ein umschliessendes Paar Anfuehrungszeichen vom Attributwert,
   * da Meldungen gerne so aussehen:
   * <p><i>Zeile xxx: error reason in attribute 'Attrib'="5" ...</i>
   * <p>Diesen Wert braucht man im HashTable in dieser Form.
   */
  public static String getValidAttributeValue(String sValue) {
  	// Pfade in '"' eingebettet entfernen
    if (sValue.startsWith("\""))
      sValue = sValue.substring(1);
    // Each end is checked on its own, so a lone leading or trailing quote is also removed. A
    // single '"' becomes "".
    if (sValue.endsWith("\""))
      sValue = sValue.substring(0,sValue.length()-1);

    if (sValue.indexOf('\\') != -1)
      return sValue.replaceAll("\"", "\\\\\"");
    else 
    	return sValue;   
  }
  
}
