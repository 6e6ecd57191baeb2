package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.ADTFeldData;
import de.pridatix.pruefmodul.format.Charset;
import de.pridatix.pruefmodul.io.AusgabeLog;

import gnu.getopt.Getopt;
import org.apache.commons.io.IOUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 *  Konvertiert Dateien von verschiedene Zeichensaetzen in eine Datei im entsprechenden Zielzeichensatz. 
 *  Unterstuetze Zielzeichensaetze: 
 * 	<ul>
 * 		<li>IBM</li>
 * 		<li>7-bit</li>
 * 		<li>ISO 8859-1 (Latin-1)</li>
 * 		<li>ISO 8859-15 (Latin-9)</li>
 * 	</ul>
 */
public final class CharsetConverter 
{

	// Programmname (fuer Getopt und Logdatei)
	private final static String PROGRAMM = "CHARSET_CONVERT_2";

	// Puffergroesse fuer Lesen/Schreiben
	private static final int BUFFER_LENGTH = 16384;

	// Der Klassen-Logger
	private static final Logger logger_ = Logger.getLogger(CharsetConverter.class);
	
	// Formatiert int mit 3 Stellen
	private static final DecimalFormat formatInt3_ = new DecimalFormat("000");
	
	// Quell-Datei/Verzeichnis
	private File fileSource_;
	
	// Ziel-Datei/Verzeichnis (oder null)
	private File fileDest_;
	
	// Quell-Zeichensatz
	private String sQuellZeichensatz_;
	
	// Ziel-Zeichensatz
	private String sZielZeichensatz_;
	
	// Soll die Eingabedatei geloescht werden?
	private boolean bLoeschen_;
	
	// Ist es ein xDT-Format?
	private boolean bXDT_ = true;
	
	// Sollen die Dateinamen unverändert bleiben?
	private boolean bNamenBeibehalten_;
	
	// Hat die Datei einen Standardnamen?
	private boolean bStandardName_ = true;
	
	/**
	 * Hauptroutine zum Starten des Tools.
	 * @param args Kommandozeilenargumente
	 */
	public static void main(String[] args)
	{
		int res=ErrorCode.cOK;
		
		try
		{
			long nStart = Calendar.getInstance().getTimeInMillis();
			CharsetConverter converter;

			// Logging initialisieren
			AusgabeLog.initLogger(PROGRAMM+".log");

			// Sprache auf Deutsch setzen
			Locale.setDefault(new Locale("de", "DE"));
			
			logger_.info("Konvertierung gestartet");
		
			converter = new CharsetConverter();

			// Optionen aufbauen
			converter.parseOpt(PROGRAMM, args);
			
			// Konvertieren...
			converter.doIt();	

			long nStop = Calendar.getInstance().getTimeInMillis();
			// Whole seconds, with the remainder cut off.
			logger_.info("Dauer in Sekunden: "+(nStop - nStart)/1000);
		} 
		catch (XPMException ex)
		{
			logger_.error("Fataler Fehler: " + ex.getMessage());
			// The exit code comes from the exception; other exceptions give 2 and success gives 0.
			res=ex.getErrorCode();
		} 
		catch (Exception ex)
		{
			logger_.error("Abbruch-Fehler: " + ex.getMessage());
			ex.printStackTrace();
			res=ErrorCode.cERROR;
		}
		
		logger_.info("Konvertierung beendet, Status: "+res);
		
		System.exit(res);
	}

	/**
	 * Ausgabe der Kommandozeilen-Optionen.
	 */
	void usage(String prog)
	{
		logger_.info("Zeichensatz Konverter");
		logger_.info("Konvertiert eine Datei bzw. ein komplettes Verzeichnis in ein Zielzeichensatz.\n");
		logger_.info("Aufruf:   " + prog + " [Optionen]");
		logger_.info("Optionen:  -q <Quelle>       Quell-Datei bzw. Verzeichnis");
		logger_.info("           -z <Ziel>         Ziel-Datei bzw. Verzeichnis");
		logger_.info("           -s <Zeichensatz>  Zielzeichensatz: 7-bit, IBM, ISO-8859-1, ISO-8859-15");
		logger_.info("           -b                Dateinamen beibehalten.");
		logger_.info("                             Nur wenn kein Standardname mit A, S, X oder Z.");
		logger_.info("           -h                Ausgabe dieses Hilfetextes");
		logger_.info("           -l                Originaldatei löschen");
		logger_.info("           -t                Beliebige Textdatei, kein xDT-Format");
	}
	
	/**
	 * Werte der Optionen auslesen und uebernehmen.
	 * @param prog Programmname
	 * @param args Kommandozeile
	 */
	void parseOpt(String prog, String[] args)
	{			
		Getopt g = new Getopt(prog, args, "bthlq:s:z:");
	    // Getopt prints no message of its own; unknown options reach the default branch, where
	    // getOptopt holds the offending character.
	    g.setOpterr(false);
		int opt;
	   
		// Alle Optionen parsen 
	    while ((opt = g.getopt()) != -1) 
	    {
			switch (opt)
			{
				case 'b':
					// Namen beibehalten
					bNamenBeibehalten_ = true;
					// Keeping names also turns on deleting the source file.
					bLoeschen_ = true;
					break;
					
				case 'h':
					// Usage-Ausgabe
					usage(prog);
					
					// Nach Usage-Ausgabe Programm beenden
					System.exit(ErrorCode.cOK);
					// Never reached, because System.exit does not return; it keeps this case from
					// falling into the next one.
					break;

				case 'l':
					// Datei loeschen
					bLoeschen_ = true;
					break;
					
				case 'q':
					// Quelldatei
					fileSource_ = new File(g.getOptarg());
					break;
					
				case 's':
					// Zielzeichensatz
					sZielZeichensatz_ = g.getOptarg();
					break;

				case 't':
					// Beliebige Textdatei
					bXDT_ = false;
					break;
					
				case 'z':
					// Zieldatei
					fileDest_ = new File(g.getOptarg());
					break;
					
				default:
					// Fehler anzeigen und Ende
					logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-"+(char)g.getOptopt()+"'");
					usage(prog);
					System.exit(ErrorCode.cBAD_OPTION);
					break;
			}
	    }
	    
	    if (g.getOptind() > args.length)
	    {
			// zu wenig Parameter 
	    	logger_.error("Fehlerhafte Kommandozeile: Die Quell-Datei, Ziel-Datei bzw. der Zeichensatz fehlt.");
			usage(prog);
			System.exit(ErrorCode.cBAD_OPTION);
	    }
	    
	    if (sZielZeichensatz_ == null)
	    {
	    	logger_.error("Fehlerhafte Kommandozeile: Der Ziel-Zeichensatz fehlt!");
	    	usage(prog);
	    	System.exit(ErrorCode.cBAD_OPTION);
	    }
	    
	    // Den uebergebenen Zeichensatz pruefen
	    if (sZielZeichensatz_.equalsIgnoreCase("ISO-8859-15"))
	    {
	    	// The spelling is normalised so that later equals comparisons against these exact
	    	// names match.
	    	sZielZeichensatz_ = "ISO-8859-15";
	    }
	    else if (sZielZeichensatz_.equalsIgnoreCase("ISO-8859-1"))
	    {
	    	sZielZeichensatz_ = "ISO-8859-1";
	    }
	    else if (sZielZeichensatz_.equalsIgnoreCase("IBM"))
	    {
	    	sZielZeichensatz_ = "IBM";
	    }
	    else if (sZielZeichensatz_.equalsIgnoreCase("7-bit"))
	    {
	    	sZielZeichensatz_ = "7-bit";
	    }
	    else
	    {
	    	logger_.error("Fehlerhafte Kommandozeile: Ungueltiger Ziel-Zeichensatz: "+sZielZeichensatz_);
	    	logger_.info("Folgende Ziel-Zeichensaetze werden unterstuetzt: ");
	    	logger_.info("ISO-8859-15");
	    	logger_.info("ISO-8859-1");
	    	logger_.info("IBM");
	    	logger_.info("7-bit");
	    	usage(prog);
			System.exit(ErrorCode.cBAD_OPTION);
	    }
	    
	    if (fileSource_ == null)
	    {
			logger_.error("Fehlerhafte Kommandozeile: Quell-Datei bzw .Quell-Verzeichnis fehlt!");
			usage(prog);
			System.exit(ErrorCode.cBAD_OPTION);
	    }
	    
	    // For a source directory, any target that is not an existing directory is rejected.
	    if ((fileDest_ != null) && fileSource_.isDirectory() && !fileDest_.isDirectory())
	    {
			logger_.error("Fehlerhafte Kommandozeile: Wenn die Quelldatei ein Verzeichnis ist," +
					" dann muss auch die Zeildatei ein Verzeichnis sein!");
			usage(prog);
			System.exit(ErrorCode.cBAD_OPTION);
	    }
	}

	/**
	 * Konvertiert die Quelle fileSource_. Ist sie ein Verzeichnis, werden alle darin enthaltenen
	 * Dateien konvertiert, deren Name auf "con" oder "vik" endet; ist sie eine Datei, wird diese
	 * konvertiert.
	 * @throws XPMException wenn die Quelle nicht existiert oder die Konvertierung fehlschlaegt
	 */
	public void doIt() throws XPMException
	{
		if (fileSource_.isDirectory())
		{
			File[] files = fileSource_.listFiles();
			
			for (File file : files)
			{
				// The name is lowercased, so the check ignores case, and it matches any name
				// ending in these letters, not only an extension.
				String fileName = file.getName().toLowerCase();
				
				// Nur Dateien mit der Endung "con" oder "vik" konvertieren
				if (fileName.endsWith("con") || fileName.endsWith("vik"))
				{
					doIt(file);
				}
			}
		}
		else if (fileSource_.isFile())
		{
			doIt(fileSource_);
		}
		else if (!fileSource_.exists())
		{
			throw new XPMException("Konnte die Datei '"+fileSource_.getAbsolutePath()+"' nicht finden!");
		}
	}
	
	/**
	 * Hier wird die eigentliche Arbeit gemacht: Es wird der Quellzeichensatz bestimmt und dann wird
	 * die Datei fileSource in den Zielzeichensatz konvertiert. 
	 * <br>Das Ziel fileDest_ kann eine Datei sein (dann wird in diese konvertiert) oder ein
	 * Verzeichnis (dann wird die Zieldatei in diesem Verzeichnis abgelegt). Das Zielverzeichnis darf
	 * auch mit dem Quellverzeichnis uebereinstimmen.
	 * Handelt es sich um ein xDT-Format, werden Zeilenlaengen und das Feld 9106 angepasst.
	 * <br>Ist in der Option auch die Loesch-Option angegeben, so wird die Quelldatei geloescht.
	 * @param fileSource die zu konvertierende Datei
	 * @throws XPMException
	 */
	public void doIt(File fileSource) throws XPMException
	{
		logger_.info("Konvertiere Datei '"+ fileSource.getName()+"' ...");
		
		File fileDest;
		
		try
		{
			// Quell-Zeichensatz bestimmen
			setCharset(fileSource);
		}
		catch (XPMException ex)
		{
			logger_.error(ex.getMessage());
			// A file with an unknown charset, a name/9106 mismatch, or a charset that already
			// matches the target is only logged. No target file is written and the remaining files
			// of a directory are still processed.
			return;
		}
		fileDest = getNewFile(fileSource);
		
		if (sQuellZeichensatz_.equals("ISO-8859-15"))
		{
			// ISO 8859-15 wird gesondert konvertiert
			convertISO8859_15(fileSource, fileDest);
		}
		else
		{
			convert(fileSource, fileDest);
		}
		
		if (bXDT_)
		{
			// Zeilenlaengen und Zeichensatz-Code im Feld 9106 berichtigen
			berichtige(fileDest);
		}
		
		// Ggf. die alte Datei loeschen
		if (bLoeschen_ && !fileSource.delete())
		{
			logger_.error("Die Datei '" + fileSource.getName() + "' konnte nicht gelöscht werden.");
		}
	}
	
	/**
	 * Ermittelt den Zeichensatz der zu konvertierenden Quell-Datei. Der Zeichensatz wird zunaechst
	 * aus dem Dateinamen ermittelt. Gelingt dies, wird die Uebereinstimmung mit dem Zeichensatz
	 * aus dem Feld 9106 geprueft, sonst wird der Zeichensatz aus dem Feld 9106 genommen.
	 * @param file Datei, deren Zeichensatz ermittelt werden soll
	 * @throws XPMException 
	 */
	public void setCharset(File file) throws XPMException
	{
		// Standardname
		bStandardName_ = true;
		
		// Zeichensatz anhand des Dateinamens ermitteln
		sQuellZeichensatz_ = Charset.getCharset(file.getName());
		
		// Without a charset in the name, field 9106 alone decides and the name counts as
		// non-standard.
		if (sQuellZeichensatz_ == null)
		{
			try
			{
				// Zeichensatz aus dem Feld 9106 holen.
				sQuellZeichensatz_ = Charset.getXDTCharset(file.getAbsolutePath());
			}
			catch (IOException ex)
			{
				throw new XPMException("Fehler beim Ermitteln des Zeichensatzes: "+ex.getMessage());
			}
			
			// Kein Standardname
			bStandardName_ = false;
		}
		else
		{
			try
			{
				// Zeichensatz aus dem Feld 9106 holen.
				String sZeichensatzFeld = Charset.getXDTCharset(file.getAbsolutePath());
				
				// Pruefen, ob der sich aus dem Dateinamen ermittelte Zeichensatz auch mit dem
				// Zeichensatz im Feld 9106 uebereinstimmt
				if (!sQuellZeichensatz_.equals(sZeichensatzFeld))
				{
					throw new XPMException("Der Zeichensatz '"+sQuellZeichensatz_+
										"' im Dateinamen passt nicht zum Zeichensatz '"+
										sZeichensatzFeld+"' im Feld 9106.\n"+
										"Die Konvertierung wird abgebrochen!");
				}
			}
			catch (IOException ex)
			{
				throw new XPMException("Fehler beim Ermitteln des Zeichensatzes: "+ex.getMessage());
			}		
		}
		
		// Reached when neither the file name nor field 9106 yields a known charset.
		if (sQuellZeichensatz_ == null)
		{
			throw new XPMException("Die Datei '"+file.getName()+"' liegt in unbekannten Zeichensatz vor.");
		}

		// Equal source and target charsets count as an error, so the file is skipped instead of
		// copied.
		if (sZielZeichensatz_.equals(sQuellZeichensatz_))
		{
			throw new XPMException("Die Datei '"+file.getName()+"' liegt bereits in dem Zeichensatz '"+ 
								sZielZeichensatz_ + "' vor.");
		}
	}
	
	/**
	 * Konvertiert den Inhalt der Quell-Datei in die Ziel-Datei. Der Quell- wird uber die Klassenvariable
	 * sQuellZeichensatz_, der Ziel-Zeichensatz uber sZielZeichensatz_ geregelt. 
	 * @param fileSource Quell-Datei
	 * @param fileDest Ziel-Datei
	 * @throws XPMException
	 */
	public void convert(File fileSource, File fileDest) throws XPMException
	{
		CharsetEncoder encoder = null;
		CharsetDecoder decoder = null;
		int nStep ;
		
		// Step 1 decodes directly into a Latin target. Step 2 encodes Latin-1 input into IBM or
		// 7-bit. Step 3 first decodes other input to ISO 8859-1 and then encodes from there.
		if (sZielZeichensatz_.equals("ISO-8859-1") || 
				sZielZeichensatz_.equals("ISO-8859-15"))
		{
			decoder = new CharsetDecoder(sQuellZeichensatz_, sZielZeichensatz_);
			nStep=1;
		}
		else
		{
			if (sQuellZeichensatz_.equals("ISO-8859-1"))
			{
				encoder = new CharsetEncoder(sQuellZeichensatz_, sZielZeichensatz_);
				nStep=2;
			}
			else
			{
				// Ueber ISO 8859-1 als Zwischenschritt konvertieren
				decoder = new CharsetDecoder(sQuellZeichensatz_, "ISO-8859-1");
				encoder = new CharsetEncoder("ISO-8859-1", sZielZeichensatz_);
				nStep=3;
			}
		}
		
		int nLen;
		// Dateipufferlaenge fuer Quell- und Zieldatei
		byte[] readBuffer = new byte[BUFFER_LENGTH];
		byte[] writeBuffer = new byte[BUFFER_LENGTH];

		FileInputStream input = null;
		FileOutputStream output = null;
		try
		{
			input = new FileInputStream(fileSource);
			output = new FileOutputStream(fileDest);
			
			// read returns -1 at end of file, which ends the loop.
			while ((nLen = input.read(readBuffer, 0, BUFFER_LENGTH)) > 0)
			{ 
				switch(nStep)
				{
				case 1:
					decoder.decode(readBuffer, 0, nLen, writeBuffer);
					break;
				case 2:
					encoder.encode(readBuffer, 0, nLen, writeBuffer);
					break;
				case 3:
					decoder.decode(readBuffer, 0, nLen, writeBuffer);
					encoder.encode(writeBuffer, 0, nLen, readBuffer);
					// Both buffers hold exactly nLen bytes after each step, since every byte is
					// mapped to one byte. The second step writes back into readBuffer as scratch
					// space, which the next read overwrites anyway, and the copy moves the result
					// into writeBuffer, the buffer that gets written.
					System.arraycopy(readBuffer, 0, writeBuffer, 0, nLen);
					break;
				}

				// Schreibe binaer die konvertierte Datei
				output.write(writeBuffer, 0, nLen);
			}

			output.flush();
			output.close();
			input.close();
		}
		catch (IOException ex)
		{
			throw new XPMException("Fehler beim Konvertieren der Datei: " + ex.getMessage());
		}
		finally
		{
			IOUtils.closeQuietly(output);
			IOUtils.closeQuietly(input);
		}
	}

	/**
	 * Konvertiert die Quell-Datei fileSource von ISO 8859-15 in den Ziel-Zeichensatz
	 * sZielZeichensatz_. Da die konvertierte Ausgabe laenger werden kann, ist der Schreibpuffer
	 * doppelt so gross wie der Lesepuffer.
	 * @param fileSource Quell-Datei
	 * @param fileDest Ziel-Datei
	 * @throws XPMException
	 */
	public void convertISO8859_15(File fileSource, File fileDest) throws XPMException
	{
		ISO8859_15Encoder encoder = new ISO8859_15Encoder("ISO-8859-15", sZielZeichensatz_);
		int nLen, nNewLen;
		
		// Dateipufferlaenge fuer Quell- und Zieldatei
		byte[] readBuffer = new byte[BUFFER_LENGTH];
		// Only ISO 8859-15 input can make the output longer. Doubling the buffer allows up to two
		// output bytes per input byte, and encode returns the actual length.
		byte[] writeBuffer = new byte[BUFFER_LENGTH * 2];

		FileInputStream reader = null;
		FileOutputStream writer = null;
		try
		{
			reader = new FileInputStream(fileSource);
			writer = new FileOutputStream(fileDest);
			
			// Bis zum Dateiende lesen
			while ((nLen = reader.read(readBuffer, 0, BUFFER_LENGTH)) > 0)
			{ 
				// Puffer konvertieren, liefert die neue Laenge
				nNewLen = encoder.encode(readBuffer, 0, nLen, writeBuffer);
	
				// Schreibe binaer die konvertierte Datei
				writer.write(writeBuffer, 0, nNewLen);
			}

			writer.flush();
			writer.close();
			reader.close();
		}
		catch (IOException ex)
		{
			throw new XPMException("Fehler beim Konvertieren der Datei: " + ex.getMessage());
		}
		finally
		{
			IOUtils.closeQuietly(writer);
			IOUtils.closeQuietly(reader);
		}
	}

	/**
	 * Liest die bei der Konvertierung erzeugte Datei nochmal ein, berichtigt die Zeilenlaengen
	 * und setzt den Zeichensatz-Code im Feld 9106 auf den Ziel-Zeichensatz.
	 * @param fileSource Datei, deren interner Aufbau berichtigt werden soll
	 * @throws XPMException
	 */
	public void berichtige(File fileSource) throws XPMException
	{
		ADTFeldData adtLine = new ADTFeldData();
		String sLine;
		// The temporary file sits next to the file being corrected, so the rename stays within one
		// directory.
		File fileDest = new File(fileSource.getParent(), fileSource.getName() + ".tmp");
		boolean bAenderung = true;
		
		BufferedReader reader = null;
		BufferedWriter writer = null;
		try
		{
			// ISO-8859-1 maps every byte to one char and back, so the converted bytes stay as they are.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileSource), "ISO-8859-1"));
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileDest), "ISO-8859-1"));

			while ((sLine = reader.readLine()) != null)
			{
				// Den Satz analysieren 
				adtLine.init(sLine);
				
				if (bAenderung)
				{
					// Nur beim ersten Vorkommen des Feldes 9106 den Zeichensatz-Code austauschen
					if (adtLine.getKennung().equals("9106"))
					{
						// Only the first line with field 9106 gets the target charset code; later
						// 9106 lines are copied unchanged.
						bAenderung = false;
						
						adtLine.setInhalt(Charset.getCode(sZielZeichensatz_));
					}
				}
				
				// Line-Length schreiben
				writer.write(formatInt3_.format(sLine.length() + 2));
				
				// Satzkennung
				writer.write(adtLine.getKennung());
				
				// Satzinhalt des Satzes
				writer.write(adtLine.getInhalt());
				
				writer.write("\r\n"); 
			}
		
			writer.flush();
			writer.close();
			reader.close();
			
			// Die Quelldatei loeschen
			if (!fileSource.delete())
			{
				logger_.error("Die Datei '" + fileSource.getName() + "' konnte nicht gelöscht werden.");
			}
			
			// Die temp. Zieldatei in das Original umbenennen
			if (!fileDest.renameTo(fileSource))
			{
				logger_.error("Die Datei '" + fileDest.getName() + "' konnte nicht in '" +
						fileSource.getName() + "' umbenannt werden.");
			}
		}
		catch (IOException ex)
		{
			throw new XPMException("Fehler beim Berichtigen der Zeilenlängen der Datei: "+ex.getMessage());
		}
		finally
		{
			IOUtils.closeQuietly(writer);
			IOUtils.closeQuietly(reader);
		}
	}
	
	/**
	 * Gibt abhaengig von den Optionen die diesbezuegliche Zieldatei (abzuspeichernde Datei) zurueck.
	 * Bei Standardnamen wird das erste Zeichen des Dateinamens durch den Code des Ziel-Zeichensatzes
	 * ersetzt, sonst wird der Name beibehalten oder um den Ziel-Zeichensatz ergaenzt.
	 * @param fileSource Quell-Datei 
	 * @return Ziel-Datei (abzuspeichernde Datei)
	 */
	public File getNewFile(File fileSource)
	{
		File newFile ;
		File newDir = null;
		
		// Ggf. das Ziel-Verzeichnis ermitteln
		if (fileDest_ == null)
		{
			// Es gibt kein Zielverzeichnis, das Verzeichnis der Quelldateien nehmen
			if (fileSource_.isDirectory())
			{
				newDir = fileSource_;
			}
			else
			{
				newDir = fileSource.getParentFile();
			}
		}
		else if (fileDest_.isDirectory())
		{
			// Es wurde ein Zielverzeichnis in der Kommandozeile uebergeben
			newDir = fileDest_;
		}
		else
		{
			// Der Ziel-Name ist eine Datei
			return fileDest_;
		}
		
		if (bStandardName_)
		{
			// Standardname: erstes Zeichen durch den Code des Ziel-Zeichensatzes ersetzen
			newFile = new File(newDir, Charset.getFileCode(sZielZeichensatz_)+fileSource.getName().substring(1));
		}
		else
		{
			// Kein Standardname:
			if ((fileDest_ != null) && fileDest_.isDirectory() && bNamenBeibehalten_)
			{
				// Es wurde ein Zielverzeichnis in der Kommandozeile uebergeben und die Option, die Namen
				// der Quelldateien beizubehalten
				newFile = new File(fileDest_, fileSource.getName());
			}
			else
			{
				// Otherwise the target charset name is appended, so "daten.con" becomes
				// "daten.conIBM" for target IBM.
				newFile = new File(newDir, fileSource.getName() + sZielZeichensatz_);
			}
		}
		
		return newFile;
	}
}
