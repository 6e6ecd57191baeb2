package com.dalmeto.medeye.billing.internal;

/**
 * Die Typen, die KVDT-Pakete haben.
 * 
 */
public enum PaketTyp {
	/**
	 * Each Paket reports exactly one of these through getPaketTyp.
	 */
	ADT, KADT, STDT, SADT 
}
