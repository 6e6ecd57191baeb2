/*
 * Validates an S8218 element. At start it calls setSatzart with 10 and then initSatz. At end it
 * calls setValues and then runs a long, fixed series of rule checks, ending with the record length
 * check. All checks share one try block, so the first exception ends the series and is passed to
 * catchException with the class name and phase.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8218Handler extends XdtdataHandler
{
    protected S8218Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        try {
            setSatzart(10);
            initSatz();
        }
        catch(Exception e) {
            catchException(e, "S8218Handler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
        try {
            setValues();
            // Rule 049 is applied twice, once to the field s4217_ and once to s4218_. Both calls
            // come after setValues in the same block.
            pruefeRegel049(s4217_);
            pruefeRegel049(s4218_);
            pruefeRegel319();
            pruefeRegel332();
            pruefeRegel341();
            pruefeRegel351();
            pruefeRegel357();
            pruefeRegel386();
            pruefeRegel389();
            pruefeRegel396();
            pruefeRegel397();
            pruefeRegel398();
            pruefeRegel399();
            pruefeRegel402();
            pruefeRegel403();
            pruefeRegel404();
            pruefeRegel431();
            pruefeRegel432();
            pruefeRegel434();
            // Rule 719 is given the f8609 and f8615 child values, read directly from m_Element.
            pruefeRegel719(m_Element.getChildValue("f8609"), m_Element.getChildValue("f8615"));
            pruefeRegel754();
            pruefeRegel756();
            // The record length check comes last, so it runs only if every rule check before it
            // returned without throwing.
            pruefeSatzLaenge();
        }
        catch (Exception e) {
            catchException(e, "S8218Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
