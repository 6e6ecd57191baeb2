/*
 * Validates each observation parameter by its DN name when its element ends. It first checks how
 * training parameters are nested under the preceding top-level parameter, then checks the name
 * against a whitelist for the current section nAbschnitt_. sFirstParameter_ carries the last
 * accepted top-level name from one element to the next, so the checks depend on document order.
 * Unknown names raise DM1-FELD, and exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler
{

  /**
   * Path suffix of a parameter nested one level inside another observation; c3 marks a second
   * nesting level. Both fields are static and shared by all instances.
   */
  protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  protected ParameterHandler(String sElement)
    throws XPMException
  {
    super(sElement); 
	m_bStartEvent = true;
 }
  public void elementStart()
	throws XPMException
  {
	  // Resets the static path patterns at every element start.
	  init();
  }
  
  @Override
  	public void elementEnde() throws XPMException
  {
    try
    {
      sParameter_ = m_Element.getAttributeValue("DN");
      // bOK is cleared only for a training found at top level. This keeps sFirstParameter_ from
      // being replaced, so the earlier parent stays recorded.
      boolean bOK = true;
      // nachkontrolle des vorhergehenden 'ueberhaengenden 'Schulung wahrgenommen' Wertes

      if ((m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")) &&
    		  ("Hypertonie-Schulung".equals(sParameter_) || "Diabetes-Schulung".equals(sParameter_)))
      {
        // A Diabetes- or Hypertonie-Schulung directly at top level is accepted only right after
        // the top-level parameter "Empfohlene Schulung(en) wahrgenommen"; otherwise DM1-STRUKTUR
        // is raised.
        if (!(sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")))
          m_MeldungPool.addMeldung("DM1-STRUKTUR", sParameter_);
        bOK = false;
      }
      // For a nested parameter, the parent recorded in sFirstParameter_ must be the
      // training-attended parameter (else DM1-PAR2), and the child must be one of the two
      // trainings (else DM1-PAR3). A path containing the c3 pattern is nested too deep and raises
      // DM1-XMLB.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH))
      {
        // start Schulung wahrgenommen
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
            m_MeldungPool.addMeldung("DM1-PAR2", sFirstParameter_);
        else if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung"))
        {
            m_MeldungPool.addMeldung("DM1-PAR3", sFirstParameter_, sParameter_);
        }
        // Ende Schulung wahrgenommen 

        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
            m_MeldungPool.addMeldung("DM1-XMLB", sParameter_);
      }
      else
      {
    	  // A top-level parameter other than a training becomes the parent for the nested ones that
    	  // follow.
    	  if (bOK)   
    		  sFirstParameter_ = sParameter_;
      }

      // Whitelist per section; a section value with no case is not checked. Nested training
      // parameters also pass through here, so they must be valid for the current section too.
      switch (nAbschnitt_)
      {
        // The administrative section accepts only the enrolment reason and participation in the
        // heart-failure module.
        case cABSCHNITT_ADMIN_DATEN:
          //Parameter des Abschnitts Angaben zur Diabeteserkrankung prüfen    
          if (!sParameter_.equals("Einschreibung wegen") && !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_ANAMNESE:
          //Parameter des Abschnitts Untersuchungen prüfen    
    	  if (!sParameter_.equals("Körpergröße") && !sParameter_.equals("Körpergewicht") &&
    			  !sParameter_.equals("Blutdruck systolisch") &&
    			  !sParameter_.equals("Blutdruck diastolisch") &&
    			  !sParameter_.equals("Raucher") &&
    			  !sParameter_.equals("Begleiterkrankungen") &&
    			  !sParameter_.equals("eGFR") &&
    			  !sParameter_.equals("HbA1c") &&
    			  !sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") &&
                  !sParameter_.equals("Pulsstatus") &&
                  !sParameter_.equals("Sensibilitätsprüfung") &&
    			  !sParameter_.equals("Weiteres Risiko für Ulcus") &&
    			  !sParameter_.equals("Ulkus") &&
    			  !sParameter_.equals("(Wund)Infektion") &&
    			  !sParameter_.equals("Injektionsstellen (bei Insulintherapie)") &&
    			  !sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)") &&
    			  !sParameter_.equals("Spätfolgen")
    			 )
    		m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
          
          
        case cABSCHNITT_REL_EREIGNISSE:
            // relevante Ereignisse 
        if (!sParameter_.equals("Relevante Ereignisse") && !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") &&
                !sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation") &&
                    !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
              m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
             break;
        case cABSCHNITT_MEDIKAMENTE:
            //Parameter des Abschnitts Medikation prüfen    
            if (!sParameter_.equals("Thrombozytenaggregationshemmer") && !sParameter_.equals("Betablocker") &&
                    !sParameter_.equals("ACE-Hemmer") && !sParameter_.equals("HMG-CoA-Reduktase-Hemmer") &&
                    !sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon"))
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            break;
        case cABSCHNITT_SCHULUNG:
            // Angaben zur Diabetikerschulung
            
            if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") &&
            !sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen") &&
            !sParameter_.equals("Diabetes-Schulung") &&
            !sParameter_.equals("Hypertonie-Schulung"))
            {
            	  // In the training section, "Empfohlene Schulung(en) wahrgenommen" is allowed
            	  // only in a follow-up documentation. In a first documentation it raises the
            	  // warning DM1-FELDW for A-records and DM1-FELD otherwise; any other name outside
            	  // the four listed ones raises DM1-FELD.
            	  if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
                  {
                      if (!bVerlaufsDoku_)
                      {
	                  	  if (bASatz_)
	                  		  m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
	                  	  else
	                          m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                      }
                  }
            	  else if (sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen"))
                  {
                      if (bVerlaufsDoku_)
                     	  if (bASatz_)
                     		  m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                     	  else
                              m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                  }
                  else
                  	m_MeldungPool.addMeldung("DM1-FELD", sParameter_);

            }
            break;
        case cABSCHNITT_BEHANDLUNG:
            // notwendige Massnahmen

        	if (!sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") 
        		&& !sParameter_.equals("Dokumentationsintervall") 
        		&& !sParameter_.equals("HbA1c-Zielwert") &&
        		!sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation") &&
        		!sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") &&
        		!sParameter_.equals("Diabetesbezogene stationäre Einweisung")
        	    )
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);

          break;
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "ParameterHandler", "Prüfung");
    }
  }
  public void init() throws XPMException
  {
	// Reassigns the static patterns to their declared values, undoing any change made through the
	// shared fields.
	c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }






}
