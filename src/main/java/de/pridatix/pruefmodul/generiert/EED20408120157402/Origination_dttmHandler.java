/*
 * Checks the creation date against the documentation date, then appends the date digits and
 * suffixes to the shared file-name buffer.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{


   protected Origination_dttmHandler(String name) throws XPMException
   {
      super(name);
   }

   public void init() throws XPMException {	}
   public void elementStart() throws XPMException {	}
   public void elementEnde() throws XPMException 
   {
      try
      {
			sValue_ = m_Element.getAttributeValue( "V");
			Date erstellDatum = pruefeDatum( sValue_, "Datum (origination_dttm)", false);
		   // A creation date after the documentation date gives DM2-A09; if either date is
		   // missing, there is no check.
		   if( dateDoku_ != null && erstellDatum != null && dateDoku_.before( erstellDatum))
		   {
             m_MeldungPool.addMeldung( "DM2-A09");
		   }
			// Dashes are removed from the raw value. Then _a is added when bASatz_ is set, and
			// .EVD2 or .EED2 is added depending on bVerlaufsDoku_.
			sFileName_.append( sValue_.replaceAll( "-", ""));
			if( bASatz_)
			{
				sFileName_.append( "_a");
			}
			if( bVerlaufsDoku_)
			{
				sFileName_.append( ".EVD2");
			}
			else
			{
				sFileName_.append( ".EED2");
			}
      }
      catch( Exception e)
      {
         catchException( e, "Origination_dttmHandler", "Prüfung");
      }
   }
}
