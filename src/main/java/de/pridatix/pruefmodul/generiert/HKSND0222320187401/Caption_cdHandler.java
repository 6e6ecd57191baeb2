/*
 * Maps the section caption (attribute DN) at element start to a section constant in the shared
 * nAbschnitt_, which the Ergebnistext and Ergebniswert handlers switch on when their elements end.
 * It also opens a new error-list group named after the caption and marks the section as seen in
 * aAbschnitte_.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * 
 * Diese Klasse beinhaltet die programmtechnische Behandlung des Elementes "Caption_cd"
 * 
 * Pruefmodul
 *
 */

public class Caption_cdHandler extends LeveloneHandler
{

	/**
	 * Konstruktor
	 * @param name
	 */
	protected Caption_cdHandler(final String name) throws XPMException{
		super(name);
		// The caption must be evaluated at element start so that nAbschnitt_ is set before the
		// child result elements end.
		m_bStartEvent = true;
	}

	/**
	 *  Pruefung bei Elementbeginn
	 */
	public void elementStart() throws XPMException
	{
		try{ 
			sValue_ = m_Element.getAttributeValue("DN");
		 
			// neue Gruppe in der Fehlerliste
			FehlerListe.newGroup(sValue_);
			
			// Captions are matched exactly, including case and umlauts.
			if(sValue_.equals("ohne Name")){
				nAbschnitt_ = ABSCHNITT_OHNE_NAME;
			}else if (sValue_.equals("Überweisung im Rahmen des Hautkrebs-Screenings")){
				nAbschnitt_ = ABSCHNITT_UEBERWEISUNG;
			}else if (sValue_.equals("Verdachtsdiagnose")){
				nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE;
			}else if (sValue_.equals("Angabe der Verdachtsdiagnose des überweisenden Arztes")){
				nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE_ARZT;
			}else if (sValue_.equals("Verdachtsdiagnose des Dermatologen")){
				nAbschnitt_ = ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE;
			}else if (sValue_.equals("Biopsie/Exzision")){
				nAbschnitt_ = ABSCHNITT_BIOPSIE_EXZISION;
			}else if (sValue_.equals("Histopathologie")){
				nAbschnitt_ = ABSCHNITT_HISTOPATHOLOGIE;
			}else if (sValue_.equals("Gesundheitsuntersuchung")){
				nAbschnitt_ = ABSCHNITT_UNTERSUCHUNG;
			}else{
				// An unknown caption is reported and leaves nAbschnitt_ unchanged.
				m_MeldungPool.addMeldung("HKS-ABS", sValue_);
			}
			
			// Indexes by the current section constant.
			aAbschnitte_[nAbschnitt_] = true;
		}catch(Exception e){
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}

	/**
	 * Pruefung bei Elementende
	 */
	public void elementEnde() throws XPMException
	{
	 
	}

	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
	}
}
