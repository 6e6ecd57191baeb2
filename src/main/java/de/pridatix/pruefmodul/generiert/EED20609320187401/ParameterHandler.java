/*
 * Checks each Parameter element of an observation when it ends. Its DN name must be allowed for
 * the current documentation section nAbschnitt_, and trainings must sit under the parent entry for
 * recommended trainings taken. sFirstParameter_ carries state between elements: it holds the most
 * recent top-level parameter, which nested parameters are compared against. Findings are added as
 * message codes to m_MeldungPool, and exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler {

	/**
	 * Path suffix of a parameter nested one observation level deeper; it is static, so every
	 * instance shares it.
	 */
	protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	/**
	 * Any element path that contains this has a further nested observation list.
	 */
	protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

	protected ParameterHandler(String xPath) throws XPMException
	{
		super( xPath );
		// This handler sets the inherited start flag and has a non-empty elementStart, unlike the
		// header handlers.
		m_bStartEvent = true;
	}

    @Override
	public void elementStart() throws XPMException
    {
        // Each element start resets the two static paths through init.
        this.init();
    }

    @Override
	public void elementEnde() throws XPMException
    {
    	try
    	{
            sParameter_ = m_Element.getAttributeValue("DN");

            boolean bErrorCheckEnable = true;
            // Schulungen direkt auf Beobachtungsebene ohne vorausgehende "Empfohlene Schulung(en) wahrgenommen"
	    	if( m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")
	    			&& ( "Hypertonie-Schulung".equals(sParameter_) || "Diabetes-Schulung".equals(sParameter_))
	    		)
	    	{
				if( ! sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen") )
					this.m_MeldungPool.addMeldung("DM2-STRUKTUR",  sParameter_);
				// Keeps sFirstParameter_ unchanged, so a training entry is not taken as the parent
				// for later trainings and nested parameters.
				bErrorCheckEnable = false;
	    	}

            // A nested parameter is judged against sFirstParameter_. A wrong parent gives
            // DM2-PAR2, and the right parent with a child other than the two trainings gives
            // DM2-PAR3. Nested parameters never replace sFirstParameter_, so all siblings in one
            // group are checked against the same parent.
            if( m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH) )
            {
                // Ist die erste Beobachtung eine Schulung?
                if( ! sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen") )
                {
					this.m_MeldungPool.addMeldung("DM2-PAR2",  sFirstParameter_);
                }
                else if( ! sParameter_.equals("Diabetes-Schulung") && ! sParameter_.equals("Hypertonie-Schulung")  )
                {
					this.m_MeldungPool.addMeldung("DM2-PAR3",  sFirstParameter_,  sParameter_);
                }

                // A parameter below a further nested observation list is also reported with
                // DM2-XMLB.
                if( m_Element.getXPath().indexOf( c3BEOBACHTUNGEN_XPATH ) != -1 )
                {
    				this.m_MeldungPool.addMeldung("DM2-XMLB",  sParameter_);
                }
            }
            else if( bErrorCheckEnable )
            {
                // Only top-level parameters that are not direct trainings become the parent for
                // the parameters that follow.
                sFirstParameter_ = sParameter_;
            }

            // The section check runs for every parameter, nested or not. A name missing from its
            // section's list adds DM2-FELD, and sections without a case here are not checked.
            switch( nAbschnitt_ )
            {
                case cABSCHNITT_ADMIN_DATEN:
                    if( !sParameter_.equals("Einschreibung wegen") &&
                		!sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
                    {
        			   	this.m_MeldungPool.addMeldung("DM2-FELD",  sParameter_);
                    }
                    break;

                case cABSCHNITT_ANAMNESE:
                    if( !sParameter_.equals("Körpergröße") &&
                		!sParameter_.equals("Körpergewicht") &&
                		!sParameter_.equals("Blutdruck systolisch") &&
                		!sParameter_.equals("Blutdruck diastolisch") &&
                		!sParameter_.equals("Raucher" ) &&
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
                		!sParameter_.equals("Spätfolgen"))
                    {
        			   	this.m_MeldungPool.addMeldung("DM2-FELD",  sParameter_);
                    }
                    break;

                case cABSCHNITT_REL_EREIGNISSE:
                    if( !sParameter_.equals("Relevante Ereignisse") &&
                		!sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") &&
                		!sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")  )
                    {
        			   	this.m_MeldungPool.addMeldung("DM2-FELD",  sParameter_);
                    }
                    break;

                case cABSCHNITT_MEDIKAMENTE:
                    if( !sParameter_.equals("Insulin oder Insulin-Analoga") &&
                		!sParameter_.equals("Glibenclamid") &&
                		!sParameter_.equals("Metformin") &&
                		!sParameter_.equals("Sonstige antidiabetische Medikation") &&
                		!sParameter_.equals("Thrombozytenaggregationshemmer") &&
                		!sParameter_.equals("Betablocker") &&
                		!sParameter_.equals("ACE-Hemmer") &&
                		!sParameter_.equals("HMG-CoA-Reduktase-Hemmer") &&
                		!sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon"))
                    {
        			   	this.m_MeldungPool.addMeldung("DM2-FELD",  sParameter_);
                    }
                    break;

                case cABSCHNITT_SCHULUNG:
                    if( !sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") &&
                		!sParameter_.equals("Diabetes-Schulung") &&
                		!sParameter_.equals("Hypertonie-Schulung") &&
                		!sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")  )

                    {
                    	// The parent entry for recommended trainings is not in this section's
                    	// list, so it is handled separately: no message for follow-up
                    	// documentation, the warning DM2-FELDW for an A-Satz, and DM2-FELD
                    	// otherwise.
                    	if( sParameter_.equals("Empfohlene Schulung(en) wahrgenommen") )
                    	{
                    		if( bVerlaufsDoku_ ) ; // bei Verlaufsdokumentation keine Meldung
                    		else
                    		{
                    			if ( bASatz_) {
                    				this.m_MeldungPool.addMeldung("DM2-FELDW",  sParameter_);
                    			} else {
                    				this.m_MeldungPool.addMeldung("DM2-FELD",  sParameter_);
                    		    }
                    		}
                    	}
                    	else
                    	{
                    		this.m_MeldungPool.addMeldung("DM2-FELD",  sParameter_);
                    	}

                    }
                    break;

                case cABSCHNITT_BEHANDLUNG:
                    if( !sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") &&
                		!sParameter_.equals("Dokumentationsintervall") &&
                		!sParameter_.equals("HbA1c-Zielwert") &&
                		!sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation") &&
                		!sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") &&
                		!sParameter_.equals("Diabetesbezogene stationäre Einweisung")
                		)

                    {
        			   	this.m_MeldungPool.addMeldung("DM2-FELD",  sParameter_);
                    }
                    break;

            }
    	}
    	catch (Exception ex)
    	{
            this.catchException( ex, "ParameterHandler", "Prüfung");
    	}
    }

    @Override
	public void init() throws XPMException
    {
        // Restores the static paths on every call, so a value changed elsewhere lasts only until
        // the next element start.
        c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
        c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    }
}
