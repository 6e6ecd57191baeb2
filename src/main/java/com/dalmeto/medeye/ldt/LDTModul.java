package com.dalmeto.medeye.ldt;

import com.dalmeto.medeye.TomedoConfig;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.util.Args;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Einstiegspunkt fuer das LDT-Modul
 * Starten des READ Threads:
 * LDT Modul oeffnet ein Eingangsverzeichnis. In diesem LDT Dateien liegen, welche
 * wiederum als LDTSatz oder LDTFeld verfuegbar gemacht werden. Diese werden in LDTDatentraeger.java
 * zunaechst gesammelt und anschliessend ueber LDTProcessFiles.java in die DB geschrieben.
 */
public class LDTModul {

    private final static Logger LOG = LoggerFactory.getLogger(LDTModul.class);

    private String installDir;
    private String xkmWatchPfad;
    private String ldtWatchPfad;
    private String dateiPfad;

    private String ldtPruefConfigPfad;
    private String ldtKryptConfigPfad;

    public String testDateiPfad;

    public LDTModul(){}

    public LDTModul(String installdir) {
		this.installDir = installdir;
		this.xkmWatchPfad = this.installDir + "DateiEingang/";
		this.ldtWatchPfad = this.xkmWatchPfad;
		this.ldtPruefConfigPfad = this.installDir + "XPM_LDT/Konfig/konfig.xml";
		this.ldtKryptConfigPfad = this.installDir + "XKM/Konfig/config.xml";
		this.dateiPfad = null;
	}

	/**
	 * Falls back to testDateiPfad when no dateiPfad is set.
	 */
	public void handleFile() {
		if (this.dateiPfad == null || this.dateiPfad.compareTo("") == 0) {
            if (this.testDateiPfad != null && this.testDateiPfad.compareTo("") != 0) {
                this.dateiPfad = testDateiPfad;
            	LOG.info("Running LDTTest at....." + this.dateiPfad);
            }
		}
		handleFile(this.dateiPfad);
	}

	public void handleFile(String path) {
		handleFile(new File(path));
	}

	public void handleFile(File file) { //public fuer Tester oder den DirWatcher (per File-Objekt)
        // Runs outside the try, so its failure reaches the caller; errors while reading or storing
        // are only logged.
        Args.checkIsFile(file);

        try{
        	//Datei auslesen und eine Gesamt-Feldliste erzeugen
            List<LDTFeld> gesFeldliste = getFelderFromFile(file, getFileEncoding(file));
			new LDTProcessFiles(gesFeldliste).execute(); //Datei in DB eintragen
        }catch (Exception e) {
            LOG.error("[LDTModul] Error: ", e);
        }
	}

	//Liest die Datei zeilenweise ein und erzeugt eine Liste von LDTFeld-Objekten
    private List<LDTFeld> getFelderFromFile(File file, Charset charset) throws Exception {
		List<LDTFeld> feldListe = new ArrayList<LDTFeld>();
		
    	InputStream in = new FileInputStream(file);
        try{
        	Reader reader = new InputStreamReader(in, charset);
        	LineNumberReader linereader = new LineNumberReader(reader);
            String strLine;
            //Zeile fuer Zeile auslesen
            while ((strLine = linereader.readLine()) != null){
                LOG.debug(strLine);
                //eine Zeile wird festgelegt (wahre Längen, nicht min/max)
                createAndAddLDTFELD(feldListe, strLine);
            }
            // Closing the reader also closes the stream; the finally covers the case where reading
            // fails.
            linereader.close();
        }finally{  //Datei wird auf alle Faelle geschlossen
            in.close();
        }

		return feldListe;
    }

	//Erzeugt ein einzelnes LDTFELD und fuegt es einer Liste hinzu
	public static void createAndAddLDTFELD(List<LDTFeld> feldListe, String strLine ){
		int feldLaenge = 0;
		String feldKennung = "";
		String feldInhalt = "";
		
		//LDT F-Syntax: Laenge 3 Kennung 4; rest ist Inhalt
		feldLaenge = Integer.parseInt(strLine.substring(0, 3));
		feldKennung = strLine.substring(3, 7);
		feldInhalt = strLine.substring(7, strLine.length());

		//legt neuen Feldeintrag fest (mind.laenge == max.laenge == laenge)
		LDTFeld currentField = new LDTFeld(feldKennung);
		// The stated length is stored, not checked against the content; a length of 0 throws
		// IllegalArgumentException.
		currentField.setLaenge(feldLaenge, feldLaenge);
		currentField.setInhalt(feldInhalt);
		//fuegt aktuelles Feld der Gesamtfeldliste hinzu
		feldListe.add(currentField);
	}

	//ermittelt den richtigen Zeichensatz fuer das Einlesen der Datei
    //falls der Zeichensatz nicht gefunden wird, wird trotzdem IBM437 (ASCII) gewaehlt
	private Charset getFileEncoding(File file) {
		Charset returnCharset = null;
		String filename = file.getName();
		// Uses the first character after the first '_', i.e. after the watcher's timestamp prefix:
		// '123_Z01.ldt' selects ISO8859-15. Without '_' the first character of the name is used.
		char firstChar = filename.charAt( filename.indexOf('_')+1 );
		
		switch(Character.toUpperCase(firstChar)) {
		case 'A': 
			returnCharset = Charset.forName("ISO8859-1");  
			break;
		case 'S': 
			returnCharset = Charset.forName("Cp273");
			break;
		case 'X': 
			returnCharset = Charset.forName("IBM437");
			break;
		case 'Z': 
			returnCharset = Charset.forName("ISO8859-15");
			break;
		default: 
			returnCharset = Charset.forName("IBM437");
			LOG.warn("Encoding nicht gefunden!");
		}
		
		return returnCharset;
	}

	public static Timer startWatchTimer() {
		ReadOnlyTransaction<Timer> bt = new ReadOnlyTransaction<Timer>() {
			@Override
			protected Timer transactionContents() {
				TomedoConfig config = TomedoConfig.instance();
				String ldtEingang = config.getLdtEingang();
				File ldtEingangDir = new File(ldtEingang);
				if (!ldtEingangDir.isDirectory()) {
					LOG.warn("Das angegebene LDT-Eingangsverzeichnis '" + ldtEingang + "' existiert nicht. Versuche Verzeichnis anzulegen...");
					ldtEingangDir.mkdirs();
				}
				LOG.info("Lausche auf LDT-Eingangsverzeichnis: '{}'.", ldtEingangDir.getAbsolutePath());
				
				//Standard-Ablage-Ort wird initialisiert; bei gesetztem Konfig-Param. wird dieser uebernommen
				String ldtArchiv = config.getLdtArchiv();
				// An unset or empty archive, or one equal to the input directory, becomes the
				// subfolder 'archiv', so files are never moved back into the watched directory
				// itself.
				if (ldtArchiv == null || ldtArchiv.isEmpty() || ldtArchiv.equals(ldtEingang)) {
					ldtArchiv = ldtEingang + "/archiv";
				}
				File ldtArchivDir = new File(ldtArchiv);
				if (!ldtArchivDir.isDirectory()) {
					LOG.warn("Das angegebene LDT-Archivverzeichnis '" + ldtArchiv + "' existiert nicht. Versuche Verzeichnis anzulegen...");
					ldtArchivDir.mkdirs();
				}
				LOG.info("Archiviere ins LDT-Archivverzeichnis: '{}'.", ldtArchivDir.getAbsolutePath());
				
				Long ldtRefresh = config.getLdtRefresh();
				
				LOG.info("LDT-Refresh-Interval: {} ms", ldtRefresh);
				Timer result = new Timer();

				// Built without an install directory; the watcher only calls handleFile(File).
				LDTModul ldtModule = new LDTModul();
				LDTDirWatcher ldtDirWatcher = new LDTDirWatcher(ldtModule, ldtEingang, ldtArchiv);
				// Runs the first scan at once, then every ldtRefresh milliseconds.
				result.schedule(ldtDirWatcher, 0, ldtRefresh);
				return result;
			}
		};
		return bt.executeTransaction();
	}
}
