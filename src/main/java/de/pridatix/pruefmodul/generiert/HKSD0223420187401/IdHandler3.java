package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Emulating the corresponding pruefschema element of eHKS schema.</p>
 * This ElementHandler was automatically generated.<br>
 */
public class IdHandler3 extends Clinical_document_headerHandler {
    protected IdHandler3(String sXPath) throws XPMException {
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
            // The file name is built in parts: the patient number here, then the date and
            // extension in Origination_dttmHandler.
            sPatientenNr_ = m_Element.getAttributeValue("EX");
            // Inserting at position 0 puts the patient number first, whichever handler runs first.
            // Example: patient "4711", V "yyyy-mm-dd", indication 1 gives "4711_yyyymmdd.HKSD".
            sFileName_.insert(0, sPatientenNr_ + '_');
            sPatientenIdRT_ = m_Element.getAttributeValue("RT");
        } catch (Exception ex) {
            catchException(ex, "IdHandler3", "Prüfung");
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
