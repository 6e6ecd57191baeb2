/*
 * Checks the "V" attribute of an observation element when the element closes, choosing the check
 * by the current section number and parameter name. In section 2 the value for "Diagnose bekannt
 * seit" is read with getInt and flagged as present. In section 7 the planned next documentation
 * date is stored and test-parsed with the shared date format. Any other parameter or section adds
 * message DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0202120147401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

/**
 * Konkreter Handler-Datentyp <code>Zeitpunkt_dttmHandler</code>
 *
 * Handler für den generierten Datentypen <code>Zeitpunkt_dttm</code>
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{

	protected  Zeitpunkt_dttmHandler(String sName) throws XPMException {
		super(sName);
	}
	
    /**
     * Initialisierung des Handlers für den gewünschten Datentypen
     *
     */
    public void init() throws XPMException {
    }

    /**
     * Vorbereitung der Prüfung des Datentypes beim Öffnen des Elements
     *
     */
    public void elementStart() throws XPMException {
    }
    
    /**
     * Prüfung des Datentypes beim Schließen des Elements
     *
     */
    public void elementEnde() throws XPMException 
    {
    	try
    	{
	    	String sValue = m_Element.getAttributeValue("V");
	    	// Set to true before the checks; failed checks below add messages to the pool and do
	    	// not reset this flag.
	    	m_bErgebnis = true;
	        switch(m_nAbschnitt)
	        {
	          case 2:
	        	  FehlerListe.newGroup("Anamnese- und Befunddaten");
	          	if (m_sParameter.equals("Diagnose bekannt seit"))
	          	{
	          		m_nDiagnoseBekanntSeit = getInt(sValue, "Diagnose bekannt seit");
	          		m_bDiagnoseBekanntSeit = true;
	          	}
	          	else
	          		m_MeldungPool.addMeldung("DMP-007", getParameterTyp(),m_sParameter);
	          	break;
	          case 7:
	        	  if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am"))
	        	  {
	        		  // Lenient parsing is switched on only for this check and set back to strict
	        		  // right after it.
	        		  m_SciphoxFormat.setLenient(true);
	        		  try
	        		  {
	        			  // Stored before parsing, so the raw value is kept even when it fails to
	        			  // parse and DMP-036 is added.
	        			  m_sDokuGeplant = sValue;
	        			  m_SciphoxFormat.parse(m_sDokuGeplant);
	        		  }
	        		  catch (ParseException pe)
	        		  {
	               		  m_MeldungPool.addMeldung("DMP-036","Nächste Dokumentationserstellung geplant am");
	        		  }
	        		  m_SciphoxFormat.setLenient(false);
	        	  }
	        	  else
	        		  m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
	        	  break;
		      default:
	        	 m_MeldungPool.addMeldung("DMP-007", getParameterTyp(),m_sParameter);         	
	        }
    	}
    	catch (Exception ex)
    	{
    		// Any exception from the checks is passed on with the handler name and the phase
    		// "Prüfung".
    		catchException(ex,"Zeitpunkt_dttmHandler", "Prüfung");
    	}
    }
}
