/*
 * When a field 5099 element closes, the value is stored in m_s5099. Depending on that value, a set
 * from mapWBO_ may be merged into setBAR_. A fixed series of rule checks from Sadt0Handler then
 * runs. init and elementStart do nothing.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;

import java.util.HashSet;

/**
 * Handler für Feld 5099
 */
public class F5099Handler extends Sadt0Handler
{
    /**
     * Built with the XPath only; all state used below comes from the Sadt0Handler base.
     */
    protected F5099Handler(String sXPath)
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
            m_s5099 = m_Element.getValue();

            // The lookup happens only for a value of exactly nine characters. In that case
            // substring(7) is its last two characters: "123456789" looks up "89". If the map has
            // no entry for that key, nothing is added.
            if (bKRWPruefung_ && m_s5099.length() == 9)
            {
                final HashSet<String> wboSet = mapWBO_.get(m_s5099.substring(7));
                if (wboSet != null) setBAR_.addAll(wboSet);
            }

            pruefe5000erKennung();
            pruefeRegel050(m_s5099, "KVDT-R050", "LANR des Leistungserbringers (Feld 5099)");
            pruefeRegel715_723();
            pruefeRegel721();

            pruefeRegel725();
        }
        catch(Exception e)
        {
            // Any exception from a check ends the whole sequence. The checks after it are skipped,
            // and the error is reported under this class name.
            catchException(e, "F5099Handler", "Prüfung");
        }
    }
}
