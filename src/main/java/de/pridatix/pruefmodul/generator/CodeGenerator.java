/*
 * Builds the source text of one generated Java class in a buffer and writes it to <output
 * directory>/<class name>.java in ISO-8859-1. generate asks the subclass once each for the
 * imports, class modifier, parent class and constructor text. It then wraps them with a package
 * line taken from the ProfileHandler, a static instance field and a getInstance method that
 * creates the instance on first call. maskString helps subclasses turn text into string literals.
 */
package de.pridatix.pruefmodul.generator;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.generator.handler.ProfileHandler;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.log4j.Logger;

/**
 * Basisklasse der Code-Generatoren. Schreibt eine Java-Quelldatei (ISO-8859-1) mit Package,
 * Imports, der Klasse mit statischer Instanz und getInstance(); den Inhalt liefern die
 * Unterklassen über die Template-Methoden.
 */
public abstract class CodeGenerator {

  protected static Logger logger_ = Logger.getLogger(CodeGenerator.class);

  /** Name der zu erzeugenden Klasse */
  protected String m_sClassName;
  /** Verzeichnis der zu erzeugenden Quelldatei */
  protected String m_sOutputDir;
  /** Projektdaten (Package) */
  protected ProfileHandler m_ProfileHandler;

  public CodeGenerator(String sClassName, String sOutputDir, ProfileHandler profileHandler) {
    m_sClassName = sClassName;
    m_sOutputDir = sOutputDir;
    m_ProfileHandler = profileHandler;
  }

  /** Modifizierer der Klasse, z.B. "final" */
  protected abstract String getClassModifier();

  /** Name der Basisklasse */
  protected abstract String getParentClassName();

  /** Konstruktor(en) der Klasse */
  protected abstract String getConstructorLines();

  /** Vollständige Namen der zu importierenden Klassen */
  protected abstract String[] getImportClassNames();

  /**
   * Erzeugt die Quelldatei <Ausgabeverzeichnis><Klassenname>.java
   */
  public void generate() throws XPMException {
    String sPackage = m_ProfileHandler.getPackageName();
    XPMStringBuffer sCode = new XPMStringBuffer();
    sCode.append("package ").append(sPackage).append(";\n\n");
    String[] aImports = getImportClassNames();
    for (int i = 0; i < aImports.length; i++) {
      sCode.append("import ").append(aImports[i]).append(";\n");
    }
    // The version is the package's last segment: "a.b.v42" gives "v42". A package without a dot is
    // used whole, because lastIndexOf returns -1.
    sCode.append("\n/**\n * Diese Klasse wurde generiert\n * Version: ")
        .append(sPackage.substring(sPackage.lastIndexOf('.') + 1)).append("\n */\n");
    sCode.append("public ").append(getClassModifier()).append(" class ").append(m_sClassName)
        .append(" extends ").append(getParentClassName()).append(" {\n\n");
    sCode.append("\t/** statisches Attribut mit der Instanz dieses Objektes */\n");
    sCode.append("\tprotected static ").append(m_sClassName).append(" instance = null;\n\n");
    // The constructor text is inserted unchanged, so it must end with a newline; the getInstance
    // comment is appended right after it.
    sCode.append(getConstructorLines());
    sCode.append("\t/** liefert die Instanz dieser Klasse */\n");
    sCode.append("\tpublic static ").append(m_sClassName).append(" getInstance() {\n");
    sCode.append("\t\tif(").append(m_sClassName).append(".instance == null) {\n");
    sCode.append("\t\t\t").append(m_sClassName).append(".instance = new ").append(m_sClassName).append("();\n");
    sCode.append("\t\t}\n\t\treturn ").append(m_sClassName).append(".instance;\n\t}\n}\n");

    // A null output directory writes into the current working directory.
    File file = new File(m_sOutputDir == null ? "." : m_sOutputDir, m_sClassName + ".java");
    try {
      Writer out = new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1");
      try {
        out.write(sCode.toString());
      }
      finally {
        // The finally block closes the stream even when write fails. An IOException from writing
        // or closing becomes an XPMException.
        out.close();
      }
    }
    catch (IOException ex) {
      throw new XPMException("Die Datei '" + file + "' konnte nicht geschrieben werden: "
          + ex.getMessage(), ErrorCode.cERROR);
    }
  }

  /**
   * Maskiert einen Text für ein Java-Zeichenkettenliteral
   */
  protected String maskString(String sText) {
    // Backslashes are doubled first, so the backslashes added later for quotes and line breaks are
    // not doubled again. For example, a"b becomes a\"b.
    return sText.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
  }
}
