package de.pridatix.pruefmodul.io;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Schreibt XML gepuffert: Kopfzeile, Zeilen und Elemente mit maskierten Werten.
 * Mit <tt>setNewLine(true)</tt> steht jedes Element eingerueckt (<tt>setSpace</tt>)
 * in einer eigenen Zeile.
 */
public class BufferedXMLWriter extends BufferedWriter
{
  private final String m_sEncoding;
  private boolean m_bNewLine = false;
  private String  m_sSpace   = "";

  public BufferedXMLWriter(Writer writer)
  {
    super(writer);
    m_sEncoding = getEncoding(writer);
  }

  public BufferedXMLWriter(Writer writer, int nSize)
  {
    super(writer, nSize);
    m_sEncoding = getEncoding(writer);
  }

  private static String getEncoding(Writer writer)
  {
    if (writer instanceof OutputStreamWriter)
      return Charset.forName(((OutputStreamWriter)writer).getEncoding()).name();
    return Charset.defaultCharset().name();
  }

  /**
   * Schreibt die XML-Deklaration mit dem Zeichensatz des Writers.
   */
  public void writeHeader() throws IOException
  {
    write("<?xml version=\"1.0\" encoding=\"" + m_sEncoding + "\"?>\n");
  }

  /**
   * Schreibt den Text unveraendert und beendet die Zeile.
   */
  public void writeLine(String sLine) throws IOException
  {
    write(sLine);
    write('\n');
  }

  public void writeElement(String sName, String sValue) throws IOException
  {
    writeElement(sName, sValue, null);
  }

  /**
   * Schreibt &lt;sName a="v" ...&gt;sValue&lt;/sName&gt;.
   * @param aAttribute abwechselnd Attributname und -wert, oder <tt>null</tt>.
   */
  public void writeElement(String sName, String sValue, ArrayList<String> aAttribute) throws IOException
  {
    if (m_bNewLine) write(m_sSpace);
    write('<');
    write(sName);
    if (aAttribute != null)
    {
      for (int i = 0; i + 1 < aAttribute.size(); i += 2)
      {
        write(' ' + aAttribute.get(i) + "=\"" + mask(aAttribute.get(i + 1)) + '"');
      }
    }
    write('>');
    write(mask(sValue));
    write("</" + sName + '>');
    if (m_bNewLine) write('\n');
  }

  private static String mask(String sValue)
  {
    if (sValue == null) return "";
    return sValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public void setNewLine(boolean bNewLine) { m_bNewLine = bNewLine; }

  public void setSpace(String sSpace) { m_sSpace = sSpace; }
}
