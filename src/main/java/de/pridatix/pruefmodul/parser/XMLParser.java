/*
 * Wraps a Xerces SAX reader that reports to a caller-supplied DefaultHandler, used as both content
 * and error handler, and can validate against an XML Schema grammar loaded beforehand. Each
 * constructor builds the reader and then calls setFeature, which always forbids DOCTYPE
 * declarations. The doParse overloads funnel file names, zip entries and streams into
 * doParse(InputSource), which first stores the underlying FileChannel in the DatenPool singleton
 * under cFILE_CHANNEL when one can be reached, and then parses. Parse failures pass through
 * throwException, which unwraps an XPMException carried inside a SAXException and maps everything
 * else to cXML_PARSE.
 */
package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.reader.XDTFileInputStream;
import de.pridatix.pruefmodul.reader.XDTFileReader;
import de.pridatix.pruefmodul.reader.XDTInputStream;
import de.pridatix.pruefmodul.util.SchemaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.grammars.Grammar;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * XMLParser auf Basis von Xerces.
 */
public class XMLParser implements Parser
{
	// Parser
	public static final String cPARSER = "org.apache.xerces.parsers.SAXParser";

	public static final String cNAMESPACES_FEATURE_ID = "http://xml.org/sax/features/namespaces";
	public static final String cNAMESPACE_PREFIXES_FEATURE_ID = "http://xml.org/sax/features/namespace-prefixes";

	public static final String cVALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";
	public static final String cSCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";
	public static final String cSCHEMA_FULL_CHECKING_FEATURE_ID = "http://apache.org/xml/features/validation/schema-full-checking";
	public static final String cDYNAMIC_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/dynamic";

	// Fehlertexte
	private final static String cPARSER_ERROR = "Das KBV-Prüfmodul hat sich mit einem XML-Fehler beendet:\n";

	// Daten
	private DefaultHandler m_Handler;
	private XMLReader m_Parser;
	protected String m_sSchemaFile;

	/**
	 * XML-Parser ohne Schemadatei
	 */
	public XMLParser(DefaultHandler handler) throws SAXException
	{
		// Turns on namespaces, namespace prefixes, validation and schema validation, and leaves
		// full schema checking and dynamic validation off.
		this(handler, true, true, true, true, false, false);
	}

	/**
	 * XML-Parser mit Schemadatei
	 */
	public XMLParser(DefaultHandler handler, String sSchemaFile) throws SAXException, XPMException
	{
		m_Handler = handler;
		if (sSchemaFile == null)
		{
			m_Parser = XMLReaderFactory.createXMLReader(cPARSER);
		}
		else	// mit XML-Schema parsen
		{
			try
			{
				m_sSchemaFile = sSchemaFile;
				XMLGrammarPoolImpl pool = new XMLGrammarPoolImpl();
				
				// The grammar goes into a fresh pool that the new SAXParser is built with, so
				// validation can use it; a null grammar is reported as a file-open error.
				Grammar grammar = SchemaUtil.getGrammar(m_sSchemaFile);
				if (grammar == null) throw new XPMException("Fehler beim Lesen der XML-Schemadatei '" + sSchemaFile, ErrorCode.cFOPEN);
				pool.putGrammar(grammar);
				m_Parser = new SAXParser(new SymbolTable(), pool);
			} catch(IOException ex)
			{
				throw new XPMException("Fehler beim Oeffnen der XML-Schemadatei '" + sSchemaFile + "':\n" + ex.getMessage(),
										ErrorCode.cFOPEN);
			}
		}
		m_Parser.setContentHandler(m_Handler);
		m_Parser.setErrorHandler(m_Handler);
		// Unlike the handler-only constructor, this also enables full schema checking; only
		// dynamic validation stays off.
		setFeature(true, true, true, true, true, false);
	}

	/**
	 * XML-Parser mit frei wählbaren Features
	 */
	public XMLParser(DefaultHandler handler, boolean bNamespaces, boolean bNamespacePrefixes,
						boolean bValidation, boolean bSchemaValidation, boolean bSchemaFullChecking,
						boolean bDynamicValidation) throws SAXException
	{
		m_Handler = handler;
		m_Parser = XMLReaderFactory.createXMLReader(cPARSER);
		m_Parser.setContentHandler(m_Handler);
		m_Parser.setErrorHandler(m_Handler);
		setFeature(bNamespaces, bNamespacePrefixes, bValidation, bSchemaValidation, bSchemaFullChecking, bDynamicValidation);
	}

	/**
	 * Die Parser-Features setzen (DOCTYPE-Deklarationen sind immer verboten)
	 */
	public void setFeature(boolean bNamespaces, boolean bNamespacePrefixes, boolean bValidation,
						boolean bSchemaValidation, boolean bSchemaFullChecking, boolean bDynamicValidation) throws SAXException
	{
		m_Parser.setFeature(cNAMESPACES_FEATURE_ID, bNamespaces);
		m_Parser.setFeature(cNAMESPACE_PREFIXES_FEATURE_ID, bNamespacePrefixes);
		m_Parser.setFeature(cVALIDATION_FEATURE_ID, bValidation);
		m_Parser.setFeature(cSCHEMA_VALIDATION_FEATURE_ID, bSchemaValidation);
		m_Parser.setFeature(cSCHEMA_FULL_CHECKING_FEATURE_ID, bSchemaFullChecking);
		m_Parser.setFeature(cDYNAMIC_VALIDATION_FEATURE_ID, bDynamicValidation);
		// Set last and on every call, so no combination of flags can re-enable DOCTYPE
		// declarations; a document containing one then fails with a SAXException.
		m_Parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	}

	/**
	 * Öffnet die Datei und liest den Inhalt über den Parser.
	 */
	@Override
	public void doParse(String sFileName) throws XPMException
	{
		try
		{
			// The path is normalized first, so the stream, the system id and any error message all
			// use the same path.
			sFileName = SchemaUtil.getValidPath(sFileName);
			
			InputSource input = new InputSource(new FileInputStream(sFileName));
			File file = new File(sFileName);
			// With an absolute system id, Xerces can resolve relative references against the
			// file's location and name the file in its messages.
			input.setSystemId(file.getAbsolutePath());
			doParse(input);
		} catch(FileNotFoundException ex)
		{
			throw new XPMException("Fehler beim Oeffnen der Datei '" + sFileName + "'.\n" + ex.getMessage(), ErrorCode.cFOPEN);
		} catch(Exception ex)
		{
			// A FileNotFoundException has already been caught as cFOPEN. An XPMException thrown by
			// the nested doParse arrives here and is rethrown unchanged.
			throwException(ex);
		}
	}

	/**
	 * Ein File aus der ZIP-Datei lesen und auswerten
	 */
	public void doParse(ZipFile zip, ZipEntry entry) throws XPMException
	{
		try
		{
			doParse(zip.getInputStream(entry));
		} catch(IOException ex)
		{
			throw new XPMException(ex.getMessage(), ErrorCode.cIO_ERROR);
		}
	}

	/**
	 * Parst das Dokument über einen InputStream
	 */
	public void doParse(InputStream inputStream) throws XPMException
	{
		InputSource inputSource = new InputSource(inputStream);
		doParse(inputSource);
	}

	/**
	 * Parst das Dokument über ein InputSource
	 */
	public void doParse(InputSource inputSource) throws XPMException
	{
		try
		{
			// The HashMap entry under cFILE_CHANNEL is overwritten on each parse, so it always
			// refers to the most recent file stream.
			if (inputSource.getByteStream() instanceof FileInputStream)	// Dateikanal im Datenpool hinterlegen
			{
				FileInputStream fs = (FileInputStream)inputSource.getByteStream();
				FileChannel channel = fs.getChannel();
				DatenPool.getInstance().add(DatenPool.cFILE_CHANNEL, channel);
			}
			else // Dateikanal über den XDT-Reader ermitteln
			{
				try
				{
					// A failing cast or a null character stream is swallowed below. A zip-entry
					// stream, for example, is neither a FileInputStream nor has a reader, so it is
					// parsed without storing any channel.
					XDTFileReader reader = (XDTFileReader)inputSource.getCharacterStream();
					XDTInputStream stream = reader.getInputStream();
					if (stream instanceof XDTFileInputStream)
					{
						FileChannel channel = ((XDTFileInputStream)stream).getChannel();
						DatenPool.getInstance().add(DatenPool.cFILE_CHANNEL, channel);
					}
				} catch(Exception e) {}	// ignore
			}
			m_Parser.parse(inputSource);
		} catch(Exception ex)
		{
			throwException(ex);
		}
	}

	/**
	 * Xerces kapselt alle eigenen Fehler in XML Exceptions, deshalb muss geholt auspackt werden
	 */
	public void throwException(Exception ex) throws XPMException
	{
		if (ex instanceof SAXException)
		{
			// SAX callbacks may only throw SAXException, so an XPMException raised inside the
			// handler arrives wrapped, and getException retrieves it.
			Exception e = ((SAXException)ex).getException();
			if (e != null && e instanceof XPMException)
			{
				// cXPM_BREAK ends parsing early but makes doParse return normally instead of
				// failing.
				if (((XPMException)e).getErrorCode() == ErrorCode.cXPM_BREAK) return;
				throw (XPMException)e;	// bekannter KBV-Fehler
			}
			// Malformed XML or a forbidden DOCTYPE ends up here, with the exception class name
			// prefixed to the parser message.
			throw new XPMException(cPARSER_ERROR + ex.getClass().getName() + ' ' + ex.getMessage(), ErrorCode.cXML_PARSE);
		}
		if (ex instanceof XPMException) throw (XPMException)ex;
		throw new XPMException(cPARSER_ERROR + ex.getClass().getName() + ": "+ ex.getMessage(), ErrorCode.cXML_PARSE);
	}
}
