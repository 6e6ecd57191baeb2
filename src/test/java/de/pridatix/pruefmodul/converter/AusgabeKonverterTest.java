/*
 * Fills the package's error list with one message and writes it as a JRPRINT print file.
 * AusgabeKonverter then converts that file to PDF in child JVMs: once next to a file with an
 * extension, once for a file without one inside a folder whose name has a dot, and once with an
 * unknown format.
 */
package de.pridatix.pruefmodul.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.ProgrammAufruf;
import de.pridatix.pruefmodul.generiert.EEAB0517420187401.XPMFehlerListe;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AusgabeKonverterTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void druckdateiWirdPdf() throws Exception
  {
    // die Fehlerliste schreibt ihren gefuellten Report als Druckdatei (Format JRPRINT)
    File druck = new File(tmp.getRoot(), "fehler.jrprint");
    ConfigFile config = new ConfigFile();
    config.addAusgabe("FehlerListe", druck.getPath());
    config.setAusgabeFormat("FehlerListe", "JRPRINT");
    // XPMFehlerListe takes its output path and format from the configuration stored in DatenPool.
    DatenPool.getInstance().add(DatenPool.cCONFIG_FILE, config);
    XPMFehlerListe liste = XPMFehlerListe.getInstance();
    liste.setInstance();
    liste.setDatendatei(null);
    liste.write(new Meldung("DMP-002", Meldung.cFEHLER, "Feld %s fehlt.", 2, -1, false), "Feld A fehlt.");
    liste.write();
    liste.close();
    // Removes the configuration so later tests do not inherit it.
    DatenPool.getInstance().add(DatenPool.cCONFIG_FILE, null);

    assertEquals(0, ProgrammAufruf.start(tmp.getRoot(), AusgabeKonverter.class, "-f", "pdf", "-p", druck.getPath()).m_nExit);
    byte[] pdf = Files.readAllBytes(new File(tmp.getRoot(), "fehler.pdf").toPath());
    // A PDF file starts with the bytes "%PDF-".
    assertTrue(new String(pdf, 0, 5, "ISO-8859-1").equals("%PDF-"));
    // Punkt nur im Verzeichnisnamen: die Ausgabe liegt neben der Druckdatei
    File ohneEndung = new File(tmp.newFolder("listen.2018"), "fehler");
    Files.copy(druck.toPath(), ohneEndung.toPath());
    assertEquals(0, ProgrammAufruf.start(tmp.getRoot(), AusgabeKonverter.class, "-f", "pdf", "-p", ohneEndung.getPath()).m_nExit);
    assertTrue(new File(ohneEndung.getParentFile(), "fehler.pdf").exists());
    // unbekanntes Ausgabeformat
    assertEquals(ErrorCode.cBAD_OPTION, ProgrammAufruf.start(tmp.getRoot(), AusgabeKonverter.class, "-f", "WORD", "-p", druck.getPath()).m_nExit);
  }
}
