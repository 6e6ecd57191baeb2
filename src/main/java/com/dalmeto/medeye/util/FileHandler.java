/*
 * Maps internal relative paths stored on Datei records to files under a configured base directory,
 * and creates, writes, loads, deletes, backs up and copies those files. Both directory paths are
 * read from TomedoConfig once, at class initialisation, so the configuration must be available
 * before first use. Relative paths pass checkStaysInBasePath before being joined to the base path.
 * The write helpers decode Base64 content into files created on demand; on failure they log and
 * then return null or clear the Datei's path fields, instead of throwing.
 */
package com.dalmeto.medeye.util;

import com.dalmeto.medeye.TomedoConfig;
import com.dalmeto.medeye.dataaccess.data.Datei;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileHandler {

  private static final Logger LOG = LoggerFactory.getLogger(FileHandler.class);

  private static final String DEFAULT_ENDING = "";
  private static final String FILE_BASE_PATH = loadFileBasePath();
  /**
   * The backup root mirrors the base directory, using the base path with "-BACKUP/" appended.
   */
  private static final String FILE_BACKUP_PATH = loadFileBackupPath();

  /**
   * Hilfsmethode zum Ermitteln einer lokalen, durch serveronlyInternalPath in Datei festgehaltenen Datei
   * 
   * @param datei
   * @return
   * @throws FileNotFoundException
   */
  public static File loadFile(Datei datei) throws FileNotFoundException {
    Args.checkNotNull(datei);
    String filePath = datei.getServeronlyInternalPath();
    // A null or empty serveronlyInternalPath is rejected, and the Datei ident goes into the
    // message so the record can be found.
    if (filePath == null || filePath.isEmpty())
      throw new IllegalArgumentException("serveronlyInternalPath für Datei mit ident '" + datei.getIdent()
          + "' nicht gesetzt.");
    return loadFileFromBasePath(filePath);
  }

  public static File loadFileFromBasePath(String filePath) throws FileNotFoundException {
    File file = getAbsoluteFile(filePath);
    // Only existence is tested, so an existing directory at this path is returned as well.
    if (!file.exists())
      throw new FileNotFoundException("Datei '" + filePath + "' nicht gefunden (Interner Suchpfad: '"
          + file.getAbsolutePath() + "').");
    return file;
  }

  private static File getAbsoluteFile(String filePath) {
    Args.checkNotEmpty(filePath);
    // The containment check runs before the join. The separator is inserted only when missing, so
    // base "/data" plus "a/b.pdf" becomes "/data/a/b.pdf", and a leading separator on filePath is
    // not doubled.
    checkStaysInBasePath(filePath);
    StringBuilder path = new StringBuilder(FILE_BASE_PATH);
    if (!filePath.startsWith(File.separator))
      path.append(File.separator);
    path.append(filePath);
    return new File(path.toString());
  }

  private static void checkStaysInBasePath(String filePath) {
    // Leading slashes and separators are stripped first, so "/../x" is judged as "../x".
    // "a/../../x" normalises to "../x" and is rejected, while "a/../x" normalises to "x" and
    // passes.
    Path normalized = Paths.get(StringUtils.stripStart(filePath, "/" + File.separator)).normalize();
    if (!normalized.isAbsolute() && normalized.startsWith(".."))
      throw new IllegalArgumentException("Pfad '" + filePath + "' liegt außerhalb des Dateiverzeichnisses.");
  }

  /**
   * Liefert einen Dateinamen aus Ident und bereinigtem Anzeigenamen der Datei
   * 
   * @param datei
   * @return
   */
  public static String createDateiname(Datei datei) {
    Args.checkNotNull(datei);
    String anzeigename = datei.getAnzeigename();
    Args.checkNotEmpty(anzeigename);
    Long ident = datei.getIdent();
    Args.checkNotNull(ident);

    // Every character outside letters, digits, dot and underscore becomes "_". For example, ident
    // 42 with "Befund Ä.pdf" gives "42_Befund__.pdf".
    anzeigename = anzeigename.replaceAll("[^a-zA-Z0-9._]", "_");

    StringBuilder result = new StringBuilder();
    result.append(ident);
    result.append('_');
    result.append(anzeigename);

    // Default Endung setzen, nur wenn noch keine Endung vorhanden
    if (!anzeigename.contains("."))
      result.append(DEFAULT_ENDING);

    return result.toString();

  }


  private static String loadFileBasePath() {
    return TomedoConfig.instance().getTomedoFileDirPath();
  }

  private static String loadFileBackupPath() {
    String result = loadFileBasePath();
    // A trailing "/" is trimmed first, so "/srv/files/" and "/srv/files" both give
    // "/srv/files-BACKUP/".
    if (result.endsWith("/"))
      result = StringUtils.substring(result, 0, -1);
    result = result + "-BACKUP/";
    return result;
  }

  /**
   * @param dateiname
   * @param base64
   */
  public static String createLocalFileFromBase64String(String dateiname, String base64) {
    // The name is sanitised the same way as createDateiname and the file is placed directly in the
    // base directory. An existing file is truncated and overwritten. The method returns the
    // sanitised name, or null if any step fails.
    dateiname = dateiname.replaceAll("[^a-zA-Z0-9._]", "_");
    File file = createOrLoadFilebyPathInMainSource(dateiname);
    if (file == null) return null;

    FileOutputStream fos = null;

    try {
      fos = new FileOutputStream(file);
      byte[] decodedBytes = DatatypeConverter.parseBase64Binary(base64);
      fos.write(decodedBytes);
    } catch (FileNotFoundException e) {
      LOG.error("Error creating File: ", e);
      return null;
    } catch (IOException e) {
      LOG.error("Error creating File: ", e);
      return null;
    } finally {
      try {
        if (fos != null) fos.close();
      } catch (IOException e) {
        LOG.error("Error closing Stream: ", e);
      }
    }
    return dateiname;
  }

  public static Datei createLocalFileFromBase64String(Datei datei, String base64) {

    if (datei.getAnzeigename().isEmpty()) { throw new IllegalArgumentException("Anzeigename oder Content der Datei ist leer!"); }

    // Dateiname bzw. den gesamten internen Pfad bestimmen
    try {
      // falls dateiname bereitsteht, dann basierend darauf
      String dateiname = datei.getFilename();

      // An existing filename is kept. Otherwise the name is derived from the ident and display
      // name, and a missing ident then throws IllegalArgumentException, which is not caught here.
      if (dateiname == null || dateiname.isEmpty()) {
        // dann lege erstmal den Dateinamen fest (basierend auf Anzeigename)
        dateiname = FileHandler.createDateiname(datei);

      }

      String internalPath = datei.getServeronlyInternalPath();
      // The path is built only when none is stored yet. Sub-path "befunde" with name "42_x.pdf"
      // gives "befunde/42_x.pdf"; without a sub-path the result is just the name.
      if (internalPath == null || internalPath.isEmpty()) {
        internalPath = "";
        // erweitere den internen Pfad lediglich, wenn der Unterpfad nicht leer ist
        if (null != datei.getKarteiTypSubPath() && !datei.getKarteiTypSubPath().isEmpty()) {
          internalPath += datei.getKarteiTypSubPath();
        }
        if (internalPath.length() > 0 && internalPath.charAt(internalPath.length() - 1) != '/')
          internalPath += '/';
        internalPath += dateiname;
      }

      File file = createOrLoadFilebyPathInMainSource(internalPath);
      if (file == null)
        throw new IOException("Datei '" + internalPath + "' konnte nicht angelegt werden.");
      // try-with-resources closes the stream even if the write fails, and opening it truncates any
      // earlier content.
      try (FileOutputStream fos = new FileOutputStream(file)) {
        byte[] decodedBytes = DatatypeConverter.parseBase64Binary(base64);
        fos.write(decodedBytes);
      }
      // Both fields are set only after a successful write. On an IOException, resetDatei clears
      // them instead, so callers detect failure by a null internal path rather than by an
      // exception.
      datei.setFilename(dateiname);
      datei.setServeronlyInternalPath(internalPath);
    } catch (FileNotFoundException e) {
      resetDatei(datei);
      LOG.error("Error creating File: ", e);
    } catch (IOException e) {
      resetDatei(datei);
      LOG.error("Error creating File: ", e);
    }
    return datei;
  }

  /**
   * Streams the URL's content into a file under the base directory. The file is created before the
   * connection is opened, so a failed download leaves an empty or partial file. Errors are only
   * printed and are never thrown.
   */
  public static void createLocalFileFromURL(URL url, String filename) {

    String dateiname = filename;
    String path = "";
    InputStream is = null;
    FileOutputStream fos = null;
    File file = createOrLoadFilebyPathInMainSource(path + dateiname);

    try {

      int ByteWritten = 0;
      fos = new FileOutputStream(file);
      URLConnection uCon = url.openConnection();
      is = uCon.getInputStream();
      byte[] buf = new byte[1024];
      int ByteRead;
      // Copies in 1024-byte chunks until read returns -1. The byte counter is used only for the
      // printed summary.
      while ((ByteRead = is.read(buf)) != -1) {
        fos.write(buf, 0, ByteRead);
        ByteWritten += ByteRead;
      }
      System.out.println("File name:\"" + path + dateiname + "\"\nNo of" + "bytes :" + ByteWritten);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (is != null) is.close();
        if (fos != null) fos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Clearing both fields makes the Datei look as if no local file was stored for it.
   */
  private static void resetDatei(Datei datei) {
    datei.setServeronlyInternalPath(null);
    datei.setFilename(null);
  }

  /**
   * Uses the same sub-path layout as createLocalFileFromBase64String, but always derives the name
   * through createDateiname and ignores any stored filename.
   */
  @Deprecated
  public static String createDateinameWithSubPath(Datei datei) {
    StringBuilder sb = new StringBuilder();

    // Erweitere Unterpfad
    String subPath = datei.getKarteiTypSubPath();
    if (null != subPath && !subPath.isEmpty()) {
      sb.append(subPath);
    }
    if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/')
      sb.append('/');
    sb.append(createDateiname(datei));

    return sb.toString();
  }


  @Deprecated
  public static File loadFilebyPathInMainSource(String path) throws IOException {
    String source = getAbsolutePathinMainSource(path);
    return loadFileByAbsolutPath(source);
  }

  /**
   * Resolves the path under the base directory, applying the containment check, and creates the
   * file if it is missing. Returns null when creation failed.
   */
  public static File createOrLoadFilebyPathInMainSource(String path) {
    File file = getAbsoluteFile(path);
    return createOrLoadFile(file);
  }

  // create verzeichnis
  @Deprecated
  public static File createOrFindDirectory(String subPath) {
    File result = new File(getAbsolutePathinMainSource(subPath));
    if (!result.isDirectory())
      result.mkdirs();
    return result;
  }


  @Deprecated
  public static String getAbsolutePathinMainSource(String path) {
    String source = TomedoConfig.instance().getTomedoFileDirPath();
    if (!source.endsWith("/"))
      source = source + "/";

    if (path.startsWith("/")) {
      path = path.substring(1);
    }
    checkStaysInBasePath(path);
    return source + path;
  }

  private static File createOrLoadFile(File file) {

    if (!file.exists()) {
      // Parent directories are created first, because createNewFile cannot create a file in a
      // directory that does not exist.
      File parentDir = file.getParentFile();
      // Parent erzeugen falls nicht existent
      if (parentDir != null && !parentDir.isDirectory())
        file.getParentFile().mkdirs();
      try {
        file.createNewFile();
      } catch (IOException e) {
        LOG.error("Unable to create File: ", e);
        return null;
      }
      LOG.info("Created File: " + file.getAbsolutePath());
    } else {
      LOG.debug("Loaded File: " + file.getAbsolutePath());
    }
    return file;
  }

  @Deprecated
  private static File loadFileByAbsolutPath(String absolutPath) throws IOException {

    File file = new File(absolutPath);

    if (!file.exists()) {
      String message = "File not found: " + file.getAbsolutePath();
      LOG.info(message);
      throw new IllegalArgumentException(message);
    }

    LOG.info("load File: " + file.getAbsolutePath());

    return file;
  }

  public static boolean deleteFileByInternalPath(String path) {
    try {
      // A missing file raises FileNotFoundException, which is an IOException, so it gives false. A
      // path that leaves the base directory throws IllegalArgumentException, which is not caught
      // here.
      File file = loadFileFromBasePath(path);
      if (file.delete()) {
        LOG.info("Lösche Datei '{}'.", file.getAbsolutePath());
        return true;
      } else {
        LOG.error("Kann Datei '{}' nicht löschen.", file.getAbsolutePath());
        return false;
      }
    } catch (IOException e) {
      LOG.error("Fehler beim löschen der Datei '{}': ", path, e);
      return false;
    }
  }

  public static void backupFile(final Datei datei) {
    // The copy runs on a new thread and the method returns at once, so callers learn of errors
    // only through the log.
    new Thread(new Runnable() {

      @Override
      public void run() {
        try {
          File originalFile = FileHandler.loadFileFromBasePath(datei.getServeronlyInternalPath());
          // The backup path mirrors the internal path under the backup root: "befunde/42_x.pdf"
          // goes to "<base>-BACKUP/befunde/42_x.pdf", and FileUtils.copyFile creates missing
          // parent directories.
          File backupFile = new File(FILE_BACKUP_PATH + datei.getServeronlyInternalPath());
          FileUtils.copyFile(originalFile, backupFile);
        } catch (FileNotFoundException e) {
          LOG.error("Fehler beim Backup der Datei '{}': {}", datei.getServeronlyInternalPath(), e);
        } catch (IOException e) {
          LOG.error("Fehler beim Backup der Datei '{}': {}", datei.getServeronlyInternalPath(), e);
        }
      }
    }).start();
  }

  public static void copyFileToBaseDir(File sourceFile) throws IOException {
    // Only the source file's name is kept, so it always lands directly in the base directory, and
    // an existing file with that name is overwritten.
    File targetFile = getAbsoluteFile(sourceFile.getName());
    try {
      FileUtils.copyFile(sourceFile, targetFile);
    } catch (IOException e) {
      LOG.error("Fehler beim Kopieren von '{}' nach '{}'", sourceFile.getAbsolutePath(),
          targetFile.getAbsolutePath());
      // The exception is rethrown after logging, so the caller still sees the failure.
      throw e;
    }
  }
}
