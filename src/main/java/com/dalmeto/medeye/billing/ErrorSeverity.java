package com.dalmeto.medeye.billing;

/**
 * Kategorie für Fehlermeldungen.
 * 
 */
public enum ErrorSeverity {

	/**
	 * Declaration order fixes ordinal values; reordering changes ordinal and compareTo results.
	 */
	FEHLER, 
	WARNUNG, 
	INFO,
	
	/**
	 * Interner Software-Fehler
	 */
	INTERNAL_ERROR;
}
