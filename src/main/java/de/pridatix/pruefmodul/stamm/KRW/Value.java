package de.pridatix.pruefmodul.stamm.KRW;

import de.pridatix.pruefmodul.stamm.KRW.pruefung.ICD;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Values are Strings which can contain Regular Expressions.
 */
public class Value implements Serializable {
	private static final long serialVersionUID = 207L;

	/** Value aus XML-Regeln. */
	protected String value_;

	/**
	 * Compilierten Pattern.
	 *
	 * <p>Wird nur benoetigt, wenn regulaerer Ausruck enthalten ist.</p>
	 */
	protected Pattern pattern_;

	/**
	 * Fakultative Bedingung.
	 *
	 * <p>Wenn eine Bedingung gesetzt ist, wird diese Bedingung gegen den uebergebenen ICD geprueft. Der ICD wird
	 *  nur geprueft, wenn er gegen den eigenen String matcht.</p>
	 */
	private Bedingung bedingung_;

	/**
	 * Konstruktor.
	 * @param value Regeln
	 */
	public  Value(String value) {
		setValue(value);
	}

	/**
	 * Value.
	 * @return Regeln
	 */
	public String getValue() {
		return value_;
	}

	/**
	 * Setzt Value und ggf. Pattern.
	 * @param value String
	 */
	public void setValue(String value) {
		value_ = value;
		pattern_ = null;
		/*
		 * Falls der String regulaeren Ausdruck enthaelt wird er compiliert
		 * Hier ein uebler workaround: Man muesste vollstaendig durch den String iterieren. Diese Sonderzeichen lassen
		 * aber plausibel annehmen, dass es sich um einen regulaeren Ausdruck handelt.
		 */
		if (value.indexOf('(') != -1 || value.indexOf(')') != -1 || value.indexOf('[') != -1 ||
			value.indexOf(']') != -1 || value.indexOf('{') != -1 || value.indexOf('}') != -1 ||
			value.indexOf('|') != -1 || value.indexOf('?') != -1 || value.indexOf('\\') != -1 ||
			value.indexOf('*') != -1) {

			// Only these characters trigger compilation, so a value like "A.1" or "B+" stays a
			// literal and is compared with equals. value must not be null.
			pattern_ = Pattern.compile(value);
		}
	}

	public void setBedingung(Bedingung bedingung) {
		bedingung_ = bedingung;
	}

	public Bedingung getBedingung() {
		return bedingung_;
	}

	/**
	 * Pattern.
	 * @return Pattern
	 */
	public Pattern getPattern() {
		return pattern_;
	}

	public boolean check(String value) {
		if (pattern_ == null) {
			// Without a pattern the match is exact and case-sensitive, and a null argument gives
			// false.
			return value_.equals(value);
		}
		else{
			// matches() needs the whole string to fit, so "E1[0-4]" accepts "E12" but not "E12.1".
			return pattern_.matcher(value).matches();
		}
	}

	public boolean check(ICD code) {
		if (bedingung_ != null) {
			/*
			 * 1. Hier wird nur dann der ICD gematcht, wenn dieser gegen den eigenen regelString gematcht matcht.
			 * 2. Barum wird hier keine neue Value erzeugt und compiliert, wenn es sich um einen DS oder SL handelt?
			 *    Grund ist, dass wir nur eine Abfrage aber dafür zwei Parameter haben 
			 *    -> Es wird der zu prüfende Parameter in der Bedingung gesetzt
			 */
			if (check(code.getCode())) {
				// The condition's parameter picks the ICD field: DS tests the diagnostic
				// certainty, SL the localisation, and anything else the whole ICD.
				switch (bedingung_.parameter_) {
					case DS:
						return bedingung_.check(code.getDiagnoseSicherheit());
					case SL:
						return bedingung_.check(code.getLokalisation());
					default:
						return bedingung_.check(code);
				}
			}
			// If the code itself does not match, the condition is never evaluated.
			return false;
		}
		else {
			// Without a condition only the code counts; certainty and localisation are ignored.
			return check(code.getCode());
		}
	}
}
