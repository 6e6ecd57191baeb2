/*
 * Checks the DN name of each Parameter element when it closes. First it applies nesting rules for
 * training parameters, using sFirstParameter_ carried over from earlier Parameter elements. Then,
 * based on the current section number nAbschnitt_, it compares the name against a fixed list of
 * allowed names and adds DM1-FELD for any name not in the list. Warning and error variants depend
 * on the shared flags bVerlaufsDoku_ and bASatz_. Errors are passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
  /**
   * Both paths are static and non-final. init rewrites them to these same literals at every
   * element start.
   */
  static protected String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  static protected String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

  protected ParameterHandler(String sPfad) throws XPMException
  {
    super(sPfad);
    m_bStartEvent = true;
  }

  public void init() throws XPMException
  {
    c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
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

      // A top-level training parameter must not become the new first parameter, so later siblings
      // still compare against the previous one.
      boolean bSetzeErsterParameter = true;
      // Matches a Parameter that sits directly in the top-level Beobachtungen under sciphox-ssu.
      if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter"))
      {
    	if("Hypertonie-Schulung".equals(sParameter_) || "Diabetes-Schulung".equals(sParameter_))
        {
          // A top-level Diabetes- or Hypertonie-Schulung is accepted only when the last recorded
          // first parameter is "Empfohlene Schulung(en) wahrgenommen". Otherwise it raises
          // DM1-STRUKTUR.
          if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) 
          {
        	  m_MeldungPool.addMeldung("DM1-STRUKTUR", sParameter_);
          }
          bSetzeErsterParameter = false;
        }
      }
      // For a nested Parameter, the parent is taken to be sFirstParameter_. If that is not the
      // training parent, DM1-PAR2 is raised. If the parent is correct but the child is neither
      // training, DM1-PAR3 is raised. Nested parameters never replace sFirstParameter_.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH))
      {
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
          m_MeldungPool.addMeldung("DM1-PAR2", sFirstParameter_);
        else
        if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung"))
          m_MeldungPool.addMeldung("DM1-PAR3", sFirstParameter_, sParameter_);

        // A path that contains a second Beobachtungen level below a nested Beobachtung is one
        // nesting level too deep, and it raises DM1-XMLB.
        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
          m_MeldungPool.addMeldung("DM1-XMLB", sParameter_);
      }
      else
      if (bSetzeErsterParameter)
        sFirstParameter_ = sParameter_;
      // Section 0 and section 7 are not checked. Every other section accepts only its listed
      // names.
      switch (nAbschnitt_)
      {
        case 0:
          break;
        case cABSCHNITT_ADMIN_DATEN:
          if (!sParameter_.equals("Einschreibung wegen")
              && !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_ANAMNESE:
          if (!sParameter_.equals("Körpergröße")
              && !sParameter_.equals("Körpergewicht")
              && !sParameter_.equals("Blutdruck systolisch")
              && !sParameter_.equals("Blutdruck diastolisch")
              && !sParameter_.equals("Raucher")
              && !sParameter_.equals("Begleiterkrankungen")
              && !sParameter_.equals("eGFR")
              && !sParameter_.equals("HbA1c")
              && !sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung")
              && !sParameter_.equals("Pulsstatus")
              && !sParameter_.equals("Sensibilitätsprüfung")
              && !sParameter_.equals("Weiteres Risiko für Ulcus")
              && !sParameter_.equals("Ulkus")
              && !sParameter_.equals("(Wund)Infektion")
              && !sParameter_.equals("Injektionsstellen (bei Insulintherapie)")
              && !sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)")
              && !sParameter_.equals("Spätfolgen")
              )
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_REL_EREIGNISSE:
          if (!sParameter_.equals("Relevante Ereignisse")
              && !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation")
              && !sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation")
              && !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")
              )
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_MEDIKAMENTE:
          if (!sParameter_.equals("Thrombozytenaggregationshemmer")
              && !sParameter_.equals("Betablocker")
              && !sParameter_.equals("ACE-Hemmer")
              && !sParameter_.equals("HMG-CoA-Reduktase-Hemmer")
              && !sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon")
              )
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case cABSCHNITT_SCHULUNG:
          if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)")
              && !sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen")
              && !sParameter_.equals("Diabetes-Schulung")
              && !sParameter_.equals("Hypertonie-Schulung")
              )
          {
            // This name is rejected only in an initial documentation. It is a warning in an A-Satz
            // and an error otherwise; follow-up documents accept it.
            if(sParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
            {
              if (!bVerlaufsDoku_)
              {
                if (bASatz_)
                  m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                else
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
              }
            }
            else if(sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen"))
            {
              if (bVerlaufsDoku_)
              {
                if (bASatz_)
                  m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                else
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
              }
            }
            else m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          }
          break;
        case cABSCHNITT_BEHANDLUNG:
          if (!sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse")
              && !sParameter_.equals("Dokumentationsintervall")
              && !sParameter_.equals("HbA1c-Zielwert")
              && !sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation")
              && !sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung")
              && !sParameter_.equals("Diabetesbezogene stationäre Einweisung")
              )
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case 7:
          break;
      }
    }
    catch (Exception e)
    {
      catchException(e, "ParameterHandler", "Prüfung");
    }
  }
}
