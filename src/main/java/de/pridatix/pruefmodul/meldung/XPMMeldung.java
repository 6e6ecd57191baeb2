package de.pridatix.pruefmodul.meldung;

/**
 * Meldung, die das Pruefmodul selbst waehrend einer Pruefung erzeugt (z.B. bei einer
 * Ausnahme in einem Pruef-Handler), mit der Position in der Pruefdatei.
 */
public class XPMMeldung extends Meldung
{
  private static final long serialVersionUID = 207L;

  protected int m_nZeile;
  protected int m_nSpalte;

  public XPMMeldung(String sNummer, int nTyp, String sText, int nZeile, int nSpalte)
  {
    super(sNummer, nTyp, sText, 2, -1, true);
    m_nZeile  = nZeile;
    m_nSpalte = nSpalte;
  }

  public int getZeile() { return m_nZeile; }

  public int getSpalte() { return m_nSpalte; }
}
