/*
 * On the end tag of each result text, reads its V attribute as an answer and books it under the
 * current section and question. The section comes from nAbschnitt_, which Caption_cdHandler sets
 * from the heading, and the question comes from the static sParameter_ shared with
 * BeobachtungHandler. Recognised answers are ORed as bit flags or counted into inherited fields
 * that later checks can read. Any question or answer not expected in its section produces DM2-ZUL
 * with the value and the question.
 */
package de.pridatix.pruefmodul.generiert.EED20302120147401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Handler für das Element <ergebnistext>
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
  /**
   *  Konstruktor 
   *  @param sName Name des zugeh. Elements
   *  @throws XPMException
   */
	protected ErgebnistextHandler(String sName) throws XPMException	
	{
		// Passes the element name on; the start-event flag set in BeobachtungHandler stays in
		// effect, although elementStart here does nothing.
		super(sName);
	}
	
  /**
   * Keine Prüfung
   * @throws XPMException 
   */
	public void elementStart() throws XPMException
	{
	}	
	
  /**
	 * Prüft, ob der Ergebnistext einer Frage des Abschnitts ausgewertet werden muss
	 * und codiert ggf. die Antwort.
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			// Marks the current question as answered, even when the answer turns out to be
			// invalid, so BeobachtungHandler.elementEnde does not also report DM2-PAR for it.
			bErgebnis_ = true;
			// Auswertung der Antwortstruktur
			switch(nAbschnitt_)
			{
				// Each case compares whole strings with equals, so spelling, case and umlauts must
				// match exactly or DM2-ZUL follows.
				case 1:
					// Administrative Daten
				  
					if (sParameter_.equals("Einschreibung wegen"))
					{
						// Enrolment reasons are separate bits, so several answers accumulate; for
						// example, KHK and COPD together give 0x1 | 0x10 = 0x11.
						if (sValue_.equals("KHK"))
							nEinschreibung_ |= 0x1;
						else if (sValue_.equals("Diabetes mellitus Typ 1"))
							nEinschreibung_ |= 0x2;
						else if (sValue_.equals("Diabetes mellitus Typ 2"))
							nEinschreibung_ |= 0x4;
						else if (sValue_.equals("Asthma bronchiale"))
						{
							nEinschreibung_ |= 0x8;
				      // The age check needs both dates, which the header handlers set earlier; if
				      // either is null, no message is added.
				      if (dateDoku_ != null) {  				      	
				      	// Meldung, wenn der Patient zum Dokumentationsdatum jünger als 5 Jahre ist.
		  		      Calendar cal = Calendar.getInstance();			            
		  		      cal.setTime(dateDoku_);
		  		      // Example: documentation date 2010-06-01 minus 5 years gives 2005-06-01; a
		  		      // birth date of 2006-01-01 lies after it, so DM2-ASTH is added.
		  		      cal.add(Calendar.YEAR, -5);
		  		      if (dateGeburt_ != null && dateGeburt_.after(cal.getTime()))
		  		      	m_MeldungPool.addMeldung("DM2-ASTH");
		      	  }			            
						}
						else if (sValue_.equals("COPD"))
						{
							nEinschreibung_ |= 0x10;
							// bVollJaehrig_ is cleared only by Birth_dttmHandler when the patient
							// is under 18 at the documentation date, so COPD then triggers
							// DM2-COPD.
							if (!bVollJaehrig_)
								m_MeldungPool.addMeldung("DM2-COPD");
						}
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
					{	
						// The encoding and the handling of invalid answers are left to
						// codiereJaNein; the result is ORed so repeated answers keep all their
						// bits.
						nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
					}
					else
				    // Ungültiger Parameter  
					  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				
				case 2:
					// Anamnese- und Befunddaten
				  
					if (sParameter_.equals("Raucher"))
					{
						nRaucher_ |= codiereJaNein(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Begleiterkrankungen"))
					{	
						// 0x1 means none of the listed diseases and 0x2 means at least one; if
						// both bits end up set, the two kinds of answer were mixed.
						if (sValue_.equals("Keine der genannten Erkrankungen"))
							nBegleitErkrankungen_ |= 0x1;
						else if (sValue_.equals("Arterielle Hypertonie") ||
								     sValue_.equals("Fettstoffwechselstörung") ||
										 sValue_.equals("KHK") ||
										 sValue_.equals("AVK") ||
										 sValue_.equals("Schlaganfall") ||
										 sValue_.equals("Chronische Herzinsuffizienz") ||
										 sValue_.equals("Asthma bronchiale") ||
										 sValue_.equals("COPD"))
							nBegleitErkrankungen_ |= 0x2;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Serum-Kreatinin"))
					{	
						// Only the answer "Nicht bestimmt" is accepted here; a measured value is
						// not expected as a result text.
						if (sValue_.equals("Nicht bestimmt"))
							bSerumKreatininNichtBestimmt_ = true;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
					{	
						// Not examined, yes and no each take their own bit, so contradicting
						// answers stay visible as more than one set bit.
						if (sValue_.equals("Nicht untersucht"))
							nAusscheidung_ |= 0x1;
						else if (sValue_.equals("Ja"))
							nAusscheidung_ |= 0x2;
						else if (sValue_.equals("Nein"))
							nAusscheidung_ |= 0x4;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Pulsstatus"))
					{	
						if (sValue_.equals("Nicht erhoben"))
							nPulsstatus_ |= 0x1;
						else if (sValue_.equals("Unauffällig"))
							nPulsstatus_ |= 0x2;
						else if (sValue_.equals("Auffällig"))
							nPulsstatus_ |= 0x4;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Sensibilitätsprüfung"))
					{	
						if (sValue_.equals("Nicht durchgeführt"))
							nSensibilitaet_ |= 0x1;
						else if (sValue_.equals("Unauffällig"))
							nSensibilitaet_ |= 0x2;
						else if (sValue_.equals("Auffällig"))
							nSensibilitaet_ |= 0x4;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Fußstatus"))
					{	
						if (sValue_.equals("Nicht erhoben"))
							nFussStatus_ |= 0x1;
						else if (sValue_.equals("Unauffällig"))
							nFussStatus_ |= 0x2;
						else if (sValue_.equals("Auffällig"))
							nFussStatus_ |= 0x4;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Spätfolgen"))
					{	
						// Each late complication sets its own bit; for example, nephropathy plus
						// retinopathy gives 0x1 | 0x4 = 0x5.
						if (sValue_.equals("Diabetische Nephropathie"))
							nSpaetfolgen_ |= 0x1;
						else if (sValue_.equals("Diabetische Neuropathie"))
							nSpaetfolgen_ |= 0x2;
						else if (sValue_.equals("Diabetische Retinopathie"))
							nSpaetfolgen_ |= 0x4;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else
				    // Ungültiger Parameter  
					  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				
				// Unlike the other sections, the question text here equals the section heading.
				case 3:
					// Relevante Ereignisse
				  
					if (sParameter_.equals("Relevante Ereignisse"))
					{
						// All four events share bit 0x2, so the field records only whether some
						// event or "none" was stated, not which event.
						if (sValue_.equals("Nierenersatztherapie") ||
							  sValue_.equals("Erblindung") ||
							  sValue_.equals("Amputation") ||
							  sValue_.equals("Herzinfarkt"))
							nRelEreignisse_ |= 0x2;
						else if (sValue_.equals("Keine der genannten Ereignisse"))
							nRelEreignisse_ |= 0x1;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else
				    // Ungültiger Parameter  
					  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				
				// Each drug question goes to codiereJaNein or to codiereJaNeinKontra; the latter
				// presumably also accepts a contraindication answer, and the returned code is ORed
				// into the drug's own field.
				case 4:
					// Medikamente
					if (sParameter_.equals("Insulin oder Insulin-Analoga"))
					{	
						nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Glibenclamid"))
					{	nGlibenclamid_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Metformin"))
					{	
						nMetformin_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Sonstige orale antidiabetische Medikation"))
					{	
						nOADMedikation_ |= codiereJaNein(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Thrombozytenaggregationshemmer"))
					{	
						nTAHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Betablocker"))
					{	
						nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else if (sParameter_.equals("ACE-Hemmer"))
					{	
						nACEHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer"))
					{	
						nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Sonstige antihypertensive Medikation"))
					{	
						nAHMedikation_ |= codiereJaNein(sValue_, sParameter_);
					}
					else
						// Ungültiger Parameter  
					  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// Recommended training uses 0x1 for none and 0x2 for either kind of training; the
				// two training questions below are encoded by codiereSchulung.
				case 5:
					// Schulung
					if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
					{
						if (sValue_.equals("Keine"))
							nSchulungEmpfohlen_ |= 0x1;
						else if (sValue_.equals("Diabetes-Schulung") ||
										 sValue_.equals("Hypertonie-Schulung"))
							nSchulungEmpfohlen_ |= 0x2;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Diabetes-Schulung"))
					{	
						nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
					}
					else if (sParameter_.equals("Hypertonie-Schulung"))
					{	
						nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
					}
					else
						// Ungültiger Parameter  
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
	
				// Here counters are incremented instead of bits being set, so each valid answer
				// adds one and duplicate answers are counted twice.
				case 6:
					// Behandlungsplanung
					if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote"))
					{
						// Example: answering Tabakverzicht and Ernährungsberatung raises nInfos_
						// by 2.
						if (sValue_.equals("Tabakverzicht") || 
							  sValue_.equals("Ernährungsberatung") ||
								sValue_.equals("Körperliches Training"))
							nInfos_++;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Dokumentationsintervall"))
					{
						if (sValue_.equals("Quartalsweise") || 
							  sValue_.equals("Jedes zweite Quartal"))
							nIntervall_++;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Zielvereinbarung HbA1c"))
					{
						if (sValue_.equals("Halten") || 
							  sValue_.equals("Senken") ||
								sValue_.equals("Anheben"))
							nVereinbarungHbA_++;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung"))
					{
						if (sValue_.equals("Durchgeführt"))
							nNetzhautUntersuchung_ |= 0x1;
						else if (sValue_.equals("Nicht durchgeführt"))
							nNetzhautUntersuchung_ |= 0x2;
						else if (sValue_.equals("Veranlasst"))
							nNetzhautUntersuchung_ |= 0x4;
						else
					    // Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else if (sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst"))
					{
						// Every referral target maps to 0x2 and "Nein" to 0x1, so both bits set
						// means a referral was combined with "no".
						if (sValue_.equals("Nein"))
							nUeberweisung_ |= 0x1;
						else if (sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom") ||
										 sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung") ||
										 sValue_.equals("Sonstige"))
							nUeberweisung_ |= 0x2;
						else
							// Ungültiger Parameter  
						  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					}
					else
						// Ungültiger Parameter  
					  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
					break;
					
				// Reached when nAbschnitt_ is 0 after an unknown heading, or holds any other value
				// outside 1 to 6, so every answer there is reported as not allowed.
				default:
					// Ungültiger Parameter  
				  m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
			}

	  }
	  catch (Exception e)
	  {
	  	// Any runtime error, such as a missing V attribute, is passed on with the class name and
	  	// the "Prüfung" phase instead of ending the run here.
	  	catchException(e, "ErgebnistextHandler", "Pr\u00fcfung");
	  }
	}	
	
	/**
	 * Keine Initialisierung nötig
	 * @throws XPMException
	 */
	public void init() throws XPMException {}
}
