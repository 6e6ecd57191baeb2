/*
 * Tracks one observation. elementStart clears the shared parameter name and result flag, and the
 * result handlers set bErgebnis_ when they read a value. elementEnde reports HKS-PAR for a named
 * parameter that received no result.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler
extends LeveloneHandler
{

	/**
	 * Static, so the subclasses ErgebnistextHandler and ErgebniswertHandler read and write the
	 * same parameter name and flag.
	 */
	protected static String sParameter_ = "";
	protected static boolean bErgebnis_ = false;
	
	protected BeobachtungHandler(String sXPath)
	throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	public void elementStart()
	throws XPMException
	{
		init();
	}
	
	public void elementEnde()
	throws XPMException
	{
		try {
			if (!bErgebnis_ && sParameter_.length() > 0) {
				m_MeldungPool.addMeldung("HKS-PAR",sParameter_);		
			}
			// Cleared here as well as in init, so nothing from this observation carries over into
			// the next one.
			bErgebnis_ = false;
			sParameter_ ="";
		}
		catch (Exception ex) {
			super.catchException(ex,"BeobachtungHandler","Prüfung");
		}
	}

	public void init()
	throws XPMException
	{
		sParameter_ = "";
		bErgebnis_ = false;
	}

}
