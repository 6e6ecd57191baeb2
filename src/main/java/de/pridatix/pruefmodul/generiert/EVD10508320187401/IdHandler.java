/*
 * Stores the RT attribute of the document id element in the shared field sDokumentIdRT_ when the
 * element closes. Any error goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler
{
  protected IdHandler(String sPfad) throws XPMException
  {
    super(sPfad);
  }

  public void init() throws XPMException
  {
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      sDokumentIdRT_ = m_Element.getAttributeValue("RT");
    }
    catch (Exception e)
    {
       catchException(e, "IdHandler", "Prüfung");
    }
  }
}
