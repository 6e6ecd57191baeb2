/*
 * Builds a chain of linked records through the web app (address, contact data, practice, user,
 * patient details, patient, card data and insurance slip) plus two screenings that refer to them,
 * then runs HKSExporter.main and checks the XML it prints. System.out is swapped for a UTF-8
 * buffer only while main runs and is restored afterwards. A second test checks how
 * EDokuExporter.kbvDate2SciphoxDate turns KBV dates with a day or month of 00 into ISO dates.
 */
package com.dalmeto.medeye.edoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.dalmeto.medeye.WebAppTestBase;

public class HKSExporterTest extends WebAppTestBase {

    @Test
    public void mainDruecktDasXmlEinesScreenings() throws Exception {
        // Records are created in dependency order, because ref needs the ident that create
        // returned for a record before another record can point to it.
        long adresse = create("adresse", "{\"ident\":-1,\"strasse\":\"Weg 1\",\"plz\":\"50858\",\"ort\":\"Koeln\"}");
        long kontakt = create("kontaktdaten", "{\"ident\":-1,\"adresse\":" + ref(adresse) + "}");
        long betriebsstaette = create("betriebsstaette", "{\"ident\":-1,\"nr\":\"987654321\",\"name\":\"Praxis\",\"kontaktdaten\":" + ref(kontakt) + "}");
        long nutzer = create("nutzer", "{\"ident\":-1,\"lanr\":\"123456601\",\"nachname\":\"Arzt\",\"vorname\":\"Anna\"}");
        long details = create("patientendetails", "{\"ident\":-1,\"geschlecht\":\"W\",\"patientennummerHKS\":\"H7\"}");
        long patient = create("patient", "{\"ident\":-1,\"nachname\":\"Muster\",\"patientenDetails\":" + ref(details) + "}");
        // The KBV birth date 01011950 (ddMMyyyy) is what the assertion expects to come out as
        // 1950-01-01.
        long karte = create("egkdaten", "{\"ident\":-1,\"ik\":\"109519005\",\"geburtstag\":\"01011950\",\"patient\":" + ref(patient) + "}");
        long schein = create("kvschein", "{\"ident\":-1,\"visible\":true,\"jahr\":2018,\"quartal\":4,\"kartendaten\":" + ref(karte) + "}");
        for (int i = 0; i < 2; i++) {
            create("hautkrebsscreening", "{\"ident\":-1,\"version\":1,\"erstelltAm\":" + System.currentTimeMillis() + ",\"patient\":" + ref(patient)
                    + ",\"betriebsstaette\":" + ref(betriebsstaette) + ",\"leistungserbringer\":" + ref(nutzer) + ",\"kvSchein\":" + ref(schein)
                    + ",\"nichtdermatologe\":true,\"imRahmenErgaenzendeVertraege\":false,\"gleichzeitigGesundheitsuntersuchung\":true,"
                    + "\"aufUeberweisung\":false,\"verdachtUeberweisenderMalignesMelanom\":true,\"verdachtUeberweisenderBasalzellkarzinom\":false,"
                    + "\"verdachtUeberweisenderSpinozellulaeresKarzinom\":false}");
        }

        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush and UTF-8 match the bytes.toString("UTF-8") call below, so everything main
        // printed is decoded with the same charset.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            HKSExporter.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String xml = bytes.toString("UTF-8");

        // the second screening row of the database, here or of another test with the same practice data
        assertTrue(xml, xml.startsWith("<?xml") && xml.contains("<document_type_cd V=\"EHKS_") && xml.contains("<id RT=\"LANR\" EX=\"123456601\" />")
                && xml.contains("<birth_dttm V=\"1950-01-01\" />"));
    }

    /** An unknown day or month (00) of a KBV birth date becomes the first of the month or of the year. */
    @Test
    public void geburtsdatumMitUnbekanntemTagOderMonat() {
        // 00031950 has day 00, month 03 and year 1950, so it becomes the first of March.
        assertEquals("1950-03-01", EDokuExporter.kbvDate2SciphoxDate("00031950"));
        assertEquals("1950-01-01", EDokuExporter.kbvDate2SciphoxDate("15001950"));
    }

    /**
     * Builds a JSON object that holds only the ident and serves as a reference to an existing
     * record.
     */
    private static String ref(long ident) {
        return "{\"ident\":" + ident + "}";
    }
}
