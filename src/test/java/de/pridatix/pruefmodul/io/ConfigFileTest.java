/*
 * Checks how ConfigFile reads an XML configuration and resolves its paths. Placeholders such as
 * %XPM_TEST_AUSGABE% are filled from system properties, setVariable overrides single values, copy
 * carries switches into another instance, and a bad switch value or broken XML ends in an
 * XPMException. konfig writes a fixed document in which only the grundeinstellung block varies.
 */
package de.pridatix.pruefmodul.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigFileTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Fixed parts: one input file with the relative path stamm/kts.xml, one TEXT output whose path
   * starts with a placeholder, and one switch.
   */
  private String konfig(String sGrundeinstellung) throws Exception
  {
    File file = new File(tmp.getRoot(), "konfig.xml");
    Files.write(file.toPath(), ("<konfiguration><grundeinstellung>" + sGrundeinstellung + "</grundeinstellung>"
        + "<eingabedateien><KTStamm Einlesen=\"Ja\">stamm/kts.xml</KTStamm></eingabedateien>"
        + "<ausgabedateien><FehlerListe Format=\"TEXT\">%XPM_TEST_AUSGABE%/fehler.txt</FehlerListe></ausgabedateien>"
        + "<schalter><gui_optionen>ja</gui_optionen></schalter></konfiguration>").getBytes(StandardCharsets.UTF_8));
    return file.getPath();
  }

  @Test
  public void liestKonfigurationMitPlatzhalternUndUeberschreibtWerte() throws Exception
  {
    String sPfad = tmp.getRoot().getPath();
    // The placeholder is taken from this system property; the finally block clears it so it cannot
    // leak into other tests.
    System.setProperty("XPM_TEST_AUSGABE", sPfad + "/listen");
    try
    {
      String sDatei = konfig("<pruefpfad>" + sPfad + "</pruefpfad><pruefdaten>daten</pruefdaten>"
          + "<info>nein</info><fehler_abbruch>50</fehler_abbruch><kbv_tabelle>XPM.Praxis</kbv_tabelle>");
      ConfigFile config = ConfigFile.getInstance(sDatei);

      // Directories come back with a trailing slash; the relative pruefdaten "daten" resolves
      // against pruefpfad to sPfad + "/daten/", and kbv_tabelle and the input path resolve against
      // the same base.
      assertEquals(sPfad + "/", config.getPruefPfad());
      assertEquals(sPfad + "/daten/", config.getPruefData());
      assertEquals(sPfad + "/XPM.Praxis", config.getXPMArchiv());
      assertFalse(config.getInfoAusgabe());
      assertEquals(50, config.getFehlerAbbruch());
      assertEquals(sPfad + "/stamm/kts.xml", config.getEingabePfad("KTStamm"));
      // The attribute value "Ja" is returned in lower case.
      assertEquals("ja", config.getEingabeEinlesen("KTStamm"));
      assertEquals(sPfad + "/listen/fehler.txt", config.getAusgabePfad("FehlerListe"));
      assertEquals("TEXT", config.getAusgabeFormat("FehlerListe"));
      // The XML gives no page width, so "120" comes from ConfigFile itself.
      assertEquals("120", config.getSeitenBreite("FehlerListe"));
      assertEquals("ja", config.getSchalter("gui_optionen"));

      // wie Main -p
      config.setVariable("pruefdaten=/anders");
      // A name@attribute=value form changes an attribute of an output instance; a plain name=value
      // changes a setting, and "/anders" gains a trailing slash.
      config.setVariable("FehlerListe@Format=PDF");
      assertEquals("/anders/", config.getPruefData());
      assertEquals("PDF", config.getAusgabeFormat("FehlerListe"));

      // ohne Ersetzung bleibt der Platzhalter stehen
      assertTrue(ConfigFile.getInstance(sDatei, false).getAusgabePfad("FehlerListe").endsWith("/%XPM_TEST_AUSGABE%/fehler.txt"));
    }
    finally
    {
      System.clearProperty("XPM_TEST_AUSGABE");
    }
  }

  @Test
  public void fehlerUndSpaltenWieMainPUndInDerKopie() throws Exception
  {
    ConfigFile config = new ConfigFile();
    // Switches set through setVariable must survive copy into a fresh instance.
    config.setVariable("fehler=nein");
    config.setVariable("spalten=ja");
    ConfigFile kopie = new ConfigFile();
    kopie.copy(config);
    assertFalse(kopie.getFehlerAusgabe());
    assertTrue(kopie.getSpalten());
  }

  @Test
  public void falscherSchalterwertUndKaputteDateiEndenInXPMException() throws Exception
  {
    try
    {
      // Only the values the reader accepts are allowed for the info switch; the message names the
      // switch and the rejected value.
      ConfigFile.getInstance(konfig("<info>vielleicht</info>"));
      fail();
    }
    catch (XPMException ex)
    {
      assertTrue(ex.getMessage(), ex.getMessage().contains("'info' hat einen falschen Wert: 'vielleicht'"));
    }
    try
    {
      // The mismatched closing tag makes the document unparsable, which is reported as cXML_PARSE.
      ConfigFile.getInstance(konfig("<pruefpfad>/x</pruefdaten>"));
      fail();
    }
    catch (XPMException ex)
    {
      assertEquals(ErrorCode.cXML_PARSE, ex.getErrorCode());
    }
  }
}
