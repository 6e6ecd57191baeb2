/*
 * At the end of the field 6001 group in record 0102, an ICD is built from fields 6001, 6003 and
 * 6004. It is added to setICD_ when bKRWPruefung_ is set, then checked by rule 484 and by
 * pruefeICD with field 6008.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.ICD;

/**
 * Satz 0102<br>
 * Diagnoseschlüssel (Feld 6001)
 *
 */
public class S0102f6001Handler extends S0102Handler
{
    protected S0102f6001Handler(String sXPath)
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
            sValue_ = m_Element.getChildValue("f6001");
            icd_ = new ICD(sValue_, m_Element.getChildValue("f6003"), m_Element.getChildValue("f6004"));

            if (bKRWPruefung_) setICD_.add(icd_);

            pruefeRegel484();
            // Field 6008 takes the argument position that the 3673 handler fills with field 3677.
            pruefeICD(true, m_Element.getChildValue("f6008"));
        }
        catch(Exception e)
        {
            catchException(e, "S0102f6001Handler", "Prüfung");
        }
    }
}
