/*
 * Tracks one observation in two static fields that every handler in this hierarchy shares: the
 * parameter name, and whether a result text arrived for it. When the observation ends, a named
 * parameter with no result is reported as DM2-PAR and both fields are cleared.
 */
package de.pridatix.pruefmodul.generiert.EVD20302120147401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

    protected static String sParameter_ = "";
    protected static boolean bErgebnis_ = false;

    protected BeobachtungHandler(String sName) throws XPMException {

        super(sName);
        m_bStartEvent = true;
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#elementStart()
     */
    public void elementStart() throws XPMException {

        init();
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#elementEnde()
     */
    public void elementEnde() throws XPMException {

        try {

            /* Parameter ohne Ergebnistext melden */
            if ((bErgebnis_ == false) &&
                    (sParameter_.length() > 0)) {

                // Example: a parameter "Raucher" with no result text gives DM2-PAR. An empty
                // parameter is never reported.
                m_MeldungPool.addMeldung("DM2-PAR", sParameter_);
            }

            // Both fields are cleared even after a report, so one observation's state does not
            // carry into the next.
            bErgebnis_ = false;
            sParameter_ = "";
        }
        catch (Exception ex) {

            catchException(ex, "BeobachtungHandler", "Prüfung");
        }
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#init()
     */
    public void init() throws XPMException {

        sParameter_ = "";
        bErgebnis_ = false;
    }
}
