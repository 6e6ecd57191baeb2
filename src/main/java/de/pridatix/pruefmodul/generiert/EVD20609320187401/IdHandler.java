/*
 * Stores the RT attribute of the element in the inherited field sDokumentIdRT_ once the element
 * ends, so that other header handlers can read it; any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler
{
  protected IdHandler (String name) throws XPMException
  {
    super (name);
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      sDokumentIdRT_ = m_Element.getAttributeValue ("RT");
    } catch (Exception e)  { 
	  catchException (e, "IdHandler", "Prüfung") ;
    }
  }

  public void init() throws XPMException
  {
  }
}
