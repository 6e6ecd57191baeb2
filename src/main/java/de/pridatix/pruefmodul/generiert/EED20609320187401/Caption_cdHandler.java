package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für Element: caption_cd<br>
 * Ordnet die Abschnittsüberschrift einem Abschnitt zu.
 */
public class Caption_cdHandler extends LeveloneHandler {

protected Caption_cdHandler(String sXPath) throws XPMException {
  super(sXPath);
  m_bStartEvent = true;
}

/**
 * Starttag Verarbeitung
 */
@Override
public void elementStart() throws XPMException {
try {
  sValue_ = m_Element.getAttributeValue("DN");
  // Each caption opens its own error-list group, named by its DN text.
  FehlerListe.newGroup(sValue_);
  // Exact, case-sensitive matching maps the six known captions to sections 1 to 6.
  if (sValue_.equals("Administrative Daten"))
    nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
  else
  if (sValue_.equals("Anamnese- und Befunddaten"))
    nAbschnitt_ = cABSCHNITT_ANAMNESE;
  else
  if (sValue_.equals("Relevante Ereignisse"))
    nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
  else
  if (sValue_.equals("Medikamente"))
    nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
  else
  if (sValue_.equals("Schulung"))
    nAbschnitt_ = cABSCHNITT_SCHULUNG;
  else
  if (sValue_.equals("Behandlungsplanung"))
    nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
  else {
    m_MeldungPool.addMeldung("DM2-ABS",sValue_);
    nAbschnitt_ = 0;
  }
  // After an unknown caption, nAbschnitt_ is 0. Indices run up to 6, so the
  // array needs at least 7 entries.
  m_aAbschnitte[nAbschnitt_] = true;
} catch (Exception e)
{ catchException(e,"Caption_cdHandler","Initialisierung"); }
}

/**
 * Endetag Verarbeitung
 */
@Override
public void elementEnde() throws XPMException {
}

/**
 * Initialisierung für Handler
 */
@Override
public void init() throws XPMException {
}

}
