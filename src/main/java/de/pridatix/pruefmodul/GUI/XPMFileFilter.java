package de.pridatix.pruefmodul.GUI;

import de.pridatix.pruefmodul.util.FilePattern;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter der Dateiauswahl: Verzeichnisse und die Dateien, die zum Dateifilter der Konfiguration
 * (datei_filter, z.B. "*.EEAB;*.zip") passen.
 */
public class XPMFileFilter extends FileFilter
{
  private final String sFilter_;
  private final FilePattern pattern_;

  public XPMFileFilter(String sFilter)
  {
    sFilter_ = sFilter;
    pattern_ = new FilePattern(sFilter);
  }  // XPMFileFilter()

  @Override
  public boolean accept(File file)
  {
    return file.isDirectory() || pattern_.accept(file.getParentFile(), file.getName());
  }  // accept()

  @Override
  public String getDescription()
  {
    return "Prüfdateien (" + sFilter_ + ")";
  }  // getDescription()

}  // class XPMFileFilter
