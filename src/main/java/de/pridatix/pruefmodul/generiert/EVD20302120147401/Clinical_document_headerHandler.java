/*
 * Validates the document header when its element ends. The DMP case number and the patient name
 * must be present, and BSNR, LANR and IK must form an allowed combination whose numbers match the
 * patient and document identifiers. Starting the header element clears three static fields and
 * opens the "Header" message group. The static fields are shared with subclasses such as the
 * birth-date and document-type handlers, which override all three callbacks and so do not rerun
 * these checks.
 */
package de.pridatix.pruefmodul.generiert.EVD20302120147401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {
    /* Felder mit dem Inhalt verschiedener Elemente */
    protected static String sDMPFallNr_ = "";
    /**
     * These fields are static, so every instance in the hierarchy sees the same values; init
     * clears them when a header starts.
     */
    protected static String sDokumentIdRT_ = "";
    protected static String sName_ = "";

    protected Clinical_document_headerHandler(String sName) throws XPMException {

        super(sName);
        m_bStartEvent = true;
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#elementStart()
     */
    public void elementStart() throws XPMException {

        // The reset runs before the group opens, so values from an earlier header cannot affect
        // this header's checks.
        init();

        try {

            FehlerListe.newGroup("Header");
        }
        catch (Exception ex) {

            catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
        }
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#elementEnde()
     */
    public void elementEnde() throws XPMException {

        try {

            /* Pflichtangabe, Syntax, Bedeutung, Korrespondenz IK/BSNR/LANR */
            if (sDMPFallNr_.length() == 0) {

                m_MeldungPool.addMeldung("DM2-A01"); // DM2-A01 DMP-Fall-Nummer fehlt

            }
            else if (sDMPFallNr_.length() > 7) {

                // Length counts characters: "12345678" gives DM2-A01F, while "1234567" passes.
                m_MeldungPool.addMeldung("DM2-A01F", sDMPFallNr_); // DM2-A01F DMP-Fall-Nummer muss max. 7-stellig sein
            }

            // Commas count as blanks, so a name of only "," or " , " is reported as missing.
            if (sName_.replace(',', ' ').trim().length() == 0) {

                m_MeldungPool.addMeldung("DM2-A02"); // DM2-A02 Name des/der Erkrankten fehlt
            }

            if (sBSNr_.length() > 0) {

                if ((sLANr_.length() > 0) &&
                    (sKrankenhausIK_.length() > 0)) {

                    m_MeldungPool.addMeldung("DM2-A08"); // DM2-A08 LANR und IK dokumentiert
                }

                // Without an IK, the BSNR must equal both identifiers; each mismatch gives its own
                // message.
                if ((!sBSNr_.equals(sPatientenIdRT_)) &&
                    (sKrankenhausIK_.length() == 0)) {

                    m_MeldungPool.addMeldung("DM2-A07a", sBSNr_, sPatientenIdRT_); // DM2-A07a Fehler im Patientenidentifikator
                }
                if ((!sBSNr_.equals(sDokumentIdRT_)) &&
                    (sKrankenhausIK_.length() == 0)) {

                    m_MeldungPool.addMeldung("DM2-A07b", sBSNr_, sDokumentIdRT_); // DM2-A07b Fehler im Dokumentationsidentifikator
                }

                if (sLANr_.length() == 0) {

                    m_MeldungPool.addMeldung("DM2-A07c"); // LANR fehlt
                }
            }
            else {

                // Reached only with an empty BSNR. The IK then takes the BSNR's role against both
                // identifiers and must also be exactly 9 characters long.
                if (sKrankenhausIK_.length() > 0) {

                    if ((!sKrankenhausIK_.equals(sPatientenIdRT_)) &&
                        (sBSNr_.length() == 0)) {

                        m_MeldungPool.addMeldung("DM2-A08a", sKrankenhausIK_, sPatientenIdRT_); // DM2-A08a Fehler im Patientenidentifikator
                    }
                    if ((!sKrankenhausIK_.equals(sDokumentIdRT_)) &&
                        (sBSNr_.length() == 0)) {

                        m_MeldungPool.addMeldung("DM2-A08b", sKrankenhausIK_, sDokumentIdRT_); // DM2-A08b Fehler im Dokumentationsidentifikator
                    }
                    if (sKrankenhausIK_.length() != 9) {

                        m_MeldungPool.addMeldung("DM2-IK2", sKrankenhausIK_);
                    }
                }
            }

            if ((sBSNr_.length() > 0) &&
                (sKrankenhausIK_.length() > 0)) {

                // With both BSNR and IK present, A07e fires only if neither number matches either
                // identifier.
                if ((!sBSNr_.equals(sPatientenIdRT_)) && (!sBSNr_.equals(sDokumentIdRT_)) &&
                    (!sKrankenhausIK_.equals(sPatientenIdRT_)) && (!sKrankenhausIK_.equals(sDokumentIdRT_))) {

                    m_MeldungPool.addMeldung("DM2-A07e", sBSNr_, sKrankenhausIK_); // BS-Nr/IK auf beiden Ident-Ebenen falsch
                }
            }

            if ((sLANr_.length() != 0) && (sBSNr_.length() == 0)) {

                m_MeldungPool.addMeldung("DM2-A07d"); // BS-Nr zur LANR fehlt
            }

            if ((sKrankenhausIK_.length() == 0) && (sLANr_.length() == 0) && (sBSNr_.length() == 0)) {

                m_MeldungPool.addMeldung("DM2-A08c"); // IK fehlt
            }

        }
        catch (Exception ex) {

            catchException(ex, "Clinical_document_headerHandler", "Prüfung");
        }
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.LeveloneHandler#init()
     */
    public void init() throws XPMException {

        // sBSNr_, sLANr_, sKrankenhausIK_ and sPatientenIdRT_ are not cleared here.
        sDMPFallNr_ = "";
        sDokumentIdRT_ = "";
        sName_ = "";
    }
}
