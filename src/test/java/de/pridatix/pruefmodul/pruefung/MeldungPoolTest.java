/*
 * Checks MeldungPool: messages are looked up in a small test catalog, counted per file and per
 * run, written to a standard output list, and governed by configuration switches. The @Before
 * method installs the catalog in DatenPool, removes any configuration, points the pool at a
 * temporary file and starts a new run. Both pools are singletons, so @After resets the output,
 * catalog and configuration for later tests.
 */
package de.pridatix.pruefmodul.pruefung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeDatei;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;
import de.pridatix.pruefmodul.meldung.SAXMeldung;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MeldungPoolTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final MeldungPool pool = MeldungPool.getInstance();
  private final DatenPool datenPool = DatenPool.getInstance();
  private AusgabeDatei liste;
  private File datei;

  @Before
  public void katalog() throws Exception
  {
    MeldungContainer katalog = new MeldungContainer();
    katalog.add(new Meldung("T-001", Meldung.cFEHLER, "Feld %s fehlt in %s. ", 2, 2, false));
    katalog.add(new Meldung("T-002", Meldung.cWARNUNG, "Wert %s ist veraltet. ", 2, -1, true));
    katalog.add(new Meldung("T-003", Meldung.cINFO, "Datei gelesen. ", 2, -1, false));
    // Adds a name with a description; a message text that quotes 'HNR' is written as 'HNR'
    // (Hausnummer).
    katalog.add("HNR", "Hausnummer");
    datenPool.setMeldungContainer(katalog);
    datenPool.add(DatenPool.cCONFIG_FILE, null);

    datei = tmp.newFile("fehler.txt");
    liste = new AusgabeDatei("FehlerListe", 1, false);
    liste.setDatendatei(datei.getPath());
    liste.setValid(true);
    pool.setStandardAusgabe(liste);
    pool.setLocator(null);
    pool.setMeldungHandler(null);
    pool.showLineNumber();
    // Both pools are singletons shared with other tests, so a new run is started here and the run
    // counters asserted below count only this test's messages.
    pool.initLauf();
  }

  @After
  public void aufraeumen()
  {
    pool.setStandardAusgabe(null);
    datenPool.setMeldungContainer(null);
    datenPool.add(DatenPool.cCONFIG_FILE, null);
  }

  private String liste() throws Exception
  {
    // Closes the list before reading so that buffered output reaches the file; the first test
    // calls this twice and still sees output written after the first close.
    liste.close();
    return new String(Files.readAllBytes(datei.toPath()));
  }

  private static int anzahl(String sText, String sTeil)
  {
    // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
    // match count, e.g. "aXa" split on "a" gives three pieces, so 2.
    return sText.split(java.util.regex.Pattern.quote(sTeil), -1).length - 1;
  }

  @Test
  public void meldungenMitParameternZaehlernUndHoechstanzahl() throws Exception
  {
    // All three calls count as errors (3 plus the SAX error gives 4 below), even though fewer of
    // them are written.
    for (int i = 0; i < 3; i++) pool.addMeldung("T-001", "Name", "Kopf");
    pool.addMeldung("T-002", "X");
    pool.addMeldung(new SAXMeldung("XML-Fehler", Meldung.cFEHLER, "Element 'HNR' ist ung\u00fcltig.", 7, 3, true), "XML-Fehler");
    // The return code in DatenPool is raised as soon as errors arrive, before anything is written.
    assertEquals("2", datenPool.getString(DatenPool.cRETURN_CODE));
    assertEquals("", liste());    // erst reportMeldungen schreibt

    pool.reportMeldungen(12);
    String sListe = liste();
    assertEquals(2, anzahl(sListe, "XPM Fehler: Feld Name fehlt in Kopf. \n"));   // maxcount 2
    assertTrue(sListe, sListe.contains("- Meldungsnr.: T-002, Meldungstyp: Warnung\nXPM Fehler: Wert X ist veraltet. (Zeile 12)\n"));
    assertTrue(sListe, sListe.contains("XML-Fehler: Element 'HNR' (Hausnummer) ist ung\u00fcltig. (Zeile 7)\n"));
    assertEquals(4, pool.getErrorCounts());
    assertEquals(1, pool.getWarningCounts());

    // A file with errors ends in cERROR and one with only an info message ends in 0; the file
    // error counter restarts, the run totals keep 4 errors and 1 info, and the return code goes
    // back to "0".
    assertEquals(ErrorCode.cERROR, pool.beendeDatei());
    pool.initDatei();
    pool.addMeldung("T-003");
    assertEquals(0, pool.beendeDatei());
    assertEquals(1, pool.getOkFilesCounts());
    assertEquals(1, pool.getErrorFilesCounts());
    assertEquals(0, pool.getErrorCounts());
    assertEquals(4, pool.getRunErrorCounts());
    assertEquals(1, pool.getRunInfoCounts());
    assertEquals("0", datenPool.getString(DatenPool.cRETURN_CODE));
  }

  @Test
  public void schalterDerKonfiguration() throws Exception
  {
    ConfigFile config = new ConfigFile();
    // Info messages are then counted but not written, and the fourth error aborts processing.
    config.setInfoAusgabe(false);
    config.setFehlerAbbruch("4");
    datenPool.add(DatenPool.cCONFIG_FILE, config);

    pool.addMeldung("T-003");
    pool.addMeldung("T-002", "Y");
    for (int i = 0; i < 3; i++) pool.addMeldung("T-001", "A", "B");   // ohne fehler_begrenzen alle
    try
    {
      // The fourth T-001 error hits the limit of 4 and throws cCANCEL_ERROR, yet it is already in
      // the file, as the count of 4 below shows.
      pool.addMeldung("T-001", "A", "B");
      fail();
    }
    catch (XPMException ex)
    {
      assertEquals(ErrorCode.cCANCEL_ERROR, ex.getErrorCode());
    }
    String sListe = liste();
    assertEquals(4, anzahl(sListe, "Feld A fehlt in B."));
    assertTrue(sListe, sListe.contains("Wert Y ist veraltet. \n") && !sListe.contains("Datei gelesen"));
    assertEquals(1, pool.getInfoCounts());

    try
    {
      // A number missing from the catalog throws cMELDUNG_MISSSING instead of writing anything.
      pool.addMeldung("T-999");
      fail();
    }
    catch (XPMException ex)
    {
      assertEquals(ErrorCode.cMELDUNG_MISSSING, ex.getErrorCode());
    }
  }
}
