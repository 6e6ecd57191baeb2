/*
 * Sets the shared flag bVerlaufsDoku_ from the document type code in the V attribute, using a
 * substring search. A value containing "EDMP_DIABETES2_EE" clears the flag, one containing
 * "EDMP_DIABETES2_EV" sets it, and any other value leaves it unchanged.
 */
package de.pridatix.pruefmodul.generiert.EVD20302120147401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {


    protected Document_type_cdHandler(String sName) throws XPMException {

        super(sName);
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.Clinical_document_headerHandler#elementStart()
     */
    public void elementStart() throws XPMException {

    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.Clinical_document_headerHandler#elementEnde()
     */
    public void elementEnde() throws XPMException {

        try {

            sValue_ = m_Element.getAttributeValue("V");

            // The EE test comes first, so a value containing both codes is treated as EE.
            if (sValue_.indexOf("EDMP_DIABETES2_EE") != -1) { // keine Verlaufsdoku

                bVerlaufsDoku_ = false;
            }
            else {

                if (sValue_.indexOf("EDMP_DIABETES2_EV") != -1) {

                    bVerlaufsDoku_ = true;
                }
            }
        }
        catch (Exception ex) {

            catchException(ex, "Document_type_cdHandler", "Prüfung");
        }
    }

    /* (non-Javadoc)
     * @see de.pridatix.pruefmodul.generiert.EVD20302120147401.Clinical_document_headerHandler#init()
     */
    public void init() throws XPMException {

        // mach nix
    }
}
