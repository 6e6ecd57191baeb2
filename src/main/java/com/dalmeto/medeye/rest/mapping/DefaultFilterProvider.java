/*
 * Supplies Jackson with one shared property filter that shortens the JSON of entity graphs. Three
 * static rule sets are built once during class initialization: property names (left empty),
 * property types, and property names per bean class. They are handed to a MixedCuttingFilter,
 * which is wrapped in a ServerOnlyPropertiesFilter, so properties whose names begin with
 * "serveronly" or "inv" are dropped before any cutting rule is checked. A matching non-null
 * property is written through serializeIdOnly instead of in full, and every other property is
 * passed on to CuttingFilterBase.serializeAsField. The sets are static and unmodifiable, so every
 * serialization shares the same rules.
 */
package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.dalmeto.medeye.dataaccess.data.ARVereinbarung;
import com.dalmeto.medeye.dataaccess.data.ATCACode;
import com.dalmeto.medeye.dataaccess.data.AbrechnungsFehler;
import com.dalmeto.medeye.dataaccess.data.Abrechnungsbereich;
import com.dalmeto.medeye.dataaccess.data.Arbeitgeber;
import com.dalmeto.medeye.dataaccess.data.Arbeitsplatz;
import com.dalmeto.medeye.dataaccess.data.ArbeitsplatzGruppe;
import com.dalmeto.medeye.dataaccess.data.BGTarif;
import com.dalmeto.medeye.dataaccess.data.Berufsgenossenschaft;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.Bett;
import com.dalmeto.medeye.dataaccess.data.Bezirksstelle;
import com.dalmeto.medeye.dataaccess.data.BriefVorlage;
import com.dalmeto.medeye.dataaccess.data.Drucker;
import com.dalmeto.medeye.dataaccess.data.DruckerSchlangeElement;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMZusatzangabenBedingung;
import com.dalmeto.medeye.dataaccess.data.Eigenrezeptur;
import com.dalmeto.medeye.dataaccess.data.Einstellungen;
import com.dalmeto.medeye.dataaccess.data.FachgruppeBAR;
import com.dalmeto.medeye.dataaccess.data.FachgruppeKBV;
import com.dalmeto.medeye.dataaccess.data.FavoritGOAELeistung;
import com.dalmeto.medeye.dataaccess.data.FavoritICD;
import com.dalmeto.medeye.dataaccess.data.FavoritUVGOAELeistung;
import com.dalmeto.medeye.dataaccess.data.FormEditableListElement;
import com.dalmeto.medeye.dataaccess.data.Formulartyp;
import com.dalmeto.medeye.dataaccess.data.GKVStatus;
import com.dalmeto.medeye.dataaccess.data.GKVStatusergaenzung;
import com.dalmeto.medeye.dataaccess.data.GOAEKapitel;
import com.dalmeto.medeye.dataaccess.data.GOAEKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.GebuehrenordnungKBV;
import com.dalmeto.medeye.dataaccess.data.GesetzlicheKasse;
import com.dalmeto.medeye.dataaccess.data.Gueltigkeit;
import com.dalmeto.medeye.dataaccess.data.HausapothekenElement;
import com.dalmeto.medeye.dataaccess.data.Hausarzt;
import com.dalmeto.medeye.dataaccess.data.Hautkrebsscreening;
import com.dalmeto.medeye.dataaccess.data.Heilmittel;
import com.dalmeto.medeye.dataaccess.data.HeilmittelDiagnoseGruppe;
import com.dalmeto.medeye.dataaccess.data.HilfsmittelArt;
import com.dalmeto.medeye.dataaccess.data.ICDHauskatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogKapitel;
import com.dalmeto.medeye.dataaccess.data.KVAbrechnungsgebiet;
import com.dalmeto.medeye.dataaccess.data.KVScheingruppe;
import com.dalmeto.medeye.dataaccess.data.KVSpezifika;
import com.dalmeto.medeye.dataaccess.data.Kalender;
import com.dalmeto.medeye.dataaccess.data.KarteiEintragMediaTyp;
import com.dalmeto.medeye.dataaccess.data.KarteiEintragTyp;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.KartenleseDatum;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.Kostentraegergruppe;
import com.dalmeto.medeye.dataaccess.data.Krankenhaus;
import com.dalmeto.medeye.dataaccess.data.Krankenkasse;
import com.dalmeto.medeye.dataaccess.data.LB820X;
import com.dalmeto.medeye.dataaccess.data.LBGNR;
import com.dalmeto.medeye.dataaccess.data.Laborauftrag;
import com.dalmeto.medeye.dataaccess.data.Land;
import com.dalmeto.medeye.dataaccess.data.Leistungskette;
import com.dalmeto.medeye.dataaccess.data.ListElement;
import com.dalmeto.medeye.dataaccess.data.Macro;
import com.dalmeto.medeye.dataaccess.data.MedikamentenDetails;
import com.dalmeto.medeye.dataaccess.data.Nachricht;
import com.dalmeto.medeye.dataaccess.data.NachrichtThread;
import com.dalmeto.medeye.dataaccess.data.Nutzer;
import com.dalmeto.medeye.dataaccess.data.NutzerGruppe;
import com.dalmeto.medeye.dataaccess.data.OPSBegruendung;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.PatientenDetailsRelationen;
import com.dalmeto.medeye.dataaccess.data.Patientenquittung;
import com.dalmeto.medeye.dataaccess.data.PatientenschlangeElement;
import com.dalmeto.medeye.dataaccess.data.Postleitzahl;
import com.dalmeto.medeye.dataaccess.data.PrivatBegruendungVorlage;
import com.dalmeto.medeye.dataaccess.data.Privatkasse;
import com.dalmeto.medeye.dataaccess.data.Privatrechnung;
import com.dalmeto.medeye.dataaccess.data.PrivatrechnungSachkostenVorlage;
import com.dalmeto.medeye.dataaccess.data.PrivatrechnungVorlage;
import com.dalmeto.medeye.dataaccess.data.RVMaterial;
import com.dalmeto.medeye.dataaccess.data.RVZertifikat;
import com.dalmeto.medeye.dataaccess.data.Raum;
import com.dalmeto.medeye.dataaccess.data.SteigerungsSchema;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.dataaccess.data.Termin;
import com.dalmeto.medeye.dataaccess.data.TerminArt;
import com.dalmeto.medeye.dataaccess.data.TodoVorlage;
import com.dalmeto.medeye.dataaccess.data.Todokette;
import com.dalmeto.medeye.dataaccess.data.ZusAngSachkostenOutlineElement;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeArtOutlineElement;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeGNROutlineElement;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPSOutlineElement;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOrganOutlineElement;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implementation eines FilterProvider welcher zur Beschneidung von Objekteigenschaften genutzt wird
 * 
 */
public class DefaultFilterProvider extends FilterProvider {
    /**
     * Liste der Klassen, welche geschnitten werden müssen
     */
    private static final Set<Class<?>> CLASSES_TO_CUT;
    /**
     * Liste der Eigenschaften, welche geschnitten werden müssen
     */
    private static final Set<String> PROPERTIES_TO_CUT;
    /**
     * Liste der Eigenschaften, welche für einzelne Klassen geschnitten werden müssen
     */
    private static final Map<Class<?>, Set<String>> CLASS_PROPERTIES_TO_CUT;
    
    /**
     * Builds the per-class rules: each key is a bean class, and each value holds the property
     * names cut while such a bean is serialized. MixedCuttingFilter checks the bean's class and
     * then every superclass, so an entry also applies to subclasses of its key. For example, a
     * Termin with a non-null patient passes the name check, which uses an empty set, and passes
     * the type check unless the patient's type is listed in CLASSES_TO_CUT. The Termin entry then
     * contains "patient", so the patient is written by serializeIdOnly. A null patient falls
     * through all checks and is serialized normally.
     */
    private static Map<Class<?>, Set<String>> createClassPropertiesToCut() {
        Map<Class<?>, Set<String>> result = new HashMap<Class<?>, Set<String>>();
        result.put(AbrechnungsFehler.class, createStringSet("patient"));
        result.put(Hautkrebsscreening.class, createStringSet("patient"));
        result.put(Kartendaten.class, createStringSet("patient"));
        // KartenleseDatum cuts its kartendaten property rather than a patient, while a Kartendaten
        // serialized directly still has its patient cut by the entry above.
        result.put(KartenleseDatum.class, createStringSet("kartendaten"));
        result.put(Laborauftrag.class, createStringSet("patient"));
        result.put(LB820X.class, createStringSet("patient"));
        result.put(Nachricht.class, createStringSet("patient"));
        result.put(Patientenquittung.class, createStringSet("patient"));
        result.put(Privatrechnung.class, createStringSet("patient"));
        // Termin is the only key with two names, so both its next and its patient properties are
        // reduced.
        result.put(Termin.class, createStringSet("next", "patient"));
        result.put(DruckerSchlangeElement.class, createStringSet("patient"));
        result.put(PatientenschlangeElement.class, createStringSet("patient"));
        result.put(LBGNR.class, createStringSet("goaeLeistung"));
        // The map is wrapped unmodifiable, and its value sets come from createStringSet and are
        // unmodifiable too, so the rules cannot change after class initialization.
        return Collections.unmodifiableMap(result);
    }
    
    static {
        // This block must stay above the DEFAULT_FILTER declaration, because that initializer
        // reads all three sets and static initializers run in textual order. The type rule
        // compares the property's raw class by equality, or the element class for a collection,
        // falling back to EntityHelper.getPropertyType when the element class is Object. Only
        // these exact classes are cut, not their subclasses. For example, a property of type
        // List<Nutzer> has element class Nutzer and is written by serializeIdOnly when it is
        // non-null.
        CLASSES_TO_CUT = createClassSet(
                Abrechnungsbereich.class,
                Arbeitgeber.class,
                ARVereinbarung.class,
                Arbeitsplatz.class,
                ArbeitsplatzGruppe.class,
                ATCACode.class,
                Berufsgenossenschaft.class,
                Betriebsstaette.class,
                Bett.class,
                Bezirksstelle.class,
                BGTarif.class,
                BriefVorlage.class,
                Drucker.class,
                EBMKatalogEintrag.class,
                EBMZusatzangabenBedingung.class,
                Eigenrezeptur.class,
                Einstellungen.class,
                FachgruppeBAR.class,
                FachgruppeKBV.class,
                FavoritGOAELeistung.class,
                FavoritICD.class,
                FavoritUVGOAELeistung.class,
                FormEditableListElement.class,
                Formulartyp.class,
                GebuehrenordnungKBV.class,
                GesetzlicheKasse.class,
                GKVStatus.class,
                GKVStatusergaenzung.class,
                GOAEKatalogEintrag.class,
                GOAEKapitel.class,
                Gueltigkeit.class,
                Hausarzt.class,
                HausapothekenElement.class,
                Heilmittel.class,
                HeilmittelDiagnoseGruppe.class,
                HilfsmittelArt.class,
                ICDKatalogEintrag.class,
                ICDKatalogKapitel.class,
                ICDHauskatalogEintrag.class,
                Kalender.class,
                KarteiEintragMediaTyp.class,
                KarteiEintragTyp.class,
                KassenaerztlicheVereinigung.class,
                Krankenhaus.class,
                Kostentraegergruppe.class,
                KVAbrechnungsgebiet.class,
                KVScheingruppe.class,
                KVSpezifika.class,
                Krankenkasse.class,
                Land.class,
                Leistungskette.class,
                ListElement.class,
                Macro.class,
                MedikamentenDetails.class,
                NachrichtThread.class,
                Nutzer.class,
                NutzerGruppe.class,
                OPSBegruendung.class,
                OPSKatalogEintrag.class,
                PatientenDetailsRelationen.class,
                Postleitzahl.class,
                Privatkasse.class,
                PrivatBegruendungVorlage.class,
                PrivatrechnungVorlage.class,
                PrivatrechnungSachkostenVorlage.class,
                Raum.class,
                RVMaterial.class,
                RVZertifikat.class,
                SteigerungsSchema.class,
                SystemEinstellung.class,
                TerminArt.class,
                TodoVorlage.class,
                Todokette.class,
                ZusAngSachkostenOutlineElement.class,
                ZusatzangabeArtOutlineElement.class,
                ZusatzangabeGNROutlineElement.class,
                ZusatzangabeOPSOutlineElement.class,
                ZusatzangabeOrganOutlineElement.class);
        
        // This set is empty, so the name-based cut in MixedCuttingFilter never matches. It is
        // still built because that filter's constructor checks each argument for null.
        PROPERTIES_TO_CUT = createStringSet();
        // This depends on nothing set earlier in the block, since createClassPropertiesToCut only
        // calls the static helper createStringSet.
        CLASS_PROPERTIES_TO_CUT = createClassPropertiesToCut();
    }
    /**
     * Instanz des Standardfilter
     */
    private static final BeanPropertyFilter DEFAULT_FILTER = new ServerOnlyPropertiesFilter(new MixedCuttingFilter(PROPERTIES_TO_CUT, CLASSES_TO_CUT,
            CLASS_PROPERTIES_TO_CUT));
    
    /**
     * Ignores filterId and returns the same filter instance for every id.
     * ResourceFilterAnnotationIntrospector supplies the entity class as the id, but class-specific
     * behaviour comes from CLASS_PROPERTIES_TO_CUT inside the shared filter, not from choosing a
     * different filter. The instance holds only unmodifiable rule sets, so every serialization can
     * share it.
     */
    @Override
    public BeanPropertyFilter findFilter(Object filterId) {
        return DEFAULT_FILTER;
    }
    
    /**
     * Erzeugt eine Menge von Klassen.
     * Mittels dieser Menge beschneidet der beanpropertyfilter pauschal alle Vorkommen der Klassen
     * 
     * @param classes
     *            Alle benötigten Klassen als Parameter
     * @return Eine Menge, die nicht zur späteren Veränderung vorgesehenen ist
     */
    private static Set<Class<?>> createClassSet(Class<?>... classes) {
        // The set is sized to the argument count, and repeated classes collapse into one entry.
        // Class uses identity equality, so lookups match exact classes only.
        Set<Class<?>> result = new HashSet<Class<?>>(classes.length);
        Collections.addAll(result, classes);
        // Returns an unmodifiable view, so any add or remove throws UnsupportedOperationException.
        // The backing set never leaves this method, so the contents cannot change afterwards.
        return Collections.unmodifiableSet(result);
    }
    
    /**
     * Erzeugt eine Menge von Strings
     * 
     * @param strings
     *            Die Menge der zu erzeugenden Strings
     * @return Die Menge der gewünschten Strings als nicht veränderbare Menge
     */
    public static Set<String> createStringSet(String... strings) {
        // With no arguments the result is an empty set, as used for PROPERTIES_TO_CUT, and
        // duplicate names collapse into one entry.
        Set<String> result = new HashSet<String>(strings.length);
        Collections.addAll(result, strings);
        return Collections.unmodifiableSet(result);
    }
}
