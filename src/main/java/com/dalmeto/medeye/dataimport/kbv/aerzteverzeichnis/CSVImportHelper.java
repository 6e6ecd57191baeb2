package com.dalmeto.medeye.dataimport.kbv.aerzteverzeichnis;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CSVImportHelper {

	private static final char SEPARATOR = ',';
	private static final char ESC = '"';

	/**
	 * Liest einen CSV header in ein String-Array ein.
	 * 
	 * @param bufferedReader
	 *            Der Reader
	 * @return der erzeugte String Array.
	 * @throws IOException
	 */
	public static String[] splitHeader(BufferedReader bufferedReader) throws IOException {
		// Splits on every comma, without quote handling. An empty file makes firstline null, and
		// split throws.
		final String firstline = bufferedReader.readLine();
		return firstline.split(",");
	}

	/**
	 * Teilt die naechste Zeile eines Readers in eine Map.
	 * 
	 * @param bufferedReader
	 *            Der Reader
	 * @param columNames
	 *            Argumentnamen in der richtigen Reihenfolge.
	 * @return die erzeugte Map.
	 * @throws IOException
	 */
	public static Map<String, String> splitLine(BufferedReader bufferedReader, String[] columNames) throws IOException {
		// Returns null at end of input. Every row must yield exactly as many fields as the header,
		// otherwise IllegalArgumentException. An empty line yields no fields and so throws.
		final String line;
		if((line = bufferedReader.readLine()) != null) {
			final Map<String, String> map = new HashMap<>();

			boolean escaped = false;
			StringBuilder sb = new StringBuilder();
			int counter = 0;
			for(int i = 0; i < line.length(); i++) {
				final char c = line.charAt(i);
				if((!escaped && c == SEPARATOR) || i + 1 == line.length()) {
					if(c != SEPARATOR && c != ESC) {
						sb.append(c);
					}
					map.put(columNames[counter], sb.toString());
					counter++;
					sb = new StringBuilder();
				} else if(c == ESC) {
					escaped = !escaped;
				} else {
					sb.append(c);
				}
			}
			if(!escaped && line.endsWith(String.valueOf(SEPARATOR))) {
				if(counter < columNames.length) {
					map.put(columNames[counter], "");
				}
				counter++;
			}
			if(counter != columNames.length) {
				throw new IllegalArgumentException("Fehlerhafte CSV-Datei");
			}
			return map;
		} else {
			return null;
		}
	}
}
