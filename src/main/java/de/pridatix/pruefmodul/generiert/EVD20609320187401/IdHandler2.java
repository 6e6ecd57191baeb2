/*
 * Reads the RT attribute to decide which identifier the EX attribute holds, and stores it in one
 * of three inherited fields. BSNR and LANR are also registered as error-list parameters, and a
 * LANR that is not nine characters long raises DM2-WERT. Any other RT value is ignored.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler
{
  protected IdHandler2 (String name) throws XPMException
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
      // sValue_ is inherited scratch state and is overwritten here.
      sValue_ = m_Element.getAttributeValue ("RT");

      if (sValue_.equals ("Krankenhaus-IK"))
      {
        sKrankenhausIK_ = m_Element.getAttributeValue ("EX");
      } else if (sValue_.equals ("BSNR")) {
        sBSNr_ = m_Element.getAttributeValue ("EX");
        FehlerListe.addParameter ("BSNR",sBSNr_);
      } else if (sValue_.equals ("LANR")) {
        sLANr_ = m_Element.getAttributeValue ("EX");

        // A LANR of eight characters gives DM2-WERT, yet it is still stored and registered as
        // ARZT_NR below.
        if (sLANr_.length() != 9)
        {
          /**
           * DM2-WERT : Ein Wert ist nicht in der definierten Länge übergeben worden.
           * --Parameter1=Variablenname
           * --Parameter2=Ist-Wert
           * --Parameter3=Länge
           * --Strukturart=EDR --Pfad=doc_ecounter/care_provider/Id/A-Nr[Typ=LANR]
           */
          m_MeldungPool.addMeldung ("DM2-WERT","LANR", sLANr_, "9-stellig");
        }

        FehlerListe.addParameter ("ARZT_NR",sLANr_);
      }
    } catch (Exception e)  { 
	  catchException (e, "IdHandler2", "Prüfung") ;
    }
  }

  public void init() throws XPMException
  {
  }
}
