/*
 * Parses the V attribute as the patient's birth date, rewrites it in formatted form and checks it
 * against the document date, then passes it to the error list under the age keys. The date checks
 * are skipped when the shared document date is null.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Ermittelt das Geburtsdatum des Patienten und führt Prüfungen durch
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler {

    protected Birth_dttmHandler(String name) throws XPMException {
        super(name);
    }

    public void init() throws XPMException {
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getAttributeValue("V");
            if (sValue_.length() > 0) {
                dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
                if (dateGeburt_ != null) {
                    sValue_ = formatDatum(dateGeburt_);
                    if (dateDoku_ != null) {
                        // Equal dates also trigger HKS-H03, because before() is false for them.
                        if (!dateGeburt_.before(dateDoku_)) {
                            m_MeldungPool.addMeldung("HKS-H03", sValue_);
                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(dateDoku_);
                        // The cutoff is the document date minus 35 years, so a later birth means a
                        // patient under 35, which is reported only while nIndikation_ is 0, 1 or
                        // 2.
                        c.add(Calendar.YEAR, -35);
                        if (dateGeburt_.after(c.getTime())) {
                            if (nIndikation_ < 3) {
                                m_MeldungPool.addMeldung("HKS-H03a");
                            }
                        }
                    }
                    FehlerListe.addParameter("ALTER_TEXT", "Geburtsdatum:");
                    FehlerListe.addParameter("ALTER_WERT", sValue_);
                }
            }
        } catch(Exception e) {
            catchException(e, "Birth_dttmHandler", "Prüfung");
        }
    }

}
