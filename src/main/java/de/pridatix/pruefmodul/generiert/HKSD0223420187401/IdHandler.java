package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Emulating the corresponding pruefschema element of eHKS schema.</p>
 * This ElementHandler was automatically generated.<br>
 */
public class IdHandler extends Clinical_document_headerHandler {
    protected IdHandler(String sXPath) throws XPMException {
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
        // Stores the RT attribute in a shared field for use after this element.
        try {
            // Pruefung
            sDokumentIdRT_ = m_Element.getAttributeValue("RT");
        } catch (Exception ex) {
            catchException(ex, "IdHandler", "Prüfung");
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
