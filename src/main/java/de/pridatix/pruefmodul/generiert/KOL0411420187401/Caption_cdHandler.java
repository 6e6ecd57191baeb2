package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Erfasst die Kapitel des Dokuments und zählt deren Vorkommen
 */
public class Caption_cdHandler extends XPMEventHandler
  {

  /**
   * Vermerkt Starten eines Events. Startup Handler zum vermerken des Starten eines
   * Elements und Vorbereiter für nachfolgende Handler.
   * 
   * @param name Name des gestarteten Events
   * @throws XPMException
   */
  protected Caption_cdHandler(String name) throws XPMException
    {
    super(name);
    m_bStartEvent = true;
    }

  public void elementStart() throws XPMException
    {
    try
      {
      sAbschnittName_ = m_Element.getAttributeValue("DN");
      // Each caption opens its own error group, named after its DN attribute.
      FehlerListe.newGroup(sAbschnittName_);

      // aAbschnittTexte_ must hold at least as many entries as aAbschnitte_. The first match wins.
      // An unknown caption counts nothing and leaves nAbschnitt_ at the previous section.
      for (int i = 0; i < aAbschnitte_.length; i++)
        {
        if (sAbschnittName_.equals(aAbschnittTexte_[i]))
          {
          nAbschnitt_ = i;
          aAbschnitte_[i]++;
          break;
          }
        }
      }

    catch (Exception e)
      {
      catchException(e, "Caption_cdHandler", "Initialisierung");
      }
    }

  public void elementEnde() throws XPMException
    {
    }

  public void init() throws XPMException
    {

    }
  }
