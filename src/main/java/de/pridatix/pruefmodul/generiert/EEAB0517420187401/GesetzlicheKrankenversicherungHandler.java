/*
 * Checks the statutory health insurance block of a patient once its element closes. It reads the
 * child values for payer identifier, billing area, coverage start and end, insured number and card
 * read date. It then runs checks against the payer master data (KTStamm), the header quarter
 * m_dateKopf, the service date m_sServiceTmr and the DMP, person group and WOP tables, and each
 * failure adds a message code to m_MeldungPool. When m_bASatz is set, the
 * coverage-versus-read-date, serial number, billing area, DMP and person group checks are skipped.
 * The DMP-075 check depends on the same-named provider fields that IdHandler and
 * Krankenhaus_IKHandler assign.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
	protected GesetzlicheKrankenversicherungHandler(String sHandlerName) throws XPMException
	{
		super(sHandlerName);
	}

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{

			String sKostentraegerkennung = m_Element.getChildAttributeValue(Id.Xpath_Kostentraegerkennung, Id.Value);
			String sKostentraegerabrechnungsbereich = m_Element.getChildAttributeValue(Id.Xpath_KostentraegerAbrechnungsbereich, Id.Value);
			String sVersicherungsschutzEnde = m_Element.getChildAttributeValue(Id.Xpath_VersicherungsschutzEnde, Id.Value);
			String sVersichertennummer = m_Element.getChildAttributeValue(Id.XPath_Versichertennummer, Id.Value);
			String sEinlesedatum = m_Element.getChildAttributeValue(Id.XPath_Einlesedatum, Id.Value);
		   
			String sBeginn = m_Element.getChildAttributeValue(Id.XPath_VersicherungsschutzBeginn, Id.Value);
				
			// Test DMP-078: Prüfung bzw. Vergleich der VKNR mit dem Einlesedatum ab 2015  
			pruefeVknrBeiKVKFallUndFallNach414(
				sEinlesedatum, 
				m_Element.getChildAttributeValue(Id.XPath_Versichertennummer, Id.Value),
				m_Element.getChildAttributeValue(Id.XPath_AbrechnungsVKNR, Id.Value)
			);
			
			// Test DMP-077
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersicherungsschutzEnde, sEinlesedatum, sBeginn);


			// A read date in the future gives DMP-001 unless isDateTestDeactivated switches the
			// date test off.
			if (DatumLiegtInZukunft(sEinlesedatum) && !isDateTestDeactivated)
			{
				m_MeldungPool.addMeldung("DMP-001", Id.XPath_Einlesedatum);
			}

			// Checks every character after the first, so "A12345678X" fails at index 9; break
			// keeps DMP-057 to a single message per number.
			if (!m_bASatz && sVersichertennummer.length() > 1)
			{
				for (int i = 1; i < sVersichertennummer.length(); i++)
				{
					if ("0123456789".indexOf(sVersichertennummer.charAt(i)) == -1)
					{
						m_MeldungPool.addMeldung(Id.MSeriennummerUngueltig);
						break;
					}
				}
			}

			FehlerListe.addParameter("KASSE_NR", sKostentraegerkennung);
			// A null result means the payer identifier is unknown, which gives DMP-039 and ends
			// the payer checks for this element.
			SatzKTS kts = KTStamm.getKTSSatz(sKostentraegerkennung);
			if (kts == null)
			{
				m_MeldungPool.addMeldung(Id.MKostentraegerkennungUngueltig, sKostentraegerkennung);
			}
			else // IK suchen
			{
				if (!m_bASatz)
				{
					// The billing area is resolved against the payer's data after mergers, and a
					// null name means the area does not belong to this payer (DMP-048).
					String sKTABName = kts.getKTABNameNachFusion(sKostentraegerabrechnungsbereich);
					if (sKTABName == null)
					{
						m_MeldungPool.addMeldung(Id.MKostentraegerAbrechnungsbereichKassenFehler, sKostentraegerabrechnungsbereich, sKostentraegerkennung);
					}
				}

				IK ik = null;
				
				if(kts != null)
					ik = kts.getIK(sKostentraegerkennung);
				
				if (ik != null && m_dateKopf != null)
				{
					Quartal q1 = ik.getGueltigkeitsBeginn();
					Quartal q2 = ik.getGueltigkeitsEnde();
					Quartal q3 = kts.getGueltigkeitsEnde();
					SatzKTS ktsNeu = kts.getAufnehmenderKT();
					// The payer is reported inactive (DMP-040) if its IK becomes valid after the
					// header quarter, or stops being valid before it. It is also inactive if the
					// IK has no bounds but the payer's own validity ended before the header
					// quarter and no absorbing payer takes over. The && groups bind before the ||.
					if (q1 != null && q1.compareTo(m_dateKopf) == 1
						|| q2 != null && q2.compareTo(m_dateKopf) == -1
						|| q1 == null && q2 == null && q3 != null && q3.compareTo(m_dateKopf) < 0 && ktsNeu == null)
					{
						m_MeldungPool.addMeldung(Id.MKTInaktiv, sKostentraegerkennung);
					}
				}
			}

			if (!sVersicherungsschutzEnde.isEmpty() && !m_sServiceTmr.isEmpty())
			{
				try
				{
					// Turns the "yyyy-MM" prefixes into month counts. An end of 2015-01 against a
					// service date of 2015-06 gives -5, which is below -3 and so DMP-053. An end
					// of 2015-04 gives -2, which leads to DMP-052.
					int iDiff = (Integer.parseInt(sVersicherungsschutzEnde.substring(0, 4)) * 12 + Integer.parseInt(sVersicherungsschutzEnde.substring(5, 7))) - (Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7)));
					if (iDiff < -3)
					{
						m_MeldungPool.addMeldung(Id.MEreignisdatumVersichertenende);
					}
					else
						if (iDiff < 0)
						{
							m_MeldungPool.addMeldung(Id.MEinlesedatumVersichertenende);
						}
				}
				catch (NumberFormatException e)
				{

				}
			}

			// Both dates must be present, and DMP-054 is raised when datumBevor holds for the
			// service date against the read date.
			if (!sEinlesedatum.isEmpty() && !m_sServiceTmr.isEmpty())
			{
				if (datumBevor(m_sServiceTmr, sEinlesedatum))
				{
					m_MeldungPool.addMeldung(Id.MEreignisdatumEinlesedatum);
				}
			}


			if (!m_bASatz)
			{
				// The DMP code goes through three steps: empty gives DMP-002, a length other than
				// two gives DMP-082, and a code missing from DMPTabelle gives DMP-101.
				String sDMPKennung = m_Element.getChildAttributeValue(Id.XPath_DMPKennzeichnung, Id.Value);
				if ((sDMPKennung == null) || (sDMPKennung.isEmpty()))
				{
					m_MeldungPool.addMeldung("DMP-002", Id.XPath_DMPKennzeichnung);
				}
				else if (sDMPKennung.length() != 2)
				{
					m_MeldungPool.addMeldung("DMP-082", Id.XPath_DMPKennzeichnung);	      
				}
				else
				{
					if (DMPTabelle.getKey(sDMPKennung) == null)
						m_MeldungPool.addMeldung("DMP-101", sDMPKennung, Id.XPath_DMPKennzeichnung); 
				}

				// The special person group follows the same three steps, with the lookup done in
				// PersonenGruppeTabelle.
				String sPersonengruppe = m_Element.getChildAttributeValue(Id.XPAth_BesonderePersonengruppe, Id.Value);
				if ((sPersonengruppe == null) || (sPersonengruppe.isEmpty()))
				{
					m_MeldungPool.addMeldung("DMP-002", Id.XPAth_BesonderePersonengruppe);
				}
				else if (sPersonengruppe.length() != 2)
				{
					m_MeldungPool.addMeldung("DMP-082", Id.XPAth_BesonderePersonengruppe);
				}

				else
				{
					// Prüfung der Besonderen Personengruppe
					if(PersonenGruppeTabelle.getKey(sPersonengruppe) == null)
					{
						// Besonderen Personengruppe nicht in Listen 
						m_MeldungPool.addMeldung("DMP-101", sPersonengruppe, Id.XPAth_BesonderePersonengruppe);

					}
				}
				
			}
			// WOP is optional, so it is looked up only when present, and an unknown value gives
			// DMP-100.
			String sWOP = m_Element.getChildAttributeValue(Id.XPath_WOP, Id.Value);
			if (!sWOP.isEmpty()) {
				if (WOPTabelle.getKey(sWOP) == null) {
					m_MeldungPool.addMeldung("DMP-100", sWOP, Id.XPath_WOP);
				}				
			}
			
			// DMP-075 is raised only when a hospital IK, a BSNR and a LANR have all been set for
			// the document.
			if(m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null)			{
        m_MeldungPool.addMeldung("DMP-075");
      }

		}
		catch (Exception e)
		{
			// Any failure during the checks, including malformed date strings, is passed to
			// catchException under this handler's name instead of propagating.
			catchException(e, Id.Handlerclass, "Prüfung");
		}   
	}

	@Override
	public void init() throws XPMException
	{
	}
	
	/**
	 * Raises DMP-078 when three things hold: the insured number starts with a digit (a KVK case),
	 * the card was read after 2014-12-31, and the three digits at positions 3 to 5 of the billing
	 * VKNR are below 800. For example, a VKNR of "38123" yields 123, which is flagged if the other
	 * two conditions also hold.
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String sVersichertennummer, String sAbrechnungsVknr) throws Exception
	{
		try
		{
			boolean isKVKFall = false, isFallNach414 = false;
			int iEKartenNr = 0;
			if (sVersichertennummer != null && sVersichertennummer.length() > 1 && sVersichertennummer.substring(0, 1).matches("[0-9]"))
			{ // Ist Versichertennummer ein KVKFall?
				isKVKFall = true;
			}

			Date einleseDat = null; 
			if ((sEinlesedatum != null) && (!sEinlesedatum.isEmpty()))
			{
				einleseDat= getDatum(sEinlesedatum, "Einlesedatum");
			}
			
			SimpleDateFormat sdfPattern = new SimpleDateFormat("yyyy-MM-dd");
			// The cutoff is exclusive, so a read date of exactly 2014-12-31 does not count as a
			// case after the change.
			Date dateMaxDatum414 = sdfPattern.parse("2014-12-31");
			
			if (einleseDat != null && einleseDat.after(dateMaxDatum414))
			{ // Einlesedatum nach 31.12.2014 ?
				isFallNach414 = true;
			}      

			// A VKNR shorter than five characters skips the check, because substring(2,5) needs at
			// least five characters.
			if (sAbrechnungsVknr != null && sAbrechnungsVknr.length() >= 5)
			{
				boolean ausKBVStamm = false;
				String sVKNR = sAbrechnungsVknr.substring(2,5);
				iEKartenNr = getInt(sVKNR, "AbrechnungsVKNR");

				if (isKVKFall && isFallNach414 && iEKartenNr < 800)
				{
					// AbrechnungsVKNR darf für KVKFälle ab 01.01.2015 nicht < 800 sein !
					m_MeldungPool.addMeldung("DMP-078");
				}

			}
		}
		catch (Exception e)
		{
			catchException(e, Id.Handlerclass, "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}	
	}

	/**
	 * Prüft, ob das Ende des Versicherungsschutzes vor dem Einlesedatum liegt.
	 * @param sVersicherungsschutzEnde Ende des Versicherungsschutz-Datums
	 * @param sEinlesedatum Einlesedatum der Versichertenkarte
	 * @param sVersicherungsschutzBeginn Beginn des Versicherungsschutz-Datums
	 * @throws Exception
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sVersicherungsschutzEnde, String sEinlesedatum, String sVersicherungsschutzBeginn) throws Exception
	{
		try
		{
			// The check runs only when all three dates are present, even though only the coverage
			// end is compared with the read date. DMP-077 is raised when the end lies strictly
			// before the read date.
			if (!m_bASatz && 
				!sVersicherungsschutzEnde.isEmpty() &&
				!sEinlesedatum.isEmpty() &&
				!sVersicherungsschutzBeginn.isEmpty())
			{
				Date dateEndeVersicherungsschutz = getDatum(sVersicherungsschutzEnde, "VersicherungsschutzEnde");
				Date dateEinlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
        
        Date dateBeginnVersicherung = getDatum(sVersicherungsschutzBeginn, "Versicherungsschutzbeginn");
				
				if(dateEinlesedatum != null && dateEndeVersicherungsschutz != null)
				{
					if(dateEndeVersicherungsschutz.before(dateEinlesedatum))
					{
						m_MeldungPool.addMeldung(Id.MEinlesedatumnachVersicherungsschutz);
					}
        }
			}
		}
		catch (Exception e)
		{
			catchException(e, Id.Handlerclass, "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}
	
	/**
	 * Holds the message codes for this handler and the child element names it reads. Value names
	 * the attribute that holds each child's content.
	 */
	public static class Id
	{
		public static final String Handlerclass = "GesetzlicheKrankenversicherungHandler";
		public static final String MKostentraegerkennungUngueltig = "DMP-039";
		public static final String MKostentraegerAbrechnungsbereichKassenFehler = "DMP-048";
		public static final String MKTInaktiv = "DMP-040"; 
		public static final String MEreignisdatumVersichertenende = "DMP-053";
		public static final String MEinlesedatumVersichertenende = "DMP-052";
		public static final String MEreignisdatumEinlesedatum = "DMP-054";
		public static final String MSeriennummerUngueltig = "DMP-057";
		public static final String MEinlesedatumnachVersicherungsschutz = "DMP-077";
		
		public static final String Xpath_Kostentraegerkennung = "Kostentraegerkennung";
		public static final String Xpath_KostentraegerAbrechnungsbereich = "KostentraegerAbrechnungsbereich";
		public static final String Xpath_VersicherungsschutzEnde = "VersicherungsschutzEnde";
    public static final String XPath_VersicherungsschutzBeginn = "VersicherungsschutzBeginn";
		public static final String XPath_Einlesedatum = "Einlesedatum";
		public static final String XPath_Versichertennummer = "Versichertennummer";
		public static final String Value = "V";
		public static final String XPath_DMPKennzeichnung = "DMP_Kennzeichnung";
		public static final String XPAth_BesonderePersonengruppe = "BesonderePersonengruppe";
		public static final String XPath_WOP = "WOP";
		public static final String XPath_AbrechnungsVKNR = "AbrechnungsVKNR";		
	}
}
