/*
 * At the element's start, maps the DN caption to a section number stored in nAbschnitt_, opens an
 * error-list group named after the caption, and marks that section in m_aAbschnitte.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

  protected Caption_cdHandler(String sElement) throws XPMException {
    super(sElement);

    m_bStartEvent = true; // -Onstartelement
  }

  @Override
  public void elementStart() throws XPMException {
    try {
      // Matching is exact and case-sensitive, so a caption with extra spaces or different case
      // counts as unknown.
      sValue_ = m_Element.getAttributeValue("DN");
      FehlerListe.newGroup(sValue_);
      if (sValue_.equals("Administrative Daten"))
        nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
      else if (sValue_.equals("Anamnese- und Befunddaten"))
        nAbschnitt_ = cABSCHNITT_ANAMNESE;
      else if (sValue_.equals("Relevante Ereignisse"))
        nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
      else if (sValue_.equals("Medikamente"))
        nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
      else if (sValue_.equals("Schulung"))
        nAbschnitt_ = cABSCHNITT_SCHULUNG;
      else if (sValue_.equals("Behandlungsplanung"))
        nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
      else {
        // An unknown caption is reported, and nAbschnitt_ is cleared.
        m_MeldungPool.addMeldung("DM2-ABS", sValue_);
        nAbschnitt_ = 0;
      }
      // This also runs for unknown captions, with nAbschnitt_ at 0, so index 0 of m_aAbschnitte is
      // set in that case.
      m_aAbschnitte[nAbschnitt_] = true;
    } catch (Exception e) {
      catchException(e, "Caption_cdHandler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException {
  }

  @Override
  public void init() throws XPMException {
  }

}
