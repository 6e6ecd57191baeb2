/*
 * When a section caption element opens, this maps its DN attribute to a section code, starts a new
 * message group named after the caption, and marks that section as seen in the shared section
 * array. An unknown caption raises DM2-ABS and gets code 0, so index 0 collects every unrecognised
 * section. The code is stored in nAbschnitt_ for use while the rest of the section is handled.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

    protected Caption_cdHandler(String sPath) throws XPMException {
        super(sPath);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException {
        try {
            // The comparisons below are exact and case-sensitive, so a caption that differs only
            // in spacing or case counts as unknown.
            sValue_ = m_Element.getAttributeValue("DN");
            FehlerListe.newGroup(sValue_);
          if (sValue_.equals("Administrative Daten")) {
              nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
          }
          else if (sValue_.equals("Anamnese- und Befunddaten")) {
              nAbschnitt_ = cABSCHNITT_ANAMNESE;
          }
          else if (sValue_.equals("Relevante Ereignisse")) {
              nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
          }
          else if (sValue_.equals("Medikamente")) {
              nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
          }
          else if (sValue_.equals("Schulung")) {
              nAbschnitt_ = cABSCHNITT_SCHULUNG;
          }
          else if (sValue_.equals("Behandlungsplanung")) {
              nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
          }
          else {
              m_MeldungPool.addMeldung("DM2-ABS", sValue_);
              // Code 0 keeps the array write below within bounds for unknown captions.
              nAbschnitt_ = 0;
          }
          // Marks the section as seen.
          m_aAbschnitte[nAbschnitt_] = true;
        } catch (Exception e) {
            catchException(e, "Caption_cdHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
    }

    public void init() throws XPMException {
    }

}
