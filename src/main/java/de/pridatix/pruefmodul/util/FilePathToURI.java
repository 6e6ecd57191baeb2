package de.pridatix.pruefmodul.util;

import java.io.File;

/**
 * Wandelt einen Dateipfad in einen URI um (Sonderzeichen und Umlaute maskiert),
 * da die entsprechende Klasse von Xerces nicht oeffentlich ist.
 */
public final class FilePathToURI
{
  private FilePathToURI()
  {
  }

  /**
   * Liefert den absoluten <tt>file:</tt>-URI des Pfads, z.B. "a b%.xsd" ->
   * "file:/dir/a%20b%25.xsd"; null bleibt null. Ein relativer Pfad gilt relativ zur
   * Systemeigenschaft <tt>user.dir</tt> (die <tt>SchemaUtil.getGrammar</tt> umsetzt).
   */
  public static String filepath2URI(String sPath)
  {
    if (sPath == null) return null;
    File file = new File(sPath);
    if (!file.isAbsolute()) file = new File(System.getProperty("user.dir"), sPath);
    return file.toURI().toASCIIString();
  }
}
