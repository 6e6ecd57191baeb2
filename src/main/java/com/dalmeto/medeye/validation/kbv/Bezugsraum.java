package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.EBMLeistungDAO;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.util.Quartal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Der Bezugsraum einer EBM-Anzahlbedingung oder -Ausschlussregel (KBV-Schlüssel, wie im
 * Kodierregelwerk), bezogen auf eine Leistung des Patienten: der Behandlungsfall ist der KV-Schein
 * der Leistung, der Krankheitsfall das Quartal der Leistung mit den drei Quartalen davor und danach.
 */
public class Bezugsraum {

    public static final int BEHANDLUNGSFALL = 7;
    public static final int KRANKHEITSFALL = 8;

    private final int code;
    private final EBMLeistung referenzLeistung;
    private final Date start;
    private final Date end;

    private Bezugsraum(final int code, final EBMLeistung referenzLeistung, final Date start, final Date end) {
        this.code = code;
        this.referenzLeistung = referenzLeistung;
        this.start = start;
        this.end = end;
    }

    /**
     * @param code Schlüssel des Bezugsraums
     * @param referenzLeistung die Leistung, auf die sich der Bezugsraum bezieht (mit Datum)
     * @throws IllegalArgumentException für einen nicht unterstützten Bezugsraum
     */
    public static Bezugsraum create(final Integer code, final EBMLeistung referenzLeistung) {
        if (code == null || referenzLeistung.getDatum() == null) {
            throw new IllegalArgumentException("Bezugsraum " + code + " ohne Leistungsdatum");
        }
        final Quartal quartal = Quartal.create(referenzLeistung.getDatum());
        switch (code) {
        case BEHANDLUNGSFALL:
            return new Bezugsraum(code, referenzLeistung, quartal.getStartDate(), quartal.getEndDate());
        case KRANKHEITSFALL:
            return new Bezugsraum(code, referenzLeistung, quartal.minus(3).getStartDate(), quartal.plus(3).getEndDate());
        default:
            throw new IllegalArgumentException("Bezugsraum " + code + " wird nicht unterstützt");
        }
    }

    /**
     * @return true, wenn die Leistung (desselben Patienten) im Bezugsraum liegt
     */
    public boolean isIncluded(final EBMLeistung leistung) {
        final Date datum = leistung.getDatum();
        if (datum == null || datum.before(start) || datum.after(end)) {
            return false;
        }
        return code != BEHANDLUNGSFALL || EntityHelper.isSameReference(leistung.getInvKVSchein(), referenzLeistung.getInvKVSchein());
    }

    /** Text für Meldungen, z.B. "im Behandlungsfall". */
    public String getDescription() {
        return code == BEHANDLUNGSFALL ? "im Behandlungsfall" : "im Krankheitsfall";
    }

    /**
     * @return die sichtbaren Leistungen des Patienten im Bezugsraum, die Referenzleistung eingeschlossen
     */
    public List<EBMLeistung> getLeistungen(final EBMLeistungDAO dao) {
        return filter(dao.findForSamePatient(referenzLeistung.getIdent(), start, end));
    }

    /**
     * @return die sichtbaren Leistungen des Patienten mit dem Katalogeintrag im Bezugsraum
     */
    public List<EBMLeistung> getLeistungenWithEintrag(final EBMLeistungDAO dao, final EBMKatalogEintrag eintrag) {
        return filter(dao.findForSamePatientAndKatalogEintrag(referenzLeistung.getIdent(), eintrag.getIdent(), start, end));
    }

    private List<EBMLeistung> filter(final List<EBMLeistung> leistungen) {
        final List<EBMLeistung> result = new ArrayList<>();
        for (final EBMLeistung leistung : leistungen) {
            if (isIncluded(leistung)) {
                result.add(leistung);
            }
        }
        return result;
    }
}
