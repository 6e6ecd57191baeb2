/*
 * Checks that the server validates billing data after writes and after explicit revalidation.
 * Catalogue conditions are inserted as raw SQL. Leistungen, the patient, the Schein and the card
 * are then changed through REST. Validation may finish later, so the warte helpers poll the REST
 * view for up to about 30 s until an error appears or disappears. The last test changes a
 * condition without a write and revalidates through REST, ValidationTrigger and
 * ValidationBugRepairer. The REST revalidation and ValidationTrigger results are asserted right
 * away, without polling.
 */
package com.dalmeto.medeye.validation;

import static com.dalmeto.medeye.billing.AbrechnungsTestDaten.katalogEintrag;
import static com.dalmeto.medeye.billing.AbrechnungsTestDaten.ref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;
import com.dalmeto.medeye.billing.AbrechnungsTestDaten;

public class ValidationRunnerTest extends WebAppTestBase {

    /**
     * The test data is dated relative to the current year. With JAHR - 10 the patient is 10 years
     * old, which the error texts below name.
     */
    private static final int JAHR = Calendar.getInstance().get(Calendar.YEAR);

    /** EBM catalogue conditions: every write is validated, a violation gets its error entity, the correction removes it. */
    @Test
    public void ebmBedingungen() throws Exception {
        AbrechnungsTestDaten daten = AbrechnungsTestDaten.anlegen(JAHR - 10, "Muster");
        long alter = katalogEintrag("01711");
        long anzahl = katalogEintrag("03000");
        long ausschluss = katalogEintrag("01100");
        // Rows 901 to 903 are built by hand. 01711 gets an age condition with a minimum of 18.
        // 03000 gets a count condition of at most 1 per Bezugsraum 7. 01100 gets an exclusion rule
        // whose excluded code is 03000.
        execute("INSERT INTO ebmaltersbedingung (ident, minalter, maxalter) VALUES (901, 18, 0)",
                "UPDATE ebmkatalogeintrag SET serveronlyaltersbedingung_ident = 901 WHERE ident = " + alter,
                "INSERT INTO ebmanzahlbedingung (ident, bezugsraum, anzahlansetzungen) VALUES (902, 7, 1)",
                "INSERT INTO ebmkatalogeintrag_ebmanzahlbedingung VALUES (" + anzahl + ", 902)",
                "INSERT INTO ebmausschlussregel (ident, bezugsraum) VALUES (903, 7)",
                "INSERT INTO ebmausschlussregel_ebmkatalogeintrag VALUES (903, " + anzahl + ")",
                "INSERT INTO ebmkatalogeintrag_ebmausschlussregel VALUES (" + ausschluss + ", 903)");

        long altersLeistung = daten.leistung(alter, 9);
        warteAufFehler(altersLeistung, "EBMAltersFehler", "10 Jahre alt, die Leistung ist erst ab 18 Jahren");
        // The birth date moves to 1 January, twenty years back, so the patient is at least 18 and
        // the age error must go away.
        call("PUT", "/patient/" + daten.patient, "{\"geburtsDatum\":" + new Calendar.Builder().setDate(JAHR - 20, Calendar.JANUARY, 1).build().getTimeInMillis() + "}");
        warteAufFehler(altersLeistung, "EBMAltersFehler", null);

        long ersteAnzahlLeistung = daten.leistung(anzahl, 10);
        long zweiteAnzahlLeistung = daten.leistung(anzahl, 11);
        // Two billings of 03000 against a limit of 1 give the "1-mal … 2-mal" text.
        warteAufFehler(ersteAnzahlLeistung, "EBMAnzahlFehler", "im Behandlungsfall höchstens 1-mal abgerechnet werden, abgerechnet ist sie 2-mal");
        // Hiding the second Leistung brings the count back to 1, so the error must disappear.
        call("PUT", "/ebmleistung/" + zweiteAnzahlLeistung, "{\"visible\":false}");
        warteAufFehler(ersteAnzahlLeistung, "EBMAnzahlFehler", null);

        daten.leistung(ausschluss, 10);
        // The exclusion error is expected on the existing 03000 Leistung, naming 01100 as the
        // conflicting code.
        warteAufFehler(ersteAnzahlLeistung, "EBMAusschlussFehler", "darf im Behandlungsfall nicht zusammen mit der Leistung 01100");
    }

    /** The required-field rules of XDTMapping run on the XDTRegel base and record a Schein error. */
    @Test
    public void pflichtfeldDerKarte() throws Exception {
        // The empty name leaves field 3101 without a value, which triggers the required-field
        // error quoted below.
        AbrechnungsTestDaten daten = AbrechnungsTestDaten.anlegen(1980, "");
        daten.leistung(katalogEintrag("03000"), 9);
        call("PUT", "/kvschein/" + daten.schein, "{\"hasLeistung\":true}");
        String meldung = "Scheinfehler: Das Feld 3101 (Name des Patienten) muss in Satzart 0101 angegeben werden.";
        warteAufScheinFehler(daten.schein, meldung, true);
        // Writing a name to the card must clear the Schein error again.
        call("PUT", "/egkdaten/" + daten.karte, "{\"nachname\":\"Muster\"}");
        warteAufScheinFehler(daten.schein, meldung, false);
    }

    /** Revalidation over REST and from the command-line tools, after a condition changed without a write. */
    @Test
    public void nachtraeglicheValidierung() throws Exception {
        AbrechnungsTestDaten daten = AbrechnungsTestDaten.anlegen(JAHR - 10, "Muster");
        long eintrag = katalogEintrag("01712");
        // Condition 904 allows the code only from age 0 to 5. setzen and entfernen switch it on
        // and off through SQL, which bypasses the write-time validation.
        execute("INSERT INTO ebmaltersbedingung (ident, minalter, maxalter) VALUES (904, 0, 5)");
        String setzen = "UPDATE ebmkatalogeintrag SET serveronlyaltersbedingung_ident = 904 WHERE ident = " + eintrag;
        String entfernen = "UPDATE ebmkatalogeintrag SET serveronlyaltersbedingung_ident = NULL WHERE ident = " + eintrag;
        execute(setzen);
        long leistung = daten.leistung(eintrag, 9);
        warteAufFehler(leistung, "EBMAltersFehler", "die Leistung ist nur bis 5 Jahre abrechenbar");

        execute(entfernen);
        call("GET", "/patient/" + daten.patient + "/kvSchein/validate", null);
        // Checked right away, without polling, so the REST validate call must have finished
        // revalidating before it returns.
        assertFalse(fehler(leistung).contains("EBMAltersFehler"));
        execute(setzen);
        // After the condition is switched back on through SQL, only ValidationTrigger can bring
        // the error back, and it is checked right after main returns.
        ValidationTrigger.main(new String[0]);
        assertTrue(fehler(leistung).contains("EBMAltersFehler"));

        long ohnePatient = create("kvscheinfehler", "{\"ident\":-1,\"text\":\"Fehler ohne Patient\"}");
        // Attaches to the Schein an error that has no patient. ValidationBugRepairer must then
        // give it the Schein's patient.
        call("PUT", "/kvschein/" + daten.schein, "{\"kvScheinFehler\":[" + ref(ohnePatient) + "]}");
        ValidationBugRepairer.main(new String[0]);
        assertEquals(daten.patient, call("GET", "/kvscheinfehler/" + ohnePatient, null).json().get("patient").get("ident").asLong());
    }

    private static String fehler(long leistung) throws Exception {
        return call("GET", "/ebmleistung/" + leistung, null).json().get("ebmLeistungsFehler").toString();
    }

    /** Waits until the Leistung has an error of the type with the text, or (text null) none of the type. */
    private static void warteAufFehler(long leistung, String typ, String text) throws Exception {
        // Polls up to 300 times, 100 ms apart (about 30 s). While waiting for presence, both the
        // subentityType entry of the type and the text must appear. While waiting for absence, the
        // type name must not appear anywhere. On timeout the last JSON is reported.
        String fehler = "";
        for (int i = 0; i < 300; i++) {
            fehler = fehler(leistung);
            if (text != null ? fehler.contains("\"subentityType\":\"" + typ) && fehler.contains(text) : !fehler.contains(typ)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(fehler);
    }

    /**
     * Polls the Schein's error list in the same way. vorhanden chooses whether to wait for the
     * text to appear or to disappear.
     */
    private static void warteAufScheinFehler(long schein, String text, boolean vorhanden) throws Exception {
        String fehler = "";
        for (int i = 0; i < 300; i++) {
            fehler = call("GET", "/kvschein/" + schein, null).json().get("kvScheinFehler").toString();
            if (fehler.contains(text) == vorhanden) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(fehler);
    }
}
