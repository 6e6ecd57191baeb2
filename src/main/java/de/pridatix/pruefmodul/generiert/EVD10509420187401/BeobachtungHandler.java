/*
 * Checks an element when it ends: if the shared static flag bErgebnis_ is still false while
 * sParameter_ holds text, it records message DM1-PAR with that text. Both fields are static, so
 * code outside this class can set them between elementStart, which clears them, and elementEnde.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{    
    protected static String sParameter_ = "";
    protected static boolean bErgebnis_ = false;
    
    protected BeobachtungHandler(String pElementName) throws XPMException
    {
        super(pElementName);
        m_bStartEvent = true;
    }

    public void elementStart() throws XPMException
    {
        init();
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            // An empty sParameter_ never raises DM1-PAR, even when bErgebnis_ is false.
            if (!bErgebnis_ && (sParameter_.length() > 0))
            {
                m_MeldungPool.addMeldung("DM1-PAR", sParameter_);
            }

            // Static fields outlive the element, so they are reset here to keep these values out
            // of the next element's check.
            bErgebnis_    = false;
            sParameter_   = "";
        }
        catch (Exception e)
        {
            catchException(e, "BeobachtungHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
        sParameter_   = "";
        bErgebnis_ = false;    
    }
}
