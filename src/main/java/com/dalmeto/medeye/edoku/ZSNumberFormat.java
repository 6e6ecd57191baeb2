/*
 * Wraps another NumberFormat and passes formatting and position-based parsing straight to it. The
 * string constructor builds a DecimalFormat with English symbols, so the decimal separator is a
 * point whatever the default locale; e.g. pattern "0.0" formats 3.14 as "3.1". parse(String)
 * returns null on bad input instead of throwing.
 */
package com.dalmeto.medeye.edoku;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

class ZSNumberFormat extends NumberFormat {
	/**
	 * The wrapped format that does all the work; set only by the constructors.
	 */
	NumberFormat _internalFormat;

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		return _internalFormat.format(number, toAppendTo, pos);
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		return _internalFormat.format(number, toAppendTo, pos);
	}

	@Override
	public Number parse(String source, ParsePosition parsePosition) {
		return _internalFormat.parse(source, parsePosition);
	}

	/**
	 * Any failure, including a ParseException for text that is not a number, yields null, so
	 * callers must check for null instead of catching.
	 */
	@Override
	public Number parse(String source) {
		try {
			return _internalFormat.parse(source);
		} catch (Exception e) {
			return null;
		}
	}

	public ZSNumberFormat(NumberFormat numberFormat) {
		_internalFormat = numberFormat;
	}

	/**
	 * English symbols fix the decimal point, so "1.5" parses as one and a half even under a German
	 * default locale.
	 */
	public ZSNumberFormat(String formatString) {
		_internalFormat = new DecimalFormat(formatString, new DecimalFormatSymbols(Locale.ENGLISH));
	}

}
