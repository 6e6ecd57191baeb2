package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

//class Birth_dttmHandler  --------------------------------------

public class Birth_dttmHandler extends Clinical_document_headerHandler
{
//Konstruktor
  protected Birth_dttmHandler(final String sName) throws XPMException
  {
    super( sName);
  }


//elementStart -------------------------

  @Override
  public void elementStart() throws XPMException
  {
  } //elementStart

//elementEnde -------------------------

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue("V");
      if (!sValue_.isEmpty())
      {
        final Calendar cal = Calendar.getInstance();
        // getDatum may yield null. Then no date checks run and GEB_AM is not set.
        dateGeburt_ = getDatum( sValue_, "Geburtsdatum");
        if (dateGeburt_ != null)
        {
          //Geburtsdatum muss vor dem Dokumentationsdatum liegen
          if (dateDoku_ != null && !dateGeburt_.before(dateDoku_))
          {
            m_MeldungPool.addMeldung("DM1-A03", sValue_);
          } //if

          cal.setTime(dateGeburt_);
          // Years up to and including 1900 are flagged.
          if (cal.get(Calendar.YEAR) <= 1900)
          {
            m_MeldungPool.addMeldung("DM1-A03a", sValue_);
          } //if

          FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
        } //if

        //Volljaehrigkeit zum Dokumentationsdatum
        if (dateDoku_ != null && dateGeburt_ != null)
        {
          cal.setTime(dateDoku_);
          // The cutoff is the documentation date minus 18 years. A birth exactly on the cutoff
          // gives compareTo 0, which counts as adult (18th birthday).
          cal.add(Calendar.YEAR, -18);
          if (dateGeburt_.compareTo(cal.getTime()) > 0)
          {
            // This handler only ever sets the flag to false, never to true.
            bVollJaehrig_ = false;
          } //if
        } //if
      } //if
    }
    catch ( Exception e)
    {
      catchException(e, "Birth_dttmHandler", "Prüfung");
    } //catch
  } //elementEnde


//init -------------------------------------

  @Override
public void init() throws XPMException
  {
  } //init

} //class Handler
