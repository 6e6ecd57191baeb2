/*
 * Reads the LANR, BSNR and historical number ID elements: the RT attribute selects the kind, and
 * the EX attribute holds the number, which is stored in one field per kind. The LANR, the BSNR and
 * both historical LANR and BSNR must have exactly nine characters, or KOL-068 is raised. The BSNR
 * must also equal the document ID RT in sDokumentIdRT_ (KOL-038). LANR and BSNR are registered as
 * error-list parameters, and IDs with any other RT are ignored.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Prüfungen auf Ebene ID (LANR, BSNR und historische Nummern)
 */

public class IdHandler2 extends Clinical_document_headerHandler {

	/**
	 * Each constant serves both as the RT value matched and as the label shown in KOL-068.
	 */
	protected static final String cLANR = "LANR";
	protected static final String cBSNR = "BSNR";
	
	protected static final String cHISTO_LANR = "historische LANR";
	protected static final String cHISTO_BSNR = "historische BSNR";
	protected static final String cHISTO_VERTRAGSARZTNR = "historische Vertragsarztnummer";
	
	protected IdHandler2(String p_sName) throws XPMException {
		super(p_sName);
		m_bStartEvent = true;
	}

	@Override
	public void init() throws XPMException {
		// I.d.R. nicht erforderlich
	}

	@Override
	public void elementStart() throws XPMException {
		init();
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sValue = m_Element.getAttributeValue("RT");
			if (m_sValue.equals(cLANR)) {
				sLANR_ = m_Element.getAttributeValue("EX");
				if (sLANR_.length() != 9) {
					// Nummer muss 9-stellig sein
					m_MeldungPool.addMeldung("KOL-068", sLANR_, cLANR);
				}
				FehlerListe.addParameter("ARZT_NR", sLANR_);
			}
			else if (m_sValue.equals(cBSNR)) {
				sBSNR_ = m_Element.getAttributeValue("EX");
				/**
				 * KOL-038
				 */
				if (!sDokumentIdRT_.equals(sBSNR_)) {
					// The message carries both values, the document ID RT first.
					m_MeldungPool.addMeldung("KOL-038", sDokumentIdRT_, sBSNR_);
				}
				if (sBSNR_.length() != 9) {
					// Nummer muss 9-stellig sein
					m_MeldungPool.addMeldung("KOL-068", sBSNR_, cBSNR);
				}
				FehlerListe.addParameter("BSNR", sBSNR_);
			}
			/**
			 * historische LANR
			 */
			else if (m_sValue.equals(cHISTO_LANR)) {
				sHistoLANR_ = m_Element.getAttributeValue("EX");
				if (sHistoLANR_.length() != 9) {
					// Nummer muss 9-stellig sein
					m_MeldungPool.addMeldung("KOL-068", sHistoLANR_, cHISTO_LANR);
				}
			}
			/**
			 * historische BSNR
			 */
			else if (m_sValue.equals(cHISTO_BSNR)) {
				sHistoBSNR_ = m_Element.getAttributeValue("EX");
				if (sHistoBSNR_.length() != 9) {
					// Nummer muss 9-stellig sein
					m_MeldungPool.addMeldung("KOL-068", sHistoBSNR_, cHISTO_BSNR);
				}
			}
			/**
			 * historische Vertragsarztnummer
			 */
			else if (m_sValue.equals(cHISTO_VERTRAGSARZTNR)) {
				// The historical Vertragsarztnummer is stored without a length check.
				sHistoANR_ = m_Element.getAttributeValue("EX");
			}
		}
		catch (Exception ex) {
			catchException(ex, "IdHandler2", "Prüfung");
		}
	}

}
