/*
 * Command-line tool that copies an XDT text file line by line and masks selected fields in the
 * copy. main sets the German locale, parseOpt reads the input (-x) and output (-a) paths, and doIt
 * does the copying. doIt takes the four-character field code at positions 3 to 6 of each line. If
 * the code is listed in the map, it either zero-fills the rest of the line or puts a fixed string
 * at position 7.
 */
package de.pridatix.pruefmodul.util;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.io.AusgabeLog;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Anonym
{
  private final static String cPROGRAMM = "Anonym";
  /**
   * Marker for zero filling; doIt compares it by reference, which matches because the map stores
   * this very constant.
   */
  private final static String cREPLACE = "XPM_REPLACE";

  private String m_sXDTFile;
  private String m_sAnonymFile;
  private HashMap<String, String> m_mapFelder = new HashMap<String, String>();

  private static final Logger logger_ = Logger.getLogger(Anonym.class);

  protected Anonym()
  {
    // Liste der anonymisierten Felder angeben
    m_mapFelder.put("3101", cREPLACE);
    m_mapFelder.put("3102", cREPLACE);
    // Only this field gets a fixed replacement value; the other listed codes are zero-filled.
    m_mapFelder.put("3103", "01012000");
    m_mapFelder.put("3105", cREPLACE);
    m_mapFelder.put("3107", cREPLACE);
  }

  protected int doIt() throws IOException
  {
    int nRet = ErrorCode.cOK;

    BufferedReader reader = new BufferedReader(new FileReader(m_sXDTFile));
    // Nested try/finally closes the writer before the reader, and still closes the reader when
    // opening the writer fails.
    try
    {
    BufferedWriter writer = new BufferedWriter(new FileWriter(m_sAnonymFile));
    try
    {

    String sLine;
    XPMStringBuffer sNewLine = new XPMStringBuffer();
    while ((sLine = reader.readLine()) != null)
    {
      // One buffer is reused for every line, loaded with the current line each time.
      sNewLine.replace(sLine);
      // Each line must be at least 7 characters long; a shorter line makes substring throw an
      // unchecked exception that leaves main uncaught. Example: 0133101ABCDEF yields code 3101.
      String sReplace = m_mapFelder.get(sLine.substring(3, 7));
      if (sReplace != null)
      {
        // Only the shared cREPLACE constant selects zero filling; any other mapped string is
        // written into the line starting at position 7.
        if (sReplace == cREPLACE)
        {
          // Keeps the line length unchanged: 0133101ABCDEF becomes 0133101000000.
          for (int i=7; i<sNewLine.length(); i++)
          {
              sNewLine.setCharAt(i, '0');
          }
        }
        else
          sNewLine.replace(7, sReplace.length()+7, sReplace);
      }
      // readLine strips the original terminator, so every output line gets CR LF whatever the
      // input used.
      sNewLine.append('\r');
      sNewLine.append('\n');
      writer.write(sNewLine.toString());
    }
    }
    finally
    {
      writer.close();
    }
    }
    finally
    {
      reader.close();
    }
    
    return nRet;
  }

  private static void usage(String prog)
  {
    logger_.info("Aufruf:   " + prog + " -x <XDT-Datei> "+
      "-a <Anonymisierte-Datei>");
    logger_.info("Optionen: -h             Ausgabe dieses Hilfetextes");
  }

  /**
   * The exit status is cOK, or cCANCEL_ERROR when reading or writing throws IOException.
   */
  public static void main(String[] args)
  {
    int nRet = ErrorCode.cOK;

    AusgabeLog.initLogger(false);
    logger_.info("Anonymisierung läuft...");

    try
    {
      Locale.setDefault(new Locale("de", "DE"));
      Anonym converter = new Anonym();

      // parseOpt itself exits the JVM on -h, on unknown options and on missing paths, so doIt only
      // runs with both paths set.
      converter.parseOpt(cPROGRAMM, args);
      nRet = converter.doIt();
    }
    catch (IOException ex)
    {
      logger_.error("IO Exception: " + ex.getMessage());
      ex.printStackTrace();
      nRet = ErrorCode.cCANCEL_ERROR;
    }

    logger_.info("Anonymisierung beendet Status: " + nRet);
    System.exit(nRet);
  }

  void parseOpt(String prog, String [] args)
  {
    int opt;

    Getopt g = new Getopt(prog, args, "a:hx:");
    // Getopt's own error output is turned off; unknown options fall into the default branch and
    // are reported through the logger.
    g.setOpterr(false);

    while ((opt = g.getopt()) != -1)
    {
      switch (opt)
      {
        case 'a':
          m_sAnonymFile = g.getOptarg();
          break;
        case 'h':
          usage(prog);
          System.exit(ErrorCode.cOK);
          break;
        case 'x':
          m_sXDTFile = g.getOptarg();
          break;
        default:
          logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" +
                        (char)g.getOptopt() + "'");
          usage(prog);
          System.exit(ErrorCode.cCANCEL_ERROR);
      }
    }

    // The output path is checked before the input path, so when both are missing only the output
    // file is reported.
    if (m_sAnonymFile == null)
    {
      logger_.error("Fehlerhafte Kommandozeile: Die Anonym-Datei fehlt.");
      usage(prog);
      System.exit(ErrorCode.cCANCEL_ERROR);
    }

    if(m_sXDTFile == null)
    {
      logger_.error("Fehlerhafte Kommandozeile: Die XDT-Datei fehlt.");
      usage(prog);
      System.exit(ErrorCode.cCANCEL_ERROR);
    }
  }
}
