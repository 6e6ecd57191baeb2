/*
 * Command-line tool that turns an XML input file into a serialized Java object. parseOpt reads -x
 * (XML file), -b (binary output file) and -k (class name) and exits the process if any is missing.
 * doIt then registers the XML path in DatenPool, loads the named class by reflection, calls its
 * static getInstance and writes the returned EingabeDatei with Java serialization, wrapped in a
 * ZIP entry when the object asks for it. main runs parseOpt before doIt, because doIt reads the
 * fields that parseOpt fills.
 */
package de.pridatix.pruefmodul.util;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import gnu.getopt.Getopt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * Wandelt eine im XML-Format vorliegende Eingabedatei in ein Java-Objekt
 * und gibt es in die angegebene binäre Archivdatei (ggf. als ZIP) aus
 *
 */
public class SerializiereEingabeDatei {
  /**
   * Passed to parseOpt as the program name for Getopt and the usage text.
   */
  private static final String cPROGRAMM = "SerializiereEingabeDatei";

  private final static Logger logger_ = Logger.getLogger(SerializiereEingabeDatei.class);

  /**
   * These three fields stay null until parseOpt sets them; parseOpt exits when any is still null,
   * so doIt can rely on all three.
   */
  private String sXMLFile_;
  private String sBinaryFile_;
  private String sKlasse_;

  protected SerializiereEingabeDatei()  {
  }

  /**
   * Erzeugt die Objekt-Darstellung ggfs. schreibt diese in Archiv-Datei
   */
  @SuppressWarnings("unchecked")
protected int doIt() throws XPMException {
    // Stays cOK on success; every failure leaves doIt as an XPMException instead of a different
    // return value.
    int nRet = ErrorCode.cOK;
    // Declared outside the try so the catch block can close the stream and delete the half-written
    // output file.
    OutputStream os = null;
    // The -k value is appended to a fixed package. Example: "-k XPMAbc" loads
    // de.pridatix.pruefmodul.generiert.stamm.XPMAbc.
    String sKlassenName = "de.pridatix.pruefmodul.generiert.stamm."+
                          sKlasse_;
    // The XML path is added to DatenPool before getInstance is invoked, so the registration comes
    // first.
    try {
      // XML-Datei unter dem Klassennamen ohne "XPM" im Datenpool ablegen
      DatenPool.getInstance().add(sKlasse_.replaceFirst("XPM", ""),sXMLFile_);

      // Lade die ueber den uebergebenen Klassennamen definierte Klassen-Klasse
      Class stammClass = Class.forName( sKlassenName );

      // Hole die Instanz der ueber den uebergebenen Klassennamen
      // definierten Klasse.
      Method method    = stammClass.getMethod( "getInstance", null);

      // Both the receiver and the argument array are null, so getInstance must be a static method
      // with no parameters; the result must be an EingabeDatei or the cast fails.
      EingabeDatei stamm = (EingabeDatei)method.invoke( null, null);
      if (stamm.getSerialize() == EingabeDatei.cSERIALIZE_ZIP) {
        // In ZIP mode the whole serialized stream goes into one entry named "XPM_FILE".
        os = new ZipOutputStream(new FileOutputStream(sBinaryFile_));
        ((ZipOutputStream) os).putNextEntry(new ZipEntry("XPM_FILE"));
      }
      else
         os = new FileOutputStream(sBinaryFile_);
      // Closing the ObjectOutputStream flushes the buffer and closes the wrapped stream, which for
      // a ZipOutputStream also finishes the entry and the archive.
      ObjectOutputStream newArchive = new ObjectOutputStream( new BufferedOutputStream(os));
      newArchive.writeObject(stamm);
      newArchive.close();
      os.close();
    }
    catch( ClassNotFoundException ex ) {
      // Raised when the -k name does not exist under the fixed package; no output stream is open
      // yet, so there is nothing to clean up.
      throw new XPMException("Klasse nicht gefunden:"+ex.getMessage());
    }
    catch( InvocationTargetException ex ) {
      // Unwraps the exception thrown inside getInstance so that its message is reported rather
      // than the reflection wrapper.
      throw new XPMException("Fehler im Aufruf Invoke:"+
            ex.getTargetException().getMessage());
    }
    catch( Exception ex ) {
      // The output file is deleted only when the stream was opened, so a failure before that
      // leaves the file system untouched.
      if (os != null) {
        try { os.close(); } catch (Exception e) { }
        new File(sBinaryFile_).delete();
      }
      throw new XPMException(ex.getClass().getName()+": "+
                                                 ex.getMessage());
    }
    return nRet;
  }

  /**
   * Ausgabe der Hilfe im Falle falscher Aufrufparameter.
   */
  private static void usage(String prog) {
	logger_.info("Aufruf:   "+prog+" [Optionen] -x <XML-Datendatei>"+
				" -b <Binäre-Stammdatei> -k <Stammdatei-Klasse>");
	logger_.info("          -h           Ausgabe dieses Hilfetextes");
  }

  /**
   * Startet die Konvertierung
   *
   * @param args  Array mit zu parsenden Argumenten
   */
  public static void main(String[] args) {
    int nRet = ErrorCode.cOK;
    AusgabeLog.initLogger(false);
    logger_.info("Serialisierung läuft...");
    try {
      Locale.setDefault(new Locale("de", "DE"));
      SerializiereEingabeDatei tool = new SerializiereEingabeDatei();
      // parseOpt may end the process itself via System.exit, in which case doIt never runs.
      tool.parseOpt(cPROGRAMM, args);
      nRet = tool.doIt();
    }
    catch (XPMException ex) {
    	// The error code carried by the exception is only logged; the exit status is always
    	// cCANCEL_ERROR.
    	logger_.error("Abbruch Fehler("+ex.getErrorCode()
										+"): "+ex.getMessage());
    	ex.printStackTrace();
    	nRet = ErrorCode.cCANCEL_ERROR;
    }
    logger_.info("Aktualisierung beendet Status: "+nRet);
    System.exit(nRet);
  }

  /**
   * Evaluiert die Uebergabeparameter der Kommandozeile
   *
   * @param prog  Benutzter Programmname
   * @param args  Array mit den zu parsenden Argumenten
   */
  void parseOpt(String prog, String[] args) {
    // In "b:hk:x:" the colons mark b, k and x as options that need a value. setOpterr(false)
    // silences Getopt's own messages so the default branch does the reporting.
    Getopt g = new Getopt(prog,  args, "b:hk:x:");
    g.setOpterr(false);
    int opt;

    while ((opt = g.getopt()) != -1) {
      switch(opt) {
        case 'b':
          sBinaryFile_ = g.getOptarg();
          break;
        case 'h':
          SerializiereEingabeDatei.usage(prog);
	      System.exit( ErrorCode.cOK );
	      return;
        case 'k':
          sKlasse_ = g.getOptarg();
          break;
        case 'x':
          sXMLFile_ = g.getOptarg();
          break;
        // Getopt returns '?' both for an unknown option and for a missing value, and getOptopt
        // holds the option character in either case.
        default:
          logger_.error("Fehlerhafte Kommandozeile: Unbekannte "+
            		"Option '-"+((char) g.getOptopt())+"'");
	      SerializiereEingabeDatei.usage(prog);
	      System.exit(ErrorCode.cCANCEL_ERROR);
          return;
      }
    }
    // The checks run in the order -b, -x, -k, and only the first missing one is reported. If an
    // option is repeated, the last value wins.
    if (sBinaryFile_ == null) {
      logger_.error("Fehlerhafte Kommandozeile: Die binäre Stammdatei fehlt.");
	  SerializiereEingabeDatei.usage(prog);
	  System.exit(ErrorCode.cCANCEL_ERROR);
      return;
    }
    if (sXMLFile_ == null) {
      logger_.error("Fehlerhafte Kommandozeile: Die XML-Datendatei fehlt.");
      SerializiereEingabeDatei.usage(prog);
	  System.exit(ErrorCode.cCANCEL_ERROR);
      return;
    }
    if (sKlasse_ == null) {
      logger_.error("Fehlerhafte Kommandozeile: Die Stammdateiklasse fehlt.");
	  SerializiereEingabeDatei.usage(prog);
	  System.exit(ErrorCode.cCANCEL_ERROR);
      return;
    }
  }
}
