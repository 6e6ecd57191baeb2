/*
 * Maps the DN caption of each section heading to a cABSCHNITT_ code in m_nAbschnitt, which the
 * result handlers switch on, and clears m_sParameter whenever a new section starts.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/** Handler für Abschnittsüberschriften */
//==============================================================================
public class Caption_cdHandler
    extends LeveloneHandler
//==============================================================================
{
	protected Caption_cdHandler( String Name )
	throws XPMException
	{
		super( Name );
		// Set before any element is handled; all the work of this class is done in elementStart,
		// and elementEnde is empty.
		m_bStartEvent = true;
	}

	public void init() throws XPMException {}

	public void elementStart() throws XPMException
    {
		try {
			m_sParameter = "";
			m_sAbschnitt = m_Element.getAttributeValue( "DN" );
			// Matches are exact and case-sensitive; a null DN would make equals throw, and the
			// exception would go to catchException.
			if (m_sAbschnitt.equals("Administrative Daten"))
				m_nAbschnitt = cABSCHNITT_ADMINISTRATIVEDATEN;
			else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))
				m_nAbschnitt = cABSCHNITT_ANAMNESE;
			else if (m_sAbschnitt.equals("Relevante Ereignisse"))
				m_nAbschnitt = cABSCHNITT_EREIGNISSE;
			else if (m_sAbschnitt.equals("Medikamente"))
				m_nAbschnitt = cABSCHNITT_MEDIKATION;
			else if (m_sAbschnitt.equals("Schulung"))
				m_nAbschnitt = cABSCHNITT_SCHULUNGEN;
			else if (m_sAbschnitt.equals("Behandlungsplanung"))
				m_nAbschnitt = cABSCHNITT_BEHANDLUNGSPLAN;
			else {
				// Any other caption gives section code 0 and a console line only, with no message
				// added to m_MeldungPool.
				m_nAbschnitt = 0;
				System.out.println( "Unbekannter Abschnitt: " + m_sAbschnitt );
			}
		} catch( Exception e ) { catchException( e,
			    	"Caption_cdHandler", "Initialisierung" ); }
	}

	public void elementEnde() throws XPMException {}

}
