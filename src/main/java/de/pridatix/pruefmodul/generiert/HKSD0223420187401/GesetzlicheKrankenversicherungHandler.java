/*
 * Validates the statutory health insurance block of a document when its element ends, reading each
 * value from a child element's V attribute and adding message codes to the message pool. The payer
 * number is looked up in the payer master data. When a record is found and dateDoku_ is set, the
 * IK's validity period is compared with that date. Three optional codes are then checked against
 * their lookup tables, and any exception skips the remaining checks and goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

/**
 * <p>Emulating the corresponding pruefschema element of eHKS schema.</p>
 * This ElementHandler was automatically generated.<br>
 */
public class GesetzlicheKrankenversicherungHandler extends
        Clinical_document_headerHandler {
    protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException {
        super(sXPath);
    }
    /**
     * <p>Called at the start of this element.</p>
     * @throws XPMException XPMException
     */
    @Override
    public void elementStart()
        throws XPMException
    {
    }
    /**
     * <p>Use this to do your checking.</p>
     * This method is called at the end of this element.<br>
     * @throws XPMException XPMException
     */
    @Override
    public void elementEnde()
        throws XPMException
    {
        String kassenNr;
        IK ikSatz;
        SatzKTS ktsSatz;
        Quartal gueltigkeitsBeginn;
        Quartal gueltigkeitsEnde;
        Quartal gueltigkeitsEndeKts;
        SatzKTS aufnehmenderKT;
        String dmpKennzeichnung;
        String personenGruppe;
        String wop;

        try {
            // Pruefung
            sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
            // Only a non-empty, whitespace-only name is reported: "  " has trimmed length 0 and
            // length 2, so it raises HKS-H04, while "" passes.
            if (sValue_.trim().length() == 0 && sValue_.length() > 0) {
                m_MeldungPool.addMeldung("HKS-H04", sValue_);
            }
            kassenNr = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
            FehlerListe.addParameter("KASSE_NR", kassenNr);
            // When the master data is not valid, the payer lookup and IK period check are skipped
            // entirely.
            if (KTStamm.isValid()) {
                ktsSatz = KTStamm.getKTSSatz(kassenNr);
                if (ktsSatz == null) {
                    m_MeldungPool.addMeldung("HKS-IK", kassenNr);
                } else {
                    ikSatz = ktsSatz.getIK(kassenNr);
                    if (ikSatz != null) {
                        // Prüfung des IK-Gültigkeitsintervalls
                        if (dateDoku_ != null) {
                            gueltigkeitsBeginn = ikSatz.getGueltigkeitsBeginn();
                            gueltigkeitsEnde = ikSatz.getGueltigkeitsEnde();
                            gueltigkeitsEndeKts = ktsSatz.getGueltigkeitsEnde();
                            aufnehmenderKT = ktsSatz.getAufnehmenderKT();
                            // Reports HKS-IKQ in three cases: the IK starts after the
                            // documentation date, the IK ends before it, or the IK has neither
                            // bound while the payer record itself has ended before the date and
                            // has no receiving payer.
                            if ((gueltigkeitsBeginn != null && gueltigkeitsBeginn.compareTo(dateDoku_) == 1) || (gueltigkeitsEnde != null && gueltigkeitsEnde.compareTo(dateDoku_) == -1) || (gueltigkeitsBeginn == null && gueltigkeitsEnde == null && gueltigkeitsEndeKts != null && gueltigkeitsEndeKts.compareTo(dateDoku_) < 0 && aufnehmenderKT == null)) {
                                m_MeldungPool.addMeldung("HKS-IKQ", kassenNr);
                            }
                        }
                    }
                }
            }
            dmpKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
            // Empty codes are allowed; a non-empty code absent from its table raises HKS-ZUL3 with
            // the field name. The two checks below follow the same rule.
            if (!dmpKennzeichnung.isEmpty() && DMPTabelle.getKey(dmpKennzeichnung) == null) {
                m_MeldungPool.addMeldung("HKS-ZUL3", dmpKennzeichnung, "DMP_Kennzeichnung");
            }
            personenGruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
            if (!personenGruppe.isEmpty() && PersonenGruppeTabelle.getKey(personenGruppe) == null) {
                m_MeldungPool.addMeldung("HKS-ZUL3", personenGruppe, "BesonderePersonengruppe");
            }
            wop = m_Element.getChildAttributeValue("WOP", "V");
            if (!wop.isEmpty() && WOPTabelle.getKey(wop) == null) {
                m_MeldungPool.addMeldung("HKS-ZUL3", wop, "WOP");
            }
        } catch (Exception ex) {
            catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
        }
    }
    /**
     * <p>Optional initialization of the handler.</p>
     * @throws XPMException XPMException
     */
    @Override
    public void init()
        throws XPMException
    {
    }
}
