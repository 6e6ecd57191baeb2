/*
 * Turns a name element's family and given name children into one display name on element end, and
 * passes it to the shared error report unless both parts are empty.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler
{
  protected NmHandler(String sPfad) throws XPMException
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
      // Built as family name, comma, given name. It goes into FehlerListe as NAME.
      sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", " +
               m_Element.getChildAttributeValue("GIV", "V");
      // Only two empty parts give exactly ", ", so that case is skipped, while one empty part,
      // e.g. "Meier, ", is still added.
      if (!sName_.equals(", "))
        FehlerListe.addParameter("NAME", sName_);
    }
    catch (Exception e)
    {
      catchException(e, "NmHandler", "Prüfung");
    }
  }
}
