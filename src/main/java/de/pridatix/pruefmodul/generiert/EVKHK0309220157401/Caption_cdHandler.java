/*
 * Maps a section title to a section number at the start of a caption element: the "DN" attribute
 * is compared with six fixed titles and the matching constant is stored in m_nAbschnitt, which
 * ErgebnistextHandler's elementEnde later switches on to decide which parameter names and values
 * are valid.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandlung des Elements Caption_cd
 */
public class Caption_cdHandler extends LeveloneHandler
{
  /**
   * Konstruktor Caption_cdHandler
   *
   * @param sBetriebpfad
   * @throws XPMException
   */
  protected Caption_cdHandler(String sBetriebpfad)throws XPMException
  {
    super(sBetriebpfad);
    // Sets the inherited flag m_bStartEvent, which BeobachtungHandler's constructor leaves
    // unchanged.
    m_bStartEvent = true;
  }

  /**
   * Initialisuerung des Handlers
   *
   * @throws XPMException
   */
  public void init()throws XPMException
  {
  }

  /**
   * Behandlung des Start-Event
   *
   * @throws XPMException
   */
  public void elementStart()throws XPMException
  {
    // Any exception here goes to catchException, tagged with this class and the phase
    // "Initialisierung".
    try{
      // Clears the parameter name at each new section, so a name from the previous section is not
      // matched against the new one.
      m_sParameter = "";
      m_sAbschnitt = m_Element.getAttributeValue("DN");
      // Titles must match exactly, including case and spacing; an unknown title is only printed
      // and m_nAbschnitt keeps its previous value, so later results are checked against the old
      // section.
      if (m_sAbschnitt.equals("Administrative Daten")) m_nAbschnitt = cABSCHNITT_ADMINISTRATIVEDATEN;
      else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) m_nAbschnitt = cABSCHNITT_ANAMNESE;
      else if (m_sAbschnitt.equals("Relevante Ereignisse")) m_nAbschnitt = cABSCHNITT_EREIGNISSE;
      else if (m_sAbschnitt.equals("Medikamente")) m_nAbschnitt = cABSCHNITT_MEDIKATION;
      else if (m_sAbschnitt.equals("Schulung")) m_nAbschnitt = cABSCHNITT_SCHULUNGEN;
      else if (m_sAbschnitt.equals("Behandlungsplanung")) m_nAbschnitt = cABSCHNITT_BEHANDLUNGSPLAN;
      else System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
    }catch(Exception e){catchException(e,"Caption_cdHandler","Initialisierung");}
  }

  /**
   * Behandlung des Ende-Event
   *
   * @throws XPMException
   */
  public void elementEnde()throws XPMException
  {
  }
}
