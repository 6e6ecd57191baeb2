/*
 * Checks the end of a date element for the observation handler it extends. It reads attribute "V"
 * and, based on the current section and the exact parameter text, stores both the raw string and a
 * normalized date in inherited fields. Parameter texts it does not know raise message BKA-040, and
 * unknown sections raise BKA-048. Any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.BKED0429420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse zur Behandlung eines Zeitpunkt_dttm-Elements.
 * Hier wird die Schlüsselvariable _sClassesKey der Metaklasse BKED0429420187401 weitergereicht
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler

{
  protected Zeitpunkt_dttmHandler( String sXPath)
  throws XPMException
  {
    super( sXPath);
  }


  /**
   * Nothing happens at element start; all work is done in elementEnde.
   */
  public void elementStart()
  throws XPMException
  {
    /* hier können Kindelemente behandelt werden */  
  }


  public void elementEnde()
  throws XPMException
  {
    try
	{  
      // The code allows this to be null, which it treats as a missing value.
      String sZeitpunkt = m_Element.getAttributeValue("V");
	  // None of the branches below reset this, so problems are reported only through the message
	  // pool or catchException.
	  m_bErgebnis = true;
	  switch ( m_nAbschnitt )
      {
	    case 1: // Einschreibung
          // Messages from this section are grouped under "Einschreibung".
          FehlerListe.newGroup( "Einschreibung");
		  if(m_sParameter.equals("Primärtumor Datum der histologischen Sicherung")) 
		  {
			// Any present value clears the flag, even one that later fails validDateString; only
			// valid strings are stored.
			if(sZeitpunkt != null)
			  m_bPNPEinschreibung = false;
			if(validDateString(sZeitpunkt)) {
			  m_sPrimaertumorSicherung = sZeitpunkt; // Original String
			  // The raw string and the normalized date are kept side by side in paired fields.
			  m_datePrimaertumorSicherung = getDatumNormalized(sZeitpunkt, m_sParameter); // mit Kategorie-Kennwort als Parameter					
			}
		  }	  
		  else if (m_sParameter.equals("Kontralateraler Brustkrebs Datum der histologischen Sicherung")) {
			if(sZeitpunkt != null)
			  m_bPNPEinschreibung = false;
		    if(validDateString(sZeitpunkt)) {
		      m_sKontralateralSicherung = sZeitpunkt;
			  m_dateKontralateralSicherung = getDatumNormalized(sZeitpunkt, m_sParameter); // mit Kategorie-Kennwort als Parameter						
		    }
		  }
		  else if (m_sParameter.equals("Lokoregionäres Rezidiv Datum der histologischen Sicherung")) {
			if(sZeitpunkt != null)
			  m_bPNPEinschreibung = false;
		    if(validDateString(sZeitpunkt)) {
		      m_sLokorezSicherung = sZeitpunkt;
			  m_dateLokorezSicherung = getDatumNormalized(sZeitpunkt, m_sParameter); // mit Kategorie-Kennwort als Parameter						
		    }
		  }
		  else if (m_sParameter.equals("Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen")) {
		    if(sZeitpunkt != null)
			  m_bPNPEinschreibung = false;
		    if(validDateString(sZeitpunkt)) {
		      m_sFernmetastasenSicherung = sZeitpunkt;
			  m_dateFernmetastasenSicherung = getDatumNormalized(sZeitpunkt, m_sParameter); // mit Kategorie-Kennwort als Parameter	
		    }
		  }
		  else
		    m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Einschreibung");
          break;

		// Section 10 matches differently worded keys (with parentheses) but fills the same fields,
		// and it leaves m_bPNPEinschreibung unchanged.
		case 10: // Folgedokumentation
          FehlerListe.newGroup("Seit der letzten Dokumentation aufgetretene Ereignisse");
		  if (m_sParameter.equals("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)")) {
		    if(validDateString(sZeitpunkt)) {
		      m_sKontralateralSicherung = sZeitpunkt;
			  m_dateKontralateralSicherung = getDatumNormalized(sZeitpunkt, m_sParameter); // mit Kategorie-Kennwort als Parameter	
		    }
		  }
		  else if (m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)")) {
		    if(validDateString(sZeitpunkt)) {
		      m_sLokorezSicherung = sZeitpunkt;
			  m_dateLokorezSicherung = getDatumNormalized(sZeitpunkt, m_sParameter); // mit Kategorie-Kennwort als Parameter	
		    }
		  }
		  else if (m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)")) {
		    if(validDateString(sZeitpunkt)) {
		      m_sFernmetastasenSicherung = sZeitpunkt;
			  m_dateFernmetastasenSicherung = getDatumNormalized(sZeitpunkt, m_sParameter); // mit Kategorie-Kennwort als Parameter	
		    }
		  }
		  else
		    m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Seit der letzten Dokumentation aufgetretene Ereignisse");
		  break;
	   // Any other section value, for example 2, reports BKA-048 with the parameter.
	   default:
            m_MeldungPool.addMeldung("BKA-048", m_sParameter);
          break;
	   }
	}
	catch( Exception  e )
	{
	  // Any exception, including XPMException, is reported with the handler name and the phase
	  // "Prüfung".
	  catchException( e, "Zeitpunkt_dttmHandler", "Prüfung");
	}
  }


  /**
   * No setup is needed.
   */
  public void init()
  throws XPMException
  {}
}
