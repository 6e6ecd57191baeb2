/*
 * Reads the document type code and its display name, sets bDermatologe_ and one bit of
 * nIndikation_ for each recognised code, and reports a mismatched display name or an unknown code.
 * Bits are only ever ORed in, so a further document type element adds its own bit. Any two set
 * bits then produce HKS-H10 naming that pair.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler
extends Clinical_document_headerHandler
{

	protected static final String EHKS_D 	  = "eDokumentation Hautkrebs-Screening - Dermatologe";
	protected static final String EHKS_ND	  = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe";
	protected static final String EHKS_D_EV   = "eDokumentation Hautkrebs-Screening - Dermatologe - Ergänzende Verträge";
	protected static final String EHKS_ND_EV  = "eDokumentation Hautkrebs-Screening - Nicht-Dermatologe - Ergänzende Verträge";
		
	protected Document_type_cdHandler(String sXPath)
	throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	public void elementStart()
	throws XPMException
	{
		// init is overridden empty in this class, so this call does not clear the header's shared
		// fields.
		init();
	}

	public void elementEnde()
	throws XPMException
	{
		try {
			sValue_ = m_Element.getAttributeValue("V");
			String sDisplayName =m_Element.getAttributeValue("DN");
			// The bits are EHKS_D 1, EHKS_ND 2, EHKS_D_EV 4 and EHKS_ND_EV 8. The display name
			// must equal the matching constant exactly, otherwise HKS-H10c is added.
			if (sValue_.equals("EHKS_D")) {
				bDermatologe_ = true;
				nIndikation_ |= 1;
				if (sDisplayName.equals(EHKS_D) == false) {
					m_MeldungPool.addMeldung("HKS-H10c",sDisplayName,sValue_);
				}
			}
			else if (sValue_.equals("EHKS_ND")) {
				bDermatologe_ = false;
				nIndikation_ |= 2;
				if (sDisplayName.equals(EHKS_ND) == false) {
					m_MeldungPool.addMeldung("HKS-H10c",sDisplayName,sValue_);
				}
			}
			else if (sValue_.equals("EHKS_D_EV")) {
				bDermatologe_ = true;
				nIndikation_ |= 4;
				if (sDisplayName.equals(EHKS_D_EV) == false) {
					m_MeldungPool.addMeldung("HKS-H10c",sDisplayName,sValue_);
				}
			}
			else if (sValue_.equals("EHKS_ND_EV")) {
				bDermatologe_ = false;
				nIndikation_ |= 8;
				if (sDisplayName.equals(EHKS_ND_EV) == false) {
					m_MeldungPool.addMeldung("HKS-H10c",sDisplayName,sValue_);
				}
			}
			else {
				m_MeldungPool.addMeldung("HKS-H10b",sValue_);
			}
			// Pairs are tested in a fixed order and only the first match is reported. EHKS_D then
			// EHKS_ND_EV gives 9: (9&3) and (9&5) are both 1, so the third test, (9&9)==9, fires.
			// With three bits set, for example 7, only the 1+2 pair is named.
			if ((nIndikation_&3)==3) {
				m_MeldungPool.addMeldung("HKS-H10",EHKS_D,EHKS_ND);
			}			
			else if ((nIndikation_&5)==5) {
				m_MeldungPool.addMeldung("HKS-H10",EHKS_D,EHKS_D_EV);				
			}
			else if ((nIndikation_&9)==9) {
				m_MeldungPool.addMeldung("HKS-H10",EHKS_D,EHKS_ND_EV);				
			}
			else if ((nIndikation_&6)==6){
				m_MeldungPool.addMeldung("HKS-H10",EHKS_ND,EHKS_D_EV);								
			}
			else if ((nIndikation_&10)==10) {
				m_MeldungPool.addMeldung("HKS-H10",EHKS_ND,EHKS_ND_EV);												
			}
			else if ((nIndikation_&12)==12) {
				m_MeldungPool.addMeldung("HKS-H10",EHKS_D_EV,EHKS_ND_EV);	
			}
		}
		catch (Exception ex) {
			super.catchException(ex,"Document_type_cdHandler","Prüfung");
		}
	}

	public void init()
	throws XPMException
	{
	}

}
