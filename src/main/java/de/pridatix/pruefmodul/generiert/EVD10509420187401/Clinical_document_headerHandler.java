/*
 * Validates a document header. elementStart clears three header fields and opens the error group
 * "Header". While the header is parsed, subclasses handling its child elements can fill shared
 * static state, and elementEnde checks what was collected. The case number must be present and at
 * most 7 characters long. The name must contain more than commas and blanks. sBSNr_, sLANr_ and
 * sKrankenhausIK_ must agree with each other and with sPatientenIdRT_ and sDokumentIdRT_. init
 * resets only the three fields declared here.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
    protected static String sDMPFallNr_ = "";
    protected static String sDokumentIdRT_ = "";
    protected static String sName_ = "";
    
    protected Clinical_document_headerHandler(String pElementName) throws XPMException
    {
        super(pElementName);
        m_bStartEvent = true;
        
    }

    public void elementStart() throws XPMException
    {
        init();
        try
        {
            FehlerListe.newGroup("Header");       
        }
        catch (Exception e)
        {
            catchException(e, "Clinical_document_headerHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            if(sDMPFallNr_.isEmpty())
                m_MeldungPool.addMeldung("DM1-A01");
            else if(sDMPFallNr_.length() > 7)
                m_MeldungPool.addMeldung("DM1-A01F", sDMPFallNr_);
            // A name made only of commas and spaces, such as ", ", counts as missing.
            if(sName_.replace(',', ' ').trim().isEmpty())
                m_MeldungPool.addMeldung("DM1-A02");
            if(!sBSNr_.isEmpty())
            {
                if(!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty())
                    m_MeldungPool.addMeldung("DM1-A08");
                // Since sBSNr_ is non-empty here, the comparisons with both ids only apply when no
                // sKrankenhausIK_ is given.
                if((!sBSNr_.equals(sPatientenIdRT_)) && sKrankenhausIK_.isEmpty())
                    m_MeldungPool.addMeldung("DM1-A07a", sBSNr_, sPatientenIdRT_);
                if((!sBSNr_.equals(sDokumentIdRT_)) && (sKrankenhausIK_.isEmpty()))
                    m_MeldungPool.addMeldung("DM1-A07b", sBSNr_, sDokumentIdRT_);
                if(sLANr_.isEmpty())
                    m_MeldungPool.addMeldung("DM1-A07c");
            }
            else if(!sKrankenhausIK_.isEmpty())
            {
                // In this branch sBSNr_ is empty, so only the comparisons of sKrankenhausIK_ with
                // the two ids decide.
                if((!sKrankenhausIK_.equals(sPatientenIdRT_)) && sBSNr_.isEmpty())
                    m_MeldungPool.addMeldung("DM1-A08a", sKrankenhausIK_, sPatientenIdRT_);
                if((!sKrankenhausIK_.equals(sDokumentIdRT_)) && sBSNr_.isEmpty())
                    m_MeldungPool.addMeldung("DM1-A08b", sKrankenhausIK_, sDokumentIdRT_);
                // The IK must have exactly 9 characters; one with 8 gives DM1-IK2.
                if(sKrankenhausIK_.length() != 9)
                    m_MeldungPool.addMeldung("DM1-IK2", sKrankenhausIK_);
            }
            // Runs independently of the branches above, so DM1-A07e can be added alongside DM1-A08
            // when both values are set and neither matches either id.
            if((!sBSNr_.isEmpty()) && (!sKrankenhausIK_.isEmpty()) &&
               (!sBSNr_.equals(sPatientenIdRT_)) &&(!sBSNr_.equals(sDokumentIdRT_)) &&
               (!sKrankenhausIK_.equals(sPatientenIdRT_)) && (!sKrankenhausIK_.equals(sDokumentIdRT_)))
                m_MeldungPool.addMeldung("DM1-A07e",sBSNr_, sKrankenhausIK_);
            if(!sLANr_.isEmpty() && sBSNr_.isEmpty())
                m_MeldungPool.addMeldung("DM1-A07d");
            if(sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
                m_MeldungPool.addMeldung("DM1-A08c");
        }
        catch (Exception e)
        {
            catchException(e, "Clinical_document_headerHandler", "Prüfung");
        }
    }

    public void init() throws XPMException
    {
        sDMPFallNr_ = "";
        sName_ = "";
        sDokumentIdRT_ = "";
    }
}
