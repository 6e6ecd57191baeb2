/*
 * Runs check passes over a single file, over every entry of a ZIP archive, or repeatedly over a
 * polled directory, and returns the worst result code. Each run first calls ladePaket, which loads
 * the check package once by building an adapter class name from the configured archive. For each
 * file or entry, pruefe writes its name, path and date into the process-wide DatenPool, resets the
 * per-file state of MeldungPool and attaches the configured output files. It then parses the input
 * with the profile's root event handler and closes the outputs. beendeLauf writes the statistics
 * once per run, and the volatile interrupt flag lets another thread stop the loops between files.
 */
package de.pridatix.pruefmodul;

import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.io.Ausgabe;
import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.io.FileCopy;
import de.pridatix.pruefmodul.io.PruefAdapter;
import de.pridatix.pruefmodul.parser.PruefFileHandler;
import de.pridatix.pruefmodul.parser.XDTParser;
import de.pridatix.pruefmodul.parser.XMLParser;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.Element;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.util.FilePattern;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Steuert einen Prüflauf: lädt das Prüfpaket, dessen Name im KBV-Archiv (kbv_tabelle) steht,
 * prüft eine Datei, die Einträge eines ZIP-Archivs oder das Verzeichnis pruefdaten und liefert
 * das Ergebnis als ErrorCode (0 Ok, 1 Warnung, 2 Fehler, 3 Abbruch).
 */
public class Steuerung
{
  private static final Logger logger_ = Logger.getLogger( Steuerung.class );

  /** Wartezeit im Servermodus zwischen zwei Durchläufen des Prüfverzeichnisses. */
  private static final long cWARTEZEIT = 1000;

  /** Anzahl der im letzten Lauf geprüften Dateien. */
  public int m_nFileCounter;

  /** Die zu prüfende Datei bzw. das ZIP-Archiv. */
  public String m_sPruefFile;

  /**
   * Replaced by setConfigFile, which also republishes the configuration and its input paths in the
   * DatenPool.
   */
  private ConfigFile m_ConfigFile;

  /**
   * Stays null until ladePaket succeeds and becomes null again after unload; a non-null value
   * means the package is loaded.
   */
  private Profile m_Profile;

  private final DatenPool m_DatenPool;

  /**
   * Volatile, so a write by interrupt() from another thread is seen by the loops in doEver and
   * pruefeZip.
   */
  private volatile boolean m_bInterrupt;

  public Steuerung( String sConfigFile, String sPruefFile ) throws XPMException
  {
    this( ConfigFile.getInstance( sConfigFile ), sPruefFile );
  }

  public Steuerung( ConfigFile configFile, String sPruefFile ) throws XPMException
  {
    m_sPruefFile = sPruefFile;
    m_DatenPool = DatenPool.getInstance();
    m_DatenPool.add( DatenPool.cXPM_VERSION, Main.cVERSION );
    setConfigFile( configFile );
  }

  /**
   * Lädt das Prüfpaket und seine Stammdaten, falls noch nicht geschehen; die Läufe rufen es zu
   * Beginn, so gilt die Konfiguration mit den Änderungen nach dem Konstruktor (Main -p).
   */
  public void ladePaket() throws XPMException
  {
    // Repeated runs reuse the loaded package; only unload() forces a reload.
    if (m_Profile != null) return;
    // Runs again so that configuration changes made after the constructor reach the DatenPool
    // before the package reads it.
    setConfigFile( m_ConfigFile );
    String sArchiv = m_ConfigFile.getXPMArchiv();
    String sPackage;
    try
    {
      sPackage = PruefAdapter.getPackageName( sArchiv );
    }
    catch ( IOException ex )
    {
      throw new XPMException( "Fehler beim Lesen der KBV Archivdatei '" + sArchiv + "': "
          + ex.getMessage(), ErrorCode.cFOPEN );
    }

    PruefAdapter adapter;
    try
    {
      // The class name is the package name read from the archive plus ".XPMAdapter", so package
      // "a.b" loads "a.b.XPMAdapter" through its no-arg constructor. Any failure, a failed cast
      // included, becomes cNO_EXECUTE.
      adapter = (PruefAdapter) Class.forName( sPackage + ".XPMAdapter" ).getDeclaredConstructor()
          .newInstance();
    }
    catch ( Exception ex )
    {
      throw new XPMException( "Das Pr\u00fcfpaket '" + sPackage + "' kann nicht geladen werden: "
          + ex, ErrorCode.cNO_EXECUTE );
    }
    // The default files must be loaded before getProfile is asked for the profile that the next
    // lines register with both pools.
    adapter.loadVorgabedateien( m_ConfigFile );
    m_Profile = adapter.getProfile();
    m_DatenPool.setMeldungContainer( m_Profile.getMeldungen() );
    MeldungPool.getInstance().setStatistikAusgabe( m_Profile.getStatistikAusgabe() );
  }

  public ConfigFile getConfigFile()
  {
    return m_ConfigFile;
  }

  /**
   * Setzt die Konfiguration; die Pfade der Eingabedateien stehen danach unter ihrem
   * Instanznamen im Datenpool.
   */
  public void setConfigFile( ConfigFile configFile )
  {
    m_ConfigFile = configFile;
    m_DatenPool.add( DatenPool.cCONFIG_FILE, configFile );

    Iterator<String> iter = configFile.getEingabenIterator();
    while (iter.hasNext())
    {
      String sInstanz = iter.next();
      m_DatenPool.add( sInstanz, configFile.getEingabePfad( sInstanz ) );
    }
  }

  public Profile getProfile()
  {
    return m_Profile;
  }

  /**
   * Prüft die Datei m_sPruefFile.
   */
  public int doOnce( boolean bMove )
  {
    int nRet;
    // Counter and message pool are reset per run, so cFILES counts from 1 again.
    m_nFileCounter = 0;
    MeldungPool.getInstance().initLauf();
    try
    {
      // Loaded inside the try, so a load failure here yields cCANCEL_ERROR as a return value,
      // whereas doOnceZip and doEver throw it.
      ladePaket();
      File file = new File( m_sPruefFile );
      nRet = pruefe( file, null, null );
      // The statistics are finished before the file is moved.
      beendeLauf();
      if (bMove)
      {
        verschiebe( file, nRet );
      }
    }
    catch ( XPMException ex )
    {
      // Logs the exception's own code, but the method still returns cCANCEL_ERROR.
      handleCancelError( ex );
      nRet = ErrorCode.cCANCEL_ERROR;
    }
    catch ( Throwable th )
    {
      handleCancelError( th, ErrorCode.cCANCEL_ERROR );
      nRet = ErrorCode.cCANCEL_ERROR;
    }
    return nRet;
  }

  /**
   * Prüft jeden Eintrag des ZIP-Archivs m_sPruefFile.
   */
  public int doOnceZip( boolean bMove ) throws XPMException
  {
    ladePaket();
    m_nFileCounter = 0;
    MeldungPool.getInstance().initLauf();
    File file = new File( m_sPruefFile );
    int nRet = pruefeZip( file );
    beendeLauf();
    if (bMove)
    {
      verschiebe( file, nRet );
    }
    return nRet;
  }

  /**
   * Prüft die Dateien des Verzeichnisses pruefdaten, die dem datei_filter entsprechen, immer
   * wieder bis zur Unterbrechung, mit bEinzel nur einmal.
   */
  public int doEver( boolean bMove, boolean bEinzel ) throws XPMException
  {
    ladePaket();
    int nRet = ErrorCode.cOK;
    // Identifies a file by its path plus '@' plus its modification time in milliseconds, so an
    // unchanged file is skipped in later rounds while a rewritten one is checked again.
    HashSet<String> geprueft = new HashSet<String>();
    FilePattern filter = m_ConfigFile.getFilePattern();
    m_nFileCounter = 0;
    m_bInterrupt = false;
    MeldungPool.getInstance().initLauf();

    do
    {
      // listFiles returns null if the directory is missing or unreadable; that round does nothing
      // and the loop still waits.
      File[] files = new File( m_ConfigFile.getPruefData() ).listFiles( filter );
      if (files != null)
      {
        // Sorting gives a fixed check order by path within each round.
        Arrays.sort( files );
        for ( int i = 0; i < files.length && !m_bInterrupt; i++ )
        {
          File file = files[i];
          String sKennung = file.getPath() + '@' + file.lastModified();
          // Directories are skipped, and add returns false for a file that was already checked.
          if (!file.isFile() || !geprueft.add( sKennung ))
          {
            continue;
          }
          int nDateiRet;
          try
          {
            nDateiRet = PruefAdapter.isZipFile( file.getPath() ) ? pruefeZip( file )
                : pruefe( file, null, null );
          }
          catch ( IOException ex )
          {
            throw new XPMException( "Fehler beim Lesen der Datei '" + file + "': " + ex.getMessage(),
                ErrorCode.cFREAD );
          }
          // Keeps the worst code over all files, relying on the order Ok < Warnung < Fehler <
          // Abbruch.
          nRet = Math.max( nRet, nDateiRet );
          if (bMove)
          {
            // Each file is moved by its own result, not by the aggregate nRet.
            verschiebe( file, nDateiRet );
          }
        }
      }
      // No sleep after a single pass or once interrupted, so the loop ends at once.
      if (!bEinzel && !m_bInterrupt)
      {
        try
        {
          Thread.sleep( cWARTEZEIT );
        }
        catch ( InterruptedException ex )
        {
          // An interrupted sleep ends the loop the same way as interrupt().
          m_bInterrupt = true;
        }
      }
    }
    while (!bEinzel && !m_bInterrupt);

    // The statistics are written once, after all rounds.
    beendeLauf();
    return nRet;
  }

  /**
   * Prüft alle Einträge eines ZIP-Archivs und liefert das schlechteste Ergebnis.
   */
  private int pruefeZip( File file ) throws XPMException
  {
    // An archive with no file entries returns cOK without calling pruefe, so the counter does not
    // change.
    int nRet = ErrorCode.cOK;
    ZipFile zipFile = null;
    try
    {
      zipFile = new ZipFile( file );
      Enumeration<? extends ZipEntry> entries = zipFile.entries();
      // An interrupt stops the loop before the next entry; the result so far is returned.
      while (entries.hasMoreElements() && !m_bInterrupt)
      {
        ZipEntry entry = entries.nextElement();
        if (!entry.isDirectory())
        {
          nRet = Math.max( nRet, pruefe( file, zipFile, entry ) );
        }
      }
    }
    catch ( IOException ex )
    {
      throw new XPMException( "Fehler beim \u00d6ffnen des ZIP-Archivs '" + file + "': "
          + ex.getMessage(), ErrorCode.cFOPEN );
    }
    finally
    {
      // A failure while closing is ignored, so the result or an earlier exception is kept.
      try
      {
        if (zipFile != null) zipFile.close();
      }
      catch ( IOException ignore )
      {
      }
    }
    return nRet;
  }

  /**
   * Prüft eine Datei bzw. einen Eintrag eines ZIP-Archivs mit dem Profil und schließt die
   * Ausgaben der Datei.
   */
  private int pruefe( File file, ZipFile zipFile, ZipEntry entry ) throws XPMException
  {
    MeldungPool meldungPool = MeldungPool.getInstance();
    // Counts files and ZIP entries alike; the value is published as cFILES.
    m_nFileCounter++;

    String sName;
    if (entry == null)
    {
      sName = file.getName();
      m_DatenPool.add( DatenPool.cFILE_PATH, file.getAbsolutePath() );
      m_DatenPool.add( DatenPool.cFILE_DATE, Util.m_DateFormat.format( new Date( file.lastModified() ) ) );
      // The ZIP keys are cleared, so values from an earlier archive entry do not carry over to a
      // plain file.
      m_DatenPool.add( DatenPool.cZIP_FILE, null );
      m_DatenPool.add( DatenPool.cZIP_DIR, null );
    }
    else
    {
      String sEntry = entry.getName();
      // For "abr/2014/x.con", nPos is 8, so the name is "x.con" and the ZIP directory is
      // "abr/2014/"; with no '/', nPos is -1, the name is the whole entry and the directory is "".
      int nPos = sEntry.lastIndexOf( '/' );
      sName = sEntry.substring( nPos + 1 );
      // The path is the archive path plus '/' plus the entry name, for display and messages only.
      m_DatenPool.add( DatenPool.cFILE_PATH, file.getAbsolutePath() + '/' + sEntry );
      m_DatenPool.add( DatenPool.cFILE_DATE, Util.m_DateFormat.format( new Date( entry.getTime() ) ) );
      m_DatenPool.add( DatenPool.cZIP_FILE, file.getName() );
      m_DatenPool.add( DatenPool.cZIP_DIR, sEntry.substring( 0, nPos + 1 ) );
    }
    m_DatenPool.add( DatenPool.cFILE, sName );
    m_DatenPool.add( DatenPool.cFILES, String.valueOf( m_nFileCounter ) );
    // The per-file state is reset and the outputs are bound before parsing, so messages of the
    // previous file do not leak into this one.
    m_DatenPool.removeElements();
    meldungPool.initDatei();
    setAusgabeDateien();
    logger_.info( "Pr\u00fcfe '" + m_DatenPool.getString( DatenPool.cFILE_PATH ) + "' ..." );

    PruefEventHandler root = m_Profile.getRootEvent();
    meldungPool.setMeldungHandler( root );
    // A synthetic root element "/" at level 0 frames the whole file for the root handler.
    Element element = new Element( "/", "/", null, 0 );
    Date start = new Date();
    try
    {
      meldungPool.addMeldung( "XPM-Start", sName, Util.m_DateFormat.format( start ),
          Util.m_TimeFormat.format( start ) );
      root.init( element );
      root.elementStart();

      XMLParser parser = createParser();
      if (entry == null)
      {
        parser.doParse( file.getPath() );
      }
      else
      {
        parser.doParse( zipFile, entry );
      }
    }
    catch ( XPMException ex )
    {
      meldungPool.addMeldung( "XPM-Abbruch", ex.getMessage() );
    }

    Date ende = new Date();
    // Reports whatever return code is in the DatenPool at this point, before beendeDatei computes
    // nRet.
    meldungPool.addMeldung( "XPM-Ende", Util.m_DateFormat.format( ende ), Util.m_TimeFormat.format( ende ),
        m_DatenPool.getString( DatenPool.cRETURN_CODE ) );
    // The counts appear in the order cancel, error, warning, info.
    meldungPool.addMeldung( "XPM-Status", String.valueOf( meldungPool.getCancelErrorCounts() ),
        String.valueOf( meldungPool.getErrorCounts() ), String.valueOf( meldungPool.getWarningCounts() ),
        String.valueOf( meldungPool.getInfoCounts() ) );
    // The root is set back to the synthetic element before its end event fires.
    root.setElement( element );
    root.elementEnde();
    // nRet is used below as an index into ErrorCode.m_aStrings.
    int nRet = meldungPool.beendeDatei();
    // Outputs are closed after every file; setAusgabeDateien binds them again for the next one.
    m_Profile.closeAusgaben();

    logger_.info( "Pr\u00fcfung von '" + sName + "' mit Status '" + ErrorCode.m_aStrings[nRet]
        + "' beendet." );
    return nRet;
  }

  /**
   * Erzeugt den Parser für das Format der Prüfdatei (XML mit Schemaprüfung oder xDT).
   */
  private XMLParser createParser() throws XPMException
  {
    Pruefdatei pruefdatei = m_Profile.getPruefdatei();
    String sSchema = m_ConfigFile.getPruefSchema();
    // A schema from the configuration takes precedence; otherwise the profile's schema is resolved
    // through getPfad, and if both are missing the parsers get null.
    if (sSchema == null && pruefdatei.getSchema() != null)
    {
      sSchema = m_ConfigFile.getPfad( pruefdatei.getSchema() );
    }
    PruefFileHandler handler = new PruefFileHandler( m_Profile );
    try
    {
      if (pruefdatei.getFormat() == Pruefdatei.cXDT_FORMAT)
      {
        return new XDTParser( handler, sSchema, m_Profile );
      }
      return new XMLParser( handler, sSchema );
    }
    catch ( SAXException ex )
    {
      throw new XPMException( "Die Initialisierung des XML-Parsers ist fehlgeschlagen: "
          + ex.getMessage(), ErrorCode.cXML_INIT_PARSE );
    }
  }

  /**
   * Verbindet die Ausgaben des Profils mit den Dateien der Konfiguration (ausgabedateien).
   */
  private void setAusgabeDateien()
  {
    Iterator<String> iter = m_ConfigFile.getAusgabenIterator();
    while (iter.hasNext())
    {
      String sInstanz = iter.next();
      // Output instances in the configuration that the profile does not know are ignored.
      Ausgabe ausgabe = m_Profile.getAusgabe( sInstanz );
      if (ausgabe != null)
      {
        ausgabe.setDatendatei( m_ConfigFile.getAusgabePfad( sInstanz ) );
        ausgabe.setValid( true );
      }
    }
  }

  /**
   * Füllt am Ende eines Laufs die Statistik und schließt deren Ausgabe.
   */
  private void beendeLauf() throws XPMException
  {
    m_Profile.getRootEvent().fillStatisticReport();
    Ausgabe statistik = m_Profile.getStatistikAusgabe();
    if (statistik != null)
    {
      // Only an AusgabeReport is written explicitly; any statistics output is closed.
      if (statistik instanceof AusgabeReport)
      {
        ((AusgabeReport) statistik).write();
      }
      statistik.close();
    }
  }

  /**
   * Verschiebt eine geprüfte Datei nach okdaten (Ok, Warnung) oder fehlerdaten.
   */
  private void verschiebe( File file, int nRet ) throws XPMException
  {
    // Codes up to cWARNING go to okdaten, so code 1 lands there while 2 and 3 go to fehlerdaten.
    String sZiel = nRet <= ErrorCode.cWARNING ? m_ConfigFile.getOkData() : m_ConfigFile.getFehlerData();
    if (sZiel == null)
    {
      throw new XPMException( "Kein Zielverzeichnis zum Verschieben von '" + file + "' konfiguriert.",
          ErrorCode.cFMOVE );
    }
    File ziel = new File( sZiel, file.getName() );
    ziel.getParentFile().mkdirs();
    // An existing file of the same name in the target is deleted first, so the new one replaces
    // it.
    ziel.delete();
    // File.renameTo can fail, for example across file systems, and then the file is copied and
    // moved by FileCopy.
    if (!file.renameTo( ziel ))
    {
      try
      {
        FileCopy.move( file, ziel );
      }
      catch ( IOException ex )
      {
        throw new XPMException( "Fehler beim Verschieben von '" + file + "' nach '" + ziel + "': "
            + ex.getMessage(), ErrorCode.cFMOVE );
      }
    }
  }

  /**
   * Bricht den laufenden Prüflauf bei nächster Gelegenheit ab.
   */
  public void interrupt()
  {
    m_bInterrupt = true;
    // Works before ladePaket too; the flag alone then stops the next run's loops.
    if (m_Profile != null && m_Profile.getRootEvent() != null)
    {
      m_Profile.getRootEvent().interrupt();
    }
  }

  /**
   * Gibt das Prüfpaket mit seinen Stammdaten und Ausgaben frei.
   */
  public void unload()
  {
    if (m_Profile != null)
    {
      m_Profile.unload();
    }
    m_Profile = null;
    // After unload the next run loads the package and statistics output again.
    MeldungPool.getInstance().setStatistikAusgabe( null );
  }

  public static void handleCancelError( XPMException ex )
  {
    // Uses the code carried by the exception itself.
    handleCancelError( ex, ex.getErrorCode() );
  }

  /**
   * Protokolliert den Abbruch eines Prüflaufs.
   */
  public static void handleCancelError( Throwable th, int nErrorCode )
  {
    // An XPMException is logged by its message only; any other throwable is logged with its stack
    // trace.
    if (th instanceof XPMException)
    {
      logger_.error( "Abbruch Fehler(" + nErrorCode + "): " + th.getMessage() );
    }
    else
    {
      logger_.error( "Abbruch Fehler(" + nErrorCode + "): " + th, th );
    }
  }
}
