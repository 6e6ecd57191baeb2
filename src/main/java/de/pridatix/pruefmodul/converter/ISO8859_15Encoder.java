package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.XPMException;

import java.util.HashMap;

/**
 * Wandelt ISO-8859-15 in einen der anderen Zeichensaetze (ISO-8859-1, IBM, 7-bit). Die Zeichen
 * von ISO-8859-15, die der Zielzeichensatz nicht kennt, werden durch hoechstens zwei Zeichen ersetzt
 * (z.B. '&OElig;' durch "OE", '&euro;' durch "E", '&Scaron;' durch "S"); die Ausgabe kann daher laenger als die Eingabe
 * werden, hoechstens doppelt so lang.
 */
public class ISO8859_15Encoder {

	// Ersatzdarstellungen fuer Zeichen, die nur ISO-8859-15 kennt
	private static final String[][] aERSATZ = {
		{"\u20AC", "E"}, {"\u0152", "OE"}, {"\u0153", "oe"}
	};

	// Zielbytes je Quellbyte
	private final byte[][] aAbbildung_ = new byte[256][];

	/**
	 * @param sFrom Quellzeichensatz (ISO-8859-15)
	 * @param sTo Zielzeichensatz
	 * @throws XPMException bei einem unbekannten Zeichensatz
	 */
	public ISO8859_15Encoder(String sFrom, String sTo) throws XPMException {
		char[] aFrom = CharsetDecoder.getTabelle(sFrom);
		HashMap<Character,Byte> mapTo = CharsetDecoder.getUmkehrung(sTo);

		for (int i = 0; i < 256; i++) {
			Byte b = CharsetDecoder.getByte(mapTo, aFrom[i]);

			if (b != null)
				aAbbildung_[i] = new byte[] { b.byteValue() };
			else
				aAbbildung_[i] = getErsatz(mapTo, aFrom[i]);
		}
	}

	/**
	 * Konvertiert nLen Bytes ab nOff aus aIn und schreibt sie ab Position 0 nach aOut.
	 * @return Anzahl der geschriebenen Bytes
	 */
	public int encode(byte[] aIn, int nOff, int nLen, byte[] aOut) {
		int nPos = 0;

		for (int i = 0; i < nLen; i++) {
			byte[] aZiel = aAbbildung_[aIn[nOff + i] & 0xFF];

			for (int j = 0; j < aZiel.length; j++)
				aOut[nPos++] = aZiel[j];
		}
		return nPos;
	}

	private static byte[] getErsatz(HashMap<Character,Byte> mapTo, char c) {
		for (int i = 0; i < aERSATZ.length; i++) {
			if (aERSATZ[i][0].charAt(0) == c) {
				String sErsatz = aERSATZ[i][1];
				byte[] aBytes = new byte[sErsatz.length()];

				for (int j = 0; j < aBytes.length; j++)
					aBytes[j] = mapTo.get(Character.valueOf(sErsatz.charAt(j))).byteValue();
				return aBytes;
			}
		}
		return new byte[] { (byte)CharsetDecoder.cERSATZ };
	}
}
