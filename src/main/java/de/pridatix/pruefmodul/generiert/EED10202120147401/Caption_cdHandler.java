/*
 * Maps the caption text in the DN attribute to a section number 1 to 6 as soon as the element
 * starts, opens an error-list group named after it and marks that section as seen.
 * ErgebnistextHandler reads nAbschnitt_ to decide which parameters and values are allowed.
 */
package de.pridatix.pruefmodul.generiert.EED10202120147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandelt generelle Eigenschaften von Elementen mit Element-Typ
 * <b>Caption_cd</b>.
 */
public class Caption_cdHandler extends LeveloneHandler
{

    protected Caption_cdHandler(String sName) throws XPMException
    {
        super(sName);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue("DN");
            // The group is opened for every caption, unknown ones included, before the text is
            // matched.
            FehlerListe.newGroup(sValue_);
            // Matching is exact and case-sensitive, so a caption with extra spaces or a different
            // spelling falls into the unknown branch.
            if (sValue_.equals("Administrative Daten"))
            {
                nAbschnitt_ = 1;
            }
            else if (sValue_.equals("Anamnese- und Befunddaten"))
            {
                nAbschnitt_ = 2;
            }
            else if (sValue_.equals("Relevante Ereignisse"))
            {
                nAbschnitt_ = 3;
            }
            else if (sValue_.equals("Medikamente"))
            {
                nAbschnitt_ = 4;
            }
            else if (sValue_.equals("Schulung"))
            {
                nAbschnitt_ = 5;
            }
            else if (sValue_.equals("Behandlungsplanung"))
            {
                nAbschnitt_ = 6;
            }
            else
            {
                // An unknown caption clears nAbschnitt_, so its results are not checked under the
                // previous section.
                m_MeldungPool.addMeldung("DM1-ABS", sValue_);
                nAbschnitt_ = 0;
            }
            // Index 0 marks an unknown caption, so m_aAbschnitte must hold at least seven entries.
            // A repeated caption just sets the same entry again.
            m_aAbschnitte[nAbschnitt_] = true;
        }
        catch (Exception ex)
        {
            catchException(ex, "Caption_cdHandler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException
    {
    }

    @Override
    public void init() throws XPMException
    {
    }

}
