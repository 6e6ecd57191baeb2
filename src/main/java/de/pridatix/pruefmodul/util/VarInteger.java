package de.pridatix.pruefmodul.util;

/**
 * Variableninhalt, der direkt geaendert werden kann.
 * Der Inhalt ist ein <TT>int</TT>-Wert.
 * 
 */
public class VarInteger {

	/** Fehlermeldung. */
  private static final String MELDUNG =
  	"Null als Wert ist nicht erlaubt!";

	/** Wert der Variablen. */
	private int value_;

	
	/**
	 * Konstruktor.
	 * @param value Anfänglicher Wert der Variablen.
	 */
	public VarInteger(int value) {
		value_ = value;
	}
	
	
	/**
	 * Konstruktor.
	 * Wird der Parameter-String nicht als int-Wert akzeptiert, wird eine
	 * NumberFormatException geworfen.
	 * @param value String, aus dem der Wert der Variablen gelesen wird.
	 * @exception NumberFormatException
	 */
	public VarInteger(String value) throws NumberFormatException {
		// Null gets its own NumberFormatException message instead of parseInt's.
		if (value == null)
			throw new NumberFormatException(MELDUNG);

		// Accepts an optional sign but no whitespace. " 5" throws NumberFormatException.
		value_ = Integer.parseInt(value);
	}
	
	
	/**
	 * Liefert den Wert der Variable.
	 * @return Wert der Variable
	 */
	public int getValue() {
		return value_;
	}
	
	
	/**
	 * Erhoeht den Wert der Variablen um den Wert des uebergebenen Objekts.
	 * @param value VarInteger-Objekt, das den Wert bereitstellt.
	 */
	public void add(VarInteger value) {
		// Overflow wraps silently: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
		value_ += value.value_;
	}
	
	
	/**
	 * Erhoeht den Wert der Variablen um den Wert des uebergebenen Strings.
	 * Wird der Parameter-String nicht als int-Wert akzeptiert, wird eine
	 * NumberFormatException geworfen.
	 * @param value String, aus dem der Wert der Variablen gelesen wird.
	 * @exception NumberFormatException
	 */
	public void add(String value) {
		if (value == null)
			throw new NumberFormatException(MELDUNG);

		// If parsing fails, the value is left unchanged.
		value_ += Integer.parseInt(value);
	}
	
	
	/**
	 * Erhoeht den Wert der Variablen um den Wert des uebergebenen Wertes.
	 * @param integer Wert, um den der Wert der Variablen erhoeht wird.
	 */
	public void add(int integer) {
		// Overflow wraps as with the other add methods.
		value_ += integer;
	}
	
	
	/**
	 * Liefert den Wert der Variablen als String.
	 * @return Wert der Variablen als String
	 */
	@Override
	public String toString() {
		return Integer.toString(value_);
	}
}
