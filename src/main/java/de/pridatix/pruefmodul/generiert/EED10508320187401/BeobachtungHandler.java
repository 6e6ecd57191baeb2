/*
 * Tracks, for each observation element, a parameter text and whether a result was recorded. When
 * the element ends, it reports DM1-PAR if a parameter is present without a result, then clears
 * both values.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

//class BeobachtungHandler  --------------------------------------
public class BeobachtungHandler extends LeveloneHandler
{
  /**
   * Static, so every instance shares it; an empty string means no parameter was given.
   */
  protected static String sParameter_ = "";
  protected static boolean bErgebnis_ = false;



//Konstruktor

  protected BeobachtungHandler( final String sName) throws XPMException
  {
    super( sName);
    m_bStartEvent = true;
  }


//elementStart -------------------------

  @Override
public void elementStart() throws XPMException
    {
      init();
    } //elementStart


//elementEnde -------------------------

  @Override
public void elementEnde() throws XPMException
  {
    try
    {
      if (!bErgebnis_ && sParameter_.length() > 0)
      {
        m_MeldungPool.addMeldung("DM1-PAR", sParameter_);
      } //if
      // Resetting here as well as in init keeps one element's values from carrying into the next.
      bErgebnis_ = false;
      sParameter_ = "";
    }
    catch ( Exception e)
    {
      catchException(e, "BeobachtungHandler", "Prüfung");
    } //catch
  } //elementEnde


//init -------------------------------------

  @Override
public void init() throws XPMException
  {
    sParameter_ = "";
    bErgebnis_ = false;
  } //init

} //class Handler
