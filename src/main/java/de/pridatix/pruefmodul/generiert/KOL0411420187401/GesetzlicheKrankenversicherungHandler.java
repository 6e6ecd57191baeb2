/*
 * Checks the statutory-insurance part of a patient record when its element ends. It looks up the
 * Kostenträger number in KTStamm, checks its IK validity against the documentation date dateDoku_
 * and checks the Abrechnungsbereich. It then checks the Einlesedatum against the documentation
 * quarter and the header date, applies the VKNR rule in pruefeVknrBeiKVKFallUndFallNach414, and
 * checks the DMP, person-group and WOP codes against their tables. Last, it reports how far the
 * insurance end date lies in the past. Findings go to m_MeldungPool as message codes; an exception
 * skips every remaining check for the element and goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Prüfungen auf Ebene Gesetzliche Krankenversicherung
 */

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	protected GesetzlicheKrankenversicherungHandler(String p_sName) throws XPMException {
		super(p_sName);
	}

	/**
	 * Adds KOL-078 only when all three conditions hold: the insurance number starts with a digit,
	 * the read date lies after the cutoff, and the three-digit VKNR part is below 800.
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String p_sEinleseDatum, String p_sVersNr, String p_sVknr) throws Exception {
		try {
			boolean bNummerNumerisch = false;
			boolean bFallNach414 = false;
			// A null or one-character insurance number counts as non-numeric.
			if (p_sVersNr != null && p_sVersNr.length() > 1 && p_sVersNr.substring(0, 1).matches("[0-9]")) {
				bNummerNumerisch = true;
			}
			Date dDatum = null;			
			if (p_sEinleseDatum != null && !p_sEinleseDatum.isEmpty()) {
				dDatum = getDatum(p_sEinleseDatum, "Einlesedatum"); 
			}
			// after() is strict, so a read date on the cutoff day itself does not count, and a
			// missing read date never does.
			if (dDatum != null && dDatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))) {
				bFallNach414 = true;
			}
			if (p_sVknr != null && p_sVknr.length() >= 5) {
				int iId = 0;		
				// Characters 2 to 4 are read as a number, e.g. "12345" gives 345, which is below
				// 800; a VKNR shorter than five characters skips the check.
				iId = getInt(p_sVknr.substring(2, 5), "AbrechnungsVKNR");
				if (bNummerNumerisch && bFallNach414 && iId < 800) {	
					m_MeldungPool.addMeldung("KOL-078");
	    		}
			}
		}
		catch (Exception ex) {
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	}

	@Override
	public void init() throws XPMException {
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			String sKTNr = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");	
			String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
			FehlerListe.addParameter("KASSE_NR", sKTNr);
			SatzKTS satzKTS = KTStamm.getKTSSatz(sKTNr);
			// An unknown Kasse raises KOL-019 and skips both the IK validity check and the
			// Abrechnungsbereich check.
			if (satzKTS == null) {
				m_MeldungPool.addMeldung("KOL-019", sKTNr);
				}
			else {
 				IK ik = satzKTS.getIK(sKTNr);		
				if (ik != null && dateDoku_ != null) {
					Quartal qsAnf = ik.getGueltigkeitsBeginn();
					Quartal qsEnd = ik.getGueltigkeitsEnde();
					Quartal qsKTS = satzKTS.getGueltigkeitsEnde();
					SatzKTS satzKTSNach = satzKTS.getAufnehmenderKT();
					// Not valid if the IK validity begins after the documentation date or ends
					// before it, or if the IK has no bounds and the KTS record itself ended before
					// that date and names no receiving Kostenträger.
					if ((qsAnf != null && qsAnf.compareTo(dateDoku_) == 1) || 
							(qsEnd != null && qsEnd.compareTo(dateDoku_) == -1) || 
							(qsAnf == null && qsEnd == null && 
							qsKTS != null && qsKTS.compareTo(dateDoku_) < 0 && satzKTSNach == null)) {
								// Die Kassennummer ( {0} ) ist nicht gültig!
							m_MeldungPool.addMeldung("KOL-035", sKTNr);
					}
				}
				// The KTAB must resolve to a name, looked up after any fusion; otherwise KOL-026
				// names both the KTAB and the Kasse.
				String sName = satzKTS.getKTABNameNachFusion(sKTAB);
				if (sName == null) {
					// Der Kostenträgerabrechnungsbereich ( {0} ) ist für die Kasse ( {1} ) nicht gültig!
					m_MeldungPool.addMeldung("KOL-026", sKTAB, sKTNr);
				}
			}
			Quartal quartDoku = new Quartal(dateDoku_);
			String  strEinlDat = m_Element.getChildAttributeValue("Einlesedatum", "V");	
			Date dEinlesDatum = getDatum(strEinlDat, "Einlesedatum der eGK");
			if (dEinlesDatum != null) {
				// A read date in any other quarter, earlier or later, raises KOL-042.
				if (quartDoku.compareTo(new Quartal(dEinlesDatum)) != 0) {
					// Das Einlesedatum gehört nicht zum Doku-Quartal.
					m_MeldungPool.addMeldung("KOL-042");
				}
				// Skipped when no header date is known.
				if (dateKopf_ != null && dateKopf_.before(dEinlesDatum)) {
					m_MeldungPool.addMeldung("KOL-069");
					}
			}
			/**
			 * KOL-078 VK AbrVnr bei kvk und Fall nach Einlesedatum 01.01.2015
			 */
			pruefeVknrBeiKVKFallUndFallNach414(strEinlDat, m_Element.getChildAttributeValue("Versichertennummer", "V"), m_Element.getChildAttributeValue("AbrechnungsVKNR", "V") );
			/**
			 * DMP_Kennzeichen
			 */
			String sDMP = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");	
			// An empty DMP code raises only DMP-002W; a non-empty code must be a key of
			// DMPTabelle.
			if (sDMP.isEmpty()) {
				//  {0} ist immer zu befüllen.
				m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
			}
			// KOL-071a
			else if ( DMPTabelle.getKey(sDMP) == null) {
		    	// Der Wert ( {0} ) für {1} ist nicht erlaubt!
		    	m_MeldungPool.addMeldung("KOL-071a", sDMP, "DMP_Kennzeichnung");
			}		
			/**
			 * Besondere Personengruppe
			 */
			String sPers = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
			if (sPers.isEmpty()) {
				//  {0} ist immer zu befüllen.
				m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
			}
			else if ( PersonenGruppeTabelle.getKey(sPers) == null) {
		    	m_MeldungPool.addMeldung("KOL-071a", sPers, "BesonderePersonengruppe");
			}
			/**
			 * WOP
			 */
			String  strWOP= m_Element.getChildAttributeValue("WOP", "V");	
			// WOP may be empty; a value that is present but not in WOPTabelle raises KOL-071, not
			// KOL-071a.
			if(!strWOP.isEmpty() && WOPTabelle.getKey(strWOP) == null) {
				m_MeldungPool.addMeldung("KOL-071", strWOP, "WOP");
			}
			/**
			 * VersicherungsschutzEnde
			 */
			String strEndDate = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V"); 
			if (strEndDate != null && !strEndDate.equals("") && dateDoku_ != null) {
				Date dEndDate = getDatum(strEndDate, "VersicherungsschutzEnde");
				// Ermittlung Differenz in Monaten zum Dokumentationsdatum
				Calendar calDokuAnfang = new GregorianCalendar();
				calDokuAnfang.setTime(dateDoku_);
				Calendar calEndAnfang = new GregorianCalendar();
				calEndAnfang.setTime(dEndDate);		
				int iYearDiff = calEndAnfang.get(Calendar.YEAR) - calDokuAnfang.get(Calendar.YEAR);
				int iMonthDiff = calEndAnfang.get(Calendar.MONTH) - calDokuAnfang.get(Calendar.MONTH);
				// Days are ignored: documentation in May and an end date in January of the same
				// year give 0*12 + (0 - 4) = -4.
				int iTotalMonthDiff = iYearDiff * 12 + iMonthDiff;
				// Only end dates before the documentation date are reported: -4 months or less
				// gives KOL-073, -3 to 0 gives KOL-072.
				if (dEndDate.before(dateDoku_)) {
					//  KOL-072 VSE liegt in der Vergangenheit
		    		if (iTotalMonthDiff <= -4) {
		    			// KOL-073 VSE liegt deutlich in der Vergangenheit
						m_MeldungPool.addMeldung("KOL-073", strEndDate);
		    		}
		    		else {
						m_MeldungPool.addMeldung("KOL-072", strEndDate);
		    		}
				}
			}

		}
		catch (Exception ex) {
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}

}
