package de.pridatix.pruefmodul.util;

/**
 * Variableninhalt, der direkt geaendert werden kann.
 * Der Inhalt ist ein <TT>long</TT>-Wert.
 * 
 */
public class VarLong {

	/** Fehlermeldung. */
	private static final String MELDUNG =
		"Null als Wert ist nicht erlaubt!";

	/** Wert der Variablen. */
	private long value_;

	
	/**
	 * Konstruktor.
	 * @param value Anfänglicher Wert der Variablen.
	 */
	public VarLong(long value) {
		value_ = value;
	}
	
	
	/**
	 * Konstruktor.
	 * Wird der Parameter-String nicht als long-Wert akzeptiert, wird eine
	 * NumberFormatException geworfen.
	 * @param value String, aus dem der Wert der Variablen gelesen wird.
	 * @exception NumberFormatException
	 */
	public VarLong(String value) throws NumberFormatException {
		// Null gets its own NumberFormatException message instead of parseLong's.
		if (value == null)
			throw new NumberFormatException(MELDUNG);

		// Accepts an optional sign but no whitespace or "L" suffix. "5L" throws
		// NumberFormatException.
		value_ = Long.parseLong(value);
	}
	
	
	/**
	 * Liefert den Wert der Variablen.
	 * @return Wert der Variablen
	 */
	public long getValue() {
		return value_;
	}
	
	
	/**
	 * Addiert den Wert des uebergebenen Objekts zum Wert der Variablen.
	 * @param value VarLong-Objekt, das den Wert bereitstellt.
	 */
	public void add(VarLong value) {
		// Overflow wraps silently: Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
		value_ += value.value_;
	}
	
	
	/**
	 * Addiert den Wert des uebergebenen Strings zum Wert der Variablen.
	 * Wird der Parameter-String nicht als long-Wert akzeptiert, wird eine
	 * NumberFormatException geworfen. 
	 * @param value String, aus dem der Wert der Variablen gelesen wird.
	 * @exception NumberFormatException
	 */
	public void add(String value) {
		if (value == null)
			throw new NumberFormatException(MELDUNG);

		// If parsing fails, the value is left unchanged.
		value_ += Long.parseLong(value);
	}
	
	
	/*
	 * Erhoeht den Wert der Variablen um den Wert des uebergebenen Wertes.
	 */
	public void add(long value) {
		value_ += value;
	}
	
	
	/**
	 * Liefert den Wert der Variablen als String.
	 * @return Wert der Variablen als String
	 */
	@Override
	public String toString() {
		return Long.toString(value_);
	}
}
