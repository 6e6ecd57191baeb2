package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.util.DebugUtil;

public abstract class Deserializer {
	/**
	 * One-slot buffer filled by putback and returned by the next readValue call.
	 */
	protected Value lastValue = null;

	public enum Mode {
		optional,
		required
	}


	/** Liest den nächsten Wert und prüft Feldcode und Typ.
	 *  Passt der Feldcode bei einem optionalen Feld nicht, wird der Wert zurückgelegt.
	 *  @param clazz Typ, das zurueckkommen muss
	 *  @param feldCode der Feldcode, der zurueckkommen soll
	 *  @param optionality wenn es optional ist wird null zurueckgegeben, wenn das Items mit dem Feldcode nicht gefunden wird
	 *  @return Value des gewuenschten Typs und des gewuenschten Feldcodes
	 */
	public <T extends Value> T readValue(Class<T> clazz, String feldCode, Mode optionality) {
		// Always consumes one value. Only a missing optional field is put back; a type mismatch
		// throws with the value already consumed. A null feldCode skips the code check.
		Value retval = readValue();

		if( feldCode != null
				&& retval.getFeldcode().compareTo(feldCode) != 0 ) {
			if (optionality == Mode.optional) {
				// Optionales Feld nicht vorhanden: Wert für den nächsten Lesevorgang zurücklegen
				putback(retval);
				return null;
			}
			else {
				throw new RuntimeException("Es wurde der Feldcode "
				    + feldCode
				    + " erwartet, gefunden wurde jedoch der Code \""
				    + retval.getFeldcode()
				    + "\".");
			}
		}

		if( !clazz.isInstance(retval) ) {
			throw new RuntimeException("(INTERNER FEHLER) Der Typ für den Feldcode \""
			    + retval.getFeldcode()
			    + "\" stimmt nicht, erwartet: "
			    + clazz.getName()
			    + ", gefunden: "
			    + retval.getClass().getName());
		}

		return clazz.cast(retval);
	}

	/** liefert das nächste gelesene value
	 * @return Value, das zurückkommt
	 */
	public Value readValue() {
		if(lastValue != null) {
			Value retval = lastValue;
			lastValue = null;
			return retval;
		}

		return internalReadValue();
	}

	protected abstract Value internalReadValue();

	public abstract String getStateOfReaderForErrorMessage();

	public void putback(Value value) {
		// Only one value can be held; a second putback without a read in between fails this
		// assertion.
		DebugUtil.ASSERT(lastValue == null);
		lastValue = value;
	}
}
