/*
 * Stores the RT attribute of the document id element in the inherited field sDokumentIdRT_ when
 * the element ends; any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler
{

  protected IdHandler(String sElement)
    throws XPMException
  {
    super(sElement); 
 }
  public void elementStart()
	throws XPMException
  {
	  
  }
  
  @Override
  	public void elementEnde() throws XPMException
  {
    try
    {
       sDokumentIdRT_ = m_Element.getAttributeValue("RT");
    }
    catch (Exception ex)
    {
      catchException(ex, "IdHandler", "Prüfung");
    }
  }
  public void init() throws XPMException
  {
  }






}
