/*
 * Collects header values that its handler subclasses share as static fields, and validates them
 * when the header element ends. elementStart clears the fields through init and opens the Header
 * group in the error list; subclasses fill the fields at their own element ends, and elementEnde
 * reports missing, wrongly sized or mismatching values to the message pool. Subclasses override
 * init with an empty body, so their own start events do not wipe what was already gathered.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Jeder Kopf des XML-Dokuments
 */
public class Clinical_document_headerHandler extends LeveloneHandler {

    /**
     * Konstante: Fehlermeldung für LANR
     */
    protected static final String LANR = "lebenslange Arztnummer (LANR)";
    /**
     * Konstante: Fehlermeldung für BSNR
     */
    protected static final String BSNR = "Betriebsstättennummer (BSNR)";

    /**
     * Patientennummer
     */
    protected static String sPatientenNr_ = "";
    /**
     * BSNR aus dem RT "Dokument-ID"
     */
    protected static String sDokumentIdRT_ = "";
    /**
     * BSNR aus dem RT "Patienten-ID"
     */
    protected static String sPatientenIdRT_ = "";
    /**
     * BSNR aus dem RT "betreuende Stelle"
     */
    protected static String sBSNr_ = "";
    /**
     * LANR aus dem RT "betreuende Stelle"
     */
    protected static String sLANr_ = "";
    /**
     * Codiertes Geschlecht des Patienten
     */
    protected static String sGeschlecht_ = "";

    protected Clinical_document_headerHandler(String name) throws XPMException {
        super(name);
        m_bStartEvent = true;
    }

    /**
     * Only the fields declared here are reset; nIndikation_ and the other inherited values keep
     * their current state.
     */
    public void init() throws XPMException {
        sPatientenNr_ = "";
        sDokumentIdRT_ = "";
        sPatientenIdRT_ = "";
        sBSNr_ = "";
        sLANr_ = "";
        sGeschlecht_ = "";
    }

    public void elementStart() throws XPMException {
        init();
        try {
            FehlerListe.newGroup("Header");
        } catch(Exception e) {
            catchException(e, "Clinical_document_headerHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
        try {
            // The patient number must be present and at most 8 characters long; for example, a
            // 9-character number gives HKS-H01F.
            if (sPatientenNr_.length() == 0) {
                m_MeldungPool.addMeldung("HKS-H01");
            } else if (sPatientenNr_.length() > 8) {
                m_MeldungPool.addMeldung("HKS-H01F", sPatientenNr_);
            }
            // Zero means that no document type bit is set.
            if (nIndikation_ == 0) {
                m_MeldungPool.addMeldung("HKS-H10a");
            }
            if (sLANr_.length() == 0) {
                m_MeldungPool.addMeldung("HKS-FEHL", LANR);
            } else if (sLANr_.length() != 9) {
                m_MeldungPool.addMeldung("HKS-LEN", sLANr_, LANR);
            } else {
                // The 9-character LANR is only passed to getLong here, and its result is not kept.
                getLong(sLANr_, LANR);
            }
            if (sBSNr_.length() == 0) {
                m_MeldungPool.addMeldung("HKS-FEHL", BSNR);
            } else if (sBSNr_.length() != 9) {
                m_MeldungPool.addMeldung("HKS-LEN", sBSNr_, BSNR);
            } else {
                getLong(sBSNr_, BSNR);
                if (!sDokumentIdRT_.equals(sBSNr_)) {
                    m_MeldungPool.addMeldung("HKS-H11", sBSNr_, sDokumentIdRT_);
                }
                if (!sPatientenIdRT_.equals(sBSNr_)) {
                    m_MeldungPool.addMeldung("HKS-H11a", sBSNr_, sPatientenIdRT_);
                }
            }
            // The two record-type IDs are compared with each other whatever the BSNR check found,
            // so two empty IDs pass this step.
            if (!sDokumentIdRT_.equals(sPatientenIdRT_)) {
                m_MeldungPool.addMeldung("HKS-H11b", sDokumentIdRT_, sPatientenIdRT_);
            }
            if (sGeschlecht_.length() == 0) {
                m_MeldungPool.addMeldung("HKS-FEHL", "Geschlecht");
            }
        } catch(Exception e) {
            catchException(e, "Clinical_document_headerHandler", "Prüfung");
        }
    }

}
