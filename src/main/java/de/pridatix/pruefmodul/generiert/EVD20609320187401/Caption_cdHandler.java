/*
 * At element start, reads the DN attribute of a caption element and opens an error list group
 * named after it. It then maps the caption to a section number in the shared nAbschnitt_ and marks
 * that section as present in m_aAbschnitte.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

  protected Caption_cdHandler(String sElementPath) throws XPMException {
    super(sElementPath);
    m_bStartEvent = true;
  } // ctor

  @Override
  public void elementStart() throws XPMException {
    try {
      // DN-Attribut abspeichern
      sValue_ = m_Element.getAttributeValue("DN");
      // The group is opened before the caption is matched, so an unknown caption still gets its
      // own group in the error list.
      FehlerListe.newGroup(sValue_);
      // Abschnitt setzen
      if (sValue_.equals("Administrative Daten")) nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
      else if (sValue_.equals("Anamnese- und Befunddaten")) nAbschnitt_ = cABSCHNITT_ANAMNESE;
      else if (sValue_.equals("Relevante Ereignisse")) nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
      else if (sValue_.equals("Medikamente")) nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
      else if (sValue_.equals("Schulung")) nAbschnitt_ = cABSCHNITT_SCHULUNG;
      else if (sValue_.equals("Behandlungsplanung")) nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
      else { m_MeldungPool.addMeldung("DM2-ABS", sValue_); nAbschnitt_ = 0; }
      // An unrecognised caption clears nAbschnitt_. Known captions map only to indices 1 to 6, and
      // matching is exact and case-sensitive.
      m_aAbschnitte[nAbschnitt_] = true;
    } catch (Exception ex) {
      // Failures are reported under "Initialisierung" because all the work happens in the start
      // event.
      catchException(ex, "Caption_cdHandler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException {
  }

  @Override
  public void init() throws XPMException {
  }
}
