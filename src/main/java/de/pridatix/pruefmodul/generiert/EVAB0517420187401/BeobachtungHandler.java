package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Base for the two result handlers; its end event reports an observation that named a parameter
 * but never delivered a result.
 */
public class BeobachtungHandler extends LeveloneHandler {

    /**
     * Erzeugt den Handler fuer das Beobachtung-Element
     * @param name Name des Elements
     */
    protected BeobachtungHandler(String name) throws XPMException {
        super(name);
    }

    /**
     * Handler fuer das START-Event.
     */
    public void elementStart() throws XPMException {
    }
    
    /**
     * Handler fuer das ENDE-Event.
     */
    public void elementEnde() throws XPMException {
        try {
            // DMP-008 is raised only if a parameter name was set and no result child set
            // m_bErgebnis; an empty parameter raises nothing.
            if (!m_bErgebnis && m_sParameter.length() > 0) {
                // Kein V-Attribut enthalten -> Fehler
                m_MeldungPool.addMeldung("DMP-008", m_sParameter);
            }
            // Both are reset so the next observation starts with no result and no parameter.
            m_bErgebnis = false;
            m_sParameter = "";
        } catch (Exception ex) {
            catchException(ex, "BeobachtungHandler", "Prüfung");
        }
    }

    public void init() throws XPMException {}
}
