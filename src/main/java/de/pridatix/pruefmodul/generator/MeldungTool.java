/*
 * Command-line tool that rebuilds the generated message class inside an existing Java archive.
 * main runs the steps in a fixed order. First the options are parsed, and the archive option also
 * sets the package and output directory. Then the message XML files are parsed and duplicates
 * removed, the class source is generated from them and the schema, it is compiled into the output
 * directory, and the archive is copied with the new class file swapped in. An XPMException or any
 * other exception ends the run, and its error code becomes the process exit status.
 */
package de.pridatix.pruefmodul.generator;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.generator.compiler.JavaCompiler;
import de.pridatix.pruefmodul.generator.compiler.NetBeansJavaCompiler;
import de.pridatix.pruefmodul.generator.handler.MeldungHandler;
import de.pridatix.pruefmodul.generator.handler.ProfileHandler;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.parser.XMLParser;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Tool zum Generieren der Meldungsdatei XPMMeldungen
 */
// ---------------------------------------------------------------------------
public class MeldungTool {
  private static final String cPROGRAMM = "MeldungTool";
  private static final Logger logger_ = Logger.getLogger(MeldungTool.class);

  /** Handler für die Meldungsdateien */
  protected MeldungHandler m_MeldungHandler;

  /** Name der XML-Schemadatei */
  protected String m_sXMLSchema;

  /** Zu verwendendes Outputverzeichnis für die Java-Quellen */
  protected String m_sOutputDir;

  /** Zu verwendendes Package */
  protected String m_sPackageName;

  /** Zu aktuallisierendes Java-Archiv */
  protected String m_sJavaArchiv;

  /** Liste der XML-Meldungsdateien */
  protected ArrayList<String> m_aMeldungen = new ArrayList<String>();

  /***************************************************************************
   * Hauptroutine
   * 
   * @param args Argumente
   **************************************************************************/
  public static void main(String[] args) {
    // Stays cOK unless a step throws; the final value is passed to System.exit.
    int res = ErrorCode.cOK;

    AusgabeLog.initLogger("MeldungTool.log");
    MeldungTool app = new MeldungTool();

    // Runs before the timing starts and may itself end the process on bad options.
    app.parseOpt(cPROGRAMM, args);

    try {
      long nStart = Calendar.getInstance().getTimeInMillis();

      Locale.setDefault(new Locale("de", "DE"));

      logger_.info("Konvertierung gestartet");

      logger_.info("Einlesen der Meldungsdateien...");
      app.parseFiles(false);

      logger_.info("Java-Klasse wird generiert...");
      app.generate();

      logger_.info("Java-Klasse wird compiliert...");
      app.compile();

      logger_.info("Java-Archiv wird aktuallisiert...");
      app.aktualisiere();

      long nStop = Calendar.getInstance().getTimeInMillis();

      // Integer division truncates, so 2500 ms is logged as 2 seconds.
      logger_.info("Dauer in Sekunden: " + ((nStop - nStart) / 1000));
    }
    catch (XPMException ex) {
      logger_.error("Fataler Fehler: " + ex.getMessage());
      ex.printStackTrace();

      res = ex.getErrorCode();
    }
    catch (Exception ex) {
      logger_.error("Java Exception: " + ex.getMessage());
      ex.printStackTrace();
      res = ErrorCode.cERROR;
    }

    logger_.info("Konvertiereung beendet, Status: " + res);
    System.exit(res);
  }

  // ---------------------------------------------------------------------------
  void usage(String prog) {
    logger_.info("Meldungskonverter");
    logger_.info("Aufruf:   " + prog + " [Optionen] -j <Java-Archiv> "
        + "-x <XML-Schema> <XML-Meldungsdateien>");
    logger_.info("Optionen: -h Ausgabe dieses Hilfetextes");
  }

  // ---------------------------------------------------------------------------
  void parseOpt(String prog, String[] args) {
    // Takes the options h, j and x, the last two with an argument. Getopt's own error printing is
    // off, so an unknown option reaches the default branch and is reported there.
    Getopt g = new Getopt(prog, args, "hj:x:");
    g.setOpterr(false);
    int c;

    while ((c = g.getopt()) != -1) {
      switch (c) {
      case 'h':
        usage(prog);
        System.exit(ErrorCode.cOK);
        break;

      case 'x':
        m_sXMLSchema = g.getOptarg();
        break;

      // The archive is opened as soon as the option is read, which sets the package name and
      // output directory for all later steps; without -j both stay null.
      case 'j':
        m_sJavaArchiv = g.getOptarg();
        if (!setPackageName()) {
          logger_.error("Java-Archiv konnte nicht geladen werden");
          System.exit(ErrorCode.cERROR);
        }
        break;

      default:
        logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-"
            + (char) g.getOptopt() + "'");
        usage(prog);
        System.exit(ErrorCode.cBAD_OPTION);
      }
    }

    // At least one message file must follow the options. All remaining arguments are taken as
    // message files, in the order given.
    if (g.getOptind() >= args.length) {
      logger_.error("Fehlerhafte Kommandozeile: Die Meldungsdatei fehlt.");
      usage(prog);
      System.exit(ErrorCode.cBAD_OPTION);
    }
    else if (g.getOptind() < args.length) {
      for (int i = g.getOptind(); i < args.length; i++) {
        m_aMeldungen.add(args[i]);
      }
    }
  }

  // ---------------------------------------------------------------------------
  public void parseFiles(boolean bStore) throws XPMException {
    // main passes false, so the message pool is told not to store messages during this parse.
    MeldungPool.getInstance().setStoreMeldung(bStore);

    /** Initialisiere den Meldungs-Handler */
    try {
      m_MeldungHandler = new MeldungHandler();
    }
    catch (Exception ex) {
      throw new XPMException(
          "Die Initialisierung des XML-Handlers ist fehlgeschlagen: " +
              ex.getMessage(), ErrorCode.cERROR);
    }
    XMLParser meldungParser;
    try {
      meldungParser = new XMLParser(m_MeldungHandler);
    }
    catch (SAXException ex) {
      throw new XPMException(
          "Die Initialisierung des XML-Parsers ist fehlgeschlagen: " +
              ex.getMessage(), ErrorCode.cERROR);
    }

    // parse die Meldungsdateien
    for (int i = 0; i < m_aMeldungen.size(); i++) {
      String sFileName = m_aMeldungen.get(i);

      logger_.info("Lese Meldungsdatei: " + sFileName);

      File file = new File(sFileName);
      // A missing file stops the whole run before the remaining files are read; files listed
      // before it are already parsed.
      if (!file.exists()) {
        throw new XPMException("Konnte die Meldungsdatei '" + sFileName
            + "' nicht finden!", ErrorCode.cFEXIST);
      }

      meldungParser.doParse(sFileName);
    }

    // Eliminiere doppelte Meldungen
    ArrayList<Meldung> list = m_MeldungHandler.getObjectArray();
    // Walks from the end and, for each message, removes every earlier one with the same number,
    // decrementing idx to follow the shift. So [A1, B, A2] becomes [B, A2]: the last definition of
    // a number wins and keeps its place.
    for (int idx = list.size()-1; idx>=0; idx--) {
      Meldung meldung = list.get(idx);
      for (int j=0; j<idx; j++) {
        if (meldung.getNummer().equals(list.get(j).getNummer())) {
          list.remove(j);
          idx--;
          j--;
        }
      }
    }
  }

  // ---------------------------------------------------------------------------
  protected void generate() throws XPMException {
    // The profile handler gets no project data, only the package name taken from the archive.
    ProfileHandler projektHandler = new ProfileHandler(null, m_sPackageName);
    // The schema given with -x is passed in directly rather than taken from a profile.
    MeldungGenerator meldungGenerator = new MeldungGenerator(m_sOutputDir,
        m_MeldungHandler, projektHandler, m_sXMLSchema);
    meldungGenerator.generate();
  }

  // ---------------------------------------------------------------------------
  protected void compile() throws XPMException {
    // The output directory ends in a slash, so this gives a path such as
    // de/pridatix/xpm/XPMMeldungen.java.
    String sFileName = m_sOutputDir + MeldungGenerator.cCLASS_NAME + ".java";

    JavaCompiler javac = new NetBeansJavaCompiler();
    javac.setEncoding("8859_1");
    // The output directory comes first on the classpath, followed by the tool's own classpath.
    javac.setClasspath(m_sOutputDir
        + File.pathSeparator
        + System.getProperty("java.class.path"));
    javac.setMsgOutput(System.out);
    // Any non-zero compiler result counts as failure.
    if (javac.compile(sFileName) != 0) {
      throw new XPMException("Die Compilierung der Datei: " + sFileName
          + " wurde abgebrochen.", ErrorCode.cCOMPILER_ERROR);
    }
  }

  // ---------------------------------------------------------------------------
  protected void aktualisiere() throws XPMException {
    InputStream classIn = null;
    JarOutputStream jarOut = null;
    JarFile jarIn = null;
    boolean bKopiert = false;
    try {

      byte[] buf = new byte[8192];
      int len;

      // Writes a full copy to "<archive>.new", then deletes the old archive and renames the copy.
      // A failing step ends the tool with its error code.
      jarOut = new JarOutputStream(new FileOutputStream(
          m_sJavaArchiv + ".new"));

      jarIn = new JarFile(m_sJavaArchiv);
      Enumeration<JarEntry> classList = jarIn.entries();
      JarEntry entry;

      String sClassName =
          MeldungGenerator.cCLASS_NAME + ".class";

      while (classList.hasMoreElements()) {
        entry = classList.nextElement();
        // The stored class file is swapped for the freshly compiled one from the output directory,
        // under the name output directory plus class name, such as
        // de/pridatix/xpm/XPMMeldungen.class.
        if (entry.getName().endsWith(sClassName)) {
          classIn = new FileInputStream(
              m_sOutputDir + sClassName);
          entry =
              new JarEntry(m_sOutputDir + sClassName);
        }
        else {
          classIn = jarIn.getInputStream(entry);
        }

        // The compressed size copied from the source archive need not match the newly compressed
        // data, so it is cleared and worked out again on write.
        entry.setCompressedSize(-1);
        jarOut.putNextEntry(entry);

        // Copies in 8 KB blocks until read reports no more data.
        while ((len = classIn.read(buf)) > 0) {
          jarOut.write(buf, 0, len);
        }

        classIn.close();
      }
      jarIn.close();

      jarOut.close();
      // From here on the .new copy is complete, so the finally block no longer deletes it.
      bKopiert = true;

      File oldJar = new File(m_sJavaArchiv);
      // The original must be gone before the copy can take its name.
      if (!oldJar.delete()) {
        throw new XPMException("Das Java-Archiv '" + m_sJavaArchiv
            + "' kann nicht geloescht werden.", ErrorCode.cFDELETE);
      }

      File newJar = new File(m_sJavaArchiv + ".new");
      if (!newJar.renameTo(oldJar)) {
        throw new XPMException("Das Java-Archiv '" + m_sJavaArchiv
            + ".new' kann nicht umbenannt werden.", ErrorCode.cFMOVE);
      }
    }
    catch (IOException e) {
      throw new XPMException("Das Java-Archiv kann nicht aktualisiert werden: "
          + e.toString(), ErrorCode.cJAR_ERROR);
    }
    finally {
      // Releases whatever was left open when a step threw; errors while closing are only logged.
      if (classIn != null) {
        try {
          classIn.close();
        }
        catch (IOException e) {
          logger_.error(e.toString());
        }
      }
      if (jarIn != null) {
        schliesse(jarIn);
      }
      if (jarOut != null) {
        try {
          jarOut.close();
        }
        catch (IOException e) {
          logger_.error(e.toString());
        }
      }
      // A partial copy is removed, so a run that fails while copying leaves only the original
      // archive.
      if (!bKopiert) {
        new File(m_sJavaArchiv + ".new").delete();
      }
    }
  }

  // ---------------------------------------------------------------------------
  private static void schliesse(JarFile jar) {
    try {
      jar.close();
    }
    catch (IOException ex) {
      logger_.error(ex.toString());
    }
  }

  // ---------------------------------------------------------------------------
  protected boolean setPackageName() {
    // The first entry ending in XPMMeldungen.class fixes the package. E.g.
    // "de/pridatix/xpm/XPMMeldungen.class" gives output directory "de/pridatix/xpm/", relative to the
    // working directory and created here, and package "de.pridatix.xpm". Returns false when the archive
    // cannot be opened or has no such entry.
    JarFile jarArch = null;
    try {
      jarArch = new JarFile(m_sJavaArchiv);
    }
    catch (IOException ex) {
      logger_.error("Das Java-Archiv kann nicht geoeffnet werden:\n" +
          ex.getMessage());
      return false;
    }

    Enumeration<JarEntry> fileList = jarArch.entries();
    JarEntry entry;

    String sClassName =
        MeldungGenerator.cCLASS_NAME + ".class";

    // Scans entries up to the first match; when the entries run out, the archive is closed and
    // false is returned.
    for (;;) {
      if (!fileList.hasMoreElements()) {
        logger_.error("Das Java-Archiv ist ungültig!");
        schliesse(jarArch);
        return false;
      }
      entry = fileList.nextElement();
      if (entry.getName().endsWith(sClassName)) {
        break;
      }
    }

    schliesse(jarArch);

    // An entry at the archive root has no slash and so no package, and it is rejected.
    int nPos = entry.getName().lastIndexOf('/');
    if (nPos < 0) {
      logger_.error("Das Java-Archiv ist ungültig!");
      return false;
    }
    m_sPackageName =
        entry.getName().substring(0, nPos);
    m_sOutputDir = m_sPackageName + '/';

    File file = new File(m_sOutputDir);
    // Creates the package directories below the working directory so the generator can write
    // there; the result of mkdirs is not checked.
    file.mkdirs();

    m_sPackageName = m_sPackageName.replace('/', '.');

    return true;
  }

  /**
   * Setze eine zusätzlich einzulesende Meldungsdatei
   */
  public void addMeldungsliste(String sPath) {
    // Adds another message file for parseFiles, for callers that drive the tool from code instead
    // of through main.
    m_aMeldungen.add(sPath);
  }

  /**
   * m_MeldungHandler is set by parseFiles, so call this only after it.
   */
  public ArrayList<Meldung> getMeldungen() {
    return m_MeldungHandler.getObjectArray();
  }
} // ENDE MeldungTool
