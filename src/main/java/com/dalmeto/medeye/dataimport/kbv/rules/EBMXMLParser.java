/*
 * Sets the namespace used by the inherited XML helpers to Namespaces.GO for the EBM condition
 * importers.
 */
package com.dalmeto.medeye.dataimport.kbv.rules;

import com.dalmeto.medeye.dataimport.kbv.Namespaces;
import com.dalmeto.medeye.dataimport.kbv.XMLParser;

public class EBMXMLParser extends XMLParser {
	public EBMXMLParser() {
		super(Namespaces.GO);
	}
}
