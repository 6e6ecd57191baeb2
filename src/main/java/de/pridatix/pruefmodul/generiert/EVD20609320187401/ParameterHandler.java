/*
 * Checks each Parameter element of an observation. Its DN name is checked against the section held
 * in nAbschnitt_. A nested parameter is checked against the parent name kept in sFirstParameter_.
 * A nested parameter must sit under "Empfohlene Schulung(en) wahrgenommen" and be one of the two
 * training names. A training entry directly under sciphox-ssu must follow that parent too. Each
 * mismatch adds a message to m_MeldungPool instead of stopping the run.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
  /**
   * Path suffix of a Parameter nested one Beobachtungen level below another observation; it is
   * matched with endsWith.
   */
  protected static String               c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  /**
   * If this appears anywhere in the path, found with indexOf, the nesting is deeper still and
   * DM2-XMLB is raised.
   */
  protected static String               c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

  protected ParameterHandler (String name) throws XPMException
  {
    super (name);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    // Both patterns are static and non-final, so calling init here restores them before every
    // element.
    init();
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      // DN holds the parameter name used by every check below.
      sParameter_ = m_Element.getAttributeValue("DN");

      // vForm turns false for a top-level training, so sFirstParameter_ is not overwritten by it.
      boolean vForm = true;
      
           // DM2-STRUKTUR : Diabetes-/Hypertonie-Schulung nur unter "Empfohlene Schulung(en) wahrgenommen"
      if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")) {
             if ("Hypertonie-Schulung".equals(sParameter_) || "Diabetes-Schulung".equals(sParameter_)) {
         			// sFirstParameter_ holds the last top-level parameter name. A training entry
         			// under any other parent gives DM2-STRUKTUR.
         			if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
         				m_MeldungPool.addMeldung ("DM2-STRUKTUR",sParameter_);
         			}
         			// This is cleared even when no message is raised, so a training name under
         			// sciphox-ssu never replaces sFirstParameter_ in the else branch below.
         			vForm = false;
      	}
      }
            
      // Nested case. If the parent is "X", DM2-PAR2 is raised with "X". If the parent is right but
      // the child is "Y", DM2-PAR3 is raised with both names.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH))  
        {
          if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
          m_MeldungPool.addMeldung ("DM2-PAR2", sFirstParameter_);
          } else {
              if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung")) {
                m_MeldungPool.addMeldung ("DM2-PAR3", sFirstParameter_,sParameter_);
              }           
          }
          
          /**
           * DM2-XMLB : Bei der Überprüfung des Forms wurde festgestellt, dass beim Parameter
           * --Parameter1=Parameter
           * --Strukturart=EDR --Pfad=main{Main.fo}:1.2.1.1
           */
          if (m_Element.getXPath().indexOf (c3BEOBACHTUNGEN_XPATH) != -1)
          {
            m_MeldungPool.addMeldung ("DM2-XMLB", sParameter_);
          }
        }
        else if (vForm)
        {
          // Only non-nested parameters become the parent that later nested parameters are checked
          // against.
          sFirstParameter_ = sParameter_;
        }

      // A section value that matches no case skips the field check entirely.
      switch (nAbschnitt_) {
        case cABSCHNITT_ADMIN_DATEN:
               
               // The admin section allows just these two names; any other name gives DM2-FELD.
               if (!sParameter_.equals("Einschreibung wegen") && !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
                 m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
               }
               break;
        case cABSCHNITT_ANAMNESE:
               /**
               * DM2-FELD: prist die Prüfung nach Abschnitt2-Feldern
               */
               if (!sParameter_.equals("Körpergröße") &&
                   !sParameter_.equals("Körpergewicht") &&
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
                   !sParameter_.equals("Spätfolgen")) {
                 // The name is outside the allowed fields of the anamnesis section.
                 m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
               }
               break;
        case cABSCHNITT_REL_EREIGNISSE:
               /**
               * DM2-FELD: prist die Prüfung nach Abschnitt3-Feldern
               */
               if (!sParameter_.equals("Relevante Ereignisse") &&
                   !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") &&
                   !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
                 m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
               }
               break;
        case cABSCHNITT_MEDIKAMENTE:
               /**
               * DM2-FELD: prist die Prüfung nach Abschnitt4-Feldern
               */
               if (!sParameter_.equals("Insulin oder Insulin-Analoga") &&
                   !sParameter_.equals("Glibenclamid") &&
                   !sParameter_.equals("Metformin") &&
                   !sParameter_.equals("Sonstige antidiabetische Medikation") &&                   
                   !sParameter_.equals("Thrombozytenaggregationshemmer") &&
                   !sParameter_.equals("Betablocker") &&
                   !sParameter_.equals("ACE-Hemmer") &&
                   !sParameter_.equals("HMG-CoA-Reduktase-Hemmer") &&
                   !sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon")) {
                 m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
               }
               break;
        case cABSCHNITT_SCHULUNG:
               /**
               * DM2-FELD: prist die Prüfung nach Abschnitt5-Feldern
               */
               if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") &&
                   !sParameter_.equals("Diabetes-Schulung") &&
                   !sParameter_.equals("Hypertonie-Schulung") &&
                   !sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")) {
                   // "Empfohlene Schulung(en) wahrgenommen" is not in the list above. When
                   // bVerlaufsDoku_ is set it passes silently. Otherwise it gives the warning
                   // DM2-FELDW for an A record and the error DM2-FELD for any other record.
                   if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
                   { // ok
                	   if (!bVerlaufsDoku_) {
                		   // nicht in der Folge-Doku
                		   if (bASatz_) {
	                           m_MeldungPool.addMeldung("DM2-FELDW", sParameter_); 	
	                       } else {
	                           m_MeldungPool.addMeldung("DM2-FELD", sParameter_);	                    	   
	                       }
                	   }
                   } else {    
                       // Any other unknown name in the training section is an error.
                       m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
                   }
               }
               break;
        case cABSCHNITT_BEHANDLUNG:
               /**
               * DM2-FELD: prist die Prüfung nach Abschnitt6-Feldern
               */
               if (!sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse") &&
                   !sParameter_.equals("Dokumentationsintervall") &&
                   !sParameter_.equals("HbA1c-Zielwert") &&
                   !sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation") &&
                   !sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") &&
                   !sParameter_.equals("Diabetesbezogene stationäre Einweisung")) {
                   // The name is not one of the six allowed treatment fields.
                   m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
               }
               break;
      }
    }   catch (Exception e)  { 
      // The exception ends the remaining checks for this element, so sFirstParameter_ may keep its
      // old value.
      catchException (e, "ParameterHandler", "Prüfung") ;
    }
    
  }

  public void init() throws XPMException
  {
    // These are the same values as the static initializers, so repeated calls change nothing.
    c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }
}
