/*
 * Reports a collected parameter that has no result once an observation element closes. The
 * parameter and the result flag are static, so every handler instance shares them. elementStart
 * clears both through init, and elementEnde reports and then clears them, so each observation is
 * checked only on what was set between its start and its end.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler {
    protected static String sParameter_ = "";
    protected static boolean bErgebnis_ = false;

    protected BeobachtungHandler(String sPath) throws XPMException {
        super(sPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        init();
    }

    public void elementEnde() throws XPMException {
        try {
            // An empty parameter means nothing was collected, so no message is raised even when
            // the flag is false.
            if (!bErgebnis_ && sParameter_.length() > 0) {
                m_MeldungPool.addMeldung("DM2-PAR", sParameter_);
            }
            bErgebnis_ = false;
            sParameter_ = "";
        } catch (Exception e) {
            catchException(e, "BeobachtungHandler", "Prüfung");
        }
    }

    public void init() throws XPMException {
        sParameter_ = "";
        bErgebnis_ = false;
    }

}
