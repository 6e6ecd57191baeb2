/*
 * Converts an XDT file to XML by copying characters from an XDTFileReader into a FileWriter in
 * chunks of BUFFER_LENGTH. The reader is either built directly with schema, charset and DTD flag,
 * or, when -p names an archive, loaded by reflection from the first archive entry ending in
 * XDTReader.class. State is shared through the static DatenPool and MeldungPool instances: the
 * constructor seeds the return code and charset, parseOpt overwrites the charset, and main reads
 * XPM_RETURN_CODE after doIt to choose the exit status. Calls must run in the order constructor,
 * parseOpt, doIt.
 */
package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.io.XPMClassLoader;
import de.pridatix.pruefmodul.meldung.MeldungContainer;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.reader.XDTFileReader;
import de.pridatix.pruefmodul.util.SchemaUtil;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * Konvertiert XDT-Dateien in XML-Dateien.
 *
 */
public final class XDT2XML {
  /** Programm-Name */
  private static final String PROGRAMM = "XDT2XML";

  /** Puffer-Groesse */
  private static final int BUFFER_LENGTH = 8192;
  
  /** Meldungspool */
  private static final MeldungPool meldungPool_ = MeldungPool.getInstance();
  
  /** Datenpool */
  private static final DatenPool datenPool_ = DatenPool.getInstance();

  /** Logger */
  private static final Logger logger_ = Logger.getLogger(XDT2XML.class);

  /** Name der Eingangsdatei */
  protected String sXDTDatei_;

  /** Name der Ausgangsdatei */
  protected String sXMLDatei_;

  /** Name des XML-Schemas */
  protected String sSchemaDatei_;

  /** Zeichensatz fuer die Eingangsdatei */
  protected String sZeichensatz_;
  
  /** Validierung ein-/ausgeschaltet: Wird <CODE>true</CODE>, wenn die 
    * erzeugte XML-Datei gegen das XML-Schema validiert werden soll */
  protected boolean bValidate_ = false;

  /** Wird <CODE>true</CODE>, wenn statt eines XML-Schemas eine DTD
      verwendet wird */
  protected boolean bDTD_ = false;
  
  /** Name des Jar-Files aus dem der XDTReader geladen wird. */
  protected String sXDTReaderArchiv_;

  /**
   * Initialisiert den Datenpool mit Rueckgabecode und Standard-Zeichensatz.
   */
  public XDT2XML() {
    // Each new converter installs a fresh MeldungContainer in the shared pool. XPM_RETURN_CODE
    // starts at "0", so the parseInt in main has a value even when nothing changes it.
    datenPool_.setMeldungContainer(new MeldungContainer());
    datenPool_.add("XPM_RETURN_CODE", "0");
    // The default charset is kept both in the field and in the pool; parseOpt later writes the
    // final field value back to the pool.
    sZeichensatz_ = "ISO-8859-15";
    datenPool_.add("XPM_CHARSET", "ISO-8859-15");
  }

  public String getXDTDatei() {
    return sXDTDatei_;
  }

  public void setXDTDatei(final String sXDTDatei) {
    sXDTDatei_ = sXDTDatei;
  }

  public String getXMLDatei() {
    return sXMLDatei_;
  }

  public void setXMLDatei(final String sXMLDatei) {
    sXMLDatei_ = sXMLDatei;
  }

  public String getSchemaDatei() {
    return sSchemaDatei_;
  }

  public void setSchemaDatei(final String sSchemaDatei) {
    sSchemaDatei_ = sSchemaDatei;
  }

  public String getZeichensatz() {
    return sZeichensatz_;
  }

  /**
   * Only the field changes here; the XPM_CHARSET entry in the pool is updated only by parseOpt.
   * bDTD_ has no setter and is derived only in parseOpt.
   */
  public void setZeichensatz(final String sZeichensatz) {
    sZeichensatz_ = sZeichensatz;
  }

  public boolean isValidate() {
    return bValidate_;
  }

  public void setValidate(final boolean bValidate) {
    bValidate_ = bValidate;
  }

  public String getXDTReaderArchiv() {
    return sXDTReaderArchiv_;
  }

  public void setXDTReaderArchiv(final String sXDTReaderArchiv) {
    sXDTReaderArchiv_ = sXDTReaderArchiv;
  }
  
  /**
   * Startet den Konverter.
   * @param args Standard-<CODE>String</CODE>-Array (Kommandozeilen-Parameter).
   */
  public static void main(final String[] args) {
    int res = ErrorCode.cOK;
    try {
      long nStart = Calendar.getInstance().getTimeInMillis();
      AusgabeLog.initLogger(false);
      Locale.setDefault(new Locale("de", "DE"));
      final XDT2XML converter = new XDT2XML();

      // parseOpt calls System.exit itself on bad input, so the lines after it run only with both
      // file names set.
      converter.parseOpt(PROGRAMM, args);
      final File file = new File(converter.sXDTDatei_);
      logger_.info("Konvertiere '" + file.getName() + "' ...");
      meldungPool_.setStoreMeldung(false);
      converter.doIt();
      meldungPool_.reportMeldungen(true);  
      // The exit status comes from the pool, not from doIt. A non-numeric value throws
      // NumberFormatException, which the generic catch turns into cERROR.
      res = Integer.parseInt(datenPool_.getString("XPM_RETURN_CODE"));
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
    logger_.info("Konvertierung beendet, Status: " + res);
    System.exit(res);
  }

  /**
   * Gibt die Aufrufsyntax des XDT-Konverters zurueck.
   * @param prog Programm-Name
   */
  void usage(final String prog) {
    logger_.info("XDT nach XML Konverter");
    logger_.info(
        "Aufruf:   " + prog + " [Optionen] <XDT-Datei> <XML-Datei>");
    logger_.info(
        "Optionen: -s <XML-Schema|DTD>  XML-Schemadatei bzw. DTD-Datei.");
    logger_.info("             -v Validieren gegen die XML-Schemadatei.");    
    logger_.info(
        "          -c [7BIT|IBM|ISO-8859-1] Zeichensatz der XDT-Datei.");
    logger_.info(
        "          -p <Pruef-Archivdatei> Erzeugt echte XML-Struktur.");    
    logger_.info("          -h Ausgabe dieses Hilfetextes.");
  }

  /**
   * Verarbeitet die Kommandozeilenparameter.
   * @param prog Programm-Name.
   * @param args Die Programmparameter
   */
  void parseOpt(final String prog, final String[] args) {
    // c, p and s take arguments (the colon after each); h and v are flags.
    final Getopt g = new Getopt(prog, args, "c:hp:s:v");
    int opt;
    g.setOpterr(false);
    while ((opt = g.getopt()) != -1) {
      switch (opt) {
        case 's':
          sSchemaDatei_ = g.getOptarg();
          // The check ignores case, so "regeln.DTD" also sets bDTD_, which later selects DTD
          // handling in XDTFileReader.
          if (sSchemaDatei_.toLowerCase().endsWith(".dtd")) {
            bDTD_ = true;
          }
          break;
        case 'c' :
          sZeichensatz_ = g.getOptarg();
          // Matching ignores case and stores the canonical spelling, e.g. "iso-8859-1" becomes
          // "ISO-8859-1". Any other value ends the program with cBAD_OPTION.
          if (sZeichensatz_.equalsIgnoreCase("ISO-8859-15")) {
            sZeichensatz_ = "ISO-8859-15";
          }
          else if (sZeichensatz_.equalsIgnoreCase("ISO-8859-1")) {
            sZeichensatz_ = "ISO-8859-1";
          }
          else if (sZeichensatz_.equalsIgnoreCase("IBM")) {
            sZeichensatz_ = "IBM";
          }
          else if (sZeichensatz_.equalsIgnoreCase("7-bit")) {
            sZeichensatz_ = "7-bit";
          }
          else {
            logger_.error(
              "Fehlerhafte Kommandozeile: " 
                + "Unbekannter Parameter '-c " + sZeichensatz_ + "'");
            usage(prog);
            System.exit(ErrorCode.cBAD_OPTION);
          }
          break;
        case 'h':
          usage(prog);
          System.exit(ErrorCode.cOK);
          break;
        case 'p' :
          sXDTReaderArchiv_ = g.getOptarg();
          break;
        case 'v' :
          bValidate_ = true;
          break;
        case '?' :
        default:
          logger_.error(
            "Fehlerhafte Kommandozeile: " 
              + "Unbekannte Option '-" + (char) g.getOptopt() + "'");
          usage(prog);
          System.exit(ErrorCode.cBAD_OPTION);
          break;              
      }
    }
    // Exactly two positional arguments are required. For "-v a.xdt b.xml", optind is 1 and length
    // 3: 1+1 >= 3 is false and 1+2 < 3 is false, so both names are taken.
    if (g.getOptind() + 1 >= args.length) {
      logger_.error(
          "Fehlerhafte Kommandozeile: " 
            + "Die XDT-Datei bzw. die XML-Datei fehlt.");
      usage(prog);
      System.exit(ErrorCode.cBAD_OPTION);
    }
    else if (g.getOptind() + 2 < args.length) {
      logger_.error(
          "Fehlerhafte Kommandozeile: " 
            + "Mehr als eine XDT- und eine XML-Datei angegeben.");
      usage(prog);
      System.exit(ErrorCode.cBAD_OPTION);
    }
    else {
      sXDTDatei_ = args[g.getOptind()];
      sXMLDatei_ = args[g.getOptind() + 1];
    }
    // Runs after all options, so the pool holds either the -c value or the constructor's default.
    datenPool_.add("XPM_CHARSET", sZeichensatz_);
  }

  /**
   * Durchlaeuft die XDT-Datei und konvertiert sie
   * in eine XML-Schluesseldatei.
   * @throws XPMException
   */
  public void doIt()
    throws XPMException {
    final char[] cBuffer = new char[BUFFER_LENGTH];

    try {
      final FileWriter writer =
        new FileWriter(new File(sXMLDatei_));
      XDTFileReader reader = null;
      try {
        // The archive path passes only file and schema names; charset and DTD flag reach the
        // loaded reader only through the shared pool, if at all.
        if (sXDTReaderArchiv_ == null) {
          reader =
            new XDTFileReader(
                sXDTDatei_,
                sSchemaDatei_,
                sZeichensatz_,
                bDTD_);
        }
        else {
          reader = getXDTReader();
        }
      
        int nLen;
        // read returns -1 at end of input, which ends the loop; each chunk is written with its
        // actual length nLen.
        while ((nLen = reader.read(cBuffer, 0, BUFFER_LENGTH)) > 0) {
          writer.write(cBuffer, 0, nLen);
        }
        writer.flush();
      }
      finally {
        // The reader is closed even if closing the writer throws; null is checked because
        // construction of the reader may have failed.
        try {
          writer.close();
        }
        finally {
          if (reader != null) {
            reader.close();
          }
        }
      }
    }
    catch (final IOException e) {
      throw new XPMException(
          "Die Konvertierung ist fehlgeschlagen: " + e.getMessage(),
          ErrorCode.cIO_ERROR);
    }
    // Validation lies outside the try, so its exceptions are not wrapped as cIO_ERROR.
    if (bValidate_)
      SchemaUtil.validate(sXMLDatei_, sSchemaDatei_);
  }
  
  /**
   * Instanziiert den <code>XDTReader</code>.
   * @return Einen <code>XDTReader</code>.
   * @throws XPMException
   */
  public XDTFileReader getXDTReader() throws XPMException {
    try { 
      // The class name is found by getXDTReaderClassName, which opens the archive separately as a
      // zip file and closes it again before the class is loaded.
      final XPMClassLoader loader = 
        new XPMClassLoader(sXDTReaderArchiv_);
      final Class<XDTFileReader> readerClass = 
        (Class<XDTFileReader>) 
          loader.loadClass(getXDTReaderClassName());
      // getConstructor finds only a public constructor taking (String, String); without one,
      // NoSuchMethodException leads to cJAR_ERROR below.
      final Class[] aParam = new Class[] {String.class, String.class};
      final Constructor<XDTFileReader> constr = 
        readerClass.getConstructor(aParam);
      final Object[] aArgs = 
        new Object[] {sXDTDatei_, sSchemaDatei_};
      return constr.newInstance(aArgs);      
    }
    catch (final Exception e) {
      // An exception thrown inside the loaded constructor arrives wrapped in
      // InvocationTargetException and is unwrapped and rethrown as an XPMException; all other
      // failures become cJAR_ERROR with the message of the cause.
      if (e instanceof InvocationTargetException) {
        throw (XPMException) ((InvocationTargetException) e).getTargetException();
      }
      else {      
        throw new XPMException(
            "Das Instanzieren des XDTReaders ist fehlgeschlagen: "
              + e.getMessage(), 
            ErrorCode.cJAR_ERROR);
      }
       
    }
  }
 
  /**
   * Schliesst das Pruefarchiv.
   * @param zipArch Das Pruefarchiv.
   */
  private static void closeArchiv(final ZipFile zipArch) {
    // A failure to close is only logged as a warning, so it never replaces the result or exception
    // of the caller.
    try {
      zipArch.close();
    }
    catch (final IOException ex) {
      logger_.warn("Das Pr\u00fcfarchiv kann nicht geschlossen werden: " + ex.getMessage());
    }
  }

  /**
   * Sucht im Pruefarchiv die Klasse <code>XDTReader</code>.
   * @return Den voll qualifizierten Klassennamen.
   * @throws XPMException
   */
  public String getXDTReaderClassName() throws XPMException {
    ZipFile zipArch = null;
    try {  
      // An archive that cannot be opened gives cIO_ERROR rather than cJAR_ERROR.
      zipArch = new ZipFile(sXDTReaderArchiv_);
    }
    catch (final IOException ex) {
      throw new XPMException(
          "Das Pr\u00fcfarchiv '" 
            + sXDTReaderArchiv_ 
            + "' kann nicht geoeffnet werden.\n"
            + ex.getMessage(),
          ErrorCode.cIO_ERROR);
    }
    final Enumeration<? extends ZipEntry> fileList = zipArch.entries();
    ZipEntry entry;
    // Entries are checked in archive order and the first name ending in XDTReader.class wins.
    while (fileList.hasMoreElements()) {
      entry = fileList.nextElement();     
      if (entry.getName().endsWith("XDTReader.class")) {
        // A path such as "de/x/XDTReader.class" becomes "de.x.XDTReader": the regex removes every
        // ".class" and the slashes become dots.
        final String sName =
          entry.getName().replaceAll("\\.class", "").replace('/', '.');
        closeArchiv(zipArch);
        return sName;
      } 
    }
    // The archive is closed on both paths: before the return above and before this exception.
    closeArchiv(zipArch);
    throw new XPMException(
        "Die Klasse 'XDTReader' wurde im Pr\u00fcfarchiv nicht gefunden", 
        ErrorCode.cIO_ERROR);
  }
}
