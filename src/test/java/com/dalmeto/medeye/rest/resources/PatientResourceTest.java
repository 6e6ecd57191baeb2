/*
 * Tests the patient endpoints: relations reached through PatientenDetails and
 * PatientenDetailsRelationen, visits, card data, appointments, lookup of a patient by card data,
 * and the listing of patients changed after a revision. The class also holds the static helpers
 * `newPatient`, `time` and `ident`, which the other resource tests in this package import.
 * `newPatient` builds the three linked objects through the API and returns their idents as
 * `{patient, details, relationen}`, so callers index `p[0]`, `p[1]` and `p[2]` by that fixed
 * order. Unknown patients are probed with the ident 987654321, which none of these tests create.
 */
package com.dalmeto.medeye.rest.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.util.Quartal;
import com.fasterxml.jackson.databind.JsonNode;

public class PatientResourceTest extends WebAppTestBase {

    /** Creates PatientenDetailsRelationen, PatientenDetails and Patient through the API: {patient, details, relationen}. */
    static long[] newPatient(String nachname) throws Exception {
        // The objects are created in this order because each payload refers by ident to the one
        // made before it: details refer to relationen, and the patient refers to details.
        long relationen = create("patientendetailsrelationen", "{\"ident\":-1}");
        long details = create("patientendetails", "{\"ident\":-1,\"patientenDetailsRelationen\":{\"ident\":" + relationen + "}}");
        long patient = create("patient", "{\"ident\":-1,\"nachname\":\"" + nachname + "\",\"patientenDetails\":{\"ident\":" + details + "}}");
        return new long[] { patient, details, relationen };
    }

    /**
     * Months of `GregorianCalendar` count from zero, hence `monat - 1`. For example, `time(2030,
     * 3, 4, 10)` is the fourth day of the third month at 10:00 in the JVM's default time zone,
     * given in epoch milliseconds.
     */
    static long time(int jahr, int monat, int tag, int stunde) {
        return new GregorianCalendar(jahr, monat - 1, tag, stunde, 0).getTimeInMillis();
    }

    /**
     * `ident(5)` gives `{"ident":5}`, the reference form that all these payloads embed.
     */
    static String ident(long ident) {
        return "{\"ident\":" + ident + "}";
    }

    @Test
    public void relationsOfThePatient() throws Exception {
        long[] p = newPatient("Relationen");
        Quartal jetzt = Quartal.current();
        // The Schein carries the current quarter's year and quarter, which makes
        // `hasCurrentKVSchein` answer true below.
        long schein = create("kvschein", "{\"ident\":-1,\"visible\":true,\"jahr\":" + jetzt.getJahr() + ",\"quartal\":" + jetzt.getQuartal() + "}");
        long eintrag = create("karteieintrag", "{\"ident\":-1}");
        long formular = create("formular", "{\"ident\":-1}");
        // A single PUT on the relations object sets all three lists at once; 204 is the expected
        // success status.
        assertEquals(204, call("PUT", "/patientendetailsrelationen/" + p[2], "{\"kvScheine\":[" + ident(schein) + "],\"karteiEintraege\":["
                + ident(eintrag) + "],\"formulare\":[" + ident(formular) + "]}").status);

        String base = "/patient/" + p[0];
        assertEquals(schein, call("GET", base + "/kvScheine", null).json().get(0).get("ident").asLong());
        assertEquals(eintrag, call("GET", base + "/karteiEintraege", null).json().get(0).get("ident").asLong());
        assertEquals(formular, call("GET", base + "/formulare", null).json().get(0).get("ident").asLong());
        assertEquals(p[2], call("GET", base + "/patientenDetailsRelationen", null).json().get("ident").asLong());
        assertEquals("true", call("GET", base + "/hasCurrentKVSchein", null).body);
        // A freshly made patient without any Schein answers `"false"`.
        assertEquals("false", call("GET", "/patient/" + newPatient("OhneSchein")[0] + "/hasCurrentKVSchein", null).body);

        String details = "/patientendetails/" + p[1];
        assertEquals(schein, call("GET", details + "/KVScheine", null).json().get(0).get("ident").asLong());
        assertEquals(eintrag, call("GET", details + "/karteiEintraege", null).json().get(0).get("ident").asLong());
        assertEquals(formular, call("GET", details + "/formulare", null).json().get(0).get("ident").asLong());

        assertEquals(404, call("GET", "/patient/987654321/besuch", null).status);
        assertEquals(404, call("GET", "/patient/987654321/patientenDetailsRelationen", null).status);
    }

    @Test
    public void relationsOfAMissingPatientOrDetailsAre404() throws Exception {
        // This patient has no `patientenDetails`, and each relation then answers 404, just as an
        // unknown patient does.
        long ohneDetails = create("patient", "{\"ident\":-1,\"nachname\":\"OhneDetails\"}");
        for (String relation : new String[] { "karteiEintraege", "formulare", "kvScheine" }) {
            assertEquals(relation, 404, call("GET", "/patient/987654321/" + relation, null).status);
            assertEquals(relation, 404, call("GET", "/patient/" + ohneDetails + "/" + relation, null).status);
        }
    }

    @Test
    public void besucheKartendatenUndTermine() throws Exception {
        long patient = newPatient("Besuche")[0];
        // `frueh` has an `ende` and `spaet` has none. So `lastBesuch` picks the later arrival,
        // while `lastBesuchWithEnd` falls back to the earlier visit, which has an end.
        long frueh = create("besuch", "{\"ident\":-1,\"patient\":" + ident(patient) + ",\"ankunft\":" + time(2020, 3, 10, 9)
                + ",\"ende\":" + time(2020, 3, 10, 10) + "}");
        long spaet = create("besuch", "{\"ident\":-1,\"patient\":" + ident(patient) + ",\"ankunft\":" + time(2020, 3, 12, 9) + "}");
        String base = "/patient/" + patient;

        assertEquals(2, call("GET", base + "/besuch", null).json().size());
        // The visit ran from 9:00 to 10:00 on day 10. Asking for 18:00 the same day answers true
        // and 9:00 the next day answers false, so the match is by day.
        assertEquals("true", call("GET", base + "/hasBesuch?date=" + time(2020, 3, 10, 18), null).body);
        assertEquals("false", call("GET", base + "/hasBesuch?date=" + time(2020, 3, 11, 9), null).body);
        assertEquals(spaet, call("GET", base + "/lastBesuch", null).json().get("ident").asLong());
        assertEquals(frueh, call("GET", base + "/lastBesuchWithEnd", null).json().get("ident").asLong());

        long karte = create("egkdaten", "{\"ident\":-1,\"versichertennummer\":\"B100\",\"patient\":" + ident(patient) + "}");
        create("kartenlesedatum", "{\"ident\":-1,\"datum\":" + time(2020, 3, 10, 9) + ",\"kartendaten\":" + ident(karte) + "}");
        // The card was read on day 10 of month 3. Asking from the start of the year finds it,
        // while asking from month 4 finds nothing.
        assertEquals(karte, call("GET", base + "/kartendaten?date=" + time(2020, 1, 1, 0), null).json().get(0).get("ident").asLong());
        assertEquals(0, call("GET", base + "/kartendaten?date=" + time(2020, 4, 1, 0), null).json().size());

        create("termin", "{\"ident\":-1,\"patient\":" + ident(patient) + "}");
        create("termin", "{\"ident\":-1,\"removed\":true,\"patient\":" + ident(patient) + "}");
        assertEquals(1, call("GET", base + "/termine", null).json().size());
    }

    @Test
    public void patientForCardData() throws Exception {
        long egk = newPatient("Egk")[0];
        long kvk = newPatient("Kvk")[0];
        long privat = newPatient("Privat")[0];
        create("egkdaten", "{\"ident\":-1,\"versichertennummer\":\"E200\",\"ik\":\"101\",\"patient\":" + ident(egk) + "}");
        create("kvkdaten", "{\"ident\":-1,\"versichertennummer\":\"K200\",\"ik\":\"102\",\"patient\":" + ident(kvk) + "}");
        create("pvkartendaten", "{\"ident\":-1,\"versichertennummer\":\"P200\",\"kassenname\":\"Hanse\",\"patient\":" + ident(privat) + "}");

        assertEquals(egk, single("/kartendaten/E200,101/patient"));
        // The path segment is `versichertennummer,ik`. An empty IK after the comma still finds the
        // eGK patient.
        assertEquals(egk, single("/kartendaten/E200,/patient"));
        assertEquals(kvk, single("/kartendaten/K200,102/patient"));
        // Without the IK only eGK numbers identify a patient.
        assertEquals(0, call("GET", "/kartendaten/K200,/patient", null).json().size());
        // A KVK number with a wrong IK finds no patient.
        assertEquals(0, call("GET", "/kartendaten/K200,999/patient", null).json().size());
        // A private card is looked up by its number and `kassenname`, and a different `kassenname`
        // finds nothing.
        assertEquals(privat, single("/pvkartendaten/P200,Hanse/patient"));
        assertEquals(0, call("GET", "/pvkartendaten/P200,Andere/patient", null).json().size());
    }

    @Test
    public void patientsChangedAfterARevision() throws Exception {
        long patient = newPatient("Revision")[0];
        // The revision comes from the PUT reply's `revision` field, so it is the revision of this
        // very change.
        long revision = Long.parseLong(call("PUT", "/patient/" + patient, "{\"vorname\":\"Eva\"}").revision);

        // Asking from `revision - 1` lists exactly this patient together with its new revision,
        // while asking from `revision` itself lists nothing. Any other change made between these
        // calls would alter both counts.
        JsonNode geaendert = call("GET", "/patient?revision=" + (revision - 1), null).json();
        assertEquals(1, geaendert.size());
        assertEquals(patient, geaendert.get(0).get("ident").asLong());
        assertEquals(revision, geaendert.get(0).get("revision").asLong());
        assertEquals(0, call("GET", "/patient?revision=" + revision, null).json().size());
    }

    /**
     * Fails with the JSON as its message unless exactly one patient is listed, then returns that
     * patient's ident.
     */
    private static long single(String path) throws Exception {
        JsonNode patients = call("GET", path, null).json();
        assertTrue(patients.toString(), patients.size() == 1);
        return patients.get(0).get("ident").asLong();
    }
}
