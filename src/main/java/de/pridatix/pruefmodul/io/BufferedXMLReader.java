package de.pridatix.pruefmodul.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Liest eine XML-Datei zeilenweise und gibt zur zuletzt gelesenen Zeile Auskunft
 * ueber das erste Tag: Elementname, oeffnendes Tag, vollstaendiges Element in einer Zeile
 * und die Einrueckung.
 */
public class BufferedXMLReader extends BufferedReader
{
  private String  m_sElementName = "";
  private String  m_sLeftSpace   = "";
  private boolean m_bOpenTag;
  private boolean m_bOneElement;

  public BufferedXMLReader(Reader reader)
  {
    super(reader);
  }

  /**
   * Liest die naechste Zeile (ohne Zeilenende) und zerlegt ihr erstes Tag.
   * @return die Zeile oder <tt>null</tt> am Dateiende.
   */
  public String readLine() throws IOException
  {
    String sLine = super.readLine();

    m_sElementName = "";
    m_sLeftSpace   = "";
    m_bOpenTag     = false;
    m_bOneElement  = false;
    if (sLine == null) return null;

    int nPos = 0;
    while (nPos < sLine.length() && Character.isWhitespace(sLine.charAt(nPos))) nPos++;
    m_sLeftSpace = sLine.substring(0, nPos);

    // Kommentare, Verarbeitungsanweisungen und Text ohne Tag haben keinen Elementnamen
    if (!sLine.startsWith("<", nPos) || sLine.startsWith("<?", nPos) || sLine.startsWith("<!", nPos))
      return sLine;

    m_bOpenTag = sLine.charAt(nPos + 1) != '/';
    int nStart = m_bOpenTag ? nPos + 1 : nPos + 2;
    int nEnd = nStart;
    while (nEnd < sLine.length() && "/> \t".indexOf(sLine.charAt(nEnd)) == -1) nEnd++;
    m_sElementName = sLine.substring(nStart, nEnd);

    if (m_bOpenTag)
    {
      String sRest = sLine.trim();
      m_bOneElement = sRest.endsWith("/>") || sRest.endsWith("</" + m_sElementName + ">");
    }
    return sLine;
  }

  /**
   * <tt>true</tt>, wenn die Zeile ein vollstaendiges Element enthaelt
   * (&lt;name&gt;Wert&lt;/name&gt; oder &lt;name/&gt;).
   */
  public boolean isOneElement() { return m_bOneElement; }

  /**
   * <tt>true</tt>, wenn das erste Tag der Zeile ein oeffnendes Tag ist.
   */
  public boolean isOpenTag() { return m_bOpenTag; }

  /**
   * Name des ersten Tags der Zeile; leer, wenn die Zeile kein Tag beginnt.
   */
  public String getElementName() { return m_sElementName; }

  /**
   * Die Leerzeichen und Tabulatoren vor dem Zeileninhalt.
   */
  public String getLeftSpace() { return m_sLeftSpace; }
}
