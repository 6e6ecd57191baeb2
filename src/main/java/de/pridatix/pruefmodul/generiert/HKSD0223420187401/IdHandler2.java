package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Emulating the corresponding pruefschema element of eHKS schema.</p>
 * This ElementHandler was automatically generated.<br>
 */
public class IdHandler2 extends
        Clinical_document_headerHandler {
    protected IdHandler2(String sXPath) throws XPMException {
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
        try {
            // RT decides what EX holds. The comparison is case-sensitive, so only exactly "BSNR"
            // or "LANR" is accepted.
            sValue_ = m_Element.getAttributeValue("RT");
            if (sValue_.equals("BSNR")) {
                sBSNr_ = m_Element.getAttributeValue("EX");
                FehlerListe.addParameter("BSNR", sBSNr_);
            } else if (sValue_.equals("LANR")) {
                sLANr_ = m_Element.getAttributeValue("EX");
                FehlerListe.addParameter("ARZT_NR", sLANr_);
            } else {
                // For any other RT, EX is not read and no number is registered.
                m_MeldungPool.addMeldung("HKS-H08", sValue_);
            }
        } catch (Exception ex) {
            catchException(ex, "IdHandler2", "Prüfung");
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
