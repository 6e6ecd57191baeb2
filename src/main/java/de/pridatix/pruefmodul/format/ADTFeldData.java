package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.IOException;

/**
 * A field line has a three-digit length at positions 0 to 2, a four-character Kennung at positions
 * 3 to 6, and the content from position 7 to the end.
 */
public final class ADTFeldData extends FeldData {

	public final static int cFK_BEGIN = 3;
	/**
	 * cFK_END is 7, so the Kennung is substring(3, 7) and the content is substring(7).
	 */
	public final static int cFK_END = cFK_BEGIN + 4;
	public final static int cWERTE_BEREICH = cFK_END + 1;
	public final static String cSATZ_BEGIN = "8000";

	private int m_nLength;

	/**
	 * Konstruktor fuer ein neues ADTFeldData Objekt.
	 */
	public ADTFeldData() {
		
		super("","");
		m_nLength = 0;
		
	}

	/**
	 * Konstruktor fuer ein neues ADTFeldData Objekt mit den gelesenen Inhalten.
	 * @param sKennung Die vier Stellen lange Kennung des Feldes.
	 * @param sInhalt  Der beliebige lange String des eigentlichen
	 * Wertes.
	 */
	public ADTFeldData( String sKennung, String sInhalt ) {
		
		super(sKennung, sInhalt);
		
		// The expected length is the three length digits, the Kennung, the content and two more
		// characters. For example, Kennung "8000" with content "0101" gives 4 + 4 + 5 = 13.
		m_nLength = m_sKennung.length() + m_sInhalt.length() + 5;
		
	}

	public ADTFeldData( String sLine ) {
		
		// A line shorter than 7 characters throws StringIndexOutOfBoundsException, and a
		// non-numeric length prefix throws NumberFormatException.
		super(sLine.substring(cFK_BEGIN, cFK_END),
			  sLine.substring(cFK_END));

		m_nLength = Integer.parseInt( sLine.substring( 0, cFK_BEGIN ) );
		
	}

	/**
	 * Methode, mit der der Inhalt eines Feldes von einem Datensatz gesetzt wird.
	 * Fehlen die Pflichtfelder, wird der Inhalt leer gesetzt; eine nicht lesbare
	 * Kennung wird zu "?", eine nicht lesbare Laenge zu -1.
	 * @param sLine String, der einen Datensatz als String repraesentiert
	 */
	public void init( String sLine ) {
		
		// A short line still keeps whatever Kennung text follows position 3. A line shorter than 3
		// characters makes substring throw, so the Kennung becomes "?".
		if ( sLine.length() < cFK_END ) { // Pflichtfelder nicht vorhanden
			
			m_sInhalt = "";
			
			try {
				
				m_sKennung = sLine.substring(cFK_BEGIN);
				
			} catch (Exception e) {
				
				m_sKennung = "?";
				
			}
			
			try {
				
				m_nLength = Integer.parseInt( sLine.substring( 0, cFK_BEGIN ) );
				
			} catch (Exception e) {
				
				m_nLength = -1;
				
			}
			
		} else { // Pflichtfelder vorhanden
			
			m_sKennung = sLine.substring(cFK_BEGIN, cFK_END);
			m_sInhalt = sLine.substring(cFK_END);
			
			try {
				
				m_nLength = Integer.parseInt( sLine.substring( 0, cFK_BEGIN ) );
				
			} catch (Exception e) {
				
				m_nLength = -1;
				
			}
			
		}
		
	}

	/**
	 * Methode, mit der der Inhalt eines Feldes von einem Datensatz gesetzt wird.
	 * Werden die Pflichtfelder nicht eingehalten, wird ein IOException geworfen.
	 * @param sLine String, der einen Datensatz als String repräsentiert
	 * @param nCount Anzahl der bereits eingelesenen Zeilen, wird am Anfang 0 
	 *               gesetzt und dann bei jedem Aufruf dieser Methode um 1 erhoeht,
	 *               wird zur Uebergabe an die IOException verwendet, der die Zeile 
	 *               mit fehlerhaftem Format enthaelt 
	 */
	public void init( XPMStringBuffer sLine, int nCount ) throws IOException {
		
		// Lines shorter than 7 characters are rejected here. nCount is used only in the message.
		if ( sLine.length() < cFK_END ) { // Pflichtfelder nicht vorhanden
			
			throw new IOException("Die Zeile " + nCount + " mit dem Inhalt '"
					+ sLine + "' hat kein g\u00fcltiges KVDT-Format!\nBitte setzen Sie sich mit Ihrem Systemhaus in Verbindung.");
			
		} else { // Pflichtfelder vorhanden
			
			m_sKennung = sLine.substring(cFK_BEGIN, cFK_END);
			
			m_sInhalt = sLine.substring(cFK_END);
			
			try {
				
				m_nLength = Integer.parseInt( sLine.substring( 0, cFK_BEGIN ) );
				
			} catch (Exception e) {
				
				m_nLength = -1;
				
			}
			
		}
		
	}
	
	/**
	 * Liefert die Laenge des Feldes zurueck.
	 * @return int Laenge des Feldes
	 */
	public int getLength() {
		
		return m_nLength;
		
	}

	public boolean isValid() {
		
		if ( isValidLength() && isValidContent() ) {
			
			return true;
			
		}
		
		return false;
		
	}
	
	public boolean isValidLength() {
		
		// A length of -1 from a failed parse never matches, because the computed length is at
		// least 5.
		if ( m_nLength == ( m_sKennung.length() + m_sInhalt.length() + 5 ) ) {
			
			return true;
			
		}

		return false;
		
	}

	public boolean isValidContent() {
		
		// Whitespace-only content counts as valid here, unlike in isValidNoSpace.
		if ( m_sInhalt.length() > 0 ) {
			
			return true;
			
		}
		
		return false;
		
	}
	
	/**
	 * Liefert zurueck, ob es sich bei der Feldkennung um eine Nummer handelt.
	 * @return boolean true - Numerische Feldkennung, false - Nicht numerische Feldkennung
	 */
	public boolean isNumericKennung() {
		
		try {
			
			// Integer.parseInt accepts a leading sign, so a Kennung such as "-123" counts as
			// numeric.
			Integer.parseInt( m_sKennung );
			
		} catch ( NumberFormatException nfe ) {
			
			return false;
			
		}
		
		return true;
		
	}

	/**
	 * Prueft ob der Inhalt des Feldes mindestens ein Zeichen ausser Leerraum enthaelt.
	 * @return boolean true - Inhalt hat mindestens ein Zeichen, false - Feld ist leer
	 */
	public boolean isValidNoSpace() {
		
		if ( m_sInhalt.trim().length() > 0 ) {
			
			return true;
			
		}
		
		return false;
		
	}
	
}
