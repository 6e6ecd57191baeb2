/*
 * Handles the ICD group of field 3673 inside record 0102. It builds an ICD from fields 3673, 3674
 * and 3675 and collects it in setICD_ when bKRWPruefung_ is set. It then runs rule 484a and
 * pruefeICD with field 3677, and flags diagnosis certainty "A" or "V". Both event methods of
 * S0102Handler are overridden, so the record start and end logic is not rerun for this group.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.ICD;

/**
 * Satz 0102<br>
 * ICD (Feld 3673)
 *
 */
public class S0102f3673Handler extends S0102Handler
{
    protected S0102f3673Handler(String sXPath)
    throws XPMException
    {
        super(sXPath);
    }

    /**
     * Initialisiert den Handler.
     */
    @Override
    public void init()
    throws XPMException
    {
        /* dummy */
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void elementStart()
    throws XPMException
    {
        /* dummy */
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void elementEnde()
    throws XPMException
    {
        try
        {
            sValue_ = m_Element.getChildValue("f3673");
            icd_ = new ICD(sValue_, m_Element.getChildValue("f3674"), m_Element.getChildValue("f3675"));

            if (bKRWPruefung_) setICD_.add(icd_);

            pruefeRegel484a();
            pruefeICD(true, m_Element.getChildValue("f3677"));

            // The certainty and the ICD code become the message arguments. For example, "A" gives
            // KVDT-FK3674 with "A" and the code. A null certainty would throw into catchException.
            if (icd_.getDiagnoseSicherheit().equals("A") ||
                icd_.getDiagnoseSicherheit().equals("V"))
            {
                m_MeldungPool.addMeldung("KVDT-FK3674", icd_.getDiagnoseSicherheit(), icd_.getCode());
            }
        }
        catch(Exception e)
        {
            catchException(e, "S0102f3673Handler", "Prüfung");
        }
    }
}
