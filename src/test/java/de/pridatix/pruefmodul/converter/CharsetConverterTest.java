/*
 * Builds xDT files in one charset and converts them with CharsetConverter in a child JVM. Each
 * result is compared byte for byte with the expected lines in the target charset, including the
 * new 9106 value. The conversions are chained through the shared temporary folder, and the
 * expected output name depends on the target charset.
 */
package de.pridatix.pruefmodul.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.ProgrammAufruf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CharsetConverterTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** xDT-Zeilen "FFFFInhalt" mit Laenge und CR LF im Zeichensatz sCharset. */
  private static byte[] xdt(String sCharset, String... aZeilen) throws Exception
  {
    // Each line is its length as three digits, then the text, then CR LF, so the length counts the
    // text plus five. For example, "80000020" becomes "01380000020\r\n". The text length equals
    // the byte length only for the single-byte charsets used here.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (String sZeile : aZeilen)
      out.write(String.format("%03d%s\r\n", sZeile.length() + 5, sZeile).getBytes(sCharset));
    return out.toByteArray();
  }

  private byte[] konvertiere(String sQuelle, String sZiel, String sCharset, String... aOptionen) throws Exception
  {
    String[] aArgs = { "-q", new File(tmp.getRoot(), sQuelle).getPath(), "-s", sCharset };
    // Only the first extra option is passed on to the converter.
    if (aOptionen.length > 0)
      aArgs = new String[] { aArgs[0], aArgs[1], aArgs[2], aArgs[3], aOptionen[0] };
    ProgrammAufruf aufruf = ProgrammAufruf.start(tmp.getRoot(), CharsetConverter.class, aArgs);
    assertEquals(aufruf.m_sAusgabe, 0, aufruf.m_nExit);
    // The run must exit with 0, and the output is then read from the file name the test expects
    // for the target charset.
    return Files.readAllBytes(new File(tmp.getRoot(), sZiel).toPath());
  }

  @Test
  public void konvertiertUmlauteDurchAlleZeichensaetzeUndSetzt9106() throws Exception
  {
    Files.write(new File(tmp.getRoot(), "Z01.con").toPath(),
        xdt("ISO-8859-15", "80000020", "91064", "3101Jürgen Öß Œ"));

    // ISO-8859-15 -> IBM: Codepage 437, Œ wird "OE" (Zeilenlaenge neu), Name Z -> X
    assertArrayEquals(xdt("IBM437", "80000020", "91062", "3101Jürgen Öß OE"), konvertiere("Z01.con", "X01.con", "IBM"));
    // IBM -> 7-bit (DIN 66003): ü = '}', Ö = '\', ß = '~'
    assertArrayEquals(xdt("US-ASCII", "80000020", "91061", "3101J}rgen \\~ OE"), konvertiere("X01.con", "S01.con", "7-bit"));
    // 7-bit -> ISO-8859-1, Quelle loeschen
    assertArrayEquals(xdt("ISO-8859-1", "80000020", "91063", "3101Jürgen Öß OE"),
        konvertiere("S01.con", "A01.con", "iso-8859-1", "-l"));
    // The -l option removed the source file.
    assertFalse(new File(tmp.getRoot(), "S01.con").exists());
  }

  @Test
  public void nameOhneZeichensatzWirdErgaenzt() throws Exception
  {
    // Zeichensatz nur aus 9106: kein Standardname, also "<Name><Zeichensatz>" statt erstem Buchstaben
    Files.write(new File(tmp.getRoot(), "daten.con").toPath(), xdt("ISO-8859-15", "80000020", "91064", "3101Jürgen"));
    // The expected name is the source name with "IBM" appended.
    assertArrayEquals(xdt("IBM437", "80000020", "91062", "3101Jürgen"), konvertiere("daten.con", "daten.conIBM", "IBM"));
  }

  @Test
  public void unbekannterZeichensatzIstFehlerhafteKommandozeile() throws Exception
  {
    // "UTF-8" is not accepted as a target charset, so the run exits with cBAD_OPTION.
    ProgrammAufruf aufruf = ProgrammAufruf.start(tmp.getRoot(), CharsetConverter.class, "-q", "Z01.con", "-s", "UTF-8");
    assertEquals(ErrorCode.cBAD_OPTION, aufruf.m_nExit);
  }
}
