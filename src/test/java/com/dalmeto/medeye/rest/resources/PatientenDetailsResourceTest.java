/*
 * Tests number generation and assignment on PatientenDetails. A `set` job answers `"0"` when the
 * number is stored, the ident of the owning patient when other details already hold it, and `"-1"`
 * for unknown details. The helper `get` returns the raw body of a GET job under
 * `/patientendetails/{details}/`.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.newPatient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;

public class PatientenDetailsResourceTest extends WebAppTestBase {

    @Test
    public void dmpFallnummerIsUniqueAndUpperCase() throws Exception {
        long[] a = newPatient("DmpA");
        long[] b = newPatient("DmpB");
        String nummer = call("GET", "/patientendetails/" + a[1] + "/generateDMPFallnummer", null).body;
        // A generated DMP number is exactly seven digits or upper-case letters.
        assertTrue(nummer, nummer.matches("[0-9A-Z]{7}"));

        // Generating the number for `a` also assigns it to `a`, because `b`'s attempt is refused
        // with `a`'s patient ident. This refusal happens even when the number is given in lower
        // case, so the comparison ignores case.
        assertEquals(String.valueOf(a[0]), get(b[1], "setDMPFallnummer?nummer=" + nummer.toLowerCase()));
        assertEquals("0", get(b[1], "setDMPFallnummer?nummer=frei7"));
        // The number `frei7`, sent in lower case, is stored in upper case.
        assertEquals("FREI7", call("GET", "/patientendetails/" + b[1], null).json().get("dmpFallnummer").asText());
        assertEquals("-1", get(987654321L, "setDMPFallnummer?nummer=x"));
        assertEquals("-1", get(987654321L, "generateDMPFallnummer"));
    }

    @Test
    public void patientennummerHKSIsUnique() throws Exception {
        long[] a = newPatient("HksA");
        long[] b = newPatient("HksB");
        String nummer = get(a[1], "generatePatientennummerHKS");
        assertTrue(nummer, nummer.matches("[0-9]{1,8}"));

        assertEquals(String.valueOf(a[0]), get(b[1], "setPatientennummerHKS?nummer=" + nummer));
        // Nine digits are accepted on `set`, although generated numbers have at most eight.
        assertEquals("0", get(b[1], "setPatientennummerHKS?nummer=123456789"));
        assertEquals("123456789", call("GET", "/patientendetails/" + b[1], null).json().get("patientennummerHKS").asText());
        assertEquals("-1", get(987654321L, "setPatientennummerHKS?nummer=1"));
    }

    @Test
    public void relationsOfMissingDetailsAre404() throws Exception {
        for (String relation : new String[] { "karteiEintraege", "formulare", "KVScheine" }) {
            assertEquals(relation, 404, call("GET", "/patientendetails/987654321/" + relation, null).status);
        }
    }

    private static String get(long details, String job) throws Exception {
        return call("GET", "/patientendetails/" + details + "/" + job, null).body;
    }
}
