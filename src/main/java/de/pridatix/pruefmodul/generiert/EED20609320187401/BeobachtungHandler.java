package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für eine Beobachtung.<br>
 * Meldet die gesammelten Parameter, wenn zu ihnen kein Ergebnis vorliegt.
 */
public class BeobachtungHandler extends LeveloneHandler {
/**
 * Static, so every handler instance shares one value. It is cleared at both the start and the end
 * of each Beobachtung.
 */
protected static String sParameter_ = "";
protected static boolean bErgebnis_ = false;

protected BeobachtungHandler(String sXPath) throws XPMException {
  super(sXPath);
  m_bStartEvent = true;
}

/**
 * Starttag Verarbeitung
 */
@Override
public void elementStart() throws XPMException {
  init();
}

/**
 * Endetag Verarbeitung
 */
@Override
public void elementEnde() throws XPMException {
try {
  // Reports only when parameters were collected but no result was seen for them.
  if (!bErgebnis_ && sParameter_.length()>0)
    m_MeldungPool.addMeldung("DM2-PAR",sParameter_);
  // Reset so the next Beobachtung starts without leftovers.
  bErgebnis_ = false;
  sParameter_ = "";
} catch (Exception e)
{ catchException(e,"BeobachtungHandler","Prüfung"); }
}

/**
 * Initialisierung für Handler
 */
@Override
public void init() throws XPMException {
  sParameter_ = "";
  bErgebnis_ = false;
}

}
