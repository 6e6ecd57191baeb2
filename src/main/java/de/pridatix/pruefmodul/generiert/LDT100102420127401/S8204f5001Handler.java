/*
 * Checks an S8204 f5001 element when it ends by running only rule 384. Its empty elementStart
 * means the inherited setSatzart and initSatz calls are not made for this element.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8204f5001Handler extends S8204Handler
{
    protected S8204f5001Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            // An exception from rule 384 goes to catchException under the "Prüfung" label.
            pruefeRegel384();
        }
        catch (Exception e) {
            catchException(e, "S8204f5001Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
