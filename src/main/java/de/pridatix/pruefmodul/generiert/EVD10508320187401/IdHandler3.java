/*
 * Takes the patient's DMP case number from EX and registers it as DMP_NR. It prefixes the number
 * to the shared output file name and keeps the RT attribute in sPatientenIdRT_.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler
{
  protected IdHandler3(String sPfad) throws XPMException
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
      sDMPFallNr_ = m_Element.getAttributeValue("EX");
      FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
      // Inserting at position 0 puts the case number first, whatever was appended earlier. For
      // example, "4711" and "20200315.EVD1" give "4711_20200315.EVD1".
      sFileName_.insert(0, sDMPFallNr_ + '_');
      sPatientenIdRT_ = m_Element.getAttributeValue("RT");
    }
    catch (Exception e)
    {
      catchException(e, "IdHandler3", "Prüfung");
    }
  }
}
