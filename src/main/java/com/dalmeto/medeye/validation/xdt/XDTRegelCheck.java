/*
 * Base for the XDT rule checks: it chooses the rules to run, either for a set of changed
 * properties or for a subclass's whole scope, and runs them one after another through the
 * subclass's executeSingleRule, adding up the error counts. A static map, built once when the
 * class loads from each rule class's XDTRegelConfig annotation, links field codes to the rule
 * classes that use them. Subclasses supply how property names and their full scope turn into field
 * codes. Besides annotated rules, anonymous "Required-<code>" rules are built for fields the
 * mapping marks as required for some record types, and all rules of one run share one field map.
 */
package com.dalmeto.medeye.validation.xdt;

import com.dalmeto.medeye.billing.ErrorSeverity;
import com.dalmeto.medeye.billing.XDTMapping;
import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.billing.internal.XDTFeld;
import com.dalmeto.medeye.billing.internal.rules.XDTRegel;
import com.dalmeto.medeye.billing.internal.rules.XDTRegelConfig;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.util.ClassUtil;
import com.dalmeto.medeye.validation.ValidationHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public abstract class XDTRegelCheck {

    /**
     * Field code to the rule classes that depend on it, shared by all instances and built before
     * any check runs.
     */
    private static final Map<Integer, Set<Class<? extends XDTRegel>>> feldRegelMap = createFeldRegelMap();

    private static Map<Integer, Set<Class<? extends XDTRegel>>> createFeldRegelMap() {
        final Map<Integer, Set<Class<? extends XDTRegel>>> result = new HashMap<Integer, Set<Class<? extends XDTRegel>>>();

        // Each class in REGEL_CLASSES must carry XDTRegelConfig, since the annotation is read
        // without a null check. A non-empty felder list is used alone; only when it is empty are
        // the card, Schein and service lists registered.
        for (final Class<? extends XDTRegel> regelClass : XDTRegel.REGEL_CLASSES) {
            final XDTRegelConfig config = regelClass.getAnnotation(XDTRegelConfig.class);
            if (config.felder().length > 0) {
                for (final int feldKennung : config.felder()) {
                    registerRule(result, feldKennung, regelClass);
                }
            }
            else {
                // Ansonsten fuellen wir die Abhaengigkeiten fuer Karte, Schein und Leistung getrennt.
                for (final int feldKennung : config.kartendatenFelder()) {
                    registerRule(result, feldKennung, regelClass);
                }
                for (final int feldKennung : config.scheinFelder()) {
                    registerRule(result, feldKennung, regelClass);
                }
                for (final int feldKennung : config.leistungsFelder()) {
                    registerRule(result, feldKennung, regelClass);
                }
            }
        }
        return result;
    }

    private static void registerRule(final Map<Integer, Set<Class<? extends XDTRegel>>> feldRegelMap,
                                     final Integer feldKennung, final Class<? extends XDTRegel> regelClass) {
        // The set is created on first registration and drops a class registered twice for the same
        // code, e.g. one listed under both scheinFelder and leistungsFelder.
        Set<Class<? extends XDTRegel>> classes = feldRegelMap.get(feldKennung);
        if (classes == null) {
            classes = new HashSet<Class<? extends XDTRegel>>();
            feldRegelMap.put(feldKennung, classes);
        }
        classes.add(regelClass);
    }

    protected final ValidationHelper helper;

    private FeldFactory feldFactory;

    public XDTRegelCheck(final ValidationHelper helper) {
        this.helper = helper;
    }

    /**
     * One factory per check instance, created on first use.
     */
    protected FeldFactory getFeldFactory() {
        if (this.feldFactory == null) {
            this.feldFactory = new FeldFactory();
        }
        return this.feldFactory;
    }

    /**
     * Returns rule classes instead of instances and adds no "Required-" rules; null codes and
     * codes without rules are skipped.
     */
    public Set<Class<? extends XDTRegel>> findRulesToExecute2(final Set<String> dirtyPropertyNames) {
        final Set<Class<? extends XDTRegel>> result = new HashSet<Class<? extends XDTRegel>>();
        final Set<Integer> feldKennungen = propertiesToFeldKennungen(dirtyPropertyNames);
        for (final Integer feldKennung : feldKennungen) {
            if (feldKennung != null && feldRegelMap.containsKey(feldKennung)) {
                result.addAll(feldRegelMap.get(feldKennung));
            }
        }
        return result;
    }

    protected Set<XDTRegel> findRulesToExecute(final Set<String> dirtyPropertyNames) {
        // Finde alle relevanten Feldkennungen:
        final Set<Integer> feldKennungen = propertiesToFeldKennungen(dirtyPropertyNames);
        return findRulesToExecuteFromFeldkennungen(feldKennungen);
    }

    private Set<XDTRegel> getAllRules() {
        final Set<Integer> feldKennungen = getAllFeldkennungen();
        return findRulesToExecuteFromFeldkennungen(feldKennungen);
    }

    protected abstract Set<Integer> getAllFeldkennungen();

    private Set<XDTRegel> findRulesToExecuteFromFeldkennungen(Set<Integer> feldKennungen) {
        // Finde alle relevanten Regeln:
        final Set<XDTRegel> result = new HashSet<XDTRegel>();

        for (final Integer feldKennung : feldKennungen) {
            // The map's sets are copied so the static map is never changed.
            final Set<Class<? extends XDTRegel>> regelClasses =
                    new HashSet<Class<? extends XDTRegel>>();
            if (feldRegelMap.containsKey(feldKennung)) {
                regelClasses.addAll(feldRegelMap.get(feldKennung));
            }
            for (final Class<? extends XDTRegel> regelClass : regelClasses) {
                // Each field code creates fresh instances of its rule classes.
                final XDTRegel regel = ClassUtil.createInstance(regelClass);
                result.add(regel);
            }
        }

        // Ist Feldkennung 8000 betroffen, werden alle Pflichtfelder geprueft:
        if (feldKennungen.contains(8000)) {
            feldKennungen = XDTMapping.instance().getRequiredFelder();
        }

        for (final Integer feldKennung : feldKennungen) {
            final Set<Integer> satzarten = XDTMapping.instance().getRequiredSatzarten(feldKennung);
            // A null result means the field is required for no record type, so no rule is built
            // for it.
            if (satzarten != null) {
                // For code 3101 this builds a rule named "Required-3101" with severity FEHLER that
                // declares fields 8000 and 3101 and calls requireForSatzart once for each record
                // type in the set.
                final XDTRegel regel = new XDTRegel("Required-" + feldKennung, ErrorSeverity.FEHLER) {
                    @Override
                    protected void validate() {
                        for (final Integer satzart : satzarten) {
                            requireForSatzart(satzart, feldKennung);
                        }
                    }

                    @Override
                    protected int[] getFeldKennungen() {
                        return new int[] { 8000, feldKennung };
                    }
                };

                result.add(regel);
            }
        }

        return result;
    }

    public int execute(final Set<String> propertyNames) {
        return executeRules(findRulesToExecute(propertyNames));
    }

    public int executeAllRules() {
        return executeRules(getAllRules());
    }

    private int executeRules(final Set<XDTRegel> regeln) {
        int result = 0;
        // One map for the whole run, so a field read for one rule is reused by the following
        // rules.
        final Map<Integer, XDTFeld> felder = new HashMap<Integer, XDTFeld>();
        for (final XDTRegel regel : regeln) {
            result += executeSingleRule(regel, felder);
        }
        return result;
    }

    protected abstract int executeSingleRule(XDTRegel regel, Map<Integer, XDTFeld> felder);

    /**
     * Takes the last four characters of each name as a field code when they are all digits, e.g.
     * "feld3000" gives 3000, while "name" and names shorter than four characters give nothing.
     */
    protected Set<Integer> propertiesToFeldKennungen2(final Set<String> propertyNames) {
        final Set<Integer> result = new HashSet<Integer>();

        for (final String propertyName : propertyNames) {
            if (propertyName.length() >= 4) {
                final String feldKennung = StringUtils.substring(propertyName, -4);
                if (NumberUtils.isDigits(feldKennung)) {
                    result.add(Integer.parseInt(feldKennung));
                }
            }
        }

        return result;
    }

    /**
     * Returns false straight from the hasLeistung flag without iterating; otherwise true as soon
     * as one visible service is found.
     */
    protected boolean hasVisibleLeistungen(final KVSchein schein) {
        if (!schein.isHasLeistung()) {
            return false;
        }
        for (final EBMLeistung leistung : schein.getEbmLeistungen()) {
            if (leistung.isVisible()) {
                return true;
            }
        }
        return false;
    }

    protected abstract Set<Integer> propertiesToFeldKennungen(Set<String> propertyNames);

}
