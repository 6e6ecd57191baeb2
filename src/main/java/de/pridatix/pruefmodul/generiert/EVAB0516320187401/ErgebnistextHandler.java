/*
 * Checks a text result of an observation when its element ends, reading the answer from the
 * element's V attribute. It first sets m_bErgebnis, the flag that BeobachtungHandler.elementEnde
 * reads before it reports DMP-008. It then picks the branch by m_nAbschnitt, which
 * Caption_cdHandler.elementStart sets from the section heading, and by the parameter name in
 * m_sParameter. Each accepted answer ORs one bit into a mask for that parameter, so repeated
 * answers add up instead of replacing each other. An unknown answer is reported as DMP-003, and an
 * unknown parameter within a handled section as DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

/**
 * <b>ErgebnistextHandler.java</b><br>
 * Wertet Ergebnisse in Textform je nach Abschnitt aus.<br>
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
  /**
   * Erzeugt eine neue Instanz der Klasse ErgebnistextHandler.<br>
   * @param sElement Der Name des zuständigen Elements.
   */
  protected ErgebnistextHandler(String sElement) throws de.pridatix.pruefmodul.XPMException
  {
    super(sElement);
  }

  /**
   * Basis-Handler für untere Ebene. Keine Prüfung an dieser Stelle.<br>
   * 
   */
  public void elementStart() throws de.pridatix.pruefmodul.XPMException
  {
  }

  /**
   * Auswertung in den Abschnitten A, B, E, F und G.<br>
   * 
   */
  public void elementEnde() throws de.pridatix.pruefmodul.XPMException
  {
    // Any exception from reading attributes or adding messages is passed to catchException,
    // labelled with this class and the phase "Prüfung".
    try
    {
      // Every comparison below uses String.equals, so it is exact and case-sensitive: "ja" is not
      // "Ja" and produces DMP-003.
      String sWert = m_Element.getAttributeValue("V");
      
      // Es ist ein Ergebnis in Form eines Textes gekommen.
      m_bErgebnis = true;
      
      // Jeder Abschnitt wird seperat geprüft.
      switch (m_nAbschnitt)
      {
        // Section A accepts text answers for only two parameters; anything else there gets DMP-007
        // with getParameterTyp() and the parameter name.
        case cABSCHNITT_ADMINISTRATIVEDATEN:   // Abschnitt A - Administrative Daten
                  if (m_sParameter.equals("Einschreibung wegen"))
                  {
                    // Several reasons for enrolment may be given, each setting its own bit from
                    // 0x01 to 0x10. For example, "KHK" followed by "COPD" gives 0x01 | 0x10 =
                    // 0x11.
                    if (sWert.equals("KHK"))
                        m_nEinschreibungWegen |= 0x01;
                    else if (sWert.equals("Diabetes mellitus Typ 1"))
                        m_nEinschreibungWegen |= 0x02;
                    else if (sWert.equals("Diabetes mellitus Typ 2"))
                        m_nEinschreibungWegen |= 0x04;
                    else if (sWert.equals("Asthma bronchiale"))
                        m_nEinschreibungWegen |= 0x08;
                    else if (sWert.equals("COPD"))
                        m_nEinschreibungWegen |= 0x10;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
                  {
                    // Yes and no use separate bits instead of a boolean. If both answers appear,
                    // the mask becomes 0x03, so every answer given stays recorded.
                    if (sWert.equals("Ja"))
                        m_nModulTeilnahme |= 0x01;
                    else if (sWert.equals("Nein"))
                        m_nModulTeilnahme |= 0x02;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else  // Fehlerhafter Parameter
                      m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                  // Ends section A so control does not run on into the section B parameter checks.
                  break;

        // Section B handles smoking, accompanying diseases, symptom frequency and the text form of
        // the peak-flow value.
        case cABSCHNITT_ANAMNESE:   // Abschnitt B - Anamnese- und Befunddaten
                  if (m_sParameter.equals("Raucher"))
                  {
                    // Same two-bit yes/no layout as the module question: 0x01 for "Ja", 0x02 for
                    // "Nein".
                    if (sWert.equals("Ja"))
                        m_nRaucher |= 0x01;
                    else if (sWert.equals("Nein"))
                        m_nRaucher |= 0x02;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Begleiterkrankungen"))
                  {
                    // A multi-answer list with one bit per disease. "Keine der genannten
                    // Erkrankungen" sets 0x200 and is not rejected here when disease bits are
                    // already set, so a mask such as 0x201 can result.
                    if (sWert.equals("Arterielle Hypertonie"))
                        m_nBegleiterkrankungen |= 0x01;
                    else if (sWert.equals("Fettstoffwechselstörung"))
                        m_nBegleiterkrankungen |= 0x02;
                    else if (sWert.equals("Diabetes mellitus"))
                        m_nBegleiterkrankungen |= 0x04;
                    else if (sWert.equals("KHK"))
                        m_nBegleiterkrankungen |= 0x08;
                    else if (sWert.equals("AVK"))
                        m_nBegleiterkrankungen |= 0x10;
                    else if (sWert.equals("Chronische Herzinsuffizienz"))
                        m_nBegleiterkrankungen |= 0x40;
                    else if (sWert.equals("Asthma bronchiale"))
                        m_nBegleiterkrankungen |= 0x80;
                    else if (sWert.equals("COPD"))
                        m_nBegleiterkrankungen |= 0x100;
                    else if (sWert.equals("Keine der genannten Erkrankungen"))
                        m_nBegleiterkrankungen |= 0x200;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Häufigkeit von Asthma-Symptomen"))
                  {
                    // The three frequency classes map to 0x01, 0x02 and 0x04. A second answer adds
                    // its bit rather than overwriting the first.
                    if (sWert.equals("Häufiger als 2mal wöchentlich"))
                        m_nHaeufigkeitSymptome |= 0x01;
                    else if (sWert.equals("bis zu 2mal wöchentlich"))
                        m_nHaeufigkeitSymptome |= 0x02;
                    else if (sWert.equals("Keine"))
                        m_nHaeufigkeitSymptome |= 0x04;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Aktueller Peak-Flow-Wert"))
                  {  // Peak-Flow nicht durchgeführt
                    // In text form the peak-flow parameter accepts only "Nicht durchgeführt",
                    // which sets a flag. A numeric peak flow under the same parameter name is
                    // handled by ErgebniswertHandler and stored in m_nPeakflow.
                    if (sWert.equals("Nicht durchgeführt"))
                        m_bPeakflowNichtDurchgefuehrt = true;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else  // Fehlerhafter Parameter
                      m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                  // Ends section B.
                  break;

        // Section E: the first four drug parameters share one answer scale with the same bits:
        // 0x01 "Bei Bedarf", 0x02 "Dauermedikation", 0x04 "Keine", 0x08 "Kontraindikation".
        case cABSCHNITT_MEDIKATION:   // Abschnitt E - Medikamente
                  if (m_sParameter.equals("Inhalative Glukokortikosteroide"))
                  {
                    // For example, "Dauermedikation" makes m_nInhalGluko at least 0x02; adding
                    // "Keine" as well would give 0x06.
                    if (sWert.equals("Bei Bedarf"))
                        m_nInhalGluko |= 0x01;
                    else if (sWert.equals("Dauermedikation"))
                        m_nInhalGluko |= 0x02;
                    else if (sWert.equals("Keine"))
                        m_nInhalGluko |= 0x04;
                    else if (sWert.equals("Kontraindikation"))
                        m_nInhalGluko |= 0x08;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Inhalative lang wirksame Beta-2-Sympathomimetika"))
                  {
                    if (sWert.equals("Bei Bedarf"))
                        m_nInhalLang |= 0x01;
                    else if (sWert.equals("Dauermedikation"))
                        m_nInhalLang |= 0x02;
                    else if (sWert.equals("Keine"))
                        m_nInhalLang |= 0x04;
                    else if (sWert.equals("Kontraindikation"))
                        m_nInhalLang |= 0x08;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Kurz wirksame inhalative Beta-2-Sympathomimetika"))
                  {
                    if (sWert.equals("Bei Bedarf"))
                        m_nBeta2 |= 0x01;
                    else if (sWert.equals("Dauermedikation"))
                        m_nBeta2 |= 0x02;
                    else if (sWert.equals("Keine"))
                        m_nBeta2 |= 0x04;
                    else if (sWert.equals("Kontraindikation"))
                        m_nBeta2 |= 0x08;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Systemische Glukokortikosteroide"))
                  {
                    if (sWert.equals("Bei Bedarf"))
                        m_nSysGluko |= 0x01;
                    else if (sWert.equals("Dauermedikation"))
                        m_nSysGluko |= 0x02;
                    else if (sWert.equals("Keine"))
                        m_nSysGluko |= 0x04;
                    else if (sWert.equals("Kontraindikation"))
                        m_nSysGluko |= 0x08;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Sonstige asthmaspezifische Medikation"))
                  {
                    // This parameter has its own scale. "Nein" is 0x01, and the two named kinds of
                    // medication are 0x02 and 0x04.
                    if (sWert.equals("Nein"))
                        m_nSonstMedikation |= 0x01;
                    else if (sWert.equals("Leukotrien-Rezeptor-Antagonisten"))
                        m_nSonstMedikation |= 0x02;
                    else if (sWert.equals("Andere"))
                        m_nSonstMedikation |= 0x04;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Inhalationstechnik überprüft"))
                  {
                    // Yes/no check of the inhalation technique, stored in the usual 0x01/0x02
                    // layout.
                    if (sWert.equals("Ja"))
                        m_nTechnikUeberprueft |= 0x01;
                    else if (sWert.equals("Nein"))
                        m_nTechnikUeberprueft |= 0x02;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else  // Fehlerhafter Parameter
                      m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                  // Ends section E.
                  break;

        // Section F records whether a recommended training was attended and whether a new training
        // is recommended.
        case cABSCHNITT_SCHULUNGEN:   // Abschnitt F - Schulung
                  if (m_sParameter.equals("Empfohlene Schulung wahrgenommen"))
                  {
                    // The four possible answers take 0x01 to 0x08. The last one covers the case
                    // where the previous documentation recommended no training.
                    if (sWert.equals("Ja"))
                        m_nSchulungWahrgenommen |= 0x01;
                    else if (sWert.equals("Nein"))
                        m_nSchulungWahrgenommen |= 0x02;
                    else if (sWert.equals("War aktuell nicht möglich"))
                        m_nSchulungWahrgenommen |= 0x04;
                    else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
                        m_nSchulungWahrgenommen |= 0x08;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Asthma-Schulung empfohlen (bei aktueller Dokumentation)"))
                  {
                    // The parameter name must match character for character, including the text in
                    // brackets; otherwise the final else reports DMP-007.
                    if (sWert.equals("Ja"))
                        m_nSchulungEmpfohlen |= 0x01;
                    else if (sWert.equals("Nein"))
                        m_nSchulungEmpfohlen |= 0x02;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else  // Fehlerhafter Parameter
                      m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                  // Ends section F.
                  break;

        // Section G handles the treatment plan: information offers, documentation interval,
        // self-management plan and referral.
        case cABSCHNITT_BEHANDLUNGSPLAN:   // Abschnitt G - Behandlungsplanung
                  if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
                  {
                    // Information offers are a multi-answer list. All three answers together give
                    // 0x07.
                    if (sWert.equals("Tabakverzicht"))
                        m_nInformationsangebote |= 0x01;
                    else if (sWert.equals("Ernährungsberatung"))
                        m_nInformationsangebote |= 0x02;
                    else if (sWert.equals("Körperliches Training"))
                        m_nInformationsangebote |= 0x04;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Dokumentationsintervall"))
                  {
                    // Only the two listed intervals are accepted. The mask shows whether one or
                    // both were given.
                    if (sWert.equals("Quartalsweise"))
                        m_nIntervall |= 0x01;
                    else if (sWert.equals("Jedes zweite Quartal"))
                        m_nIntervall |= 0x02;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Schriftlicher Selbstmanagementplan"))
                  {
                    // Three-way answer with 0x04 for "Nicht durchführbar", beside the yes/no bits.
                    if (sWert.equals("Ja"))
                        m_nSelbstmanagement |= 0x01;
                    else if (sWert.equals("Nein"))
                        m_nSelbstmanagement |= 0x02;
                    else if (sWert.equals("Nicht durchführbar"))
                        m_nSelbstmanagement |= 0x04;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else if (m_sParameter.equals("Asthmabezogene Über- bzw. Einweisung veranlasst"))
                  {
                    if (sWert.equals("Ja"))
                        m_nWeisungVeranlasst |= 0x01;
                    else if (sWert.equals("Nein"))
                        m_nWeisungVeranlasst |= 0x02;
                    else  // Fehlerhaftes Ergebnis
                        m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
                  }
                  else  // Fehlerhafter Parameter
                      m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                  // Ends section G.
                  break;

        // Section D and any m_nAbschnitt not listed above land here. No message is added, unlike
        // the default branch of ErgebniswertHandler, which reports DMP-007.
        default:   // Andere Abschnitte werden hier nicht ausgewertet.
                  break;
      }
    }
    catch (Exception ex)
    {
      // The class name and phase go to catchException so a failure can be traced to this check.
      catchException(ex, "ErgebnistextHandler", "Prüfung");
    }
  }

  
  /**
   * Keine Initialisierung notwendig.<br>
   */
  public void init() throws de.pridatix.pruefmodul.XPMException
  {
  }
}
