/*
 * Evaluates the V attribute of a text result when its element ends, judged by the current
 * parameter sParameter_ and the section last set by a caption. Allowed parameters are coded into
 * integer fields that belong to their section. Yes/no answers go through codiereJaNein, while
 * classification, grading and tumour thickness map fixed strings to fixed bit values. A parameter
 * that is not allowed in the section, or an unknown string for a coded parameter, is reported as
 * HKS-ZUL with value and parameter, and nothing is stored for it.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Ergebnistext
 * Die zugehörigen Fachdaten werden nach dem Abschnitt ausgewertet
 */
public class ErgebnistextHandler extends BeobachtungHandler {

    protected ErgebnistextHandler(String name) throws XPMException {
        super(name);
    }

    public void init() throws XPMException {
    }

    public void elementStart() throws XPMException {
    }

    /**
     * Evaluates the text result of the current parameter according to the section from the last
     * caption. Each allowed parameter ORs its coded value into a field, so repeated answers add
     * bits instead of overwriting earlier ones.
     */
    public void elementEnde() throws XPMException {
        try {
            // The value read here is the one passed with every HKS-ZUL message below, and it is
            // shared with the base class through sValue_.
            sValue_ = m_Element.getAttributeValue("V");
            // Set before the section check, so BeobachtungHandler does not also report HKS-PAR for
            // a parameter that is not allowed here.
            bErgebnis_ = true;
            // A parameter not allowed in the current section gives HKS-ZUL. Section 0 and any
            // other unlisted section accept no text result at all.
            switch(nAbschnitt_) {
                case ABSCHNITT_UEBERWEISUNG:{
                    if (sParameter_.equals(PATIENT_UEBERWEISUNG)) {
                        // codiereJaNein turns the answer into a code, and its handling of
                        // unexpected answers is its own; this branch only ORs in whatever code it
                        // returns.
                        nUeberweisung_ |= codiereJaNein(sValue_, sParameter_);
                    }  else {
                        m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                    }
                    break;
                }
                case ABSCHNITT_VERDACHT_DIAGNOSE:{
                    if (sParameter_.equals(MALIGNES_MELANOM)) {
                        nMMelanom_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(B_KARZINOM)) {
                        nBKarzinom_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(S_KARZINOM)) {
                        nSKarzinom_ |= codiereJaNein(sValue_, sParameter_);
                    } else {
                        m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                    }
                    break;
                }
                // For the three diagnoses, section 3 uses the same fields as section 2, so answers
                // from both sections combine in nMMelanom_, nBKarzinom_ and nSKarzinom_.
                case ABSCHNITT_VERDACHT_DIAGNOSE_ARZT:{
                    if (sParameter_.equals(ANGABE_DIAGNOSE)) {
                        nAngabeDiagnose_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(MALIGNES_MELANOM)) {
                        nMMelanom_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(B_KARZINOM)) {
                        nBKarzinom_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(S_KARZINOM)) {
                        nSKarzinom_ |= codiereJaNein(sValue_, sParameter_);
                    } else {
                        m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                    }
                    break;
                }
                // Section 4 keeps the dermatologist's diagnoses in separate fields from those of
                // sections 2 and 3.
                case ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE:{
                    if (sParameter_.equals(MALIGNES_MELANOM)) {
                        nMMelanomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(B_KARZINOM)) {
                        nBKarzinomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(S_KARZINOM)) {
                        nSKarzinomDermatologe_ |= codiereJaNein(sValue_, sParameter_);
                    } else {
                        m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                    }
                    break;
                }
                // The biopsy section accepts only whether a biopsy was taken, stored in nBiopsie_.
                case ABSCHNITT_BIOPSIE_EXZISION:{
                    if (sParameter_.equals(BIOPSIE_ENTNOMMEN)) {
                        nBiopsie_ |= codiereJaNein(sValue_, sParameter_);
                    } else {
                        m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                    }
                    break;
                }
                // Histopathology keeps its three diagnoses in separate fields from the referral
                // and dermatologist sections, and it adds three coded parameters that other
                // sections reject.
                case ABSCHNITT_HISTOPATHOLOGIE:{
                    if (sParameter_.equals(MALIGNES_MELANOM)) {
                        nMMelanomHisto_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(B_KARZINOM)) {
                        nBKarzinomHisto_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(S_KARZINOM)) {
                        nSKarzinomHisto_ |= codiereJaNein(sValue_, sParameter_);
                    } else if (sParameter_.equals(KLASSIFIKATION)) {
                        if (sValue_.equals("Melanoma in situ")) {
                            nMMelanomKlassifikation_ |= 1;
                        } else if (sValue_.equals("Invasives Melanom")) {
                            nMMelanomKlassifikation_ |= 2;
                        } else if (sValue_.equals("Karzinoma in situ")) {
                            nSKarzinomKlassifikation_ |= 1;
                        } else if (sValue_.equals("Invasives Karzinom")) {
                            nSKarzinomKlassifikation_ |= 2;
                        } else {
                            // An unrecognised classification text is reported with the same code
                            // as a parameter that is not allowed, so the message alone does not
                            // tell the two apart.
                            m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                        }
                    } else if (sParameter_.equals(S_KARZINOM_GRADING)) {
                        // Grading uses one bit per grade (Gx 1, G1 2, G2 4, G3 8, G4 0x10), so
                        // every grade seen stays recognisable. For example, G1 and G3 together
                        // give 10.
                        if (sValue_.equals("Gx")) {
                            nSKarzinomGrading_ |= 1;
                        } else if (sValue_.equals("G1")) {
                            nSKarzinomGrading_ |= 2;
                        } else if (sValue_.equals("G2")) {
                            nSKarzinomGrading_ |= 4;
                        } else if (sValue_.equals("G3")) {
                            nSKarzinomGrading_ |= 8;
                        } else if (sValue_.equals("G4")) {
                            nSKarzinomGrading_ |= 0x10;
                        } else {
                            m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                        }
                    } else if (sParameter_.equals(MELANOM_TUMORDICKE)) {
                        // Thickness bands use bits 1 to 8. The strings must match exactly,
                        // including the comma as decimal mark and the spaces, or HKS-ZUL follows.
                        if (sValue_.equals("<= 1 mm")) {
                            nMMelanomTumorDicke_ |= 1;
                        } else if (sValue_.equals("1,01-2 mm")) {
                            nMMelanomTumorDicke_ |= 2;
                        } else if (sValue_.equals("2,01-4 mm")) {
                            nMMelanomTumorDicke_ |= 4;
                        } else if (sValue_.equals("> 4 mm")) {
                            nMMelanomTumorDicke_ |= 8;
                        } else {
                            m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                        }
                    } else {
                        m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                    }
                    break;
                }
                // The health-examination section accepts only the GGUNTERSUCHUNG answer.
                case ABSCHNITT_UNTERSUCHUNG:{
                    if (sParameter_.equals(GGUNTERSUCHUNG)) {
                        nGGUntersuchung_ |= codiereJaNein(sValue_, sParameter_);
                    } else {
                        m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                    }
                    break;
                }
                // The value is reported here but stored nowhere, because no field belongs to an
                // unlisted section.
                default:{
                    m_MeldungPool.addMeldung("HKS-ZUL", sValue_, sParameter_);
                }
            }
        } catch(Exception e) {
            // Any exception, such as a null value reaching sValue_.equals in the histopathology
            // branch, goes to catchException. By then bErgebnis_ is already true, and fields ORed
            // earlier stay set.
            catchException(e, "ErgebnistextHandler", "Prüfung");
        }
    }

}
