/*
 * Copies the EX attribute of a hospital IK element into the inherited m_sKrankenhausIK when the
 * element ends, replacing any earlier value. Failures are passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVAB0304220147401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{
  protected Krankenhaus_IKHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  @Override
  public void init() throws XPMException
  {
  }

 
  @Override
  public void elementStart() throws XPMException
  {
    
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      m_sKrankenhausIK = m_Element.getAttributeValue("EX");
    }
    catch (Exception ex)
    {
      catchException(ex, "Krankenhaus_IKHandler", "Pr\u00fcfung");
    }    
  }
}
