/*
 * Exercises the REST endpoints for lab orders, lab results, result lines and lab tests end to end
 * against one patient. The test builds a chain of objects through the API: a test, a result line
 * that points to the patient and the test, a result, one finished order and one open order. The
 * objects are linked by embedding the `{"ident":n}` references that `PatientResourceTest.ident`
 * produces. It then checks the queries that filter by missing result, patient, date and seen flag.
 * The helper `idents` flattens a list answer into bracketed text, so that both the contents and
 * the order can be compared as one string.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.ident;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.newPatient;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class LaborauftragResourceTest extends WebAppTestBase {

    @Test
    public void auftraegeBefundeUndTests() throws Exception {
        long[] p = newPatient("Labor");
        long ohne = newPatient("OhneLabor")[0];
        long bericht = time(2030, 3, 4, 10);
        long test = create("lbtestlbanforderung", "{\"ident\":-1,\"testident\":\"HB\",\"testbezeichnung\":\"Haemoglobin\"}");
        // The result line uses `berichtsDatum = bericht`, so the `forDate` query below is asked
        // for exactly that instant.
        long lb820x = create("lb820x", "{\"ident\":-1,\"berichtsDatum\":" + bericht + ",\"patient\":" + ident(p[0]) + ",\"lbTest\":["
                + ident(test) + "]}");
        long befund = create("laborbefund", "{\"ident\":-1,\"anforderungsIdent\":\"L1\",\"lb820X\":[" + ident(lb820x) + "]}");
        // `erledigt` carries a `laborBefund` and `offen` has none; `withoutBefund` filters on
        // exactly this difference.
        long erledigt = create("laborauftrag", "{\"ident\":-1,\"anforderungsident\":\"L1\",\"erstellt\":" + time(2030, 3, 1, 9)
                + ",\"patient\":" + ident(p[0]) + ",\"laborBefund\":" + ident(befund) + "}");
        long offen = create("laborauftrag", "{\"ident\":-1,\"anforderungsident\":\"L2\",\"erstellt\":" + time(2030, 3, 5, 9)
                + ",\"patient\":" + ident(p[0]) + "}");
        long eintrag = create("karteieintrag", "{\"ident\":-1,\"laborauftrag\":" + ident(offen) + "}");
        // The open order is also attached to the patient's relations object (`p[2]`) through a
        // Karteieintrag.
        call("PUT", "/patientendetailsrelationen/" + p[2], "{\"karteiEintraege\":[" + ident(eintrag) + "]}");

        // `contains` is used rather than equality, so other rows in the same database do not break
        // the check.
        assertTrue(idents("/laborauftrag/withoutBefund").contains("[" + offen + "]")
                && !idents("/laborauftrag/withoutBefund").contains("[" + erledigt + "]"));
        assertEquals(offen, call("GET", "/laborauftrag/withoutBefundForPatient/" + p[0], null).json().get("ident").asLong());
        assertEquals(404, call("GET", "/laborauftrag/withoutBefundForPatient/" + ohne, null).status);
        // The open order was created on day 5 and the finished one on day 1, so the expected order
        // is newest `erstellt` first; `limit=1` keeps only that one.
        assertEquals("[" + offen + "][" + erledigt + "]", idents("/laborauftrag/forPatient/" + p[0]));
        assertEquals("[" + offen + "]", idents("/laborauftrag/forPatient/" + p[0] + "?limit=1"));
        // A date a month before the order's `erstellt` still finds the L1 order.
        assertEquals(erledigt, call("GET", "/laborauftrag/byDate/L1?date=" + time(2030, 2, 1, 0), null).json().get("ident").asLong());

        assertTrue(idents("/laborbefund/nichtBereitsGesehen").contains("[" + befund + "]"));
        assertEquals("[" + lb820x + "]", idents("/lb820x/forDate?date=" + bericht));
        assertEquals(befund, call("GET", "/lb820x/" + lb820x + "/laborbefund", null).json().get("ident").asLong());
        assertTrue(idents("/lb820x/nichtBereitsGesehen").contains("[" + lb820x + "]"));
        call("PUT", "/lb820x/" + lb820x, "{\"bereitsGesehen\":true}");
        assertTrue(!idents("/lb820x/nichtBereitsGesehen").contains("[" + lb820x + "]"));

        String tests = "/patient/" + p[0] + "/lbTestLBAnforderungen";
        assertEquals("[" + test + "]", idents(tests));
        assertEquals("[" + test + "]", idents(tests + "?testident=HB"));
        assertEquals("", idents(tests + "?bezeichnung=Kalium"));
        assertEquals("", idents("/patient/" + ohne + "/lbTestLBAnforderungen"));
        // Only `p[0]` is expected for this name filter; the `ohne` patient has no orders at all.
        assertEquals("[" + p[0] + "]", idents("/patient/waitingForLaborbefund?nachname=Labor"));
    }

    /** The idents of a list answer, each in brackets: "[1][2]". */
    static String idents(String path) throws Exception {
        StringBuilder result = new StringBuilder();
        // An empty JSON array adds nothing, so an empty list answer yields `""`, as the assertions
        // with an empty expected value rely on.
        for (JsonNode entity : call("GET", path, null).json()) {
            result.append('[').append(entity.get("ident").asLong()).append(']');
        }
        return result.toString();
    }
}
