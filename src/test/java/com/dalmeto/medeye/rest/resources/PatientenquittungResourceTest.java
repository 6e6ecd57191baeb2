/*
 * Checks that `forQuartal` takes any instant and lists the receipts of that instant's quarter.
 * Noon on day 31 of month 3 selects the first quarter, which contains the receipt from month 2,
 * while the receipt from day 1 of month 4 belongs to the next quarter and is excluded.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.PatientResourceTest.time;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.fasterxml.jackson.databind.JsonNode;

public class PatientenquittungResourceTest extends WebAppTestBase {

    @Test
    public void receiptsOfTheQuarterOfTheGivenDay() throws Exception {
        long quittung = create("patientenquittung", "{\"ident\":-1,\"datum\":" + time(2021, 2, 15, 9) + "}");
        create("patientenquittung", "{\"ident\":-1,\"datum\":" + time(2021, 4, 1, 9) + "}");

        JsonNode quittungen = call("GET", "/patientenquittung/forQuartal?quartal=" + time(2021, 3, 31, 12), null).json();
        assertEquals(1, quittungen.size());
        assertEquals(quittung, quittungen.get(0).get("ident").asLong());
    }
}
