/*
 * Checks the header's document date. The end handler reads the date attribute into the shared
 * m_sDokdatum and parses it into m_dateKopf. It reports a date in the future as DMP-001 and an
 * unparsable one as DMP-036. LeveloneHandler later strips the dashes from m_sDokdatum to build the
 * expected file name, so the value stored here feeds that check too.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

//----------------------------------------------------------------------------
// Klasse:            Origination_dttmHandler
// Beschreibung:      Verarbeitung für 'origination_dttm' des BMV
//----------------------------------------------------------------------------
public class Origination_dttmHandler extends Clinical_document_headerHandler
{                                
  //**************************************************************************************************
  //
  //**************************************************************************************************
  //                                             C O N S T R U C T O R
  //**************************************************************************************************
  protected Origination_dttmHandler(String sName) throws XPMException {
    super(sName);
  } // Origination_dttmHandler 

  //**************************************************************************************************
  //
  //**************************************************************************************************
  //                                            S T A R T E L E M E N T
  //**************************************************************************************************
  @Override
  public void elementStart() throws XPMException {
  }

  //**************************************************************************************************
  //
  //**************************************************************************************************
  //                                            E N D E L E M E N T
  //**************************************************************************************************
  @Override
  public void elementEnde() throws XPMException {
    try {
      
      // Dokumentationsdatum
      m_sDokdatum = m_Element.getAttributeValue(cV);

      // An empty date skips every check and leaves m_dateKopf at null, the value init gives it.
      if (m_sDokdatum.length() > 0) {
        // Lenient parsing rolls out-of-range fields over, so "2024-02-30" becomes 1 March 2024 and
        // is not reported as DMP-036.
        m_SciphoxFormat.setLenient(true); // nachsichtige Formatprüfung erlaubt
        try {
          // parse reads only a leading yyyy-MM-dd, so text after a valid date does not cause a
          // ParseException.
          m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
          // The parsed date falls at midnight, so today's date is never after the current moment;
          // only later days trigger DMP-001.
          Date dateHeute = Calendar.getInstance().getTime();     
          // DMP-001
          if (m_dateKopf.after(dateHeute) && !isDateTestDeactivated) { 
            m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
          }
        }
        // DMP-036
        catch (ParseException e) {
          m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
        }
        // The format is a shared static field, so strict parsing is restored to keep leniency from
        // leaking into later parses.
        m_SciphoxFormat.setLenient(false);
      }
    }
    catch (Exception e) {
      // A null attribute value would throw at length() and end up here instead of producing
      // DMP-036.
      catchException(e, "Origination_dttmHandler", "Prüfung");
    }
  }

  //**************************************************************************************************
  //
  //**************************************************************************************************
  //                                                       I N I T
  //**************************************************************************************************
  @Override
  public void init() throws XPMException {
  } // init

} // Origination_dttmHandler
