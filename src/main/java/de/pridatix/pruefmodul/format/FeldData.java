package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.util.XPMStringBuffer;

/**
 * FeldData ist die allgemeine Klasse fuer die Felder der Pruefdateien.
 * Diese Klasse representiert ein Feld einer Zeile einer Pruefdatei.
 */
public class FeldData {
	
	//*** Members ***//*{{{*/
	
	// Feldkennung und Feldinhalt
	public String m_sKennung;
	public String m_sInhalt;
	
	/**
	 * Both arrays are parallel, so m_aEntities[i] is replaced by m_aQuota[i]. "&" must stay first,
	 * or the ampersands written for "<" and ">" would be masked again.
	 */
	private final static String[] m_aEntities = {"&", "<", ">"};
	private final static String[] m_aQuota = {"&amp;", "&lt;", "&gt;"};
	
	/** Puffer-String fuer temporaere Operationen */
	private final static XPMStringBuffer m_sBuffer = new XPMStringBuffer();
	//*}}}*/
	
	//***** STANDARD-METHODEN *****//*{{{*/
	
	/**
	 * Konstruktor fuer ein neues FeldData-Objekt.
	 * @param sKennung Die Kennung des Feldes
	 * @param sInhalt  Der Inhalt des Feldes
	 */
	public FeldData( String sKennung, String sInhalt ) {
		
		m_sKennung = sKennung;
		m_sInhalt = sInhalt;
		
	}
	/*}}}*/
	
	//*** GETTER- / SETTERMETHODEN ***//*{{{*/
	
	public String getKennung() {
		
		return m_sKennung;
		
	}
	
	public String getInhalt() {
		
		return m_sInhalt;
		
	}
	
	public void setInhalt( String sInhalt) {
		
		m_sInhalt = sInhalt;
		
	}

	//*}}}*/
	
	//*** INSTANZMETHODEN ***//*{{{*/
	
	/*******************************************************
	 * ermittelt, ob das Feld Entities enthaelt
	 * @return	true	das Feld enthaelt Entities
	 */
	private boolean existEntities() {

		int nLen = m_sInhalt.length();

		for ( int i = 0; i < nLen; i++) {

			switch ( m_sInhalt.charAt(i)) {
				
				case '&':
				case '<':
				case '>': {

					return true;

				}

			}
		}

		return false;

	}

	/**
	 * Maskiert die Zeichen <, > und & im Inhalt des Feldes.
	 * Die Methode wird verwendet, um vor dem Schreiben einer XML-Datei die Entities
	 * zu maskieren.
	 * @return der maskierte Inhalt des Feldes
	 */
	public final String maskEntities() {

		// Without any of the three characters, the content is returned unchanged and the buffer is
		// untouched.
		if ( existEntities()) {
			
			m_sBuffer.replace(m_sInhalt);
			
			int nPos = 0;

			for ( int i = 0; i < m_aEntities.length; i++) {

				nPos = 0;

				while (( nPos = m_sBuffer.indexOf(m_aEntities[i], nPos)) != -1) {
					
					// One character is replaced. nPos++ steps past the "&" just written, so "&" in
					// "a&b" turns into "a&amp;b" once and is not matched again.
					m_sBuffer.replace(nPos, nPos + 1, m_aQuota[i]);
					nPos++;

				}

			}
			
			// The masked text replaces the content, so a second call masks again: "&amp;" becomes
			// "&amp;amp;".
			m_sInhalt = m_sBuffer.toString();
			
		}
		
		return m_sInhalt;

	}
	
	//*}}}*/

}
