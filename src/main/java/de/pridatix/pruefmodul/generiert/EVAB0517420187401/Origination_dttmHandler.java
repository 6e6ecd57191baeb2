/*
 * Reads the document date from the V attribute when its element ends, stores the text in
 * m_sDokdatum and the parsed date in m_dateKopf, and reports a date in the future or a date that
 * cannot be parsed.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

  protected Origination_dttmHandler(String name) throws XPMException {
    super(name);
  }


  @Override
  public void elementStart() throws XPMException {
  }

  @Override
    public void elementEnde() throws XPMException {
    try {
      m_sDokdatum = m_Element.getAttributeValue(cV);

      // Empty text is skipped. Parsing is lenient, so out-of-range fields roll over instead of
      // failing, and strict parsing is switched back on afterwards.
      if (m_sDokdatum.length() > 0){
        m_SciphoxFormat.setLenient(true);
        try {
          m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
          Date jetzt = Calendar.getInstance().getTime();
          if (m_dateKopf.after(jetzt) && !isDateTestDeactivated) {
              m_MeldungPool.addMeldung("DMP-001","Kopfdatendatum");
          }
        } catch (ParseException e) {
              m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
        }
        m_SciphoxFormat.setLenient(false);
      }

    } catch (Exception e) {
      catchException(e, "Origination_dttmHandler", "Prüfung");
    }
  }

  @Override
    public void init() throws XPMException {
        
    }
}
