package de.pridatix.pruefmodul.format;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Klasse zur Emittlung des Charsets bei fixen und XDT-Dateien.
 */
public class Charset {
	
	// Charset des XPM
	/** Code fuer ISO-8859-15-Charset; Dateikennung: Z */
	public static final String cISO_8859_15 = "ISO-8859-15";
	/** Code fuer ISO-8859-1-Charset; Dateikennung: A */
	public static final String cISO_8859_1 = "ISO-8859-1";
	/** Code fuer IBM-Charset; Dateikennung: X */
	public static final String cIBM = "IBM";
	/** Code fuer 7-bit-Charset; Dateikennung: S */
	public static final String c7BIT = "7-bit";
	
	/**
	 * Gibt den Code des Charsets anhand der Kennung der Datei zurueck.
	 */
	public static String getCharset( String sFileName ) {
		
		File file = new File(sFileName);
		
		// Anhand des ersten Zeichens des Dateinamens den Zeichensatz erkennen
		switch ( file.getName().charAt(0)) {
		
			case 's':
			case 'S':
			{
				// 7-Bit-Standard
				return c7BIT;
			}
			
			case 'a':
			case 'A':
				return cISO_8859_1;
			
			case 'x':
			case 'X':
				return cIBM;
			
			case 'z':
			case 'Z':
				return cISO_8859_15;
			
			default:
		}
		
		return null;
		
	}
	
	public static String getXDTCharset( String sFileName ) throws IOException {
		
		String sReturn = null;
		
		BufferedReader in = new BufferedReader(new FileReader(sFileName));
		try {
		
		String sLine = null;
		
		while (( sLine = in.readLine()) != null ) {
		
			// Only the first line with this prefix is evaluated. The digit right after the prefix
			// selects the charset, and an unknown digit leaves null.
			if ( sLine.startsWith("0109106")) {
				
				switch (sLine.charAt(7)) {
				
					case '1':
						sReturn = c7BIT;
						break;
					case '2':
						sReturn = cIBM;
						break;
					case '3':
						sReturn = cISO_8859_1;
						break;
					case '4':
						sReturn = cISO_8859_15;
						break;
					
				}
				
				break;
				
			}
			
		}
		
		} finally {
			in.close();
		}
		
		return sReturn;
		
	}
	
	/**
	 * This is the reverse of the digit mapping in getXDTCharset. Every other name, including
	 * ISO-8859-15, yields "4", and null throws NullPointerException.
	 */
	public static String getCode( String sCharset ) {
		
		if ( sCharset.equals(c7BIT) ) {
		
			return "1";
		
		} else if ( sCharset.equals(cIBM)) {
			
			return "2";
			
		} else if ( sCharset.equals(cISO_8859_1)) {
			
			return "3";
			
		} else {
			
			return "4";
			
		}
		
	}
	
	/**
	 * This mirrors the file-name letters of getCharset, with "Z" as the fallback for any other
	 * name.
	 */
	public static String getFileCode( String sCharset ) {
		
		if ( sCharset.equals(c7BIT) ) {
			
			return "S";
			
		} else if ( sCharset.equals(cIBM)) {
			
			return "X";
			
		} else if ( sCharset.equals(cISO_8859_1)) {
			
			return "A";
			
		} else {
			
			return "Z";
			
		}
		
	}

}
