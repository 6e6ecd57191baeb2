package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * An dieser Stelle k?nnen die Pr?fungen vorgenommen werden, die
 * w?hrend der Parsephase immer ausgef?hrt werden.
 * Dies sind:
 * im doc_encounter -> Teil Gesetzliche_Krankenversicherung
 * 
 */
public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{
  /**
   * Constructor only forwards the element name to the base handler.
   */
  protected GesetzlicheKrankenversicherungHandler (String name) throws XPMException
  {
    super (name);
  }

  /**
   * check, ob VersicherungsschutzEnde vor dem Einlesedatum liegt (DMP-077)
   * @param VersicherungsschutzEnde, Einlesedatum, Versicherungsschutzbeginn
   */
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat (String versicherungsschutzEndeString, String einlesedatumString, String versicherungsschutzBeginnString)
  throws Exception
  {
    // Any exception is handed to catchException and does not propagate, so elementEnde continues
    // with the checks after this call.
    try
    {
    
	     // Doku-A-Datensatz bei der Fallzusammenfuehrung? -> keine Prueuefng
	    if (!bASatz_) {
   
	
	       Date								dVersSchutzEnde;
	       Date								dEinlesedatum;
	       Date								dVersSchutzBegin;
	    
	       // VersicherungsschutzEnde konvertieren    
	       dVersSchutzEnde = getDatum (versicherungsschutzEndeString, "VersicherungsschutzEnde");
	       
	       // Einlesedatum konvertieren    
	       dEinlesedatum = getDatum (einlesedatumString, "Einlesedatum");
	       
	       // VersicherungsschutzBeginn konvertieren    
	       dVersSchutzBegin = getDatum (versicherungsschutzBeginnString, "Versicherungsschutzbeginn");
	
	       // DMP-077 fires only when the coverage end is strictly before the read date; the same
	       // day passes, and a null date on either side skips the check.
	       if (dEinlesedatum != null && dVersSchutzEnde != null && dVersSchutzEnde.before (dEinlesedatum))
	       {
	    			// DMP-77    
	           m_MeldungPool.addMeldung ("DMP-077") ;
	
	       }
	    }  // Doku-A-Datensatz bei der Fallzusammenfuehrung -> keine Prueuefng        
	} catch (Exception e)  { 
		// The coverage begin date is converted above but takes no part in the comparison.
		catchException (e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)") ;
	}
	
  }      //   private void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat

    /**
   * Pr?fung nach Einlesedatum
   * DMP-078
   * 
   * @param EinlesedDatum, Versichertennummer, KostentraegerVKNR
	*/
  public void pruefeVknrBeiKVKFallUndFallNach414 (String einlesedatum, String versichertennummer, String abrechnungsVknr)
  throws Exception
  {
    // Like the method above, errors are reported through catchException and never thrown to the
    // caller.
    try
    {
       int								iVersichertennr;
       boolean							bFallNach414;
       Date								dEinlesedatum;   
    
       // Versichertennummer beginnt mit einer Ziffer?
       iVersichertennr = 0;
    
       // A number must have at least two characters to count; a single character never sets the
       // flag, even if it is a digit.
       if ((versichertennummer != null) && (versichertennummer.length() > 1)) {
         // Only the first character is tested; the flag means "number starts with a digit".
         if (versichertennummer.substring(0,1).matches("[0-9]")) {
         		iVersichertennr = 1;
         }
       }
       
       // Einlesedatum konvertieren und pruefen
       dEinlesedatum = null;
       
       // An empty read date is not converted, so the flag below stays false.
       if (einlesedatum != null && !einlesedatum.isEmpty()) {
         dEinlesedatum = getDatum (einlesedatum, "Einlesedatum");
       }
                         
       bFallNach414 = false;
      
      
       // The cut-off is parsed on every call in the default time zone, and only instants strictly
       // after it set the flag.
       if (dEinlesedatum != null && dEinlesedatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))) {
         bFallNach414 = true;
       }
     
       
      
       // At least five characters are needed because substring(2,5) reads the third to fifth
       // character; for example "12345" gives "345", that is 345.
       if (abrechnungsVknr != null && abrechnungsVknr.length() >= 5) {
         int  abrechnungsvkorgNr = 0;
    
         abrechnungsvkorgNr = getInt (abrechnungsVknr.substring(2,5), "AbrechnungsVKNR");    
    
         // DMP-078 needs all three conditions at once: a number starting with a digit, a read date
         // after the cut-off, and VKNR digits below 800.
         if (iVersichertennr != 0 && bFallNach414 && abrechnungsvkorgNr < 800) {
            // DMP-78
            m_MeldungPool.addMeldung("DMP-078");
         }
       }    
	} catch (Exception e)  { 
		catchException (e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)") ;
	}
	
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try
    {
      /**
       * DM2-A04 : Bei der Pr?fung nach DM2 wurde festgestellt, dass innerhalb der doc_encounter der Pflichtjob
       * Kostentraegerbezeichnung nicht gefuellt wurde.
       * --Strukturart=EDR --Pfad=doc_encounter/Gesetzliche_Krankenversicherung/Kostentraegerbezeichnung
       */
      sValue_ = m_Element.getChildAttributeValue ("Kostentraegerbezeichnung", "V");
      
      // Only a non-empty value made up entirely of whitespace raises DM2-A04; a completely empty
      // value passes this check.
      if (sValue_.trim().length() == 0 && sValue_.length() > 0)
      {
        m_MeldungPool.addMeldung ("DM2-A04", sValue_);
      }
      
      /**
       * DM2-IK : IK-Nummer der Krankenkasse, die im doc_encounter ausgefuellt ist, wurde nicht in der
       * Krankenkassendatenbank gefunden.
       * --Strukturart=EDR --Pfad=doc_encounter/Gesetzliche_Krankenversicherung/Kostentraegerkennung
       */
      String								kostentraegerkennung = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
      
      // The cash register number is registered as a parameter before any of the messages below are
      // added.
      FehlerListe.addParameter("KASSE_NR", kostentraegerkennung);
      
      String								kostentAbrechnungsbereich = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

      // When the KT master data is not valid, the DM2-IK, DM2-VKNR, DM2-IKQ and DM2-KTAB checks
      // are all skipped.
      if (KTStamm.isValid()) {
        SatzKTS							sKTS = KTStamm.getKTSSatz(kostentraegerkennung);
        String							vknr;
        
        // Wenn IK nicht im KT-Stamm - Meldung DM2-IK
        if (sKTS == null) {
          m_MeldungPool.addMeldung ("DM2-IK", kostentraegerkennung);
        } else {
          /**
           * DM2-VKNR : VKNR aus dem doc_encounter stimmt nicht mit der aus der Krankenkassendatenbank ueberein.
           * --Strukturart=EDR --Pfad=doc_encounter/Gesetzliche_Krankenversicherung/VKNR
           *
           */         
          vknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
          // The comparison is exact, with no trimming, and is skipped when either side is missing
          // or the document value is empty.
          if (sKTS.getKTNr() != null && vknr.length() > 0) {
            if (!vknr.equals(sKTS.getKTNr())) {
              m_MeldungPool.addMeldung("DM2-VKNR",vknr,sKTS.getKTNr());
            }
          }
          
            IK ik = sKTS.getIK(kostentraegerkennung);

            // DM2-IKQ needs both an IK record for this number and a known document date.
            if (ik != null && dateDoku_ != null) {
               Quartal gueltigkeitsBeginn = ik.getGueltigkeitsBeginn();
               Quartal gueltigkeitsEnde = ik.getGueltigkeitsEnde(); 
               Quartal ktsGueltigkeitsEnde = sKTS.getGueltigkeitsEnde();
               SatzKTS aufnehmenderKT = sKTS.getAufnehmenderKT();
                
               // Since && binds tighter than ||, there are three alternatives: the IK validity
               // starts after the document quarter, the IK validity ended before it, or the IK has
               // no range while the KT validity ended before it and there is no receiving KT. The
               // first two tests match only compareTo results of exactly 1 and -1; the third
               // accepts any negative value.
               if (gueltigkeitsBeginn != null && gueltigkeitsBeginn.compareTo(dateDoku_) == 1 || gueltigkeitsEnde != null && gueltigkeitsEnde.compareTo(dateDoku_) == -1 || gueltigkeitsBeginn == null && gueltigkeitsEnde == null && ktsGueltigkeitsEnde != null && ktsGueltigkeitsEnde.compareTo(dateDoku_) < 0 && aufnehmenderKT == null)
                  m_MeldungPool.addMeldung("DM2-IKQ",kostentraegerkennung);
	       }
            
	         // The billing area is checked for every KT record that is found, independent of the
	         // document date.
	         if (sKTS.getKTABNameNachFusion(kostentAbrechnungsbereich) == null) {
	           m_MeldungPool.addMeldung ("DM2-KTAB", kostentAbrechnungsbereich, kostentraegerkennung);
	         }
	     }
      } // end if (KTStamm.isValid())        
      
   // ------------------------------------------------                    
      
      
      
      /**
       * VersicherungsschutzEnde (eGK) gegen das Datum der Doku pruefen.
       * --Strukturart=EDR --Pfad=doc_encounter/Gesetzliche_Krankenversicherung/VersicherungsschutzEnde
       */
      sValue_ = m_Element.getChildAttributeValue ("VersicherungsschutzEnde", "V");
      Date                      dGueltigBis;
      
      dGueltigBis = getBisDatum (sValue_, "Versicherungsschutzendedatum der eGK");      
      
      
      /*
       * DM2-EGKGw : Der angegebene Erstellungstag der Dokumentation liegt nach dem Datum des
       * Versicherungsschutzendes (eGK), aber um hoechstens 3 Monate.
       * --Strukturart=EDR --Pfad=doc_encounter/Gesetzliche_Krankenversicherung/VersicherungsschutzEnde
       */
		  if (dateDoku_ != null && dGueltigBis != null && dateDoku_.after(dGueltigBis)) {
      
       Calendar calendar = Calendar.getInstance();
       calendar.setTime(dGueltigBis);
       // The day is clamped, so 31 January plus three months gives 30 April.
       calendar.add(Calendar.MONTH, 3); 
       
       Date plus3Monate = calendar.getTime();
       
		  // A document date up to and including exactly three months after the coverage end only
		  // gets the warning DM2-EGKGw; anything later gets DM2-EGKG.
		  if (dateDoku_.after(plus3Monate)) {
      
        /**
         * DM2-EGKG : Das Datum des Versicherungsschutzendes (eGK) überschreitet den angegebenen
         * Erstellungstag der Dokumentation um mehr als 3 Monate.
         * --Strukturart=EDR --Pfad=doc_encounter/Gesetzliche_Krankenversicherung/VersicherungsschutzEnde
         */
        m_MeldungPool.addMeldung("DM2-EGKG");
       } else {
	      m_MeldungPool.addMeldung ("DM2-EGKGw");
	   }
	  }

      
      /**
       * DM2-EGK : Einlesedatum (eGK) liegt nach dem Datum der Doku.
       * --Strukturart=EDR --Pfad=doc_encounter/Gesetzliche_Krankenversicherung/Einlesedatum
       */
      sValue_ = m_Element.getChildAttributeValue ("Einlesedatum", "V");
      // sValue_ must keep this raw read date until the DMP-078 and DMP-077 calls below, which take
      // it as an argument.
      Date                      dEinlesedatum = pruefeDatum (sValue_, "Einlesedatum", true);
      
      // A read date on the same instant as the document date is not reported, because after() is
      // strict.
      if (dEinlesedatum != null && dateDoku_ != null &&
          dEinlesedatum.after (dateDoku_))
      {
        m_MeldungPool.addMeldung ("DM2-EGK");
      }
  
      
      
      
      // Aufruf der Pr?fungen DMP-078 und DMP-077
      
      // Versicherungsschutzbeginnn
      String versicherungsschutzBeginn  = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
      
      // Versicherungsschutzende
      String versicherungsschutzEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      
      // Einlesedatum steht in sValue_
     
      // Versichertennr der eGK
	  String versichertennummer = m_Element.getChildAttributeValue ("Versichertennummer","V");		
      
	  // Abrechnungs-VKNr
	  String abrechnungsVknr =    m_Element.getChildAttributeValue ("AbrechnungsVKNR","V");   		
	   
	  
	  // Pr?fung nach Einlesedatum
      // DMP-078
      
      pruefeVknrBeiKVKFallUndFallNach414 (sValue_, versichertennummer, abrechnungsVknr);
      
      // DMP-077
      
      checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat (versicherungsschutzEnde, sValue_, versicherungsschutzBeginn);

	  // -----------------------------------
      
      
      /**
       * DM2-A06 : Laenge der Versichertennummer der eGK groesser 12 Zeichen.
       * --Strukturart=EDR --Pfad=doc_encounter/patient/patient_nr
       */
	  sValue_ = m_Element.getChildAttributeValue ("Versichertennummer","V");		

      // Exactly 12 characters is still accepted.
      if (sValue_.length() > 12)
      {
        m_MeldungPool.addMeldung ("DM2-A06", sValue_);  // sValue_ 
      }
  
      /**
       * DM2-A06a : Versichertennummer enthaelt ab der zweiten Stelle nicht nur Ziffern.
       */
      for (int i=1; i < sValue_.length(); i++) {
    	  // The scan starts at index 1, so the first character may be anything; the break limits
    	  // this to one message per number, and an empty number yields none.
    	  char c = sValue_.charAt(i);
    	  if ((c<'0') || (c>'9')) {
    		m_MeldungPool.addMeldung ("DM2-A06a", sValue_);  // sValue_ 
    		break;
    	  }
      }	          
          		  
      /**
       * DMP-002W: Warnung, wenn DMP_Kennzeichnung leer
       */
       String dmpKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
         // An empty code only warns; a non-empty code must be a key of the DMP table.
         if (dmpKennzeichnung.isEmpty() == true) {
             m_MeldungPool.addMeldung ("DMP-002W", "DMP_Kennzeichnung");
         } else {
             if (DMPTabelle.getKey(dmpKennzeichnung) == null) {
                   m_MeldungPool.addMeldung ("DM2-ZUL3",dmpKennzeichnung,"DMP_Kennzeichnung");
             }
         }
       
       /**
        * DMP-002W: Warnung, wenn BesonderePersonengruppe leer
        */
       String besonderePersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
         if (besonderePersonengruppe.isEmpty() == true) {
             m_MeldungPool.addMeldung ("DMP-002W", "BesonderePersonengruppe");
         } else {
             if (PersonenGruppeTabelle.getKey(besonderePersonengruppe) == null) {
                   m_MeldungPool.addMeldung ("DM2-ZUL3",besonderePersonengruppe,"BesonderePersonengruppe");
             }
         }
            
       /**
        * Tabellen?berpr?fung DM2-ZUL2
        */
       
       // DM2-ZUL2
       String wop = m_Element.getChildAttributeValue("WOP", "V");
         // Unlike the two fields above, an empty WOP is accepted without any message.
         if (wop.isEmpty() == false) {
             if (WOPTabelle.getKey(wop) == null) {
                   m_MeldungPool.addMeldung ("DM2-ZUL2",wop,"WOP");
             }
          }
            
            
      
    } catch (Exception e)  { 
	  // An exception here ends all remaining checks of this element.
	  catchException (e, "GesetzlicheKrankenversicherungHandler", "Prüfung") ;
    }
  }

  public void init() throws XPMException
  {
  }
}
