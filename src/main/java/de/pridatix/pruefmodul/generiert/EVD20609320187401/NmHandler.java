/*
 * Builds a name as "family, given" from the V attributes of the FAM and GIV children and registers
 * it as the NAME error-list parameter.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler
{
  protected NmHandler (String name) throws XPMException
  {
    super (name);
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try {
      sName_ = m_Element.getChildAttributeValue ("FAM", "V") + ", " +
               m_Element.getChildAttributeValue ("GIV", "V") ;
      
      // If both parts are empty the result is exactly ", ", so it is skipped. With one part empty,
      // such as "X, ", it is still registered.
      if (!sName_.equals (", ")) {
        FehlerListe.addParameter ("NAME", sName_);
      }
    }   catch (Exception e)  { 
        catchException (e, "NmHandler", "Prüfung") ;
    }
    
  }

  public void init() throws XPMException
  {
  }
}
