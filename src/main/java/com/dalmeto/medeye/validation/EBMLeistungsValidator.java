/*
 * Runs the EBM Leistung checks from the kbv package over Leistungen and decides which of them to
 * rerun after a change. The check classes are listed once per validator. validateComplete and
 * validate(EBMLeistung, ...) build fresh instances through ClassUtil.createInstances on every
 * call, while the targeted paths construct single checks directly. Results are combined with &=,
 * so each check still runs after an earlier failure, and true means every counted check passed.
 */
package com.dalmeto.medeye.validation;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.KVScheinDAO;
import com.dalmeto.medeye.dataaccess.data.Diagnose;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPS;
import com.dalmeto.medeye.util.ClassUtil;
import com.dalmeto.medeye.validation.kbv.EBMAlterCheck;
import com.dalmeto.medeye.validation.kbv.EBMAnzahlbedingungCheck;
import com.dalmeto.medeye.validation.kbv.EBMAusschlussRegelCheck;
import com.dalmeto.medeye.validation.kbv.EBMBegruendungenCheck;
import com.dalmeto.medeye.validation.kbv.EBMFachgruppenCheck;
import com.dalmeto.medeye.validation.kbv.EBMGenderCheck;
import com.dalmeto.medeye.validation.kbv.EBMLeistungsCheck;
import com.dalmeto.medeye.validation.kbv.EBMZusatzangabenCheck;
import com.dalmeto.medeye.validation.kbv.ZusatzangabeOPSCheck;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;

public class EBMLeistungsValidator {

    /**
     * The order of this list is the order in which checks run on a Leistung; the list comes from
     * Arrays.asList, so its size is fixed.
     */
    private final List<Class<? extends EBMLeistungsCheck>> ALL_CHECKS;

    public EBMLeistungsValidator() {
        ALL_CHECKS = createClassList(EBMGenderCheck.class,
                EBMAlterCheck.class,
                EBMFachgruppenCheck.class,
                EBMZusatzangabenCheck.class,
                EBMAnzahlbedingungCheck.class,
                EBMAusschlussRegelCheck.class,
                EBMBegruendungenCheck.class,
                ZusatzangabeOPSCheck.class);
    }

    public boolean validateComplete(KVSchein kvSchein, ValidationHelper helper) {
        boolean result = true;
        // One set of instances is shared by all Leistungen of the Schein.
        List<EBMLeistungsCheck> checks = ClassUtil.createInstances(ALL_CHECKS);
        for (EBMLeistung leistung : kvSchein.getEbmLeistungen()) {
            // &= does not short-circuit, so later Leistungen are still checked after a failure.
            result &= validate(leistung, checks, helper);
        }
        return result;
    }

    /**
     * When changing properties of a KVSchein we need to distinguish what has changed.<br>
     * Since we might need to check all EBMLeistung for changes in other Leistungen,
     * we need to use the KVSchein as root, when ebmLeistungen or visible has changed
     */
    public boolean validate(KVSchein schein, Set<String> changedProperties, ValidationHelper helper) {
        boolean result = true;
        // visible and ebmLeistungen take precedence: if either changed, the complete run also
        // covers a quartalsdiagnosen change in the same set, and the else branch is skipped.
        if (hasMatch(changedProperties, "visible", "ebmLeistungen")) {
            result &= validateComplete(schein, helper);
        } else if (hasMatch(changedProperties, "quartalsdiagnosen")) {
            for (EBMLeistung leistung : schein.getEbmLeistungen()) {
                // Only the Begruendungen check is rerun for a diagnosis change, with a new
                // instance for each Leistung.
                EBMLeistungsCheck check = new EBMBegruendungenCheck();
                result &= check.checkLeistung(leistung, helper);
            }
        }
        return result;
    }

    private boolean hasMatch(Set<String> changedProperties, String... strings) {
        for (String string : strings) {
            if (changedProperties.contains(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When changing properties of a single EBMLeistungen we need to distinguish what has changed.<br>
     * Since we might need to check all other EBMLeistung for changes in this Leistung, if either ebmKatalogEintrag or anzahl are changed,
     * we need to validate anzahl and Ausschluss of Leistungen in other Leistungen.
     */
    public boolean validate(EBMLeistung leistung, Set<String> changedProperties, ValidationHelper helper) {
        boolean result = true;
        // The changed Leistung always gets every check, whatever properties changed.
        result &= validate(leistung, ClassUtil.createInstances(ALL_CHECKS), helper);

        // Other Leistungen on the same Schein get the exclusion check again, skipping a Leistung
        // without a Schein. Their results are not folded into the return value, which reflects
        // only the changed Leistung.
        if (hasMatch(changedProperties, "visible", "ebmKatalogEintrag") && leistung.getInvKVSchein() != null) {
            EBMAusschlussRegelCheck ausschlussCheck = new EBMAusschlussRegelCheck();
            for (EBMLeistung otherLeistung : leistung.getInvKVSchein().getEbmLeistungen()) {
                if (!EntityHelper.isSameReference(leistung, otherLeistung)) {
                    ausschlussCheck.checkLeistung(otherLeistung, helper);
                }
            }
        }
        // anzahl also triggers the count rerun but not the exclusion rerun; isSameReference keeps
        // the changed Leistung, already fully checked above, from being checked again.
        if (hasMatch(changedProperties, "visible", "ebmKatalogEintrag", "anzahl") && leistung.getInvKVSchein() != null) {
            EBMAnzahlbedingungCheck anzahlCheck = new EBMAnzahlbedingungCheck();
            for (EBMLeistung otherLeistung : leistung.getInvKVSchein().getEbmLeistungen()) {
                if (!EntityHelper.isSameReference(leistung, otherLeistung)) {
                    anzahlCheck.checkLeistung(otherLeistung, helper);
                }
            }
        }
        return result;
    }

    private boolean validate(EBMLeistung leistung, Collection<EBMLeistungsCheck> checksToPerform, ValidationHelper helper) {
        boolean result = true;
        for (EBMLeistungsCheck ebmLeistungsCheck : checksToPerform) {
            result &= ebmLeistungsCheck.checkLeistung(leistung, helper);
        }
        return result;
    }

    @SafeVarargs
    private final List<Class<? extends EBMLeistungsCheck>> createClassList(Class<? extends EBMLeistungsCheck>... classes) {
        return Arrays.asList(classes);
    }

    /**
     * @return true if no error was detected
     */
    public boolean validateSpecial(Class<? extends Entity> changedClass, Long entityId, Set<String> changedProperties,
                                   ValidationHelper helper, EntityManager entityManager) {
        boolean result = true;
        // Bei geaenderter Diagnose die Begruendungen aller Leistungen des Scheins pruefen
        if (changedClass.isAssignableFrom(Diagnose.class)) {
            // When no Schein owns the diagnosis, result stays true.
            KVSchein schein = new KVScheinDAO(entityManager).findForDiagnose(entityId);
            if (schein != null) {
                EBMBegruendungenCheck check = new EBMBegruendungenCheck();
                for (EBMLeistung leistung : schein.getEbmLeistungen()) {
                    result &= check.checkLeistung(leistung, helper);
                }
            }
        }
        return result;
    }

    /**
     * @return true if no error was detected
     */
    public boolean validateSpecial(Class<? extends Entity> changedClass, EBMLeistung leistung, ValidationHelper helper) {
        boolean result = true;

        // Bei geaenderter OPS-Zusatzangabe Begruendungen und OPS-Angaben der Leistung pruefen
        if (changedClass.isAssignableFrom(ZusatzangabeOPS.class)) {
            // Both checks run even when the first fails, because &= always evaluates its right
            // side.
            result &= new EBMBegruendungenCheck().checkLeistung(leistung, helper);
            result &= new ZusatzangabeOPSCheck().checkLeistung(leistung, helper);
        }
        return result;
    }
}
