/*
 * Polls a directory each time the timer runs this task and reports files that appeared, changed
 * their modification time, or vanished since the previous run, through the abstract onChange
 * callback. The constructor records a baseline snapshot, so files present at construction never
 * produce ADD. run compares a fresh listing against the map of last-known modification times and
 * updates the map before each callback. Only files accepted by the filter are tracked.
 */
package com.dalmeto.medeye.util;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * An abstract {@link TimerTask} that notifies when files in the given directory change. Subclasses need to
 * implement <code>onChange()</code>.
 * </p>
 */

public abstract class DirWatcher extends TimerTask {

  private static final Logger LOG = LoggerFactory.getLogger(DirWatcher.class);

  public static enum Action {
    ADD, MODIFY, DELETE;
  }

  private final File directory;
  private final HashMap<File, Long> lastModifiedByFile = new HashMap<File, Long>();
  private final FileFilter filter;

  /**
   * The extension filter lowercases both sides and puts a dot in front of each extension, so "pdf"
   * matches "scan.PDF" but not "scanpdf". Directories never match.
   */
  public DirWatcher(String path, final String... fileExtensions) {
    this(path, new FileFilter() {
      @Override
      public boolean accept(File pathname) {
        if (pathname.isFile()) {
          for (String filterString : fileExtensions) {
            if (pathname.getAbsolutePath().toLowerCase().endsWith("." + filterString.toLowerCase())) { return true; }
          }
        }

        return false;
      }
    });
  }

  public DirWatcher(String path, FileFilter filter) {
    this.directory = new File(path);
    if (!directory.isDirectory()) throw new IllegalArgumentException(directory.getAbsolutePath() + " is not a directory.");
    this.filter = filter;
    File[] filesArray = directory.listFiles(filter);
    for (File file : filesArray) {
      lastModifiedByFile.put(file, new Long(file.lastModified()));
    }
  }

  @Override
  public final void run() {
    try {
      HashSet<File> checkedFiles = new HashSet<File>();
      File[] filesArray = directory.listFiles(filter);
      // checkedFiles collects every file seen in this run, so that deletions can be found
      // afterwards by set difference.
      for (File file : filesArray) {

        checkedFiles.add(file);
        Long lastModified = file.lastModified();
        Long knownLastModified = lastModifiedByFile.get(file);
        // It's new
        if (knownLastModified == null) {
          lastModifiedByFile.put(file, lastModified);
          onChange(file, Action.ADD);
        } else if (!knownLastModified.equals(lastModified)) {
          lastModifiedByFile.put(file, lastModified);
          onChange(file, Action.MODIFY);
        } else {
          // This is the normal state
        }
      }

      // Check for deleted files
      Set<File> deletedFiles = new HashSet<File>(lastModifiedByFile.keySet());
      // The key set is copied first, so entries can be removed from the map while looping. For
      // example, known {a, b} and seen {a} leave {b}, which is dropped from the map and reported
      // as DELETE.
      deletedFiles.removeAll(checkedFiles);
      for (File deletedFile : deletedFiles) {
        lastModifiedByFile.remove(deletedFile);
        onChange(deletedFile, Action.DELETE);
      }
    } catch (RuntimeException e) {
      // Catching here keeps the exception from escaping the TimerTask and ending the timer. A
      // RuntimeException thrown by onChange still skips the rest of this run. Because the map was
      // updated before the callback, that event is not delivered again on the next run.
      LOG.error("DirWatcher-Task encountered an error. Continuing execution.", e);
    }

  }

  /** Override this method for any call back */
  protected abstract void onChange(File file, Action action);
}
