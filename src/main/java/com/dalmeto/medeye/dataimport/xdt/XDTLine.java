package com.dalmeto.medeye.dataimport.xdt;

public class XDTLine {

	private String kennung; // 4 Zeichen
	private String wert; // Zeileninhalt

	/**
	 * Characters 0 to 2 are skipped. Characters 3 to 6 are the Kennung and the rest is the value,
	 * so seven characters is the minimum and the value may be empty. Only a trailing "\r\n" is
	 * stripped.
	 */
	public XDTLine(String lineString) {
		if (lineString == null) {
			throw new XDTParseException("Ungültige Zeile (Darf nicht null sein).");
		}

		// Possibly remove newline char
		if (lineString.endsWith("\r\n")) {
			lineString = lineString.substring(0, lineString.length() - 2);
		}

		if (lineString.length() < 7) {
			throw new XDTParseException("Ungültige Zeile: '{}' (Zu kurz).", lineString);
		}

		kennung = lineString.substring(3, 7);
		wert = lineString.substring(7);
	}

	/**
	 * @return Ob es sich bei dieser Zeile um eine Satzart-Zeile (Kennung 8000)
	 * handelt oder nicht
	 */
	public boolean isSatzart() {
		return "8000".equals(kennung);
	}

	public String getKennung() {
		return kennung;
	}

	public String getWert() {
		return wert;
	}

}
