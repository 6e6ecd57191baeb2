/*
 * Takes the DMP case number from the EX attribute, registers it as DMP_NR, and keeps the RT
 * attribute in sPatientenIdRT_.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler {

	protected IdHandler3(String xPath) throws XPMException
	{
		super( xPath );
	}

    @Override
	public void elementStart() throws XPMException
    {
    }

    @Override
	public void elementEnde() throws XPMException
    {
    	try
    	{
            sDMPFallNr_ = m_Element.getAttributeValue("EX");
            this.FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
            // Inserting at index 0 puts the case number and an underscore in front of whatever the
            // file name already holds, so it comes first whether or not the date part was appended
            // earlier.
            sFileName_.insert( 0, sDMPFallNr_ + '_' );
            sPatientenIdRT_ = m_Element.getAttributeValue("RT");
    	}
    	catch (Exception ex)
    	{
            this.catchException( ex, "IdHandler3", "Prüfung");
    	}
    }

    @Override
	public void init() throws XPMException
    {
    }
}
