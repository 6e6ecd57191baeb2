/*
 * Maps the DN caption of each section to a section number from 1 to 6 when the element starts. It
 * opens a new error-list group named after the caption and marks that section as present in
 * m_aAbschnitte. ErgebnistextHandler switches on the same numbering.
 */
package de.pridatix.pruefmodul.generiert.EVD10202120147401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
  protected Caption_cdHandler(String name) throws XPMException {
    super(name);

    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    try {
    sValue_ = m_Element.getAttributeValue("DN");
    FehlerListe.newGroup(sValue_);

    if (sValue_.equals("Administrative Daten")) {
      nAbschnitt_ = 1;
    }
    else if (sValue_.equals("Anamnese- und Befunddaten")) {
      nAbschnitt_ = 2;
    }
    else if (sValue_.equals("Relevante Ereignisse")) {
      nAbschnitt_ = 3;
    }
    else if (sValue_.equals("Medikamente")) {
      nAbschnitt_ = 4;
    }
    else if (sValue_.equals("Schulung")) {
      nAbschnitt_ = 5;
    }
    else if (sValue_.equals("Behandlungsplanung")) {
      nAbschnitt_ = 6;
    }
    else {
      // An unknown caption is reported and sets the number to 0. This leaves m_aAbschnitte
      // untouched, since index 0 is never written, and later results in that section go to
      // ErgebnistextHandler's default branch.
      m_MeldungPool.addMeldung("DM1-ABS", sValue_);
      nAbschnitt_ = 0;
    }
    if (nAbschnitt_ > 0) {
      m_aAbschnitte[nAbschnitt_] = true;
    }
    }
    catch (Exception e) {
      catchException(e, "Caption_cdHandler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException
  {
  }

  /**
  * von dieser Implementierung nicht verwendet. 
  */
  public void init() throws XPMException 
  {
  }
}
