/*
 * Command-line tool that either dumps the PostgreSQL database to a file or restores it from one,
 * delegating both jobs to PGDump and reporting progress on standard output. main parses an
 * optional -r/--restore flag and a file argument, then calls one of the two static methods.
 * Checked I/O and interruption failures become RuntimeExceptions, while a nonzero exit code from
 * PGDump only prints a warning.
 */
package com.dalmeto.medeye.util;

import com.dalmeto.medeye.util.postgreSQL.PGDump;

import java.io.File;
import java.io.IOException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class BackupUtil {

  public static void dumpDatabase(String filename) {

    System.out.println("Backup der Datenbank nach " + filename);

    // Erstelle Backupverzeichnis, nur wenn es nicht existiert
    File file = new File(filename).getAbsoluteFile();
    // The parent is taken from the absolute file, so a bare name such as "backup.tar" yields the
    // working directory instead of null.
    File dir = file.getParentFile();
    if (!dir.exists()) {
      System.out.println("Erstelle Backup-Verzeichnis '" + dir.getAbsolutePath() + "'.");
      if (!dir.mkdirs())
        throw new RuntimeException("Backup-Verzeichnis '" + dir.getAbsolutePath()
            + "' konnte nicht erstellt werden.");
    }

    // -1 is only the starting value; the success message appears only when PGDump actually
    // returned 0.
    int exitCode = -1;
    try {
      PGDump pgDump = new PGDump();
      exitCode = pgDump.dumpToFile(filename);
    } catch (IOException e) {
      System.out.println("Fehler beim Sichern der Datenbank nach '" + filename + "'.");
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      System.out.println("Fehler beim Sichern der Datenbank nach '" + filename + "'.");
      throw new RuntimeException(e);
    }
    if (exitCode != 0)
      System.out.println("ACHTUNG: Beim Sichern der Datenbank sind Fehler aufgetreten!");
    else
      System.out.println("Datenbank gesichert nach '" + filename + "'.");
  }

  public static void resetDatabaseTo(String filename) {
    System.out.println("Stelle Datenbank wieder her (File '" + filename + "').");
    File file = new File(filename);
    // A missing file, or a path that is a directory, only prints a message and returns without
    // throwing. Callers therefore cannot tell this case from a successful restore by catching an
    // exception.
    if (!file.isFile()) {
      System.out.println("Datei '" + filename
          + "' nicht gefunden. Datenbank kann nicht wiederhergestellt werden.");
      return;
    }
    int exitCode = -1;
    try {
      PGDump pgDump = new PGDump();
      exitCode = pgDump.restoreDatabaseFromFile(filename);
    } catch (IOException e) {
      System.out.println("Fehler beim Wiederherstellen der Datenbank aus '" + filename + "'.");
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      System.out.println("Fehler beim Wiederherstellen der Datenbank aus '" + filename + "'.");
      throw new RuntimeException(e);
    }
    if (exitCode != 0)
      System.out.println("ACHTUNG: Beim Wiederherstellen der Datenbank sind Fehler aufgetreten!");
    else
      System.out.println("Datenbank erfolgreich wiederhergestellt.");
  }

  public static void main(String[] args) {
    Options options = new Options();
    options.addOption("r", "restore", false,
        "Die Datenbank wird aus dem angegebenen File wiederhergestellt");
    CommandLineParser parser = new GnuParser();
    CommandLine cmd = null;
    try {
      // A parse error prints the usage text and leaves main without touching the database.
      cmd = parser.parse(options, args);
    } catch (ParseException e) {
      HelpFormatter formatter = new HelpFormatter();
      formatter.printHelp("BackupUtil [OPTIONS] file", options);
      return;
    }
    args = cmd.getArgs();
    // When no positional argument is given, both modes use this default path. Only the first
    // positional argument is read; any further ones are ignored.
    String fileName = "/tmp/tomedo_backup.tar";
    if (args.length > 0)
      fileName = args[0];
    if (cmd.hasOption('r')) {
      resetDatabaseTo(fileName);
    } else {
      dumpDatabase(fileName);
    }
  }
}
