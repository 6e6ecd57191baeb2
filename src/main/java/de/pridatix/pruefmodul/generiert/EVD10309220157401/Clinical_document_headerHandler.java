/*
 * Validates the document header when it ends: the case number, the patient name, and whether
 * sBSNr_, sLANr_ and sKrankenhausIK_ match the patient and document IDs. The three static fields
 * declared here are cleared at element start, so the end checks only see values set since then.
 * The other compared fields are inherited and are not reset here.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
	protected static String sDMPFallNr_ = "";
	protected static String sDokumentIdRT_ = "";
	protected static String sName_ = "";

	protected Clinical_document_headerHandler(String sName) throws XPMException
	{
		super(sName);
		m_bStartEvent = true;
	}

	public void elementStart() throws XPMException 
	{
		// Resetting must happen before the header's children are handled, or values from an
		// earlier header would carry over.
		init();
		try
		{
			FehlerListe.newGroup("Header");
		}
		catch (Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException 
	{
		try
		{
			// An empty case number raises DM1-A01, and one longer than 7 characters raises
			// DM1-A01F. Lengths from 1 to 7 pass.
			if (sDMPFallNr_.isEmpty())
			{
				m_MeldungPool.addMeldung("DM1-A01");
			}
			else if (sDMPFallNr_.length() > 7)
			{
				m_MeldungPool.addMeldung("DM1-A01F", sDMPFallNr_);
			}
			// Commas become spaces before trimming, so a name made only of commas and blanks, such
			// as " , ", counts as missing.
			if (sName_.replace(',', ' ').trim().isEmpty())
			{
				m_MeldungPool.addMeldung("DM1-A02");
			}

			if (!sBSNr_.isEmpty())
			{
				if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty())
				{
					m_MeldungPool.addMeldung("DM1-A08");
				}
				// When sBSNr_ is given, it must equal both the patient ID and the document ID,
				// unless a hospital IK is also present.
				if (!sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty())
				{
					m_MeldungPool.addMeldung("DM1-A07a", sBSNr_, sPatientenIdRT_);
				}
				if (!sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty())
				{
					m_MeldungPool.addMeldung("DM1-A07b", sBSNr_, sDokumentIdRT_);
				}
				if (sLANr_.isEmpty())
				{
					m_MeldungPool.addMeldung("DM1-A07c");
				}
			}
			else if (!sKrankenhausIK_.isEmpty())
			{
				// This branch runs only when sBSNr_ is empty, so the extra sBSNr_ test always
				// holds here.
				if (!sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty())
				{
					m_MeldungPool.addMeldung("DM1-A08a", sKrankenhausIK_, sPatientenIdRT_);
				}
				if (!sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty())
				{
					m_MeldungPool.addMeldung("DM1-A08b", sKrankenhausIK_, sDokumentIdRT_);
				}
				// The length is checked only in this branch. Any IK that is not 9 characters long
				// raises DM1-IK2.
				if (sKrankenhausIK_.length() != 9)
				{
					m_MeldungPool.addMeldung("DM1-IK2", sKrankenhausIK_);
				}
			}

			// Raised when both numbers are given but neither of them matches either ID.
			if (!sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty() &&
				!sBSNr_.equals(sPatientenIdRT_) && !sBSNr_.equals(sDokumentIdRT_) &&
				!sKrankenhausIK_.equals(sPatientenIdRT_) && !sKrankenhausIK_.equals(sDokumentIdRT_))
			{
				m_MeldungPool.addMeldung("DM1-A07e", sBSNr_, sKrankenhausIK_);
			}
			// A doctor number without a practice number raises DM1-A07d.
			if (!sLANr_.isEmpty() && sBSNr_.isEmpty())
			{
				m_MeldungPool.addMeldung("DM1-A07d");
			}
			// At least one of the three identifiers must be present.
			if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
			{
				m_MeldungPool.addMeldung("DM1-A08c");
			}
		}
		catch (Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Prüfung");
		}
	}

	public void init() throws XPMException 
	{
		sDMPFallNr_ = "";
		sDokumentIdRT_ = "";
		sName_ = "";
	}
}
