package de.pridatix.pruefmodul.format;

import org.apache.log4j.Logger;

/**
 * Objektrepraesentation der Pruefdatei (Pruefjob.XML) des XPM.
*/
public class Pruefdatei {


	private static final Logger logger_ = Logger.getLogger(Pruefdatei.class);

	/* ******************************* Konstanten *******************************/
  /** Uebergeben werden XML-Pruefdateien */
	public final static int cXML_FORMAT = 0;
	/** Uebergeben werden XDT-Pruefdateien */
	public final static int cXDT_FORMAT = 1;
	/** Uebergeben werden fixe Pruefdateien */
	public final static int cFIX_FORMAT = 2;
	/** Uebergeben werden CSV-Dateien */
	public final static int cCSV_FORMAT = 3;

	/* ********************************* Variablen ******************************/
	/** Format der Pruefdatei (Default = cXML_FORMAT). */
	private int nFormat_ = cXML_FORMAT;

	/** Trennzeichen fuer CSV-Datei */
	private char trennZeichen_;
	
	/** Startkennung im Datensatz */
	private String sZeilenKennung_;
	
	// Schema und Datendatei der Pruefdatei
	private String sSchema_;
	private String sDatendatei_;

	/* ********************************* Konstruktoren ************************* */

	/** Erzeugt ein neues Pruefdateiobjekt */
	public Pruefdatei() {
	}

	/**
	 * Erzeugt ein neues Pruefdatei-Objekt mit Uebergabe der Werte
	 *
   * @param nFormat Format-Konstante 
	 * @param sSchema
	 * @param sDatendatei
	 */
	public Pruefdatei( int nFormat, String sSchema, String sDatendatei ) {
		
		// Unlike setFormat(int), this constructor accepts any value without checking it.
		nFormat_ = nFormat;
		sSchema_ = sSchema;
		sDatendatei_ = sDatendatei;
		
	}

	/* **************************** Getter- und Setter-Methoden ***************** */
	/*
	 * Liefert das Format
	 */
	public int getFormat() {
		
		return nFormat_;
		
	}

	/**
   * Setzt das uebergebene Format, sofern es einer der Format-Konstanten 
   * entspricht
	 * 
	 * @param nFormat int
	 */
	public void setFormat( int nFormat ) {
				
		switch ( nFormat ) {
			
			// A new format constant must be added here as well.
			case cXML_FORMAT:
			case cXDT_FORMAT:
			case cFIX_FORMAT:
			case cCSV_FORMAT:
				nFormat_ = nFormat;
				break;
			default:
				// On an invalid value the previous format is kept.
				logger_.error("Falsches Format der Pruefdatei!");
		}
		
	}

	/**
   * Ueberprueft die uebergebenen String-Konstanten XML, XDT, FIX bzw. CSV auf ihre Richtigkeit. 
   * Setzt das uebergebene Format neu.
	 * 
	 * @param sFormat String
	 */
	public void setFormat( String sFormat ) {
		
		// Matching ignores case and surrounding whitespace, so " xdt " yields cXDT_FORMAT. null
		// throws NullPointerException, and an unknown name keeps the previous format.
		sFormat = sFormat.toUpperCase().trim();
		
		if ( sFormat.equals("XML")) {
			
			nFormat_ = cXML_FORMAT;
			
		} else if ( sFormat.equals("XDT")) {
			
			nFormat_ = cXDT_FORMAT;
			
		} else if ( sFormat.equals("FIX")) {
			
			nFormat_ = cFIX_FORMAT;
			
		} else if ( sFormat.equals("CSV")) {
			
			nFormat_ = cCSV_FORMAT;
			
		} else {
			logger_.error("Falsches Format der Pruefdatei!");			
		}
		
	}
	
	/**
	 * Liefert das Trennzeichen fuer csv-Dateien.
	 *
	 * @return char Trennzeichen
	 */
	public char getTrennZeichen() {
		
		return this.trennZeichen_;
		
	}

	/**
	 * Setzen des Trennzeichens als char
	 *
	 * @param trennZeichen char
	 */
	public void setTrennZeichen(char trennZeichen) {
		
		this.trennZeichen_ = trennZeichen;
		
	}
	
	 // ---------------------------------------------------------------------------
  /**
   * Setzt das String-Trennzeichen, nur das erste Zeichen wird geschrieben
   * @param trennZeichen String
   */
	public void setTrennZeichen(String trennZeichen) {
		
		// null is ignored and keeps the previous separator. An empty string throws
		// StringIndexOutOfBoundsException at charAt(0).
		if ( trennZeichen != null ) {
			
			if ( trennZeichen.length() > 1) {
				logger_.warn("Trennzeichen groesser als 1 Zeichen sind nicht zulaessig!");
				logger_.warn("Es wird nur das erste Zeichen beruecksichtigt!");				
			}
			
			// For example, ";," stores ';' after the two warnings above.
			this.trennZeichen_ = trennZeichen.charAt(0);
			
		}
		
	}


	/** Setzt die Kennungen die den Zeilenbeginn fuer den Datensatz identifizieren
     * @param kennung String*/
	public void setZeilenKennung(String kennung) {
		
		sZeilenKennung_ = kennung;
		
	}

	/**
     * Liefert die Zeilenkennung
     * @return String die Zeilenkennung*/
	public String getZeilenKennung() {
		
		return this.sZeilenKennung_;
		
	}
	
	/*+++++++++++++++++++++++++++++++++++++++++*//*{{{*/
	public String getSchema() {
		
		return sSchema_;
		
	}
	
	public void setSchema( String sSchema ) {
		
		sSchema_ = sSchema;
		
	}
	
	public String getDatendatei() {
		
		return sDatendatei_;
		
	}
	
	public void setDatendatei( String sDatendatei ) {
		
		sDatendatei_ = sDatendatei;
		
	}
	/*}}}*/
	
}
