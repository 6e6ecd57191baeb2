/*
 * Builds billing Values for the main insured person from a Familienversicherung, keyed by field
 * codes 3200 to 3209. The Integer and String overloads of getValue resolve the code through the
 * enum's lookup map, then share one switch that picks the getter and wraps the result. Most codes
 * give a StringValue, and the birth date gives a DateValue. Each Value carries the code as a
 * string.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.billing.internal.values.DateValue;
import com.dalmeto.medeye.billing.internal.values.StringValue;
import com.dalmeto.medeye.dataaccess.data.Familienversicherung;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public abstract class HauptversichertenAttribut {

	public enum Code {
		NAMENSZUSATZ(3200),
		NAME(3201),
		VORNAME(3202),
		GEBURTSDATUM(3203),
		STRASSE(3205),
		TITEL(3206),
		POSTLEITZAHL(3207),
		WOHNORT(3209)
		;

		/**
		 * Filled once when the enum loads, keyed by the string form, for example "3201" to NAME.
		 * Any other string yields null.
		 */
		private static final Map<String, Code> lookup = new HashMap<>();

		static {
			for (Code s : EnumSet.allOf(Code.class))
				lookup.put(s.getCode(), s);
		}

		private String code;

		Code( String code) {
			this.code = code;
		}

		/**
		 * Lets the constants be declared as numbers while getCode and the lookup work on decimal
		 * strings.
		 */
		Code( Integer code) {
			this( code.toString());
		}

		public String getCode() {
			return code;
		}

		public static Code get( String code) {
			// Checked only when assertions are enabled. Otherwise a null code reaches lookup.get.
			assert code != null;
			return lookup.get(code);
		}

	}

	public static Value getValue(Integer code, Familienversicherung familienversicherung) {
		return getValue(Code.get(code.toString()), familienversicherung);
	}

	public static Value getValue(String code, Familienversicherung familienversicherung) {
		return getValue(Code.get(code), familienversicherung);
	}

	public static Value getValue(Code code, Familienversicherung familienversicherung) {
		// An unknown code comes out of Code.get as null, and a switch on null throws
		// NullPointerException before any case runs.
		switch (code) {
		case NAMENSZUSATZ:
			return new StringValue(code.getCode(), familienversicherung.getHauptversicherterName());
		case NAME:
			return new StringValue(code.getCode(), familienversicherung.getHauptversicherterName());
		case VORNAME:
			return new StringValue(code.getCode(), familienversicherung.getHauptversicherterVorname());
		case GEBURTSDATUM:
			return new DateValue(code.getCode(), familienversicherung.getHauptversicherterGeburt());
		case TITEL:
			return new StringValue(code.getCode(), familienversicherung.getHauptversicherterTitel());
		case POSTLEITZAHL:
			// The address-based codes return no Value at all when there is no address, so callers
			// must handle null. Name and date codes always return a Value, whose content may be
			// null.
			if( familienversicherung.getAdresse() != null ) {
				return new StringValue(code.getCode(), familienversicherung.getAdresse().getPlz());
			} else {
				return null;
			} 
		case WOHNORT:
			if( familienversicherung.getAdresse() != null ) {
				return new StringValue(code.getCode(), familienversicherung.getAdresse().getOrt());
			} else {
				return null;
			} 
		case STRASSE:
			if( familienversicherung.getAdresse() != null ) {
				return new StringValue(code.getCode(), familienversicherung.getAdresse().getStrasse());
			} else {
				return null;
			} 
		default:
			break;
		}
		// Reached only by a constant that has no case in the switch. The message gives its name
		// and code.
		throw new IllegalArgumentException("getValue is not supported for FamilienversicherungenAttribute "+ code.name()+" ("+code.code+")");
	}
}
