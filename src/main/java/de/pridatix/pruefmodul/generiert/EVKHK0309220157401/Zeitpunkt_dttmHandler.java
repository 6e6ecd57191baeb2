/*
 * Handles the end of a timestamp element in a DMP observation: it reads the V attribute and,
 * depending on the current section and parameter name, stores the value or records a message in
 * m_MeldungPool.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
  protected Zeitpunkt_dttmHandler( final String Name ) throws XPMException
  {
    super( Name );
  }

  @Override
  public void init() throws XPMException
  {
    // nichts zu tun
  }

  @Override
  public void elementStart() throws XPMException
	{
    // nichts zu tun
  }

  @Override
	public void elementEnde() throws XPMException 
  {
    try
    {
      String sWert = m_Element.getAttributeValue( "V" );
      m_bErgebnis = true;
      // Each section accepts one parameter only; any other parameter, and any other section, adds
      // DMP-007 with the parameter type and name.
      switch( m_nAbschnitt )
      {
    	case cABSCHNITT_ANAMNESE: // Anamnese und Befunddaten
  		  FehlerListe.newGroup( "Anamnese- und Befunddaten" );
    	  if ( m_sParameter.equals( "Diagnose bekannt seit" ) )
    	  {
    		m_nDiagnoseBekanntSeit = getInt( sWert, "Diagnose bekannt seit" );
    		m_bDiagnoseBekanntSeit = true;
    	  }
    	  else
  	        m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
    	  break;
  	    case cABSCHNITT_BEHANDLUNGSPLAN: // Doku
    	  if ( m_sParameter.equals( "Nächste Dokumentationserstellung geplant am" ) )
  	      {
      		// Parsing is lenient only for this check; the format is set back to strict afterwards.
      		m_SciphoxFormat.setLenient( true );
    		try
    		{
      		  // The raw value is stored before parsing, so it is kept even when the parse fails
      		  // and DMP-036 is recorded.
      		  m_sDokuGeplant = sWert;
    		  m_SciphoxFormat.parse( m_sDokuGeplant );
    		}
    		catch ( ParseException e )
    		{
    		  m_MeldungPool.addMeldung( "DMP-036", "Nächste Dokumentationserstellung geplant am" );
    		}
    		m_SciphoxFormat.setLenient( false );
  	      }
    	  else
  	        m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
    	  break;
        default:
  	      m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
      }
    }
    catch ( Exception e )
    {
      catchException( e, "Zeitpunkt_dttmHandler", "Prüfung" );
    }
  }
}
