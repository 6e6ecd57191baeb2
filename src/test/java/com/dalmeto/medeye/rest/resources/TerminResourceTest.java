/*
 * Tests appointments in three parts. A weekly repeat chain is created, shifted, broken, renewed
 * and deleted. Day entries per calendar are reused when asked for again. A free-time search runs
 * across calendars. The chain test reads all Termine through `GET /termin` and keeps those with
 * its info text, sorted by `beginn`, so its positional checks are stable. `STUNDE` and `TAG` are
 * durations in milliseconds that are added to the epoch-millisecond times from `time`.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.ident;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.time;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class TerminResourceTest extends WebAppTestBase {

    /**
     * 3600 × 1000 = 3,600,000 ms per hour, so `TAG` is 86,400,000 ms.
     */
    private static final long STUNDE = 3600 * 1000L;
    private static final long TAG = 24 * STUNDE;

    @Test
    public void wiederholungsketteAnlegenAendernUndLoeschen() throws Exception {
        long kalender = create("kalender", "{\"ident\":-1,\"name\":\"Kette\",\"visible\":true}");
        long beginn = time(2030, 1, 7, 9);
        long termin = create("termin", "{\"ident\":-1,\"info\":\"Kette\",\"beginn\":" + beginn + ",\"ende\":" + (beginn + STUNDE) + "}");
        String tagUrl = "/kalender/" + kalender + "/" + beginn + "/terminkalenderTag";
        // The first GET provides the calendar's day entry for `beginn`, and the second GET answers
        // with the same ident.
        long tag = call("GET", tagUrl, null).json().get("ident").asLong();
        assertEquals(tag, call("GET", tagUrl, null).json().get("ident").asLong());
        // Putting the Termin into the day's list is what links it to the calendar and the day, as
        // the next two GETs check.
        assertEquals(204, call("PUT", "/terminkalendertag/" + tag, "{\"termine\":[" + ident(termin) + "]}").status);
        assertEquals(kalender, call("GET", "/termin/" + termin + "/kalenders", null).json().get(0).get("ident").asLong());
        assertEquals(tag, call("GET", "/termin/" + termin + "/terminkalenderTage", null).json().get(0).get("ident").asLong());

        String kette = "/termin/" + termin;
        // An interval of 0 days is refused with status 460.
        assertEquals(460, call("PUT", kette + "/neueWdhKette?stop=" + (beginn + 14 * TAG) + "&days=0", null).status);
        // With `stop` at 14 days and `days=7`, Termine fall at `beginn`, +7 and +14 days. That
        // makes three, so `stop` itself is included.
        assertEquals("ok", call("PUT", kette + "/neueWdhKette?stop=" + (beginn + 14 * TAG) + "&days=7", null).body);
        List<JsonNode> termine = termine("Kette");
        assertEquals(3, termine.size());
        assertEquals(beginn + 14 * TAG, termine.get(2).get("beginn").asLong());
        // Each of the three occurrences has its own day entry in the calendar.
        JsonNode tage = call("GET", "/terminkalendertag/forKalender?kalIdents=" + kalender + "&start=" + beginn + "&end=" + (beginn + 14 * TAG), null).json();
        assertEquals(3, tage.size());
        // The day of the second occurrence holds exactly that Termin as its first entry.
        JsonNode zweiterTag = call("GET", "/termin/fetchTerminkalenderTage?tag=" + (beginn + 7 * TAG) + "&kal=" + kalender, null).json();
        assertEquals(termine.get(1).get("ident").asLong(), zweiterTag.get(0).get("termine").get(0).get("ident").asLong());

        // Moving the chain's times by one hour shifts its members, as the last one shows: it now
        // starts at `beginn + 14 * TAG + STUNDE`.
        assertEquals("ok", call("PUT", kette + "/passeWdhKetteAn?beginn=" + (beginn + STUNDE) + "&ende=" + (beginn + 2 * STUNDE), null).body);
        assertEquals(beginn + 14 * TAG + STUNDE, termine("Kette").get(2).get("beginn").asLong());

        // The ident comes from the list read before the shift, and the shift keeps it valid.
        long mitte = termine.get(1).get("ident").asLong();
        // A Termin taken out of the chain has `wiederholung` 0.
        assertEquals("ok", call("PUT", "/termin/" + mitte + "/terminAusWdhKetteHerausnehmen", null).body);
        assertEquals(0, call("GET", "/termin/" + mitte, null).json().get("wiederholung").asInt());

        // Renewing from `beginn` up to 21 days with `days=7` gives occurrences at 0, 7, 14 and 21
        // days, and the last sorted one starts at +21 days.
        assertEquals("ok", call("PUT", kette + "/erneuereWdhKette?beginn=" + beginn + "&ende=" + (beginn + STUNDE) + "&stop="
                + (beginn + 21 * TAG) + "&days=7", null).body);
        List<JsonNode> erneuert = termine("Kette");
        // the renewed chain from the 7th to the 28th and the Termin taken out before
        assertEquals(5, erneuert.size());
        assertEquals(beginn + 21 * TAG, erneuert.get(4).get("beginn").asLong());

        // After deleting the chain, two Termine with this info remain, and the earliest of them
        // belongs to no chain.
        assertEquals("ok", call("PUT", kette + "/loescheWdhKette", null).body);
        List<JsonNode> rest = termine("Kette");
        assertEquals(2, rest.size());
        assertEquals(0, rest.get(0).get("wiederholung").asInt());
    }

    /** A day asked for at midnight reuses its server-side day entry instead of adding one per call. */
    @Test
    public void kalenderTagUmMitternachtWirdWiederverwendet() throws Exception {
        long kalender = create("kalender", "{\"ident\":-1,\"name\":\"Mitternacht\",\"visible\":true}");
        // The day is asked for at exactly 0:00.
        String url = "/termin/fetchTerminkalenderTage?tag=" + time(2030, 3, 4, 0) + "&kal=" + kalender;
        long tag = call("GET", url, null).json().get(0).get("ident").asLong();
        assertEquals(tag, call("GET", url, null).json().get(0).get("ident").asLong());
    }

    @Test
    public void freieZeitenZwischenDenTerminen() throws Exception {
        long k1 = create("kalender", "{\"ident\":-1,\"name\":\"Suche1\",\"visible\":true}");
        long k2 = create("kalender", "{\"ident\":-1,\"name\":\"Suche2\",\"visible\":true}");
        // `t1` runs from 9:00 to 10:00 in `k1`, and `t2` from 9:30 to 11:00 in `k2`. The search
        // window is 8:00 to 12:00.
        long acht = time(2030, 2, 4, 8);
        long t1 = create("termin", "{\"ident\":-1,\"beginn\":" + (acht + STUNDE) + ",\"ende\":" + (acht + 2 * STUNDE) + "}");
        long t2 = create("termin", "{\"ident\":-1,\"beginn\":" + (acht + 3 * STUNDE / 2) + ",\"ende\":" + (acht + 3 * STUNDE) + "}");
        create("terminkalendertag", "{\"ident\":-1,\"tag\":" + acht + ",\"kalender\":" + ident(k1) + ",\"termine\":[" + ident(t1) + "]}");
        create("terminkalendertag", "{\"ident\":-1,\"tag\":" + acht + ",\"kalender\":" + ident(k2) + ",\"termine\":[" + ident(t2) + "]}");

        String suche = "/terminsuche/getFreeTermine?begin=" + acht + "&end=" + (acht + 4 * STUNDE);
        // Answers are free ranges in minutes from `begin`. Both calendars are busy from 60 to 180
        // together, which leaves `[0,60]` and `[180,240]`. `k1` alone is busy from 60 to 120.
        // Without any `kid`, the whole window from 0 to 240 is free.
        assertEquals("[[0,60],[180,240]]", call("GET", suche + "&kid=" + k1 + "&kid=" + k2, null).body);
        assertEquals("[[0,60],[120,240]]", call("GET", suche + "&kid=" + k1, null).body);
        assertEquals("[[0,240]]", call("GET", suche, null).body);
        // A search without `end` answers status 460.
        assertEquals(460, call("GET", "/terminsuche/getFreeTermine?begin=" + acht, null).status);
    }

    /** The Termine that are not removed and carry the info text, in the order of their beginn. */
    private static List<JsonNode> termine(String info) throws Exception {
        List<JsonNode> result = new ArrayList<>();
        for (JsonNode termin : call("GET", "/termin", null).json()) {
            // `path` yields a missing node whose text is `""`, so Termine without an info are
            // skipped instead of causing a null dereference.
            if (info.equals(termin.path("info").asText())) {
                result.add(termin);
            }
        }
        // The results are sorted by `beginn`, so the checks need not rely on the order of `GET
        // /termin`.
        result.sort(Comparator.comparingLong(termin -> termin.get("beginn").asLong()));
        return result;
    }
}
