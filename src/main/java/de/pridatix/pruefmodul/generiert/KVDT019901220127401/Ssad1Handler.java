/*
 * Handles an sad1 record (Satzart 11). Start counts one more Schein and opens a new error group
 * via initSatz. End reads the fields, runs rules 047, 201/202 and 709, counts the case as
 * ambulant, writes the PDT messages and drops the collected elements. The empty init keeps the
 * shared state in Ssad0Handler from being reset for each record.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

public class Ssad1Handler extends Ssad0Handler
{
  protected Ssad1Handler( String sName ) throws XPMException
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
      m_nSatzart = 11;
    	m_nScheine++;
      initSatz();
      m_bWritePDT = false;
    }
    catch( Exception e ) {
      catchException(e, "Ssad1Handler", "Initialisierung");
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
      addFallStatistik(true);
      writePDTMeldungen();
      m_bWritePDT = true;
      m_DatenPool.removeElements();
    }
    catch (Exception e) {
      catchException(e, "Ssad1Handler", "Prüfung");
    }
  }

//-------------------------------------------------------------------
public void init() throws XPMException {
  // Initialisierung im Ssad0Handler
}

}
