package de.pridatix.pruefmodul;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Startet das main eines Werkzeugs in einer eigenen JVM (die Werkzeuge enden mit System.exit)
 * und liefert Exit-Code und Konsolenausgabe.
 */
public final class ProgrammAufruf
{
  public final int    m_nExit;
  public final String m_sAusgabe;

  private ProgrammAufruf(int nExit, String sAusgabe)
  {
    m_nExit    = nExit;
    m_sAusgabe = sAusgabe;
  }

  /**
   * @param dir Arbeitsverzeichnis (dort landen die Logdateien der Werkzeuge).
   */
  public static ProgrammAufruf start(File dir, Class<?> main, String... aArgs) throws Exception
  {
    List<String> aBefehl = new ArrayList<String>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), main.getName()));
    aBefehl.addAll(Arrays.asList(aArgs));
    File log = File.createTempFile("aufruf", ".txt", dir);
    Process process = new ProcessBuilder(aBefehl).directory(dir).redirectErrorStream(true)
        .redirectOutput(log).start();
    int nExit = process.waitFor();
    return new ProgrammAufruf(nExit, new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
  }
}
