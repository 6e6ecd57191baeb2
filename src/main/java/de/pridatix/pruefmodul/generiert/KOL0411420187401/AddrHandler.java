/*
 * At the end of an address element, copies the V attribute of its ZIP child into the inherited
 * postal code sPLZ_. A USE="PST" address only fills a still empty code, while any other address
 * replaces it whenever its code is non-empty.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Prüft Details der Anschrift und setzt die Postleitzahl
 */
public class AddrHandler extends PatientHandler
  {

  /**
   * Vermerkt Starten eines Events
   * 
   * @param name Name des gestarteten Events
   * @throws XPMException
   */
  protected AddrHandler(String name) throws XPMException
    {
    super(name);
    }

  public void elementStart() throws XPMException
    {
    }

  public void elementEnde() throws XPMException
    {
    try
      {

      final String sUse = m_Element.getAttributeValue("USE");
      // Because a PST address needs sPLZ_ to be empty, the first PST code wins: PST 10115 then PST
      // 20095 keeps 10115.
      if ((sUse != null) && sUse.equals("PST") && sPLZ_.equals("")
          && (m_Element.getChild("ZIP") != null) && (m_Element.getChild("ZIP").getAttributeValue("V") != null))
        {
        sPLZ_ = m_Element.getChild("ZIP").getAttributeValue("V");
        }

      else if (((sUse == null) || !sUse.equals("PST"))  
          && (m_Element.getChild("ZIP") != null) && (m_Element.getChild("ZIP").getAttributeValue("V") != null)
          && !(m_Element.getChild("ZIP").getAttributeValue("V").equals("")))
        {
        // A non-PST address overwrites any earlier code, even one taken from a PST address, but
        // never with an empty value.
        sPLZ_ = m_Element.getChild("ZIP").getAttributeValue("V");
        }

      }
    catch (Exception e)
      {
      catchException(e, "AddrHandler", "Prüfung");
      }
    }

  public void init() throws XPMException
    {
    }
  }
