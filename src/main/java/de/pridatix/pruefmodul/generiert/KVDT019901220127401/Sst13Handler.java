/*
 * Handles an st13 record (Satzart 7). Start opens a new error group and marks that an st13 record
 * was seen. End loads the values, runs rules 332, 341, 351 and 357, writes the PDT messages and
 * removes the collected elements. The empty init leaves the flag reset by Sstd0Handler alone.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

public class Sst13Handler extends Sstd0Handler
{
  protected Sst13Handler( String sName ) throws XPMException
  {
    super(sName);
    m_bStartEvent = true;  // start Methode überladen
  }

  //-------------------------------------------------------------------
  //                      Implementierungen start/ende
  //-------------------------------------------------------------------

  @Override
  public void elementStart() throws XPMException
  {
    try
    {
      m_nSatzart = 7;
      initSatz();
      // Sets the static flag that Sstd0Handler checks at package end; without any st13 record the
      // package gets KVDT-FSATZ.
      if (!bSt13Satz_) bSt13Satz_ = true;
      m_bWritePDT = false;
    }
    catch( Exception e ) {
      catchException(e, "Sst13Handler", "Initialisierung");
    }
  }

  // Prüfschritte NACH start
  public void elementEnde() throws XPMException
  {
    try
    {
      // Values must be loaded before the rules read them.
      setValues();
      pruefeRegel332();
      pruefeRegel341();
      pruefeRegel351();
      pruefeRegel357();
      writePDTMeldungen();
      m_bWritePDT = true;
      m_DatenPool.removeElements();
    }
    catch (Exception e) {
      catchException(e, "Sst13Handler", "Prüfung");
    }
  }

//-------------------------------------------------------------------
public void init() throws XPMException {
  // Initialisierung im Sstd0Handler
}

}
