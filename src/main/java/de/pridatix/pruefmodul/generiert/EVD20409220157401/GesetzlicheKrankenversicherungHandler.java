/*
 * Checks the statutory insurance block of the document header when its element closes. elementEnde
 * reads the V attribute of child elements and checks the insurer identifier against KTStamm master
 * data: insurer record, VKNR, IK validity quarters against dateDoku_, and billing area. It then
 * compares card expiry and read-in date with the document date and runs the two helper checks.
 * Last it validates the insured number and three coded fields against lookup tables. Findings go
 * to m_MeldungPool. An exception skips the rest of the method it occurs in, and catchException
 * handles it.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//Handler
public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {
	protected GesetzlicheKrankenversicherungHandler(String sKeyName) throws XPMException {
		super(sKeyName);
	}




     /**
      * Only the end of coverage is compared: DMP-077 when it lies before the read-in date. The
      * begin date is parsed but not compared, a missing date skips the test, and the whole check
      * is skipped while bASatz_ is set.
      */
     public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sValueEGKVENDEDatum,String sValueEGKEINLESEDatum ,String sValueEGKBEGINNDatum)
        throws Exception {
		try{ 
		    if (! bASatz_) { 
		    	Date dateVERSICHERUNGENDE = null;
		    	Date dateEINLESEDATUM = null;
		    	Date dateVERSICHERUNGBEGINN = null;
		    	dateVERSICHERUNGENDE = getDatum(sValueEGKVENDEDatum, "VersicherungsschutzEnde");
     	        dateEINLESEDATUM = getDatum(sValueEGKEINLESEDatum, "Einlesedatum");
     	        dateVERSICHERUNGBEGINN = getDatum(sValueEGKBEGINNDatum, "Versicherungsschutzbeginn");
     	          
     	        if (dateEINLESEDATUM!=null && dateVERSICHERUNGENDE!=null && dateVERSICHERUNGENDE.before (dateEINLESEDATUM))
     	        	m_MeldungPool.addMeldung("DMP-077");
		   }  
		   
		}	
		catch (Exception e) {
		catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");}
	}
	
    /**
     * DMP-078 needs all three conditions: the insured number starts with a digit, the read-in date
     * is after the fixed cutoff, and the VKNR digits are below 800.
     */
    public void  pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String sValueEGKVERSNR, String sValueEGKCODESYSTEMTransaktion)
                                                        throws Exception {
    	try{ 
    		// ermittle ob es sich um ein "KVK-Fall" handelt (KVK: numerisch)
    	
    		boolean bversNrLIG  = false;
    		boolean bverEINLESEDATUM = false;

    		int vknrWert = 0;
    		
    		if((!  ( sValueEGKVERSNR == null ) )  && sValueEGKVERSNR.length() > 1)
    		{
    			// Only the first character counts and at least two characters are required: "1A"
    			// qualifies, "A1" and "1" do not.
    			String sTest =  sValueEGKVERSNR.substring(0, 1);
    			  if ( sTest.matches("[0-9]"))
    				  bversNrLIG = true; 
    		}
    		
			Date dateEINLESEDATUM = null;

    		// Falls im Element Einlesedatum ein Wert > 31.12.2014 steht
	             if((! (sEinlesedatum == null ) ) && (!sEinlesedatum.isEmpty() ))
    	         dateEINLESEDATUM = getDatum(sEinlesedatum, "Einlesedatum");
	             
	             
    		
    	  	 if((! ( dateEINLESEDATUM == null ) )   ) {
    		        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    		        Date myDate = format.parse("2014-12-31");
    		        // after() is strict, so a read-in date equal to the cutoff instant does not
    		        // qualify.
    		        if(dateEINLESEDATUM.after(myDate))
    		        	bverEINLESEDATUM = true;
    	    	  }
    		

    		  if(!(sValueEGKCODESYSTEMTransaktion == null ) && sValueEGKCODESYSTEMTransaktion.length() >= 5 ) {
    		 
    			  // Takes characters 2 to 4, so "12345" yields "345", which is below 800; values
    			  // shorter than five characters skip the check.
    			  String vknr = sValueEGKCODESYSTEMTransaktion.substring(2, 5) ;
    			  vknrWert = getInt(vknr, "AbrechnungsVKNR");
    			  if(bversNrLIG  && bverEINLESEDATUM && vknrWert < 800)
    			  { m_MeldungPool.addMeldung("DMP-078");}
    		  }
    		
      
    		
    
	      }  
    catch (Exception e) {
    catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");}
}

	public void elementStart() throws XPMException {
	}


	public void elementEnde() throws XPMException {
		try {
			sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
			// DM2-A04 fires only for a non-empty value made entirely of whitespace; an empty value
			// passes.
			if (sValue_.trim().length() == 0 && sValue_.length() > 0)
				m_MeldungPool.addMeldung("DM2-A04", sValue_);
			String sIK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
			// Registered before the master-data lookup, so the parameter is set even for an
			// unknown IK.
			FehlerListe.addParameter("KASSE_NR", sIK);
			String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
			// All master-data checks are skipped when KTStamm is not valid.
			if (KTStamm.isValid()) {
				SatzKTS stdKTS = KTStamm.getKTSSatz(sIK);
				if (stdKTS == null)
					m_MeldungPool.addMeldung("DM2-IK", sIK);
				else {
					String sKTNr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
					// A mismatch is reported only when both the master record and the document
					// carry a VKNR.
					if (stdKTS.getKTNr() != null && sKTNr.length() > 0 && ! sKTNr.equals(stdKTS.getKTNr()))
						m_MeldungPool.addMeldung("DM2-VKNR", sKTNr, stdKTS.getKTNr());
					IK stdIK = stdKTS.getIK(sIK);
					// IK-Element vorhanden ?
					if (stdIK != null && dateDoku_ != null) {
						//gibt es die IK-Nr. in der übergebenen Dokumentation noch ?
						Quartal quBegin = stdIK.getGueltigkeitsBeginn();
						Quartal quEnde = stdIK.getGueltigkeitsEnde();
						Quartal quEndeG = stdKTS.getGueltigkeitsEnde();
						SatzKTS stdAufnehmenderKT = stdKTS.getAufnehmenderKT();
						//Prüfung auf Nichtexistenz eines gültigen IK
						if (((quBegin != null) && (quBegin.compareTo(dateDoku_) == 1)) || ((quEnde != null) && (quEnde.compareTo(dateDoku_) == -1)) || ((quBegin == null) && (quEnde == null) && (quEndeG != null) && (quEndeG.compareTo(dateDoku_) < 0) && (stdAufnehmenderKT == null)))
							m_MeldungPool.addMeldung("DM2-IKQ", sIK);
					}
					// This billing-area lookup runs even when the IK element or the document date
					// is missing.
					if (stdKTS.getKTABNameNachFusion(sKTAB) == null)
						m_MeldungPool.addMeldung("DM2-KTAB", sKTAB, sIK);
				}
			}
			sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			Date dateVErsSchutzEnde = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
			// Card expiry matters only when the document date lies after it.
			if (dateDoku_ != null && dateVErsSchutzEnde != null && dateDoku_.after(dateVErsSchutzEnde)) {
				//liegt die Dokumentation 3 Monate über dem Ablaufdatum der eGK ?
				Calendar calDokuDatumMax = Calendar.getInstance();
				calDokuDatumMax.setTime(dateVErsSchutzEnde);
				// More than three months past expiry raises DM2-EGKG, up to three months raises
				// DM2-EGKGw. For example, four months after gives DM2-EGKG and two months after
				// gives DM2-EGKGw.
				calDokuDatumMax.add(Calendar.MONTH, 3);
				Date dateDokuDatumMax = calDokuDatumMax.getTime();
				if (dateDokuDatumMax != null && dateDokuDatumMax.before(dateDoku_))
					m_MeldungPool.addMeldung("DM2-EGKG");
				else
					m_MeldungPool.addMeldung("DM2-EGKGw");
			}
			
			// Einlesedatum prüfen
			sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
			Date dateEinlesedatum = pruefeDatum(sValue_, "Einlesedatum", true);
			if (dateEinlesedatum != null && dateDoku_ != null && dateEinlesedatum.after(dateDoku_))
				m_MeldungPool.addMeldung("DM2-EGK");
			
			
			
			// The raw strings are read again for the helpers; each helper catches its own
			// exceptions, so a failure there does not stop the remaining checks.
			String sValueEGKVERSNR = m_Element.getChildAttributeValue("Versichertennummer", "V");
			
		    String sValueEGKBEGINNDatum = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
		    String sValueEGKVENDEDatum = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			String sValueEGKEINLESEDatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
		    
			String sValueEGKCODESYSTEMTransaktion =  m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
    		pruefeVknrBeiKVKFallUndFallNach414(sValueEGKEINLESEDatum,sValueEGKVERSNR,sValueEGKCODESYSTEMTransaktion);
		    
		    
			
			
			
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sValueEGKVENDEDatum,sValueEGKEINLESEDatum,sValueEGKBEGINNDatum);
			
			sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
			// More than 12 characters raises DM2-A06; the length and character checks are
			// independent, so both can fire.
			if (sValue_.length() > 12)
				m_MeldungPool.addMeldung("DM2-A06", sValue_);
			// The scan starts at index 1, so the first character may be a letter: "A123" passes,
			// "1A23" raises DM2-A06a once and stops.
			for (int nIndex = 1; nIndex < sValue_.length(); nIndex++) {
				char cDigit = sValue_.charAt(nIndex);
				if (cDigit < '0' || cDigit > '9') {
					m_MeldungPool.addMeldung("DM2-A06a", sValue_);
					break;
				}
			}
			String sDMPCode = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
			// Empty codes are allowed here; a non-empty code must be a key in its table.
			if (!sDMPCode.isEmpty() && DMPTabelle.getKey(sDMPCode) == null)
				m_MeldungPool.addMeldung("DM2-ZUL2", sDMPCode, "DMP_Kennzeichnung");
			String sModeCode = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
			if (!sModeCode.isEmpty() && PersonenGruppeTabelle.getKey(sModeCode) == null)
				m_MeldungPool.addMeldung("DM2-ZUL2", sModeCode, "BesonderePersonengruppe");
			String sWOPCode = m_Element.getChildAttributeValue("WOP", "V");
			if (!sWOPCode.isEmpty() && WOPTabelle.getKey(sWOPCode) == null)
				m_MeldungPool.addMeldung("DM2-ZUL2", sWOPCode, "WOP");
		}
		catch (Exception e) {
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}


	public void init() throws XPMException {
	}

}
