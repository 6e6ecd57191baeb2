/*
 * Handles the STDT package (data package 5) and holds the rules used by the st13 handlers.
 * elementStart resets the static st13 flag before any st13 record can set it, and elementEnde
 * reports KVDT-FSATZ if none did. Rules 475 and 484 inspect the children of the current element.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

public class Sstd0Handler extends Scon0Handler
{
  /**
   * Static, so the st13 handlers, which are separate instances, set the same flag this handler
   * reads.
   */
  protected static boolean bSt13Satz_;          // Flag st13-Satz gelesen

  protected Sstd0Handler( String sName ) throws XPMException
  {
    super(sName);
    m_bStartEvent = true; // start Methode überladen
  }

  //-------------------------------------------------------------------
  //                        -- Regeln --
  //-------------------------------------------------------------------

  public final void pruefeRegel475() throws Exception
  {
    try
    {
      // Only when f0919 is present: at least one of f0922 or f0920 must also be present, otherwise
      // KVDT-R475 is reported.
      if( m_Element.getChild("f0919") != null ) {
        if (m_Element.getChild("f0922") == null && m_Element.getChild("f0920") == null)
        	m_MeldungPool.addMeldung("KVDT-R475");
      }
    }
    catch (Exception e) {
      catchException(e, "Sstd0Handler", "Prüfung (pruefeRegel475)");
    }
  }

  //-------------------------------------------------------------------
  public final void pruefeRegel484() throws Exception
  {
    try
    {
      // Reports when f6003 is empty, unless sValue_ (f6001, set by Sst13f6001Handler) is exactly
      // UUU.
      if (m_Element.getChildValue("f6003").length() == 0 && !sValue_.equals("UUU"))
        m_MeldungPool.addMeldung("KVDT-R484", sValue_);
    }
    catch (Exception e) {
      catchException(e, "Sstd0Handler", "Prüfung (pruefeRegel484)");
    }
  }

  //-------------------------------------------------------------------
  //                      Implementierungen start/ende
  //-------------------------------------------------------------------
//-------------------------------------------------------------------
// Initialisierungen
//-------------------------------------------------------------------
@Override
public void elementStart() throws XPMException
{
  // init runs before initSatz, so the flag is false at package start.
  init();
  try
  {
    setDatenpaket(5);
    m_sDatenpaket = "STDT-Datenpaket";

    initSatz();
  }
  catch( Exception e ) {
    catchException(e, "Sstd0Handler", "Initialisierung");
  }
}


  public void elementEnde() throws XPMException
  {
    try
    {
      if (!bSt13Satz_)
        m_MeldungPool.addMeldung("KVDT-FSATZ", "STDT", "Statistik (Satzart st13)");
    }
    catch (Exception e) {
      catchException(e, "Sstd0Handler", "Prüfung");
    }
  }

  //-------------------------------------------------------------------
public void init() throws XPMException {
  // Subclasses override init with an empty body, so only the package start clears this flag.
  bSt13Satz_ = false;
}
}
