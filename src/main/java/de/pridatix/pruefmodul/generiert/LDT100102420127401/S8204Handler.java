/*
 * Validates an S8204 element in two phases. At start it calls setSatzart with 9 and then initSatz.
 * At end it calls setValues, runs rules 387, 391, 401, 409 and 719, and finishes with the record
 * length check. An exception in either phase goes to catchException, tagged with the class name
 * and "Initialisierung" or "Prüfung".
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8204Handler extends XdtdataHandler
{
    protected S8204Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        try {
            setSatzart(9);
            initSatz();
        }
        catch(Exception e) {
            catchException(e, "S8204Handler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
        try {
            setValues();
            pruefeRegel387();
            pruefeRegel391();
            pruefeRegel401();
            pruefeRegel409();
            // Rule 719 gets the child values f8609 and f8615, read directly from m_Element.
            pruefeRegel719(m_Element.getChildValue("f8609"), m_Element.getChildValue("f8615"));
            pruefeSatzLaenge();
        }
        catch (Exception e) {
            catchException(e, "S8204Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
