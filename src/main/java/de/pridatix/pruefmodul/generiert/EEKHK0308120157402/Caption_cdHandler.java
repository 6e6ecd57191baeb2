/*
 * Maps the DN attribute of its element to a section number in elementStart, which the constructor
 * enables through m_bStartEvent, and clears m_sParameter there. ErgebnistextHandler switches on
 * m_nAbschnitt to decide which parameter names and values count as valid.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

    // Konstruktor
    protected Caption_cdHandler(String paPfad) throws XPMException {
        // Namen des Aufrufenden Elements übergeben
        super(paPfad);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        // Anfang des aktuellen Elementes
        try {
            m_sParameter = "";
            m_sAbschnitt = m_Element.getAttributeValue("DN");
            // Abschnittsnummer für die Auswertung der Ergebnistexte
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
                // An unknown title only prints a line; m_nAbschnitt keeps whatever value it held
                // before, so later values are checked against that earlier section.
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
