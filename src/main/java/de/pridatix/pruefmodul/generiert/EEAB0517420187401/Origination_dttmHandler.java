package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Handlerklasse zum Abarbeiten des XPath-Ausdrucks für das Paket: EEAB0517420187401
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler {

 /**
  * Generierter Konstruktor
  * @param sName       Das Wurzelelement des XPM-Satzes (Ohne Prefix f. Namensräume
  * @throws XPMException
  */
 protected Origination_dttmHandler(String sName) throws XPMException {
     super            (sName);
  }

 /**
  * Aktionen werden ausgeführt, wenn die Daten bearbeitet werden
  * @throws XPMException
  */
 public void elementStart() throws XPMException
   {
  }

 /**
  * Aktionen werden ausgeführt, nachdem alle XML-Daten bearbeitet wurden
  * @throws XPMException
  */
 public void elementEnde() throws XPMException
   {
  try{
    this.m_sDokdatum = this.m_Element.getAttributeValue(cV);

                                                          
    // Überprüfe, ob das Erstellungsdatum des Kopfes nicht in der Zukunft liegt

    if (this.m_sDokdatum.length() > 0) {
       // In lenient mode, out-of-range fields roll over instead of failing; month 13 becomes
       // January of the next year. Only unparseable text reaches DMP-036.
       this.m_SciphoxFormat.setLenient(true);

       try {
             this.m_dateKopf = this.m_SciphoxFormat.parse (this.m_sDokdatum);
          Date now = Calendar.getInstance().getTime();

          if (this.m_dateKopf.after(now) && !this.isDateTestDeactivated) {
             this.m_MeldungPool.addMeldung ("DMP-001", "Kopfdatendatum");
                                              
          }
       } catch (ParseException e) {
              this.m_MeldungPool.addMeldung ("DMP-036", "Kopfdatendatum", this.m_sDokdatum);}

       // A ParseException is caught inside, so this reset back to strict parsing still runs after
       // a bad date.
       this.m_SciphoxFormat.setLenient(false);
    }
                                           
      }catch (Exception e) {               
          this.catchException(e, "Origination_dttmHandler", "Prüfung");
      }

  }

 /**
  * Internal initialisation of Paketparameters
  * @throws XPMException
  */
 public void init() throws XPMException{

 }
}
