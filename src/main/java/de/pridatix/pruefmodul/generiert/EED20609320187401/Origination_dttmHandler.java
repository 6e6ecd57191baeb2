/*
 * Checks the origination date and appends the file name part built from it. That part is the date
 * without hyphens, then _a for an A-Satz, then the suffix EVD2 for follow-up documentation or EED2
 * otherwise.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

	protected Origination_dttmHandler(String xPath) throws XPMException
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
            sValue_ = m_Element.getAttributeValue("V");
            this.pruefeDatum( sValue_, "Datum (origination_dttm)", false);
            // Dateinamen bauen
            sFileName_.append( sValue_.replaceAll("-", "") );
            if( bASatz_ )
            {
                sFileName_.append( "_a" );
            }
    		// EVD2 nur für Verlaufsdokumentationen
            if( bVerlaufsDoku_)
			{
				sFileName_.append( ".EVD2" );
			}
            else
            {
				sFileName_.append( ".EED2" );
            }
    	}
    	catch (Exception ex)
    	{
            this.catchException( ex, "Origination_dttmHandler", "Prüfung");
    	}
    }

    @Override
	public void init() throws XPMException
    {
    }
}
