package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Korrigiert XDT-Dateien im ASCII Format.
 *
 */
public final class XDT2XDT {
  /** Programm-Name */
  private static final String PROGRAMM = "XDT2XDT";

  /** KOMU-Zeile */
  private static final String KOMU_LINE = "0138000KOMU";

  /** Logger */
  private static final Logger logger_ = Logger.getLogger(XDT2XML.class);

  /** Name des Verzeichnisses mit den zu bearbeitenden Dateien */
  protected String sXDTDir_;
  
  /**
   * Startet den Konverter.
   * @param args Standard-<CODE>String</CODE>-Array (Kommandozeilen-Parameter).
   */
  public static void main(final String[] args) {
    int res = ErrorCode.cOK;
    AusgabeLog.initLogger(false);
    if (args.length == 0 || args[0] == null) {
      usage(PROGRAMM);
      return;
    }
    try {
      long nStart = Calendar.getInstance().getTimeInMillis();
      Locale.setDefault(new Locale("de", "DE"));
      final XDT2XDT converter = new XDT2XDT();

      converter.sXDTDir_ = args[0];
      logger_.info("Korrektur laeuft ...");
      converter.doIt();
      long nStop = Calendar.getInstance().getTimeInMillis();
      logger_.info("Dauer in Sekunden: " + ((nStop - nStart) / 1000));
    }
    catch (final XPMException ex) {
      logger_.error("Fataler Fehler: " + ex.getMessage());
      ex.printStackTrace();
      res = ex.getErrorCode();
    }
    catch (final Exception ex) {
      logger_.error("Java Exception: " + ex.getMessage());
      ex.printStackTrace();
      res = ErrorCode.cERROR;
    }
    logger_.info("Korrektur beendet, Status: " + res);
    System.exit(res);
  }

  /**
   * Gibt die Aufrufsyntax des XDT-Konverters zurueck.
   * @param prog Programm-Name
   */
  static void usage(final String prog) {
    logger_.info("XDT Korrektur");
    logger_.info("Aufruf:   " + prog + " <Verzeichnis>");
  }


  /**
   * Oeffnet alle Dateien im Verzeichnis und sucht
   * in allen CON-Dateien nach der "KOMU" Zeile.
   * Ist diese vorhanden, dann wird sie aus der
   * Datei entfernt.
   * @throws XPMException
   */
  public void doIt() throws XPMException {
    try {
      final File dir = new File(sXDTDir_);
      final File[] files = dir.listFiles();
      if (files == null) {
        throw new IOException("Kein Verzeichnis: " + sXDTDir_);
      }
      for (int i = 0; i < files.length; i++) {
        final File file = files[i];
        if (file.isDirectory()) {
          continue;
        }
        // The .con suffix is matched case-insensitively, so FILE.CON is processed as well.
        if (!file.getName().toLowerCase().endsWith(".con")) {
          continue;
        }
        logger_.info("Bearbeite Datei: " + file.getName());
        long nFilePos = 0L;
        boolean bKorrektur = false;
        // Durchsuche die Datei
        final BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
          String sLine;
          while ((sLine = reader.readLine()) != null) {
            // Only an exact, untrimmed match counts, and only the first occurrence in a file is
            // removed.
            if (sLine.equals(KOMU_LINE)) {
              // KOMU gefunden
              bKorrektur = true;
              break;
            }
            // The +2 assumes every line ends with CR LF and that each character is one byte. A line
            // of 11 characters moves the offset forward by 13.
            nFilePos += sLine.length() + 2;
          }
        }
        finally {
          reader.close();
        }
        // Bearbeite Datei
        if (bKorrektur) {
          korrigiere(file, nFilePos);
        }
      }
    }
    catch (final IOException e) {
      throw new XPMException(
          "Die Korrektur ist fehlgeschlagen: " + e.getMessage(),
          ErrorCode.cIO_ERROR);
    }
  }

  /**
   * Kopiert in der Datei file alles ab Position nFilePos + len(KOMU_LINE) + 2
   * bis zum Dateiende an die Position nFilePos und entfernt so die KOMU-Zeile.
   * @param file Datei in die geschrieben werden soll
   * @param nFilePos Byte-Position der KOMU-Zeile
   * @throws IOException
   */
  public void korrigiere(final File file, final long nFilePos)
      throws IOException {
    logger_.info("Korrigiere Datei: " + file.getName());
    // The KOMU line is 11 characters, so with its CR LF the following record starts 13 bytes after
    // nFilePos.
    long nSatzPos  = nFilePos + KOMU_LINE.length() + 2;
    // Everything after the KOMU line is held in memory. The int cast limits this to a remainder
    // below 2 GB.
    byte[] bytes = new byte[(int) (file.length() - nSatzPos)];
    final RandomAccessFile fileAccess =
      new RandomAccessFile(file, "rw");
    try {
      fileAccess.seek(nSatzPos);
      fileAccess.read(bytes, 0, bytes.length);

      fileAccess.seek(nFilePos);
      fileAccess.write(bytes, 0, bytes.length);
      // The file is truncated at the end of the shifted data, which drops the now duplicated tail
      // the length of the removed line.
      fileAccess.setLength(fileAccess.getChannel().position());
    }
    finally {
      fileAccess.close();
    }
  }
}
