package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
* Handler für das XML-Element BIRTH_DTTM
*/
public class Birth_dttmHandler extends Clinical_document_headerHandler
{

  /**
  * Konstruktor
  * 
  * @throws XPMException
  */
  protected Birth_dttmHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  /**
  * startElement für BIRTH_DTTM.
  */
  @Override
  public void elementStart() throws XPMException
  {
  }

  /**
  * endElement für BIRTH_DTTM.
  */
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue("V");
      if (! sValue_.isEmpty())
      {
        Calendar cal = Calendar.getInstance();

        // dateGeburt_ is null when the date cannot be read. Then none of the following birth
        // checks run.
        dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
        if (dateGeburt_ != null)
        {
          if (dateDoku_ != null)
          {
            // A birth date equal to the documentation date is also reported, since before() is
            // false for equal dates.
            if (! dateGeburt_.before(dateDoku_)) m_MeldungPool.addMeldung("DM1-A03", sValue_);
          }

          cal.setTime(dateGeburt_);
          if (cal.get(Calendar.YEAR) <= 1900) m_MeldungPool.addMeldung("DM1-A03a", sValue_);

          //Geb.-datum als Parameter ablegen
          FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
        }

        //Alter des Patienten (volljährig) prüfen
        if (dateGeburt_ != null && dateDoku_ != null)
        {
          // For example, documentation date 2020-05-10 gives the cutoff 2002-05-10. A birth strictly
          // after the cutoff is under 18. This handler only ever clears bVollJaehrig_.
          cal.setTime(dateDoku_);
          cal.add(Calendar.YEAR, -18);

          if (dateGeburt_.compareTo(cal.getTime()) > 0)
          {
            bVollJaehrig_ = false;
          }
        }
      }
    }
    catch (Exception e)
    {
      catchException(e, "Birth_dttmHandler", "Prüfung");
    }
  }
  
  @Override
  public void init() throws XPMException
  {
  }

}
