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
			
			// The order of these comparisons maps each caption to a fixed section index from 0 to
			// 7. The later handlers switch on this index.
			if(sValue_.equals("ohne Name")){
				nAbschnitt_ = 0;
			}else if (sValue_.equals("Überweisung im Rahmen des Hautkrebs-Screenings")){
				nAbschnitt_ = 1;
			}else if (sValue_.equals("Verdachtsdiagnose")){
				nAbschnitt_ = 2;
			}else if (sValue_.equals("Angabe der Verdachtsdiagnose des überweisenden Arztes")){
				nAbschnitt_ = 3;
			}else if (sValue_.equals("Verdachtsdiagnose des Dermatologen")){
				nAbschnitt_ = 4;
			}else if (sValue_.equals("Biopsie/Exzision")){
				nAbschnitt_ = 5;
			}else if (sValue_.equals("Histopathologie")){
				nAbschnitt_ = 6;
			}else if (sValue_.equals("Gesundheitsuntersuchung")){
				nAbschnitt_ = 7;
			}else{
				m_MeldungPool.addMeldung("HKS-ABS", sValue_);
			}
			
			// Marks the current section as seen.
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
