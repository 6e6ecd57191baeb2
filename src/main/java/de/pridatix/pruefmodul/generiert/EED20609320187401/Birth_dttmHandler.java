package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Handler für Element: birth_dttm
<pre>
 Geburtsdatum

 Zur Berechnung des Alters zum Zeitpunkt der Dokumentation.
 </pre>
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler {

protected Birth_dttmHandler(String sXPath)
  throws XPMException {
  super(sXPath);
}

/**
 * Starttag Verarbeitung
 */
@Override
public void elementStart() throws XPMException {
}

/**
 * Endetag Verarbeitung
 */
@Override
public void elementEnde() throws XPMException {
try {
  sValue_ = m_Element.getAttributeValue("V");
  // An empty V attribute skips every birth-date check.
  if (!sValue_.isEmpty())
  {
    Calendar cal = Calendar.getInstance();
    dateGeburt_ = getDatum(sValue_,"Geburtsdatum");
    if (dateGeburt_ != null)
    {
      // The birth date must lie strictly before the documentation date, so the same instant also
      // gives DM2-A03.
      if (dateDoku_ != null)
        if (!dateGeburt_.before(dateDoku_))
          m_MeldungPool.addMeldung("DM2-A03",sValue_);
      cal.setTime(dateGeburt_);
      // Birth years of 1900 or earlier are reported.
      if (cal.get(Calendar.YEAR) <= 1900)
        m_MeldungPool.addMeldung("DM2-A03a",sValue_);
      FehlerListe.addParameter("GEB_AM",formatDatum(dateGeburt_));
    }
    // Minderjährig, wenn am Dokumentationsdatum noch keine 18 Jahre alt
    if (dateDoku_ != null && dateGeburt_ != null)
    {
      // The cutoff is the documentation date moved back 18 years, to the same day and time. A
      // birth after it counts as under 18; a birth exactly on it (the 18th birthday) counts as of age. This only
      // ever sets the flag to false.
      cal.setTime(dateDoku_);
      cal.add(Calendar.YEAR,-18);
      if (dateGeburt_.compareTo(cal.getTime()) > 0)
        bVollJaehrig_ = false;
    }
  }
} catch (Exception e)
{ catchException(e,"Birth_dttmHandler","Prüfung"); }  
}

/**
 * Initialisierung für Handler
 */
@Override
public void init() throws XPMException {
}

}
