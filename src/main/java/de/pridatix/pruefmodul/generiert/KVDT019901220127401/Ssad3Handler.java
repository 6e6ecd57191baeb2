/*
 * Handles an sad3 record (Satzart 13) in the same order as sad1: count the Schein, open the error
 * group, read the values, run rules 047, 201/202 and 709, then count the case. Unlike sad1 and
 * sad2, it counts each case as stationär. The empty init leaves the shared state reset by
 * Ssad0Handler untouched.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

public class Ssad3Handler extends Ssad0Handler
{
  protected Ssad3Handler( String sName ) throws XPMException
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
      m_nSatzart = 13;
    	m_nScheine++;
      initSatz();
      m_bWritePDT = false;
    }
    catch( Exception e ) {
      catchException(e, "Ssad3Handler", "Initialisierung");
    }
  }

  // Prüfschritte NACH start
  public void elementEnde() throws XPMException
  {
    try
    {
      setValues();
      pruefeRegel047();
      pruefeRegel201_202();
      pruefeRegel709();
      // false puts this case into the stationär column of the case statistics.
      addFallStatistik(false);
      writePDTMeldungen();
      m_bWritePDT = true;
      m_DatenPool.removeElements();
    }
    catch (Exception e) {
      catchException(e, "Ssad3Handler", "Prüfung");
    }
  }

//-------------------------------------------------------------------
public void init() throws XPMException {
  // Initialisierung im Ssad0Handler
}

}
