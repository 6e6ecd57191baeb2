package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {
  // Handler fuer bestimmte xpath-Pfade vorbereiten
  // prepare handler for specific xppath
  protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException {
    super(sXPath);
  }

  /**
   * Voreinstellungen fuer vor dem jeweiligen Element durchzufuehrende Aktionen.
   * Initialize settings
   */
  @Override
  public void elementStart() throws XPMException {
  }

  /**
   * Pruefung fuer Zeitfelder
   * test for time fields
   */
  @Override
  public void elementEnde() throws XPMException {
    try {
      // Reads the value from attribute V. nAbschnitt_ and sParameter_ come from
      // BeobachtungHandler.
      sValue_ = m_Element.getAttributeValue("V");
      bErgebnis_ = true;

      // Dort wo keine Lookuplisten vorhanden sind bzw. gefuellt werden muessen,wird gfs. nur ZU geprueft.
      switch(nAbschnitt_) {
      // There is only a default case, so every section adds DM2-ZUL.
      default:
        m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
      }

    }
    catch(Exception e) {
      // Any failure is passed on with the handler name and the phase label.
      catchException(e, "Zeitpunkt_dttmHandler", "Pr\u00fcfung");
    }
  }

  /**
   * Tabellenzugriff vorbereiten.
   * prepare table acess
   */
  @Override
  public void init() throws XPMException {
  }

}
