/*
 * Checks an f6001 element of an st13 record with rule 484, passing the field value through the
 * shared sValue_. Its empty elementStart stops the inherited st13 start from running again.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

public class Sst13f6001Handler extends Sst13Handler
{
  protected Sst13f6001Handler( String sName ) throws XPMException
  {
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
      // pruefeRegel484 reads sValue_, so the value must be set before the call.
      sValue_ = m_Element.getChildValue("f6001");
      pruefeRegel484();
    }
    catch (Exception e) {
      catchException(e, "Sst13f6001Handler", "Prüfung");
    }
  }

//-------------------------------------------------------------------
public void init() throws XPMException {
  // Initialisierung im Sstd0Handler
}

}
