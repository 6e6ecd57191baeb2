/*
 * Checks a statutory health insurance element once it ends. elementEnde reads the "V" attribute of
 * each child of m_Element and runs the two public checks first. It then runs a series of inline
 * checks, adding each finding as a DMP code to m_MeldungPool. Several checks are skipped for A
 * records (m_bASatz). The checks also use inherited state: the header quarter m_dateKopf, the
 * documentation date m_sServiceTmr, and the provider ids that the DMP-075 check reads. Every
 * exception is passed to catchException instead of being rethrown.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

/********************************************************
                     GENERIERTE KLASSE
 ********************************************************/

public
class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	/****************************************************
	                   KONSTRUKTOREN
	****************************************************/
	protected
	GesetzlicheKrankenversicherungHandler(String sPruefung)
	throws XPMException {
		super(sPruefung);

	}//KONSTRUKTOR

	/****************************************************
	                     METHODEN
	 ****************************************************/

	/*************************************************************************
	 * DMP-077	WARNUNG: Das Datum des Versicherungsendes liegt vor dem Datum des Einlesedatums.
	 * @param VersicherungsschutzEnde
	 * @param Einlesedatum
	 * @param Versicherungsschutzbeginn
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(
		String VersicherungsschutzEnde, String Einlesedatum, String Versicherungsschutzbeginn)
	throws Exception {
		try {
			// Runs only for non-A records where all three dates are non-empty. Empty strings skip
			// the check, and a null argument throws into the catch block.
			if (m_bASatz == false && VersicherungsschutzEnde.isEmpty() == false	
					&& Einlesedatum.isEmpty() == false && Versicherungsschutzbeginn.isEmpty() == false) {
				Date dVersEnde = getDatum(VersicherungsschutzEnde, "VersicherungsschutzEnde");
				Date dEinlese = getDatum(Einlesedatum, "Einlesedatum");
				// Beginn wird nur auf gueltiges Datum geprueft
				getDatum(Versicherungsschutzbeginn, "Versicherungsschutzbeginn");
				// The comparison runs only when getDatum returned a value for both the end date
				// and the read date.
				if (dEinlese != null && dVersEnde != null) {
					// before() is strict. An end date of 2015-03-31 against a read date of
					// 2015-04-02 gives DMP-077, while equal dates give nothing.
					if(dVersEnde.before(dEinlese))			
						m_MeldungPool.addMeldung("DMP-077");
				}	
			}			
		} catch (Exception e){
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}	
	
	/*************************************************************************
	 * DMP-078	Der Versicherte mit Versichertennummer aus 414 Fällen ist in der Spalte <Kostentraegerkennung> eine Klarname-VKNR einzutragen
	 * @param Einlesedatum
	 * @param Versichertennummer
	 * @param AbrechnungsVKNR
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(
		String Einlesedatum, String Versichertennummer, String AbrechnungsVKNR)
	throws Exception {
		try {
			int bVersNrNumerisch = 0;
			int bNachStichtag = 0;
			// The number counts as numeric when it has at least two characters and its first
			// character is a digit. The int flags are used as booleans.
			if (Versichertennummer != null && Versichertennummer.length() > 1 && Versichertennummer.substring(0, 1).matches("[0-9]")){
				bVersNrNumerisch = 1;
			}	
			Date dEinlesedatum = null;
			if (Einlesedatum != null && Einlesedatum.isEmpty() == false) {
				dEinlesedatum = getDatum(Einlesedatum, "Einlesedatum");
			}
			// after() is strict, so a read date parsed to exactly midnight of this cutoff day does
			// not set bNachStichtag.
			Date d414 = new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31");
			if (dEinlesedatum != null && dEinlesedatum.after(d414)){
				bNachStichtag = 1;
			}	
			if (AbrechnungsVKNR != null && AbrechnungsVKNR.length() >= 5) {
				int nZaehler = 0;
				// Characters at zero-based positions 2 to 4 are read as a number. For "12345" that
				// gives 345, which is below 800, so DMP-078 is raised when both flags are set.
				// Values shorter than five characters skip the check.
				int ikVknr = getInt(AbrechnungsVKNR.substring(2, 5), "AbrechnungsVKNR");
				if (bVersNrNumerisch != 0 && bNachStichtag != 0 && ikVknr < 800 )	{
					m_MeldungPool.addMeldung("DMP-078");
				}	
			}
		} catch (Exception e){
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	}

	
	public
	void elementStart()
	throws XPMException {

	}//elementStart

	public
	void elementEnde()
	throws XPMException {
		try {
			String
				gKassenIK                        
			=  m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
			String
				gKTABereich                      
			=  m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
			String
				gVersSchutzende                  
			=  m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			String
				gVersicherztenNr                 
			=  m_Element.getChildAttributeValue("Versichertennummer", "V");			
			String
				gEinlesedatum
			= m_Element.getChildAttributeValue("Einlesedatum", "V");
			String
			gVersSchutzBeginn                
		=  m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
			
			// The two method checks run before the inline checks, so their messages come first in
			// the pool.
			pruefeVknrBeiKVKFallUndFallNach414(gEinlesedatum, m_Element.getChildAttributeValue("Versichertennummer", "V"), m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));

            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(gVersSchutzende, gEinlesedatum, gVersSchutzBeginn);

			//Einlesedatum darf nicht in der Zukunft liegen
			if (DatumLiegtInZukunft(gEinlesedatum) && !isDateTestDeactivated){
				m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
			}
	      
		      // DMP-057	Versichertennummer besteht aus keiner gültigen Prüfung!
			  if (m_bASatz == false && gVersicherztenNr.length() > 1) {
		        boolean bFalsch = false;
			    for (int i=1; i<gVersicherztenNr.length(); i++) {
			    	boolean bOK = "0123456789".indexOf(gVersicherztenNr.charAt(i)) != -1;
			    	if (bOK == false) {
			    		bFalsch = true;
			    		break;	
			    	}	
			    }	
			    if (bFalsch) {
			    	m_MeldungPool.addMeldung("DMP-057");
			    }	
			  } 
			
			// KASSE_NR is registered before the lookup, so it is available for every message that
			// follows, including DMP-039.
			FehlerListe.addParameter("KASSE_NR", gKassenIK);
			SatzKTS satzKTS = KTStamm.getKTSSatz(gKassenIK);
			// An unknown IK gives DMP-039 and skips all validity checks on the carrier.
			if (satzKTS == null) {
				m_MeldungPool.addMeldung("DMP-039", gKassenIK);
			} else {
				if(m_bASatz == false) {
				    // For non-A records, the billing area must resolve to a name after a merger.
				    // Otherwise DMP-048 names both the area and the IK.
				    if(satzKTS.getKTABNameNachFusion(gKTABereich) == null) {
					    m_MeldungPool.addMeldung("DMP-048", gKTABereich, gKassenIK);
				    }
				}

				IK _anspr = null;
				if(satzKTS != null) {
					_anspr = satzKTS.getIK(gKassenIK);
				}
				if(_anspr != null && m_dateKopf != null) {
					Quartal dGueltigAb  = _anspr.getGueltigkeitsBeginn();  // darf nicht groesser sein als date kopf
					Quartal dGueltigBis = _anspr.getGueltigkeitsEnde();    // darf nicht kleiner sein als date kopf
					Quartal dGueltigBisKT = satzKTS.getGueltigkeitsEnde(); // darf nicht kleiner sein als date kopf
					SatzKTS _aufnehm = satzKTS.getAufnehmenderKT();
					
					// DMP-040 is raised in three cases: the IK becomes valid after the header
					// quarter, the IK's validity ends before it, or the IK has no dates of its own
					// while the carrier ended before that quarter and has no receiving carrier.
					if(dGueltigAb != null && dGueltigAb.compareTo(m_dateKopf) == 1 
							    ||  dGueltigBis != null && dGueltigBis.compareTo(m_dateKopf) == -1
							    || dGueltigAb == null && dGueltigBis == null && dGueltigBisKT != null && dGueltigBisKT.compareTo(m_dateKopf) < 0 && _aufnehm == null) {
						m_MeldungPool.addMeldung("DMP-040", gKassenIK); // Kasse hat am Quartalsbeginn nicht existiert
					}
					
					
				}
			} 

			if (!gVersSchutzende.isEmpty() && !m_sServiceTmr.isEmpty())  {
			    try {
			    	// Abstand in Monaten zwischen Versicherungsschutzende und Dokumentationsdatum
			    	int _nDiff = (Integer.parseInt(gVersSchutzende.substring(0, 4)) * 12 + Integer.parseInt(gVersSchutzende.substring(5, 7))) -
			    			(Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7)));
					
					if (_nDiff < -3) {
						m_MeldungPool.addMeldung("DMP-053");
					} else if (_nDiff < 0) {
						m_MeldungPool.addMeldung("DMP-052");
					}					
				} catch (NumberFormatException e) {
					// nicht numerisches Datum wird hier nicht gemeldet
				}
			}
	
			if (!gEinlesedatum.isEmpty() && !m_sServiceTmr.isEmpty()) {
				// When datumBevor holds for the documentation date against the read date, DMP-054
				// is raised.
				if (datumBevor(m_sServiceTmr, gEinlesedatum)) {
					m_MeldungPool.addMeldung("DMP-054");
				}
			}
			if (m_bASatz == false) {
				String sDMP = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
				if (sDMP != null && !sDMP.isEmpty()) {
					// The code must be exactly two characters and present in DMPTabelle. A wrong
					// length gives DMP-082, an unknown code gives DMP-101, and a missing value
					// gives DMP-002.
					if (sDMP.length() != 2) {
						m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
					} else if (DMPTabelle.getKey(sDMP) == null) {
						m_MeldungPool.addMeldung("DMP-101", sDMP, "DMP_Kennzeichnung");
					}			
				} else {
					m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
				}
				String sBesPersGruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
				if (sBesPersGruppe != null && !sBesPersGruppe.isEmpty()) {
					// Uses the same three outcomes as the DMP marker, but checked against
					// PersonenGruppeTabelle.
					if (sBesPersGruppe.length() != 2) {
						m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
					} else if (PersonenGruppeTabelle.getKey(sBesPersGruppe) == null) {
						m_MeldungPool.addMeldung("DMP-101", sBesPersGruppe, "BesonderePersonengruppe");
					}			
				} else {
					m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
				}
			}
			String sWOP = m_Element.getChildAttributeValue("WOP", "V");
			// WOP is optional. An empty value skips the lookup, and only a non-empty value missing
			// from WOPTabelle gives DMP-100.
			if (!sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null) {
				m_MeldungPool.addMeldung("DMP-100", sWOP , "WOP");
			}
			
			// LANR, BSNR und Krankenhaus-IK duerfen nicht zusammen angegeben sein
			if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null ) 
				m_MeldungPool.addMeldung("DMP-075");

		} catch (Exception e){
			// An exception anywhere in this method stops all remaining checks for this element.
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}	
	}//elementEnde

	public
	void init() throws XPMException {

	}//init

}//class
