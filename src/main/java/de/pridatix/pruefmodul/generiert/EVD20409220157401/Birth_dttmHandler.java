/*
 * When its element ends, reads the V attribute as a birth date and records it under GEB_AM. It
 * reports a date that is not before the inherited document date, or a date in a year up to 1900.
 * It clears bVollJaehrig_ when birth lies less than 18 years before the document date.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler
{
    protected Birth_dttmHandler(String name) throws XPMException
    {
      super(name);
    }
    
    public void elementStart() throws XPMException
    {
    }
    
    public void elementEnde() throws XPMException
    {
      try {
                sValue_=m_Element.getAttributeValue("V");
                if(!(sValue_.isEmpty())) {
                  Calendar cal=Calendar.getInstance();
                  dateGeburt_=getDatum(sValue_,"Geburtsdatum");
                  if(dateGeburt_!=null) {
                    if(dateDoku_!=null) {
                      // Equal dates are reported too, since only a strictly earlier birth date
                      // passes.
                      if(!(dateGeburt_.before(dateDoku_)))
                        m_MeldungPool.addMeldung("DM2-A03",sValue_);
                    }  
                    cal.setTime(dateGeburt_);
                    if(cal.get(Calendar.YEAR)<=1900)
                      m_MeldungPool.addMeldung("DM2-A03a",sValue_);
                    FehlerListe.addParameter("GEB_AM",formatDatum(dateGeburt_));
                  }
                  if(dateDoku_!=null && dateGeburt_!=null) {
                    cal.setTime(dateDoku_);
                    // Example: document date 2020-05-10 gives a cutoff of 2002-05-10, so a birth
                    // on 2002-05-11 is after it and clears bVollJaehrig_.
                    cal.add(Calendar.YEAR,-18);
                    if(dateGeburt_.after(cal.getTime()))
                      bVollJaehrig_=false;
                 }
               }       
      }
      catch(Exception e) {catchException(e,"Birth_dttmHandler","Prüfung");}
    }

    public void init() throws XPMException
    {
    }
}
