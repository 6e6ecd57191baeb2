/*
 * Checks each result value when its element ends and records it as bit flags in shared inherited
 * fields. The "V" attribute is read, m_bErgebnis is set, and the pair of current section
 * (m_nAbschnitt, set by Caption_cdHandler) and parameter name (m_sParameter) selects which
 * accepted values apply. An accepted value ORs its bit into that parameter's field, so repeated
 * results accumulate; an unaccepted value raises DMP-003 with value and parameter name, and an
 * unknown parameter name in a known section raises DMP-007. For the two training parameters a
 * value seen twice also raises DMP-050.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Behandlung des Elements Ergebnistext
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
  /**
   * Konstruktor ErgebnistextHandler
   *
   * @param sBetriebpfad
   * @throws XPMException
   */
  protected ErgebnistextHandler(String sBetriebpfad)throws XPMException
  {
    // Passes the path to BeobachtungHandler; unlike Caption_cdHandler, m_bStartEvent is not set
    // here.
    super(sBetriebpfad);
  }

  /**
   * Initialisuerung des Handlers
   *
   * @throws XPMException
   */
  public void init()throws XPMException
  {
  }

  /**
   * Behandlung des Start-Event
   *
   * @throws XPMException
   */
  public void elementStart()throws XPMException
  {
  }

  /**
   * Behandlung des Ende-Event
   *
   * @throws XPMException
   */
  public void elementEnde()throws XPMException
  {
    // Any exception during the check goes to catchException with this class name and the phase
    // "Prüfung".
    try{
      String sWert  = m_Element.getAttributeValue("V");
      // Set before any validation, so even a rejected value counts as a result;
      // BeobachtungHandler's elementEnde raises DMP-008 only while this flag is false and a
      // parameter name is present.
      m_bErgebnis = true;
      // There is no default case: a section number outside the six constants stores nothing and
      // reports nothing.
      switch(m_nAbschnitt){
        case cABSCHNITT_ADMINISTRATIVEDATEN:
          // Several enrolment reasons may be given; "KHK" and "COPD" together leave
          // m_nEinschreibungWegen at 0x0001 | 0x0010 = 0x0011.
          if (m_sParameter.equals("Einschreibung wegen")){
            if (sWert.equals("KHK")) 
              m_nEinschreibungWegen |= 0x0001;
            else if (sWert.equals("Diabetes mellitus Typ 1")) 
              m_nEinschreibungWegen |= 0x0002;
            else if (sWert.equals("Diabetes mellitus Typ 2")) 
              m_nEinschreibungWegen |= 0x0004;
            else if (sWert.equals("Asthma bronchiale")) 
              m_nEinschreibungWegen |= 0x0008;
            else if (sWert.equals("COPD")) 
              m_nEinschreibungWegen |= 0x0010;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")){
            // Both answers may arrive; "Ja" then "Nein" leaves 0x0003, and no check here limits
            // the field to one answer.
            if (sWert.equals("Ja")) 
              m_nModulTeilnahme |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nModulTeilnahme |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else
            m_MeldungPool.addMeldung("DMP-007",getParameterTyp(), m_sParameter);
          // Without this break control would fall into the anamnesis case, where an administrative
          // parameter name matches nothing and a second DMP-007 would be raised.
          break;
        case cABSCHNITT_ANAMNESE:
          // "Ja" sets 0x0001 and "Nein" sets 0x0002.
          if (m_sParameter.equals("Raucher")){
            if (sWert.equals("Ja")) 
              m_nRaucher |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nRaucher |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Begleiterkrankungen")){
            // Each listed disease has its own bit, so "Arterielle Hypertonie" plus "KHK" gives
            // 0x0009; "Keine der genannten Erkrankungen" sets 0x0200 without being checked against
            // the other bits here.
            if (sWert.equals("Arterielle Hypertonie")) 
              m_nBegleiterkrankungen |= 0x0001;
            else if (sWert.equals("Fettstoffwechselstörung")) 
              m_nBegleiterkrankungen |= 0x0002;
            else if (sWert.equals("Diabetes mellitus")) 
              m_nBegleiterkrankungen |= 0x0004;
            else if (sWert.equals("KHK")) 
              m_nBegleiterkrankungen |= 0x0008;
            else if (sWert.equals("AVK")) 
              m_nBegleiterkrankungen |= 0x0010;
            else if (sWert.equals("Schlaganfall")) 
              m_nBegleiterkrankungen |= 0x0020;
            else if (sWert.equals("Chronische Herzinsuffizienz")) 
              m_nBegleiterkrankungen |= 0x0040;
            else if (sWert.equals("Asthma bronchiale")) 
              m_nBegleiterkrankungen |= 0x0080;
            else if (sWert.equals("COPD")) 
              m_nBegleiterkrankungen |= 0x0100;
            else if (sWert.equals("Keine der genannten Erkrankungen")) 
              m_nBegleiterkrankungen |= 0x0200;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Serum-Kreatinin")){
            // The value is stored before it is tested, so m_sSerumKreatinin holds rejected values
            // too; only "Nicht bestimmt" passes without DMP-003 and sets the flag.
            m_sSerumKreatinin = sWert;
            if (sWert.equals("Nicht bestimmt")) 
              m_bSerumKreatininNichtBestimmt = true;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Angina pectoris")){
            // Typical, atypical and no angina map to 0x0001, 0x0002 and 0x0004.
            if (sWert.equals("Typisch")) 
              m_nAnginaPectoris |= 0x0001;
            else if (sWert.equals("Atypisch")) 
              m_nAnginaPectoris |= 0x0002;
            else if (sWert.equals("Nein")) 
              m_nAnginaPectoris |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Serum-Elektrolyte")){
            if (sWert.equals("Bestimmt")) 
              m_nSerumElektrolyte |= 0x0001;
            else if (sWert.equals("Nicht bestimmt")) 
              m_nSerumElektrolyte |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else
            m_MeldungPool.addMeldung("DMP-007",getParameterTyp(), m_sParameter);
          break;
        case cABSCHNITT_EREIGNISSE:
          // A heart attack sets 0x0001, another acute coronary syndrome 0x0002 and "Nein" 0x0004.
          if (m_sParameter.equals("Akutes Koronarsyndrom")){
            if (sWert.equals("Herzinfarkt")) 
              m_nAkutesKoronarsyndrom |= 0x0001;
            else if (sWert.equals("Andere Form des akuten Koronarsyndroms")) 
              m_nAkutesKoronarsyndrom |= 0x0002;
            else if (sWert.equals("Nein")) 
              m_nAkutesKoronarsyndrom |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention")){
            // Angiography, intervention and "Keine" map to 0x0001, 0x0002 and 0x0004, and may be
            // combined.
            if (sWert.equals("Koronarangiographie")) 
              m_nIntervention |= 0x0001;
            else if (sWert.equals("Koronartherapeutische Intervention")) 
              m_nIntervention |= 0x0002;
            else if (sWert.equals("Keine")) 
              m_nIntervention |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else
            m_MeldungPool.addMeldung("DMP-007",getParameterTyp(), m_sParameter);
          break;
        case cABSCHNITT_MEDIKATION:
          // The four drug classes share one layout: "Ja" 0x0001, "Nein" 0x0002, "Kontraindikation"
          // 0x0004.
          if (m_sParameter.equals("Thrombozytenaggregationshemmer")){
            if (sWert.equals("Ja")) 
              m_nThromboHemmer |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nThromboHemmer |= 0x0002;
            else if (sWert.equals("Kontraindikation")) 
              m_nThromboHemmer |= 0x0004;
            else{
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
            }
          }else if (m_sParameter.equals("Betablocker")){
            if (sWert.equals("Ja")) 
              m_nBetablocker |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nBetablocker |= 0x0002;
            else if (sWert.equals("Kontraindikation")) 
              m_nBetablocker |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("ACE-Hemmer")){
            if (sWert.equals("Ja")) 
              m_nACEHemmer |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nACEHemmer |= 0x0002;
            else if (sWert.equals("Kontraindikation")) 
              m_nACEHemmer |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("HMG-CoA-Reduktase-Hemmer")){
            if (sWert.equals("Ja")) 
              m_nReduktaseHemmer |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nReduktaseHemmer |= 0x0002;
            else if (sWert.equals("Kontraindikation")) 
              m_nReduktaseHemmer |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Sonstige Medikation")){
            // Unlike the drug classes above, "Kontraindikation" is not accepted here and raises
            // DMP-003.
            if (sWert.equals("Ja")) 
              m_nSonstMedikation |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nSonstMedikation |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else
            m_MeldungPool.addMeldung("DMP-007",getParameterTyp(), m_sParameter);
          break;
        case cABSCHNITT_SCHULUNGEN:
          // Diabetes training 0x0001, hypertension training 0x0002, "Keine" 0x0004.
          if (m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")){
            if (sWert.equals("Diabetes-Schulung")) 
              m_nSchulungEmpfohlen |= 0x0001;
            else if (sWert.equals("Hypertonie-Schulung")) 
              m_nSchulungEmpfohlen |= 0x0002;
            else if (sWert.equals("Keine")) 
              m_nSchulungEmpfohlen |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen")){
            // Only validates the value against the two training names; nothing is stored.
            if (!sWert.equals("Diabetes-Schulung") &&
                !sWert.equals("Hypertonie-Schulung"))
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Diabetes-Schulung")){
            // testBit runs before the bit is set, so it sees only earlier values: "Ja" twice
            // raises DMP-050 on the second, while "Ja" then "Nein" gives 0x0003 without DMP-050.
            if (sWert.equals("Ja")){
              if (testBit(m_nDiabetesSchulungWahrgenommen,0x0001))
                m_MeldungPool.addMeldung("DMP-050", sWert, m_sParameter);
              // Setting the bit after the test is what lets the next identical value be detected.
              m_nDiabetesSchulungWahrgenommen |= 0x0001;
            }else if (sWert.equals("Nein")){
              if (testBit(m_nDiabetesSchulungWahrgenommen,0x0002))
                m_MeldungPool.addMeldung("DMP-050", sWert, m_sParameter);
              m_nDiabetesSchulungWahrgenommen |= 0x0002;
            }else if (sWert.equals("War aktuell nicht möglich")){
              if (testBit(m_nDiabetesSchulungWahrgenommen,0x0004))
                m_MeldungPool.addMeldung("DMP-050", sWert, m_sParameter);
              m_nDiabetesSchulungWahrgenommen |= 0x0004;
            }else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen")){
              if (testBit(m_nDiabetesSchulungWahrgenommen,0x0008))
                m_MeldungPool.addMeldung("DMP-050", sWert, m_sParameter);
              m_nDiabetesSchulungWahrgenommen |= 0x0008;
            }else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Hypertonie-Schulung")){
            // Same duplicate check as for diabetes training, using its own field, so equal answers
            // to the two trainings never collide.
            if (sWert.equals("Ja")){
              if (testBit(m_nHypertonieSchulungWahrgenommen,0x0001))
                m_MeldungPool.addMeldung("DMP-050", sWert, m_sParameter);
              m_nHypertonieSchulungWahrgenommen |= 0x0001;
            }else if (sWert.equals("Nein")){
              if (testBit(m_nHypertonieSchulungWahrgenommen,0x0002))
                m_MeldungPool.addMeldung("DMP-050", sWert, m_sParameter);
              m_nHypertonieSchulungWahrgenommen |= 0x0002;
            }else if (sWert.equals("War aktuell nicht möglich")){
              if (testBit(m_nHypertonieSchulungWahrgenommen,0x0004))
                m_MeldungPool.addMeldung("DMP-050", sWert, m_sParameter);
              m_nHypertonieSchulungWahrgenommen |= 0x0004;
            }else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen")){
              if (testBit(m_nHypertonieSchulungWahrgenommen,0x0008))
                m_MeldungPool.addMeldung("DMP-050", sWert, m_sParameter);
              m_nHypertonieSchulungWahrgenommen |= 0x0008;
            }else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else
            m_MeldungPool.addMeldung("DMP-007",getParameterTyp(), m_sParameter);
          break;
        case cABSCHNITT_BEHANDLUNGSPLAN:
          if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote")){
            // Several offers may be chosen; all three leave m_nInformationsangebote at 0x0007.
            if (sWert.equals("Tabakverzicht")) 
              m_nInformationsangebote |= 0x0001;
            else if (sWert.equals("Ernährungsberatung")) 
              m_nInformationsangebote |= 0x0002;
            else if (sWert.equals("Körperliches Training")) 
              m_nInformationsangebote |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Dokumentationsintervall")){
            // Quarterly sets 0x0001, every second quarter 0x0002.
            if (sWert.equals("Quartalsweise")) 
              m_nIntervall |= 0x0001;
            else if (sWert.equals("Jedes zweite Quartal")) 
              m_nIntervall |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("Regelmäßige Gewichtskontrolle empfohlen?")){
            // "Ja", "Nein" and "Nicht erforderlich" set 0x0001, 0x0002 and 0x0004.
            if (sWert.equals("Ja")) 
              m_nGewichtskontrolle |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nGewichtskontrolle |= 0x0002;
            else if (sWert.equals("Nicht erforderlich")) 
              m_nGewichtskontrolle |= 0x0004;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else if (m_sParameter.equals("KHK-bezogene Über- bzw. Einweisung veranlasst")){
            // "Ja" sets 0x0001 and "Nein" 0x0002; any other value raises DMP-003.
            if (sWert.equals("Ja")) 
              m_nWeisungVeranlasst |= 0x0001;
            else if (sWert.equals("Nein")) 
              m_nWeisungVeranlasst |= 0x0002;
            else
              m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
          }else
            m_MeldungPool.addMeldung("DMP-007",getParameterTyp(), m_sParameter);
          break;
      }
    }catch(Exception e){catchException(e,"ErgebnistextHandler","Prüfung");}
  }
}
