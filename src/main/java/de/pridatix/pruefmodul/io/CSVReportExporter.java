/*
 * Writes a report as CSV: first one name-delimiter-value line per parameter, sorted by name, then
 * a line of field names, then one line per record with the field values in field order, each line
 * ended by CRLF. Values holding the delimiter, a quote or a line break are quoted.
 */
package de.pridatix.pruefmodul.io;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * CSV-Ausgabe einer Liste: je Parameter eine Zeile "Name;Wert", dann die Zeile der Feldnamen und
 * je Datensatz eine Zeile der Feldwerte.
 */
public class CSVReportExporter implements ReportExporter
{
  private final String m_sDelimiter;

  public CSVReportExporter(String sDelimiter)
  {
    m_sDelimiter = sDelimiter;
  }

  public void exportHeader(Writer writer, JRField[] fields, Map<String, Object> parameter) throws IOException
  {
    // The TreeMap copy sorts parameters by name, so the header order is fixed.
    Iterator<Map.Entry<String, Object>> iter = new TreeMap<String, Object>(parameter).entrySet().iterator();
    while (iter.hasNext())
    {
      Map.Entry<String, Object> entry = iter.next();
      writer.write(wert(entry.getKey()) + m_sDelimiter + wert(entry.getValue()) + "\r\n");
    }
    for (int i = 0; i < fields.length; i++)
    {
      // The delimiter goes before every field but the first, so lines have no trailing delimiter.
      writer.write((i > 0 ? m_sDelimiter : "") + wert(fields[i].getName()));
    }
    writer.write("\r\n");
  }

  public void exportData(Writer writer, JRField[] fields, JRDataSource data) throws IOException, JRException
  {
    for (int i = 0; i < fields.length; i++)
    {
      writer.write((i > 0 ? m_sDelimiter : "") + wert(data.getFieldValue(fields[i])));
    }
    writer.write("\r\n");
  }

  public void exportFooter(Writer writer) throws IOException
  {
    // Only flushes; closing the writer is left to the caller.
    writer.flush();
  }

  /**
   * Setzt einen Wert mit Trennzeichen, Anf&uuml;hrungszeichen oder Zeilenwechsel in
   * Anf&uuml;hrungszeichen.
   */
  private String wert(Object object)
  {
    String sWert = (object == null) ? "" : object.toString();
    // Null becomes an empty field. With ";" as delimiter, a;b"c becomes "a;b""c".
    if (sWert.indexOf(m_sDelimiter) != -1 || sWert.indexOf('"') != -1 || sWert.indexOf('\n') != -1
        || sWert.indexOf('\r') != -1)
      return '"' + sWert.replace("\"", "\"\"") + '"';
    return sWert;
  }
}
