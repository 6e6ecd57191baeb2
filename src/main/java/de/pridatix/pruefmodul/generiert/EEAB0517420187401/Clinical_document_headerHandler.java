/*
 * Opens the error-list group "Header" when the header element starts; a failure here goes to
 * catchException with the stage "Initialisierung", and element end does nothing.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
	protected Clinical_document_headerHandler(String sBaum) throws XPMException
	{
		super(sBaum);
		m_bStartEvent = true;
	}

    @Override
    public void init() throws XPMException {
    }

	public void elementStart() throws XPMException
	{
		try {
			FehlerListe.newGroup("Header");
		}
		catch (Exception ex)
		{
			catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException
	{
	}

}
