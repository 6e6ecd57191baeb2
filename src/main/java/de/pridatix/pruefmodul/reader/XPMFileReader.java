package de.pridatix.pruefmodul.reader;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.converter.CharsetDecoder;
import de.pridatix.pruefmodul.io.IOUtil;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Basis der Leser, die eine zeilenorientierte Datei (CSV, xDT) als XML-Zeichenstrom liefern.
 * Die Unterklasse wandelt in read() die mit readLine() gelesenen Zeilen in XML-Elemente und haengt
 * sie an sBuffer_ an; jede Eingabezeile ergibt eine XML-Zeile, so dass die Zeilennummern der
 * Meldungen zur Eingabedatei passen. Ist im Datenpool 'generate.xml' gesetzt, wird das erzeugte
 * XML zusaetzlich in diese Datei geschrieben.
 */
public abstract class XPMFileReader extends Reader {

	/** Wurzelelement des erzeugten XML */
	protected String cXML_ROOT = "xpmdata";

	protected String sHeaderSatz_;
	protected String sDatenSatz_;
	protected String sEndeSatz_;
	protected String sSatz_;
	protected String sFeld_;

	/** Erzeugtes, noch nicht gelesenes XML */
	protected XPMStringBuffer sBuffer_ = new XPMStringBuffer(16384);
	/** Zuletzt gelesene Zeile (ohne Zeilenende) */
	protected XPMStringBuffer sLine_ = new XPMStringBuffer(400);

	protected boolean bEOF_;
	protected int nLine_;
	protected int nColumns_;
	protected Writer outputWriter_;

	protected InputStream input_;
	protected String sSchemaFile_;
	protected String sCharset_;
	/** Anzahl der Bytes der zuletzt gelesenen Zeile ohne Zeilenende */
	protected int nLineLength_;
	/** true, wenn die zuletzt gelesene Zeile mit CR LF endete */
	protected boolean bCRLF_;
	/** Bytes der zuletzt gelesenen Zeile */
	protected byte[] aLineBytes_ = new byte[400];

	private char[] aLineChars_ = new char[400];
	private CharsetDecoder decoder_;

	public XPMFileReader(String sFileName, String sSchemaFileName) throws XPMException {
		this(openFile(sFileName), sSchemaFileName);
	}

	public XPMFileReader(InputStream input, String sSchemaFileName) {
		this(input);
		init(sSchemaFileName);
	}

	/**
	 * Nur fuer Unterklassen, die Schema und Kopf selbst setzen.
	 */
	protected XPMFileReader(InputStream input) {
		input_ = input instanceof BufferedInputStream ? input : new BufferedInputStream(input);
		sCharset_ = DatenPool.getInstance().getString("XPM_CHARSET");
		if (sCharset_ == null)
			sCharset_ = "ISO-8859-15";
	}

	protected static InputStream openFile(String sFileName) throws XPMException {
		try {
			return new FileInputStream(sFileName);
		}
		catch (FileNotFoundException ex) {
			throw new XPMException("Fehler beim Oeffnen der Datei '" + sFileName + "'.\n" + ex.getMessage(), ErrorCode.cFOPEN);
		}
	}

	/**
	 * Merkt sich die Schemadatei, oeffnet ggf. die 'generate.xml'-Ausgabe und schreibt den Kopf.
	 */
	protected void init(String sSchemaFileName) {
		sSchemaFile_ = sSchemaFileName;
		outputWriter_ = IOUtil.getXMLOutput();
		writeHeader(false);
	}

	/**
	 * Schreibt XML-Deklaration und Start-Tag des Wurzelelements (mit Schema bzw. DTD) in den Puffer.
	 */
	protected void writeHeader(boolean bDTD) {
		sBuffer_.append("<?xml version=\"1.0\" encoding=\"")
			.append(java.nio.charset.Charset.defaultCharset().name()).append("\"?>");
		if (bDTD && sSchemaFile_ != null)
			sBuffer_.append("<!DOCTYPE ").append(cXML_ROOT).append(" SYSTEM \"")
				.append(new File(sSchemaFile_).toURI().toString()).append("\">");
		sBuffer_.append('<').append(cXML_ROOT);
		if (!bDTD && sSchemaFile_ != null)
			sBuffer_.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"")
				.append(new File(sSchemaFile_).toURI().toString()).append('"');
		sBuffer_.append('>');
	}

	/**
	 * Setzt den Zeichensatz der Eingabe (7-bit, IBM, ISO-8859-1, ISO-8859-15).
	 */
	protected void setCharset(String sCharset) throws XPMException {
		decoder_ = new CharsetDecoder(sCharset, sCharset);
		sCharset_ = sCharset;
	}

	/**
	 * Liest die naechste Zeile nach sLine_ (ohne CR/LF).
	 * @return sLine_ oder null am Dateiende
	 */
	protected XPMStringBuffer readLine() throws IOException {
		if (decoder_ == null) {
			try {
				setCharset(sCharset_);
			}
			catch (XPMException ex) {
				throw new IOException(ex.getMessage());
			}
		}
		int b;
		int nLen = 0;
		boolean bRead = false;

		while ((b = input_.read()) != -1) {
			bRead = true;
			if (b == '\n')
				break;
			if (nLen == aLineBytes_.length) {
				byte[] aBytes = new byte[nLen * 2];
				System.arraycopy(aLineBytes_, 0, aBytes, 0, nLen);
				aLineBytes_ = aBytes;
			}
			aLineBytes_[nLen++] = (byte)b;
		}
		if (!bRead)
			return null;

		bCRLF_ = false;
		if (nLen > 0 && aLineBytes_[nLen - 1] == '\r') {
			nLen--;
			bCRLF_ = b == '\n';
		}
		nLineLength_ = nLen;

		if (aLineChars_.length < nLen)
			aLineChars_ = new char[aLineBytes_.length];
		byte[] aBytes = new byte[nLen];
		System.arraycopy(aLineBytes_, 0, aBytes, 0, nLen);
		decoder_.decode(aBytes, aLineChars_);
		sLine_.delete();
		sLine_.append(aLineChars_, 0, nLen);
		return sLine_;
	}

	/**
	 * Meldet einen Fehler der Eingabezeile ueber den MeldungPool; die Zeile bzw. Zeilennummer ist der
	 * Parameter der Meldung.
	 */
	protected void addMeldung(String sNummer, XPMStringBuffer sLine) throws IOException {
		try {
			MeldungPool.getInstance().addMeldung(sNummer,
				sLine != null ? sLine.toString() : "Zeile " + nLine_);
		}
		catch (XPMException ex) {
			throw new IOException(ex.getMessage(), ex);
		}
	}

	/**
	 * Gibt bis zu nLen Zeichen aus sBuffer_ ab (und kopiert sie in die 'generate.xml'-Ausgabe).
	 * @return Anzahl Zeichen oder -1, wenn der Puffer nach dem Dateiende leer ist
	 */
	protected int readBuffer(char[] cbuf, int off, int len) throws IOException {
		if (len == 0)
			return 0;
		len = Math.min(len, sBuffer_.length());
		if (len == 0)
			return -1;
		sBuffer_.getChars(0, len, cbuf, off);
		if (outputWriter_ != null)
			outputWriter_.write(cbuf, off, len);
		sBuffer_.delete(0, len);
		return len;
	}

	@Override
	public void close() throws IOException {
		input_.close();
		if (outputWriter_ != null) {
			outputWriter_.close();
			outputWriter_ = null;
		}
	}
}
