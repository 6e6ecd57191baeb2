/*
 * Stores the DMP case number from EX and registers it as DMP_NR. It prefixes the number, with an
 * underscore, to the file name in sFileName_, then keeps the RT attribute.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler
{
  protected IdHandler3 (String name) throws XPMException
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
      sDMPFallNr_ = m_Element.getAttributeValue("EX");
      FehlerListe.addParameter ("DMP_NR", sDMPFallNr_);
      // Inserting at position 0 makes the case number a prefix even if Origination_dttmHandler has
      // already appended its part.
      sFileName_.insert (0, sDMPFallNr_ + '_');
      sPatientenIdRT_ = m_Element.getAttributeValue("RT");
    } catch (Exception e)  { 
	  catchException (e, "IdHandler3", "Prüfung") ;
    }
  }

  public void init() throws XPMException
  {
  }
}
