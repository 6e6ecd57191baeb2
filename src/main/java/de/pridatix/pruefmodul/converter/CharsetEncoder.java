package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.XPMException;

/**
 * Wandelt Bytes eines Quellzeichensatzes (in der Regel ISO-8859-1) in Bytes eines der Zielzeichensaetze
 * IBM oder 7-bit. Die Abbildung folgt denselben Regeln wie der CharsetDecoder: ein Byte ergibt ein Byte,
 * nicht darstellbare Zeichen werden durch ihren Grundbuchstaben oder '?' ersetzt.
 */
public class CharsetEncoder {

	// Abbildung Quellbyte -> Zielbyte
	private final byte[] aAbbildung_ = new byte[256];

	/**
	 * @param sFrom Quellzeichensatz
	 * @param sTo Zielzeichensatz
	 * @throws XPMException bei einem unbekannten Zeichensatz
	 */
	public CharsetEncoder(String sFrom, String sTo) throws XPMException {
		new CharsetDecoder(sFrom, sTo).decode(getAlleBytes(), 0, 256, aAbbildung_);
	}

	/**
	 * Konvertiert nLen Bytes ab nOff aus aIn und schreibt sie ab Position 0 nach aOut.
	 */
	public void encode(byte[] aIn, int nOff, int nLen, byte[] aOut) {
		for (int i = 0; i < nLen; i++)
			aOut[i] = aAbbildung_[aIn[nOff + i] & 0xFF];
	}

	private static byte[] getAlleBytes() {
		byte[] aBytes = new byte[256];

		for (int i = 0; i < 256; i++)
			aBytes[i] = (byte)i;
		return aBytes;
	}
}
