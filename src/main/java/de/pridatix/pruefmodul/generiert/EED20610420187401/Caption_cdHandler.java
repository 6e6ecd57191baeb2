/*
 * Reads the DN attribute of a caption element when the element starts. It opens a message group
 * named after the caption text and maps the text to one of six section constants stored in
 * nAbschnitt_. It then marks that section as seen in m_aAbschnitte. Element end and init do
 * nothing.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Spezieller Handler fuer Caption.
 */
public class Caption_cdHandler
        extends LeveloneHandler
{
    //------------------------------------------------------------------------

    /**
     * Konstruktor.
     * 
     * @param name
     * @throws XPMException
     */

    protected Caption_cdHandler(String name) throws XPMException
    {
        super(name);
        // Set after super(name), so the parent constructor's value is replaced.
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
        try
        {
            // The caption text is also the group name passed on the next line.
            sValue_ = m_Element.getAttributeValue("DN");
            // The group is opened before the caption is checked, so a DM2-ABS message for an
            // unknown caption falls into the group named after that caption.
            FehlerListe.newGroup(sValue_);

            // Matching uses exact, case-sensitive equals. A caption such as "Medikamente " with a
            // trailing space therefore falls through to DM2-ABS.
            if (sValue_.equals("Administrative Daten"))
            {
                nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
            }
            else if (sValue_.equals("Anamnese- und Befunddaten"))
            {
                nAbschnitt_ = cABSCHNITT_ANAMNESE;
            }
            else if (sValue_.equals("Relevante Ereignisse"))
            {
                nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
            }
            else if (sValue_.equals("Medikamente"))
            {
                nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
            }
            else if (sValue_.equals("Schulung"))
            {
                nAbschnitt_ = cABSCHNITT_SCHULUNG;
            }
            else if (sValue_.equals("Behandlungsplanung"))
            {
                nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
            }
            else
            {
                // An unrecognised caption reports DM2-ABS and clears nAbschnitt_.
                m_MeldungPool.addMeldung("DM2-ABS", sValue_);
                nAbschnitt_ = 0;
            }

            // m_aAbschnitte needs at least seven entries because index 6 is used. Index 0 is set
            // only after an unrecognised caption.
            m_aAbschnitte[nAbschnitt_] = true;
        }
        catch (Exception e)
        {
            // Any failure in this method, including an index outside m_aAbschnitte, is passed on
            // with the stage "Initialisierung" rather than "Prüfung".
            catchException(e, "Caption_cdHandler", "Initialisierung");
        }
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
    }

    //------------------------------------------------------------------------
}
