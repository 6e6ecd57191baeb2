package de.pridatix.pruefmodul.meldung;

/**
 * Meldung des XML-Parsers (Warnung, Fehler oder Abbruch) mit Zeile und Spalte.
 * Folgemeldungen an derselben Stelle werden mit <tt>append</tt> angehaengt.
 */
public class SAXMeldung extends XPMMeldung
{
  private static final long serialVersionUID = 207L;

  public SAXMeldung(String sNummer, int nTyp, String sText, int nZeile, int nSpalte, boolean bZeilenNr)
  {
    super(sNummer, nTyp, sText, nZeile, nSpalte);
    m_bZeilenNr = bZeilenNr;
  }

  /**
   * Haengt einen weiteren Meldungstext in einer neuen Zeile an.
   */
  public void append(String sText)
  {
    m_sText = m_sText + '\n' + sText;
  }
}
