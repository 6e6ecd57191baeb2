/*
 * Checks the clinical document header when it closes. The DMP case number must be present and at
 * most seven characters long, and the patient name must not be blank. The combination of sBSNr_,
 * sLANr_ and sKrankenhausIK_ must be consistent, and these values are compared with the patient
 * and document ids. The three static strings declared here are shared by all instances and
 * subclasses. init clears them when the element starts, so each header is judged only on values
 * set after it opened.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

    protected static String sDMPFallNr_ = "";
    protected static String sDokumentIdRT_ = "";
    protected static String sName_ = "";

    protected Clinical_document_headerHandler(String sPath) throws XPMException {
        super(sPath);
        m_bStartEvent = true;
    }

    @Override
    public void elementStart() throws XPMException {
        init();
        try {
            FehlerListe.newGroup("Header");
        } catch (Exception e) {
            catchException(e, "Clinical_document_headerHandler", "Initialisierung");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            //DMP-Fall-Nummer prüfen
            if (sDMPFallNr_.isEmpty()) {
                m_MeldungPool.addMeldung("DM2-A01");
            }
            else if (sDMPFallNr_.length() > 7) {
                // A case number of eight or more characters raises DM2-A01F, and the number itself
                // is passed as the parameter.
                m_MeldungPool.addMeldung("DM2-A01F", sDMPFallNr_);
            }
            // Patientenname prüfen
            if (sName_.replace(',', ' ').trim().isEmpty()) {
                m_MeldungPool.addMeldung("DM2-A02");
            }
            // BSNr, LA-Nr und IK dürfen nicht alle gleichzeitig angegeben sein
            if (!sBSNr_.isEmpty()) {
                if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty()) {
                    m_MeldungPool.addMeldung("DM2-A08");
                }

                // ist Patient-Id gleich der BSNr? (nur ohne IK)
                if (!sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty()) {
                    m_MeldungPool.addMeldung("DM2-A07a", sBSNr_, sPatientenIdRT_);
                }

                // ist Dokument-Id gleich der BSNr? (nur ohne IK)
                if (!sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty()) {
                    m_MeldungPool.addMeldung("DM2-A07b", sBSNr_, sDokumentIdRT_);
                }
                // ist die LA-Nr gesetzt?
                if (sLANr_.isEmpty()) {
                    m_MeldungPool.addMeldung("DM2-A07c");
                }
            } else {
                // keine Betriebsstättennummer = IK Dokumentationsfall
                if (!sKrankenhausIK_.isEmpty()) {
                    if (!sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty()) {
                        m_MeldungPool.addMeldung("DM2-A08a", sKrankenhausIK_, sPatientenIdRT_);
                    }
                    if (!sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty()) {
                        m_MeldungPool.addMeldung("DM2-A08b", sKrankenhausIK_, sDokumentIdRT_);
                    }
                    // Any IK that is not exactly nine characters long raises DM2-IK2, for example
                    // one of eight or ten characters.
                    if(sKrankenhausIK_.length() != 9) {
                        m_MeldungPool.addMeldung("DM2-IK2", sKrankenhausIK_);
                    }
                }
            }

            // BSNr und IK angegeben, aber keine passt zu Patient- oder Dokument-Id?
            if (!sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty()) {
                if (!sBSNr_.equals(sPatientenIdRT_) && !sBSNr_.equals(sDokumentIdRT_) &&
                    !sKrankenhausIK_.equals(sPatientenIdRT_) && !sKrankenhausIK_.equals(sDokumentIdRT_)) {
                    m_MeldungPool.addMeldung("DM2-A07e", sBSNr_, sKrankenhausIK_);
                }
            }
            // This check and the next one do not depend on the branches above. A value in sLANr_
            // without sBSNr_ raises DM2-A07d, and a header with none of the three values raises
            // DM2-A08c.
            if (!sLANr_.isEmpty() && sBSNr_.isEmpty()) {
                m_MeldungPool.addMeldung("DM2-A07d");
            }
            if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty()) {
                m_MeldungPool.addMeldung("DM2-A08c");
            }
        } catch (Exception e) {
            catchException(e, "Clinical_document_headerHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
        sDMPFallNr_ = "";
        sDokumentIdRT_ = "";
        sName_ = "";
    }

}
