/*
 * At element end sets bVerlaufsDoku_ from the V attribute: false for EDMP_DIABETES2_EE, true for
 * EDMP_DIABETES2_EV, otherwise unchanged.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
    protected Document_type_cdHandler(String name) throws XPMException
    {
      super(name);
    }
    
    public void elementStart() throws XPMException
    {
    }
    
    public void elementEnde() throws XPMException
    {
      try {
                sValue_=m_Element.getAttributeValue("V");
                // Substring match, so surrounding text still counts; the EE test wins if both
                // codes occur.
                if(sValue_.indexOf("EDMP_DIABETES2_EE")!=-1)
                  bVerlaufsDoku_=false;
                else if(sValue_.indexOf("EDMP_DIABETES2_EV")!=-1)
                bVerlaufsDoku_=true;
      }
      catch(Exception e) {catchException(e,"Document_type_cdHandler","Prüfung");}
    }

    public void init() throws XPMException
    {
    }
}
