/*
 * Reads the file creation date from the V attribute, checks it against the document date, and
 * appends the file name's date part and extension. The date part is V with hyphens removed, so
 * YYYY-MM-DD becomes YYYYMMDD. The extension is .HKSND when nIndikation_ is 2; values other than
 * 1, 2, 4 and 8 append none.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

   protected Origination_dttmHandler( String name ) throws XPMException {
      super( name );
   }

   public void elementStart() throws XPMException {     

   }

   public void elementEnde() throws XPMException {
      try{
         Date date;
         sValue_ = m_Element.getAttributeValue( "V" );
         date = pruefeDatum( sValue_, "Erstellungsdatum der Datei", false );
         // HKS-H09 is raised only when both dates parsed and the document date is later than the
         // creation date.
         if (dateDoku_ != null && date != null && dateDoku_.after(date)) {
            m_MeldungPool.addMeldung( "HKS-H09" );
         }
         sFileName_.append( sValue_.replaceAll( "-", "" ) );
         switch (nIndikation_) {
         case 0x01 : sFileName_.append( ".HKSD" );
                     break;
         case 0x02 : sFileName_.append( ".HKSND" );
                     break;
         case 0x04 : sFileName_.append( ".HKSDEV" );
                     break;
         case 0x08 : sFileName_.append( ".HKSNDEV" );
                     break;
         }
      } catch (Exception ex) {
         catchException( ex, "Origination_dttmHandler", "Pr\u00fcfung" );
      }
   }

   public void init() throws XPMException{

   }

}
