/*
 * Handles an S8230 element. At start it only calls setSatzart with 4, with no initSatz call. At
 * end it runs rule 425 and then the record length check, and exceptions go to catchException by
 * phase.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8230Handler extends XdtdataHandler
{
    protected S8230Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        try {
            setSatzart(4);
        }
        catch (Exception e) {
            catchException(e, "S8230Handler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
        try {
            // If rule 425 throws, the record length check is skipped.
            pruefeRegel425();
            pruefeSatzLaenge();
        }
        catch (Exception e) {
            catchException(e, "S8230Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
