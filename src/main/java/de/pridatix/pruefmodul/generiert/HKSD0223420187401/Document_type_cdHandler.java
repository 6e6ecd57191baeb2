/*
 * Maps the V attribute of the document type element to one of four screening kinds, each with its
 * own bit in the shared nIndikation_ value and a dermatologist flag, and checks that the DN
 * attribute carries the matching display text. Unknown codes are reported as HKS-H10b. After each
 * element the accumulated bits are tested in pairs, so a document naming two different kinds gets
 * HKS-H10.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Ermittelt die Indikation und Dermatologie
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler {

    /**
     * Konstante: HKS-Dokumentation für den Dermatologen
     */
    protected static final String EHKS_D = "eDokumentation Hautkrebs-Screening - Dermatologe";
    /**
     * Konstante: HKS-Dokumentation für den Nicht-Dermatologen
     */
    protected static final String EHKS_ND = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe";
    /**
     * Konstante: eHKS für den Dermatologen mit ergänzenden Verträgen
     */
    protected static final String EHKS_D_EV = "eDokumentation Hautkrebs-Screening - Dermatologe - Ergänzende Verträge";
    /**
     * Konstante: eHKS für den Nicht-Dermatologen mit ergänzenden Verträgen
     */
    protected static final String EHKS_ND_EV = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe - Ergänzende Verträge";

    protected Document_type_cdHandler(String name) throws XPMException {
        super(name);
        m_bStartEvent = true;
    }

    public void init() throws XPMException {
    }

    /**
     * This calls the overridden, empty init, so the header's shared fields survive this start
     * event.
     */
    public void elementStart() throws XPMException {
        init();
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getAttributeValue("V");
            String sDisplayName = m_Element.getAttributeValue("DN");
            if (sValue_.equals("EHKS_D")) {
                bDermatologe_ = true;
                // Bits are ORed, so bits set by earlier document type elements stay set, and
                // repeating the same kind adds nothing; bDermatologe_ keeps only the last
                // recognised kind.
                nIndikation_ = nIndikation_ | 1;
                if (!sDisplayName.equals(EHKS_D)) {
                    m_MeldungPool.addMeldung("HKS-H10c", sDisplayName, sValue_);
                }
            } else if (sValue_.equals("EHKS_ND")) {
                bDermatologe_ = false;
                nIndikation_ = nIndikation_ | 2;
                if (!sDisplayName.equals(EHKS_ND)) {
                    m_MeldungPool.addMeldung("HKS-H10c", sDisplayName, sValue_);
                }
            } else if (sValue_.equals("EHKS_D_EV")) {
                bDermatologe_ = true;
                nIndikation_ = nIndikation_ | 4;
                if (!sDisplayName.equals(EHKS_D_EV)) {
                    m_MeldungPool.addMeldung("HKS-H10c", sDisplayName, sValue_);
                }
            } else if (sValue_.equals("EHKS_ND_EV")) {
                bDermatologe_ = false;
                nIndikation_ = nIndikation_ | 8;
                if (!sDisplayName.equals(EHKS_ND_EV)) {
                    m_MeldungPool.addMeldung("HKS-H10c", sDisplayName, sValue_);
                }
            } else {
                // An unknown code sets no bit, so if no known code appears, the header end reports
                // HKS-H10a.
                m_MeldungPool.addMeldung("HKS-H10b", sValue_);
            }
            // Es darf nur eine der vier Dokumentationsarten angegeben sein
            if ((nIndikation_ & 3) == 3) {
                m_MeldungPool.addMeldung("HKS-H10", EHKS_D, EHKS_ND);
            } else if ((nIndikation_ & 5) == 5) {
                m_MeldungPool.addMeldung("HKS-H10", EHKS_D, EHKS_D_EV);
            } else if ((nIndikation_ & 9) == 9) {
                m_MeldungPool.addMeldung("HKS-H10", EHKS_D, EHKS_ND_EV);
            } else if ((nIndikation_ & 6) == 6) {
                m_MeldungPool.addMeldung("HKS-H10", EHKS_ND, EHKS_D_EV);
            } else if ((nIndikation_ & 0xa) == 10) {
                m_MeldungPool.addMeldung("HKS-H10", EHKS_ND, EHKS_ND_EV);
            } else if ((nIndikation_ & 0xc) == 12) {
                m_MeldungPool.addMeldung("HKS-H10", EHKS_D_EV, EHKS_ND_EV);
            }
        } catch(Exception e) {
            catchException(e, "Document_type_cdHandler", "Prüfung");
        }
    }

}
