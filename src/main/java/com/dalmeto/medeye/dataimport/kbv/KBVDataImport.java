/*
 * Declares an importArchive method and a main method, both with empty bodies.
 */
package com.dalmeto.medeye.dataimport.kbv;

public class KBVDataImport {

	void importArchive() {
	}

	public static void main(final String[] args) {
	}

}
