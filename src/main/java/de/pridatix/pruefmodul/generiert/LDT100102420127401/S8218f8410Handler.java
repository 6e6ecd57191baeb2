/*
 * Checks an S8218 f8410 element when it ends by running only rule 393. Its empty elementStart
 * means the inherited setSatzart and initSatz calls are not made here.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8218f8410Handler extends S8218Handler
{
    protected S8218f8410Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            // An exception from rule 393 is passed to catchException with the class name.
            pruefeRegel393();
        }
        catch (Exception e) {
            catchException(e, "S8218f8410Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
