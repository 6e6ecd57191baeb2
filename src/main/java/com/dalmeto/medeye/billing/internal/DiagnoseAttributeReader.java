/*
 * Maps field codes to values of one Diagnose, so callers can read a diagnosis field by its numeric
 * code. Each 60xx code and its 367x permanent-diagnosis counterpart fall through to the same
 * getter, so both read identical data. Responsibility checks come from AttributeReaderBase, which
 * scans this class's int constants by reflection.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.Diagnose;

public class DiagnoseAttributeReader extends AttributeReaderBase {
	/**
	 * These constants are also the responsibility list: a new public static final int here makes
	 * isResponsibleFor true, so it needs a matching case below or readValue throws.
	 */
	public static final int ICD_CODE = 6001;
	public static final int DIAGNOSESICHERHEIT = 6003;
	public static final int SEITENLOKALISATION = 6004;
	public static final int ERLAEUTERUNG = 6006;
	public static final int AUSNAHMETATBESTAND = 6008;

	public static final int DAUERDIAGNOSE_ICD_CODE = 3673;
	public static final int DAUERDIAGNOSE_SICHERHEIT = 3674;
	public static final int DAUERDIAGNOSE_SEITENLOKALISATION = 3675;
	public static final int DAUERDIAGNOSE_ERLAEUTERUNG = 3676;
	public static final int DAUERDIAGNOSE_AUSNAHMETATBESTAND = 3677;

	private final Diagnose diagnose;

	public DiagnoseAttributeReader(Diagnose diagnose) {
		super();
		this.diagnose = diagnose;
	}

	@Override
	public Object readValue(int feldKennung) {
		switch (feldKennung) {
			case DAUERDIAGNOSE_ICD_CODE :
			case ICD_CODE :
				// A missing catalog entry gives null rather than failing.
				return diagnose.getIcdKatalogEintrag() != null ? diagnose.getIcdKatalogEintrag().getCode() : null;
			case DAUERDIAGNOSE_SICHERHEIT :
			case DIAGNOSESICHERHEIT :
				return diagnose.getTyp();
			case DAUERDIAGNOSE_SEITENLOKALISATION :
			case SEITENLOKALISATION :
				return diagnose.getLokalisation();
			case DAUERDIAGNOSE_ERLAEUTERUNG :
			case ERLAEUTERUNG :
				return diagnose.getDiagnosenerlaeuterungDDI();
			case DAUERDIAGNOSE_AUSNAHMETATBESTAND :
			case AUSNAHMETATBESTAND :
				return diagnose.getAusnahmetatbestandDDI();
			default :
				throw new IllegalArgumentException("Feldkennung " + feldKennung + " wird von DiagnoseAttributeReader nicht unterstützt");
		}
	}
}
