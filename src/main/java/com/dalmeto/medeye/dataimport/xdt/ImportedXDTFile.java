package com.dalmeto.medeye.dataimport.xdt;

import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Container Klasse fuer eine XDT-Datei die eingelesen wurde. Ein Objekt diesen
 * Typs enthaelt alle Saetze, die in der Datei enthalten waren.
 */
public class ImportedXDTFile {

	/**
	 * Default encoding used by createFromFile(String). The field is public and not final.
	 */
	public static String XDT_ENCODING = "ISO-8859-15";

	private FeldFactory feldFactory = new FeldFactory();

	private List<ImportedXDTSatz> saetze;

	
	
	/**
	 * Liest eine XDT-Datei ein und erstellt anhand des Inhalts ein neues
	 * XDTFile Objekt mit allen Feldern und Saetzen.
	 * 
	 * @param pathname
	 *            Dateiname der XDT-Datei mit Abs. Pfad
	 * @return XDTFile Int. Darstellung der XDT Datei @ see XDTFile
	 */
	public static ImportedXDTFile createFromFile(String pathname) {
		return createFromFile(pathname, XDT_ENCODING);
	}

	/**
	 * Liest eine XDT-Datei ein und erstellt anhand des Inhalts ein neues
	 * XDTFile Objekt mit allen Feldern und Saetzen. Das richtige Encoding angeben!
	 * 
	 * @param pathname
	 *            Dateiname der XDT-Datei mit Abs. Pfad
	 * @param encoding
	 *            Encoding der XDT-Datei
	 * @return XDTFile Int. Darstellung der XDT Datei @ see XDTFile
	 */
	public static ImportedXDTFile createFromFile(String pathname, String encoding) {
		ImportedXDTFile result = new ImportedXDTFile();

		// The pathname is resolved through FileUtil.getResourceAsStream. null means it was not
		// found.
		InputStream inputStream = FileUtil.getResourceAsStream(pathname);
		if (inputStream == null) {
			throw new IllegalArgumentException("Resource '" + pathname + "' nicht gefunden.");
		}

		try {
			// readLines drops the line terminators. The stream is closed in finally, also when
			// parsing throws.
			List<String> lines = IOUtils.readLines(inputStream, encoding);
			result.importSaetze(lines);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(inputStream);			
		}

		return result;
	}


	/**
	 * Erstellt aus den uebergebenen Zeilenstrings eine Liste von XDT-Saetzen.
	 * 
	 * @param lines Liste von XDT-Zeilen
	 */
	public void importSaetze(List<String> lines) {
		// Replaces any earlier result. A Kennung 8000 line opens a new Satz, and every following
		// line belongs to it until the next 8000 line. A field line before the first 8000 line
		// throws. Empty input yields an empty list.
		saetze = new ArrayList<ImportedXDTSatz>();

		ImportedXDTSatz currentSatz = null;
		for (String line: lines) {
			XDTLine xdtLine = new XDTLine(line);

			if (xdtLine.isSatzart()) {
				currentSatz = ImportedXDTSatz.createFromLine(feldFactory, xdtLine);
				saetze.add(currentSatz);
			} else if (currentSatz != null) {
				currentSatz.add(xdtLine);
			} else {
				throw new XDTParseException("Ungültiger Status des Imports: Kein aktueller Satz vorhanden, "
						+ "in welchen das Feld {} (Wert: '{}') geschrieben werden kann.",
						xdtLine.getKennung(), xdtLine.getWert());
			}
		}
	}

    /**
     * Liefert alle XDTSatz Objekte in diesem XDTFile.
     * 
     * @return Alle XDTSaetze als List
     */
    public List<ImportedXDTSatz> getSaetze() {
        // null until importSaetze has run.
        return saetze;
    }

    /**
     * Liefert alle XDTSatz Objekte in dieser XDTDatei mit der eingegebenen
     * Satzart.
     * 
     * @param satzarten Die Satzarten
     * @return Die gefundenen XDTSaetze
     */
    public List<ImportedXDTSatz> getSaetze(String... satzarten) {
    	List<ImportedXDTSatz> result = new ArrayList<ImportedXDTSatz>();

        // Keeps file order. break adds a Satz only once even when several requested Satzarten
        // match.
        for (ImportedXDTSatz satz: saetze) {
        	for (String satzart: satzarten) {
            	if (satzart.equals(satz.getSatzart())) {
        			result.add(satz);
        			break;
        		}        		
        	}
        }
        
        return result;
    }

     /**
     * Liefert das erste XDTSatz Objekt in dieser XDTDatei mit der eingegebenen
     * Satzart.
     * 
     * @param satzart Die Satzart
     * @return Der gefundene XDTSatz
     */
    public ImportedXDTSatz getSatz(String satzart) {
        for (ImportedXDTSatz satz: saetze) {
        	if (satzart.equals(satz.getSatzart())) {
        		return satz;
        	}
        }

        // Throws rather than returning null when nothing matches.
        throw new XDTParseException("Kein Satz mit Satzart '{}' gefunden.", satzart);
     }

}
