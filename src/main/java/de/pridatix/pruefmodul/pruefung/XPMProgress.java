package de.pridatix.pruefmodul.pruefung;

import org.apache.log4j.Logger;

/**
 * Fortschritt einer Pruefung fuer die Anzeige: Gesamtgroesse, erreichter Schritt
 * und der Text des aktuellen Arbeitsschritts (wird auch protokolliert).
 */
public class XPMProgress
{
  private static final Logger logger_ = Logger.getLogger(XPMProgress.class);

  private int    m_nMaxSize;
  private int    m_nValue;
  private String m_sText = "";

  /**
   * Setzt die Gesamtzahl der Schritte und beginnt wieder bei 0.
   */
  public synchronized void setMaxSize(int nMaxSize)
  {
    m_nMaxSize = nMaxSize;
    m_nValue   = 0;
  }

  public synchronized void setText(String sText)
  {
    m_sText = sText;
    logger_.info(sText.trim());
  }

  /**
   * Ein Schritt weiter, hoechstens bis zur Gesamtzahl.
   */
  public synchronized void step()
  {
    if (m_nValue < m_nMaxSize) m_nValue++;
  }
}
