package com.dalmeto.medeye.ldt;

/**
 * A field needs a four-character Kennung; lengths are optional and both stay null until set.
 */
public class LDTFeld {

	protected String feldInhalt;
	protected String feldKennung;
	protected Integer maxLaenge;
	protected Integer minLaenge;

	//Erzeugung eines Feldes ueber Angabe seiner Kennung
	public LDTFeld(String feldKennung) {
		if (feldKennung == null || feldKennung.length() != 4) {
			throw new IllegalArgumentException("Feldkennung muss genau vier Zeichen lang sein");
		}
		this.feldKennung = feldKennung;
	}

	//get-Methode für Feldkennung
	public String getKennung() {
		return this.feldKennung;
	}

	//setzt maximale Laenge (ist gleichzeitig wahre Laenge!)
	public LDTFeld setMaxLaenge(int maxLaenge) {
		if (maxLaenge <= 0) {
			throw new IllegalArgumentException("Länge muss echt positiv sein");
		}
		// Clearing minLaenge means only maxLaenge applies.
		this.minLaenge = null;
		this.maxLaenge = maxLaenge;
		return this;
	}

	//setzt minimale und maximale Laenge
	public LDTFeld setLaenge(int minLaenge, int maxLaenge) {

		if (minLaenge <= 0 || maxLaenge <= 0) {
			throw new IllegalArgumentException("Längen müssen echt positiv sein");
		}
		// Equal values are allowed; the file reader uses them for the exact length.
		if (minLaenge > maxLaenge) {
			throw new IllegalArgumentException("Minimale Länge muss kleiner sein als maximale");
		}
		this.minLaenge = minLaenge;
		this.maxLaenge = maxLaenge;
		return this;
	}

	//set-Methode für Feldinhalt
	public LDTFeld setInhalt(String inhalt) {
		this.feldInhalt = inhalt;
		return this;
	}

	//get-Methode für Feldinhalt
	public String getFeldInhalt() {
		return this.feldInhalt;
	}
}
