/*
 * Tracks an observation through two static fields: elementStart() clears them via init(), and
 * elementEnde() reports DM2-PAR when a parameter text is present but the result flag is still
 * false, then clears both again. Because the fields are static, every instance and subclass shares
 * one pair of values.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Spezieller Handler fuer Beobachtung.
 */
public class BeobachtungHandler
        extends LeveloneHandler
{
    /**
     * Empty means nothing to report at element end; only a non-empty value can trigger DM2-PAR.
     */
    protected static String sParameter_ = "";
    /**
     * While false at element end, a non-empty sParameter_ is reported as DM2-PAR.
     */
    protected static boolean bErgebnis_ = false;

    //------------------------------------------------------------------------

    /**
     * Konstruktor.
     * 
     * @param name
     * @throws XPMException
     */

    protected BeobachtungHandler(String name) throws XPMException
    {
        super(name);
        // Set after super(name), so this value replaces whatever the parent constructor leaves in
        // m_bStartEvent.
        m_bStartEvent = true;
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#elementStart()
     */

    @Override
    public void elementStart() throws XPMException
    {
        init();
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#elementEnde()
     */

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // Example: with sParameter_ "X" and bErgebnis_ false, DM2-PAR is added with "X". With
            // an empty parameter nothing is added, whatever the flag.
            if ((!bErgebnis_) && (sParameter_.length() > 0))
            {
                m_MeldungPool.addMeldung("DM2-PAR", sParameter_);
            }

            // If addMeldung throws, these resets are skipped and the old values stay until the
            // next init().
            bErgebnis_ = false;
            sParameter_ = "";
        }
        catch (Exception e)
        {
            catchException(e, "BeobachtungHandler", "Prüfung");
        }
    }

    //------------------------------------------------------------------------

    /**
     * (non-Javadoc)
     * 
     * @see de.pridatix.pruefmodul.generiert.EED20610420187401.LeveloneHandler#init()
     */

    @Override
    public void init() throws XPMException
    {
        sParameter_ = "";
        bErgebnis_ = false;
    }

    //------------------------------------------------------------------------
}
