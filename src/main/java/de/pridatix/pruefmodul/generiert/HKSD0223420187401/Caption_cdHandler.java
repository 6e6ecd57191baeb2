package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Untergliederung in Abschnitte
 */
public class Caption_cdHandler extends LeveloneHandler {

    protected Caption_cdHandler(String name) throws XPMException {
        super(name);
        m_bStartEvent = true;
    }

    public void init() throws XPMException {
    }

    /**
     * Maps the caption DN to nAbschnitt_ and opens a new error list group named after it.
     */
    public void elementStart() throws XPMException {
        try {
            sValue_ = m_Element.getAttributeValue("DN");
            FehlerListe.newGroup(sValue_);
            if (sValue_.equals("ohne Name")) {
                nAbschnitt_ = 0;
            } else if (sValue_.equals("Überweisung im Rahmen des Hautkrebs-Screenings")) {
                nAbschnitt_ = 1;
            } else if (sValue_.equals("Verdachtsdiagnose")) {
                nAbschnitt_ = 2;
            } else if (sValue_.equals("Angabe der Verdachtsdiagnose des überweisenden Arztes")) {
                nAbschnitt_ = 3;
            } else if (sValue_.equals("Verdachtsdiagnose des Dermatologen")) {
                nAbschnitt_ = 4;
            } else if (sValue_.equals("Biopsie/Exzision")) {
                nAbschnitt_ = 5;
            } else if (sValue_.equals("Histopathologie")) {
                nAbschnitt_ = 6;
            } else if (sValue_.equals("Gesundheitsuntersuchung")) {
                nAbschnitt_ = 7;
            } else {
                m_MeldungPool.addMeldung("HKS-ABS", sValue_);
                return;
            }
            aAbschnitte_[nAbschnitt_] = true;
        } catch(Exception e) {
            catchException(e, "Caption_cdHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
    }

}
