/*
 * Decodes the document type code (V) and its display name (DN) when Document_type_cd ends. It sets
 * bDermatologe_ and ORs one bit per type into the shared nIndikation_ mask. It reports display
 * names that do not match the code, unknown codes and combined types. The mask is not cleared
 * here, so a second type element in the same run adds its bit and triggers HKS-H10. The header end
 * check and the birth date check read the same mask.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 *
 * Diese Klasse beinhaltet die programmtechnische Behandlung des Elementes "Document_type_cd"
 * 
 * Pruefmodul
 *
 */ 
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
	/** Konstanten fuer die moeglichen Werte des Parameters */
	protected static final String EHKS_D = "eDokumentation Hautkrebs-Screening - Dermatologe";
	/**
	 * Each constant is the display name expected for the code of the same name.
	 */
	protected static final String EHKS_ND = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe";
	protected static final String EHKS_D_EV = "eDokumentation Hautkrebs-Screening - Dermatologe - Ergänzende Verträge";
	protected static final String EHKS_ND_EV = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe - Ergänzende Verträge";
	
	/**
	 * Konstruktor
	 * @param name
	 */
	protected Document_type_cdHandler(final String name) throws XPMException{
		super(name);
		m_bStartEvent = true;
	}

	/**
	 *  Pruefung bei Elementbeginn
	 */
	public void elementStart() throws XPMException
	{
		// Init is empty in this class, so nothing is reset at start.
		init();
	}

	/**
	 * Pruefung bei Elementende
	 */
	public void elementEnde() throws XPMException
	{
		try{ 
			sValue_ = m_Element.getAttributeValue("V");
			String sDisplay = m_Element.getAttributeValue("DN");
			// Indikation
			if(sValue_.equals("EHKS_D")){
				bDermatologe_ = true;
				// Bits: EHKS_D=1, EHKS_ND=2, EHKS_D_EV=4, EHKS_ND_EV=8.
				nIndikation_ |= 1;
				
				if (sDisplay.equals(EHKS_D) == false)
				{
					m_MeldungPool.addMeldung("HKS-H10c", sDisplay, sValue_);
				}
				
			}else if(sValue_.equals("EHKS_ND")){
				bDermatologe_ = false;
				nIndikation_ |= 2;
				
				if (sDisplay.equals(EHKS_ND) == false)
				{
					m_MeldungPool.addMeldung("HKS-H10c", sDisplay, sValue_);
				}
				
			}else if(sValue_.equals("EHKS_D_EV")){
				bDermatologe_ = true;
				nIndikation_ |= 4;
				
				if (sDisplay.equals(EHKS_D_EV) == false)
				{
					m_MeldungPool.addMeldung("HKS-H10c", sDisplay, sValue_);
				}
			}else if(sValue_.equals("EHKS_ND_EV")){
				bDermatologe_ = false;
				nIndikation_ |= 8;
				
				if (sDisplay.equals(EHKS_ND_EV) == false)
				{
					m_MeldungPool.addMeldung("HKS-H10c", sDisplay, sValue_);
				}
			}else{
				// An unknown code sets no bit and leaves bDermatologe_ as it was.
				m_MeldungPool.addMeldung("HKS-H10b", sValue_);
			}
			// Fehler ausgeben, wenn mehrere Dokumenttypen kombiniert wurden (nur die erste gefundene Kombination)
			if ((nIndikation_ & 3) == 3){
				// For example, EHKS_D followed by EHKS_ND gives a mask of 1|2=3, which reports
				// that pair. The tests run in a fixed order and stop at the first match, so mask 7
				// reports only D/ND.
				m_MeldungPool.addMeldung("HKS-H10", EHKS_D, EHKS_ND);
			} else if ((nIndikation_ & 5) == 5){
				m_MeldungPool.addMeldung("HKS-H10", EHKS_D, EHKS_D_EV);
			} else if ((nIndikation_ & 9) == 9){
				m_MeldungPool.addMeldung("HKS-H10", EHKS_D, EHKS_ND_EV);
			} else if ((nIndikation_ & 6) == 6){
				m_MeldungPool.addMeldung("HKS-H10", EHKS_ND, EHKS_D_EV);
			} else if ((nIndikation_ & 10) == 10){
				m_MeldungPool.addMeldung("HKS-H10", EHKS_ND, EHKS_ND_EV);
			} else if ((nIndikation_ & 12) == 12){
				m_MeldungPool.addMeldung("HKS-H10", EHKS_D_EV, EHKS_ND_EV);
			}
		}catch(Exception e)
		{
			// The exception is passed to catchException together with the class name and the
			// phase.
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}

	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
	}
}
