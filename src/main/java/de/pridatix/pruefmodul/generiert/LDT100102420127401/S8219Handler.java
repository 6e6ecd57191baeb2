/*
 * Validates an S8219 element. At start it calls setSatzart with 11 and then initSatz. At end it
 * runs rule 433, then rule 719 on the f8609 and f8615 child values, then the record length check.
 * Exceptions go to catchException labelled by phase.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class S8219Handler extends XdtdataHandler
{
    protected S8219Handler(String sXPath) throws XPMException {
        super(sXPath);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException {
        try {
            setSatzart(11);
            initSatz();
        }
        catch(Exception e) {
            catchException(e, "S8219Handler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
        try {
            // Unlike S8204Handler and S8218Handler, this handler makes no setValues call before
            // its checks.
            pruefeRegel433();
            pruefeRegel719(m_Element.getChildValue("f8609"), m_Element.getChildValue("f8615"));
            pruefeSatzLaenge();
        }
        catch (Exception e) {
            catchException(e, "S8219Handler", "Prüfung");
        }
    }
    public void init() throws XPMException {
    }
}
