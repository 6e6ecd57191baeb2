/*
 * Validates each observation parameter, named by the DN attribute, when its element closes. It
 * enforces that training entries belong under "Empfohlene Schulung(en) wahrgenommen" and that the
 * name is allowed in the current section nAbschnitt_. The inherited sFirstParameter_ carries the
 * last non-nested, non-training name to the following elements, so the checks depend on document
 * order. Every violation becomes a message code in m_MeldungPool, and exceptions go to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler {

  /**
     * XPath Ausdruck f&uuml;r Beobachtungen innerhalb von Beobachtungen
     */
    protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  /**
     * Weiterer XPath Ausdruck, um auch Beobachtungs-Beobachtungen zu pr&uuml;fen
     */
    protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

  /**
   * Konstruktor
   * @throws XPMException
   */
  protected ParameterHandler(String xPath) throws XPMException {
    super(xPath);
     m_bStartEvent = true;
  } // Ende des Konstruktors

// ********************************************************************

  public void elementStart() throws XPMException {
    // init reassigns both static, non-final XPath strings to their initial values.
    init();
  } // elementStart

  public void elementEnde() throws XPMException {
    try {
      sParameter_ = m_Element.getAttributeValue("DN");

      // Stays true unless a top-level training entry is seen, which leaves sFirstParameter_
      // unchanged.
      boolean bMerkNewFirstParameter = true; 

      // A top-level training must follow "Empfohlene Schulung(en) wahrgenommen" as the remembered
      // first parameter, otherwise DM2-STRUKTUR names the training.
      if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter")) {
        if ("Hypertonie-Schulung".equals(sParameter_) || "Diabetes-Schulung".equals(sParameter_)) {
          if (!sFirstParameter_.equals(
              "Empfohlene Schulung(en) wahrgenommen")) {
          m_MeldungPool.addMeldung("DM2-STRUKTUR", sParameter_);
          }
          // Keeping the previous first parameter means later trainings and nested entries are
          // still judged against it.
          bMerkNewFirstParameter = false; // bei Schulungen den ersten Parameter nicht neu merken
        }
      }

      // Nested parameters never replace sFirstParameter_. Only non-nested ones update it, unless
      // they are top-level trainings.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) { // XPath der untergeordneten Beobachtungen
        // A nested parameter needs that phrase as the remembered first parameter (DM2-PAR2
        // otherwise); when present, the nested name must be one of the two trainings (DM2-PAR3
        // otherwise).
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
          m_MeldungPool.addMeldung("DM2-PAR2", sFirstParameter_);
        } else  
          // Die untergeordnete Eintragung muss 'Diabetes-Schulung' oder 'Hypertonie-Schulung' lauten.
          if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung")) {
            m_MeldungPool.addMeldung("DM2-PAR3", sFirstParameter_, sParameter_);
          }

        // A path such as
        // .../Beobachtung/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Parameter ends with
        // the nested pattern and also contains the deeper one, so it additionally gets DM2-XMLB.
        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1) {
          m_MeldungPool.addMeldung("DM2-XMLB", sParameter_); // Beobachtungen innerhalb von Beobachtungen passen nicht zum Schema
        }
      } else if (bMerkNewFirstParameter) { 
        sFirstParameter_ = sParameter_;
      }

      // Each section accepts a fixed list of names through empty branches; any other name gives
      // DM2-FELD, and a section value matching no case is not checked.
      switch (nAbschnitt_) {
        case cABSCHNITT_ADMIN_DATEN: // Einschreibung
          if (sParameter_.equals("Einschreibung wegen")) {
          } else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")
               ) {
          } else {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
          }
          break;
        case cABSCHNITT_ANAMNESE: // Befunde und untersuchungsspezifische Daten
          if (sParameter_.equals("Körpergröße") ||
              sParameter_.equals("Körpergewicht") ||
              sParameter_.equals("Blutdruck systolisch") ||
              sParameter_.equals("Blutdruck diastolisch") ||
              sParameter_.equals("Raucher") ||
              sParameter_.equals("Begleiterkrankungen") ||
              sParameter_.equals("eGFR") ||
              sParameter_.equals("HbA1c") ||
              sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") ||
              sParameter_.equals("Pulsstatus") ||
              sParameter_.equals("Sensibilitätsprüfung") ||
              sParameter_.equals("Weiteres Risiko für Ulcus") ||
              sParameter_.equals("Ulkus") ||
              sParameter_.equals("(Wund)Infektion") ||
              sParameter_.equals("Injektionsstellen (bei Insulintherapie)") ||
              sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)") ||
              sParameter_.equals("Spätfolgen") ) {
          } else {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
          }
          break;
        case cABSCHNITT_REL_EREIGNISSE: // spezifische Daten seit letzter Dokumentation
          if (sParameter_.equals("Relevante Ereignisse") ||
              sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") ||
              sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")
            ) {
          } else {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_ );
          }
          break;
        case cABSCHNITT_MEDIKAMENTE: // medikamentöse Therapie
          if (sParameter_.equals("Insulin oder Insulin-Analoga") ||
              sParameter_.equals("Glibenclamid") ||
              sParameter_.equals("Metformin") ||
              sParameter_.equals("Sonstige antidiabetische Medikation") ||
              sParameter_.equals("Thrombozytenaggregationshemmer") ||
              sParameter_.equals("Betablocker") ||
              sParameter_.equals("ACE-Hemmer") ||
              sParameter_.equals("HMG-CoA-Reduktase-Hemmer") ||
              sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon")
          ) {
          } else {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_ );
          }
          break;
        case cABSCHNITT_SCHULUNG: // Schulung
          if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)")
              || sParameter_.equals("Diabetes-Schulung")
              || sParameter_.equals("Hypertonie-Schulung")
              || sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")
              ) { 
          } else if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
            // Begriff darf nur in Verlaufsdokumentationen verwendet werden
            if(!bVerlaufsDoku_) {
              // In a first documentation the phrase is rejected with DM2-FELDW for an A-Satz and
              // DM2-FELD otherwise; in a follow-up documentation it is accepted.
              if(bASatz_) {
                m_MeldungPool.addMeldung("DM2-FELDW", sParameter_);
              } else {
                m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
              }
            }
          } else {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
          }
          break;
        case cABSCHNITT_BEHANDLUNG: // weitere Angaben
          if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")
             || sParameter_.equals("Dokumentationsintervall")
             || sParameter_.equals("HbA1c-Zielwert") 
             || sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation")
             || sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung")
             || sParameter_.equals("Diabetesbezogene stationäre Einweisung")
          ) {
          } else {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_ );
          }
          break;
      }
    } catch (Exception e) {
      catchException(e, "ParameterHandler", "Prüfung");
    }
  } // elementEnde 

  public void init() throws XPMException {
    // Because the fields are static and not final, reassigning them here restores the original
    // patterns for all instances.
    c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  } // init

} // ParameterHandler
