package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

/**
 * <b>BeobachtungHandler.java</b><br>
 * Meldet eine Beobachtung, zu der kein Ergebnis angegeben wurde.<br>
 */
public class BeobachtungHandler extends LeveloneHandler
{
  /**
   * Erzeugt eine neue Instanz der Klasse BeobachtungHandler.<br>
   * @param sElement Der Name des zuständigen Elements.
   */
  protected BeobachtungHandler(String sElement) throws de.pridatix.pruefmodul.XPMException
  {
    super(sElement);
  }

  /**
   * Basis-Handler für untere Ebene<br>
   * 
   */
  public void elementStart() throws de.pridatix.pruefmodul.XPMException
  {
    // Prüfung nicht aktiviert.
  }

  /**
   * Basis-Handler für untere Ebene<br>
   * 
   */
  public void elementEnde() throws de.pridatix.pruefmodul.XPMException
  {
    // An observation that names a parameter but got neither a value nor a text result is reported
    // as DMP-008. An empty parameter means there is nothing to report.
    try
    {
      // Ist bereits ein Ergebnis(Ergebniswert oder Ergebnistext) gekommen? Nein.
      if (!m_bErgebnis && m_sParameter.length() > 0)
          m_MeldungPool.addMeldung("DMP-008", m_sParameter);

      // Variable dieser Ebene wieder auf Startposition.
      m_bErgebnis = false;
      // Both fields are reset only after the check, so the next observation starts with no result
      // and no parameter.
      m_sParameter = "";
    }
    catch (Exception ex)
    {
      catchException(ex, "BeobachtungHandler", "Prüfung");
    }
  }

  /**
   * Keine Initialisierung notwendig.<br>
   */
  public void init() throws de.pridatix.pruefmodul.XPMException
  {
  }
}
