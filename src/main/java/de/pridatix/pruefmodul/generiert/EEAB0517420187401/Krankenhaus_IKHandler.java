/*
 * Stores the EX attribute of a hospital IK element in m_sKrankenhausIK when the element closes.
 * GesetzlicheKrankenversicherungHandler reads that field, together with the BSNR and LANR, to
 * decide on DMP-075.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{

  protected Krankenhaus_IKHandler(String sHandlerName) throws XPMException
  {
    super(sHandlerName);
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
      m_sKrankenhausIK = m_Element.getAttributeValue(Id.EX);      
    }
    catch (Exception e)
    {
      catchException(e, Id.Handlerclass, "Prüfung");
    }

  }

  @Override
  public void init() throws XPMException
  {

  }

  public static class Id
  {
    public static final String Handlerclass = "Krankenhaus_IKHandler";
    public static final String EX = "EX";
  }
}
