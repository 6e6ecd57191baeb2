/*
 * Checks an observation element that carries a date-time value when its end tag is reached, using
 * the section and parameter state inherited from BeobachtungHandler. The value is accepted only
 * for the parameter "Diagnose bekannt seit" in the anamnesis section. In that case its V attribute
 * is parsed with getInt and stored, and a flag marks it as present. Every other parameter or
 * section adds message DMP-007 to the message pool.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

    ////////////////////////////////////////////////////////////////////////////
    // Konstruktor ////////////////////////////////////////////////////////////
    //
    protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException {
        super(sXPath);
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementStart() throws XPMException {
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            String V = m_Element.getAttributeValue("V");

            // m_bErgebnis is set to true before the section check, so it stays true on every path
            // through the switch, including the paths that report DMP-007.
            m_bErgebnis = true;

            switch (m_nAbschnitt) {
                case cABSCHNITT_ANAMNESE:
                    // The group is opened only for the anamnesis section, so later messages are
                    // filed under that heading.
                    FehlerListe.newGroup("Anamnese- und Befunddaten");

                    if (m_sParameter.equals("Diagnose bekannt seit")) {
                        m_nDiagnoseBekanntSeit = getInt(V, "Diagnose bekannt seit");
                        m_bDiagnoseBekanntSeit = true;
                    }
                    else {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }

                    break;

                case cABSCHNITT_BEHANDLUNGSPLAN:
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;

                default:
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
            }
        }
        catch (Exception E) {
            catchException(E, "Zeitpunkt_dttmHandler", "Prüfung");
        }
    }
}
