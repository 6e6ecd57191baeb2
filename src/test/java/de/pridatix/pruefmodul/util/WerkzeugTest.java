/*
 * Runs the Anonym, XMLCheck and SchemaUtil tools through their main in a temporary folder and
 * checks their exit codes and output files, as well as the code each tool ends with on a bad
 * command line.
 */
package de.pridatix.pruefmodul.util;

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

public class WerkzeugTest
{
  /**
   * A schema with a single int element, wert, so that one document can be valid, one can break the
   * type and one can be not well-formed.
   */
  private static final String cSCHEMA =
      "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"wert\" type=\"xs:int\"/></xs:schema>";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Writes the text as ISO-8859-1, one byte per character, which is also how the anonymized result
   * is read back.
   */
  private File datei(String sName, String sInhalt) throws Exception
  {
    File file = new File(tmp.getRoot(), sName);
    Files.write(file.toPath(), sInhalt.getBytes(StandardCharsets.ISO_8859_1));
    return file;
  }

  @Test
  public void anonymUeberschreibtPatientendaten() throws Exception
  {
    File xdt = datei("a.con", "0138000besa\r\n0163101Muster\r\n0173103010170\r\n0143107Weg\r\n0124111abc\r\n");
    File anonym = new File(tmp.getRoot(), "anonym.con");

    assertEquals(0, ProgrammAufruf.start(tmp.getRoot(), Anonym.class, "-x", xdt.getPath(), "-a", anonym.getPath()).m_nExit);
    assertEquals("0138000besa\r\n0163101000000\r\n017310301012000\r\n0143107000\r\n0124111abc\r\n",
                 new String(Files.readAllBytes(anonym.toPath()), StandardCharsets.ISO_8859_1));
    // ohne -a: fehlerhafte Kommandozeile
    assertEquals(ErrorCode.cCANCEL_ERROR, ProgrammAufruf.start(tmp.getRoot(), Anonym.class, "-x", xdt.getPath()).m_nExit);
  }

  @Test
  public void xmlCheckLiefertDieHoechsteSchwere() throws Exception
  {
    File xsd = datei("wert.xsd", cSCHEMA);

    // The exit code follows the worst finding: 0 when the document is valid, cERROR for the text
    // zwei in an int field, and cCANCEL_ERROR when the closing tag lacks its '>'.
    assertEquals(0, ProgrammAufruf.start(tmp.getRoot(), XMLCheck.class, "-s", xsd.getPath(),
        "-x", datei("gut.xml", "<wert>42</wert>").getPath()).m_nExit);
    assertEquals(ErrorCode.cERROR, ProgrammAufruf.start(tmp.getRoot(), XMLCheck.class, "-s", xsd.getPath(),
        "-x", datei("fehler.xml", "<wert>zwei</wert>").getPath()).m_nExit);
    assertEquals(ErrorCode.cCANCEL_ERROR, ProgrammAufruf.start(tmp.getRoot(), XMLCheck.class, "-s", xsd.getPath(),
        "-x", datei("abbruch.xml", "<wert>42</wert").getPath()).m_nExit);
    assertTrue(new File(tmp.getRoot(), "XMLCheck.log").exists());
    // ohne -x: fehlerhafte Kommandozeile
    assertEquals(ErrorCode.cBAD_OPTION, ProgrammAufruf.start(tmp.getRoot(), XMLCheck.class, "-s", xsd.getPath()).m_nExit);
  }

  @Test
  public void schemaUtilLaedtDasSchema() throws Exception
  {
    // The file name holds a space and a percent sign. The run must still end with 0 and print
    // nothing about schema_reference, and the output serves as the assertion message, so a failure
    // shows it.
    File xsd = datei("100% wert.xsd", cSCHEMA);

    ProgrammAufruf aufruf = ProgrammAufruf.start(tmp.getRoot(), SchemaUtil.class, xsd.getPath());
    assertEquals(0, aufruf.m_nExit);
    assertTrue(aufruf.m_sAusgabe, !aufruf.m_sAusgabe.contains("schema_reference"));
    assertEquals(0, ProgrammAufruf.start(tmp.getRoot(), SchemaUtil.class, "-c", xsd.getPath()).m_nExit);
    // ein fehlendes Schema (Castor meldet es als IO-Fehler)
    assertEquals(ErrorCode.cIO_ERROR, ProgrammAufruf.start(tmp.getRoot(), SchemaUtil.class, "-c", "fehlt.xsd").m_nExit);
  }
}
