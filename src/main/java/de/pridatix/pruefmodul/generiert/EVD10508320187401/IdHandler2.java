/*
 * Dispatches id elements on their RT attribute. For Krankenhaus-IK, BSNR and LANR, the EX value is
 * stored in the matching shared field, and BSNR and LANR are also registered as error-list
 * parameters. Any other RT value is ignored.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler
{
  protected IdHandler2(String sPfad) throws XPMException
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
      sValue_ = m_Element.getAttributeValue("RT");
      if (sValue_.equals("Krankenhaus-IK"))
      {
        sKrankenhausIK_ = m_Element.getAttributeValue("EX");
      }
      else if (sValue_.equals("BSNR"))
      {
        sBSNr_ = m_Element.getAttributeValue("EX");
        FehlerListe.addParameter("BSNR", sBSNr_);
      }
      else if (sValue_.equals("LANR"))
      {
        /* LANR 9-stellig */
        sLANr_ = m_Element.getAttributeValue("EX");
        // The LANR must have exactly 9 characters. For example, "12345678" raises DM1-WERT, but it
        // is still stored and registered as ARZT_NR.
        if(sLANr_.length() != 9)
          m_MeldungPool.addMeldung("DM1-WERT", "LANR", sLANr_, "9-stellig");
        FehlerListe.addParameter("ARZT_NR", sLANr_);
      }
    }
    catch (Exception e)
    {
      catchException(e, "IdHandler2", "Prüfung");
    }
  }
}
