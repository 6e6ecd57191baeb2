package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Charset;

import java.text.Normalizer;
import java.util.HashMap;

/**
 * Wandelt Bytes eines Quellzeichensatzes in Bytes bzw. Zeichen eines Zielzeichensatzes.
 * Unterstuetzte Zeichensaetze (siehe format.Charset):
 * <ul>
 *   <li>7-bit: DIN 66003, deutsche Referenzversion (&sect; &Auml; &Ouml; &Uuml; &auml; &ouml; &uuml; &szlig;
 *       anstelle von @ [ \ ] { | } ~)</li>
 *   <li>IBM: Codepage 437</li>
 *   <li>ISO-8859-1 (Latin-1)</li>
 *   <li>ISO-8859-15 (Latin-9)</li>
 * </ul>
 * Jedes Byte wird auf genau ein Byte bzw. Zeichen abgebildet. Ein Zeichen, das der Zielzeichensatz
 * nicht kennt, wird durch seinen Grundbuchstaben (z.B. 'e' fuer '&eacute;') oder durch '?' ersetzt.
 */
public class CharsetDecoder {

	/** Ersatzzeichen fuer nicht darstellbare Zeichen */
	static final char cERSATZ = '?';

	// Zeichentabellen (Byte -> Unicode) je Zeichensatzname
	private static final HashMap<String,char[]> mapTabellen_ = new HashMap<String,char[]>();

	// Abbildung Quellbyte -> Zielbyte
	protected final byte[] aAbbildung_ = new byte[256];

	// Unicode-Zeichen des Zielzeichensatzes je Quellbyte
	protected final char[] aZeichen_ = new char[256];

	/**
	 * @param sFrom Quellzeichensatz
	 * @param sTo Zielzeichensatz
	 * @throws XPMException bei einem unbekannten Zeichensatz
	 */
	public CharsetDecoder(String sFrom, String sTo) throws XPMException {
		char[] aFrom = getTabelle(sFrom);
		HashMap<Character,Byte> mapTo = getUmkehrung(sTo);
		char[] aTo = getTabelle(sTo);

		for (int i = 0; i < 256; i++) {
			Byte b = getByte(mapTo, aFrom[i]);
			aAbbildung_[i] = b != null ? b.byteValue() : (byte)cERSATZ;
			aZeichen_[i] = aTo[aAbbildung_[i] & 0xFF];
		}
	}

	/**
	 * Konvertiert nLen Bytes ab nOff aus aIn und schreibt sie ab Position 0 nach aOut.
	 */
	public void decode(byte[] aIn, int nOff, int nLen, byte[] aOut) {
		for (int i = 0; i < nLen; i++)
			aOut[i] = aAbbildung_[aIn[nOff + i] & 0xFF];
	}

	/**
	 * Konvertiert die Bytes aus aIn in die Zeichen des Zielzeichensatzes (so viele, wie aOut fasst).
	 */
	public void decode(byte[] aIn, char[] aOut) {
		int nLen = Math.min(aIn.length, aOut.length);

		for (int i = 0; i < nLen; i++)
			aOut[i] = aZeichen_[aIn[i] & 0xFF];
	}

	/**
	 * Liefert die Tabelle Byte -> Unicode des Zeichensatzes.
	 */
	static synchronized char[] getTabelle(String sCharset) throws XPMException {
		char[] aTabelle = mapTabellen_.get(sCharset);

		if (aTabelle == null) {
			aTabelle = new char[256];

			if (Charset.c7BIT.equals(sCharset)) {
				for (int i = 0; i < 256; i++)
					aTabelle[i] = i < 128 ? (char)i : '\uFFFD';
				aTabelle['@'] = '\u00A7';
				aTabelle['['] = '\u00C4';
				aTabelle['\\'] = '\u00D6';
				aTabelle[']'] = '\u00DC';
				aTabelle['{'] = '\u00E4';
				aTabelle['|'] = '\u00F6';
				aTabelle['}'] = '\u00FC';
				aTabelle['~'] = '\u00DF';
			}
			else if (Charset.cIBM.equals(sCharset) || Charset.cISO_8859_1.equals(sCharset)
					|| Charset.cISO_8859_15.equals(sCharset)) {
				byte[] aBytes = new byte[256];
				for (int i = 0; i < 256; i++)
					aBytes[i] = (byte)i;
				String sJavaName = Charset.cIBM.equals(sCharset) ? "IBM437" : sCharset;
				new String(aBytes, java.nio.charset.Charset.forName(sJavaName)).getChars(0, 256, aTabelle, 0);
			}
			else
				throw new XPMException("Unbekannter Zeichensatz: '" + sCharset + "'", ErrorCode.cCHARSET_CONVERSION);

			mapTabellen_.put(sCharset, aTabelle);
		}
		return aTabelle;
	}

	/**
	 * Liefert die Abbildung Unicode -> Byte des Zeichensatzes.
	 */
	static HashMap<Character,Byte> getUmkehrung(String sCharset) throws XPMException {
		char[] aTabelle = getTabelle(sCharset);
		HashMap<Character,Byte> map = new HashMap<Character,Byte>();

		for (int i = 255; i >= 0; i--) {
			if (aTabelle[i] != '\uFFFD')
				map.put(Character.valueOf(aTabelle[i]), Byte.valueOf((byte)i));
		}
		return map;
	}

	/**
	 * Liefert das Byte zum Zeichen, ersatzweise das Byte seines Grundbuchstabens, sonst null.
	 */
	static Byte getByte(HashMap<Character,Byte> map, char c) {
		Byte b = map.get(Character.valueOf(c));

		if (b == null) {
			String sZerlegt = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
			if (sZerlegt.length() > 1)
				b = map.get(Character.valueOf(sZerlegt.charAt(0)));
		}
		return b;
	}
}
