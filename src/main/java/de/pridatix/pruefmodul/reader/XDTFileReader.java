package de.pridatix.pruefmodul.reader;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Charset;
import de.pridatix.pruefmodul.io.IOUtil;
import de.pridatix.pruefmodul.meldung.MeldungContainer;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Liest eine xDT-Datei (Zeilen "LLLFFFFInhalt" mit CR LF) und liefert sie als XML-Zeichenstrom:
 * <pre>
 * &lt;xdtdata&gt;&lt;version&gt;..&lt;/version&gt;
 *   &lt;s8201&gt;                       Satz (Feld 8000)
 *     &lt;f8310&gt;..&lt;/f8310&gt;            Feld
 *     &lt;s8201f8410&gt;                 Feld, das eine Gruppe eroeffnet
 *       &lt;f8410&gt;..&lt;/f8410&gt;&lt;f8411&gt;..&lt;/f8411&gt;
 *     &lt;/s8201f8410&gt;
 *     &lt;satzlaenge&gt;..&lt;/satzlaenge&gt;   errechnete Satzlaenge (bei bSatzLaenge_)
 *   &lt;/s8201&gt;
 * &lt;/xdtdata&gt;
 * </pre>
 * Die Struktur beschreibt hierarchie_, das die generierten XDTReader in init fuellen: je Satzart
 * (und "xdtdata") die erlaubten Felder und Untersaetze mit ihrer Stufe: 0 Feld des Satzes,
 * -1n eroeffnet eine Gruppe der Tiefe n, 1n gehoert zur Gruppe der Tiefe n (z.B. -11/11, -12/12).
 * Ein Satz, den ein offener Satz als Kind fuehrt, wird in ihn geschachtelt. Ohne hierarchie_
 * werden alle Felder direkt in ihren Satz geschrieben. Formale Fehler der Zeilen werden mit den Meldungen XDT-CRLF, XDT-LEER,
 * XDT-LEN, XDT-INH, XDT-FK und XDT-CHARF gemeldet.
 */
public class XDTFileReader extends XPMFileReader {

	/** Wurzelelement */
	public static final String cXDT_ROOT = "xdtdata";

	/** Version, die im Element version ausgegeben wird */
	protected String sVersion_;
	/** Soll je Satz die errechnete Satzlaenge ausgegeben werden? */
	protected boolean bSatzLaenge_;
	/** Satz- und Feldhierarchie */
	protected HashMap<String,HashMap<String,int[]>> hierarchie_;

	private final boolean bDTD_;
	// offene Saetze (Satzart) und die offenen Gruppen (Elementname) des aktuellen Satzes
	private final ArrayList<String> aSaetze_ = new ArrayList<String>();
	private final ArrayList<String> aGruppen_ = new ArrayList<String>();
	// Laenge des aktuellen Satzes in Bytes
	private int nSatzLaenge_;

	public XDTFileReader(String sXDTFile, String sSchemaFile, String sCharset, boolean bDTD) throws XPMException {
		super(openXDTFile(sXDTFile));
		bDTD_ = bDTD;
		start(sSchemaFile, sCharset);
	}

	public XDTFileReader(InputStream input, String sSchemaFile, String sCharset) throws XPMException {
		super(input instanceof XDTInputStream ? input : new XDTInputStream(input));
		bDTD_ = false;
		start(sSchemaFile, sCharset);
	}

	private static InputStream openXDTFile(String sXDTFile) throws XPMException {
		try {
			return new XDTFileInputStream(sXDTFile);
		}
		catch (FileNotFoundException ex) {
			throw new XPMException("Fehler beim Oeffnen der Datei '" + sXDTFile + "'.\n" + ex.getMessage(), ErrorCode.cFOPEN);
		}
	}

	private void start(String sSchemaFile, String sCharset) throws XPMException {
		cXML_ROOT = cXDT_ROOT;
		sSchemaFile_ = sSchemaFile;
		outputWriter_ = IOUtil.getXMLOutput();
		setCharset(sCharset != null ? sCharset : Charset.cISO_8859_15);
		init(null, true);
	}

	public XDTInputStream getInputStream() {
		return (XDTInputStream)input_;
	}

	/**
	 * Initialisierung; Unterklassen setzen vorher sVersion_, bSatzLaenge_ und hierarchie_.
	 * @param sVersion Version, falls sVersion_ nicht gesetzt ist
	 * @param bBuffer true: XML-Kopf, Wurzel und Version in den Puffer schreiben
	 */
	public void init(String sVersion, boolean bBuffer) {
		if (sVersion_ == null)
			sVersion_ = sVersion;
		if (bBuffer) {
			writeHeader(bDTD_);
			if (sVersion_ != null)
				sBuffer_.append("<version>").append(escape(sVersion_)).append("</version>");
		}
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		while (sBuffer_.length() < len && !bEOF_) {
			if (readLine() == null) {
				endeSatz(null);
				sBuffer_.append("</").append(cXML_ROOT).append(">\n");
				bEOF_ = true;
				break;
			}
			nLine_++;
			leseZeile();
			sBuffer_.append('\n');
		}
		return readBuffer(cbuf, off, len);
	}

	/**
	 * Prueft die zuletzt gelesene Zeile und wandelt sie in XML.
	 */
	private void leseZeile() throws IOException {
		// Dateiende-Zeichen am Schluss alter Dateien
		if (nLineLength_ == 1 && aLineBytes_[0] == 0x1A)
			return;
		if (nLineLength_ == 0) {
			melde("XDT-LEER", null);
			return;
		}
		if (!bCRLF_)
			melde("XDT-CRLF", null);

		String sLine = sLine_.toString();
		int nLaenge = -1;
		try {
			nLaenge = Integer.parseInt(sLine.substring(0, 3));
		}
		catch (RuntimeException ex) {
			// bleibt -1
		}
		if (nLaenge != nLineLength_ + 2)
			melde("XDT-LEN", null);
		if (sLine.length() < 7)
			return;

		String sKennung = sLine.substring(3, 7);
		String sInhalt = sLine.substring(7);
		String sFeld = "Feld " + sKennung + " in Zeile " + nLine_;

		if (sInhalt.length() == 0)
			melde("XDT-INH", sFeld);
		pruefeZeichen(sInhalt, sKennung);

		if (sKennung.equals("8000")) {
			endeSatz(sInhalt.trim());
			nSatzLaenge_ = nLineLength_ + 2;
			return;
		}
		nSatzLaenge_ += nLineLength_ + 2;
		schreibeFeld(sKennung, sInhalt, sFeld);
	}

	/**
	 * Meldet Steuerzeichen und Bytes, die der Zeichensatz nicht kennt.
	 */
	private void pruefeZeichen(String sInhalt, String sKennung) throws IOException {
		StringBuilder sCodes = null;

		for (int i = 7; i < nLineLength_; i++) {
			int b = aLineBytes_[i] & 0xFF;

			if (b < 0x20 || b == 0x7F
				|| (b >= 0x80 && (Charset.c7BIT.equals(sCharset_) || (b < 0xA0 && !Charset.cIBM.equals(sCharset_))))) {
				if (sCodes == null)
					sCodes = new StringBuilder();
				else
					sCodes.append(", ");
				sCodes.append(b);
			}
		}
		if (sCodes != null)
			melde("XDT-CHARF", sInhalt, sKennung, sCodes.toString());
	}

	/**
	 * Schliesst den laufenden Satz und oeffnet den Satz sSatzart (null: alle Saetze schliessen).
	 */
	private void endeSatz(String sSatzart) {
		if (!aSaetze_.isEmpty()) {
			schliesseGruppen(0);
			if (bSatzLaenge_)
				sBuffer_.append("<satzlaenge>").append(nSatzLaenge_).append("</satzlaenge>");
		}
		// Saetze schliessen, bis einer den neuen Satz als Kind fuehrt
		while (!aSaetze_.isEmpty()) {
			HashMap<String,int[]> map = getHierarchie(aSaetze_.get(aSaetze_.size() - 1));

			if (sSatzart != null && map != null && map.containsKey(sSatzart))
				break;
			sBuffer_.append("</s").append(aSaetze_.remove(aSaetze_.size() - 1)).append('>');
		}
		if (sSatzart != null) {
			sSatzart = xmlName(sSatzart);
			aSaetze_.add(sSatzart);
			sBuffer_.append("<s").append(sSatzart).append('>');
		}
	}

	/**
	 * Schreibt ein Feld in den laufenden Satz bzw. in die passende Gruppe.
	 */
	private void schreibeFeld(String sKennung, String sInhalt, String sFeld) throws IOException {
		String sSatzart = aSaetze_.isEmpty() ? null : aSaetze_.get(aSaetze_.size() - 1);
		HashMap<String,int[]> map = getHierarchie(sSatzart != null ? sSatzart : cXDT_ROOT);

		if (map != null) {
			int[] aStufen = map.get(sKennung);

			if (aStufen == null) {
				melde("XDT-FK", sFeld);
				return;
			}
			// die tiefste Stufe, die zu den offenen Gruppen passt (Tiefe = Einerstelle: 11 -> 1, -12 -> 2)
			int nStufe = 0;
			int nTiefe = 0;
			for (int i = 0; i < aStufen.length; i++) {
				int n = aStufen[i];
				int nTiefeN = Math.abs(n) % 10;
				boolean bPasst = n > 0 ? aGruppen_.size() >= nTiefeN : aGruppen_.size() >= nTiefeN - 1;
				if (bPasst && nTiefeN > nTiefe) {
					nStufe = n;
					nTiefe = nTiefeN;
				}
			}
			schliesseGruppen(nStufe < 0 ? nTiefe - 1 : nTiefe);
			if (nStufe < 0) {
				String sGruppe = "s" + sSatzart + "f" + sKennung;
				aGruppen_.add(sGruppe);
				sBuffer_.append('<').append(sGruppe).append('>');
			}
		}
		sKennung = xmlName(sKennung);
		sBuffer_.append("<f").append(sKennung).append('>').append(escape(sInhalt))
			.append("</f").append(sKennung).append('>');
	}

	private void schliesseGruppen(int nTiefe) {
		while (aGruppen_.size() > nTiefe)
			sBuffer_.append("</").append(aGruppen_.remove(aGruppen_.size() - 1)).append('>');
	}

	private HashMap<String,int[]> getHierarchie(String sSatzart) {
		return hierarchie_ != null ? hierarchie_.get(sSatzart) : null;
	}

	private void melde(String sNummer, String sText) throws IOException {
		melde(sNummer, sText, null, null);
	}

	/**
	 * Meldet ueber den MeldungPool, wenn der Meldungskatalog (XPMMeldungen des Pruefpakets) die
	 * Meldung kennt; ohne Pruefpaket (z.B. XDT2XML) wird nur gewandelt.
	 */
	private void melde(String sNummer, String sText, String sText2, String sText3) throws IOException {
		MeldungContainer katalog = DatenPool.getInstance().getMeldungContainer();
		if (katalog == null || katalog.getMeldung(sNummer) == null)
			return;
		try {
			if (sText == null)
				sText = "Zeile " + nLine_;
			if (sText2 == null)
				MeldungPool.getInstance().addMeldung(sNummer, sText);
			else
				MeldungPool.getInstance().addMeldung(sNummer, sText, sText2, sText3);
		}
		catch (XPMException ex) {
			throw new IOException(ex.getMessage(), ex);
		}
	}

	/**
	 * Maskiert die XML-Sonderzeichen; Steuerzeichen (in XML unzulaessig) werden zu '?'.
	 */
	private static String escape(String sText) {
		StringBuilder sb = new StringBuilder(sText.length() + 16);

		for (int i = 0; i < sText.length(); i++) {
			char c = sText.charAt(i);

			if (c == '&')
				sb.append("&amp;");
			else if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c < 0x20 && c != '\t')
				sb.append('?');
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Ersetzt Zeichen, die in einem XML-Namen unzulaessig sind, durch '_'.
	 */
	private static String xmlName(String sText) {
		StringBuilder sb = new StringBuilder(sText.length());

		for (int i = 0; i < sText.length(); i++) {
			char c = sText.charAt(i);

			boolean bOk = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| c == '-' || c == '.' || c == '_';
			sb.append(bOk ? c : '_');
		}
		return sb.toString();
	}
}
