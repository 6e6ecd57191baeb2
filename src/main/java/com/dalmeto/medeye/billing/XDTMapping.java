/*
 * Builds, once at class load, one shared lookup of XDT field codes: each code gets a German
 * description, the entity classes and properties that feed it, an optional set of Satzarten in
 * which it is required, and an attribute reader chosen from the entity type. The constructor fills
 * every table through map, whose returned Config adds more classes or required Satzarten, or drops
 * the reader for the code just registered. Callers then go the other way: findFeldKennungen turns
 * an entity class and its checked properties into the affected codes, and the getters answer
 * descriptions, required fields and reader assignments. The public set getters hand out copies,
 * while the two package-private getters return the live maps.
 */
package com.dalmeto.medeye.billing;

import com.dalmeto.medeye.billing.internal.AttributeReader;
import com.dalmeto.medeye.billing.internal.DiagnoseAttributeReader;
import com.dalmeto.medeye.billing.internal.KartendatenAttributeReader;
import com.dalmeto.medeye.billing.internal.LeistungsAttributeReader;
import com.dalmeto.medeye.billing.internal.PatientenAttributReader;
import com.dalmeto.medeye.billing.internal.ScheinAttributeReader;
import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.data.AnerkennungsbescheidPsychotherapie;
import com.dalmeto.medeye.dataaccess.data.BelegaerztlicheBehandlung;
import com.dalmeto.medeye.dataaccess.data.BewilligteLeistung;
import com.dalmeto.medeye.dataaccess.data.Diagnose;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.EGKDaten;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.KartenleseDatum;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.PatientenDetails;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPS;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeSachkosten;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class XDTMapping {

    /**
     * Created eagerly when the class initializes, so every caller of instance sees the fully built
     * tables; the private constructor makes this the only instance.
     */
    private static final XDTMapping INSTANCE = new XDTMapping();

    public static XDTMapping instance() {
        return INSTANCE;
    }

    /**
     * Maps each code to its description; map overwrites an existing entry, and getAllFeldkennungen
     * takes its codes from these keys, so a code mapped without properties, such as 3004, is still
     * listed there.
     */
    private Map<Integer, String> descriptions = new HashMap<>();

    /**
     * Maps each code to the Satzarten it is required for; only codes passed through muss appear,
     * e.g. 3101 -> {101, 102, 103, 104} and 4243 -> {104}.
     */
    private Map<Integer, Set<Integer>> requiredFields = new HashMap<>();

    /**
     * Keyed by the exact entity class, then the property name, then the codes that property feeds;
     * one property can feed several codes, e.g. Kartendaten.versichertennummer -> {3105, 3119}.
     */
    private Map<Class<? extends Entity>, Map<String, Set<Integer>>> responsibilities = new HashMap<>();

    /**
     * Maps each code to its reader class; map writes this and readersToFeld together, but noReader
     * removes entries only from this one.
     */
    private Map<Integer, Class<? extends AttributeReader>> feldToReaders = new HashMap<>();

    /**
     * Reverse index of feldToReaders, filled step by step in map.
     */
    private Map<Class<? extends AttributeReader>, Set<Integer>> readersToFeld = new HashMap<>();

    /**
     * Each chained call acts on the code from the map call it follows. A code registered without
     * properties, like 3004, still gets a description and a reader but never shows up in
     * findFeldKennungen.
     */
    private XDTMapping() {
        map(8000, "Scheinart", KVSchein.class, "scheingruppe")
                .mussInternal(101, 102, 103, 104);

        map(3000, "Patientennummer", Patient.class, "ident");
        map(3004, "Kartentyp/-generation", Kartendaten.class);
        map(3006, "CDM Version", EGKDaten.class, "cdmVersion");
        map(3100, "Namenszusatz des Patienten", Kartendaten.class, "namenszusatz");
        map(3101, "Name des Patienten", Kartendaten.class, "nachname").muss(101, 102, 103, 104);
        map(3102, "Vorname des Patienten", Kartendaten.class, "vorname").muss(101, 102, 103, 104);
        map(3103, "Geburtsdatum des Patienten", Kartendaten.class, "geburtstag").muss(101, 102, 103,
            104);
        map(3104, "Titel des Patienten", Kartendaten.class, "titel");
        map(3105, "Versichertennummer des Patienten", Kartendaten.class, "versichertennummer");
        map(3107, "Straße des Patienten", Kartendaten.class, "strasse");
        map(3108, "Versichertenart MFR", Kartendaten.class, "gkvStatus").muss(101, 102, 103, 104);
        map(3110, "Geschlecht des Patienten", PatientenDetails.class, "geschlecht")
                .mussInternal(101, 102, 103, 104);
        map(3112, "PLZ des Patienten", Kartendaten.class, "plz");
        map(3113, "Wohnort des Patienten", Kartendaten.class, "ort");
        map(3114, "Wohnsitzländercode", Kartendaten.class, "laendercode");
        map(3116, "KV-Bereich", EGKDaten.class, "wop");
        map(3119, "Versichertennummer eGK des Patienten", Kartendaten.class, "versichertennummer");
        // Quartal is fed by two properties, so a change to either jahr or quartal on KVSchein
        // yields 4101.
        map(4101, "Quartal", KVSchein.class, "jahr", "quartal").mussInternal(101, 102, 103, 104);
        map(4102, "Ausstellungsdatum", KVSchein.class, "ausstellungsdatum4102");
        map(4104, "Abrechnungs-VKNR", KVSchein.class, "abgeleiteterKostentraeger")
                .mussInternal(101, 102, 103, 104);
        map(4106, "Kostenträger-Abrechnungsbereich (KTAB)", KVSchein.class, "abrechnungsbereich")
                .mussInternal(101, 102, 103, 104);
        map(4108, "Zulassungsnummer", Kartendaten.class, "zulassungsnummerMobilesLesegeraet4108");
        map(4109, "Letzter Einlesetag der Versichertenkarte im Quartal", KartenleseDatum.class,
            "datum");
        map(4110, "Bis-Datum der Gültigkeit", Kartendaten.class, "gueltigBis4110");
        map(4111, "Krankenkassennummer (IK)", Kartendaten.class, "ik").muss(101, 102, 103, 104);
        map(4112, "Versichertenstatus", Kartendaten.class, "versichertenstatus4112");
        map(4113, "Statusergänzung/DMP-Kennzeichnung", Kartendaten.class, "gkvStatusergaenzung");
        // 4104 and 4121 both point at abgeleiteterKostentraeger, so findFeldKennungen for that one
        // property returns both codes.
        map(4121, "Gebührenordnung", KVSchein.class, "abgeleiteterKostentraeger")
                .mussInternal(101, 102, 103, 104);
        map(4122, "Abrechnungsgebiet", KVSchein.class, "abrechnungsgebiet").muss(101, 102, 103,
            104);
        map(4123, "Personenkreis / Untersuchungskategorie", KVSchein.class, "zusatzangabe4123");
        map(4124, "SKT-Zusatzangaben", KVSchein.class, "zusatzangabeSKT4124");
        map(4125, "Gültigkeitszeitraum von ... bis ...", KVSchein.class, "zusatzangabeSKT4125Von",
            "zusatzangabeSKT4125Bis");
        map(4126, "SKT-Bemerkungen", KVSchein.class, "zusatzangabeSKT4126");
        map(4202, "Unfall, Unfallfolgen", KVSchein.class, "unfall4202");
        map(4204, "eingeschränkter Leistungsanspruch gemäß § 16 Abs. 3a SGB V", KVSchein.class,
            "eingeschraenkterLeistungsanspruchParagraph16SGBV4204");
        map(4205, "Auftrag", KVSchein.class, "auftragstext4205");
        map(4206, "Mutmaßlicher Tag der Entbindung", KVSchein.class,
            "mutmasslicherTagDerEntbindung4206");
        map(4207, "Diagnose/Verdachtsdiagnose", KVSchein.class, "diagnose4207");
        map(4208, "Befund/Medikation", KVSchein.class, "befundOderMedikation4208");
        map(4209, "Auftrag/Diagnose/Verdacht", KVSchein.class, "auftragDiagnoseVerdacht4209");
        map(4217, "(N)BSNR des Erstveranlassers", KVSchein.class, "erstveranlasserBSNR4217");
        map(4218, "(N)BSNR des Überweisers", KVSchein.class, "ueberweisendeBSNR4218",
            "ueberweisenderArztIstVertragsarzt");
        map(4219, "Überweisung von anderen Ärzten", KVSchein.class, "ueberweisenderArztName",
            "ueberweisenderArztIstVertragsarzt");
        map(4220, "Überweisung an", KVSchein.class, "ueberweisungAn4220");
        map(4221, "Kurativ / Präventiv / ESS / bei beleg-ärztl. Behandlung", KVSchein.class,
            "kurativPraeventiv4221");
        map(4229, "Ausnahmeindikation", KVSchein.class, "ausnahmeindikation4229");
        // 4233 is fed by the KVSchein property and, through Config.map, by both date properties of
        // BelegaerztlicheBehandlung; noReader then takes the ScheinAttributeReader binding for
        // this code out of feldToReaders.
        map(4233, "Stationäre Behandlung von … Bis …", KVSchein.class,
            "belegaerztlicheBehandlung4233")
                    .map(BelegaerztlicheBehandlung.class, "vonDatum", "bisDatum")
                    .noReader();
        // Same pattern without extra classes: the code keeps its description and responsibility
        // but has no entry in getReaders.
        map(4234, "anerkannte Psychotherapie", KVSchein.class, "anerkennungsbescheidePsychotherapie4234")
                    .noReader();
        map(4235, "Datum des Anerkennungsbescheides", AnerkennungsbescheidPsychotherapie.class,
            "datum4235");
        map(4244, "Bewilligte Leistung", BewilligteLeistung.class, "ebmKatalogEintrag");
        map(4245, "Anzahl bewilligter Leistungen", BewilligteLeistung.class,
            "anzahlBewilligterLeistungen4245");
        map(4246, "Anzahl abgerechneter Leistungen", BewilligteLeistung.class,
            "anzahlAbgerechneterLeistungen4246");
        map(4247, "Antragsdatum des Anerkennungsbe-scheides",
            AnerkennungsbescheidPsychotherapie.class, "antragsdatum4247");
        map(4236, "Abklärung somatischer Ursachen vor Aufnahme einer Psychotherapie",
            KVSchein.class, "abklaerungSomatischeUrsachen4236");
        map(4239, "Scheinuntergruppe", KVSchein.class, "scheingruppe")
                .mussInternal(101, 102, 103, 104);
        map(4241, "Lebenslange Arztnummer (LANR) des Erstveranlassers", KVSchein.class,
            "erstveranlasserLANR4241");
        map(4242, "Lebenslange Arztnummer (LANR) des Überweisers", KVSchein.class,
            "ueberweisenderArzt", "ueberweisenderArztIstVertragsarzt");
        // The only code that muss marks as required for a single Satzart, 104.
        map(4243, "Weiterbehandelnder Arzt", KVSchein.class, "weiterbehandelnderArzt4243").muss(
            104);

        map(5000, "Leistungstag", EBMLeistung.class, "datum").mussInternal(101, 102, 103, 104);
        map(5001, "GNR", EBMLeistung.class, "ebmKatalogEintrag");
        map(5002, "Art der Untersuchung", EBMLeistung.class, "artDerUntersuchung5002");
        map(5005, "Multiplikator", EBMLeistung.class, "anzahl");
        // 5000 and 5006 share EBMLeistung.datum, so a changed datum reports both codes.
        map(5006, "Um-Uhrzeit", EBMLeistung.class, "datum");
        map(5008, "DKM", EBMLeistung.class, "doppelKilometer5008");
        map(5009, "freier Begründungstext", EBMLeistung.class, "freitextBegruendung5009");
        map(5011, "Sachkosten-Bezeichnung", ZusatzangabeSachkosten.class, "bezeichnung5011");
        map(5012, "Sachkosten/Materialkosten in Cent", ZusatzangabeSachkosten.class,
            "kostenInCent5012");
        map(5013, "Prozent der Leistung", EBMLeistung.class, "prozentDerLeistung5013");
        map(5015, "Organ", EBMLeistung.class, "organe5015");
        map(5016, "Name des Arztes", EBMLeistung.class, "aerzte5016");
        map(5017, "Besuchsort bei Hausbesuchen", EBMLeistung.class, "ortHausbesuch5017");
        map(5018, "Zone bei Hausbesuchen", EBMLeistung.class, "zoneHausbesuch5018");
        map(5019, "Erbringungsort/Standort des Gerätes", EBMLeistung.class, "erbringungsort5019");
        map(5020, "Wiederholungsuntersuchung", EBMLeistung.class, "wiederholungsuntersuchung5020");
        map(5021, "Jahr der letzten Krebsfrüherkennungsuntersuchung", EBMLeistung.class,
            "jahrLetzteKrebsfrueherkennung5021");
        map(5023, "GO-Nummern-Zusatz", EBMLeistung.class, "gebuehrenordungsnummernzusatz5023");
        map(5024, "GNR-Zusatzkennzeichen für poststationär erbrachte Leistungen",
            EBMLeistung.class, "poststationaereLeistung5024");
        map(5025, "Aufnahmeddatum", EBMLeistung.class, "aufnahmedatum5025");
        map(5026, "Entlassungsdatum", EBMLeistung.class, "entlassungsdatum5026");
        map(5034, "OP-Datum", EBMLeistung.class, "opDatum5034");
        map(5035, "OP-Schlüssel", ZusatzangabeOPS.class, "katalogEintrag");
        map(5041, "Seitenlokalisation OPS", ZusatzangabeOPS.class, "seitenlokalisation5041");
        map(5036, "GNR als Begründung", EBMLeistung.class, "zusatzangabeGNR5036").noReader();
        map(5037, "Gesamt-Schnitt-Naht-Zeit (GSNZ)", EBMLeistung.class,
            "gesamtSchnittNahtZeit5037");
        map(5038, "Komplikation", EBMLeistung.class, "komplikation5038");
        map(5040, "Patientennummer (EDV) des FEK-Bogens", EBMLeistung.class,
            "patientenNrFEKBogen5040");
        map(5042, "Mengenangabe KM / AM", EBMLeistung.class,
            "kontrastOderArzneimittelMenge5042");
        map(5043, "Maßeinheit KM / AM", EBMLeistung.class, "kontrastOderArzneimittelEinheit5043");
        map(5098, "(N)BSNR des Ortes der Leistungserbringung", EBMLeistung.class, "betriebsstaette")
                .mussInternal(101, 102, 103, 104);
        map(5099, "Lebenslange Arztnummer (LANR) des Leistungserbringers", EBMLeistung.class,
            "abrechnenderArzt")
                    .mussInternal(101, 102, 103, 104);

        map(6001, "ICD-Code", Diagnose.class, "icdKatalogEintrag");
        map(6003, "Diagnosensicherheit", Diagnose.class, "typ");
        map(6004, "Seitenlokalisation", Diagnose.class, "lokalisation");
        map(6006, "Diagnosenerläuterung", Diagnose.class, "diagnosenerlaeuterungDDI");
        map(6008, "Diagnosenausnahmetatbestand", Diagnose.class, "ausnahmetatbestandDDI");
        // The codes 3673 to 3677 reuse the Diagnose properties of 6001 to 6008, so each of those
        // properties reports two codes, e.g. typ -> {6003, 3674}.
        map(3673, "Dauerdiagnose (ICD-Code)", Diagnose.class, "icdKatalogEintrag");
        map(3674, "Diagnosensicherheit Dauerdiagnose", Diagnose.class, "typ");
        map(3675, "Seitenlokalisation Dauerdiagnose", Diagnose.class, "lokalisation");
        map(3676, "Diagnosenerläuterung Dauerdiagnose", Diagnose.class, "diagnosenerlaeuterungDDI");
        map(3677, "Diagnosenausnahmetatbestand Dauerdiagnosen", Diagnose.class,
            "ausnahmetatbestandDDI");
    }

    /**
     * Findet zu einem Entity und seinen (prüfungsrelevanten) Eigenschaften welche XDT-
     * Feldkennungen betroffen sind. Wurde eine Eigenschaft in einer Superklasse der Entity
     * definiert, wird sie auch berücksichtigt.
     * 
     * @param responsibleClass
     *        die Klasse, die untersucht werden soll
     * @param responsibleProperties
     *        die Eigenschaften der Klasse, die geprüft werden
     * 
     * @return alle Feldkennungen, die einem Entity über diese Eigenschaft zugeordnet werden.
     */
    public Set<Integer> findFeldKennungen(Class<? extends Entity> responsibleClass,
            Set<String> responsibleProperties) {

        final Set<Integer> result = new HashSet<Integer>();
        // Es werden auch die Superklassen berücksichtigt (transitive Mapping-
        // Einträge:
        Class<? extends Entity> currentClass = responsibleClass;
        // Climbs the superclass chain until the class is null or EntityHelper no longer counts it
        // as an entity, collecting codes at each level whose exact class has entries. A subclass
        // without its own entries still gets its parents' codes, and a null class skips the loop
        // and returns an empty set.
        while (currentClass != null && EntityHelper.isEntity(currentClass)) {

            final Map<String, Set<Integer>> propertyMap = responsibilities.get(currentClass);
            if (propertyMap != null) {
                // Properties not mapped at this level are skipped, and an empty property set gives
                // an empty result. Example: Kartendaten with {nachname, strasse, foo} gives {3101,
                // 3107}.
                for (final String property : responsibleProperties) {
                    if (propertyMap.containsKey(property)) {
                        result.addAll(propertyMap.get(property));
                    }
                }
            }

            // get next superclass...
            currentClass = (Class<? extends Entity>) currentClass.getSuperclass();
        }

        return result;
    }

    /**
     * Liefert den Beschreibungstext zur angegebenen Feldkennung
     * 
     * @param feldKennung
     *        ein Feldkennung des XDT-Formats
     * @return die Beschreibung der Feldkennung
     */
    public String findDescription(Integer feldKennung) {
        // Returns null for a code that was never mapped.
        return descriptions.get(feldKennung);
    }

    /**
     * Returns the live internal map, so a caller in this package that changes it changes the
     * mapping for every user of the singleton.
     */
    Map<Class<? extends Entity>, Map<String, Set<Integer>>> getResponsibilities() {
        return responsibilities;
    }

    /**
     * Also the live map, without the codes removed by noReader.
     */
    Map<Integer, Class<? extends AttributeReader>> getReaders() {
        return feldToReaders;
    }

    public Set<Integer> getRequiredSatzarten(Integer feldKennung) {
        final Set<Integer> result = requiredFields.get(feldKennung);
        // Copies, so callers cannot alter the table; a code required in no Satzart, e.g. 3000,
        // gives null rather than an empty set.
        return result == null ? null : new HashSet<Integer>(result);
    }

    public Set<Integer> getRequiredFelder() {
        // Holds only codes registered through muss, returned as a copy.
        final Set<Integer> result = requiredFields.keySet();
        return result == null ? null : new HashSet<Integer>(result);
    }

    public Set<Integer> getFelderForReader(Class<? extends AttributeReader> reader) {
        final Set<Integer> result = readersToFeld.get(reader);
        // Gives null for a reader with no codes. Because noReader leaves this index alone, the set
        // still holds codes whose binding was removed, e.g. 4233 and 4234 for
        // ScheinAttributeReader and 5036 for LeistungsAttributeReader.
        return result == null ? null : new HashSet<Integer>(result);
    }

    /**
     * Records the description and responsibility, picks a reader from the class's type, and
     * returns a Config bound to the code so the constructor can chain muss, map or noReader.
     */
    private Config map(Integer feldKennung, String beschreibung,
            Class<? extends Entity> responsibleClass, String... properties) {

        final Config result = new Config(feldKennung);

        descriptions.put(feldKennung, beschreibung);
        addResponsibility(feldKennung, responsibleClass, properties);

        // Mapper binden:
        Class<? extends AttributeReader> responsibleReader = null;
        // Checks run in this order and the first match wins; isAssignableFrom lets subclasses
        // match too. A class that matches none of these types gets no reader and no entry in
        // either reader table.
        if (Kartendaten.class.isAssignableFrom(responsibleClass)) {
            responsibleReader = KartendatenAttributeReader.class;
        } else if (KVSchein.class.isAssignableFrom(responsibleClass)) {
            responsibleReader = ScheinAttributeReader.class;
        } else if (EBMLeistung.class.isAssignableFrom(responsibleClass)) {
            responsibleReader = LeistungsAttributeReader.class;
        } else if (Diagnose.class.isAssignableFrom(responsibleClass)) {
            responsibleReader = DiagnoseAttributeReader.class;
        } else if (Patient.class.isAssignableFrom(responsibleClass)
                || PatientenDetails.class.isAssignableFrom(responsibleClass)) {
            responsibleReader = PatientenAttributReader.class;
        }

        if (responsibleReader != null) {
            // Mapping a code again replaces its reader here, but the reverse sets only ever grow.
            feldToReaders.put(feldKennung, responsibleReader);
            Set<Integer> kennungen = readersToFeld.get(responsibleReader);
            if (kennungen == null) {
                kennungen = new HashSet<>();
                readersToFeld.put(responsibleReader, kennungen);
            }
            kennungen.add(feldKennung);
        }

        return result;
    }

    private void addResponsibility(Integer feldKennung, Class<? extends Entity> responsibleClass,
            String... properties) {

        // Does nothing for an empty property list, so no empty inner map is created for the class.
        if (properties.length > 0) {
            Map<String, Set<Integer>> propertyMap = responsibilities.get(responsibleClass);
            if (propertyMap == null) {
                propertyMap = new HashMap<>();
                responsibilities.put(responsibleClass, propertyMap);
            }

            // The sets merge duplicates, so mapping the same code and property twice changes
            // nothing.
            for (final String property : properties) {
                Set<Integer> kennungen = propertyMap.get(property);
                if (kennungen == null) {
                    kennungen = new HashSet<>();
                    propertyMap.put(property, kennungen);
                }
                kennungen.add(feldKennung);
            }
        }
    }

    /**
     * Mapping-Definition
     */
    private class Config {

        /**
         * The code that every chained call acts on; as an inner class, Config writes straight into
         * the tables of the enclosing instance.
         */
        private final Integer feldKennung;

        private Config(Integer feldKennung) {
            this.feldKennung = feldKennung;
        }

        /**
         * Adds another class's properties to the same code without touching its description or
         * reader, so one code can be traced from several entities.
         */
        public Config map(Class<? extends Entity> responsibleClass, String... properties) {
            addResponsibility(feldKennung, responsibleClass, properties);
            return this;
        }

        private Config muss(int... satzarten) {
            // Creates the set on the first call and adds to it afterwards, so repeated muss calls
            // combine their Satzarten.
            if (!requiredFields.containsKey(feldKennung)) {
                requiredFields.put(feldKennung, new HashSet<Integer>());
            }
            final Set<Integer> requiredFor = requiredFields.get(feldKennung);

            for (final Integer satzart : satzarten) {
                requiredFor.add(satzart);
            }

            return this;
        }

        private Config mussInternal(int... satzarten) {
            return this;
        }

        private Config noReader() {
            // Must run after map has chosen the reader, since it only removes an entry that is
            // already stored.
            feldToReaders.remove(feldKennung);
            return this;
        }
    }

    public Set<Integer> getAllFeldkennungen() {
        // Copy of every mapped code, including codes without properties or reader.
        return new HashSet<>(descriptions.keySet());
    }

}
