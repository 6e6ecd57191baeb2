/*
 * Encodes answer strings as bit flags chosen by their hash codes, ORs several answers into one
 * int, then reports either no value or a contradiction, such as Ja together with Nein.
 */
package de.pridatix.pruefmodul;

public class Test {

	public static void main(String[] args) {

		System.out.println("AT1-Rezeptorantagonisten".hashCode());

		// CODIEREN bit-codiert ohne HashMap
		int nValue = 0;
		String sValue = "";

		sValue = "Ja";
		// Each call ORs in one flag, so Ja (2) then Nein (1) gives 3.
		nValue = fuegeCodeHinzu(nValue, sValue);
		sValue = "Nein";
		nValue = fuegeCodeHinzu(nValue, sValue);
		sValue = "orale Antikoagulation";
		nValue = fuegeCodeHinzu(nValue, sValue);

		// Zero means no string matched; with 3, both bit 0x2 and bit 0x1 are set, so Wiederspruch
		// prints.
		if (nValue == 0) {
			System.out.println("Kein wert");
		} else if ((nValue & 0x2) == 0x2 && ((nValue & 0x1) == 0x1 || (nValue & 0x4) == 0x4)
				|| (nValue & 0x8) == 0x8 && (nValue & 0x2) == 0x2 && (nValue & 0x1) == 0x1)
		{
			System.out.println("Wiederspruch");
		}

	}

	private static int fuegeCodeHinzu(int nValue, String sValue) {
		try {
			nValue |= codiereJaNeinKontra(sValue);
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return nValue;
	}

	public static int codiereJaNeinKontra(String sValue) throws Exception {

		try {
			// Werte werden allein über den Hashcode der Zeichenkette erkannt
			switch (sValue.hashCode()) {
			case -1576754967:
				return 8;
			case -295913203:
				return 4;
			case 2391: // "Ja"
				return 2;
			case 2424124: // "Nein"
				return 1;
			default:
				System.out.println("wert nicht zulässig");
				break;
			}
			// Unmatched hashes return 0, which leaves the combined value unchanged.
			return 0;
		} catch (Exception ex) {
			System.out.println("fehler");
			return 0;
		}

	}
}
