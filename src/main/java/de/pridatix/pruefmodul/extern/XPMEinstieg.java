package de.pridatix.pruefmodul.extern;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;

/**
 * Externe Schnittstelle des Prüfmoduls: prüft eine Datei, ein ZIP-Archiv oder (Server-Betrieb)
 * das Prüfverzeichnis der Konfiguration.
 */
public class XPMEinstieg
{
  private final Steuerung m_Steuerung;

  private boolean m_bServer  = false;

  private boolean m_bZipFile = false;

  public XPMEinstieg( String sConfigFile, String sPruefFile ) throws XPMException
  {
    m_Steuerung = new Steuerung( sConfigFile, sPruefFile );
  }

  public void setServer( boolean bServer )
  {
    m_bServer = bServer;
  }

  public void setZipFile( boolean bZipFile )
  {
    m_bZipFile = bZipFile;
  }

  /**
   * Führt die Prüfung aus und liefert den ErrorCode (0 Ok, 1 Warnung, 2 Fehler, 3 Abbruch).
   */
  public int pruefe() throws XPMException
  {
    if (m_bServer)
    {
      return m_Steuerung.doEver( false, false );
    }
    if (m_bZipFile)
    {
      return m_Steuerung.doOnceZip( false );
    }
    return m_Steuerung.doOnce( false );
  }

  public void unload()
  {
    m_Steuerung.unload();
  }
}
