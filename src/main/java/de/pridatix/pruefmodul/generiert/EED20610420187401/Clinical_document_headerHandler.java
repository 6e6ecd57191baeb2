/*
 * Checks a clinical document header. elementStart() clears the case number, document ID and name
 * and opens the "Header" message group. elementEnde() validates the case number and name, then
 * cross-checks the inherited identifiers sBSNr_, sLANr_ and sKrankenhausIK_ against
 * sPatientenIdRT_ and sDokumentIdRT_. The three fields declared here are static, so every instance
 * and subclass reads and writes the same values. The end checks only see values written since the
 * last init() call.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Spezieller Handler fuer Clinical_document_header.
 */
public class Clinical_document_headerHandler
        extends LeveloneHandler
{
    /**
     * Empty triggers DM2-A01 at element end. More than seven characters triggers DM2-A01F.
     */
    protected static String sDMPFallNr_ = "";
    /**
     * Compared with the BSNR or the IK in the identity checks. Messages A07b and A08b carry it as
     * their second argument.
     */
    protected static String sDokumentIdRT_ = "";

    /**
     * Commas are ignored when this is tested for blankness, so "," alone counts as empty.
     */
    protected static String sName_ = "";

    //------------------------------------------------------------------------

    /**
     * Konstruktor.
     * 
     * @param name
     * @throws XPMException
     */

    protected Clinical_document_headerHandler(String name) throws XPMException
    {
        super(name);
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
        // init() runs outside the try, so the fields are cleared even if opening the message group
        // fails.
        init();

        try
        {
            // Fehler-Message-Gruppe festlegen
            FehlerListe.newGroup("Header");
        }
        catch (Exception e)
        {
            catchException(e, "Clinical_document_headerHandler", "Initialisierung");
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
        try
        {
            if (sDMPFallNr_.isEmpty())
            {
                m_MeldungPool.addMeldung("DM2-A01");
            }
            else
            {
                // Example: "12345678" has eight characters and is reported. "1234567" passes.
                if (sDMPFallNr_.length() > 7)
                {
                    m_MeldungPool.addMeldung("DM2-A01F", sDMPFallNr_);
                }
            }

            // Example: " , " becomes "   " after the replace and trims to empty, so DM2-A02 is
            // added.
            if (sName_.replace(',', ' ').trim().isEmpty())
            {
                m_MeldungPool.addMeldung("DM2-A02");
            }

            if (!sBSNr_.isEmpty())
            {
                // In this branch BSNR is filled, so DM2-A08 fires only when BSNR, LANR and IK are
                // all filled.
                if (!sLANr_.isEmpty()
                        && !sKrankenhausIK_.isEmpty())
                {
                    // es darf nur eins von beiden gefuellt sein
                    m_MeldungPool.addMeldung("DM2-A08");
                }

                // A mismatch is reported here only when no IK is given. With an IK present, the
                // combined check further down covers it.
                if (!sBSNr_.equals(sPatientenIdRT_))
                {
                    if (sKrankenhausIK_.isEmpty())
                    {
                        m_MeldungPool.addMeldung("DM2-A07a", sBSNr_,
                                sPatientenIdRT_);
                    }
                }

                if (!sBSNr_.equals(sDokumentIdRT_))
                {
                    if (sKrankenhausIK_.isEmpty())
                    {
                        m_MeldungPool.addMeldung("DM2-A07b", sBSNr_,
                                sDokumentIdRT_);
                    }
                }

                if (sLANr_.isEmpty())
                {
                    // bei gesetzter BSNR muss die LANR angegeben sein
                    m_MeldungPool.addMeldung("DM2-A07c");
                }
            }
            else
            {
                // With no BSNR, only a filled IK is checked, against both IDs and for its length.
                if (!sKrankenhausIK_.isEmpty())
                {
                    if (!sKrankenhausIK_.equals(sPatientenIdRT_))
                    {
                        if (sBSNr_.isEmpty())
                        {
                            m_MeldungPool.addMeldung("DM2-A08a",
                                    sKrankenhausIK_, sPatientenIdRT_);
                        }
                    }

                    if (!sKrankenhausIK_.equals(sDokumentIdRT_))
                    {
                        if (sBSNr_.isEmpty())
                        {
                            m_MeldungPool.addMeldung("DM2-A08b",
                                    sKrankenhausIK_, sDokumentIdRT_);
                        }
                    }

                    // die IK muss neunstellig sein
                    if (sKrankenhausIK_.length() != 9)
                    {
                        m_MeldungPool.addMeldung("DM2-IK2", sKrankenhausIK_);
                    }
                }
            }

            // Example: BSNR "A" and IK "B" against patient and document IDs "C" produce DM2-A07e.
            // If either value matches either ID, nothing is added here.
            if (!sBSNr_.isEmpty()
                    && !sKrankenhausIK_.isEmpty()
                    && !sBSNr_.equals(sPatientenIdRT_)
                    && !sBSNr_.equals(sDokumentIdRT_)
                    && !sKrankenhausIK_.equals(sPatientenIdRT_)
                    && !sKrankenhausIK_.equals(sDokumentIdRT_))
            {
                // weder BSNR noch IK-Nr stimmen mit der Patienten- oder
                // Dokumenten-Nummer ueberein, die Dokumentationseinheit
                // ist damit nicht identifiziert
                m_MeldungPool.addMeldung("DM2-A07e", sBSNr_, sKrankenhausIK_);
            }

            // die LANR darf ohne die BSNR nicht auftreten
            if (!sLANr_.isEmpty()
                    && sBSNr_.isEmpty())
            {
                m_MeldungPool.addMeldung("DM2-A07d");
            }

            if (sKrankenhausIK_.isEmpty()
                    && sLANr_.isEmpty()
                    && sBSNr_.isEmpty())
            {
                // BSNR, LANR und IK-Nr duerfen nicht alle leer sein
                m_MeldungPool.addMeldung("DM2-A08c");
            }
        }
        catch (Exception e)
        {
            // Exceptions from any check are passed on with the stage "Prüfung". Checks after the
            // failing one are not run.
            catchException(e, "Clinical_document_headerHandler", "Prüfung");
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
        // Only the three fields of this class are cleared. The inherited identifiers keep their
        // values.
        sDMPFallNr_ = "";
        sDokumentIdRT_ = "";

        sName_ = "";
    }

    //------------------------------------------------------------------------
}
