/*
 * Converts xDT files to XML through XDT2XML and ProgrammAufruf.start. xdt builds the input file,
 * and konvertiere runs the program and reads back the result, which callers must direct to aus.xml
 * in the temporary folder. The second test packs the generated XDTReader class into a jar passed
 * with -p, so the conversion uses that reader's grouping and record lengths.
 */
package de.pridatix.pruefmodul.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.pridatix.pruefmodul.ProgrammAufruf;
import de.pridatix.pruefmodul.generiert.LDT100102420127401.XDTReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XDT2XMLTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File xdt(String sName, String... aZeilen) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (String sZeile : aZeilen)
      out.write(String.format("%03d%s\r\n", sZeile.length() + 5, sZeile).getBytes("ISO-8859-15"));
    File file = new File(tmp.getRoot(), sName);
    Files.write(file.toPath(), out.toByteArray());
    return file;
  }

  private String konvertiere(String... aArgs) throws Exception
  {
    // Fails with the console output as the message if the exit code is not 0.
    ProgrammAufruf aufruf = ProgrammAufruf.start(tmp.getRoot(), XDT2XML.class, aArgs);
    assertEquals(aufruf.m_sAusgabe, 0, aufruf.m_nExit);
    // XDT2XML schreibt mit dem Standardzeichensatz, den auch der XML-Kopf nennt
    return new String(Files.readAllBytes(new File(tmp.getRoot(), "aus.xml").toPath()), Charset.defaultCharset());
  }

  @Test
  public void wandeltZweiSaetzeInXml() throws Exception
  {
    File datei = xdt("Z02.con", "80000020", "91064", "80008201", "3101Müller", "3102<Anna>");

    // The input was written in ISO-8859-15, so -c iso-8859-15 is needed to read the ü correctly.
    String sXml = konvertiere("-c", "iso-8859-15", datei.getPath(), new File(tmp.getRoot(), "aus.xml").getPath());
    assertTrue(sXml, sXml.startsWith("<?xml version=\"1.0\" encoding=\"" + Charset.defaultCharset().name() + "\"?>"));
    // je xDT-Zeile eine XML-Zeile
    assertTrue(sXml, sXml.endsWith("<xdtdata><s0020>\n<f9106>4</f9106>\n</s0020><s8201>\n<f3101>Müller</f3101>\n"
        + "<f3102>&lt;Anna&gt;</f3102>\n</s8201></xdtdata>\n"));
  }

  @Test
  public void xdtReaderAusPruefarchivBildetGruppenUndSatzlaenge() throws Exception
  {
    File jar = new File(tmp.getRoot(), "pruefarchiv.jar");
    // The class's resource path, with dots turned into slashes plus .class. It serves both as the
    // jar entry name and for reading the class bytes.
    String sKlasse = XDTReader.class.getName().replace('.', '/') + ".class";
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
         InputStream in = XDTReader.class.getClassLoader().getResourceAsStream(sKlasse))
    {
      out.putNextEntry(new ZipEntry(sKlasse));
      out.write(in.readAllBytes());
    }
    File datei = xdt("labor.ldt", "80008201", "810000066", "8410GLU", "8411Glucose", "831012", "80008221");

    // Record 8201 consists of lines of 13, 14, 12, 16 and 11 characters including prefix and CR
    // LF; these add up to the 66 in satzlaenge. 8221 is a single 13-character line.
    String sXml = konvertiere("-p", jar.getPath(), datei.getPath(), new File(tmp.getRoot(), "aus.xml").getPath());
    // 8410 eroeffnet eine Gruppe, 8411 gehoert dazu, 8310 (Stufe 0) schliesst sie; die Satzlaenge wird errechnet
    assertTrue(sXml, sXml.endsWith("<xdtdata><version>LDT1001.02/1.00</version><s8201>\n<f8100>00066</f8100>\n"
        + "<s8201f8410><f8410>GLU</f8410>\n<f8411>Glucose</f8411>\n</s8201f8410><f8310>12</f8310>\n"
        + "<satzlaenge>66</satzlaenge></s8201><s8221>\n<satzlaenge>13</satzlaenge></s8221></xdtdata>\n"));
  }
}
