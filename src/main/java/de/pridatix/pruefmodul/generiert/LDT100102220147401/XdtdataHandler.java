/*
 * Checks one data file record by record and reports each failed rule to m_MeldungPool under a rule
 * code. Per-record values live in static fields, so all instances of this class and its subclasses
 * share them. elementStart resets everything through init. For each record, initSatz clears the
 * record values and setValues then fills them from the current element, and only after that do the
 * pruefeRegel methods read them. Every method hands its own exceptions to catchException with its
 * name, so one failing rule does not stop the others, and elementEnde adds run and practice
 * details to FehlerListe as parameters.
 */
package de.pridatix.pruefmodul.generiert.LDT100102220147401;

import de.pridatix.pruefmodul.XPMException;

import java.io.File;

public class XdtdataHandler extends XPMEventHandler
{
	/**
	 * Allowed values of the first two characters of an IK, checked by pruefeRegel162 with a linear
	 * scan; the list is ascending, but nothing depends on that order.
	 */
	protected static final int[] aUKV_OKV_ = {1,2,3,6,7,8,9,10,11,12,
			13,14,15,16,17,18,19,20,21,24,25,27,28,31,37,38,39,40,41,42,43,44,
			45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,
			67,68,69,70,71,72,73,78,79,80,81,83,85,86,87,88,93,94,95,96,98,99};

	/**
	 * Count of records since the last init; initSatz uses it only to pace the progress dots.
	 */
	protected static  int nSchein_ = 0;
	protected static  String sKTAB_ = new String();
	protected static  String sKVK_ = new String();
	protected static  String sMFR_ = new String();
	protected static  String sName_ = new String();
	protected static  String sSU_ = new String();
	protected static  int nSU_ = 0;
	protected static  String sVKNR_ = new String();
	protected static  String sVorname_ = new String();

	/**
	 * s0201_ and s0203_ are cleared only by init, not by initSatz, so they keep their values
	 * across records until elementEnde reports them.
	 */
	protected static  String s0201_ = new String();
	protected static  String s0203_ = new String();
	protected static  String s4113_ = null;
	protected static  String s4217_ = null;
	protected static  String s4218_ = null;
	protected static  String s5001_ = new String();
	protected static  String s8403_ = new String();
	/**
	 * Zero means no value; the rules compare it against 'K', 'P', 'E' and 'X'.
	 */
	protected static  char char8609_ = 0;

	protected XdtdataHandler(String sXPath) throws XPMException
	{
		super(sXPath);
		m_bStartEvent = true;
	}

	// Initialisiere Satz
	public void initSatz() throws Exception
	{
		try
		{
			// Prints one dot per record and ends the line after every 75th record; for example,
			// records 1 to 74 print '.' and record 75 prints ".\n".
			if (++nSchein_ % 75 == 0)
				System.out.print(".\n");
			else
				System.out.print('.');

			// Unlike init, this sets sKTAB_, sMFR_, sName_, sVorname_, sSU_ and sVKNR_ to null, so
			// rules that call methods on them need setValues to run first for the same record.
			s4113_ = "";
			s4217_ = "";
			s4218_ = "";
			s5001_ = "";
			s8403_ = "";
			char8609_ = 0;
			sKTAB_ = null;
			sKVK_ = "";
			sMFR_ = null;
			sName_ = null;
			sVorname_ = null;
			sSU_ = null;
			nSU_ = 0;
			sVKNR_ = null;
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (initSatz)");
		}
	}

	// LDT-GLEN
	public final void pruefeGesamtLaenge() throws Exception
	{
		try
		{
			sValue_ = m_DatenPool.getString("XPM_FILE_PATH");
			// File.length returns 0 when the file is missing or unreadable, and the zero check
			// below then skips the comparison.
			long lSize = (new File(sValue_)).length();
			sValue_ = m_Element.getChildValue("f9202");
			int nLen = getInt(sValue_,"Gesamtlänge (FK 9202)");
			// getInt returning -1 is treated as no usable value. A message is added only when both
			// sizes are known and differ, with the declared length first and the actual size
			// second.
			if ((lSize != 0) && (nLen != -1) && (lSize != nLen))
				m_MeldungPool.addMeldung("LDT-GLEN",String.valueOf(nLen),Long.toString(lSize));
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeGesamtLaenge)");
		}
	}

	// Regel 049
	public final void pruefeRegel049(String IK) throws Exception
	{
		try
		{
			// Only a nine-character IK is passed on to the prefix check of rule 162, and shorter
			// or longer ones are ignored here.
			if (IK.length() == 9)
				pruefeRegel162(IK);
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel049)");
		}
	}

	// Regel 050
	public final void pruefeRegel050(String sFehler, String IK) throws Exception
	{
		try
		{
			// IKs shorter than seven characters are skipped silently, because the check digit is
			// the seventh character.
			if (IK.length() < 7)
				return;
			// This special IK gets its own message (R050a) and is exempt from the check-digit
			// test.
			if (IK.equals("888888800"))
			{
				m_MeldungPool.addMeldung("LDT-R050a");
				return;
			}
			long lSum = 0, N;

			// Weights the values intValue gives for the first six characters 4, 9, 4, 9, 4, 9. For
			// values 1,2,3,4,5,6 the sum is 4+18+12+36+20+54 = 144.
			for (int i = 0; i < 6; ++i)
			{
				if (i % 2 == 0)
					lSum += 4 * intValue(IK.charAt(i));
				else
					lSum += 9 * intValue(IK.charAt(i));
			}

			// The expected check digit is 10 minus the last digit of the sum, or 0 when that digit
			// is 0. With sum 144, N = 4 becomes 6, so the seventh character must yield 6,
			// otherwise sFehler is reported with the expected digit.
			N = lSum % 10;
			if (N != 0)
				N = 10L - N;
			if (intValue(IK.charAt(6)) != N)
				m_MeldungPool.addMeldung(sFehler,IK,String.valueOf(N));
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel050)");
		}
	}

	// Regel 059
	public final void pruefeRegel059(String sVKK, String sKVNR) throws Exception
	{
		try
		{
			char [] Textarray = sVKK.toCharArray();
			int nSum, nColumn = 0, nTemp, nRetVal = 0;

			// Alternates weights 1 and 2 from the first character and adds up the weighted values.
			for (int i = 0; i < Textarray.length; ++i)
			{
				nSum = Character.getNumericValue(Textarray[i]);
	
				if (i % 2 == 0)
					nTemp = 1 * nSum;
				else
					nTemp = 2 * nSum;

				// A product above 9 is reduced to its digit sum, because for 10 to 18 the value
				// modulo 9 equals it, and 18 maps to 9 rather than 0. For example, 2*8 = 16
				// becomes 7.
				if (nTemp > 9)
				{
					if (nTemp % 9 == 0 && nTemp != 0)
						nTemp = 9;
					else
						nTemp = nTemp % 9;
				}

				nColumn += nTemp;
			}

			// The total must end in 0. For "109" the sum is 1+0+9 = 10, which passes; for "18" it
			// is 1+7 = 8, which is reported together with sKVNR.
			if ((nColumn % 10) != nRetVal)
				m_MeldungPool.addMeldung("LDT-R059",sVKK,sKVNR);
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel059)");
		}
	}

	// Regel 162
	public final void pruefeRegel162(String IK) throws Exception
	{
		try
		{
			// IKs of one or two characters are not checked at all.
			if (IK.length() > 2)
			{
				int Wert;
				// A first two characters that are not a number end the check without a message;
				// for example, "04…" gives 4, which is not in the list, so R162 is added.
				try {Wert = Integer.parseInt(IK.substring(0,2));}
				catch(NumberFormatException e) {return;}

				for (int i = 0; i < aUKV_OKV_.length; ++i)
				{
					if (Wert == aUKV_OKV_[i])
						return;
				}
				m_MeldungPool.addMeldung("LDT-R162",IK);
			}
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel162)");
		}
	}

	// Regel 319
	public final void pruefeRegel319() throws Exception
	{
		try
		{
			// Reported only when field 4217 has a value and field 4218 holds the same text; both
			// must be non-null, which initSatz and setValues ensure.
			if ((s4217_.length() != 0) && (s4217_.equals(s4218_)))
				m_MeldungPool.addMeldung("LDT-R319");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel319)");
		}
	}

	// Regel 332
	public final void pruefeRegel332() throws Exception
	{
		try
		{
			// Depends on setValues for s4113_ and sKTAB_; types 7 and 8 require a KTAB of "01".
			if ((s4113_.equals("7") || s4113_.equals("8")) && !sKTAB_.equals("01"))
				m_MeldungPool.addMeldung("LDT-R332");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel332)");
		}
	}

	// Regel 341
	public final void pruefeRegel341() throws Exception
	{
		try
		{
			// Reads f4113 directly from the element rather than through s4113_, but still needs
			// sKTAB_ from setValues.
			if (m_Element.getChildValue("f4113").equals("6") && !sKTAB_.equals("02"))
				m_MeldungPool.addMeldung("LDT-R341");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel341)");
		}
	}

	// Regel 351
	public final void pruefeRegel351() throws Exception
	{
		try
		{
			String sKVNR = m_Element.getChildValue("f4112");

			// sMFR_ comes from f3108 in setValues. An empty f3108 passes every present f4112,
			// because any string starts with "".
			if ((m_Element.getChild("f4112") != null) && !sKVNR.startsWith(sMFR_))
				m_MeldungPool.addMeldung("LDT-R351");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel351)");
		}
	}

	// Regel 357
	public final void pruefeRegel357() throws Exception
	{
		try
		{
			String sKVNR = m_Element.getChildValue("f4112");

			// Characters 1 to 3 of the KVNR are tested; for example, "A0001…" yields "000" and is
			// exempt, while "A1234…" is reported when no KVK value is set.
			if (sKVK_.isEmpty() &&
					(s4113_.equals("6") || s4113_.equals("7") || s4113_.equals("8")) &&
					(sKVNR.length() >= 4) && (!sKVNR.substring(1,4).equals("000")))
				m_MeldungPool.addMeldung("LDT-R357");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel357)");
		}
	}

	// Regel 378
	public final void pruefeRegel378() throws Exception
	{
		try
		{
			// f8420 requires f8421; f8421 alone is accepted.
			if ((m_Element.getChild("f8420") != null) && (m_Element.getChild("f8421") == null))
				m_MeldungPool.addMeldung("LDT-R378");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel378)");
		}
	}

	// Regel 384
	public final void pruefeRegel384() throws Exception
	{
		try
		{
			sValue_ = m_Element.getChildValue("f5001");
			// Reads f5001 from the element itself rather than from s5001_; a value starting with
			// "32" under 'K' requires f8406.
			if (sValue_.startsWith("32") && (char8609_ == 'K'))
				if (m_Element.getChild("f8406") == null)
					m_MeldungPool.addMeldung("LDT-R384");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel384)");
		}
	}

	// Regel 386
	public final void pruefeRegel386() throws Exception
	{
		try
		{
			// Only the SU values 27 and 28, parsed from f4239 in setValues, exempt the record from
			// needing f4220; this is the same test as R434b, but without the 'K' condition.
			if ((nSU_ != 27) && (nSU_ != 28))
				if (m_Element.getChild("f4220") == null)
					m_MeldungPool.addMeldung("LDT-R386");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel386)");
		}
	}

	// Regel 387
	public final void pruefeRegel387() throws Exception
	{
		try
		{
			// Once s5001_ is set, both char8609_ and an f8403 child are required.
			if (!s5001_.isEmpty())
				if ((char8609_ == 0) || (m_Element.getChild("f8403") == null))
					m_MeldungPool.addMeldung("LDT-R387");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel387)");
		}
	}

	// Regel 389
	public final void pruefeRegel389() throws Exception
	{
		try
		{
			// A KVK value requires f4110, f4112 and f4113, plus at least one of f3105 and f3119.
			if (!sKVK_.isEmpty())
				if ((m_Element.getChild("f4110") == null) ||
						(m_Element.getChild("f4112") == null) ||
						(m_Element.getChild("f4113") == null) ||
						((m_Element.getChild("f3105") == null) && (m_Element.getChild("f3119") == null)))
					m_MeldungPool.addMeldung("LDT-R389");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel389)");
		}
	}

	// Regel 391
	public final void pruefeRegel391() throws Exception
	{
		try
		{
			sValue_ = m_Element.getChildValue("f8401");
			// f8401 values other than "E" and "N", including an absent one, are reported only when
			// s5001_ is set.
			if ((sValue_.equals("E") == false) && (sValue_.equals("N") == false))
				if (!s5001_.isEmpty())
					m_MeldungPool.addMeldung("LDT-R391");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel391)");
		}
	}

	// Regel 393
	public final void pruefeRegel393() throws Exception
	{
		try
		{
			// f8431 requires at least one of f8428 and f8430.
			if ((m_Element.getChild("f8428") == null) &&
					(m_Element.getChild("f8430") == null) &&
					(m_Element.getChild("f8431") != null))
				m_MeldungPool.addMeldung("LDT-R393");
			}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel393)");
		}
	}

	// Regel 396
	public final void pruefeRegel396() throws Exception
	{
		try
		{
			sValue_ = m_Element.getChildValue("f8407");
			// Under 'K', f8407 must be exactly "1" or "2".
			if ((char8609_ == 'K') &&
					(sValue_.equals("1") == false) &&
					(sValue_.equals("2") == false))
				m_MeldungPool.addMeldung("LDT-R396");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel396)");
		}
	}

	// Regel 397
	public final void pruefeRegel397() throws Exception
	{
		try
		{
			sValue_ = m_Element.getChildValue("f8403");
			// Under 'K', f8403 must be "1", "2" or "3"; "4" is handled separately by rule 403.
			if ((char8609_ == 'K') &&
				(sValue_.equals("1") == false) &&
				(sValue_.equals("2") == false) &&
				(sValue_.equals("3") == false))
				m_MeldungPool.addMeldung("LDT-R397");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel397)");
		}
	}

	// Regel 398
	public final void pruefeRegel398() throws Exception
	{
		try
		{
			// 'P' and 'E' need five children, while 'X' in rule 399 needs the same ones except
			// f8610.
			if ((char8609_ == 'P') || (char8609_ == 'E'))
				if ((m_Element.getChild("f8610") == null) ||
					(m_Element.getChild("f8601") == null) ||
					(m_Element.getChild("f8602") == null) ||
					(m_Element.getChild("f8606") == null) ||
					(m_Element.getChild("f8607") == null))
					m_MeldungPool.addMeldung("LDT-R398");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel398)");
		}
	}

	// Regel 399
	public final void pruefeRegel399() throws Exception
	{
		try
		{
			if (char8609_ == 'X')
				if ((m_Element.getChild("f8601") == null) ||
					(m_Element.getChild("f8602") == null) ||
					(m_Element.getChild("f8606") == null) ||
					(m_Element.getChild("f8607") == null))
					m_MeldungPool.addMeldung("LDT-R399");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel399)");
		}
	}

	// Regel 401
	public final void pruefeRegel401() throws Exception
	{
		try
		{
			// Record type 8 looks under the s8203 group and type 9 under s8204; either f8410 or
			// f8434 suffices, and other record types are not checked.
			if (nSatzart_ == 8)
			{
				if ((m_Element.getChild("s8203f8410") == null) &&
					(m_Element.getChild("s8203f8434") == null))
					m_MeldungPool.addMeldung("LDT-R401");
			}
			else if (nSatzart_ == 9)
			{
				if ((m_Element.getChild("s8204f8410") == null) &&
					(m_Element.getChild("s8204f8434") == null))
					m_MeldungPool.addMeldung("LDT-R401");
			}
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel401)");
		}
	}

	// Regel 402
	public final void pruefeRegel402() throws Exception
	{
		try
		{
			// f8608 and an f8403 value of "4" (rule 403) are both allowed only with 'X'.
			if ((char8609_ != 'X') && (m_Element.getChild("f8608") != null))
				m_MeldungPool.addMeldung("LDT-R402");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel402)");
		}
	}
	
	// Regel 403
	public final void pruefeRegel403() throws Exception
	{
		try
		{
			if (m_Element.getChildValue("f8403").equals("4") && (char8609_ != 'X'))
				m_MeldungPool.addMeldung("LDT-R403");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel403)");
		}
	}

	// Regel 404
	public final void pruefeRegel404() throws Exception
	{
		try
		{
			// SU 27 and 28 make f4221 mandatory, and every other SU, including 0 for an empty
			// f4239, forbids it.
			switch (nSU_)
			{
				case 27:
				case 28:
				{
					if (m_Element.getChild("f4221") == null)
						m_MeldungPool.addMeldung("LDT-R404");
					break;
				}
				default:
				{
					if (m_Element.getChild("f4221") != null)
						m_MeldungPool.addMeldung("LDT-R404");
				}
			}
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel404)");
		}
	}

	// Regel 409
	public final void pruefeRegel409() throws Exception
	{
		try
		{
			// Without f8310, name, first name and field 3103 must all be present.
			if (m_Element.getChild("f8310") == null)
				if ((m_Element.getChild("f3101") == null) ||
					(m_Element.getChild("f3102") == null) ||
					(m_Element.getChild("f3103") == null))
					m_MeldungPool.addMeldung("LDT-R409");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel409)");
		}
	}

	// Regel 423
	public final void pruefeRegel423() throws Exception
	{
		try
		{
			// f8511 is allowed only when f8510 is exactly "1".
			if (!m_Element.getChildValue("f8510").equals("1"))
				if (m_Element.getChild("f8511") != null)
					m_MeldungPool.addMeldung("LDT-R423");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel423)");
		}
	}

	// Regel 425
	public final void pruefeRegel425() throws Exception
	{
		try
		{
			// Without f8300, all four of f8320 to f8323 are required.
			if (m_Element.getChild("f8300") == null)
				if ((m_Element.getChild("f8320") == null) ||
					(m_Element.getChild("f8321") == null) ||
					(m_Element.getChild("f8322") == null) ||
					(m_Element.getChild("f8323") == null))
					m_MeldungPool.addMeldung("LDT-R425");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel425)");
		}
	}

	// Regel 431
	public final void pruefeRegel431() throws Exception
	{
		try
		{
			// Only SU 27 may carry a 4217 value, so SU 28 is reported here as well, unlike in rule
			// 432.
			if ((nSU_ != 27) && !s4217_.isEmpty())
				m_MeldungPool.addMeldung("LDT-R431");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel431)");
		}
	}

	// Regel 432
	public final void pruefeRegel432() throws Exception
	{
		try
		{
			if ((nSU_ != 27) && (nSU_ != 28))
				if (m_Element.getChild("f4229") != null)
					m_MeldungPool.addMeldung("LDT-R432");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel432)");
		}
	}

	// Regel 433
	public final void pruefeRegel433() throws Exception
	{
		try
		{
			// Any record marked 'K' is reported unconditionally.
			if (char8609_ == 'K')
				m_MeldungPool.addMeldung("LDT-R433");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel433)");
		}
	}

	// Regel 492
	public final void pruefeRegel492() throws Exception
	{
		try
		{
			// For 8403 values 3 to 5, s5001_ must fully match gnrPattern_; the message is filed
			// under R035, not R492.
			if (s8403_.equals("3") || s8403_.equals("4") || s8403_.equals("5"))
				if (!gnrPattern_.matcher(s5001_).matches())
					m_MeldungPool.addMeldung("LDT-R035",s5001_);
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel492)");
		}
	}

	// Regel 493
	public final void pruefeRegel493() throws Exception
	{
		try
		{
			// For 8403 values 1 and 2, the pattern is gnrPatternEBM2000plus_ and the message code
			// is R042.
			if (s8403_.equals("1") || s8403_.equals("2"))
				if (!gnrPatternEBM2000plus_.matcher(s5001_).matches())
					m_MeldungPool.addMeldung("LDT-R042",s5001_);
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel493)");
		}
	}

	// Regel 719
	public final void pruefeRegel719(String sKz, String IK) throws Exception
	{
		try
		{
			// Only indicator "K" runs the check-digit test, which reports under the plain R050
			// code.
			if (sKz.equals("K"))
				pruefeRegel050("LDT-R050",IK);
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel719)");
		}
	}

	// Regel 754
	public final void pruefeRegel754() throws Exception
	{
		try
		{
			if (nSU_ == 28)
			{
				sValue_ = m_Element.getChildValue("f4221");
				// An f4221 that does not parse as an integer, including an empty one, is caught
				// here and reported as R754 instead of reaching catchException; for example, "3"
				// is reported and "4" passes.
				try
				{
					switch (Integer.parseInt(sValue_))
					{
						case 1:
						case 2:
						case 4:
							break;
						default:
							m_MeldungPool.addMeldung("LDT-R754");
					}
				}
				catch(Exception e)
				{
					m_MeldungPool.addMeldung("LDT-R754");
				}
			}
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel754)");
		}
	}

	// Regel 756
	public final void pruefeRegel756() throws Exception
	{
		try
		{
			// Under 'K', SU 21 and 27 require f4205.
			if (char8609_ == 'K')
				if ((nSU_ == 21) || (nSU_ == 27))
					if (m_Element.getChild("f4205") == null)
						m_MeldungPool.addMeldung("LDT-R756");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel756)");
		}
	}

	// Satzlänge prüfen
	public final void pruefeSatzLaenge() throws Exception
	{
		try
		{
			sValue_ = m_Element.getChildValue("satzlaenge");
			int nLen = getInt(sValue_,"Satzlänge");
			sValue_ = m_Element.getChildValue("f8100");
			int nLenFK = getInt(sValue_,"Satzlänge (FK 8100)");
			// Compares the length recorded while reading the record with the one declared in
			// f8100; either one being -1 from getInt skips the check.
			if ((nLen != -1) && (nLenFK != -1) && (nLen != nLenFK))
				m_MeldungPool.addMeldung("LDT-SLEN",String.valueOf(nLenFK),String.valueOf(nLen));
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeSatzLaenge)");
		}
	}

	// Abholen der häufig benötigten Werte
	public void setValues() throws Exception
	{
		try
		{
			sName_ = m_Element.getChildValue("f3101");
			// Adds the surname to sGruppe_ as ", name" so the record's label includes it; an empty
			// surname adds nothing.
			if (!sName_.isEmpty())
				sGruppe_.append(", ").append(sName_);

			sVorname_ = m_Element.getChildValue("f3102");
			sMFR_ = m_Element.getChildValue("f3108");
			sKTAB_ = m_Element.getChildValue("f4106");
			s4113_ = m_Element.getChildValue("f4113");
			// sBuffer_ is rebuilt from sSatzart_ for each path, so the 4217 and 4218 lookups are
			// scoped to the current record type.
			sBuffer_.replace(sSatzart_).append("f4217/f4217");
			s4217_ = m_Element.findChildValue(sBuffer_.toString());
			sBuffer_.replace(sSatzart_).append("f4218/f4218");
			s4218_ = m_Element.findChildValue(sBuffer_.toString());
			sSU_ = m_Element.getChildValue("f4239");
			// A non-numeric f4239 throws here; catchException gets it and sVKNR_ is left as
			// initSatz set it.
			if (!sSU_.isEmpty())
				nSU_ = Integer.parseInt(sSU_);
			else
				nSU_ = 0;
			sVKNR_ = m_Element.getChildValue("f4104");
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (setValues)");
		}
	}

	// Regel 434
	public final void pruefeRegel434() throws Exception
	{
		try
		{
			// Everything in this rule applies only to 'K'. Part a requires a fixed set of
			// children, including a 4218 value or f4219.
			if (char8609_ == 'K')
			{
				if ((m_Element.getChild("f3101") == null) ||
						(m_Element.getChild("f3102") == null) ||
						((m_Element.getChild("f3105") == null) &&
								(m_Element.getChild("f3119") == null) &&
								(m_Element.getChild("f4124") == null)) ||
						(m_Element.getChild("f3107") == null) ||
						(m_Element.getChild("f3108") == null) ||
						(m_Element.getChild("f3113") == null) ||
						(m_Element.getChild("f2002") == null) ||
						(m_Element.getChild("f4104") == null) ||
						(m_Element.getChild("f4106") == null) ||
						(m_Element.getChild("f4111") == null) ||
						(m_Element.getChild("f4122") == null) ||
						((s4218_.length() == 0) && (m_Element.getChild("f4219") == null)) ||
						(m_Element.getChild("f4239") == null))
					m_MeldungPool.addMeldung("LDT-R434a");
				else if ((m_Element.getChild("f4124") != null) &&
						((m_Element.getChild("f3105") != null) ||
								(m_Element.getChild("f3119") != null)))
					m_MeldungPool.addMeldung("LDT-R434a");

				// Part b is the f4220 requirement, which exempts SU 27 and 28.
				if ((nSU_ != 27) && (nSU_ != 28))
					if (m_Element.getChild("f4220") == null)
						m_MeldungPool.addMeldung("LDT-R434b");
			}
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung (pruefeRegel434)");
		}
	}

	// Beginn des Elementes
	@Override
	public void elementStart() throws XPMException
	{
		// Resets all shared state, including the record counter and the practice values, at the
		// start of each element.
		init();
	}

	// Ende des Elementes
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// The run details come from m_DatenPool, and ARZT_NR and PRAXIS take s0201_ and s0203_
			// as they stand when the element ends.
			FehlerListe.addParameter("DATEI",m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM",m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT",m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM",m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("ARZT_NR",s0201_);
			FehlerListe.addParameter("PRAXIS",s0203_);
		}
		catch(Exception e)
		{
			catchException(e,"XdtdataHandler","Prüfung");
		}
	}  // elementEnde()

	// Initialisierung
	@Override
	public void init() throws XPMException
	{
		// Unlike initSatz, this sets the text fields to empty strings rather than null and also
		// clears nSchein_, s0201_ and s0203_.
		nSchein_ = 0;
		sKTAB_ = new String();
		sKVK_ = new String();
		sMFR_ = new String();
		sName_ = new String();
		sSU_ = new String();
		nSU_ = 0;
		sVKNR_ = new String();
		sVorname_ = new String();
		s0201_ = new String();
		s0203_ = new String();
		s4113_ = null;
		s4217_ = null;
		s4218_ = null;
		s5001_ = new String();
		s8403_ = new String();
		char8609_ = 0;
	}  // init()
}
