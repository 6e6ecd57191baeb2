/*
 * Checks a numeric result (attribute V) and its unit (attribute U) when an observation's element
 * ends, storing the value and a presence flag in inherited fields. Only the sections Anamnese- und
 * Befunddaten and Relevante Ereignisse accept numeric results. Every other section number gives
 * DMP-007. A unit other than the expected one gives DMP-043, naming the given unit and the item.
 * As in ErgebnistextHandler, m_bErgebnis is set before the checks, so
 * BeobachtungHandler.elementEnde does not add DMP-008.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler {

    /**
     * Erzeugt den Handler fuer das Ergebniswert-Element
     * @param name Name des Elements
     */
    protected ErgebniswertHandler(String name) throws XPMException {
        super(name);
    }

    /**
     * Handler fuer das START-Event.
     */
    public void elementStart() throws XPMException {
    }
    
    /**
     * Handler fuer das ENDE-Event.
     */
    public void elementEnde() throws XPMException {
        try {
        	String sErgebnis;
        	
        	sErgebnis = m_Element.getAttributeValue("V");
            m_bErgebnis = true;

            // Je nach Abschnitt unterschiedlich verarbeiten
            switch (m_nAbschnitt) {
                case cABSCHNITT_ANAMNESE: // Anamnese- und Befunddaten
                    // A new error-list group is opened for each numeric result in this section,
                    // not once per section, so newGroup runs as often as values arrive.
                    FehlerListe.newGroup("Anamnese- und Befunddaten");
                    if (m_sParameter.equals("Körpergröße")) {
                        // Both the raw text and the number from getDouble are kept.
                        // m_bKoerpergroesse records that a height was present.
                        m_sKoerpergroesse = sErgebnis;
                        m_dKoerpergroesse = getDouble(sErgebnis, "Körpergröße");
                        m_bKoerpergroesse = true;
                        
                        String sEinheit = m_Element.getAttributeValue("U");
                        // An empty unit is accepted. Any other unit than m, such as cm, gives
                        // DMP-043 with cm as the reported unit.
                        if (!sEinheit.equals("") && !sEinheit.equals("m")) {
                            // Ungleich m => Fehlermeldung
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                    "Körpergröße");
                        }
                    } else if (m_sParameter.equals("Körpergewicht")) {
                        // Weight is read with getInt and, unlike height, its raw text is not kept.
                        m_nKoerpergewicht = getInt(sErgebnis, "Körpergewicht");
                        m_bKoerpergewicht = true;
                        
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!sEinheit.equals("") && !sEinheit.equals("kg")) {
                            // Ungleich kg => Fehlermeldung
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                    "Körpergewicht");
                        }
                    } else if (m_sParameter.equals("Blutdruck systolisch")) {
                        m_sBlutdruckSystolisch = sErgebnis;
                        m_nBlutdruckSystolisch = getInt(sErgebnis, "Blutdruck systolisch");
                        m_bBlutdruckSystolisch = true;
                        
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!sEinheit.equals("") && !sEinheit.equals("mmHg")) {
                            // Ungleich mmHg => Fehlermeldung
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                    "Blutdruck systolisch");
                        }
                    } else if (m_sParameter.equals("Blutdruck diastolisch")) {
                        m_sBlutdruckDiastolisch = sErgebnis;
                        m_nBlutdruckDiastolisch = getInt(sErgebnis, "Blutdruck diastolisch");
                        m_bBlutdruckDiastolisch = true;
                        
                        String sEinheit = m_Element.getAttributeValue("U");
                        if (!sEinheit.equals("") && !sEinheit.equals("mmHg")) {
                            // Ungleich mmHg => Fehlermeldung
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                    "Blutdruck diastolisch");
                        }
                    } else if (m_sParameter.equals("Aktueller Peak-Flow-Wert")) {
                        // The Peak-Flow number is stored without a presence flag. Its unit must be
                        // exactly Liter/Minute, and unlike the items above an empty unit also
                        // gives DMP-043. The text answer Nicht durchgeführt is handled by
                        // ErgebnistextHandler.
                        m_nPeakflow = getInt(sErgebnis, "Peak Flow");
                        if (!m_Element.getAttributeValue("U").equals("Liter/Minute")) {
                            // Falsche Einheit
                            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                    "Aktueller Peak-Flow-Wert");
                        }
                    } else {
                        // Unbekannter Parameter
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                    
                case cABSCHNITT_EREIGNISSE: // Relevante Ereignisse
                    FehlerListe.newGroup("Relevante Ereignisse");
                    if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation")) {
                        // The parameter name, not the value, goes into m_sStationaereBehandlungen.
                        // This happens before the follow-up check, so it is set on a first
                        // documentation too.
                        m_sStationaereBehandlungen = m_sParameter;
                        // The count is only read when m_bFolgeDoku is set. A first documentation
                        // carrying this item gets DMP-038, and no count or flag is stored.
                        if (m_bFolgeDoku) {
                            // Nur bei Folgedokumentation
                            m_nStationaereBehandlungen = getInt(sErgebnis, m_sParameter);
                            m_bStationaereBehandlungen = true;
                            
                            // The unit must be exactly Anzahl, so an empty unit fails as well.
                            if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
                                // Falsche Einheit
                                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
                                        "Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation");
                            }
                        } else {
                            // Bei Erstdokumentation nicht erlaubt
                            m_MeldungPool.addMeldung("DMP-038", m_sParameter);
                        }
                    } else {
                        // Unbekannter Parameter
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;

                case cABSCHNITT_MEDIKATION: // Medikamente
                case cABSCHNITT_SCHULUNGEN: // Schulung
                case cABSCHNITT_BEHANDLUNGSPLAN: // Behandlungsplanung
                // Numeric results in Medikamente, Schulung and Behandlungsplanung share the
                // default branch with an unknown section number such as 0, so all of them give
                // DMP-007.
                default:
                    // Ergebniswert in diesem Abschnitt nicht erlaubt => Unbekannter Parameter
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
            }
        } catch (Exception ex) {
            // Any exception raised in the branches above is passed to catchException with this
            // handler's name and the phase Prüfung.
            catchException(ex, "ErgebniswertHandler", "Prüfung");
        }
    }

    public void init() throws XPMException {}
}
