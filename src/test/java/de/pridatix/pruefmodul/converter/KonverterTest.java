/*
 * Runs the ADT2XDT, FIX2XML and CSV2XML converters through ProgrammAufruf.start on files placed in
 * a temporary folder, then compares exit codes, the written output file and the captured console
 * text. datei writes UTF-8 input files into that folder and lies reads results back as UTF-8, so
 * expected strings are compared character for character. Each test also covers one bad command
 * line and the error code it must return.
 */
package de.pridatix.pruefmodul.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.ProgrammAufruf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KonverterTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File datei(String sName, String sInhalt) throws Exception
  {
    File file = new File(tmp.getRoot(), sName);
    Files.write(file.toPath(), sInhalt.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  private String lies(File file) throws Exception
  {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void adt2xdtSetztZeilenlaengeUndCrlf() throws Exception
  {
    // Each input line gets a length prefix and CR LF. "8000abc" has 7 characters; adding 3 length
    // digits and 2 for CR LF gives 012. "3101Muster" has 10 characters and gives 015.
    File adt = datei("a.adt", "8000abc\n3101Muster\n");
    File xdt = new File(tmp.getRoot(), "a.xdt");

    assertEquals(0, ProgrammAufruf.start(tmp.getRoot(), ADT2XDT.class, "-a", adt.getPath(), "-x", xdt.getPath()).m_nExit);
    assertEquals("0128000abc\r\n0153101Muster\r\n", lies(xdt));
    // ohne -x: fehlerhafte Kommandozeile
    assertEquals(ErrorCode.cCANCEL_ERROR, ProgrammAufruf.start(tmp.getRoot(), ADT2XDT.class, "-a", adt.getPath()).m_nExit);
  }

  @Test
  public void fix2xmlSchreibtSpaltenAlsElementeUndValidiert() throws Exception
  {
    // Each field is listed with its first and last column, counted from 1: KNR takes columns 1 to
    // 3 and NAME columns 4 to 8. The row with an empty first column must not produce a field,
    // since the expected XML holds only fKNR and fNAME.
    File beschreibung = datei("satz.csv", "LfdNr;Feld;Von;Bis\n1;KNR;1;3\n;Kommentar\n2;NAME;4;8\n");
    // The empty line between the two records must yield no satz element.
    File fix = datei("daten.fix", "001Meier\n\n002Huber\n");
    // fKNR is typed xs:int, so a non-numeric key column is what provokes a validation error
    // further down.
    File xsd = datei("fix.xsd",
        "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"xdtdata\"><xs:complexType>"
        + "<xs:sequence><xs:element name=\"version\"/><xs:element name=\"satz\" maxOccurs=\"unbounded\"><xs:complexType>"
        + "<xs:sequence><xs:element name=\"fKNR\" type=\"xs:int\"/><xs:element name=\"fNAME\"/></xs:sequence>"
        + "</xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>");
    File xml = new File(tmp.getRoot(), "daten.xml");

    // -s names the schema and -v asks for validation; then come the description, the fixed-width
    // input and the XML output.
    ProgrammAufruf aufruf = ProgrammAufruf.start(tmp.getRoot(), FIX2XML.class, "-s", xsd.getPath(), "-v",
        beschreibung.getPath(), fix.getPath(), xml.getPath());
    assertEquals(aufruf.m_sAusgabe, 0, aufruf.m_nExit);
    String sXml = lies(xml);
    assertTrue(sXml, sXml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xdtdata "));
    // Element names are the field names prefixed with f, and the version element stands before the
    // first record.
    assertTrue(sXml, sXml.contains("<version>1.0</version>\t<satz><fKNR>001</fKNR><fNAME>Meier</fNAME></satz>\n"
                                   + "\t<satz><fKNR>002</fKNR><fNAME>Huber</fNAME></satz>\n</xdtdata>\n"));
    assertTrue(aufruf.m_sAusgabe, aufruf.m_sAusgabe.contains("Validiere gegen das XML-Schema"));
    assertTrue(aufruf.m_sAusgabe, !aufruf.m_sAusgabe.contains("XML-Fehler"));

    // validiert wird gegen das angegebene Schema, auch wenn die XML-Datei in einem anderen Ordner liegt
    aufruf = ProgrammAufruf.start(tmp.getRoot(), FIX2XML.class, "-s", xsd.getName(), "-v", beschreibung.getPath(),
        datei("fehler.fix", "x01Meier\n").getPath(), new File(tmp.newFolder("aus"), "daten.xml").getPath());
    // 'x01' in columns 1 to 3 is not an xs:int, so the validator's message must reach the console
    // output.
    assertTrue(aufruf.m_sAusgabe, aufruf.m_sAusgabe.contains("'x01' is not a valid value"));

    // leere Felder am Anfang oder Ende verschieben keine Spalte und kuerzen die Zeile nicht
    aufruf = ProgrammAufruf.start(tmp.getRoot(), FIX2XML.class, "-s", xsd.getPath(), beschreibung.getPath(),
        datei("leer.fix", "   Meier\n003     \n").getPath(), xml.getPath());
    assertEquals(aufruf.m_sAusgabe, 0, aufruf.m_nExit);
    // Blank columns are kept as written, three blanks for fKNR and five for fNAME. This shows the
    // columns are cut by position, not by splitting on whitespace.
    assertTrue(lies(xml), lies(xml).contains("<satz><fKNR>   </fKNR><fNAME>Meier</fNAME></satz>\n"
                                             + "\t<satz><fKNR>003</fKNR><fNAME>     </fNAME></satz>\n"));

    // die XML-Datei fehlt
    assertEquals(ErrorCode.cBAD_OPTION, ProgrammAufruf.start(tmp.getRoot(), FIX2XML.class, "-v", beschreibung.getPath(), fix.getPath()).m_nExit);
  }

  @Test
  public void csv2xmlSchreibtSchluesseltabellen() throws Exception
  {
    // The header row must not become a key and the blanks around " 2 " and " Zwei " are trimmed.
    // The line "x" without a separator yields no key, which leaves exactly keys 1, 2 and 3.
    File csv = datei("tab.csv", "Schluessel;Wert\n1;Eins\n 2 ; Zwei \nx\n3;Drei\n");
    File xml = new File(tmp.getRoot(), "tab.xml");

    assertEquals(0, ProgrammAufruf.start(tmp.getRoot(), CSV2XML.class, csv.getPath(), xml.getPath()).m_nExit);
    String sXml = lies(xml);
    // SN carries the input file's name.
    assertTrue(sXml, sXml.contains("<keytab S=\"1.2.276.0.76.5.xxx\" SN=\"tab.csv\" SV=\"1.00\">\n"
        + "\t\t<key V=\"1\" S=\"1.2.276.0.76.5.xxx\" SV=\"1.00\" DN=\"Eins\"/>\n"
        + "\t\t<key V=\"2\" S=\"1.2.276.0.76.5.xxx\" SV=\"1.00\" DN=\"Zwei\"/>\n"
        + "\t\t<key V=\"3\" S=\"1.2.276.0.76.5.xxx\" SV=\"1.00\" DN=\"Drei\"/>\n\t</keytab>\n</keytabs>\n"));

    // -u: Format der KBV-UBEP-Schluesseltabellen, nur die Schluessel
    assertEquals(0, ProgrammAufruf.start(tmp.getRoot(), CSV2XML.class, "-u", csv.getPath(), xml.getPath()).m_nExit);
    sXml = lies(xml);
    // The -u output is checked only for its opening element, its last key line and its closing
    // element.
    assertTrue(sXml, sXml.contains("<kbvtab:keytab ") && sXml.endsWith(
        "\t<key key=\"3\" gueltigvon=\"1970-01-01\" gueltigbis=\"2999-12-31\"/>\n</kbvtab:keytab>\n"));

    // -w verlangt eine Spaltennummer
    assertEquals(ErrorCode.cBAD_OPTION, ProgrammAufruf.start(tmp.getRoot(), CSV2XML.class, "-w", "x", csv.getPath(), xml.getPath()).m_nExit);
  }
}
