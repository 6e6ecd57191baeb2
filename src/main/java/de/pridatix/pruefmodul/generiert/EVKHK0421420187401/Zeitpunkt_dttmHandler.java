/*
 * Checks a Zeitpunkt_dttm element once it ends. In the Anamnese section, its V attribute is read
 * as an integer for the parameter "Diagnose bekannt seit"; any other parameter or section raises
 * message DMP-007. The section and parameter come from inherited fields, m_nAbschnitt and
 * m_sParameter.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
    /**
     * Konstruktor
     *
     * @param  sName
     *
     * @throws XPMException
     */
    protected Zeitpunkt_dttmHandler( String sName ) throws XPMException
    {
        super( sName );

    }// Zeitpunkt_dttmHandler


    /**
     * Empty override, so no inherited init logic runs for this element.
     */
    @Override
    public void init() throws XPMException
    {
    }// init


    @Override
    public void elementStart() throws XPMException
    {
        // Auswertung erfolgt erst bei elementEnde
    }// elementStart


    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            String sZeitpunkt_dttm = m_Element.getAttributeValue( "V" );

            m_bErgebnis = true;

            switch( m_nAbschnitt )
            {
            // Anamnese- und Befunddaten
            case cABSCHNITT_ANAMNESE:
                // The group is opened even when the parameter turns out to be unexpected.
                FehlerListe.newGroup( "Anamnese- und Befunddaten" );
                if( m_sParameter.equals( "Diagnose bekannt seit" ) )
                {
                	m_nDiagnoseBekanntSeit = getInt( sZeitpunkt_dttm, "Diagnose bekannt seit" );
                	// Set only after getInt returns; an exception from getInt skips this line and
                	// ends in catchException.
                	m_bDiagnoseBekanntSeit = true;
                }
                else
                {
                	// keine weiteren Parameter erwartet!
                    m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );                	
                }
              break;

            case cABSCHNITT_BEHANDLUNGSPLAN:
            default:
                // keine weiteren Parameter erwartet!
                m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
            }// switch
        }
        catch( Exception e )
        {
            catchException( e, "Zeitpunkt_dttmHandler", "Prüfung" );
        }
    }// elementEnde

}// class
