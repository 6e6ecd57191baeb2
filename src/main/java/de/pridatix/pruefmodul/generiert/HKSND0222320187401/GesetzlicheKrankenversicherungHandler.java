/*
 * Checks the statutory health insurance block of the document header once its element has been
 * read. The checks run in order: the cost-bearer name must not be blank, the cost-bearer ID is
 * looked up in the KTS master data and its validity is compared with the document date, and three
 * coded fields are checked against lookup tables. The document date comes from the shared static
 * dateDoku_ in LeveloneHandler. Findings go to m_MeldungPool, and any exception goes to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {

   protected GesetzlicheKrankenversicherungHandler( String name ) throws XPMException {
      super( name );
   }

   public void elementStart() throws XPMException {     

   }
   
   public void elementEnde() throws XPMException {
      try{
         // Kostentraegerbezeichnung
         sValue_ = m_Element.getChildAttributeValue( "Kostentraegerbezeichnung", "V" );
         // A name made only of blanks is reported; for example "  " has length 2 but trims to 0.
         // An empty string is not reported.
         if (sValue_.trim().length() == 0 && sValue_.length() > 0) {
            m_MeldungPool.addMeldung( "HKS-H04", sValue_ );
         }
         // Kostentraegerkennung
         String kostentraegerkennung = m_Element.getChildAttributeValue( "Kostentraegerkennung", "V" );
         // The ID is registered as parameter KASSE_NR for the error list before the lookup, so it
         // is set even when the lookup fails.
         FehlerListe.addParameter("KASSE_NR", kostentraegerkennung );
         // All master-data checks are skipped when KTStamm does not report itself valid.
         if (KTStamm.isValid()) {
            SatzKTS ktsSatz = KTStamm.getKTSSatz( kostentraegerkennung );
            if (ktsSatz == null) {
               m_MeldungPool.addMeldung( "HKS-IK", kostentraegerkennung );
            }
            else {
               IK ik = ktsSatz.getIK( kostentraegerkennung );
               // The validity window is only checked when the record yields an IK and a document
               // date is known; if dateDoku_ is null, nothing is checked here.
               if (ik != null && dateDoku_ != null) {
                  Quartal gueltigkeitsBeginn = ik.getGueltigkeitsBeginn();
                  Quartal gueltigkeitsEnde   = ik.getGueltigkeitsEnde();
                  Quartal gueltigkeitsEndeKts= ktsSatz.getGueltigkeitsEnde();
                  SatzKTS aufnehmenderKT    = ktsSatz.getAufnehmenderKT();
                  // HKS-IKQ is raised in three cases: the IK's start quarter compares later than
                  // the document date, its end quarter compares earlier, or the IK has neither
                  // bound while the KTS record's own end lies before the document date and no
                  // receiving cost bearer is named. For example, an unbounded IK in an expired
                  // record is reported, but it is not reported if getAufnehmenderKT returns a
                  // record.
                  if (   (gueltigkeitsBeginn != null && gueltigkeitsBeginn.compareTo(dateDoku_) == 1)
                      || (gueltigkeitsEnde != null && gueltigkeitsEnde.compareTo(dateDoku_) == -1)
                      || (   gueltigkeitsBeginn==null && gueltigkeitsEnde==null
                          && gueltigkeitsEndeKts != null && gueltigkeitsEndeKts.compareTo(dateDoku_) < 0 && aufnehmenderKT == null
                         )
                     )
                  {
                     m_MeldungPool.addMeldung( "HKS-IKQ", kostentraegerkennung );
                  }
               }
            }
         }
         // DMP_Kennzeichnung
         String dmpKennzeichnung = m_Element.getChildAttributeValue( "DMP_Kennzeichnung", "V" );
         // Empty values are skipped. A non-empty value with no key in DMPTabelle is reported as
         // HKS-ZUL3 with the value and the field name, and the two blocks below do the same with
         // their own tables.
         if (!dmpKennzeichnung.isEmpty() && DMPTabelle.getKey( dmpKennzeichnung ) == null) {
            m_MeldungPool.addMeldung( "HKS-ZUL3", dmpKennzeichnung, "DMP_Kennzeichnung" );            
         }
         // BesonderePersonengruppe
         String besonderePersonengruppe = m_Element.getChildAttributeValue( "BesonderePersonengruppe", "V" );
         if (!besonderePersonengruppe.isEmpty() && PersonenGruppeTabelle.getKey( besonderePersonengruppe ) == null) {
            m_MeldungPool.addMeldung( "HKS-ZUL3", besonderePersonengruppe, "BesonderePersonengruppe" );            
         }
         // WOP
         String wop = m_Element.getChildAttributeValue( "WOP", "V" );
         if (!wop.isEmpty() && WOPTabelle.getKey( wop ) == null) {
            m_MeldungPool.addMeldung( "HKS-ZUL3", wop, "WOP" );            
         }
      } catch (Exception ex) {
         catchException( ex, "GesetzlicheKrankenversicherungHandler", "Pr\u00fcfung" );
      }
      
   }

   public void init() throws XPMException{

   }

}
