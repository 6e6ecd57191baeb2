/*
 * Builds one practice in praxis() and then runs the DMP and skin cancer screening exports against
 * fresh billing records. The practice has a KV region setting, an insurer with its cost carrier
 * group, a site, a physician and a data receiving office with its assignment. It also has a
 * patient with DMP participation, card data and a 2018 Q4 KV-Schein. Each test creates its own
 * edokuabrechnung and adds documentations that point, through kopf(), at the shared patient, site,
 * physician and Schein. It calls the export and inspects the files left under that billing
 * record's base path. The static idents are set only by praxis(), which JUnit runs before any
 * test.
 */
package com.dalmeto.medeye.rest.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalmeto.kbvmodule.xpm.COPDPruefmodulRunner;
import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.billing.AbrechnungsTestDaten;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * Documentation export through GET /EDokuAbrechnung/{id}/exportDMP and /exportHKS on a practice
 * with an asthma first documentation, a diabetes 2 follow-up documentation and a skin cancer
 * screening.
 */
public class EDokuAbrechnungResourceTest extends WebAppTestBase {

    /**
     * Read once at class load, so every billing window and every erstelltAm in this class uses the
     * same instant, and documentations always fall inside abrechnung()'s window.
     */
    private static final long HEUTE = System.currentTimeMillis();
    /**
     * Idents of the shared practice records: set in praxis() and read by the tests and by kopf().
     */
    private static long betriebsstaette;
    private static long nutzer;
    private static long schein;
    private static long patient;
    /**
     * The data receiving office, whose ident names the temp subfolder and the send folder that the
     * export checks look into.
     */
    private static long das;

    @BeforeClass
    public static void praxis() throws Exception {
        // as in mvn jetty:run: the web app's classes and jars are not on java.class.path
        System.setProperty("java.class.path", "");
        long kv = create("kassenaerztlichevereinigung", "{\"ident\":-1,\"code\":\"38\"}");
        JsonNode einstellung = call("GET", "/systemeinstellung", null).json();
        // The KV region goes into the first system setting: it is updated in place when one
        // exists, otherwise a setting is created, so setup works on empty and filled databases
        // alike.
        if (einstellung.size() == 0) {
            create("systemeinstellung", "{\"ident\":-1,\"kvBereich\":" + ref(kv) + "}");
        } else {
            call("PUT", "/systemeinstellung/" + einstellung.get(0).get("ident").asLong(), "{\"kvBereich\":" + ref(kv) + "}");
        }
        long gruppe = create("kostentraegergruppe", "{\"ident\":-1,\"code\":\"00\"}");
        long kasse = create("gesetzlichekasse", "{\"ident\":-1,\"kostentraegernummer\":\"38825\",\"kostentraegergruppe\":" + ref(gruppe) + "}");
        long bereich = create("abrechnungsbereich", "{\"ident\":-1,\"code\":\"00\"}");
        long adresse = create("adresse", "{\"ident\":-1,\"strasse\":\"Weg 1\",\"plz\":\"50858\",\"ort\":\"Koeln\"}");
        long kontakt = create("kontaktdaten", "{\"ident\":-1,\"adresse\":" + ref(adresse) + "}");
        betriebsstaette = create("betriebsstaette", "{\"ident\":-1,\"nr\":\"987654321\",\"name\":\"Praxis\",\"kontaktdaten\":" + ref(kontakt) + "}");
        nutzer = create("nutzer", "{\"ident\":-1,\"lanr\":\"123456601\",\"nachname\":\"Arzt\",\"vorname\":\"Anna\"}");
        das = create("datenannahmestelle", "{\"ident\":-1,\"institutionskennzeichen\":\"109999999\"}");
        // The assignment covers asthma and diabetes 2 for this KV and cost carrier group, with
        // both office links on das, which is why both DMP exports land under das's folders.
        create("sddazuordnung", "{\"ident\":-1,\"asthma\":true,\"diabetes2\":true,\"kassenaerztlicheVereinigung\":" + ref(kv)
                + ",\"datenannahmestelle\":" + ref(das) + ",\"konfigurierteDAS\":" + ref(das) + ",\"kostentraegergruppen\":[" + ref(gruppe) + "]}");

        // The participation chain is built bottom-up (participation, relations, details, patient),
        // because each record must reference the ident of the one created before it.
        long teilnahme = create("dmpteilnahme", "{\"ident\":-1,\"typ\":4}");
        long relationen = create("patientendetailsrelationen", "{\"ident\":-1,\"dmpTeilnahmen\":[" + ref(teilnahme) + "]}");
        // dmpFallnummer P000001 reappears in the names of the exported documentation files checked
        // below.
        long details = create("patientendetails", "{\"ident\":-1,\"geschlecht\":\"W\",\"dmpFallnummer\":\"P000001\",\"patientennummerHKS\":\"H1\","
                + "\"patientenDetailsRelationen\":" + ref(relationen) + "}");
        patient = create("patient", "{\"ident\":-1,\"nachname\":\"Muster\",\"patientenDetails\":" + ref(details) + "}");
        long karte = create("egkdaten", "{\"ident\":-1,\"ik\":\"109519005\",\"geburtstag\":\"01011950\",\"vorname\":\"Erika\",\"nachname\":\"Muster\","
                + "\"versichertennummer\":\"A123456789\",\"versichertenstatus4112\":\"1000\",\"wop\":\"38\",\"patient\":" + ref(patient) + "}");
        // The Schein ties card data, billing area and insurer together, and kopf() attaches it to
        // every documentation.
        schein = create("kvschein", "{\"ident\":-1,\"visible\":true,\"jahr\":2018,\"quartal\":4,\"kartendaten\":" + ref(karte)
                + ",\"abrechnungsbereich\":" + ref(bereich) + ",\"abgeleiteterKostentraeger\":" + ref(kasse) + "}");
    }

    /**
     * A new billing record per call, spanning one day either side of HEUTE (86400000 ms is one
     * day), so each test gets its own base path from getFileBasePath.
     */
    private static long abrechnung() throws Exception {
        return create("edokuabrechnung", "{\"ident\":-1,\"betriebsstaette\":" + ref(betriebsstaette) + ",\"startDate\":"
                + (HEUTE - 86400000L) + ",\"endDate\":" + (HEUTE + 86400000L) + "}");
    }

    @Test
    public void exportDMPPrueftPacktUndVerschluesselt() throws Exception {
        long abrechnung = abrechnung();
        // Parameters are name=value pairs, and dokumentation() adds the five body measures in
        // front of them.
        dokumentation("\"asthmaBronchiale\":true,\"asthmaBronchialeErstFolgeDoku\":1", "checkbox_peakFlow=0");
        dokumentation("\"diabetes2\":true,\"diabetes2DokuComplete\":true,\"diabetes2ErstFolgeDoku\":2",
                "textfield_HbA1c=6,5", "textfield_PathologischeUrinAlbuminAussch\u00fcttung=0", "textfield_Pulsstatus=0",
                "textfield_Sensibilit\u00e4tspr\u00fcfung=0");

        // The reply is a progress log, and only its final line is checked. The export's results
        // are verified through the files it writes.
        Reply export = call("GET", "/EDokuAbrechnung/" + abrechnung + "/exportDMP", null);
        assertTrue(export.body, export.body.endsWith("Export erfolgreich abgeschlossen ...\n"));

        // Under the base path, temp/<das>/<site nr> holds one folder per indication plus the zips.
        // A folder named after das holds the .idx and .zip.XKM files.
        File basis = EDokuAbrechnungResource.getFileBasePath(abrechnung);
        File absender = new File(basis, "temp/" + das + "/987654321");
        // Each string is folder path plus file suffix: getParentFile gives the folder, and getName
        // gives the suffix, e.g. EEAB for asthma.
        for (String indikation : Arrays.asList("Asthma_bronchiale/Dokumentation/EEAB", "Diabetes_Mellitus_Typ_2/Dokumentation/EVD2")) {
            File dokumentation = new File(absender, indikation).getParentFile();
            String art = new File(indikation).getName();
            // Each indication has one documentation file named with the site nr and the fall
            // number, and one error list written by the check package.
            assertEquals(1, dokumentation.list((d, n) -> n.startsWith("987654321_P000001_") && n.endsWith("." + art)).length);
            assertEquals(1, dokumentation.list((d, n) -> n.startsWith(art) && n.endsWith("_FehlerListe.csv")).length);
        }
        // Two zips, two .idx and two .zip.XKM files: one of each per indication.
        assertEquals(2, absender.list((d, n) -> n.endsWith(".zip")).length);
        File versand = new File(basis, String.valueOf(das));
        assertEquals(2, versand.list((d, n) -> n.endsWith(".idx")).length);
        assertEquals(2, versand.list((d, n) -> n.endsWith(".zip.XKM")).length);
        // After the DMP export, the billing record lists exactly one entry under
        // abrechnungsdateien.
        assertEquals(1, call("GET", "/edokuabrechnung/" + abrechnung, null).json().get("abrechnungsdateien").size());

        // the asthma documentation leaves the symptom frequency and the peak flow open: the check package reports them
        String pruefung = FileUtils.readFileToString(new File(absender,
                "Asthma_bronchiale/Dokumentation/EEAB0517420187401_FehlerListe.csv"), "UTF-8");
        // The error list is semicolon-separated, so the return code and the DMP-008 messages are
        // matched as whole CSV lines.
        assertTrue(pruefung.contains("RETURN_CODE;2"));
        assertTrue(pruefung.contains("DMP-008;Zu dem Parameter 'H\u00e4ufigkeit von Asthma-Symptomen' wurde im Datensatz kein Wert angegeben."));
        assertTrue(pruefung.contains("DMP-008;Zu dem Parameter 'Aktueller Peak-Flow-Wert' wurde im Datensatz kein Wert angegeben."));
    }

    @Test
    public void exportHKSPrueftUndVerschluesselt() throws Exception {
        long abrechnung = abrechnung();
        // The screening references the billing record directly and states every yes/no field
        // explicitly, and kopf() adds patient, site, physician and Schein.
        create("hautkrebsscreening", "{\"ident\":-1,\"edokuAbrechnung\":" + ref(abrechnung) + "," + kopf()
                + ",\"nichtdermatologe\":false,\"imRahmenErgaenzendeVertraege\":false,\"gleichzeitigGesundheitsuntersuchung\":true,"
                + "\"aufUeberweisung\":false,\"verdachtDermatologeMalignesMelanom\":false,\"verdachtDermatologeBasalzellkarzinom\":false,"
                + "\"verdachtDermatologeSpinozellulaeresKarzinom\":false,\"biopsieOderExzisionDurchgefuehrt\":false}");

        Reply export = call("GET", "/EDokuAbrechnung/" + abrechnung + "/exportHKS", null);
        assertTrue(export.body, export.body.endsWith("Export erfolgreich abgeschlossen ...\n"));

        // The HKS export writes under eHKS/Dokumentation: one .hksd file and one error list with a
        // fixed name.
        File dokumentation = new File(EDokuAbrechnungResource.getFileBasePath(abrechnung), "eHKS/Dokumentation");
        assertEquals(1, dokumentation.list((d, n) -> n.endsWith(".hksd")).length);
        assertEquals(1, dokumentation.list((d, n) -> n.equals("HKSD0223420187401_FehlerListe.csv")).length);
        JsonNode abgerechnet = call("GET", "/edokuabrechnung/" + abrechnung, null).json();
        // After this export kryptostatus must be 0, and the first listed file must be served with
        // 200 at /EDokuAbrechnung/{id}/{filename}.
        assertEquals(0, abgerechnet.get("kryptostatus").asInt());
        String datei = abgerechnet.get("abrechnungsdateien").get(0).get("filename").asText();
        assertEquals(200, call("GET", "/EDokuAbrechnung/" + abrechnung + "/" + datei, null).status);
    }

    /** A billing run before sets the KVDT check's folders in the same process; the eDoku check keeps its own. */
    @Test
    public void exportHKSNachAbrechnungslauf() throws Exception {
        // A separate practice from AbrechnungsTestDaten is billed, and the HKS export runs only
        // after the run's complete flag reads true, so the billing check has already run in this
        // process.
        AbrechnungsTestDaten daten = AbrechnungsTestDaten.anlegen(1980, "Muster");
        long lauf = create("Abrechnung", "{\"ident\":-1,\"quartal\":" + HEUTE + ",\"betriebsstaette\":" + ref(daten.betriebsstaette) + "}");
        call("PUT", "/Abrechnung/" + lauf, "{\"datum\":" + HEUTE + "}");
        AbrechnungsTestDaten.warteAuf("/Abrechnung/" + lauf, "complete", "true");
        exportHKSPrueftUndVerschluesselt();
    }

    /**
     * Passing the current directory as both arguments must end the COPD check with
     * IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void ohnePruefpaketEndetDiePruefungImFehler() {
        new COPDPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(new File("."), new File("."));
    }

    /**
     * Creates one dmpparameter per name=value pair, the five body measures first, then a visible
     * documentation that carries the indication fields, kopf() and references to all those
     * parameters.
     */
    private static void dokumentation(String indikation, String... parameter) throws Exception {
        List<String> werte = new ArrayList<String>(Arrays.asList("textfield_Koerpergroesse=170", "textfield_SerumKreatinin=0",
                "textfield_Gewicht=70", "textfield_Blutdruck_systolisch=120", "textfield_Blutdruck_diastolisch=80"));
        werte.addAll(Arrays.asList(parameter));
        StringBuilder refs = new StringBuilder();
        for (String wert : werte) {
            // A limit of 2 keeps any later '=' in the value: textfield_HbA1c=6,5 gives name
            // textfield_HbA1c and value 6,5.
            String[] p = wert.split("=", 2);
            // A comma goes before every reference except the first, so refs forms a valid JSON
            // list body.
            refs.append(refs.length() == 0 ? "" : ",").append(ref(create("dmpparameter", "{\"ident\":-1,\"bezeichner\":\"" + p[0]
                    + "\",\"wert\":\"" + p[1] + "\"}")));
        }
        create("dmpdokumentation", "{\"ident\":-1,\"visible\":true," + indikation + "," + kopf() + ",\"dmpParameter\":[" + refs + "]}");
    }

    /** Properties every eDokumentation of the practice's patient shares. */
    private static String kopf() {
        return "\"version\":1,\"erstelltAm\":" + HEUTE + ",\"patient\":" + ref(patient) + ",\"betriebsstaette\":" + ref(betriebsstaette)
                + ",\"leistungserbringer\":" + ref(nutzer) + ",\"kvSchein\":" + ref(schein);
    }

    /**
     * Wraps an ident as a JSON object holding only that ident, the form used here to link one
     * record from another.
     */
    private static String ref(long ident) {
        return "{\"ident\":" + ident + "}";
    }
}
