package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

/**
* Handler für das XML-Element Beobachtung
*/
public class BeobachtungHandler extends LeveloneHandler
{

  //Parameter
  protected static String sParameter_ = "";

  //Mit dem Parameter verbundene Definition
  protected static boolean bErgebnis_ = false; //Ergebnis vorhanden ?

  /**
  * Konstruktor
  * 
  * @throws XPMException
  */
  protected BeobachtungHandler(String sXPath) throws XPMException
  {
    // sParameter_ and bErgebnis_ are static, so every BeobachtungHandler instance shares them.
    super(sXPath);
    m_bStartEvent = true;
  }

  /**
  * startElement für Beobachtung.
  */
  @Override
  public void elementStart() throws XPMException
  {
    init();
  }

  /**
  * endElement für Beobachtung.
  */
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      //Wenn kein Ergebnis vorhanden ist, dann diesen Parameter melden
      if ((bErgebnis_ == false) && (sParameter_.length() > 0))
      {
        // Reported only when a parameter was named but no result was flagged for it. An empty
        // parameter never reports.
        m_MeldungPool.addMeldung("DM1-PAR", sParameter_);
      }
      // Reset after each Beobachtung so the next one starts with no parameter and no result.
      bErgebnis_ = false;
      sParameter_ = "";
    }
    catch (Exception e)
    {
      catchException(e, "BeobachtungHandler", "Prüfung");
    }
  }
  
  @Override
  public void init() throws XPMException
  {
    sParameter_ = "";
    bErgebnis_ = false;
  }

}
