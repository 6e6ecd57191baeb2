/*
 * Handles an S8221 element. At start it calls setSatzart with 3. At end it runs the record length
 * check and then the total length check, and exceptions go to catchException by phase.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8221Handler extends XdtdataHandler
{
    protected S8221Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        try {
            setSatzart(3);
        }
        catch (Exception e) {
            catchException(e, "S8221Handler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
        try {
            // The record length check runs first; if it throws, pruefeGesamtLaenge never runs.
            pruefeSatzLaenge();
            pruefeGesamtLaenge();
        }
        catch (Exception e) {
            catchException(e, "S8221Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
