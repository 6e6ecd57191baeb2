/*
 * Stores the DMP case number (EX) and the patient id type (RT), registers the number as DMP_NR and
 * puts it at the front of the output file name.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler
{

  protected IdHandler3(String sElement)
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
      sDMPFallNr_ = m_Element.getAttributeValue("EX");
      FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
      // Inserting at index 0 places e.g. "123_" first, however much of the name is already built,
      // such as the date part appended by Origination_dttmHandler.
      sFileName_.insert(0, sDMPFallNr_+'_');

      sPatientenIdRT_ = m_Element.getAttributeValue("RT");

    }
    catch (Exception ex)
    {
      catchException(ex, "IdHandler3", "Prüfung");
    }
  }
  public void init() throws XPMException
  {
  }






}
