/*
 * Exercises MeldungTool against a jar holding only the class XPMMeldungen. The tool reads a
 * message list XML and a schema; the result is checked by loading the rewritten class from the jar
 * in a separate class loader. meldungen writes a list with two messages in a given version. The
 * first test also blocks the tool's copy of the archive and expects cJAR_ERROR; the second feeds a
 * list version that makes the run fail.
 */
package de.pridatix.pruefmodul.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.ProgrammAufruf;
import de.pridatix.pruefmodul.generiert.EEAB0517420187401.XPMMeldungen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MeldungTool erzeugt XPMMeldungen eines Pakets neu und ersetzt die Klasse im Java-Archiv.
 */
public class MeldungToolTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Entry name of the class inside the jar, with slashes for the package separators.
   */
  private static final String cKLASSE = XPMMeldungen.class.getName().replace('.', '/') + ".class";

  private File meldungen(String sVersion) throws Exception
  {
    File file = tmp.newFile("meldungen" + sVersion + ".xml");
    // Each message carries a number, a type, a text with a %s placeholder, an output kind, a
    // maximum count (-1 or 5) and a line-number flag.
    Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><meldungsliste><version>" + sVersion
        + "</version><meldung><nummer>XPM-Start</nummer><typ>0</typ><text>Neuer Start %s</text>"
        + "<ausgabeart>2</ausgabeart><maxcount>-1</maxcount><zeilennr>nein</zeilennr></meldung>"
        + "<meldung><nummer>TEST-1</nummer><typ>2</typ><text>Feld %s fehlt</text><ausgabeart>2</ausgabeart>"
        + "<maxcount>5</maxcount><zeilennr>ja</zeilennr></meldung></meldungsliste>").getBytes(StandardCharsets.UTF_8));
    return file;
  }

  @Test
  public void ersetztMeldungsklasseImArchiv() throws Exception
  {
    File jar = new File(tmp.getRoot(), "paket.jar");
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        InputStream in = XPMMeldungen.class.getClassLoader().getResourceAsStream(cKLASSE))
    {
      out.putNextEntry(new JarEntry(cKLASSE));
      out.write(in.readAllBytes());
    }
    File xsd = tmp.newFile("dok.xsd");
    // The appinfo text of element GIV is what getDokumentation must return later.
    Files.write(xsd.toPath(), ("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"GIV\" type=\"xs:string\">"
        + "<xs:annotation><xs:appinfo>Vorname</xs:appinfo></xs:annotation></xs:element></xs:schema>").getBytes(StandardCharsets.UTF_8));

    ProgrammAufruf aufruf = ProgrammAufruf.start(tmp.getRoot(), MeldungTool.class, "-j", jar.getPath(), "-x",
        xsd.getPath(), meldungen("1.0").getPath());
    assertEquals(aufruf.m_sAusgabe, 0, aufruf.m_nExit);

    List<URL> urls = new ArrayList<URL>();
    urls.add(jar.toURI().toURL());
    for (String s : System.getProperty("java.class.path").split(File.pathSeparator))
    {
      urls.add(new File(s).toURI().toURL());
    }
    // The platform loader as parent keeps the application class path out of delegation, and the
    // jar comes first in the URL list. So the XPMMeldungen found is the one the tool wrote, not
    // the test's own compiled copy.
    try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader()))
    {
      Class<?> klasse = loader.loadClass(XPMMeldungen.class.getName());
      // Reflection is needed because this class object differs from the XPMMeldungen imported
      // here.
      Object container = klasse.getMethod("getInstance").invoke(null);
      Object start = klasse.getMethod("getMeldung", String.class).invoke(container, "XPM-Start");
      // The stored text ends with a blank after the text taken from the XML.
      assertEquals("Neuer Start %s ", start.getClass().getMethod("getText").invoke(start));
      Object neu = klasse.getMethod("getMeldung", String.class).invoke(container, "TEST-1");
      // The maxcount 5 of TEST-1 is compared as a boxed Integer.
      assertEquals(5, neu.getClass().getMethod("getMaxCount").invoke(neu));
      assertEquals("Vorname", klasse.getMethod("getDokumentation", String.class).invoke(container, "GIV"));
    }

    // die Kopie "<Archiv>.new" kann nicht geschrieben werden: das Archiv bleibt alt, der Status meldet es
    tmp.newFolder("paket.jar.new");
    // A folder with the copy's name makes writing the copy fail.
    assertEquals(ErrorCode.cJAR_ERROR, ProgrammAufruf.start(tmp.getRoot(), MeldungTool.class, "-j", jar.getPath(), "-x",
        xsd.getPath(), meldungen("1.1").getPath()).m_nExit);
  }

  @Test
  public void falscheVersionDerMeldungsdatei() throws Exception
  {
    File jar = new File(tmp.getRoot(), "paket.jar");
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
    {
      // The jar entry has no content; only the exit code and the version named in the console
      // output are asserted.
      out.putNextEntry(new JarEntry(cKLASSE));
    }
    ProgrammAufruf aufruf = ProgrammAufruf.start(tmp.getRoot(), MeldungTool.class, "-j", jar.getPath(),
        meldungen("2.0").getPath());
    assertNotEquals(0, aufruf.m_nExit);
    assertTrue(aufruf.m_sAusgabe, aufruf.m_sAusgabe.contains("Version 2.0"));
  }
}
