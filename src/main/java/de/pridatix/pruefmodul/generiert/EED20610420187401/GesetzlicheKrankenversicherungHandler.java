/*
 * Validates the statutory health insurance block of a document header when its element closes. It
 * reads the child values, adds message codes to m_MeldungPool, and hands every exception to
 * catchException instead of letting it leave the method. Insurer checks look the identifier up in
 * the KTS master data and run only while KTStamm is valid. Checks against the inherited dateDoku_
 * are skipped when it is null. The two public check methods are called from elementEnde with raw
 * strings and stay silent on missing input.
 */
package de.pridatix.pruefmodul.generiert.EED20610420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {

/**
   * Konstruktor
   * @throws XPMException
   */
  protected GesetzlicheKrankenversicherungHandler(String xPath) throws XPMException {
    super(xPath);
  } // Ende des Konstruktors

/**
   * Pr&uuml;fung, ob das Ende des Versicherungsschutzes vor dem Einlesedatum der eGK liegt
   * @param versEnde
   * @param einlesedatum
   * @param versBeginn
   * @throws Exception
   */
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String versEnde,
                                                                     String einlesedatum,
                                                                     String versBeginn)
                                                              throws Exception {
    try {
      Date datEnde = null;
      Date datEinlese = null;
      Date datBeginn = null;


      // Bei A-Satz Prüfung nicht ausführen 
      if (bASatz_) {
        return;
      }
      
      datEnde = getDatum(versEnde, "VersicherungsschutzEnde");
      datEinlese = getDatum(einlesedatum, "Einlesedatum");
      datBeginn = getDatum(versBeginn, "Versicherungsschutzbeginn");
      
      // Both the read date and the end date must have parsed, so a null from getDatum for either
      // means no message; before() is strict, so equal dates are not flagged.
      if (datEinlese != null) {
        if (datEnde != null) {
          if (datEnde.before(datEinlese)) {
            m_MeldungPool.addMeldung("DMP-077");
          } 
        }
      }
    } catch (Exception e) {
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
    }
  } // Ende checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat

/**
   * Pr&uuml;fung der Abrechnungs-VKNR bei Versichertennummer mit f&uuml;hrender Ziffer und Einlesedatum nach dem 31.12.2014
   * @param einlesedatumText
   * @param versichertennummer
   * @param abrechnungsVknr
   * @throws Exception
   */
  public void pruefeVknrBeiKVKFallUndFallNach414(String einlesedatumText,
                                                 String versichertennummer,
                                                 String abrechnungsVknr)
                                          throws Exception {
    try {
      // The insured number counts as digit-led only when it has at least two characters and the
      // first is a digit, e.g. "1234" qualifies but "A123" and "1" do not.
      boolean bEVersNrIsVerbandsKarte = false;
      boolean bLu3Nach414 = false;
      
      // Versichertennummer beginnt mit einer Ziffer?
      if ((versichertennummer != null) && (versichertennummer.length() > 1) && (versichertennummer.substring(0, 1).matches("[0-9]"))) {
        bEVersNrIsVerbandsKarte = true;
      }
      // Einlesedatum nach dem 31.12.2014?
      Date dEinlesedatum = null;
      // An empty or null read date leaves dEinlesedatum null, so bLu3Nach414 stays false and
      // DMP-078 cannot be raised.
      if (einlesedatumText != null && !einlesedatumText.isEmpty()) {
        dEinlesedatum = getDatum(einlesedatumText, "Einlesedatum");    
      }
      if (dEinlesedatum != null) {
        // after() is strict, so a read date equal to the bound does not count as later.
        Date dObergrenze = new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31");
    
        if (dEinlesedatum.after(dObergrenze)) {
          bLu3Nach414 = true;
        }       
     }
    
      // Kassennummer aus der Abrechnungs-VKNR (Stellen 3 bis 5) ermitteln
      int nKLen = 0; 
      if (abrechnungsVknr != null) {
        nKLen = abrechnungsVknr.length(); 
      } 
      int lu3_KVKAbrKasse = 0;
      // With a VKNR shorter than five characters the method returns without a message; for
      // "12345", substring(2, 5) yields "345" and lu3_KVKAbrKasse becomes 345.
      if (nKLen >= 5) {
        String sKVKAbrKasse = abrechnungsVknr.substring(2, 5);
        lu3_KVKAbrKasse = getInt(sKVKAbrKasse, "AbrechnungsVKNR");
      } else {
        return;
      }

      // All three conditions must hold, so the 345 example with a digit-led number and a late read
      // date is flagged, while a value of 800 or more never is.
      if (bEVersNrIsVerbandsKarte && bLu3Nach414 && (lu3_KVKAbrKasse < 800)) {
        m_MeldungPool.addMeldung("DMP-078");
      } 
    } catch (Exception e) {
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
    }  
  } // Ende pruefeVknrBeiKVKFallUndFallNach414

// ********************************************************************

  public void elementStart() throws XPMException {
  } // elementStart

  public void elementEnde() throws XPMException {
    IK ik;
    Quartal qVon;
    Quartal qBis;
    Quartal qBisVS;
    SatzKTS satz;
    SatzKTS aufnehmender;

    try {
      sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
      // DM2-A04 fires only for a name made entirely of whitespace; an empty value passes, as does
      // any value with a visible character.
      if (sValue_.trim().length() == 0) {
        if (sValue_.length() > 0) {
          m_MeldungPool.addMeldung("DM2-A04", sValue_);
        }
      }
      
      // Prüfung auf gültige Kostenträgerkennung
      String sIK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
      // The identifier is registered as error parameter before it is validated, so later messages
      // carry it even when it is unknown.
      FehlerListe.addParameter("KASSE_NR", sIK); // Kasse in Fehlerausgabe übernehmen
  
      String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
      // When KTStamm is not valid, the identifier, VKNR, validity and billing-area checks are all
      // skipped.
      if (KTStamm.isValid()) {
        satz = KTStamm.getKTSSatz(sIK);
        if (satz == null) {
          m_MeldungPool.addMeldung("DM2-IK", sIK); // IK unbekannt!
        } else {   
          // VKNR Prüfen
          String sVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
        
          // A mismatch is reported only if the master record has a VKNR and the document gives a
          // non-empty one.
          if ((satz.getKTNr() != null) && (sVKNR.length() > 0) && (!sVKNR.equals(satz.getKTNr()))) {
            m_MeldungPool.addMeldung("DM2-VKNR", sVKNR, satz.getKTNr());
          }
          
          // Gültigkeit des IK zum Dokumentationsdatum prüfen
          ik = satz.getIK(sIK);
          if (ik != null) {
            if (dateDoku_ != null) {
              qVon = ik.getGueltigkeitsBeginn();
              qBis = ik.getGueltigkeitsEnde();
              qBisVS = satz.getGueltigkeitsEnde();
              aufnehmender = satz.getAufnehmenderKT(); // Aufnehmender KT im KT-Stamm
              
              // Because && binds tighter than ||, DM2-IKQ is raised in three cases: validity
              // starts after dateDoku_ (compareTo exactly 1), ends before it (exactly -1), or the
              // identifier has no own bounds while the record's end lies before dateDoku_ and no
              // receiving insurer is listed.
              if ((qVon != null) && (qVon.compareTo(dateDoku_) == 1)
              || (qBis != null) && (qBis.compareTo(dateDoku_) == -1)
              || (qVon == null) && (qBis == null) && (qBisVS != null) 
              && (qBisVS.compareTo(dateDoku_) < 0) && (aufnehmender == null)) {
                m_MeldungPool.addMeldung("DM2-IKQ", sIK);
              }
            }
          }
          
          // A null name means the billing area is unknown for this insurer after merges and gives
          // DM2-KTAB.
          String sNameKTAB = satz.getKTABNameNachFusion(sKTAB);
          // Abrechnungsbereich ohne Namen ist unbekannt
          if (sNameKTAB == null) {
            m_MeldungPool.addMeldung("DM2-KTAB", sKTAB, sIK);
          }
        }
      }

      // Endedatum des Versicherungsschutzes der eGK prüfen
      sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      
      Date endedatumKarte = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
      
      // Only a documentation date strictly after the cover end counts; the end plus three months
      // then decides between DM2-EGKG (later) and DM2-EGKGw (within).
      if ((dateDoku_ != null) && (endedatumKarte != null)) {
        if (dateDoku_.after(endedatumKarte)) {
          // Calendar.add clamps the day, so an end on the 31st moves to the 30th when the month
          // three later has 30 days.
          Calendar cal = Calendar.getInstance();
          cal.setTime(endedatumKarte);

          // drei Monate nach dem Endedatum der eGK
          cal.add(Calendar.MONTH, 3);
          Date tempDate = cal.getTime();

          if(dateDoku_.after(tempDate)) {
            m_MeldungPool.addMeldung("DM2-EGKG"); // Dokumentation mehr als drei Monate nach Ende des Versicherungsschutzes
          }  else {
            m_MeldungPool.addMeldung("DM2-EGKGw"); // Dokumentation innerhalb von drei Monaten nach Ende des Versicherungsschutzes
          }
        }
      }

      sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
      // A null result from pruefeDatum skips the DM2-EGK comparison.
      Date dDatTmp = pruefeDatum(sValue_, "Einlesedatum", true);

      if ((dDatTmp != null) && (dateDoku_ != null)) {
        if (dDatTmp.after(dateDoku_)) {
          m_MeldungPool.addMeldung("DM2-EGK"); // Kassenkartendatum nach Dokumentationsdatum 
        }
      }

      // Prüfen VersichertenNummer
      String versicherungsSchutzbeginnStr = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");	
      String versicherungsSchutzendeStr = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      // sValue_ still holds the read date here, so this line must stay before sValue_ is reused
      // for the insured number.
      String einlesedatumStr = sValue_;  
      String versichertennummerStr = m_Element.getChildAttributeValue("Versichertennummer", "V");  
      String abrechnungsVknrStr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
            
      pruefeVknrBeiKVKFallUndFallNach414(einlesedatumStr,versichertennummerStr,abrechnungsVknrStr);
      checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(versicherungsSchutzendeStr,einlesedatumStr,versicherungsSchutzbeginnStr);
      
      sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
      // A number longer than twelve characters gives DM2-A06, and the character check below still
      // runs.
      if (sValue_.length() > 12) {
        m_MeldungPool.addMeldung("DM2-A06", sValue_);
      }
      
      // Prüfung der Versichertennummer
      for (int i=1; i < sValue_.length(); i++) { // 1. Stelle bei eGK darf Buchstabe sein
        // Starting at index 1 lets the first character be a letter; the break reports DM2-A06a at
        // most once, and numbers of zero or one character are never checked.
        char c = sValue_.charAt(i);
        if ((c < '0') || (c > '9')) {
          m_MeldungPool.addMeldung("DM2-A06a", sValue_);
          break;
        }
      }
      
      // Both codes are skipped for an A-Satz; each field yields at most one message: missing
      // (DMP-002), not two characters (DMP-082) or not in its table (DMP-101).
      if (!bASatz_) {
        // Prüfung DMP-Kennzeichnung
        String kennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
        if (kennzeichnung == null || kennzeichnung.isEmpty()) {
        	m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
        } else if (kennzeichnung.length() != 2) {
        	m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
        }else if (DMPTabelle.getKey(kennzeichnung) == null) {
        	m_MeldungPool.addMeldung("DMP-101", kennzeichnung, "DMP_Kennzeichnung");
        }
        // Prüfung Besondere Personengruppe
        kennzeichnung = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
        if (kennzeichnung == null || kennzeichnung.isEmpty()) {
        	m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
        } else if (kennzeichnung.length() != 2) {
        	m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
        }else if (PersonenGruppeTabelle.getKey(kennzeichnung) == null) {
            m_MeldungPool.addMeldung("DMP-101", kennzeichnung, "BesonderePersonengruppe");
        }

      }
      // Prüfung WOP
      String kennzeichnung = m_Element.getChildAttributeValue("WOP", "V");
      // WOP is checked for every record type; an empty value passes, and only a non-empty value
      // unknown to WOPTabelle gives DM2-ZUL2.
      if (!kennzeichnung.isEmpty()){
    	  if (WOPTabelle.getKey(kennzeichnung) == null) {
    		  m_MeldungPool.addMeldung("DM2-ZUL2", kennzeichnung, "WOP");
    	  }
      }
     } catch (Exception e) {
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
    }
  } // elementEnde 

  public void init() throws XPMException {
  } // init

} // GesetzlicheKrankenversicherungHandler
