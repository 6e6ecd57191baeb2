/*
 * On each CAPTION_CD start, reads the DN attribute, opens a new FehlerListe group under that text,
 * and maps the text to a section number in nAbschnitt_, marking that section as present in
 * m_aAbschnitte. An unrecognised caption reports DM1-ABS and uses index 0. The end event and init
 * do nothing.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

/**
* Handler für das XML-Element CAPTION_CD
*/
public class Caption_cdHandler extends LeveloneHandler
{

  /**
  * Konstruktor
  * 
  * @throws XPMException
  */
  protected Caption_cdHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  /**
  * startElement für CAPTION_CD.
  */
  @Override
  public void elementStart() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue("DN");
      FehlerListe.newGroup(sValue_);

      // Matching is exact and case-sensitive, so a caption with extra spaces or other casing falls
      // through to the DM1-ABS branch.
      if (sValue_.equals("Administrative Daten")) nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
      else if (sValue_.equals("Anamnese- und Befunddaten")) nAbschnitt_ = cABSCHNITT_ANAMNESE;
      else if (sValue_.equals("Relevante Ereignisse")) nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
      else if (sValue_.equals("Medikamente")) nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
      else if (sValue_.equals("Schulung")) nAbschnitt_ = cABSCHNITT_SCHULUNG;
      else if (sValue_.equals("Behandlungsplanung")) nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
      else { m_MeldungPool.addMeldung("DM1-ABS", sValue_); nAbschnitt_ = 0; } //Keiner der zuvor spezifizierten Abschnitte

      // Index 0 is set for every unrecognised caption.
      m_aAbschnitte[nAbschnitt_] = true;
    }
    catch (Exception e)
    {
      catchException(e, "Caption_cdHandler", "Initialisierung");
    }
  }

  /**
  * endElement für CAPTION_CD.
  */
  @Override
  public void elementEnde() throws XPMException
  {
  }
  
  @Override
  public void init() throws XPMException
  {
  }

}
