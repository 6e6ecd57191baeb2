/*
 * Checks each Parameter element when it closes. Its DN attribute must be one of the names allowed
 * for the current section. A parameter nested in a sub-observation must also fit the parent name
 * kept from the last top-level Parameter. Findings go to m_MeldungPool as message codes, and
 * exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler
  extends BeobachtungHandler
{
  /**
   * Path suffix of a Parameter one level down, inside a nested observation. It is static and
   * mutable, so init restores it.
   */
  protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  /**
   * Path fragment whose presence anywhere in the path means deeper nesting than one
   * sub-observation.
   */
  protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

	/**
	 * Konstruktor
	 */
  protected ParameterHandler(String elementname) throws XPMException
  {
		super(elementname);
		m_bStartEvent = true;
	}

  public void elementStart() throws XPMException
  {
    init();

    

    
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      sParameter_ = m_Element.getAttributeValue("DN");
      // Top-level parameters only store their name as the parent for later nested ones. A nested
      // parameter is accepted only as Diabetes-Schulung or Hypertonie-Schulung under the parent
      // Empfohlene Schulung(en) wahrgenommen. Any other parent gives DM1-PAR2, and any other child
      // gives DM1-PAR3.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH))
      {
        // If no top-level Parameter has set sFirstParameter_ and it is null, this equals call
        // throws and the catch below reports it.
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
          m_MeldungPool.addMeldung("DM1-PAR2", sFirstParameter_);
        else
          if(!sParameter_.equals("Diabetes-Schulung") && 
             !sParameter_.equals("Hypertonie-Schulung"))
            m_MeldungPool.addMeldung("DM1-PAR3", sFirstParameter_, sParameter_);
      
        // Example: Beobachtung/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Parameter both
        // ends with the nested suffix and contains this fragment. It therefore gets DM1-XMLB in
        // addition to the checks above.
        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1) 
          m_MeldungPool.addMeldung("DM1-XMLB", sParameter_);        
      }
      else
        sFirstParameter_ = sParameter_;
      
      // Nested and top-level parameters alike are checked against the names of the section in
      // nAbschnitt_. An unlisted name gives DM1-FELD, and a section value with no case gives no
      // message.
      switch (nAbschnitt_)
      {
        case cABSCHNITT_ADMIN_DATEN: // Feld Einschreibung wegen ?
          if (sParameter_.equals("Einschreibung wegen") ||
              sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
            break;            
          m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_ANAMNESE: // Feld Basisdaten ?
          if (sParameter_.equals("Körpergröße")                ||
              sParameter_.equals("Körpergewicht")              ||
              sParameter_.equals("Blutdruck systolisch")       ||
              sParameter_.equals("Blutdruck diastolisch")      ||
              sParameter_.equals("Raucher")                    ||
              sParameter_.equals("Begleiterkrankungen")        ||
              sParameter_.equals("Serum-Kreatinin")            ||
              sParameter_.equals("HbA1c")                      ||
              sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung")||
              sParameter_.equals("Pulsstatus")                 ||
              sParameter_.equals("Sensibilitätsprüfung")       ||
              sParameter_.equals("Fußstatus")                  ||
              sParameter_.equals("Spätfolgen"))
            break;            
          m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_REL_EREIGNISSE:  // Feld Relevante Ereignisse ?
          if (sParameter_.equals("Relevante Ereignisse") ||
              sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") ||
              sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation") ||
              sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
            break;            
          m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_MEDIKAMENTE:  // Feld Medikament ?
          if (sParameter_.equals("Insulin oder Insulin-Analoga") ||
              sParameter_.equals("Thrombozytenaggregationshemmer") ||
              sParameter_.equals("Betablocker")                   ||
              sParameter_.equals("ACE-Hemmer")                    ||
              sParameter_.equals("HMG-CoA-Reduktase-Hemmer")    ||
              sParameter_.equals("Sonstige antihypertensive Medikation"))
            break;            
          m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_SCHULUNG: // Feld Statuserhebung ?
          if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") ||
              sParameter_.equals("Diabetes-Schulung") ||
              sParameter_.equals("Hypertonie-Schulung"))
            break;            
            
          // Accepted silently only when bVerlaufsDoku_ is true. Otherwise it is reported as
          // DM1-FELDW if bASatz_ is set, else as DM1-FELD.
          if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
          {
            if(!bVerlaufsDoku_)
              if(bASatz_)
                m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
              else
                m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            break;
          }
            
          m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_BEHANDLUNG: // Feld Mitteilungen ?
          if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote") ||
              sParameter_.equals("Dokumentationsintervall") ||
              sParameter_.equals("Nächste Dokumentationserstellung geplant am") ||
              sParameter_.equals("Zielvereinbarung HbA1c") ||
              sParameter_.equals("Ophthalmologische Netzhautuntersuchung") ||
              sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst"))
            break;            
          m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
      } // end switch            
    }
    catch (Exception e) 
    {
      // Any exception, such as one from a null parent name, is handed over with the handler name
      // instead of propagating.
      catchException(e, "ParameterHandler", "Prüfung");
    }
  }

  public void init() throws XPMException
  {
    // Being static, these paths are shared by every instance of this class and of its subclasses.
    c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }
}
