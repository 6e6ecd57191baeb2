package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

    // Konstruktor
    protected Caption_cdHandler(String paPfad) throws XPMException {
        // Namen des Aufrufenden Elements übergeben
        super(paPfad);
        // Set in the handlers here whose elementStart does work.
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        // Anfang des aktuellen Elementes
        try {
            // A new section starts with no current parameter.
            m_sParameter = "";
            m_sAbschnitt = m_Element.getAttributeValue("DN");
            // Abschnittsnummer für die Auswertung der Ergebnistexte
            if (m_sAbschnitt.equals("Administrative Daten")) {
                m_nAbschnitt = 1;
            } else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) {
                m_nAbschnitt = 2;
            } else if (m_sAbschnitt.equals("Relevante Ereignisse")) {
                m_nAbschnitt = 4;
            } else if (m_sAbschnitt.equals("Medikamente")) {
                m_nAbschnitt = 5;
            } else if (m_sAbschnitt.equals("Schulung")) {
                m_nAbschnitt = 6;
            } else if (m_sAbschnitt.equals("Behandlungsplanung")) {
                m_nAbschnitt = 7;
            } else {
                // An unknown section is only printed. m_nAbschnitt is left unchanged.
                System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
            }
        } catch (Exception e) {
            catchException(e,"Caption_cdHandler","Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
        // Ende des aktuellen Elements
    }

    public void init() throws XPMException {
    }

}
