package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

    /**
     * Erzeugt den Handler fuer das caption_cd Element
     * @param name Name des Elements
     */
    protected Caption_cdHandler(String name) throws XPMException {
        super(name);

        // Das Element muss betretten werden, damit die Pruefung durchgefuehrt
        // werden kann.
        m_bStartEvent = true;
    }

    /**
     * Handler fuer das START-Event.
     */
    public void elementStart() throws XPMException {
        // Each caption opens a new section, so the previous observation's parameter must not carry
        // over into it.
        try {
            // Parametername zuruecksetzen
            m_sParameter = "";

            // Abschnitt bestimmen
            m_sAbschnitt = m_Element.getAttributeValue("DN");

            // DN text maps to a section number; 3 is never assigned here.
            if (m_sAbschnitt.equals("Administrative Daten")) {
                m_nAbschnitt = cABSCHNITT_ADMINISTRATIVEDATEN;
            } else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
                m_nAbschnitt = cABSCHNITT_ANAMNESE;
            } else if (m_sAbschnitt.equals("Relevante Ereignisse")) {
                m_nAbschnitt = cABSCHNITT_EREIGNISSE;
            } else if (m_sAbschnitt.equals("Medikamente")) {
                m_nAbschnitt = cABSCHNITT_MEDIKATION;
            } else if (m_sAbschnitt.equals("Schulung")) {
                m_nAbschnitt = cABSCHNITT_SCHULUNGEN;
            } else if (m_sAbschnitt.equals("Behandlungsplanung")) {
                m_nAbschnitt = cABSCHNITT_BEHANDLUNGSPLAN;
            } else {
                // An unknown section prints a note and clears the section number, so the results
                // that follow are not checked against an earlier section.
                m_nAbschnitt = 0;
                System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
            }
        } catch (Exception ex) {
            catchException(ex, "Caption_cdHandler", "Initialisierung");
        }
    }
    
    /**
     * Handler fuer das ENDE-Event.
     */
    public void elementEnde() throws XPMException {
    }

    public void init() throws XPMException {}
}
