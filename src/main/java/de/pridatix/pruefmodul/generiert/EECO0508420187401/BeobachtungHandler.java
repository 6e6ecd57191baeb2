/*
 * Closes an observation: if no result element set m_bErgebnis while a parameter name is held in
 * m_sParameter, it adds DMP-008 with that name, then clears both fields for the next observation.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/** Handler für Beobachtungen */
//==============================================================================
public class BeobachtungHandler
    extends LeveloneHandler
//==============================================================================
{
	protected BeobachtungHandler( String Name )
	throws XPMException
    { super( Name ); }

	public void init() throws XPMException {}

    public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException
	{
		try {
			if (!m_bErgebnis && m_sParameter.length() > 0)
				m_MeldungPool.addMeldung( "DMP-008", m_sParameter);
			// The reset sits inside the try, so it runs only when the check before it completes.
			m_bErgebnis = false; m_sParameter = "";
		} catch( Exception e ) { catchException( e,
			            "BeobachtungHandler", "Prüfung" ); }
	}

}
