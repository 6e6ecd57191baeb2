package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Parameter, Ergebniswert und Ergebnistext sind die Blätter für den Parameter der Beobachtung
 * Diese Klasse stellt Funktionalität für diese drei Blätter zur Verfügung
 */
public class BeobachtungHandler extends LeveloneHandler {

    /**
     * Name des aktuellen Parameters der Beobachtung
     */
    protected static String sParameter_ = "";
    /**
     * true: ein Ergebnis zum Parameter liegt vor
     */
    protected static boolean bErgebnis_ = false;

    protected BeobachtungHandler(String name) throws XPMException {
        super(name);
        m_bStartEvent = true;
    }

    public void init() throws XPMException {
        sParameter_ = "";
        bErgebnis_ = false;
    }

    /**
     * Clears the parameter and the result flag, so a new observation does not inherit either from
     * the previous one.
     */
    public void elementStart() throws XPMException {
        init();
    }

    /**
     * Reports HKS-PAR when a parameter was named but no result handler set bErgebnis_. An
     * observation without a parameter name is not reported.
     */
    public void elementEnde() throws XPMException {
        try {
            if(!bErgebnis_  &&  sParameter_.length() > 0) {
                m_MeldungPool.addMeldung("HKS-PAR", sParameter_);
            }
            bErgebnis_ = false;
            sParameter_ = "";
        } catch(Exception e) {
            catchException(e, "BeobachtungHandler", "Prüfung");
        }
    }

}
