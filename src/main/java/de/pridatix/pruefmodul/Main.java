/*
 * Starts the checker from the command line. parseOpt reads the options into instance fields, the
 * logger is set up from the named configuration file, and a Steuerung is built for that file and
 * the check file. Then one of three modes runs: server mode over the configured data directory, a
 * zip archive, or a single file. The result is kept in the static m_nReturn and passed to
 * System.exit at the end, unless m_bSystemExit has been cleared. Every early stop goes through
 * exit, which either ends the JVM or throws an XPMException with the intended code, so a caller
 * that embeds Main can turn off the process exit.
 */
package de.pridatix.pruefmodul;

import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class Main
{
  public final static String cVERSION      = "XPM 3.2.9 07.11.2017";


  public final static long  cSERIAL_UID = 207;

  public final static String cPROGRAMM  = "KBV Pr\u00fcfmodul";

  /**
   * When false, neither main nor exit terminates the JVM, so another class can call main and read
   * m_nReturn afterwards.
   */
  public static boolean m_bSystemExit = true;

  public static int m_nReturn;

  final private static Logger logger_ = Logger.getLogger(Main.class);

  private String                   m_sConfigFile;

  /**
   * Raw -p values in command-line order, applied to the configuration only after it is loaded. It
   * stays null when no -p was given.
   */
  private ArrayList<String>        m_aConfigParameter;

  private String                   m_sPruefFile;

  private final DatenPool          m_DatenPool;

  private boolean                  m_bServer  = false;

  private boolean                  m_bEinzel  = false;

  private boolean                  m_bMove    = false;

  private boolean                  m_bZipFile = false;

  protected Main()
  {
    m_DatenPool = DatenPool.getInstance();
  }

  public static void usage( String prog )
  {

    logger_.info(
          "Aufruf:   " + prog + " [Optionen] -c <Konfigurationsdatei> "
            + "-f<Pr\u00fcfdatei>|-z<Zip-Archiv>" );
      logger_
          .info( "Optionen: -d<Schalter>=<Wert>  Dem <Schalter> den <Wert> zuweisen" );
      logger_.info( "          -f<Pr\u00fcfdatei>        Pr\u00fcfung einer einzelnen Pr\u00fcfdatei" );
      logger_.info( "          -z<Zip-Archiv>       Pr\u00fcfung eines Zip-Archivs" );
      logger_
          .info( "          -s                   Servermodus (Abbruch \u00fcber CTRL-C)" );
      logger_.info( "             -e                Einzellauf (Nur im Servermodus)" );
      logger_
          .info( "          -m                   Verschieben von gepr\u00fcften Dateien bzw. Zip-Archiven" );
      logger_.info( "          -v                   Ausgabe der Versionsnummer" );
      logger_.info( "          -h                   Ausgabe dieses Hilfetextes" );

  }

  public static void main( String[] args ) throws XPMException
  {
    long lStart = Calendar.getInstance().getTimeInMillis();

    Steuerung steuerung;
    // Preset to cCANCEL_ERROR so that a run ending before any mode finishes reports an abort.
    m_nReturn = ErrorCode.cCANCEL_ERROR;

    Main pruefmodul = new Main();
    // Runs before the try block, so a stop that exit throws during parsing is not caught here and
    // reaches the caller when m_bSystemExit is false.
    pruefmodul.parseOpt( Main.cPROGRAMM, args );

    // Needs the configuration path from parseOpt, which is why option parsing comes first.
    AusgabeLog.initLogger( ConfigFile.getInstance( pruefmodul.m_sConfigFile ) );

    try
    {
      steuerung = new Steuerung( pruefmodul.m_sConfigFile,
          pruefmodul.m_sPruefFile );
      ConfigFile configFile = steuerung.getConfigFile();

      // The -p settings are applied only once Steuerung has read the configuration file.
      pruefmodul.setParameter( configFile );

      // If several modes are given, server mode wins over -z, and -z wins over a single file. The
      // -e switch is only passed on in server mode.
      if (pruefmodul.m_bServer)
      {
        m_nReturn = steuerung.doEver( pruefmodul.m_bMove, pruefmodul.m_bEinzel );
        // A file counter of zero only logs an error; the return code from doEver is left as it is.
        if (steuerung.m_nFileCounter == 0)
        {
          logger_.error( "XPM konnte im Verzeichnis '"
              + configFile.getPruefData() + "' keine Dateien finden." );
        }
      }
      else if (pruefmodul.m_bZipFile)
      {
        m_nReturn = steuerung.doOnceZip( pruefmodul.m_bMove );
        if (steuerung.m_nFileCounter == 0)
        {
          logger_.error( "XPM konnte in der gepackten Datei '"
              + pruefmodul.m_sPruefFile + "' keine Dateien finden." );
        }
      }
      else
      {
        m_nReturn = steuerung.doOnce( pruefmodul.m_bMove );
      }
    }
    catch ( XPMException ex )
    {
      Steuerung.handleCancelError( ex );
      logger_.error( "XPM Fehler(" + ex.getErrorCode() + "): " + ex.getMessage() );
      m_nReturn = ErrorCode.cCANCEL_ERROR;
    }
    catch ( Throwable th )
    {
      Steuerung.handleCancelError( th, ErrorCode.cCANCEL_ERROR );
      logger_.error( "XPM Abbruch!!!" );
      m_nReturn = ErrorCode.cCANCEL_ERROR;
    }
    finally
    {
      long lStop = Calendar.getInstance().getTimeInMillis();
      // Integer division gives whole seconds, so 2500 ms is logged as 2.
      logger_.info( "Laufzeit: " + (lStop - lStart) / 1000 + " Sekunde(n)" );

      // Inside finally, so the exit also happens after a caught error, with m_nReturn then set to
      // cCANCEL_ERROR.
      if (Main.m_bSystemExit) System.exit( m_nReturn );
    }

  }

  void parseOpt( String prog, String[] args ) throws XPMException
  {
    // Options c, d, f, p and z take an argument; e, h, m, s and v are plain switches.
    Getopt g = new Getopt( prog, args, "c:d:ef:hmp:svz:" );
    int c;
    boolean bPrintVersion = false;

    // Getopt prints no message of its own here. Unknown options and missing arguments both reach
    // the default branch, which logs the problem and exits.
    g.setOpterr( false );
    while ((c = g.getopt()) != -1)
    {
      switch ( c )
      {
        case 'c':
          m_sConfigFile = g.getOptarg();
          break;
        case 'd':
          m_DatenPool.add( g.getOptarg() );
          break;
        case 'e':
          m_bEinzel = true;
          break;
        case 'f':
          m_sPruefFile = g.getOptarg();
          break;
        case 'z':
          m_bZipFile = true;
          m_sPruefFile = g.getOptarg();
          break;
        case 'h':
          usage( prog );
          // exit never returns normally, so control does not run on into the next case.
          exit( ErrorCode.cOK );
        case 'm':
          m_bMove = true;
          break;
        case 'p':
          if (m_aConfigParameter == null)
          {
            m_aConfigParameter = new ArrayList<String>();
          }
          m_aConfigParameter.add( g.getOptarg() );
          break;
        case 's':
          m_bServer = true;
          break;
        case 'v':
          bPrintVersion = true;
          break;

        default:
          logger_
              .error( "Fehlerhafte Kommandozeile: Unbekannte Option '-"
                  + (char) g.getOptopt() + "'" );
          usage( prog );
          exit( ErrorCode.cCANCEL_ERROR );
      }
    }

    // Checked after the loop, so -v works without a check file, and -v together with -c also
    // reports the package version.
    if (bPrintVersion)
    {
      printVersion();
      exit( ErrorCode.cOK );
    }

    if (m_sConfigFile == null)
    {
      logger_.error( "Fehlerhafte Kommandozeile: Die Konfigurationsatei fehlt." );
      usage( prog );
      exit( ErrorCode.cCANCEL_ERROR );
    }

    File file = new File( m_sConfigFile );
    if (!file.exists())
    {
      logger_.error( "Fehlerhafte Kommandozeile: Die Konfigurationsatei '"
          + m_sConfigFile + "' existiert nicht." );
      usage( prog );
      exit( ErrorCode.cCANCEL_ERROR );
    }

    // A check file is required except in server mode, where the directory comes from the
    // configuration.
    if (m_sPruefFile == null && m_bServer == false)
    {
      logger_.error( "Fehlerhafte Kommandozeile: Die Pr\u00fcfdatei fehlt." );
      usage( prog );
      exit( ErrorCode.cCANCEL_ERROR );
    }
  }

  private void setParameter( ConfigFile configFile ) throws XPMException
  {

    if (m_aConfigParameter != null)
    {

      for ( int i = 0; i < m_aConfigParameter.size(); i++ )
      {
        configFile.setVariable( m_aConfigParameter.get( i ) );
      }

    }

  }

  private void printVersion()
  {
    logger_.info( "KBV Pr\u00fcfmodul Kernel-Version " + Main.cVERSION );
    if (m_sConfigFile != null)
    {
      try
      {
        // Loads the package only to read its version. Any failure is swallowed, so -v still ends
        // with cOK after the kernel line.
        Steuerung steuerung = new Steuerung( m_sConfigFile, null );
        steuerung.ladePaket();
        Profile profile = steuerung.getProfile();
        logger_.info( "Pr\u00fcfpaket Version " + profile.getPaketVersion() );
      }
      catch ( Throwable e )
      {
      }
    }
  }

  /**
   * Always ends the current call: either the JVM stops with errorCode, or an XPMException carrying
   * errorCode is thrown.
   */
  private static void exit( int errorCode ) throws XPMException
  {
    if (m_bSystemExit)
    {
      System.exit( errorCode );
    }

    throw new XPMException( "Programm wurde beendet", errorCode );
  }

}
