package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

/**
 * Klasse zum Behandeln von Fehlermeldungen nach <i>log4j</i>-Konventionen.
 * <p>
 * <i><b>Log4j-Konfiguration</b></i>:</br>
 * Die Konfiguration der log4j-Bibliothek übernimmt XPM automatisch.
 * </p>
 */
public class AusgabeLog extends Ausgabe
{
  private static final long serialVersionUID = 207L;

  private static final String XPM_LOG_FILE = "XPM_Logfile.log";
  /**
   * Static, so it is shared by all instances; each formatted write overwrites it.
   */
  private static final XPMStringBuffer sBuffer_ = new XPMStringBuffer();

  /**
   * Konstruktor der Klasse mit Bezeichner und Typ der Ausgabe.
   * @param  sInstanz die Bezeichnung der Ausgabe (z.B. "log")
   * @param  nTyp Typ der Ausgabe (Information, Fehler, Standard)
   */
  public AusgabeLog(String sInstanz, int nTyp)
  {
    super(sInstanz, nTyp);
  }

  /**
   * Initialisiere das Logging mit der Default-Logdatei.
   */
  public static void initLogger()
  {
    // A relative name, so the file is created in the current working directory.
    initLogger(XPM_LOG_FILE, true);
  }

  public static void initLogger(boolean fileLogging)
  {
    initLogger(XPM_LOG_FILE, fileLogging);
  }

  public static void initLogger(String logFile)
  {
    initLogger(logFile, true);
  }

  public static void initLogger(ConfigFile configFile)
  {
    // An explicit log file in the configuration takes precedence over the output directories.
    if (configFile.getLogDatei() != null)
    {
      // wenn eine Datei angegeben ist, dann nehme diese
      initLogger(configFile.getLogDatei(), true);
      return;
    }

    // Sonst die Logdatei im Verzeichnis der ersten Ausgabe anlegen.
    Iterator<String> iter = configFile.getAusgabenIterator();
    if (iter.hasNext())
    {
      // The log goes beside the first output's path. If that path has no parent, the bare file
      // name is used.
      File file = new File(configFile.getAusgabePfad(iter.next()));
      file = new File(file.getParent(), XPM_LOG_FILE);
      initLogger(file.getAbsolutePath(), true);
    }
    else
    {
      initLogger(XPM_LOG_FILE, true);
    }
  }

  public static void initLogger(String logFile, boolean fileLogging)
  {
    try
    {
      Properties properties = new Properties();

      properties.put("log4j.appender.console",
                     "org.apache.log4j.ConsoleAppender");
      properties.put("log4j.appender.console.layout",
                     "org.apache.log4j.PatternLayout");

      if (fileLogging)
      {
        properties.put("log4j.appender.file.File", logFile);
        properties.put("log4j.appender.file.layout",
                       "org.apache.log4j.PatternLayout");
        properties.put("log4j.appender.file.layout.ConversionPattern",
                       "%d %-5p - %m %n");
        properties.put("log4j.appender.file",
                       "org.apache.log4j.FileAppender");
        // Each initialisation truncates the log file.
        properties.put("log4j.appender.file.append", "false");
        // Threshold INFO: debug messages reach neither console nor file.
        properties.put("log4j.rootCategory", "INFO, console, file");
      }
      else
      {
        // Konsolenausgabe: Level INFO
        properties.put("log4j.rootCategory","INFO, console");
      }

      PropertyConfigurator.configure(properties);
    }
    catch (Throwable ex)
    {
      // Retries once for the console only. fileLogging false stops the recursion, and a
      // console-only failure is swallowed.
      if (fileLogging)
      {
        System.err.println("Das Logging konnte nicht initialisiert werden: " + ex);
        initLogger(null, false);
      }
    }
  }

  /**
   * Schliesst die Ausgabeeinrichtung.
   */
  public void close() throws XPMException
  {
  }

  /**
   * Schreibt den String sText mit Info-Level auf das Log.
   * @param   sText der zu schreibende Text.
   * @throws <tt>XPMException</tt>
   */
  public void write(String sText) throws XPMException
  {
    // Logs one entry with no newline added, the same as writeln.
    if (m_bValid) logger_.info(sText);
  }

  /**
   * Schreibt den String sText mit Info-Level auf das Log.
   * @param   sText der zu schreibende Text.
   * @throws <tt>XPMException</tt>
   */
  public void writeln(String sText) throws XPMException
  {
    if (m_bValid) logger_.info(sText);
  }

  /**
   * Schreibt den String sText auf das Log, mit einem
   * vom Meldungstyp abhängigen Level.
   * @param   sText der zu schreibende Text.
   * @param   nTyp  der Meldungstyp.
   */
  public void write(String sText, int nTyp)
  {
    if (m_bValid)
    {
      switch (nTyp)
      {
        case cINFO_OUT:  logger_.info(sText);
                         break;
        // Type cERROR_OUT is logged as WARN. Any other non-info type, including cSTANDARD_OUT, is
        // logged as ERROR.
        case cERROR_OUT: logger_.warn(sText);
                         break;
        default:         logger_.error(sText);
      }
    }
  }

  /**
   * Schreibt die Meldung in dem f&uuml;r diese Ausgabeeinrichtung definierten
   * Datenformat in das Log.
   * @param meldung die auszugebende Meldung.
   * @param sText   der Meldungstext
   * @throws <code>XPMException</code>
   */
  public void write(Meldung meldung, String sText) throws XPMException
  {
    if (m_bValid)
    {
      sBuffer_.replace("- Meldungsnr.: ");
      sBuffer_.append(meldung.getNummer());
      sBuffer_.append(", Meldungstyp: ");
      sBuffer_.append(meldung.getTypString());
      // The header and the body become two log entries at the same level; the buffer is cleared in
      // between.
      write(sBuffer_.toString(), meldung.getTyp());
      sBuffer_.delete();

      // Gruppe voranstellen (falls vorhanden)
      if (m_sGroup != null && m_sGroup.length() > 0)
      {
        sBuffer_.append(m_sGroup).append(": ");
      }

      sBuffer_.append(sText);
      write(sBuffer_.toString(), meldung.getTyp());
    }
  }

  @Override
  public void write(Meldung meldung, String sText, String sZusatz) throws XPMException
  {
    // The argument becomes a String before the inner write reuses sBuffer_, so sText and sZusatz
    // survive.
    write(meldung, sBuffer_.replace(sText).append(sZusatz).toString());
  }
}
