/*
 * Handles a section caption. When the element starts, it reads the DN attribute, opens an
 * error-list group under that name and sets nAbschnitt_ to the matching section. That is the
 * section the result handlers later check each parameter against.
 */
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
            // The group is opened before the name is checked, so an unknown caption still gets its
            // own group in the error list.
            FehlerListe.newGroup(sValue_);
            if (sValue_.equals("ohne Name")) {
                nAbschnitt_ = ABSCHNITT_OHNE_NAME;
            } else if (sValue_.equals("Überweisung im Rahmen des Hautkrebs-Screenings")) {
                nAbschnitt_ = ABSCHNITT_UEBERWEISUNG;
            } else if (sValue_.equals("Verdachtsdiagnose")) {
                nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE;
            } else if (sValue_.equals("Angabe der Verdachtsdiagnose des überweisenden Arztes")) {
                nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE_ARZT;
            } else if (sValue_.equals("Verdachtsdiagnose des Dermatologen")) {
                nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE;
            } else if (sValue_.equals("Biopsie/Exzision")) {
                nAbschnitt_ = ABSCHNITT_BIOPSIE_EXZISION;
            } else if (sValue_.equals("Histopathologie")) {
                nAbschnitt_ = ABSCHNITT_HISTOPATHOLOGIE;
            } else if (sValue_.equals("Gesundheitsuntersuchung")) {
                nAbschnitt_ = ABSCHNITT_UNTERSUCHUNG;
            } else {
                // An unknown caption gives HKS-ABS and returns early. nAbschnitt_ then keeps the
                // section of the previous caption, and no entry in aAbschnitte_ is set.
                m_MeldungPool.addMeldung("HKS-ABS", sValue_);
                return;
            }
            // Marks the section as present. The array is indexed by the section constant, so a
            // repeated caption just sets the same entry again.
            aAbschnitte_[nAbschnitt_] = true;
        } catch(Exception e) {
            catchException(e, "Caption_cdHandler", "Initialisierung");
        }
    }

    public void elementEnde() throws XPMException {
    }

}
