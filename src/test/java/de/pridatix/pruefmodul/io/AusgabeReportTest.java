/*
 * Checks that the error list and the statistics list write their collected messages and parameters
 * to the file and in the format that the configuration gives for their instance name. Each test
 * first calls konfiguriere, which stores a path and format in the shared ConfigFile and registers
 * it in DatenPool under cCONFIG_FILE. It then fills the list singleton with setInstance,
 * write(Meldung, text) and addParameter, and calls write() and close() before reading the file
 * back. The DatenPool entry outlives a test, so aufraeumen clears it after each one.
 */
package de.pridatix.pruefmodul.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.generiert.EEAB0517420187401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.EEAB0517420187401.XPMStatistikListe;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Fehler- und Statistikliste eines Prüfpakets schreiben ihre Zeilen und Parameter in den
 * Formaten, die die Konfiguration (ausgabedateien) nennt.
 */
public class AusgabeReportTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * One instance per test object; a second konfiguriere call for the same instance name replaces
   * the path and format set by the first.
   */
  private final ConfigFile config = new ConfigFile();

  /**
   * Both catalog entries carry a %s template; the lists get the finished text as a separate
   * argument, and the statistics output prints the template instead.
   */
  private static final Meldung cPFLICHT = new Meldung("DMP-002", Meldung.cFEHLER, "Feld %s ist ein Pflichtfeld. ", 2, -1, false);
  private static final Meldung cIK = new Meldung("DMP-030", Meldung.cFEHLER, "IK %s unbekannt. ", 2, -1, false);

  /**
   * Returns the full path inside the temporary folder so the caller can read back exactly the file
   * the list wrote.
   */
  private String konfiguriere(String sInstanz, String sDatei, String sFormat) throws Exception
  {
    String sPfad = new File(tmp.getRoot(), sDatei).getPath();
    config.addAusgabe(sInstanz, sPfad);
    config.setAusgabeFormat(sInstanz, sFormat);
    // Registered only after path and format are set; lists written afterwards pick up this path
    // and format in these tests.
    DatenPool.getInstance().add(DatenPool.cCONFIG_FILE, config);
    return sPfad;
  }

  /**
   * Builds the same content on every call: two messages and two parameters, so the PDF and CSV
   * runs can be compared.
   */
  private static XPMFehlerListe fehlerListe() throws XPMException
  {
    XPMFehlerListe liste = XPMFehlerListe.getInstance();
    liste.setInstance();
    liste.setDatendatei(null);
    liste.write(cPFLICHT, "Feld Geburtsdatum ist ein Pflichtfeld.");
    // The semicolon in this text is the case the CSV assertions expect to be quoted.
    liste.write(cIK, "IK 109999999 unbekannt; bitte pr\u00fcfen");
    liste.addParameter("TITEL", "Pr\u00fcfprotokoll Asthma");
    // An Integer parameter; the CSV output renders it as the plain digit 2.
    liste.addParameter("RETURN_CODE", Integer.valueOf(2));
    return liste;
  }

  @After
  public void aufraeumen()
  {
    DatenPool.getInstance().add(DatenPool.cCONFIG_FILE, null);
  }

  @Test
  public void fehlerListeAlsPdfUndCsv() throws Exception
  {
    String sPdf = konfiguriere("FehlerListe", "fehler.pdf", "PDF");
    XPMFehlerListe liste = fehlerListe();
    liste.write();
    liste.close();
    // Only substrings are checked on page 1 because extracted PDF text keeps no exact layout.
    String sText = new PdfTextExtractor(new PdfReader(sPdf)).getTextFromPage(1);
    assertTrue(sText, sText.contains("Pr\u00fcfprotokoll Asthma"));
    assertTrue(sText, sText.contains("DMP-030"));
    assertTrue(sText, sText.contains("Feld Geburtsdatum ist ein Pflichtfeld."));

    // Reuses the same instance name, so this call switches the existing FehlerListe entry from PDF
    // to CSV.
    String sCsv = konfiguriere("FehlerListe", "fehler.csv", "CSV");
    liste = fehlerListe();
    liste.write();
    liste.close();
    List<String> aZeilen = Files.readAllLines(new File(sCsv).toPath(), Charset.defaultCharset());
    // Parameters come before the column header, with RETURN_CODE ahead of TITEL even though TITEL
    // was added first.
    assertEquals("RETURN_CODE;2", aZeilen.get(0));
    assertEquals("TITEL;Pr\u00fcfprotokoll Asthma", aZeilen.get(1));
    assertEquals("GRUPPE;FEHLER_NR;MELDUNG", aZeilen.get(2));
    assertEquals("XPM Fehler;DMP-002;Feld Geburtsdatum ist ein Pflichtfeld.", aZeilen.get(3));
    // A field containing the separator ';' is wrapped in double quotes; the field without one is
    // not.
    assertEquals("XPM Fehler;DMP-030;\"IK 109999999 unbekannt; bitte pr\u00fcfen\"", aZeilen.get(4));
    // Exactly five lines: two parameters, one header and one line per message, with nothing after
    // them.
    assertEquals(5, aZeilen.size());
  }

  @Test
  public void statistikListeZaehltMeldungenAlsText() throws Exception
  {
    String sTxt = konfiguriere("StatistikListe", "statistik.txt", "TEXT");
    XPMStatistikListe liste = XPMStatistikListe.getInstance();
    liste.setInstance();
    liste.write(cPFLICHT, "Feld A ist ein Pflichtfeld.");
    liste.write(cIK, "IK 1 unbekannt.");
    liste.write(cPFLICHT, "Feld B ist ein Pflichtfeld.");
    liste.addParameter("TITEL", "Fehlerstatistik Asthma");
    // The STATUS value is checked only as literal text in the output.
    liste.addParameter("STATUS", "0/0/2/0");
    liste.write();
    liste.close();
    String sText = new String(Files.readAllBytes(new File(sTxt).toPath()), Charset.defaultCharset());
    assertTrue(sText, sText.contains("Fehlerstatistik Asthma"));
    assertTrue(sText, sText.contains("0/0/2/0"));
    // (?s) lets .* span newlines; DMP-002 was written twice, so its count is 2, and the line shows
    // the template rather than the filled-in text.
    assertTrue(sText, sText.matches("(?s).*DMP-002 +2 +Feld %s ist ein Pflichtfeld\\..*"));
    assertTrue(sText, sText.matches("(?s).*DMP-030 +1 +IK %s unbekannt\\..*"));
  }

  @Test
  public void unbekanntesFormat() throws Exception
  {
    // WORD is not a format the list can write, so write() must throw an XPMException with
    // cBAD_OPTION; fail() catches the case where nothing is thrown.
    konfiguriere("FehlerListe", "fehler.doc", "WORD");
    try
    {
      fehlerListe().write();
      fail();
    }
    catch (XPMException ex)
    {
      assertEquals(ErrorCode.cBAD_OPTION, ex.getErrorCode());
    }
  }
}
