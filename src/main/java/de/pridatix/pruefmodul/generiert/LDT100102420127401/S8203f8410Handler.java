/*
 * Runs rule checks when an S8203 f8410 element ends. Its empty elementStart replaces the inherited
 * one, so this handler does no start-time setup. elementEnde runs rule 378 and then rule 393.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8203f8410Handler extends S8203Handler
{
    protected S8203f8410Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            // Both rules share one try block, so if rule 378 throws, rule 393 is skipped and the
            // exception goes to catchException.
            pruefeRegel378();
            pruefeRegel393();
        }
        catch (Exception e) {
            catchException(e, "S8203f8410Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
