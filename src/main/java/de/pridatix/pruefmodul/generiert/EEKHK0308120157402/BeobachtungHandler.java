/*
 * Reports DMP-008 with the recorded parameter name when the element ends after a non-empty
 * parameter name was set but m_bErgebnis was never raised; ErgebnistextHandler raises that flag
 * when it reads a value.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

    //Konstruktor
    protected BeobachtungHandler(String paPfad) throws XPMException {
        // Namen des Aufrufenden Elements übergeben
        super(paPfad);
    }

    public void elementStart() throws XPMException {
        // Anfang des aktuellen Elementes
    }

    public void elementEnde() throws XPMException {
        try {
            // Parameter ohne Ergebnis melden
            if (!m_bErgebnis && m_sParameter.length() > 0) {
                m_MeldungPool.addMeldung("DMP-008", m_sParameter);
            }
            // Both are reset even when nothing was reported, so the next element starts with no
            // flag and an empty name.
            m_bErgebnis = false;
            m_sParameter = "";
        } catch (Exception e) {
            catchException(e,"BeobachtungHandler","Prüfung");
        }
    }

    public void init() throws XPMException {
    }


}
