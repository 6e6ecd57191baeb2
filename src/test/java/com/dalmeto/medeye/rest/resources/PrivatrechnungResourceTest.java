/*
 * Checks that `forInterval` covers whole days and can split by BG flag. A begin at noon on day 10
 * and an end at noon on day 11 still include the 8:00 invoice on day 10 and the 20:00 invoice on
 * day 11, but not the one on day 12. The `isBGRechnung` parameter narrows the result to one kind,
 * and a request without an `end` answers status 460. The helper `idents` collects the idents into
 * a `TreeSet`, so the order of the answer does not matter.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.time;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class PrivatrechnungResourceTest extends WebAppTestBase {

    @Test
    public void invoicesOfWholeDaysSplitByBG() throws Exception {
        long bg = create("privatrechnung", "{\"ident\":-1,\"isBGRechnung\":true,\"erstelltAm\":" + time(2021, 3, 10, 8) + "}");
        long privat = create("privatrechnung", "{\"ident\":-1,\"isBGRechnung\":false,\"erstelltAm\":" + time(2021, 3, 11, 20) + "}");
        create("privatrechnung", "{\"ident\":-1,\"isBGRechnung\":true,\"erstelltAm\":" + time(2021, 3, 12, 8) + "}");
        String interval = "/privatrechnung/forInterval?begin=" + time(2021, 3, 10, 12) + "&end=" + time(2021, 3, 11, 12);

        // Without `isBGRechnung` both kinds are listed.
        assertEquals(new TreeSet<>(Arrays.asList(bg, privat)), idents(interval));
        assertEquals(new TreeSet<>(Arrays.asList(bg)), idents(interval + "&isBGRechnung=true"));
        assertEquals(new TreeSet<>(Arrays.asList(privat)), idents(interval + "&isBGRechnung=false"));
        // Leaving out `end` answers status 460 instead of a list.
        assertEquals(460, call("GET", "/privatrechnung/forInterval?begin=" + time(2021, 3, 10, 12), null).status);
    }

    private static Set<Long> idents(String path) throws Exception {
        Set<Long> result = new TreeSet<>();
        for (JsonNode rechnung : call("GET", path, null).json()) {
            result.add(rechnung.get("ident").asLong());
        }
        return result;
    }
}
