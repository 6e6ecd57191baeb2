/*
 * Returns card-related field values from a Kartendaten, which may be EGKDaten, KVKDaten or an
 * Ersatzverfahren. The constructor deproxies the entity and hands it to setKartendaten, which
 * replaces null with an empty Ersatzverfahren, so readValue never sees a null field. Plain
 * personal data is read the same way for every subtype. Card generation, CDM version, KV area and
 * the two insured-number fields depend on the runtime subtype, and for Ersatzverfahren also on its
 * ErsatzverfahrenTyp. Some values are also trimmed or reduced before they are returned.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.ErsatzverfahrenTyp;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.data.EGKDaten;
import com.dalmeto.medeye.dataaccess.data.Ersatzverfahren;
import com.dalmeto.medeye.dataaccess.data.GKVStatus;
import com.dalmeto.medeye.dataaccess.data.GKVStatusergaenzung;
import com.dalmeto.medeye.dataaccess.data.KVKDaten;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Liest Attribute aus einer Instanz von {@link Kartendaten}.
 * 
 * 
 */
public class KartendatenAttributeReader extends AttributeReaderBase {
	
	private static final Logger LOG = LoggerFactory.getLogger(KartendatenAttributeReader.class);
	
	public static final int GENERATION_EGK = 3004;
	public static final int CDM_VERSION_EGK = 3006;
	public static final int NAMENSZUSATZ = 3100;
	public static final int NACHNAME = 3101;
	public static final int VORNAME = 3102;
	public static final int GEBURTSDATUM = 3103;
	public static final int TITEL = 3104;
	public static final int VERSICHERTEN_NR_KVK = 3105;
	public static final int STRASSE = 3107;
	public static final int VERSICHERTENART_MFR = 3108;
	public static final int PLZ = 3112;
	public static final int WOHNORT = 3113;
	public static final int WOHNSITZLAENDERCODE = 3114;
	public static final int KV_BEREICH = 3116;
	public static final int VERSICHERTEN_NR_EGK = 3119;
	public static final int ZULASSUNGSNUMMER_MOBIL = 4108;
	public static final int LETZTER_EINLESETAG_QUARTAL = 4109;
	public static final int BIS_DATUM_GUELTIGKEIT = 4110;
	public static final int IK_NUMMER = 4111;
	public static final int VERSICHERTENSTATUS = 4112;
	public static final int STATUSERGAENZUNG = 4113;
	
	private Kartendaten kartendaten;
	
	public KartendatenAttributeReader(Kartendaten kartendaten) {
		// The instanceof checks in readValue are made against whatever object deproxy returns
		// here.
		kartendaten = EntityHelper.deproxy(kartendaten, Kartendaten.class);
		setKartendaten(kartendaten);
	}
	
	/**
	 * Can also be called later to switch the reader to other card data, and it applies the same
	 * null substitution.
	 */
	public void setKartendaten(Kartendaten kartendaten) {
		if(kartendaten == null) {
			LOG.warn("Keine Kartendaten übergeben. Erstelle leeres Pseudo-Ersatzverfahren...");
			kartendaten = new Ersatzverfahren();
		}
		
		this.kartendaten = kartendaten;
	}
	
	@Override
	public Object readValue(int feldKennung) {
		switch(feldKennung) {
		case GENERATION_EGK:
			// An Ersatzverfahren of eGK type gives 0, and EGKDaten maps "1" to 1 and "1+" or
			// "1plus" to 2. Any other generation, including "0" and null, gives 0, while all other
			// objects give null.
			if(kartendaten instanceof Ersatzverfahren && ((Ersatzverfahren)kartendaten).getErsatzverfahrenTyp() == ErsatzverfahrenTyp.ErsatzverfahrenTyp_eGK.getValue()) {
				return 0;
			} else if(kartendaten instanceof EGKDaten) {
				String kartengeneration = ((EGKDaten)kartendaten).getKartengeneration();
				if("1".equals(kartengeneration)) {
					return 1;
				} else if("1+".equals(kartengeneration) || "1plus".equals(kartengeneration)) {
					return 2;
				} else if("0".equals(kartengeneration)) {
					return 0;
				} else {
					return 0;
				}
			} else {
				return null;
			}
		case CDM_VERSION_EGK:
			if(kartendaten instanceof EGKDaten) {
				return ((EGKDaten)kartendaten).getCdmVersion();
			} else {
				return null;
			}
		case NAMENSZUSATZ:
			return kartendaten.getNamenszusatz();
		case NACHNAME:
			return kartendaten.getNachname();
		case VORNAME:
			return kartendaten.getVorname();
		case GEBURTSDATUM:
			return kartendaten.getGeburtstag();
		case TITEL:
			return kartendaten.getTitel();
		case VERSICHERTEN_NR_KVK:
			// Returns the number only for KVK data or a KVK-type Ersatzverfahren, the exact
			// complement of the Ersatzverfahren test under VERSICHERTEN_NR_EGK.
			if(kartendaten instanceof KVKDaten) {
				return kartendaten.getVersichertennummer();
			} else if(kartendaten instanceof Ersatzverfahren && ((Ersatzverfahren)kartendaten).getErsatzverfahrenTyp() == ErsatzverfahrenTyp.ErsatzverfahrenTyp_KVK.getValue()) {
				return kartendaten.getVersichertennummer();
			} else {
				return null;
			}
		case STRASSE:
			return kartendaten.getStrasse();
		case VERSICHERTENART_MFR:
			GKVStatus gkvStatus = kartendaten.getGkvStatus();
			
			if(gkvStatus != null) {
				String code = gkvStatus.getCode();
				// Only the first character is returned, and codes that are null, empty or start
				// with "0" give null, so "0" or "05" give null while "3" gives "3".
				if(code != null && !code.isEmpty() && !code.startsWith("0")) {
					return code.substring(0,1);
				}
			}
			return null;
			
		case PLZ:
			return kartendaten.getPlz();
		case WOHNORT:
			return kartendaten.getOrt();
		case WOHNSITZLAENDERCODE:
			// A missing Laendercode gives null rather than a NullPointerException.
			if(kartendaten.getLaendercode() != null) {
				return kartendaten.getLaendercode().getCode();
			} else {
				return null;
			}
		case KV_BEREICH:
			if(kartendaten instanceof EGKDaten) {
				return ((EGKDaten)kartendaten).getWop();
			} else {
				return null;
			}
		case VERSICHERTEN_NR_EGK:
			if(kartendaten instanceof EGKDaten) {
				return kartendaten.getVersichertennummer();
			} else if(kartendaten instanceof Ersatzverfahren && ((Ersatzverfahren)kartendaten).getErsatzverfahrenTyp() != ErsatzverfahrenTyp.ErsatzverfahrenTyp_KVK.getValue()) {
				return kartendaten.getVersichertennummer();
			} else {
				return null;
			}
		case ZULASSUNGSNUMMER_MOBIL:
			return kartendaten.getZulassungsnummerMobilesLesegeraet4108();
		case BIS_DATUM_GUELTIGKEIT:
			return kartendaten.getGueltigBis4110();
		case IK_NUMMER:
			String ik = kartendaten.getIk();
			
			if(ik != null) {
				// A nine-character IK loses its first two characters, so "123456789" becomes
				// "3456789". IKs of any other length are returned unchanged.
				if(ik.length() == 9) {
					return ik.substring(2, 9);
				} else {
					return ik;
				}
			} else {
				return null;
			}
		case VERSICHERTENSTATUS:
			return kartendaten.getVersichertenstatus4112();
		case STATUSERGAENZUNG:
			// Returns the code of the status supplement, or null when the card carries none.
			GKVStatusergaenzung statusErgaenzung = kartendaten.getGkvStatusergaenzung();
			if(statusErgaenzung != null) {
				return statusErgaenzung.getCode();
			} else {
				return null;
			}
		default:
			// Unknown identifiers throw instead of returning null.
			throw new IllegalArgumentException("Feldkennung "+feldKennung+" wird von KartendatenAttributeReader nicht unterstützt");
		}	
	}
}
