package de.pridatix.pruefmodul.generiert.EVKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;

/** 
 * Handler für das Element Ergebniswert
 * @generated
 */


public class ErgebniswertHandler extends BeobachtungHandler {

    protected ErgebniswertHandler(String sPath) throws XPMException {
        super(sPath);
    }

    public void init() throws XPMException {
    }

    // Prüfungen auf das Element Ergebniswert
    public void elementStart() throws XPMException {
    }

    // Prüfungen auf das Element Ergebniswert
    public void elementEnde() throws XPMException {
        // Prüfungen auf das Element Ergebniswert
        try {
            String sValue=m_Element.getAttributeValue("V");;
            m_bErgebnis=true;
            switch(m_nAbschnitt) {
            case 2: // Anamnese- und Befunddaten
                FehlerListe.newGroup("Anamnese- und Befunddaten");
                if(m_sParameter.equals("Körpergröße")) {
                    m_sKoerpergroesse=sValue;
                    m_dKoerpergroesse=getDouble(sValue,"Körpergröße");
                    m_bKoerpergroesse=true;
                    String sUnit=m_Element.getAttributeValue("U");
                    if(!sUnit.equals("")&&!sUnit.equals("m"))
                        m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Körpergröße");
                } else if(m_sParameter.equals("Körpergewicht")) {
                    m_nKoerpergewicht=getInt(sValue,"Körpergewicht");
                    m_bKoerpergewicht=true;
                    String sUnit=m_Element.getAttributeValue("U");
                    if(!sUnit.equals("")&&!sUnit.equals("kg"))
                        m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Körpergewicht");
                } else if(m_sParameter.equals("Blutdruck systolisch")) {
                    m_sBlutdruckSystolisch=sValue;
                    m_nBlutdruckSystolisch=getInt(sValue,"Blutdruck systolisch");
                    m_bBlutdruckSystolisch=true;
                    String sUnit=m_Element.getAttributeValue("U");
                    if(!sUnit.equals("")&&!sUnit.equals("mmHg"))
                        m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Blutdruck systolisch");
                } else if(m_sParameter.equals("Blutdruck diastolisch")) {
                    m_sBlutdruckDiastolisch=sValue;
                    m_nBlutdruckDiastolisch=getInt(sValue,"Blutdruck diastolisch");
                    m_bBlutdruckDiastolisch=true;
                    String sUnit=m_Element.getAttributeValue("U");
                    if(!sUnit.equals("")&&!sUnit.equals("mmHg"))
                        m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Blutdruck diastolisch");
                } else if(m_sParameter.equals("Serum-Kreatinin")) {
                    m_sSerumKreatinin=sValue;
                    if(m_Element.getAttributeValue("U").equals("mg/dl")) {
                        if(m_bSerumKreatininMol)
                            m_MeldungPool.addMeldung("DMP-046");
                        m_bSerumKreatininMol=false;
                        m_bSerumKreatininMg=true;
                    } else if(m_Element.getAttributeValue("U").equals("umol/l")) {
                        if(m_bSerumKreatininMg)
                            m_MeldungPool.addMeldung("DMP-046");
                        m_bSerumKreatininMol=true;
                        m_bSerumKreatininMg=false;
                    } else {
                        m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Serum-Kreatinin");
                    }
                } else
                    m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
                break;
            case 4: // Relevante Ereignisse
                FehlerListe.newGroup("Relevante Ereignisse");
                if(m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation")) {
                    if(m_bFolgeDoku) {
                        m_nStationaereBehandlungen=getInt(sValue,m_sParameter);
                        m_bStationaereBehandlungen=true;
                        if(!m_Element.getAttributeValue("U").equals("Anzahl"))
                            m_MeldungPool.addMeldung("DMP-043",m_Element.getAttributeValue("U"),"Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation");
                    } else
                        m_MeldungPool.addMeldung("DMP-038",m_sParameter);
                } else
                    m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
                break;
            default:
                m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
                break;
            }
        } catch(Exception ex) {
            catchException(ex,"ErgebniswertHandler","Prüfung");
        }
    // Ende Prüfungen
    }
}
