package de.pridatix.pruefmodul.meldung;

import java.io.Serializable;

/**
 * Eine Meldung des Pruefmoduls: Nummer, Typ (0 Info, 1 Warnung, 2 Fehler, 3 Abbruch),
 * Text mit Platzhaltern <tt>%s</tt>, Ausgabeart, maximale Anzahl je Datei (-1 = unbegrenzt)
 * und das Flag, ob die Zeilennummer ausgegeben wird.
 */
public class Meldung implements Serializable
{
  private static final long serialVersionUID = 207L;

  public static final int cINFO    = 0;
  public static final int cWARNUNG = 1;
  public static final int cFEHLER  = 2;
  public static final int cABBRUCH = 3;

  /** Bezeichnung der Meldungstypen, Index = Typ. */
  public static final String[] m_aTypen = { "Info", "Warnung", "Fehler", "Abbruch" };

  protected String  m_sNummer;
  protected int     m_nTyp;
  protected String  m_sText = "";
  protected int     m_nAusgabe;
  protected int     m_nMaxCount = -1;
  protected boolean m_bZeilenNr;

  /**
   * Leere Meldung, die ueber die Setter aus einer Meldungsliste gefuellt wird.
   */
  public Meldung()
  {
  }

  public Meldung(String sNummer, int nTyp, String sText, int nAusgabe, int nMaxCount, boolean bZeilenNr)
  {
    m_sNummer   = sNummer;
    m_nTyp      = nTyp;
    m_sText     = sText;
    m_nAusgabe  = nAusgabe;
    m_nMaxCount = nMaxCount;
    m_bZeilenNr = bZeilenNr;
  }

  public String getNummer() { return m_sNummer; }

  public void setNummer(String sNummer) { m_sNummer = sNummer.trim(); }

  public int getTyp() { return m_nTyp; }

  /**
   * Setzt den Typ aus dem Text der Meldungsliste: eine Ziffer 0-3 oder
   * ein Name (Info, Warnung, Fehler, Abbruch; der erste Buchstabe zaehlt).
   */
  public void setTyp(String sTyp)
  {
    sTyp = sTyp.trim();
    if (Character.isDigit(sTyp.charAt(0)))
    {
      m_nTyp = Integer.parseInt(sTyp);
      return;
    }
    for (int i = 0; i < m_aTypen.length; i++)
    {
      if (Character.toUpperCase(sTyp.charAt(0)) == m_aTypen[i].charAt(0)) m_nTyp = i;
    }
  }

  /**
   * Liefert den Namen des Meldungstyps, z.B. "Fehler".
   */
  public String getTypString()
  {
    if (m_nTyp < 0 || m_nTyp >= m_aTypen.length) return String.valueOf(m_nTyp);
    return m_aTypen[m_nTyp];
  }

  public String getText() { return m_sText; }

  public void setText(String sText) { m_sText = sText; }

  public int getAusgabe() { return m_nAusgabe; }

  public void setAusgabe(String sAusgabe) { m_nAusgabe = Integer.parseInt(sAusgabe.trim()); }

  public int getMaxCount() { return m_nMaxCount; }

  public void setMaxCount(String sMaxCount) { m_nMaxCount = Integer.parseInt(sMaxCount.trim()); }

  public boolean getZeilenNr() { return m_bZeilenNr; }

  public void setZeilenNr(boolean bZeilenNr) { m_bZeilenNr = bZeilenNr; }
}
