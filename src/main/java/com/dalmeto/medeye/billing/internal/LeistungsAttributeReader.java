/*
 * Reads the billing fields of a single EBMLeistung by numeric field identifier. Most cases pass a
 * getter through unchanged. Numeric fields that hold zero, a count of one or less, and false flags
 * are returned as null, and true flags become fixed values. Comma-separated doctor and organ lists
 * are split into arrays. The time falls back to the contact time of the linked
 * ArztPatientenKontakt, and catalogue code, practice site and doctor are read through nullable
 * references.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.ArztPatientenKontakt;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;

import java.util.Date;

/**
 * Liest die Attribute der Instanz von {@link EBMLeistung}
 * 
 */
public class LeistungsAttributeReader extends AttributeReaderBase {
	public static final int DATUM = 5000;
	public static final int GEBUEHRENNUMMER = 5001;
	public static final int UNTERSUCHUNGSART = 5002;
	public static final int MULTIPLIKATOR = 5005;
	public static final int UHRZEIT = 5006;
	public static final int DOPPELKILOMETER = 5008;
	public static final int BEGRUENDUNG_FREITEXT = 5009;
	public static final int PROZENT_LEISTUNG = 5013;
	public static final int ORGAN = 5015;
	public static final int NAME_DES_ARZTES = 5016;
	public static final int BESUCHSORT = 5017;
	public static final int BESUCHSZONE = 5018;
	public static final int ERBRINGUNGSORT = 5019;
	public static final int WIEDERHOLUNGS_UNTERSUCHUNG = 5020;
	public static final int JAHR_KREBS_SCAN = 5021;
	public static final int GO_NUMMER_ZUSATZ = 5023;
	public static final int POSTSTAT_LEISTUNG = 5024;
	public static final int AUFNAHMEDATUM = 5025;
	public static final int ENTLASSUNGSDATUM = 5026;
	public static final int OP_DATUM = 5034;
	public static final int GESAMT_SCHNITT_NAHT_ZEIT = 5037;
	public static final int KOMPLIKATION = 5038;
	public static final int PAT_NR_FEK_BOGEN = 5040;
	public static final int MENGE_KM_AM = 5042;
	public static final int MASS_KM_AM = 5043;
	public static final int BETRIEBSSTAETTE = 5098;
	public static final int LANR = 5099;
	
	private final EBMLeistung leistung;
	
	/**
	 * Null is not rejected here, so a null service only fails in readValue, with
	 * NullPointerException for every supported identifier.
	 */
	public LeistungsAttributeReader(EBMLeistung leistung) {
		this.leistung = leistung;
	}
	
	public EBMLeistung getLeistung(){
		return leistung;
	}
	
	@Override
	public Object readValue(int feldKennung) {
		switch(feldKennung) {
		case DATUM:
			return leistung.getDatum();
		case GEBUEHRENNUMMER:
			return leistung.getEbmKatalogEintrag() != null ? leistung.getEbmKatalogEintrag().getCode() : null;
		case UNTERSUCHUNGSART:
			return leistung.getArtDerUntersuchung5002();
		case MULTIPLIKATOR:
				// A single unit is left out, so a count of 1 gives null while 3 gives 3.
				return leistung.getAnzahl() > 1 ? leistung.getAnzahl() : null;		
		case UHRZEIT:
			// The service's own time wins, and only when it is null is the contact time of the
			// linked ArztPatientenKontakt used.
			Date uhrzeit = leistung.getUmUhrzeit5006();
			if(uhrzeit == null){
				ArztPatientenKontakt apk = leistung.getArztPatientenKontakt();
				if(apk != null)
					uhrzeit = apk.getKontaktZeit();
			}
			// Formats as two-digit 24-hour hour plus minutes with no separator, so 9:05 becomes
			// "0905" and seconds are dropped.
			return uhrzeit != null ? String.format("%1$tH%1$tM", uhrzeit) : null;
		case DOPPELKILOMETER:
				// Zero is treated as not set and returned as null, and the same rule applies to
				// percent, incision-suture time and contrast agent amount and unit below.
				return leistung.getDoppelKilometer5008() != 0 ? leistung.getDoppelKilometer5008() : null;
		case BEGRUENDUNG_FREITEXT:
			return leistung.getFreitextBegruendung5009();
		case PROZENT_LEISTUNG:
				return leistung.getProzentDerLeistung5013() != 0 ? leistung.getProzentDerLeistung5013() : null;
		case ORGAN:
			// Organs and doctors are stored as one comma-separated string and returned as an
			// array, or null when nothing is stored.
			return splitMultiString(leistung.getOrgane5015());
		case NAME_DES_ARZTES:
			return splitMultiString(leistung.getAerzte5016());
		case BESUCHSORT:
			return leistung.getOrtHausbesuch5017();
		case BESUCHSZONE:
			return leistung.getZoneHausbesuch5018();
		case ERBRINGUNGSORT:
			return leistung.getErbringungsort5019();
		case WIEDERHOLUNGS_UNTERSUCHUNG:
			// A true flag becomes the Integer 1, and false gives null instead of 0.
			return leistung.isWiederholungsuntersuchung5020() ? Integer.valueOf(1) : null;
		case JAHR_KREBS_SCAN:
			return leistung.getJahrLetzteKrebsfrueherkennung5021();
		case GO_NUMMER_ZUSATZ:
			return leistung.getGebuehrenordungsnummernzusatz5023();
		case POSTSTAT_LEISTUNG:
			// True is reported as the letter "N", and false gives null.
			return leistung.isPoststationaereLeistung5024() ? "N" : null;
		case AUFNAHMEDATUM:
			return leistung.getAufnahmedatum5025();
		case ENTLASSUNGSDATUM:
			return leistung.getEntlassungsdatum5026();
		case OP_DATUM:
			return leistung.getOpDatum5034();
		case GESAMT_SCHNITT_NAHT_ZEIT:
			return leistung.getGesamtSchnittNahtZeit5037() != 0 ? leistung.getGesamtSchnittNahtZeit5037() : null;
		case KOMPLIKATION:
			return leistung.getKomplikation5038();
		case PAT_NR_FEK_BOGEN:
			return leistung.getPatientenNrFEKBogen5040();
		case MENGE_KM_AM:
			return leistung.getKontrastOderArzneimittelMenge5042() != 0 ? leistung.getKontrastOderArzneimittelMenge5042() : null;
		case MASS_KM_AM:
			return leistung.getKontrastOderArzneimittelEinheit5043() != 0 ? leistung.getKontrastOderArzneimittelEinheit5043() : null;
		case BETRIEBSSTAETTE:
			// Without a practice site or billing doctor, these two cases return null instead of
			// throwing.
			return leistung.getBetriebsstaette() != null ? leistung.getBetriebsstaette().getNr() : null;
		case LANR:
			return leistung.getAbrechnenderArzt() != null ? leistung.getAbrechnenderArzt().getLanr() : null;
		default:
			throw new IllegalArgumentException("Feldkennung "+feldKennung+" wird von LeistungsAttributeReader nicht unterstützt");
		}
	}
	
	private static String[] splitMultiString(final String string) {
		// String.split neither trims nor keeps trailing empty parts, so "A, B," gives "A" and "
		// B", and an empty string gives one empty element.
		return string != null ? string.split(",") : null;
	}
}
