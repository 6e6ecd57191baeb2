package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.util.XPMStringBuffer;

/**
 * Diese Klasse representiert ein Sonderzeichen-Vorkommen 
 * fuer die Warnhinweise in der Warnliste.
 *
 *
 */
public class SonderZeichenVorkommen {
	
	/**
	 * Puffer für temporäre Stringoperatoren
	 */
	private final static XPMStringBuffer sBuffer_ = new XPMStringBuffer();
	
	public char nZeichen_;
	public int nZeile_;
	public String sElement_;
	public String sInhalt_;

	/**
	 * Konstruktor
	 * 
	 * @param nZeichen Das Sonderzeichen
	 * @param nZeile Die Zeile
	 * @param sElement Das Element
	 * @param sInhalt Der Inhalt
	 */
	public SonderZeichenVorkommen(char nZeichen, int nZeile, String sElement, String sInhalt) {
		
		nZeichen_ = nZeichen;
		nZeile_ = nZeile;
		sElement_ = sElement;
		sInhalt_ = sInhalt;
		
	}
	
	
	/**
	 * Liefert das Zeichen mit seinem Zeichencode in Klammern.
	 * 
	 * @return String mit Zeichen und Code
	 */
	public String getZeichenMitCode() {
		
		// The code in brackets is the UTF-16 value of the char, for example 228 for 'ä'. The
		// buffer is static and shared by all instances.
		return sBuffer_.delete().append(nZeichen_).append(" (").append((int)nZeichen_).append(')').toString();
		
	}

}
