package de.pridatix.pruefmodul.generiert.EED10202120147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandelt generelle Eigenschaften von Elementen mit Element-Typ
 * <b>Clinical_document_header</b>.
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{

    // für Code-Prüfung
    protected static String sDMPFallNr_ = "";
    /**
     * These fields are cleared by init at each header start and checked in elementEnde.
     */
    protected static String sDokumentIdRT_ = "";
    protected static String sName_ = "";

    protected Clinical_document_headerHandler(String sName) throws XPMException
    {
        super(sName);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException
    {
        // init runs before the try, so values from a previous header never reach these checks.
        init();
        try
        {
            FehlerListe.newGroup("Header");
        }
        catch (Exception ex)
        {
            catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // DMP-Fall-Nummer
            if (sDMPFallNr_.length() == 0)
            {
                // An empty case number reports DM1-A01 and more than 7 characters reports
                // DM1-A01F. Lengths 1 to 7 pass.
                m_MeldungPool.addMeldung("DM1-A01");
            }
            else if (sDMPFallNr_.length() > 7)
            {
                m_MeldungPool.addMeldung("DM1-A01F", sDMPFallNr_);
            }

            // Name muss vorhanden sein
            if (sName_.replace(',',' ').trim().length() == 0)
            {
                m_MeldungPool.addMeldung("DM1-A02");
            }

            // Institutionskennzeichen des Krankenhauses und Betriebsstättennummer
            if (sBSNr_.length() > 0)
            {
                // LANR und Krankenhaus-IK dürfen nicht beide angegeben sein
                if (sLANr_.length() > 0 && sKrankenhausIK_.length() > 0)
                {
                    // DM1-A08 fires only when a BSNr, a LANR and a hospital IK are all present.
                    m_MeldungPool.addMeldung("DM1-A08");
                }
                // Ohne Krankenhaus-IK muss die Betriebsstättennummer
                // mit der Versicherten-ID übereinstimmen.
                if (!sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.length() == 0)
                {
                    // The comparison is exact and case-sensitive. A07a and A07b apply only when no
                    // hospital IK is given.
                    m_MeldungPool.addMeldung("DM1-A07a", sBSNr_, sPatientenIdRT_);
                }
                // Ohne Krankenhaus-IK muss die Betriebsstättennummer
                // mit der Dokumenten-ID übereinstimmen.
                if (!sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.length() == 0)
                {
                    m_MeldungPool.addMeldung("DM1-A07b", sBSNr_, sDokumentIdRT_);
                }

                // Lebenslange Arztnummer sollte abgegeben werden
                if (sLANr_.length() == 0)
                {
                    m_MeldungPool.addMeldung("DM1-A07c");
                }
            }
            else if (sKrankenhausIK_.length() > 0)
            {
                // Wenn Institutionskennzeichen des Krankenhauses und von der
                // Versicherten-IK abgegeben werden, muss das Krankenhaus-IK mit
                // dem Versicherten-IK übereinstimmen
                if (!sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.length() == 0)
                {
                    // sBSNr_ is always empty in this branch, so the second condition always holds.
                    m_MeldungPool.addMeldung("DM1-A08a", sKrankenhausIK_, sPatientenIdRT_);
                }
                // Wenn Institutionskennzeichen des Krankenhauses und von der
                // Dokumenten-IK abgegeben werden, muss das Krankenhaus-IK mit
                // dem Dokumenten-IK übereinstimmen
                if (!sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.length() == 0)
                {
                    m_MeldungPool.addMeldung("DM1-A08b", sKrankenhausIK_, sDokumentIdRT_);
                }

                // IK des Krankenhauses sollte 9-stellig sein
                if (sKrankenhausIK_.length() != 9)
                {
                    // Only the length is checked. For example, an 8- or 10-character IK reports
                    // DM1-IK2, whatever its characters.
                    m_MeldungPool.addMeldung("DM1-IK2", sKrankenhausIK_);
                }
            }

            // Weder Betriebsstättennummer noch Krankenhaus-IK stimmen mit den IDs überein
            if (sBSNr_.length() > 0 && sKrankenhausIK_.length() > 0
                    && !sBSNr_.equals(sPatientenIdRT_)
                    && !sBSNr_.equals(sDokumentIdRT_)
                    && !sKrankenhausIK_.equals(sPatientenIdRT_)
                    && !sKrankenhausIK_.equals(sDokumentIdRT_))
            {
                // This is the only mismatch message when both BSNr and IK are given, because
                // A07a/A07b and A08a/A08b each require the other value to be empty.
                m_MeldungPool.addMeldung("DM1-A07e", sBSNr_, sKrankenhausIK_);
            }
            if (sLANr_.length() != 0 && sBSNr_.length() == 0)
            {
                // A LANR without a BSNr reports DM1-A07d, including when a hospital IK is given.
                m_MeldungPool.addMeldung("DM1-A07d");
            }
            if (sKrankenhausIK_.length() == 0 && sLANr_.length() == 0
                    && sBSNr_.length() == 0)
            {
                // Reported when none of hospital IK, LANR or BSNr is given.
                m_MeldungPool.addMeldung("DM1-A08c");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Clinical_document_headerHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        // Only these three fields are reset here. sBSNr_, sLANr_, sKrankenhausIK_ and
        // sPatientenIdRT_ keep their values.
        sDMPFallNr_ = "";
        sDokumentIdRT_ = "";
        sName_ = "";
    }

}
