/*
 * Checks an f0919 element of an st13 record with rule 475. Its empty elementStart stops the
 * inherited st13 start from running initSatz or setting the flag again, and its empty init leaves
 * the shared flag alone.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

public class Sst13f0919Handler extends Sst13Handler
{
  protected Sst13f0919Handler( String sName ) throws XPMException
  {
    // m_bStartEvent stays as the Sst13Handler constructor set it.
    super(sName);
  }

  //-------------------------------------------------------------------
  //                      Implementierungen start/ende
  //-------------------------------------------------------------------

  @Override
  public void elementStart() throws XPMException
  {
  }

  // Prüfschritte NACH start
  public void elementEnde() throws XPMException
  {
    try
    {
      pruefeRegel475();
    }
    catch (Exception e) {
      catchException(e, "Sst13f0919Handler", "Prüfung");
    }
  }

//-------------------------------------------------------------------
public void init() throws XPMException {
  // Initialisierung im Sstd0Handler
}

}
