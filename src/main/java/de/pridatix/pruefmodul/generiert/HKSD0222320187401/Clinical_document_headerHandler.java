/*
 * Checks the document header once it closes. elementStart clears the shared static fields through
 * init and opens the Header error group. Child handlers extend this class to reach those fields
 * and fill them while the header is open. elementEnde then checks presence, length and consistency
 * of the patient number, LANR, BSNR, both ID roots and gender, so the calls must come in the order
 * start, children, end.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler
extends LeveloneHandler
{

	protected static final String LANR = "lebenslange Arztnummer (LANR)";
	protected static final String BSNR = "Betriebsstättennummer (BSNR)";
	
	/**
	 * Static, so values written by the child handler instances are visible to the header instance.
	 */
	protected static String sPatientenNr_ = "";
	protected static String sDokumentIdRT_ = "";
	protected static String sPatientenIdRT_ = "";
	protected static String sBSNr_ = "";
	protected static String sLANr_ = "";
	protected static String sGeschlecht_ = "";
	
	protected Clinical_document_headerHandler(String sXPath)
	throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	public void elementStart()
	throws XPMException
	{
		init();
		try {
			FehlerListe.newGroup("Header");
		}
		catch (Exception ex) {
			super.catchException(ex,"Clinical_document_headerHandler","Initialisierung");
		}
	}

	public void elementEnde()
	throws XPMException
	{
		try {
			if (sPatientenNr_.length() == 0) {
				m_MeldungPool.addMeldung("HKS-H01");
			}
			else {
				if (sPatientenNr_.length() > 8) {
					m_MeldungPool.addMeldung("HKS-H01F",sPatientenNr_);
				}
			}
			// Document_type_cdHandler sets a bit only for a recognised type, so 0 here means none
			// was recorded.
			if (nIndikation_ == 0) {
				m_MeldungPool.addMeldung("HKS-H10a");		
			}
			if (sLANr_.length() == 0) {
				m_MeldungPool.addMeldung("HKS-FEHL",LANR);
			}
			else {
				if (sLANr_.length() != 9) {
					m_MeldungPool.addMeldung("HKS-LEN",sLANr_,LANR);
				}
				else {
					// The result is discarded; the call serves only as the numeric check, with the
					// label for its message.
					getLong(sLANr_,LANR);
				}
			}
			if (sBSNr_.length() == 0) {
				m_MeldungPool.addMeldung("HKS-FEHL",BSNR);
			}
			else {
				if (sBSNr_.length() != 9) {
					m_MeldungPool.addMeldung("HKS-LEN",sBSNr_,BSNR);
				}
				else {
					getLong(sBSNr_,BSNR);
					// A nine-character BSNR must equal both ID roots: BSNR 123456789 with document
					// root 123456780 gives HKS-H11.
					if (sDokumentIdRT_.equals(sBSNr_) == false) {
						m_MeldungPool.addMeldung("HKS-H11",sBSNr_,sDokumentIdRT_);
					}
					if (sPatientenIdRT_.equals(sBSNr_) == false) {
						m_MeldungPool.addMeldung("HKS-H11a",sBSNr_,sPatientenIdRT_);						
					}
				}
			}
			// Compared even when the BSNR is missing or has the wrong length.
			if (sDokumentIdRT_.equals(sPatientenIdRT_) == false) {
				m_MeldungPool.addMeldung("HKS-H11b",sDokumentIdRT_,sPatientenIdRT_);				
			}
			if (sGeschlecht_.length() == 0) {
				m_MeldungPool.addMeldung("HKS-FEHL","Geschlecht");
			}
		}
		catch (Exception ex) {
			super.catchException(ex,"Clinical_document_headerHandler","Prüfung");
		}
	}

	public void init()
	throws XPMException
	{
		sPatientenNr_  = "";
		sDokumentIdRT_ ="";
		sPatientenIdRT_ ="";
		sBSNr_ = "";
		sLANr_ = "";
		sGeschlecht_ = "";
	}

}
