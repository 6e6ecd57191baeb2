package de.pridatix.pruefmodul.generiert.EED10202120147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandelt generelle Eigenschaften von Elementen mit Element-Typ
 * <b>Beobachtung</b>.<br>
 * Ist eine Basis-Klasse und kein eigenständiges Element, es gibt
 * Elementtypen, die von dieser Klasse ableiten.
 */
public class BeobachtungHandler extends LeveloneHandler
{

    /**
     * These fields are static, so every handler derived from this class shares them. A subclass
     * records the parameter name and result flag, and elementEnde here reads them.
     */
    protected static String sParameter_ = "";
    protected static boolean bErgebnis_ = false;

    protected BeobachtungHandler(String sName) throws XPMException
    {
        super(sName);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException
    {
        init();
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // A named parameter with no result text reports DM1-PAR. An empty parameter name
            // reports nothing.
            if (!bErgebnis_ && sParameter_.length() > 0)
            {
                m_MeldungPool.addMeldung("DM1-PAR", sParameter_);
            }
            // Reset after the check so the next Beobachtung starts clean.
            bErgebnis_ = false;
            sParameter_ = "";
        }
        catch (Exception ex)
        {
            catchException(ex, "BeobachtungHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        sParameter_ = "";
        bErgebnis_ = false;
    }

}
