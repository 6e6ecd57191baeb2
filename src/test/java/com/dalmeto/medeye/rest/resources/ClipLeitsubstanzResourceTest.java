/*
 * Checks two things through the REST paths: /clipleitsubstanz/{id}/alternativen lists the
 * medications that share the lead substance's ATC code, and ICD entries and statutory insurers
 * with their institution identifiers can be created, listed and read like other entities. Results
 * are compared as idents(path) text: bracketed idents in order, or an empty string when nothing
 * matches.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.LaborauftragResourceTest.idents;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.ident;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;

public class ClipLeitsubstanzResourceTest extends WebAppTestBase {

    @Test
    public void alternativenMitGleicherLeitsubstanz() throws Exception {
        long simva1 = create("medikament", "{\"ident\":-1,\"kurzname\":\"Simva A\",\"atcCode\":\"C10AA01\"}");
        long simva2 = create("medikament", "{\"ident\":-1,\"kurzname\":\"Simva B\",\"atcCode\":\"C10AA01\"}");
        create("medikament", "{\"ident\":-1,\"kurzname\":\"Ibu\",\"atcCode\":\"M01AE01\"}");
        // The lead substances are inserted by SQL with fixed idents so the paths below can address
        // them. 900012 carries an ATC code that no created medication has.
        execute("INSERT INTO ClipLeitsubstanz (ident, atcCode) VALUES (900011, 'C10AA01'), (900012, 'A00AA00')");

        // Ibu has another ATC code and must be absent, and the two Simva entries must appear in
        // creation order.
        assertEquals("[" + simva1 + "][" + simva2 + "]", idents("/clipleitsubstanz/900011/alternativen"));
        assertEquals("", idents("/clipleitsubstanz/900012/alternativen"));
    }

    @Test
    public void katalogeUeberDieAllgemeineSchnittstelle() throws Exception {
        long icd = create("icdkatalogeintrag", "{\"ident\":-1,\"code\":\"J06.9\",\"bezeichnung\":\"Akute Infektion\",\"abrechenbar\":true}");
        long ik = create("institutionskennzeichen", "{\"ident\":-1,\"code\":\"108310400\",\"realCode\":\"8310400\",\"abrechnungsIK\":true}");
        long kasse = create("gesetzlichekasse", "{\"ident\":-1,\"kassenName\":\"AOK\",\"institutionskennzeichen\":[" + ident(ik) + "]}");

        assertTrue(idents("/icdkatalogeintrag").contains("[" + icd + "]"));
        assertEquals("J06.9", call("GET", "/icdkatalogeintrag/" + icd, null).json().get("code").asText());
        assertTrue(idents("/gesetzlichekasse").contains("[" + kasse + "]"));
        assertEquals("AOK", call("GET", "/gesetzlichekasse/" + kasse, null).json().get("kassenName").asText());
        // The institution identifier set at creation comes back nested, with its ident, in the
        // insurer's list.
        assertEquals(ik, call("GET", "/gesetzlichekasse/" + kasse, null).json().get("institutionskennzeichen").get(0).get("ident").asLong());
    }
}
