/*
 * Checks the DMP documentation lists. forInterval filters by creation within begin and end and
 * answers 460 without end. allOpen holds the incomplete documentation and allForVersand the
 * completed one. For skin cancer screenings it checks forInterval and forAbrechnung, which selects
 * by year and quarter.
 */
package com.dalmeto.medeye.rest.resources;

import static com.dalmeto.medeye.rest.resources.LaborauftragResourceTest.idents;
import static com.dalmeto.medeye.rest.resources.PatientResourceTest.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;

public class DMPDokumentationResourceTest extends WebAppTestBase {

    @Test
    public void dokumentationslisten() throws Exception {
        long offen = create("dmpdokumentation", "{\"ident\":-1,\"visible\":true,\"copd\":true,\"erstelltAm\":" + time(2031, 4, 2, 10) + "}");
        long fertig = create("dmpdokumentation", "{\"ident\":-1,\"visible\":true,\"khk\":true,\"khkDokuComplete\":true,\"erstelltAm\":"
                + time(2031, 5, 2, 10) + "}");

        // begin is 15:00 on the day the documentation was created at 10:00, and it is still
        // listed, so the interval includes that whole day.
        assertEquals("[" + offen + "]", idents("/dmpDokumentation/forInterval?begin=" + time(2031, 4, 2, 15) + "&end=" + time(2031, 4, 30, 0)));
        assertEquals(460, call("GET", "/dmpDokumentation/forInterval?begin=" + time(2031, 4, 2, 15), null).status);
        String alleOffen = idents("/dmpDokumentation/allOpen");
        assertTrue(alleOffen.contains("[" + offen + "]") && !alleOffen.contains("[" + fertig + "]"));
        String versand = idents("/dmpDokumentation/allForVersand");
        assertTrue(versand.contains("[" + fertig + "]") && !versand.contains("[" + offen + "]"));

        long screening = create("hautkrebsscreening", "{\"ident\":-1,\"erstelltAm\":" + time(2031, 5, 20, 11) + "}");
        // begin and end are the same instant, an hour after the screening, and the screening is
        // still found. Created in May 2031, it falls in quarter 2 and not in quarter 1.
        assertEquals("[" + screening + "]", idents("/hautkrebsscreening/forInterval?begin=" + time(2031, 5, 20, 12) + "&end="
                + time(2031, 5, 20, 12)));
        assertEquals("[" + screening + "]", idents("/hautkrebsscreening/forAbrechnung?jahr=2031&quartal=2"));
        assertEquals("", idents("/hautkrebsscreening/forAbrechnung?jahr=2031&quartal=1"));
    }
}
