package com.dalmeto.medeye.billing.internal;

/**
 * Feldkennungen are plain ints; isResponsibleFor tells whether readValue accepts one.
 */
public interface AttributeReader {
	/**
	 * Liefert den aktuellen Wert im AttributeReader
	 *
	 * @param feldKennung
	 * @return der Wert
	 */
	Object readValue(int feldKennung);

	/**
	 * Überprüft, ob das Attribut mit der übergebenen feldKennung von dem Reader verarbeitet werden kann
	 *
	 * @param feldKennung
	 * @return ob das Attribut von dem Reader verarbeitet werden kann
	 */
	boolean isResponsibleFor(int feldKennung);

}
