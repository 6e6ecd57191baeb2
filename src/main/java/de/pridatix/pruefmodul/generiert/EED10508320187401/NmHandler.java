/*
 * Reports a name built from the element's FAM and GIV child values as the error list's NAME
 * parameter when the element ends, passing any exception to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler
{

  protected NmHandler(String sElement)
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
      // The result always contains ", ", e.g. FAM "Muster" and GIV "Max" give "Muster, Max".
      sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", " + m_Element.getChildAttributeValue("GIV", "V");
      // When both child values are empty, the joined text is only ", ", so no NAME is added.
      if (!sName_.equals(", "))
        FehlerListe.addParameter("NAME", sName_);
    }
    catch (Exception ex)
    {
      catchException(ex, "NmHandler", "Prüfung");
    }
  }
  public void init() throws XPMException
  {
  }






}
