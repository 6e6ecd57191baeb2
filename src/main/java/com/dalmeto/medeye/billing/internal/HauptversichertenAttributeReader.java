/*
 * Maps a numeric field identifier to one value of a Familienversicherung describing the main
 * insured person. Name, first name, name suffix, birth and title come straight from the record's
 * getters, while street, postcode and town come from its Adresse. A missing address gives null for
 * those three instead of an exception. Each call reads the record again, and identifiers without a
 * constant here, such as 3204 or 3208, end in IllegalArgumentException.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.Familienversicherung;
import com.dalmeto.medeye.util.Args;

/**
 * Liest die Attribute eines {@link Familienversicherung}.
 * 
 */
public class HauptversichertenAttributeReader extends AttributeReaderBase {
	
	public static final int NAMENSZUSATZ = 3200;
	public static final int NAME = 3201;
	public static final int VORNAME = 3202;
	public static final int GEBURTSDATUM = 3203;
	public static final int STRASSE = 3205;
	public static final int TITEL = 3206;
	public static final int POSTLEITZAHL = 3207;
	public static final int WOHNORT = 3209;
	
	private final Familienversicherung hauptversicherter;
	
	/**
	 * The record is passed to Args.checkNotNull before it is stored, and readValue dereferences it
	 * without a further check.
	 */
	public HauptversichertenAttributeReader(Familienversicherung hauptversicherter) {
		Args.checkNotNull(hauptversicherter);
		
		this.hauptversicherter = hauptversicherter;
	}
	
	@Override
	public Object readValue(int feldKennung) {
		// The address is fetched once before the switch, even for cases that never use it, so each
		// address case only needs its own null test.
		Adresse adresse = hauptversicherter.getAdresse();
		
		switch(feldKennung) {
		case NAMENSZUSATZ:
			return hauptversicherter.getHauptversicherterNamenszusatz();
		case NAME:
			return hauptversicherter.getHauptversicherterName();
		case VORNAME:
			return hauptversicherter.getHauptversicherterVorname();
		case GEBURTSDATUM:
			return hauptversicherter.getHauptversicherterGeburt();
			
		case STRASSE:
			return adresse!=null ? adresse.getStrasse() : null;
		case TITEL:
			return hauptversicherter.getHauptversicherterTitel();
		case POSTLEITZAHL:
			return adresse!=null ? adresse.getPlz() : null;
		case WOHNORT: 
			return adresse!=null ? adresse.getOrt() : null;
		default:
			// Unknown identifiers fail loudly rather than returning null, so callers can tell an
			// unsupported field apart from an empty one.
			throw new IllegalArgumentException("Feldkennung "+feldKennung+" wird von HauptversichertenAttributeReader nicht unterstützt");
		}
	}
}
