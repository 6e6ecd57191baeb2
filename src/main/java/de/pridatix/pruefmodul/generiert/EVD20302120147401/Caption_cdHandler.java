/*
 * Opens a new message group named after the section caption in the DN attribute, and maps that
 * caption to the section number nAbschnitt_ that the result-text handler later switches on. Any
 * caption other than the six listed is reported as DM2-ABS and mapped to 0. In every case, the
 * section's entry in m_aAbschnitte is marked as documented.
 */
package de.pridatix.pruefmodul.generiert.EVD20302120147401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {


    protected Caption_cdHandler(String sName) throws XPMException {

        super(sName);
        m_bStartEvent = true;   // wegen Gruppierung der Fehler und Warnungen
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#elementStart()
     */
    public void elementStart() throws XPMException {

        try {

            // The caption text is used as the group name before it is validated, so even an
            // inadmissible caption gets its own group.
            sValue_ = m_Element.getAttributeValue("DN");

            /* Gruppierung der Fehler und Warnungen */
            FehlerListe.newGroup(sValue_);

            // Matching is exact and case-sensitive; "Medikamente " with a trailing space falls
            // through to DM2-ABS.
            if (sValue_.equals("Administrative Daten")) {

                nAbschnitt_ = 1;
            }
            else if (sValue_.equals("Anamnese- und Befunddaten")) {

                nAbschnitt_ = 2;
            }
            else if (sValue_.equals("Relevante Ereignisse")) {

                nAbschnitt_ = 3;
            }
            else if (sValue_.equals("Medikamente")) {

                nAbschnitt_ = 4;
            }
            else if (sValue_.equals("Schulung")) {

                nAbschnitt_ = 5;
            }
            else if (sValue_.equals("Behandlungsplanung")) {

                nAbschnitt_ = 6;
            }
            else {

                /* DM2-ABS Unzulässiger Abschnitt {0} */
                m_MeldungPool.addMeldung("DM2-ABS", sValue_);
                // Index 0 of m_aAbschnitte then records that an unknown caption occurred, so the
                // array needs indices 0 through 6. A repeated caption just sets the same entry
                // again.
                nAbschnitt_ = 0;
            }

            /* Abschnitte dokumentiert merken */
            m_aAbschnitte[nAbschnitt_] = true;
        }
        catch (Exception ex) {

            catchException(ex, "Caption_cdHandler", "Initialisierung");
        }
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#elementEnde()
     */
    public void elementEnde() throws XPMException {

    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#init()
     */
    public void init() throws XPMException {

        // mach nix
    }
}
