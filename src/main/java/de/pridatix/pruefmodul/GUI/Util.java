package de.pridatix.pruefmodul.GUI;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Hilfsmethoden der Oberflächen.
 */
public final class Util
{
  private Util()
  {
  }

  /**
   * Stellt die Dateiauswahl auf den Pfad aus einem Textfeld ein: ein Verzeichnis wird das
   * aktuelle Verzeichnis, eine Datei wird ausgewählt. Ein leerer Pfad ändert nichts.
   * @param chooser Die Dateiauswahl
   * @param sPfad Der Pfad
   */
  public static void setFileChooser(JFileChooser chooser, String sPfad)
  {
    if (sPfad == null || sPfad.trim().length() == 0)
      return;
    File file = new File(sPfad.trim()).getAbsoluteFile();
    if (file.isDirectory())
      chooser.setCurrentDirectory(file);
    else
      chooser.setSelectedFile(file);
  }  // setFileChooser()

}  // class Util
