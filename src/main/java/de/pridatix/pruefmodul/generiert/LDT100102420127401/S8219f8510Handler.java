/*
 * Checks an S8219 f8510 element when it ends by running only rule 423. Its empty elementStart
 * means the inherited setSatzart and initSatz calls are not made here.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8219f8510Handler extends S8219Handler
{
    protected S8219f8510Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            // An exception from rule 423 is passed to catchException with the class name.
            pruefeRegel423();
        }
        catch (Exception e) {
            catchException(e, "S8219f8510Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
