/*
 * Writes a list as plain XML with no layout. exportHeader opens the document with a declaration
 * and one parameter element per entry, ordered by name. exportData writes one datensatz element
 * holding every field value of the source's current record. exportFooter closes the root element.
 * A complete document needs the header once, data once per record, then the footer.
 */
package de.pridatix.pruefmodul.io;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * XML-Ausgabe einer Liste:
 * <code>&lt;report&gt;&lt;parameter name="..."&gt;Wert&lt;/parameter&gt;...
 * &lt;datensatz&gt;&lt;FELD&gt;Wert&lt;/FELD&gt;...&lt;/datensatz&gt;...&lt;/report&gt;</code>.
 */
public class XMLReportExporter implements ReportExporter
{
  public void exportHeader(Writer writer, JRField[] fields, Map<String, Object> parameter) throws IOException
  {
    String sEncoding = "UTF-8";
    // The declared encoding follows the writer's actual encoding; Charset.forName turns a name
    // like "UTF8" into the canonical "UTF-8", and other writers are declared as UTF-8.
    if (writer instanceof OutputStreamWriter)
      sEncoding = Charset.forName(((OutputStreamWriter) writer).getEncoding()).name();
    writer.write("<?xml version=\"1.0\" encoding=\"" + sEncoding + "\"?>\n<report>\n");
    // Copying into a TreeMap sorts parameters by name, so output order is stable.
    Iterator<Map.Entry<String, Object>> iter = new TreeMap<String, Object>(parameter).entrySet().iterator();
    while (iter.hasNext())
    {
      Map.Entry<String, Object> entry = iter.next();
      writer.write("  <parameter name=\"" + text(entry.getKey()) + "\">" + text(entry.getValue())
                   + "</parameter>\n");
    }
  }

  public void exportData(Writer writer, JRField[] fields, JRDataSource data) throws IOException, JRException
  {
    writer.write("  <datensatz>");
    for (int i = 0; i < fields.length; i++)
    {
      String sName = fields[i].getName();
      writer.write("<" + sName + ">" + text(data.getFieldValue(fields[i])) + "</" + sName + ">");
    }
    writer.write("</datensatz>\n");
  }

  public void exportFooter(Writer writer) throws IOException
  {
    writer.write("</report>\n");
    writer.flush();
  }

  private String text(Object object)
  {
    // A null value yields an empty element such as <FELD></FELD>.
    if (object == null) return "";
    // The ampersand is replaced first so later entities are not escaped twice, e.g. "a<b" becomes
    // "a&lt;b", not "a&amp;lt;b".
    return object.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                 .replace("\"", "&quot;");
  }
}
