/*
 * Reads a caption element's "DN" display name when the element starts and maps it to a section
 * number in the shared field nAbschnitt_. The text and value result handlers switch on that field
 * to decide which parameters are valid. m_aAbschnitte records which sections occurred.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
    protected Caption_cdHandler(String pElementName) throws XPMException
    {
        super(pElementName);
        m_bStartEvent = true;
        
    }

    public void elementStart() throws XPMException
    {
        try
        {
            sValue_ = m_Element.getAttributeValue("DN");
            // A new error-list group is opened for every caption, even one that is then rejected.
            FehlerListe.newGroup(sValue_);
            // Exact, case-sensitive match on the display name. Sections 1 to 6 index
            // m_aAbschnitte.
            if(sValue_.equals("Administrative Daten"))
                nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
            else if(sValue_.equals("Anamnese- und Befunddaten"))
                nAbschnitt_ = cABSCHNITT_ANAMNESE;
            else if(sValue_.equals("Relevante Ereignisse"))
                nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
            else if(sValue_.equals("Medikamente"))
                nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
            else if(sValue_.equals("Schulung"))
                nAbschnitt_ = cABSCHNITT_SCHULUNG;
            else if(sValue_.equals("Behandlungsplanung"))
                nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
            else {
                m_MeldungPool.addMeldung("DM1-ABS", sValue_);
                // Unknown captions fall back to section 0, so entries under them reach the result
                // handlers' default branch and are reported as DM1-ZUL.
                nAbschnitt_ = 0;
            }
            m_aAbschnitte[nAbschnitt_] = true;
        }
        catch (Exception e)
        {
            // Exceptions go to catchException instead of propagating. If one occurs before the
            // assignment, nAbschnitt_ keeps its previous section.
            catchException(e, "Caption_cdHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException
    {
    }

    public void init() throws XPMException
    {
    }
}
