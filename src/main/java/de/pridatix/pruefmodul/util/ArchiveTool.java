/*
 * Command-line tool that changes the content of master data files through PruefAdapter. parseOpt
 * reads the control file (-b), the data file (-d), the master data code (-s) and an optional
 * instance (-i), and rejects codes outside a fixed set. doIt then switches off message storing and
 * calls changeData. main turns XPMException and IOException into cCANCEL_ERROR and exits with the
 * resulting status.
 */
package de.pridatix.pruefmodul.util;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.io.PruefAdapter;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * ArchiveTool zur Inhaltsänderung von Stammdateien
 */
public class ArchiveTool
{
  private final static String cPROGRAMM = "ArchiveTool";

  private String sArchiveFile_;
  private String sDataFile_;
  private String sKlasse_;
  private String sInstanz_;
  /**
   * Codes accepted by -s, matched case-sensitively; filled once in the constructor.
   */
  private HashSet<String> setKlassen_ = new HashSet<String>();

  private static final Logger logger_ = Logger.getLogger(ArchiveTool.class);

  protected ArchiveTool()
  {
    setKlassen_.add("ANBXML");
    setKlassen_.add("AV");
    setKlassen_.add("AVIndex");
    setKlassen_.add("EBM");
    setKlassen_.add("ICD");
    setKlassen_.add("ICD2005");
    // KeyTab and Standard are accepted here although usage() does not list them.
    setKlassen_.add("KeyTab");
    setKlassen_.add("KRW");
    setKlassen_.add("KTS");
    setKlassen_.add("KTS_IK");
    setKlassen_.add("KV");
    setKlassen_.add("PLZ");
    setKlassen_.add("Standard");
  }

  protected int doIt() throws XPMException, IOException
  {
    int nRet = ErrorCode.cOK;

    // Message storing in the shared pool is turned off before the adapter runs.
    MeldungPool.getInstance().setStoreMeldung(false);
    PruefAdapter adapter = new PruefAdapter();

    // Argument order is control file, code, instance, data file; the instance is null when -i was
    // not given.
    adapter.changeData(sArchiveFile_, sKlasse_, sInstanz_, sDataFile_);

    // Always cOK here; failures reach main only as exceptions.
    return nRet;
  }

  private static void usage(String prog)
  {
    logger_.info("Aufruf:   " + prog + " [Optionen] -b <Steuerdatei> "+
      "-d <Datendatei> -s <Stammdatei-Kürzel>");
    logger_.info("Optionen: -i<Instanz>  Instanzname");
    logger_.info("          -h           Ausgabe dieses Hilfetextes");
    logger_.info("Stammdateienkürzel:");
    logger_.info("ANBXML  - Anbieter-Stammdatei in XML-Form");
    logger_.info("AV      - AV-Stammdatei");
    logger_.info("AVIndex - AV-Stammdatei (Indexzugriff)");
    logger_.info("EBM     - GO-Stammdatei");
    logger_.info("ICD     - ICD-Stammdatei");
    logger_.info("ICD2005 - ICD-Stammdatei (Version 2.02 bis 2009)");
    logger_.info("KRW     - Kodierregelwerks-Stammdatei");
    logger_.info("KTS     - KT-Stammdatei in XML-Form");
    logger_.info("KTS_IK  - KT-Stammdatei in XML-Form (IK als Index)");
    logger_.info("KV      - KV-Stammdatei");
    logger_.info("PLZ     - PLZ-Stammdatei");
  }

  public static void main(String[] args)
  {
    int nRet = ErrorCode.cOK;
    try
    {
      // The logger is set up before parseOpt so that option errors and usage text go through it.
      AusgabeLog.initLogger("ArchiveTool.log");
      Locale.setDefault(new Locale("de", "DE"));

      ArchiveTool tool = new ArchiveTool();
      tool.parseOpt(cPROGRAMM, args);

      // File serves only to log the bare file name; parseOpt has already made sure the path is
      // set.
      File file = new File(tool.sArchiveFile_);
      logger_.info("Aktualisiere '" + file.getName() + "' ...");
      nRet = tool.doIt();

    }
    catch (XPMException ex)
    {
      logger_.error("Abbruch Fehler(" + ex.getErrorCode() + "): " + ex.getMessage());
      ex.printStackTrace();
      nRet = ErrorCode.cCANCEL_ERROR;
    }
    catch (IOException ex)
    {
      logger_.error("IO Exception: " + ex.getMessage());
      ex.printStackTrace();
      nRet = ErrorCode.cCANCEL_ERROR;
    }

    logger_.info("Aktualisierung beendet Status: " + nRet);
    System.exit(nRet);
  }

  void parseOpt(String prog, String [] args)
  {
    int opt;

    // b, d, i and s take an argument, h does not.
    Getopt g = new Getopt(prog, args, "b:d:hi:s:");
    g.setOpterr(false);

    while ((opt = g.getopt()) != -1)
    {
      switch (opt)
      {
        case 'b':
          sArchiveFile_ = g.getOptarg();
          break;
        case 'd':
          sDataFile_ = g.getOptarg();
          break;
        case 'h':
          usage(prog);
          System.exit(ErrorCode.cOK);
          break;
        case 'i':
          sInstanz_ = g.getOptarg();
          break;
        case 's':
          sKlasse_ = g.getOptarg();
          break;
        default:
          logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" +
                        (char)g.getOptopt() + "'");
          usage(prog);
          System.exit(ErrorCode.cCANCEL_ERROR);
          break;
      }
    }

    // Checks run in this order and stop at the first missing value, since each branch exits; the
    // code is only validated once the control file, data file and code are all present.
    if (sArchiveFile_ == null)
    {
      logger_.error("Fehlerhafte Kommandozeile: Die Steuerdatei fehlt.");
      usage(prog);
      System.exit(ErrorCode.cCANCEL_ERROR);
    }
    else if (sDataFile_ == null)
    {
      logger_.error("Fehlerhafte Kommandozeile: Die XML-Datendatei fehlt.");
      usage(prog);
      System.exit(ErrorCode.cCANCEL_ERROR);
    }
    else if(sKlasse_ == null)
    {
        logger_.error("Fehlerhafte Kommandozeile: Die Stammdatenkuerzel fehlt.");
        usage(prog);
        System.exit(ErrorCode.cCANCEL_ERROR);
    }
    else if (!setKlassen_.contains(sKlasse_))
    {
      logger_.error("Der Stammdatenkürzel '" + sKlasse_ +
        "' wird z.Z nicht unterstützt!");
      usage(prog);
      System.exit(ErrorCode.cCANCEL_ERROR);
    }
  }
}
