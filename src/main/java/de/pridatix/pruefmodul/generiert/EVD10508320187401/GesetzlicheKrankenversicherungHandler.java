/*
 * Checks the statutory health insurance block of a DMP document when its element closes. The
 * checks read child attribute values and, when the cost-bearer master table is loaded, compare the
 * cost-bearer number against it. They also test the coverage-end and read-in dates against the
 * documentation date, check the insured number and look up three coded fields in key tables. Every
 * finding is added to m_MeldungPool as a message code, and any exception goes to catchException
 * instead of propagating. Date comparisons rely on the shared dateDoku_ that Service_tmrHandler
 * fills, and each one is skipped while it is still null.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{
  protected GesetzlicheKrankenversicherungHandler(String sPfad) throws XPMException
  {
    super(sPfad);
  }

  public void init() throws XPMException
  {
  }
	/**
	 * Only the coverage end and the read-in date are compared. For example, an end of 2020-03-31
	 * and a read-in of 2020-04-02 give DMP-077. The begin date is passed to getDatum, but its
	 * result takes no part in the comparison.
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(
			String sVersEnde, String sEinleseDat, String sVersBeginn)
			throws Exception
	{
		try
		{
			// A-Satz documents leave this method before any date is read.
			if (bASatz_)
				return; // beim A-Satz keine Pruefung
			Date dVersE = getDatum(sVersEnde, "VersicherungsschutzEnde");
			Date dES = getDatum(sEinleseDat, "Einlesedatum");
			getDatum(sVersBeginn, "Versicherungsschutzbeginn");


			// If either date could not be turned into a Date, no comparison is made.
			if (dES != null && dVersE != null)
			{
				if (dVersE.before(dES))
					m_MeldungPool.addMeldung("DMP-077");
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}
	/**
	 * Adds DMP-078 only when three conditions hold together: the insured number starts with a
	 * digit (counted as a card case), the read-in date lies after 2014-12-31, and the billing VKNR
	 * digits are below 800.
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String sEinleseDat, String sVersNr, String sAbrechungsVKNR) throws Exception
	{
		try
		{
			boolean bKVKarte = false;
			boolean bAbDatum414 = false;

			// A number of length 0 or 1 never counts as a card case, even if it is a digit.
			if (sVersNr != null && sVersNr.length() > 1)
			{
				if (sVersNr.substring(0, 1).matches("[0-9]"))
				{
					bKVKarte = true;
				}
			}

			Date dEinlesedatum = null;
			if (sEinleseDat != null && !sEinleseDat.isEmpty())
				dEinlesedatum = getDatum(sEinleseDat, "Einlesedatum");

			// The comparison is strict, so a read-in date of 2015-01-01 or later qualifies and
			// 2014-12-31 itself does not.
			if (dEinlesedatum != null && dEinlesedatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")))
			{
				bAbDatum414 = true;
			}

			if (sAbrechungsVKNR != null && sAbrechungsVKNR.length() >= 5)
			{
				// Takes characters at indices 2 to 4. For example, "12345" gives "345", which is
				// 345 and below 800. A value shorter than 5 characters skips the VKNR check
				// entirely.
				String abrechnungsVKNR = sAbrechungsVKNR.substring(2, 5);
				
				int nVKNR = 0;
				nVKNR = getInt(abrechnungsVKNR, "AbrechnungsVKNR");

				if (bKVKarte && bAbDatum414)
				{
					if ((nVKNR < 800))
					{
						m_MeldungPool.addMeldung("DMP-078");
			        }			
				}
			}
		
		}
		catch (Exception ex)
		{
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	}

  public void elementStart() throws XPMException
  {
  }

  /**
   * The order matters: sValue_ is reused for several fields, and the read-in date must still be in
   * it when the two check methods are called.
   */
  public void elementEnde() throws XPMException
  {
    try
    {
      sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
      // Only a non-empty value made up entirely of whitespace raises DM1-A04; an empty value
      // passes.
      if (sValue_.trim().length() == 0 && sValue_.length() > 0)
        m_MeldungPool.addMeldung("DM1-A04", sValue_);

      String sKasse = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
      FehlerListe.addParameter("KASSE_NR", sKasse);
      String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

      // All master-table checks are skipped when KTStamm is not valid.
      if (KTStamm.isValid())
      {
        SatzKTS stamm = KTStamm.getKTSSatz(sKasse);
        if (stamm == null)
        {
          m_MeldungPool.addMeldung("DM1-IK", sKasse);
        }
        else
        {
          String sVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
          // The VKNR is compared only when both the master value and the document value are
          // present. A mismatch reports both values.
          if (stamm.getKTNr() != null && sVKNR.length() > 0)
          if (!sVKNR.equals(stamm.getKTNr()))
            m_MeldungPool.addMeldung("DM1-VKNR", sVKNR, stamm.getKTNr());
          
          IK ik = stamm.getIK(sKasse);
          if (ik != null && dateDoku_ != null)
          {
        	Quartal gueltigAb = ik.getGueltigkeitsBeginn();
        	Quartal gueltigBis = ik.getGueltigkeitsEnde();
        	Quartal gueltigBisKT = stamm.getGueltigkeitsEnde();
        	SatzKTS aufnehmendeKT = stamm.getAufnehmenderKT();
        	// && binds tighter than ||, so there are three alternatives. The IK validity starts
        	// after the documentation quarter, or it ends before that quarter, or the IK has no
        	// range while the cost bearer itself ended before that quarter and has no absorbing
        	// cost bearer. The tests for exactly 1 and -1 depend on Quartal.compareTo returning
        	// those values.
        	if (gueltigAb != null && gueltigAb.compareTo(dateDoku_) == 1 
        		||
        		gueltigBis != null && gueltigBis.compareTo(dateDoku_) == -1
        		||
        		gueltigAb == null && gueltigBis == null && gueltigBisKT != null && gueltigBisKT.compareTo(dateDoku_) < 0 && aufnehmendeKT == null
        		)
        	{
                m_MeldungPool.addMeldung("DM1-IKQ", sKasse);
        	}
          }

          // A null from the post-merger lookup means the billing area is unknown for this cost
          // bearer.
          String sKTABNameNachFusion = stamm.getKTABNameNachFusion(sKTAB);
          if (sKTABNameNachFusion == null)
            m_MeldungPool.addMeldung("DM1-KTAB", sKTAB, sKasse);
        }
      }

      sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      Date dEgk = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
      if (dateDoku_ != null && dEgk != null && dateDoku_.after(dEgk))
      {
        // noch max. 3 Monate nach VersichSchutzEnde keine Fehlermeldung, nur Hinweis
        Calendar c = Calendar.getInstance();
        c.setTime(dEgk);
        // Gives a three-month grace period. For example, an end of 2020-01-31 plus 3 months
        // becomes 2020-04-30, because Calendar clamps the day. A documentation date of 2020-03-15
        // then gives the warning DM1-EGKGw, and one of 2020-05-02 gives DM1-EGKG.
        c.add(Calendar.MONTH, 3);
        Date dGKDat = c.getTime();
        if (dateDoku_.after(dGKDat))
          m_MeldungPool.addMeldung("DM1-EGKG");
        else
          m_MeldungPool.addMeldung("DM1-EGKGw");
      }

      sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
      Date dEin = pruefeDatum(sValue_, "Einlesedatum", true);
      if(dEin != null && dateDoku_ != null && dEin.after(dateDoku_))
        m_MeldungPool.addMeldung("DM1-EGK");

	    String sVersichertenBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
        String sVersichertenEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
        String sVersicherungsNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
		String sAbrechungsVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
        pruefeVknrBeiKVKFallUndFallNach414(sValue_, sVersicherungsNr, sAbrechungsVKNR);
		checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersichertenEnde, sValue_, sVersichertenBeginn);
		
      sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
      // More than 12 characters raises DM1-A06, and the digit check below still runs.
      if (sValue_.length() > 12)
        m_MeldungPool.addMeldung("DM1-A06", sValue_);
      // The loop starts at index 1, so the first character may be a letter. "A123456789" passes,
      // while "A12B" raises DM1-A06a once because of the break.
      for (int i = 1; i < sValue_.length(); i++)
      {
        char cC = sValue_.charAt(i);
        if (cC < '0' || cC > '9')
        {
          m_MeldungPool.addMeldung("DM1-A06a", sValue_);
          break;
        }
      }

      // DMP-Element
      String sDMP = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
      // A missing DMP code raises only the warning DMP-002W; a present code must exist in
      // DMPTabelle.
      if (sDMP.isEmpty())
      {
        m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
      }
      else
      {
        if (DMPTabelle.getKey(sDMP) == null)
          m_MeldungPool.addMeldung("DM1-ZUL3", sDMP, "DMP_Kennzeichnung");
      }

      // besondere Personengruppenelement
      String sPersGr = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
      if (sPersGr.isEmpty())
      {
        m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
      }
      else
      {
        if (PersonenGruppeTabelle.getKey(sPersGr) == null)
          m_MeldungPool.addMeldung("DM1-ZUL3", sPersGr, "BesonderePersonengruppe");
      }

      // WOP, Schlüsseltabelle
      String sWOP = m_Element.getChildAttributeValue("WOP", "V");
      // WOP is optional: an empty value produces no message at all.
      if (!sWOP.isEmpty())
      {
        if (WOPTabelle.getKey(sWOP) == null)
          m_MeldungPool.addMeldung("DM1-ZUL2", sWOP, "WOP");
      }
    }
    catch (Exception e)
    {
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
    }
  }
}
