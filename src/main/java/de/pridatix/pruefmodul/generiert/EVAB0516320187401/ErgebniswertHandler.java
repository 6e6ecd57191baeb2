package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

/**
 * <b>ErgebniswertHandler.java</b><br>
 * Wertet Ergebnisse in Form eines Wertes je nach Abschnitt aus.<br>
 */
public class ErgebniswertHandler extends BeobachtungHandler
{
  /**
   * Erzeugt eine neue Instanz der Klasse ErgebniswertHandler.<br>
   * @param sElement Der Name des zuständigen Elements.
   */
  protected ErgebniswertHandler(String sElement) throws de.pridatix.pruefmodul.XPMException
  {
    super(sElement);
  }

  /**
   * Keine Prüfung an dieser Stelle.<br>
   * 
   */
  public void elementStart() throws de.pridatix.pruefmodul.XPMException
  {
    // Start zur Prüfung nicht aktiviert. Prüfung wird in elementEnde() für B und D durchgeführt.
  }

  /**
   * Sprungverteiler in Abschnitte<br>
   * 
   */
  public void elementEnde() throws de.pridatix.pruefmodul.XPMException
  {
    try
    {
      // As in the text handler, m_bErgebnis is set before any check, so even a rejected value
      // suppresses DMP-008.
      String sWert = m_Element.getAttributeValue("V");
      
      // Es ist ein Ergebnis in Form eines Wertes gekommen.
      m_bErgebnis = true;
      
      // Jeder Abschnitt wird seperat geprüft.
      switch (m_nAbschnitt)
      {
        // newGroup runs again for every value in this section, not once per section.
        case cABSCHNITT_ANAMNESE:   // Abschnitt B - Anamnese- und Befunddaten
                  // Neue Gruppe im Fehlerinformationsobjekt für Fehler des Abschnittes B erzeugen.
                  FehlerListe.newGroup("Anamnese- und Befunddaten");
  
                  // Alle Parameter für Abschnitt B vergleichen.
                  if (m_sParameter.equals("Körpergröße"))   // Körpergröße
                  {
                    // Definierter Wertebereich oder Wert "unbekannt" erfüllt?
                    m_sKoerpergroesse = sWert;
                    // Height is kept both as text and as a double, while weight below is read as
                    // an integer.
                    m_dKoerpergroesse = getDouble(sWert, "Körpergröße");
                    m_bKoerpergroesse = true;

                    // Einheit für m geprüft?
                    String sEinheit = m_Element.getAttributeValue("U");
                    // Height, weight and blood pressure accept an empty unit. Peak flow and the
                    // count in section D require their exact unit, so an empty unit is reported as
                    // DMP-043 there.
                    if ((!sEinheit.equals("")) && (!sEinheit.equals("m")))
                        m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
                  }
                  else if (m_sParameter.equals("Körpergewicht"))   // Körpergewicht
                  {
                    // Definierter Wertebereich oder Wert "unbekannt" erfüllt?
                    m_nKoerpergewicht = getInt(sWert, "Körpergewicht");
                    m_bKoerpergewicht = true;
        
                    // Einheit für kg geprüft?
                    String sEinheit = m_Element.getAttributeValue("U");
                    if ((!sEinheit.equals("")) && (!sEinheit.equals("kg")))
                        m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
                  }
                  else if (m_sParameter.equals("Blutdruck systolisch"))   // systolischer Blutdruck
                  {
                    // Definierter Wertebereich oder Wert "unbekannt" erfüllt?
                    m_sBlutdruckSystolisch = sWert;
                    m_nBlutdruckSystolisch = getInt(sWert, "Blutdruck systolisch");
                    m_bBlutdruckSystolisch = true;
        
                    // Einheit für mmHg geprüft?
                    String sEinheit = m_Element.getAttributeValue("U");
                    if ((!sEinheit.equals("")) && (!sEinheit.equals("mmHg")))
                        m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
                  }
                  else if (m_sParameter.equals("Blutdruck diastolisch"))   // Diastolischer Blutdruck
                  {
                    // Definierter Wertebereich oder Wert "unbekannt" erfüllt?
                    m_sBlutdruckDiastolisch = sWert;
                    m_nBlutdruckDiastolisch = getInt(sWert, "Blutdruck diastolisch");
                    m_bBlutdruckDiastolisch = true;
        
                    // Einheit für mmHg geprüft?
                    String sEinheit = m_Element.getAttributeValue("U");
                    if ((!sEinheit.equals("")) && (!sEinheit.equals("mmHg")))
                        m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
                  }
                  else if (m_sParameter.equals("Aktueller Peak-Flow-Wert"))   // Peak-Flow-Wert
                  {
                    // Definierter Wertebereich oder Wert "unbekannt" erfüllt?
                    m_nPeakflow = getInt(sWert, "Peak Flow");
        
                    // Einheit für Liter/Minute geprüft?
                    if (!m_Element.getAttributeValue("U").equals("Liter/Minute"))
                        m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Aktueller Peak-Flow-Wert");
                  }
                  else  // Fehlercode für Parameter
                      m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                  break;

        case cABSCHNITT_EREIGNISSE:   // Abschnitt D - Relevante Ereignisse
                  // Neue Gruppe im Fehlerinformationsobjekt für Fehler des Abschnittes D erzeugen.
                  FehlerListe.newGroup("Relevante Ereignisse");
  
                  // Alle Parameter für Abschnitt D vergleichen.
                  if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation"))   // Nur Folgedoku.
                  {
                    // Definierter Wertebereich oder Wert "unbekannt" erfüllt?
                    m_sStationaereBehandlungen = m_sParameter;
                    // The count of inpatient emergency treatments is allowed only in follow-up
                    // documentation. Otherwise DMP-038 is reported and no count is stored.
                    if (m_bFolgeDoku)
                    {
                      m_nStationaereBehandlungen = getInt(sWert, m_sParameter);
                      m_bStationaereBehandlungen = true;

                      // ME/Einheit geprüft?
                      if (!m_Element.getAttributeValue("U").equals("Anzahl"))
                          m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation");
                    }
                    else  // Fehler
                        m_MeldungPool.addMeldung("DMP-038", m_sParameter);
                  }
                  else  // Fehlercode für Parameter
                      m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                  break;

        default:  // Kein Parameter in anderen Abschnitten erlaubt.
                  // Numeric results in sections A, E, F and G, or under an unknown section number,
                  // are reported as DMP-007. Text results in unlisted sections are ignored
                  // instead.
                  m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                  break;
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "ErgebniswertHandler", "Prüfung");
    }
  }

  
  /**
   * Keine Initialisierung notwendig.<br>
   */
  public void init() throws de.pridatix.pruefmodul.XPMException
  {
  }
}
