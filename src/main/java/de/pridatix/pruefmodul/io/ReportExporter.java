package de.pridatix.pruefmodul.io;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Schreibt die Felder einer Ausgabeliste zeilenweise als Daten (ohne Layout) in einen Writer.
 */
public interface ReportExporter
{
  /**
   * Schreibt die Parameter des Reports und die Feldnamen.
   */
  void exportHeader(Writer writer, JRField[] fields, Map<String, Object> parameter) throws IOException;

  /**
   * Schreibt die Feldwerte des aktuellen Datensatzes der Datenquelle.
   */
  void exportData(Writer writer, JRField[] fields, JRDataSource data) throws IOException, JRException;

  /**
   * Schliesst die Ausgabe ab.
   */
  void exportFooter(Writer writer) throws IOException;
}
