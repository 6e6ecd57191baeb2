package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Prüft auf Mindestumfänge und liest Daten ein
 */
public class BeobachtungHandler extends LeveloneHandler
  {

  /**
   * Vermerkt Starten eines Events und führt Initialisierung durch. Startup Handler zum vermerken des Starten eines
   * Elements und Vorbereiter für nachfolgende Handler.
   * 
   * @param name Name des gestarteten Events
   * @throws XPMException
   */
  protected BeobachtungHandler(String name) throws XPMException
    {
    super(name);
    m_bStartEvent = true;
    }

  public void elementStart() throws XPMException
    {
    try
      {

      // Only the nested observation element reports leftover parameter data. Any other element
      // just clears it below.
      if (m_Element.getXPath().endsWith("Beobachtung/Beobachtungen/Beobachtung"))
        {

        // Meldungen erzeugen in Abhängigkeit von den aktuell eingegebenen Daten
        if (sParameter_.equals("Karzinom") && nKarzinom_ == 0)
          {
          // KOL-062 takes precedence, so a Karzinom parameter with zero nKarzinom_ does not also
          // raise KOL-061.
          m_MeldungPool.addMeldung("KOL-062");
          }
        else if (sErgebnis_.length() == 0)
          {
          if (sParameter_.length() > 0)
            {
            m_MeldungPool.addMeldung("KOL-061", sParameter_);
            }
          }
        }

      // die Daten des aktuellen Abschnittes müssen wieder gelöscht werden, da evtl. neue kommen
      sErgebnis_ = ""; // aktuelles Ergebnis
      sParameter_ = ""; // Parametername zum Ergebnis
      }
    catch (Exception e)
      {
      catchException(e, "BeobachtungHandler", "Initialisierung");
      }

    }

  /**
   * Prüfprozeduren. Am Ende der Beobachtung wird geprüft, ob zum Parameter ein Ergebnis vorliegt.
   * 
   * @throws XPMException
   */
  public void elementEnde() throws XPMException
    {
    try
      {
      // am Ende des Datensatzes müssen die vorhandenen Daten geprüft werden
      if (sErgebnis_.length() == 0)
        {
        // KOL-061 needs a parameter name. A missing result with no parameter raises nothing.
        if (sParameter_.length() > 0)
          {
          m_MeldungPool.addMeldung("KOL-061", sParameter_);
          }
        }
      // Clearing here keeps this observation's parameter from being reported again by the next
      // element.
      sErgebnis_ = ""; // aktuelles Ergebnis
      sParameter_ = ""; // Parametername zum Ergebnis
      }
    catch (Exception e)
      {
      catchException(e, "BeobachtungHandler", "Prüfung");
      }
    }

  public void init() throws XPMException
    {

    }

  }
