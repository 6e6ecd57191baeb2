/*
 * Checks the values gathered for one document once its top-level element closes, one form section
 * at a time, and queues coded messages. elementStart first compares the schema file names in the
 * element's attributes with the configured check schema. elementEnde then runs the section checks
 * in a fixed order. Each check opens a group in FehlerListe, adds messages to m_MeldungPool and
 * ends with reportMeldungen, so each message lands under the group that was open. All values come
 * from inherited fields, and datenSatz38a_ decides which sections are checked.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;

import java.io.File;

public class LeveloneHandler extends XPMEventHandler
{
	protected LeveloneHandler(String ElementName) throws XPMException
	{
		super(ElementName);
		m_bStartEvent = true; // wird für jedes Element aufgerufen
	}


	/**
	 * Empty because every check reads the inherited fields when the element ends, so there is
	 * nothing to prepare here.
	 */
	@Override
	public void init() throws XPMException
	{
	}


	/**
	 * Prüft Abschnitt ohne Name
	 */
	public final void pruefeAbschnittOhneName() throws Exception
	{
		try
		{
			// The group must be opened before any addMeldung call, and reportMeldungen at the end
			// of the try block flushes the messages into it.
			FehlerListe.newGroup("ohne Name");

			// Here -1 marks an age that is not present. Only the given age is required; the age
			// computed from the birth date may be absent.
			if (nAlter_ == -1)
				m_MeldungPool.addMeldung("KOL-003", "Alter");
			// Compares the age as entered with the age computed from the birth date, only when
			// both are present. A negative computed age is reported as "ungültig" instead of as a
			// number; for example, 60 against 61 gives KOL-058 with "61" and "60".
			if ((nAlter_ != -1) && (nAlterGeburt_ != -1) && (nAlter_ != nAlterGeburt_))
			{
				if (nAlterGeburt_ < 0)
					m_MeldungPool.addMeldung("KOL-058", "ungültig", String.valueOf(nAlter_));
				else
					m_MeldungPool.addMeldung("KOL-058", String.valueOf(nAlterGeburt_), String.valueOf(nAlter_));
			}

			// Bit 1 of nFEKScreening_ raises the lower age limit from 50 to 55. The upper limit of
			// 99 is the same in both branches.
			if (((nFEKScreening_ & 1) == 1))
			{
				// The && binds tighter than ||, so the > 99 test stands alone, but -1 can never
				// exceed 99. Example: an age of 52 fails here, yet would pass the 50 limit in the
				// else branch.
				if ((nAlter_ != -1) && (nAlter_ < 55) || (nAlter_ > 99))
					m_MeldungPool.addMeldung("KOL-041a", "Das Alter des Patienten");
				if ((nAlterGeburt_ != -1) && (nAlterGeburt_ < 55) || (nAlterGeburt_ > 99))
					m_MeldungPool.addMeldung("KOL-041a", "Das Alter des Patienten (aus dem Geburtsdatum errechnet)");
			}
			else	
			{
				if ((nAlter_ != -1) && (nAlter_ < 50) || (nAlter_ > 99))
					m_MeldungPool.addMeldung("KOL-041b", "Das Alter des Patienten");
				if ((nAlterGeburt_ != -1) && (nAlterGeburt_ < 50) || (nAlterGeburt_ > 99))
					m_MeldungPool.addMeldung("KOL-041b", "Das Alter des Patienten (aus dem Geburtsdatum errechnet)");
			}
			
			// sPLZWohnort_ must not be null; length() would throw, and the exception would go to
			// catchException.
			if (sPLZWohnort_.length() == 0)
				m_MeldungPool.addMeldung("KOL-003", "PLZ - Wohnort");

			if (datenSatz38a_)
			{
				// Pattern used for single-choice fields: 0 means not filled and gives KOL-003 with
				// the field name, above 2 gives KOL-004, so only 1 and 2 are accepted.
				if (nSedierungAnalgesie_ == 0)
					m_MeldungPool.addMeldung("KOL-003", "Sedierung/Analgesie");
				else
				{
					if (nSedierungAnalgesie_ > 2)
						m_MeldungPool.addMeldung("KOL-004", "Sedierung/Analgesie");
				}
	
				if (nBildDoku_ == 0)
					m_MeldungPool.addMeldung("KOL-003", "Bilddokumentation");
				else
				{
					if (nBildDoku_ > 2)
						m_MeldungPool.addMeldung("KOL-004", "Bilddokumentation");
				}
	
				if (nZoekum_ == 0)
					m_MeldungPool.addMeldung("KOL-003", "Zoekum erreicht");
				else
				{	
					if (nZoekum_ > 2)
						m_MeldungPool.addMeldung("KOL-004", "Zoekum erreicht");
				}
				// Cross-checks between nZoekum_ and nGrund_: 2 needs nGrund_, nGrund_ is allowed
				// only with 2, and an empty nGrund_ requires 1. With both at 0, KOL-003 and
				// KOL-007 are both reported.
				if ((nZoekum_ == 2) && (nGrund_ == 0))
					m_MeldungPool.addMeldung("KOL-005");
				if ((nGrund_ != 0) && (nZoekum_ != 2))
					m_MeldungPool.addMeldung("KOL-006");
				if ((nGrund_ == 0) && (nZoekum_ != 1))
					m_MeldungPool.addMeldung("KOL-007");
	
				if (nFEKScreening_ == 0)
					m_MeldungPool.addMeldung("KOL-003", "FEK - Screening / - nach positivem iFOBT");
				else
				{
					if (nFEKScreening_ > 2)
						m_MeldungPool.addMeldung("KOL-004", "FEK - Screening / - nach positivem iFOBT");
				}
			}
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			// Any exception, for example from a null field, is passed to catchException together
			// with the method label and does not leave the try block directly.
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittOhneName)");
		}
	}	// pruefeAbschnittOhneName


	/**
	 * Prüft Abschnitt Makroskopischer Befund
	 */
	public final void pruefeAbschnittMakroBefund() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Makroskopischer Befund");

			if (nMakroBefund_ == 0)
				m_MeldungPool.addMeldung("KOL-003", "Makroskopischer Befund");
			else
			{
				// Bit 1 must stand alone: any higher bit next to it, as in 3 or 9, gives KOL-008.
				if ((nMakroBefund_ & 1) == 1)
				{
					if (nMakroBefund_ > 1)
						m_MeldungPool.addMeldung("KOL-008");
				}
			}

			if (nMakroBefund_ == 1)
			{
				// An exact value of 1 demands a fixed state for the five procedure fields: 2 for
				// each of them except nPolypenEntfernt_, which must be 4.
				if ((nPolypektomie_ != 2) || (nZangenabtragung_ != 2) || (nPolypenEntfernt_ != 4) || 
					(nPolypenGeborgen_ != 2) || (nBiopsieEntnommen_ != 2))
				{
					m_MeldungPool.addMeldung("KOL-009");
				}
			}

			if (nMakroBefund_ == 1)
			{
				// With an exact value of 1, no polyp, histology, diagnosis, measure or operation
				// data may be present. sBefundNr_ and dateOperation_ count as filled when they are
				// non-null.
				if ((nPolypenZahl_ != 0) || (nPolypenForm_ != 0) || (nPolypenGroesse_ != 0) || (nPolypenLokalisation_ != 0) || 
					(sBefundNr_ != null) || (nPolyp_ != 0) || (nAdenom_ != 0) || (nAdenomEntfernt_ != 0) || (nKarzinom_ != 0) || 
					(nKarzinomEntfernt_ != 0) || (nBenigne_ != 0) || (nMaligne_ != 0) || (nDiagnose_ != 0) || (nMassnahme_ != 0) ||
					(dateOperation_ != null) || (nKolonRektumCaT_ != 0) || (nKolonRektumCaN_ != 0) ||
					(nKolonRektumCaM_ != 0) || (nRadikalitaet_ != 0))
				{
					m_MeldungPool.addMeldung("KOL-010");
				}
			}

			// The reverse case: nothing is filled in, yet the value is not 1, and that includes 0.
			if ((nPolypenZahl_ == 0) && (nPolypenForm_ == 0) && (nPolypenGroesse_ == 0) && (nPolypenLokalisation_ == 0) && 
				(sBefundNr_ == null) && (nPolyp_ == 0) && (nAdenom_ == 0) && (nAdenomEntfernt_ == 0) && (nKarzinom_ == 0) && 
				(nKarzinomEntfernt_ == 0) && (nBenigne_ == 0) && (nMaligne_ == 0) && (nDiagnose_ == 0) && (nMassnahme_ == 0) &&
				(dateOperation_ == null) && (nKolonRektumCaT_ == 0) && (nKolonRektumCaN_ == 0) && (nKolonRektumCaM_ == 0) && (nRadikalitaet_ == 0) &&
				(nMakroBefund_ != 1))
			{
				m_MeldungPool.addMeldung("KOL-011");
			}

			if ((nMakroBefund_ & 8) == 8)
			{
				if (nPolypenGeborgen_ == 1)
				{
					// If bit 8 is set and the polyps were recovered, all four polyp descriptors
					// must be filled.
					if ((nPolypenZahl_ == 0) || (nPolypenForm_ == 0) || (nPolypenGroesse_ == 0) || (nPolypenLokalisation_ == 0))
						m_MeldungPool.addMeldung("KOL-012");
				}
			}

			if ((nMakroBefund_ != 0) && (nMakroBefund_ != 1) && (nDiagnose_ == 0))
				m_MeldungPool.addMeldung("KOL-013");

			// An exact value of 4 forbids polyp descriptors, while a combined value such as 12 is
			// not caught here.
			if (nMakroBefund_ == 4)
			{
				if ((nPolypenZahl_ != 0) || (nPolypenForm_ != 0) || (nPolypenGroesse_ != 0) || (nPolypenLokalisation_ != 0))
					m_MeldungPool.addMeldung("KOL-014");
			}
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittMakroBefund)");
		}
	}	// pruefeAbschnittMakroBefund


	/**
	 * Prüft Abschnitt bei Polypen
	 */
	public final void pruefeAbschnittBeiPolypen() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Bei Polypen");
			// The accepted codes are 0, 1, 2 and 4, and size also accepts 8. Because && binds
			// tighter, the size term reads (>4 && <8) || >8: 6 and 9 are flagged, 8 passes.
			if ( (nPolypenZahl_ == 3) || (nPolypenZahl_ > 4) || (nPolypenForm_ == 3) || 
					(nPolypenForm_ > 4) || (nPolypenGroesse_ == 3) || (nPolypenGroesse_ > 4) && (nPolypenGroesse_ < 8) ||
					(nPolypenGroesse_ > 8) || (nPolypenLokalisation_ == 3) || (nPolypenLokalisation_ > 4) )
				m_MeldungPool.addMeldung("KOL-015");

			if ( ((nPolypenZahl_ != 0) || (nPolypenForm_ != 0) || (nPolypenGroesse_ != 0) || (nPolypenLokalisation_ != 0)) && 
				(nMakroBefund_ == 0))
				m_MeldungPool.addMeldung("KOL-016");
			// The first group is flushed before the second one opens, so each set of messages
			// stays under its own heading.
			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("Polypenabtragung/Biopsie");
			if (nPolypektomie_ == 0) 
				m_MeldungPool.addMeldung("KOL-003", "Polypektomie mittels Hochfrequenzschlinge");
			else 
			{
				if (nPolypektomie_  > 2)
					m_MeldungPool.addMeldung("KOL-004", "Polypektomie mittels Hochfrequenzschlinge");
			}
			if (nZangenabtragung_ == 0) 
				m_MeldungPool.addMeldung("KOL-003", "Zangenabtragung");
			else 
			{
				if (nZangenabtragung_  > 2)
					m_MeldungPool.addMeldung("KOL-004", "Zangenabtragung");
			}
			if (nPolypenEntfernt_ == 0) 
				m_MeldungPool.addMeldung("KOL-003", "Polypen entfernt");
			else 
			{
				// For nPolypenEntfernt_ the values 1, 2 and 4 are accepted, and 3 or anything
				// above 4 is invalid.
				if (nPolypenEntfernt_ == 3)
					m_MeldungPool.addMeldung("KOL-004", "Polypen entfernt");
				else if (nPolypenEntfernt_  > 4)
					m_MeldungPool.addMeldung("KOL-004", "Polypen entfernt");
			}
			if (nPolypenGeborgen_ == 0) 
				m_MeldungPool.addMeldung("KOL-003", "Polyp(en) geborgen");
			else 
			{
				if (nPolypenGeborgen_  > 2)
					m_MeldungPool.addMeldung("KOL-004", "Polyp(en) geborgen");
			}
			if (nBiopsieEntnommen_ == 0) 
				m_MeldungPool.addMeldung("KOL-003", "Biopsie entnommen");
			else 
			{
				if (nBiopsieEntnommen_  > 2)
					m_MeldungPool.addMeldung("KOL-004", "Biopsie entnommen");
			}
			// The whole OR group is ANDed with nMakroBefund_ == 1. Any procedure answer of 1, or
			// nPolypenEntfernt_ at 2, contradicts that exact value.
			if ( ((nPolypektomie_ == 1) || (nZangenabtragung_ == 1) || (nPolypenEntfernt_ == 1) || 
				( (nPolypenEntfernt_ == 2) || (nPolypenGeborgen_ == 1) || (nBiopsieEntnommen_ == 1))) && 
				(nMakroBefund_ == 1))
			{
				m_MeldungPool.addMeldung("KOL-017");
			}
			// A recovered polyp or a biopsy with no histology data at all gives KOL-018. The same
			// condition gives KOL-025 in the histology group.
			if ( ((nPolypenGeborgen_ == 1) || (nBiopsieEntnommen_ == 1)) && (sBefundNr_ == null) && 
				(nPolyp_ == 0) && (nAdenom_ == 0) && (nKarzinom_ == 0) && (nBenigne_ == 0) && (nMaligne_ == 0))		
				m_MeldungPool.addMeldung("KOL-018");
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittBeiPolypen)");
		}
	}	// pruefeAbschnittBeiPolypen

	
	/**
	 * Prüft Abschnitt Interventionspflichtige Komplikationen
	 */
	public final void pruefeAbschnittKomplikation() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Interventionspflichtige Komplikationen");

			if (nKomplikation_ == 0)
				m_MeldungPool.addMeldung("KOL-003", "Interventionspflichtige Komplikationen");
			else
			{
				// Bits 1 and 2 exclude each other: a value of 3, or any value that has both bits,
				// is invalid.
				if (((nKomplikation_ & 1) == 1) && ((nKomplikation_ & 2) == 2))
					m_MeldungPool.addMeldung("KOL-004", "Interventionspflichtige Komplikationen");
			}

			if ((nKomplikation_ & 2) == 2) 
			{
				// When bit 2 is set, no other bit may be set (value > 2) and no transfusion,
				// treatment or outcome may be given.
				if ((nKomplikation_ > 2) || (nTransfusion_ != 0) || (nBehandlung_ != 0) || (nAusgang_ != 0))
					m_MeldungPool.addMeldung("KOL-020");
			}

			if ((nKomplikation_ & 1) == 1)
			{
				// Bit 1 calls for at least one bit from 4 upward, so 1 or 3 gives KOL-021.
				if (nKomplikation_ < 4)
					m_MeldungPool.addMeldung("KOL-021");
			}

			if ((nKomplikation_ & 1) == 1)
			{
				// Reads as (neither bit 1 nor bit 2) OR (neither bit 4 nor bit 8), so one bit is
				// needed from each pair. For example, 5 passes, and 3 fails because 4 and 8 are
				// missing.
				if (((nBehandlung_ & 1) != 1) && ((nBehandlung_ & 2) != 2) || 
					((nBehandlung_ & 4) != 4) && ((nBehandlung_ & 8) != 8))
				{
					m_MeldungPool.addMeldung("KOL-022");
				}
			}

			if ((nKomplikation_ & 1) == 1)
			{
				// The outcome must be exactly one of the single bits 1, 2, 4 or 8; a combined
				// value like 3 is rejected.
				if ((nAusgang_ != 1) && (nAusgang_ != 2) && (nAusgang_ != 4) && (nAusgang_ != 8))
					m_MeldungPool.addMeldung("KOL-023");
			}

			if (nKomplikation_ > 3)
			{
				if ((nBehandlung_ != 0) && (nAusgang_ != 0))
				{
					if ((nKomplikation_ & 2) == 2)
						m_MeldungPool.addMeldung("KOL-024");
				}
			}

			// This range check runs whatever the complication value is.
			if ((nTransfusion_ < 0) || (nTransfusion_ > 99))
				m_MeldungPool.addMeldung("KOL-048", String.valueOf(nTransfusion_), "Anzahl verbrauchter Transfusionen bei Blutungskomplikation");
	
			// A transfusion count other than 0 is allowed only when bit 8 of nKomplikation_ is
			// set.
			if ((nKomplikation_ & 8) != 8)
			{
				if (nTransfusion_ != 0)
					m_MeldungPool.addMeldung("KOL-049");
			}
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittKomplikation)");
		}
	}	// pruefeAbschnittKomplikation


	/**
	 * Prüft Abschnitt Histologischer Befund
	 */
	public final void pruefeAbschnittHistoBefund() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Histologischer Befund");

			if (((nPolypenGeborgen_ == 1) || (nBiopsieEntnommen_ == 1)) &&
				(sBefundNr_ == null) && (nPolyp_ == 0) && (nAdenom_ == 0) && (nKarzinom_ == 0) && (nBenigne_ == 0) && (nMaligne_ == 0))
			{
				m_MeldungPool.addMeldung("KOL-025");
			}

			// Any histology value requires sBefundNr_ to be non-null.
			if ((sBefundNr_ == null) && ((nPolyp_ != 0) || (nAdenom_ != 0) || (nKarzinom_ != 0) || (nBenigne_ != 0) || (nMaligne_ != 0)))
				m_MeldungPool.addMeldung("KOL-003", "Befund Nr.");

			if (nPolyp_ > 2) 
				m_MeldungPool.addMeldung("KOL-004", "Polyp");
			// For Adenom the values 1, 2, 4 and 8 are accepted.
			if ((nAdenom_ > 2) && (nAdenom_ != 4) && (nAdenom_ != 8))  
				m_MeldungPool.addMeldung("KOL-004", "Adenom");

			if (nAdenom_ != 0)
			{
				if (nAdenomEntfernt_ == 0) 
					m_MeldungPool.addMeldung("KOL-027");
			}
			// For the "in toto entfernt" fields the values 1, 2 and 4 are accepted. KOL-027 and
			// KOL-028 cover a missing answer when there is a finding.
			if (nAdenomEntfernt_ == 3) 
				m_MeldungPool.addMeldung("KOL-004", "Adenom in toto entfernt");
			else if (nAdenomEntfernt_  > 4)
				m_MeldungPool.addMeldung("KOL-004", "Adenom in toto entfernt");

			if (nKarzinom_ != 0)
			{
				if (nKarzinomEntfernt_ == 0) 
					m_MeldungPool.addMeldung("KOL-028");
			}
			if (nKarzinomEntfernt_ == 3) 
				m_MeldungPool.addMeldung("KOL-004", "Karzinom in toto entfernt");
			else if (nKarzinomEntfernt_  > 4)
				m_MeldungPool.addMeldung("KOL-004", "Karzinom in toto entfernt");
	
			
			// Diagnosis bits 2, 4 or 8 need some histology data. Bit 1 alone does not.
			if ( ((nDiagnose_ & 2) == 2) || ((nDiagnose_ & 4) == 4) || ((nDiagnose_ & 8) == 8) )
			{
				if ((sBefundNr_ == null) && (nPolyp_ == 0) && (nAdenom_ == 0) && 
					(nKarzinom_ == 0) && (nBenigne_ == 0) && (nMaligne_ == 0))
				{
					m_MeldungPool.addMeldung("KOL-029");
				}
			}
			if ( (sBefundNr_ != null) || (nPolyp_ != 0) || (nAdenom_ != 0) || (nKarzinom_ != 0) || (nBenigne_ != 0) || (nMaligne_ != 0) )
			{
				if (nDiagnose_ == 0)
					m_MeldungPool.addMeldung("KOL-030");
			}
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittHistoBefund)");
		}
	}	// pruefeAbschnittHistoBefund


	/**
	 * Prüft  DiagnoseAbschnitt
	 */
	public final void pruefeAbschnittDiagnose() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Diagnose");

			// && binds before ||, so each finding sets a numeric floor for nDiagnose_: Polyp ≥ 1,
			// Adenom ≥ 2, Karzinom ≥ 4. For example, nKarzinom_ 1 with nDiagnose_ 3 is flagged,
			// while 4 passes.
			if (  (nPolyp_ > 0) && (nDiagnose_ < 1) || (nAdenom_ > 0) && (nDiagnose_ < 2) || (nKarzinom_ > 0) && (nDiagnose_ < 4) )
				m_MeldungPool.addMeldung("KOL-056");

			if ((nDiagnose_ != 0) && (nMakroBefund_ == 1))
				m_MeldungPool.addMeldung("KOL-031");
			if (((nPolyp_ > 0) || (nAdenom_ > 0) || (nKarzinom_ > 0)))
			{
				// Any finding needs at least one of the low four diagnosis bits.
				if (((nDiagnose_ & 1) == 0) && ((nDiagnose_ & 2) == 0) && ((nDiagnose_ & 4) == 0) && ((nDiagnose_ & 8) == 0))
					m_MeldungPool.addMeldung("KOL-055");
			}

			if ( (nDiagnose_ & 1) == 1 || (nDiagnose_ & 2) == 2 || (nDiagnose_ & 4) == 4 || (nDiagnose_ & 8) == 8 )
			{
				if (nMassnahme_ == 0)
					m_MeldungPool.addMeldung("KOL-032");
			}
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittDiagnose)");
		}
	}	// pruefeAbschnittDiagnose


	/**
	 * Prüft  MassnahmeAbschnitt
	 */
	public final void pruefeAbschnittMassnahme() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom");
			// Bits 1 and 2 must not both be set, and bits 8 and 16 must not both be set.
			if ( ((nMassnahme_ & 1) == 1) && ((nMassnahme_ & 2) == 2) || 
				 ((nMassnahme_ & 8) == 8) && ((nMassnahme_ & 16) == 16) )
				m_MeldungPool.addMeldung("KOL-004", "Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom");
			// A value of exactly 1, meaning bit 1 with no other bit, gives its own message,
			// KOL-052.
			if (nMassnahme_ == 1)
				m_MeldungPool.addMeldung("KOL-052");
	
			if (  ((nDiagnose_ & 1) == 1) || ((nDiagnose_ & 2) == 2) || ((nDiagnose_ & 4) == 4) || ((nDiagnose_ & 8) == 8))
			{
				// When a diagnosis bit is set, bit 1 or bit 2 of nMassnahme_ is required.
				if ((nMassnahme_ & 1) != 1) 
				{
					if ((nMassnahme_ & 2) != 2)
						m_MeldungPool.addMeldung("KOL-033");
				}
			}
	
			// Bit 4 and the pair 8/16 must come together in both directions. For example, 4 alone
			// or 8 alone gives KOL-034, while 12 passes.
			if ( ((nMassnahme_ & 4) == 4) && (((nMassnahme_ & 8) != 8) && (nMassnahme_ & 16) != 16) || 
					 ((((nMassnahme_ & 8) == 8) || ((nMassnahme_ & 16) == 16))) && ((nMassnahme_ & 4) != 4))
				m_MeldungPool.addMeldung("KOL-034");
	
			// Bit 4 of nMassnahme_ is allowed only when bit 8 of nMakroBefund_ is set.
			if (((nMassnahme_ & 4) == 4) && ((nMakroBefund_ & 8) != 8))
				m_MeldungPool.addMeldung("KOL-051");
	
			// Bit 64 and nInMonaten_ must be given together, and the month count must not exceed
			// 99. For example, 64 with 0 months is flagged, and so is 5 months without bit 64.
			if (((nMassnahme_ & 64) == 64) && (nInMonaten_ == 0) ||  
					(nInMonaten_ > 0) && ((nMassnahme_ & 64) != 64) ||   
					 (nInMonaten_ > 99))
				m_MeldungPool.addMeldung("KOL-050");
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittMassnahme)");
		}
	}	// pruefeAbschnittMassnahme


	/**
	 * Prüft Abschnitt Operation
	 */
	public final void pruefeAbschnittOperation() throws Exception
	{
		try
		{
			FehlerListe.newGroup("Operation");

			// A staging or radicality value greater than 0 needs an operation date.
			if ((nKolonRektumCaT_ > 0) || (nKolonRektumCaN_ > 0) || (nKolonRektumCaM_ > 0) || (nRadikalitaet_ > 0))
			{
				if (dateOperation_ == null)
					m_MeldungPool.addMeldung("KOL-003", "Operationsdatum");
			}
	
			// Accepted values are T: 1, 2, 4, 8 or 16; N: 1, 2, 4 or 8; M: 1, 2 or 4. Each value
			// above 2 outside these sets is reported with its letter.
			if ((nKolonRektumCaT_ > 2) && (nKolonRektumCaT_ != 4) && (nKolonRektumCaT_ != 8) && (nKolonRektumCaT_ != 16))
				m_MeldungPool.addMeldung("KOL-036", "T");
			if ((nKolonRektumCaN_ > 2) && (nKolonRektumCaN_ != 4) && (nKolonRektumCaN_ != 8))
				m_MeldungPool.addMeldung("KOL-036", "N");
			if ((nKolonRektumCaM_ > 2) && (nKolonRektumCaM_ != 4))
				m_MeldungPool.addMeldung("KOL-036", "M");
	
			if ((nRadikalitaet_ > 2) && (nRadikalitaet_ != 4) && (nRadikalitaet_ != 8))
				m_MeldungPool.addMeldung("KOL-004", "Radikalität");
	
			// The two record types apply different rules. For 38a records, an operation date
			// without a diagnosis needs bit 32 of nMassnahme_. For other records, any operation
			// data needs a diagnosis.
			if (datenSatz38a_)
			{
				if (((dateOperation_ != null) && (nDiagnose_ == 0)))
				{
					if ((nMassnahme_ & 32) != 32)
						m_MeldungPool.addMeldung("KOL-037a");
				}
			}
			else
			{
				if ((dateOperation_ != null) || (nKolonRektumCaT_ != 0) || (nKolonRektumCaN_ != 0) ||
					(nKolonRektumCaM_ != 0) || (nRadikalitaet_ != 0))
				{
					if (nDiagnose_ == 0)
						m_MeldungPool.addMeldung("KOL-037b");
				}
			}
	
			// Runs only when both dates are present, and reports an operation dated before
			// dateDoku_.
			if ((dateOperation_ != null) && (dateDoku_ != null) && dateOperation_.before(dateDoku_))
				m_MeldungPool.addMeldung("KOL-060");
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeAbschnittOperation)");
		}
	}	// pruefeAbschnittOperation


	@Override
	public void elementStart() throws XPMException
	{
		try
		{
			// If there is no config under this key, the schema name check is skipped entirely.
			ConfigFile oCfgFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (oCfgFile != null)
			{
				File oFile = new File(oCfgFile.getPruefSchema());
				// getAttributeValue must return non-null for length(), and an exception here goes
				// to catchException labelled "Initialisierung".
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0)
				{
					File oXml = new File(m_sValue);
					// Dateiname vergleichen
					if (!oXml.getName().toLowerCase().endsWith(oFile.getName().toLowerCase()))
						m_MeldungPool.addMeldung("KOL-054", oXml.getName(), oFile.getName());
				}
				// Both attributes are checked independently, so a mismatch in each one gives two
				// KOL-054 messages.
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0)
				{
					File oXml = new File(m_sValue);
					// Dateiname vergleichen
					if (!oXml.getName().toLowerCase().endsWith(oFile.getName().toLowerCase()))
						m_MeldungPool.addMeldung("KOL-054", oXml.getName(), oFile.getName());
				}
			}	        
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Initialisierung");
		}
	}	// elementStart
	

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// Called once before any section check, so it covers all of their messages.
			m_MeldungPool.hideLineNumber();

			pruefeAbschnittOhneName();
			// The six detail sections run only for 38a records. pruefeAbschnittOperation runs for
			// both and branches on datenSatz38a_ itself.
			if (datenSatz38a_)
			{
				pruefeAbschnittMakroBefund();
				pruefeAbschnittBeiPolypen();
				pruefeAbschnittKomplikation();
				pruefeAbschnittHistoBefund();
				pruefeAbschnittDiagnose();
				pruefeAbschnittMassnahme();
			}
			pruefeAbschnittOperation();
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}	// end elementEnde
	
	
}	// class LeveloneHandler
