/*
 * Handles an sad2 record (Satzart 12) in the same order as the sad1 handler, counting the case as
 * ambulant. It also runs rule 049 on field 4218 after the other rules and before the case is
 * counted. The empty init leaves the shared state reset by Ssad0Handler untouched.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

public class Ssad2Handler extends Ssad0Handler
{
  protected Ssad2Handler( String sName ) throws XPMException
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
      m_nSatzart = 12;
    	m_nScheine++;
      initSatz();
      m_bWritePDT = false;
    }
    catch( Exception e ) {
      catchException(e, "Ssad2Handler", "Initialisierung");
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
 			// Builds the path ssad2f4218/f4218 in the shared buffer and passes the value found
 			// there to rule 049.
 			m_sBuffer.replace("ssad2f4218").append("/f4218");
      pruefeRegel049(m_Element.findChildValue(m_sBuffer.toString()));
      addFallStatistik(true);
      writePDTMeldungen();
      m_bWritePDT = true;
      m_DatenPool.removeElements();
    }
    catch (Exception e) {
      catchException(e, "Ssad2Handler", "Prüfung");
    }
  }

//-------------------------------------------------------------------
public void init() throws XPMException {
  // Initialisierung im Ssad0Handler
}

}
