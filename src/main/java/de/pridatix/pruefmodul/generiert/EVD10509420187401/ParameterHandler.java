/*
 * Checks the name of each Parameter element when it ends, taking the name from its DN attribute.
 * It first matches the element's path against three layouts to relate Schulung parameters to the
 * last reference parameter in sFirstParameter_. That field keeps its value across elements, so the
 * order of parameters in the document matters. It then checks the name against the allowed names
 * for the section held in nAbschnitt_, which is set outside this class. Every finding is added to
 * m_MeldungPool as a message code, with the parameter names as arguments.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Prüfen, ob Parameter korrekt.
 *
 */
public class ParameterHandler extends BeobachtungHandler {

   /**
    * Path suffix of the layout where a Parameter sits under a nested Beobachtung. It is tested
    * with endsWith.
    */
   protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
   /**
    * Marks a further Beobachtungen level. Unlike the suffix above, it is searched anywhere in the
    * path with indexOf.
    */
   protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

   protected ParameterHandler(String sXPath) throws XPMException {
      super(sXPath);
      m_bStartEvent = true;
   }

   @Override
   public void init() throws XPMException {
   	// Both fields are static and shared by all instances; they are restored on every element
   	// start.
   	c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
      c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
      
   }

   @Override
   public void elementStart() throws XPMException {

      // Dynamic dispatch runs this class's init, which does not call super.init. So the
      // per-document flags and the reference date in XPMEventHandler are not reset by this start
      // event.
      init();
   }

   @Override
   public void elementEnde() throws XPMException {

      try {
         sParameter_ = m_Element.getAttributeValue("DN");
         // In the sciphox-ssu layout, a Schulung parameter is accepted only after
         // "Empfohlene Schulung(en) wahrgenommen" or its Schulungen. A Schulung parameter does not
         // replace sFirstParameter_, while any other parameter becomes the new reference.
         if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")) {

            if ("Hypertonie-Schulung".equals(sParameter_)
               || "Diabetes-Schulung".equals(sParameter_)) {
               if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
                  m_MeldungPool.addMeldung("DM1-STRUKTUR", sParameter_);
            } else {
               sFirstParameter_ = sParameter_;
            }
         }

         // anderes XML-Format bzw. Beobachtung statt Beobachtungen
         else if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {

            // In this layout the reference must be "Empfohlene Schulung(en) wahrgenommen",
            // otherwise DM1-PAR2 names the reference. With that reference, any name other than the
            // two Schulung names gives DM1-PAR3. sFirstParameter_ is left unchanged here, so
            // several Parameters in a row are all checked against the same reference.
            if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
               m_MeldungPool.addMeldung("DM1-PAR2", sFirstParameter_);
            } else if (!(sParameter_.equals("Diabetes-Schulung")
               || sParameter_.equals("Hypertonie-Schulung"))) {
               m_MeldungPool.addMeldung("DM1-PAR3", sFirstParameter_, sParameter_);
            }

            // This is reported in addition to the checks above, for any parameter whose path
            // contains the deeper Beobachtungen level.
            if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1) {
               m_MeldungPool.addMeldung("DM1-XMLB", sParameter_);
            }

         } else {
            // Any other path starts a new reference parameter.
            sFirstParameter_ = sParameter_;
         }

         // Parameter anschauen
         switch (nAbschnitt_) {
         // Each section accepts a fixed list of names compared with equals, so case and spelling
         // must match exactly. A name outside the list gives DM1-FELD with the name as argument.
         // For example, "Körpergröße" passes only in the Anamnese section.
         case cABSCHNITT_ADMIN_DATEN:
            // Einschreibung
            if (!(sParameter_.equals("Einschreibung wegen") || (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")))) {
               m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            }
            break;

         case cABSCHNITT_ANAMNESE:
            // Basisparameter
            if (!(sParameter_.equals("Körpergröße") || sParameter_.equals("Körpergewicht")
               || sParameter_.equals("Blutdruck systolisch")
               || sParameter_.equals("Blutdruck diastolisch") || sParameter_.equals("Raucher")
               || sParameter_.equals("Begleiterkrankungen") || sParameter_.equals("eGFR")
               || sParameter_.equals("HbA1c") || sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") || sParameter_.equals("Pulsstatus") || sParameter_.equals("Sensibilitätsprüfung")
               || sParameter_.equals("Weiteres Risiko für Ulcus") || sParameter_.equals("Ulkus") || sParameter_.equals("(Wund)Infektion")
               || sParameter_.equals("Injektionsstellen (bei Insulintherapie)")
               || sParameter_
               .equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)") || sParameter_.equals("Spätfolgen"))) {

               m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            }
            break;
         case cABSCHNITT_REL_EREIGNISSE:
            // Freitext
            if (!(sParameter_.equals("Relevante Ereignisse")
               || sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation")
               || sParameter_
                  .equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation") || sParameter_
               .equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))) {

               m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            }
            break;
         case cABSCHNITT_MEDIKAMENTE:
            // Einzelmedikation
            if (!(sParameter_.equals("Thrombozytenaggregationshemmer")
               || sParameter_.equals("Betablocker") || sParameter_.equals("ACE-Hemmer") || sParameter_.equals("HMG-CoA-Reduktase-Hemmer") || sParameter_
                  .equals("Thiaziddiuretika, einschließlich Chlorthalidon"))) {

               m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            }
            break;
         case cABSCHNITT_SCHULUNG:
            // Schulung
            if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)")
               || sParameter_
                  .equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")
               || sParameter_.equals("Diabetes-Schulung") || sParameter_.equals("Hypertonie-Schulung")) {

               // OK
            }
            // "Empfohlene Schulung(en) wahrgenommen" ist nur bei Verlaufsdokumentationen zulässig
            else if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
               // This value is accepted in follow-up documentation. In initial documentation an
               // A-Satz gets the warning variant DM1-FELDW, and any other record gets DM1-FELD.
               if (!bVerlaufsDoku_) {
                  if (bASatz_) {
                     m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                  } else {
                     m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                  }
               }
            }
            // nur bei Erstdokumentationen zulässig
            else if (sParameter_
               .equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")) {
               if (bVerlaufsDoku_) {
                  if (bASatz_) {
                     m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                  } else {
                     m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
                  }
               }
            } else {
               // Any name other than the accepted Schulung entries and "Empfohlene Schulung(en)
               // wahrgenommen" is a field error.
               m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            }
            break;
         case cABSCHNITT_BEHANDLUNG:
            // Dokumentation
            if (!(sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")
               || sParameter_.equals("Dokumentationsintervall")
               || sParameter_.equals("HbA1c-Zielwert")
               || sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation")
               || sParameter_
                  .equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung") || sParameter_
               .equals("Diabetesbezogene stationäre Einweisung"))) {
               m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            }
            break;
         default:
            // Abschnitt Unbekannt
            break;
         }

      } catch (Exception e) {
         // The handler name and phase text are passed along with the exception, so the failure is
         // attributed to this check.
         catchException(e, "ParameterHandler", "Prüfung");
      }

   }

}
