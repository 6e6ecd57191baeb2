package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

/**
 * <p>Emulating the corresponding pruefschema element of eHKS schema.</p>
 * This ElementHandler was automatically generated.<br>
 */
public class Origination_dttmHandler extends
        Clinical_document_headerHandler {
    protected Origination_dttmHandler(String sXPath) throws XPMException {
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
			sValue_ = m_Element.getAttributeValue("V");
			// The date is compared only when it parsed and the documentation date is already
			// known.
			Date date = pruefeDatum(sValue_, "Erstellungsdatum der Datei", false);
			if ((dateDoku_ != null) && (date != null)) {
		        // A documentation date equal to the creation date is allowed. Only a later one is
		        // reported.
		        if (dateDoku_.after(date)) {
			        m_MeldungPool.addMeldung("HKS-H09");	// Das Dokumentationsdatum darf nicht nach dem Erstellungsdatum liegen
		        }
			}
			// The raw value without hyphens is appended even when it did not parse, so the
			// expected name still gets built.
			sFileName_.append(sValue_.replaceAll("-",""));
			// The extension follows the indication. For any other indication no extension is
			// appended.
			switch (nIndikation_) {
			case 1:
				sFileName_.append(".HKSD");
				break;
			case 2:
				sFileName_.append(".HKSND");
				break;
			case 4:
				sFileName_.append(".HKSDEV");
				break;
			case 8:
				sFileName_.append(".HKSNDEV");
				break;
			}
        } catch (Exception ex) {
            catchException(ex, "Origination_dttmHandler", "Prüfung");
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
