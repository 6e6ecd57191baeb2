/*
 * Reads a record description through FixFileFormat, then cuts each non-blank line of a fixed-width
 * input file into fields by character position and writes them as elements of one satz element per
 * line inside an xdtdata root. main sets the locale, calls parseOpt and then doIt, and passes the
 * error code of any XPMException (or cERROR for any other exception) to System.exit. parseOpt must
 * run before doIt, because it sets the file names and loads the record description that doIt
 * iterates. When -v is given, the finished file is validated against the schema.
 */
package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.io.BufferedXMLWriter;
import de.pridatix.pruefmodul.util.SchemaUtil;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Konvertiert FIX-Dateien in XML-Schlüsseldateien
 * für den XPM.
 */
public final class FIX2XML {
  /** Programm-Name */
  private static final String cPROGRAMM = "FIX2XML";

  /** Logger */
  private static final Logger logger_ = Logger.getLogger(FIX2XML.class);

  /** FIX-Datei */
  private String sFIXDatei_;

  /** XML-Datei */
  private String sXMLDatei_;
  
  /** XML-Schema */
  private String sSchemaDatei_;

  /** Beschreibung des Satzaufbaus */
  private FixFileFormat satzBeschreibung_;
  
  /** Validierung ein-/ausgeschaltet: Wird <CODE>true</CODE>, wenn die 
    * erzeugte XML-Datei gegen das XML-Schema validiert werden soll */
  protected boolean bValidate_ = false;

  /**
   * Startet den Konverter.
   * @param args Standard-<CODE>String</CODE>-Array (Kommandozeilen-Parameter).
   */
  public static void main(final String[] args) {
    int res = ErrorCode.cOK;
    AusgabeLog.initLogger(false);
    // Without arguments only the usage text is logged and main returns normally, without
    // System.exit.
    if (args.length == 0) {
      usage(cPROGRAMM);
    }
    else {
      try {
        // Duration is whole seconds by integer division, so 1999 ms is logged as 1.
        long nStart = Calendar.getInstance().getTimeInMillis();
        Locale.setDefault(new Locale("de", "DE"));
        final FIX2XML converter = new FIX2XML();        
        converter.parseOpt(cPROGRAMM, args);
        final File file = new File(converter.sFIXDatei_);
        logger_.info("Konvertiere '" + file.getName() + "' ...");
        // A line shorter than a field's end position makes substring throw
        // StringIndexOutOfBoundsException; it is not an XPMException, so it is caught below and
        // gives cERROR.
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
      logger_.info("Konvertierung beendet, Status: " + res);
      System.exit(res);
    }
  }
 
  /**
   * Gibt den Aufruf des Konverters aus.
   * @param prog Programm-Name
   */
  static void usage(final String prog) {
    logger_.info(
        "Konvertiert FIX-Dateien in XML-Schlüsseldateien für XPM");
    logger_.info(
        "Aufruf:   " + prog 
          + " [Optionen] <Satzbeschreibungsdatei>" 
          + " <FIX-Datei> <XML-Datei>");
    logger_.info(
        "Optionen: -s <XML-Schema>  XML-Schemadatei");
    logger_.info(
        "          -h Ausgabe dieses Hilfetextes");    
  }
  
  /**
   * Verarbeitet die Kommandozeilenparameter.
   * @param prog Programm-Name.
   * @param args Die Programmparameter
   * @throws XPMException
   */
  void parseOpt(final String prog, final String[] args) 
    throws XPMException {
    // In the option string "hs:v", the colon makes -s take an argument. setOpterr(false) stops
    // Getopt from printing its own messages, so unknown options are reported only through the
    // logger in the '?' branch.
    final Getopt g = new Getopt(prog, args, "hs:v");
    int opt;
    g.setOpterr(false);
    while ((opt = g.getopt()) != -1) {
      switch (opt) {
        case 's':
          sSchemaDatei_ = g.getOptarg();
          break;
        case 'h':
          usage(prog);
          System.exit(ErrorCode.cOK);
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
    // Needs at least three positional arguments after the options. For "-s x.xsd satz.csv in.fix
    // out.xml", optind is 2 and 2+2=4 < 5, so it is accepted; any arguments after the third are
    // ignored.
    if (g.getOptind() + 2 >= args.length) {
      logger_.error(
          "Fehlerhafte Kommandozeile: Die Satzbeschreibung- bzw." +
              " FIX- bzw. die XML-Datei fehlt.");
      usage(prog);
      System.exit(ErrorCode.cBAD_OPTION);
    }
    else {
      // The constructor reads the description file at once, so an XPMException from it leaves
      // parseOpt before the file names are set.
      satzBeschreibung_ = 
        new FixFileFormat(args[g.getOptind()]);      
      sFIXDatei_ = args[g.getOptind() + 1];
      sXMLDatei_ = args[g.getOptind() + 2];      
    }
    
  }
  
  /**
   * Führt die Umwandlung FIX nach XML durch.
   * @throws XPMException
   */
  public void doIt() throws XPMException {
    final ArrayList<FixFileFormat.Feld> aSatzBeschreibung = 
      satzBeschreibung_.getSatzBeschreibung();
    try {
      final File file = new File (sFIXDatei_);
      final BufferedReader reader = 
        new BufferedReader(new FileReader(file));
      BufferedXMLWriter writer = null;
      try {
      writer = 
        new BufferedXMLWriter(
            new BufferedWriter(new FileWriter(sXMLDatei_)));
      // Header schreiben
      writer.writeHeader();
      // root-Tag schreiben
      writer.write(
          "<xdtdata "
            + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
            + "xsi:noNamespaceSchemaLocation=\"");
      // The schema name given with -s becomes the noNamespaceSchemaLocation value unchanged.
      writer.write(sSchemaDatei_);
      writer.write("\"><version>1.0</version>");
      
      String sLine;
      while ((sLine = reader.readLine()) != null) {
        // Field positions count from the first character of the untrimmed line. Blank lines
        // produce no satz element.
        if (sLine.trim().length() == 0)
          continue;
        writer.write("\t<satz>");
        // Each description entry holds 0-based positions, because FixFileFormat subtracts 1.
        // Positions 5 to 8 become von 4 and bis 7, and substring(4, 8) yields four characters.
        for (int i = 0; i < aSatzBeschreibung.size(); i++) {
          final FixFileFormat.Feld feld = aSatzBeschreibung.get(i); 
          writer.
            writeElement(
                feld.getFeldName(), 
                sLine.
                  substring(
                      feld.getStelleVon(), 
                      feld.getStelleBis() + 1));
        }
        writer.write("</satz>\n");
      }
      writer.write("</xdtdata>\n");
            
      writer.flush();
      }
      finally {
        // The nested finally closes the reader even if closing the writer throws.
        try {
          if (writer != null)
            writer.close();
        }
        finally {
          reader.close();
        }
      }
      // Validation runs only after both streams are closed, so it reads the complete file.
      if (bValidate_)
        SchemaUtil.validate(sXMLDatei_, sSchemaDatei_);
    }
    catch (final IOException e) {
      throw new XPMException(
          "Die Konvertierung ist fehlgeschlagen: " + e.getMessage(),
          ErrorCode.cIO_ERROR);
    }
  }  
}
