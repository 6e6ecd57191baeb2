/*
 * Runs one check on a background thread for the GUI frame, as a single file, a directory or a zip
 * archive, chosen by nPruefung. All instances share one static Steuerung: init loads the package
 * into it ahead of time, and run reuses it, only swapping in the new check file. When run finishes
 * it stores a return code and a message, then calls frame.pruefungBeenden, after which both can be
 * read.
 */
package de.pridatix.pruefmodul;

import de.pridatix.pruefmodul.GUI.PruefFrame;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

public class MainThread extends Thread
{
  public static final int cFILE = 0;

  public static final int cDIR  = 1;

  public static final int cZIP  = 2;

  /**
   * Holds -1 until run assigns a result.
   */
  private int             nRet_ = -1;

  private ConfigFile      configFile_;

  private String          sPruefFile_;

  private String          sMsg_;

  private PruefFrame      frame_;

  private int             nPruefung_;

  /**
   * Shared across threads. It is replaced only by init, or set by the first run if init was never
   * called.
   */
  private static Steuerung steuerung_ = null;

  public static final Steuerung getSteuerung()
  {
    return MainThread.steuerung_;
  }

  public MainThread( ConfigFile configFile, String sPruefFile,
      int nPruefung, PruefFrame frame )
  {
    configFile_ = configFile;
    sPruefFile_ = sPruefFile;
    nPruefung_ = nPruefung;
    frame_ = frame;
  }

  public final int getReturnCode()
  {
    return nRet_;
  }

  public final String getMessage()
  {
    return sMsg_;
  }

  public static void init( ConfigFile configFile, boolean bNewObject )
      throws XPMException
  {
    try
    {
      // A new Steuerung is built only when none exists or bNewObject asks for one, and any old one
      // is unloaded first.
      if (MainThread.steuerung_ == null || bNewObject)
      {
        if (MainThread.steuerung_ != null)
        {
          MainThread.steuerung_.unload();
        }
        MainThread.steuerung_ = new Steuerung( configFile, null );
        MainThread.steuerung_.ladePaket();
      }
    }
    catch ( XPMException ex )
    {
      Steuerung.handleCancelError( ex );
      throw ex;
    }

  }

  @Override
  public void run()
  {

    try
    {
      if (MainThread.steuerung_ == null)
      {
        // Created here without the ladePaket call that init makes.
        MainThread.steuerung_ = new Steuerung( configFile_, sPruefFile_ );
      }
      else
      {
        MainThread.steuerung_.m_sPruefFile = sPruefFile_;
      }
      switch ( nPruefung_ )
      {
        case cFILE:
          nRet_ = MainThread.steuerung_.doOnce( false );
          break;

        case cDIR:
        {
          // For a directory run, the configured data directory points at sPruefFile for one doEver
          // pass and is restored in finally, even when doEver throws.
          String sPruefDataAlt = configFile_.getPruefData();
          configFile_.setPruefData( sPruefFile_ );
          try
          {
            nRet_ = MainThread.steuerung_.doEver( false, true );
          }
          finally
          {
            configFile_.setPruefData( sPruefDataAlt );
          }
        }
          break;

        case cZIP:
          nRet_ = MainThread.steuerung_.doOnceZip( false );
          break;
      }

      if (MainThread.steuerung_.m_nFileCounter == 0)
      {
        sMsg_ = "XPM konnte keine Dateien finden.\n"
            + "Bitte \u00fcberpr\u00fcfen Sie ggf. den Konfigurationsschalter 'datei_filter'.";
        // With no files found the result is forced to the cWARNING level.
        nRet_ = ErrorCode.cWARNING;
      }
      else
      {
        // nRet_ indexes the result-text table; for example, cERROR (2) picks its third entry.
        sMsg_ = "Die Pr\u00fcfung wurde mit dem Status '"
            + MeldungPool.m_aErgebnistext[nRet_] + "' beendet.";
      }

    }
    catch ( XPMException ex )
    {
      nRet_ = ErrorCode.cCANCEL_ERROR;
      sMsg_ = "Abbruch Fehler!\n" + ex.getMessage();
      Steuerung.handleCancelError( ex );
    }

    frame_.pruefungBeenden();
  }

  @Override
  public void interrupt()
  {
    // Forwards the request to the shared Steuerung instead of setting this thread's own interrupt
    // flag.
    MainThread.steuerung_.interrupt();
  }

}
