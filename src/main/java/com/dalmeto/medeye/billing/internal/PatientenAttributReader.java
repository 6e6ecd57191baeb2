/*
 * Reads two fields of a Patient, its ident and a numeric code for sex. The constructor passes the
 * patient and its details to Args.checkNotNull, so readValue dereferences both without checks.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.util.Args;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Liest die Attribute eines {@link Patient}.
 * 
 */
public class PatientenAttributReader extends AttributeReaderBase {
	private static final Logger LOG = LoggerFactory.getLogger(PatientenAttributReader.class);
	
	public static final int PATIENT_NUMMER = 3000;
	public static final int GESCHLECHT = 3110;
	
	private final Patient patient;
 	
	public PatientenAttributReader(Patient patient) {
		Args.checkNotNull(patient);
		Args.checkNotNull(patient.getPatientenDetails());
		
		this.patient = patient;
	}
	
	@Override
	public Object readValue(int feldKennung) {
		switch(feldKennung) {
		case PATIENT_NUMMER:
			return patient.getIdent();
		case GESCHLECHT:
			String geschlecht = patient.getPatientenDetails().getGeschlecht();
			// A missing or empty sex gives null silently, without the error log used for unknown
			// values.
			if(geschlecht == null || geschlecht.isEmpty()) {
				return null;
			}
			// The match is case-sensitive: "U" gives 0, "M" gives 1 and "W" gives 2, while "m" is
			// logged as invalid.
			if("U".equals(geschlecht)) {
				return 0;
			} else if("M".equals(geschlecht)) {
				return 1;
			} else if("W".equals(geschlecht)) {
				return 2;
			} else {
				// Invalid values are logged with the patient ident and returned as null, so
				// reading continues without an exception.
				LOG.error("Ungültiger Wert für Geschlecht in Patient {}: '{}'. Muss 'M', 'W' oder 'U' sein", patient.getIdent(), geschlecht);
				return null;
			}
		default:
			throw new IllegalArgumentException("Feldkennung "+feldKennung+" wird von PatientenAttributReader nicht unterstützt");
		}	
	}
}
