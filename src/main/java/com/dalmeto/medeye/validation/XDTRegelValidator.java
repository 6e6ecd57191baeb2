/*
 * Runs XDT rule checks for KVScheine, Leistungen and card data. Each method wraps its object in a
 * specific XDTRegelCheck and counts it as valid only if the check returns 0. Partial checks pass
 * the changed property names to execute(), while validateComplete runs all rules through
 * executeAllRules().
 */
package com.dalmeto.medeye.validation;

import com.dalmeto.medeye.billing.XDTMapping;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.validation.xdt.XDTKartendatenCheck;
import com.dalmeto.medeye.validation.xdt.XDTLeistungsCheck;
import com.dalmeto.medeye.validation.xdt.XDTRegelCheck;
import com.dalmeto.medeye.validation.xdt.XDTScheinCheck;

import java.util.List;
import java.util.Set;

/**
 * Validiert KVScheine, Leistungen und Kartendaten anhand der XDT-Regeln.
 * 
 * 
 */
public class XDTRegelValidator {
    private XDTMapping mappings;

    public XDTRegelValidator() {
        mappings = XDTMapping.instance();
    }

    /**
     * Runs every scheine rule regardless of which properties changed.
     */
    public boolean validateComplete(KVSchein kvSchein, ValidationHelper helper) {
        // Alle XDTChecks ausführen
        XDTRegelCheck scheinCheck = new XDTScheinCheck(kvSchein, helper);
        return scheinCheck.executeAllRules() == 0;
    }

    public boolean validate(EBMLeistung leistung, Set<String> changedProperties, ValidationHelper helper) {
        XDTRegelCheck leistungsCheck = new XDTLeistungsCheck(leistung, helper);
        return validate(leistungsCheck, changedProperties);
    }

    public boolean validate(KVSchein schein, Set<String> changedProperties, ValidationHelper helper) {
        // A change to hasLeistung or visible triggers the full rule run; otherwise only a schein
        // with Leistungen gets the property-filtered check, and one without Leistungen counts as
        // valid without any check.
        if (hasMatch(changedProperties, "hasLeistung", "visible")) {
            return validateComplete(schein, helper);
        } else if (schein.isHasLeistung()) {
            XDTRegelCheck scheinCheck = new XDTScheinCheck(schein, helper);
            return validate(scheinCheck, changedProperties);
        } else {
            return true;
        }
    }

    /**
     * Checks the card data against each KVSchein linked to it that has Leistungen; all checks run,
     * and the result is false if any fails. With no linked scheine the result is true.
     */
    public boolean validate(Kartendaten kartendaten, Set<String> changedProperties, ValidationHelper helper) {
        List<KVSchein> kvScheine = helper.findKVScheinForKartendaten(kartendaten.getIdent());
        boolean result = true;
        for (KVSchein kvSchein : kvScheine) {
            if (kvSchein.isHasLeistung()) {
                XDTRegelCheck kartendatenCheck = new XDTKartendatenCheck(kartendaten, kvSchein, helper);
                result &= validate(kartendatenCheck, changedProperties);
            }
        }
        return result;
    }

    /**
     * True as soon as any of the given names is among the changed properties.
     */
    private boolean hasMatch(Set<String> changedProperties, String... strings) {
        for (String string : strings) {
            if (changedProperties.contains(string)) {
                return true;
            }
        }
        return false;
    }

    private boolean validate(XDTRegelCheck check, Set<String> changedProperties) {
        return check.execute(changedProperties) == 0;
    }

}
