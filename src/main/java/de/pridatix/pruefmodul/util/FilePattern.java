package de.pridatix.pruefmodul.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Dateifilter der Konfiguration (<tt>datei_filter</tt>): ein oder mehrere Muster,
 * getrennt durch ';', ',' oder Leerzeichen, mit den Platzhaltern '*' (beliebig viele Zeichen)
 * und '?' (genau ein Zeichen), z.B. "*.xml;*.EEAB". Gross-/Kleinschreibung zaehlt nicht.
 */
public class FilePattern implements FilenameFilter
{
  private final Pattern m_Pattern;

  public FilePattern(String sFilter)
  {
    StringBuilder sRegex = new StringBuilder();
    for (String sMuster : sFilter.trim().split("[;,\\s]+"))
    {
      if (sRegex.length() > 0) sRegex.append('|');
      for (String sTeil : sMuster.split("((?<=[*?])|(?=[*?]))"))
      {
        if (sTeil.equals("*")) sRegex.append(".*");
        else if (sTeil.equals("?")) sRegex.append('.');
        else if (sTeil.length() > 0) sRegex.append(Pattern.quote(sTeil));
      }
    }
    m_Pattern = Pattern.compile(sRegex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
  }

  /**
   * Liefert <tt>true</tt>, wenn der Dateiname zu einem der Muster passt.
   */
  public boolean accept(File dir, String sName)
  {
    return m_Pattern.matcher(sName).matches();
  }
}
