/*
 * Command-line validator: main sets up logging and a German default locale, parseOpt reads the
 * schema path (-s) and document path (-x), and checkXMLFile parses the document with a validating
 * Xerces SAX parser whose grammar pool holds the schema's grammar. The handler that receives
 * content and errors supplies the exit code, and IO or SAX failures exit with cCANCEL_ERROR
 * instead.
 */
package de.pridatix.pruefmodul.util;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.parser.StdOutHandler;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.xml.sax.SAXException;

/**
 * XML Kommandozeilenwerkzeug zur Prüfung von XML Dateien gegen ein XML-Schema
 */
public class XMLCheck
{
	public static final String cPROGRAMM = "XMLCheck";
	private static final Logger logger_ = Logger.getLogger(XMLCheck.class);

	protected String sXMLFile_;
	protected String sXMLSchema_;

	/**
	 * Gibt Syntax aus.
	 */
	private void usage(String prog)
	{
		logger_.info("Aufruf:   "
				+ prog
				+ " [Optionen] -s <XML-Schemadatei> -x <XML-Pruefdatei>");

		logger_.info("Optionen: -h        Ausgabe dieses Hilfetextes");
	}

	/**
	 * Kommandozeilenoptionen
	 */
	private void parseOpt(String prog, String args[])
	{
		int opt;
		// In the option string a colon after s and x makes them take an argument; with opterr off,
		// getopt prints nothing itself and the '?' branch logs the error.
		Getopt g = new Getopt(prog, args, "hs:x:");
		g.setOpterr(false);
		while ((opt = g.getopt()) != -1)
		{
			switch (opt)
			{
			case 's':
				sXMLSchema_ = SchemaUtil.getValidPath(g.getOptarg());
				break;
			case 'x':
				sXMLFile_ = g.getOptarg();
				break;
			case 'h':
				usage(prog);
				// -h exits at once, before the check that -s and -x were both given.
				System.exit(ErrorCode.cOK);
				break;
			case '?':
			default:
				logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-"
						+ (char) g.getOptopt() + "'");
				usage(prog);
				System.exit(ErrorCode.cBAD_OPTION);
				break;
			}
		}
		// Both paths are required, and a missing one ends the program with cBAD_OPTION.
		if (sXMLSchema_ == null || sXMLFile_ == null)
		{
			logger_
					.error("Fehlerhafte Kommandozeile: Die XML-Schemadatei bzw. die XML-Datei fehlt.");
			usage(prog);
			System.exit(ErrorCode.cBAD_OPTION);
		}
	}

	/**
	 * XML-Prüflauf
	 */
	public static void main(String[] args)
	{
		int nRet = ErrorCode.cOK;

		try
		{
			AusgabeLog.initLogger(cPROGRAMM + ".log");
			Locale.setDefault(new Locale("de", "DE"));
			XMLCheck checker = new XMLCheck();
			checker.parseOpt(cPROGRAMM, args);
			// The handler's error code becomes the process exit status through the System.exit
			// below.
			nRet = checker.checkXMLFile();
		}
		catch (IOException ex)
		{
			logger_.error("IO-Fehler: " + ex.getMessage());
			nRet = ErrorCode.cCANCEL_ERROR;
		}
		catch (SAXException ex)
		{
			logger_.error("SAX-Fehler: " + ex.getMessage());
			nRet = ErrorCode.cCANCEL_ERROR;
		}

		logger_.info("Prüfung beendet. Status: " + nRet);
		System.exit(nRet);
	}

	/** Führt Prüflauf durch */
	public int checkXMLFile() throws IOException, SAXException
	{
		XMLGrammarPoolImpl pool = new XMLGrammarPoolImpl();
		pool.putGrammar(SchemaUtil.getGrammar(sXMLSchema_));
		// The parser draws its grammars from this pool, which is preloaded with the schema given
		// by -s.
		SAXParser parser = new SAXParser(new SymbolTable(), pool);
		StdOutHandler handler = new StdOutHandler();
		parser.setContentHandler(handler);
		parser.setErrorHandler(handler);
		parser.setFeature("http://xml.org/sax/features/namespaces", true);
		parser.setFeature("http://xml.org/sax/features/namespace-prefixes",
				true);
		parser.setFeature("http://xml.org/sax/features/validation", true);
		parser.setFeature(
				"http://apache.org/xml/features/validation/schema", true);
		parser.setFeature(
				"http://apache.org/xml/features/validation/schema-full-checking",
				true);
		// With dynamic validation off, the document is validated even if it names no grammar;
		// schema validation and full checking are switched on above.
		parser.setFeature("http://apache.org/xml/features/validation/dynamic",
				false);
		// Logs only the file names, not the full paths.
		logger_.info("Prüfe Datei '" + new File(sXMLFile_).getName()
				+ "' gegen XML-Schema '" + new File(sXMLSchema_).getName() + "'");
		parser.parse(sXMLFile_);

		return handler.getErrorCode();
	}
}
