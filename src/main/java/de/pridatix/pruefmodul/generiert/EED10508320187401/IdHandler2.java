/*
 * Sorts an id element by its RT attribute. For Krankenhaus-IK, BSNR and LANR, the EX value is
 * stored in the matching inherited field, and any other RT is ignored. BSNR and LANR are also
 * registered as FehlerListe parameters.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler
{

  protected IdHandler2(String sElement)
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
      sValue_ = m_Element.getAttributeValue("RT");
      if (sValue_.equals("Krankenhaus-IK"))
        sKrankenhausIK_ = m_Element.getAttributeValue("EX");
      else if (sValue_.equals("BSNR"))
      {
        sBSNr_ = m_Element.getAttributeValue("EX");
        FehlerListe.addParameter("BSNR", sBSNr_);
      }
      else if (sValue_.equals("LANR"))
      {
        sLANr_ = m_Element.getAttributeValue("EX");
        // The LANR must be exactly 9 characters. An 8-character value raises DM1-WERT but is still
        // stored and registered.
        if (sLANr_.length() != 9)
          m_MeldungPool.addMeldung("DM1-WERT", "LANR", sLANr_, "9-stellig");
        FehlerListe.addParameter("ARZT_NR", sLANr_);
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "IdHandler2", "Prüfung");
    }
  }
  public void init() throws XPMException
  {
  }






}
