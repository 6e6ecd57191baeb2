/*
 * Runs rule checks when an S8204 f8434 element ends. Its empty elementStart replaces the inherited
 * one, so this handler does no start-time setup. elementEnde runs rule 378 and then rule 393.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8204f8434Handler extends S8204Handler
{
    protected S8204f8434Handler(String sXPath) throws XPMException {
        super(sXPath);
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            // If rule 378 throws, rule 393 is skipped because both rules sit in one try block.
            pruefeRegel378();
            pruefeRegel393();
        }
        catch (Exception e) {
            catchException(e, "S8204f8434Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
