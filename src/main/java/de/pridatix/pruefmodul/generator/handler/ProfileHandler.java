package de.pridatix.pruefmodul.generator.handler;

import de.pridatix.pruefmodul.format.Pruefdatei;

/**
 * Projektdaten eines Prüfpakets für die Code-Generatoren: Projektverzeichnis, Package,
 * Prüfdatei und die Einstellungen für die Schema-Dokumentation.
 */
public class ProfileHandler {

  private String sProjektDir_;
  private String sPackageName_;
  private Pruefdatei pruefdatei_;
  /** Elementdokumentation aus dem XML-Schema übernehmen */
  private boolean bSchemaInfo_ = true;
  /** Schema, dessen Dokumentation die des Hauptschemas ersetzt */
  private String sSchemaRedefines_;

  /**
   * @param sProjektDir Projektverzeichnis (null: ohne Projekt, Schema von der Kommandozeile)
   * @param sPackageName Package der zu erzeugenden Klassen
   */
  public ProfileHandler(String sProjektDir, String sPackageName) {
    sProjektDir_ = sProjektDir;
    sPackageName_ = sPackageName;
  }

  public String getProjektDir() {
    return sProjektDir_;
  }

  public String getPackageName() {
    return sPackageName_;
  }

  public Pruefdatei getPruefdatei() {
    return pruefdatei_;
  }

  public boolean getSchemaInfo() {
    return bSchemaInfo_;
  }

  public String getSchemaRedefines() {
    return sSchemaRedefines_;
  }
}
