/*
 * Routes an id element by its RT attribute. For a hospital IK, a BSNR or a LANR, the value is
 * taken from the EX attribute into the matching shared field, and BSNR and LANR are also
 * registered as error list parameters. Any other RT value is ignored.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler {

	protected IdHandler2(String xPath) throws XPMException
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
            sValue_ = m_Element.getAttributeValue("RT");
            if( sValue_.equals("Krankenhaus-IK") )
            {
                sKrankenhausIK_ = m_Element.getAttributeValue("EX");
            }
            else if( sValue_.equals("BSNR") )
            {
                sBSNr_ = m_Element.getAttributeValue("EX");
        		this.FehlerListe.addParameter( "BSNR", sBSNr_);
            }
            else if( sValue_.equals("LANR") )
            {
                sLANr_ = m_Element.getAttributeValue("EX");
                // Any length other than nine, for example an eight-character LANR, adds DM2-WERT,
                // and the value is still registered as ARZT_NR.
                if( sLANr_.length() != 9 )
                {
                    this.m_MeldungPool.addMeldung("DM2-WERT",  "LANR", sLANr_, "9-stellig");
                }
                this.FehlerListe.addParameter( "ARZT_NR", sLANr_);
            }
    	}
    	catch (Exception ex)
    	{
            this.catchException( ex, "IdHandler2", "Prüfung");
    	}
    }

    @Override
	public void init() throws XPMException
    {
    }
}
