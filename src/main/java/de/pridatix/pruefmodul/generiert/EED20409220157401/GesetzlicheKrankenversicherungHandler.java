package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Checks the insurance header when the element ends: fund name, IK against the KT master data,
 * coverage dates, read date, insured number and table codes.
 */
public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{
   /**
    * Konstruktor
    */
   protected GesetzlicheKrankenversicherungHandler(String name) throws XPMException
   {
     super (name);
   } // Ende Konstruktor

	/**
	 * Prueft, ob das Versicherungsschutzende vor dem Einlesedatum liegt;
	 * der Versicherungsschutzbeginn wird nur als Datum gelesen
	 *
	 * @param versicherungsschutzEnde Das Ende des Versicherungschutzes
	 * @param einlesedatum Das Einlesedatum
	 * @param versicherungsschutzBeginn Der Beginn des Versicherungschutzes
	 * @throws Exception Wirft Exception
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String versicherungsschutzEnde,String einlesedatum,String versicherungsschutzBeginn) throws Exception
	{
		try
		{
			Date versEnde  = null;
			Date einlesedat = null;
			Date versBeg = null;

			//Wenn es sich nicht um eine A-Nachricht handelt innere if Bedingung beachten
			if(!bASatz_)
			{
				// Runs only for non-A messages. A missing end or read date skips the comparison,
				// and the begin date is parsed but never compared.
				versEnde =getDatum(versicherungsschutzEnde, "VersicherungsschutzEnde");
				einlesedat = getDatum(einlesedatum, "Einlesedatum");
				versBeg = getDatum(versicherungsschutzBeginn, "Versicherungsschutzbeginn");
				//Falls Versicherungsschutzende und Einlesedatum vorhanden und Versicherungsschutzende vor Einlesedatum
				if ((einlesedat != null) && (versEnde != null))
				{
					// before is strict, so an end date equal to the read date raises no DMP-077.
					if (versEnde.before(einlesedat))
					{
						m_MeldungPool.addMeldung("DMP-077");
					}
				}
			}
		}
		catch (Exception e)
		{
			catchException(e,"GesetzlicheKrankenversicherungHandler","Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}


	/**
	 * Überprüft die Abrechnungs-VKNR bei KVK-Versichertennummer und Einlesedatum nach dem 31.12.2014
	 *
	 * @param einlesedatum Das Einlesedatum
	 * @param versichertennummer Die Versichertennummer
	 * @param abrechnungsVknr Die Abrechnungsvknr bei KVK-3Stelligwerte größer 800
	 * @throws Exception Wirft Exception
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String einlesedatum,String versichertennummer,String abrechnungsVknr) throws Exception
	{

		try
		{
			// A KVK case is an insured number of at least two characters that starts with a digit.
			// A null or one-character number is never a KVK case.
			boolean bKVKFall = false;
			boolean bFallNach414 = false;;

			//Prüfen ob versichertennr KVK mit mehr als einem Zeichen ist
			if(versichertennummer != null && versichertennummer.length()>1 )
			{
				//Prüfen ob an der ersten Stelle eine Ziffer steht
				if(versichertennummer.substring(0, 1).matches("[0-9]"))
				{
					bKVKFall =true ;
				}
			}
			// A missing or empty read date stays null, so the date condition below fails and
			// DMP-078 cannot be raised.
			Date datEinlesedat = null ;
			if (einlesedatum != null && !einlesedatum.isEmpty())
			{
				datEinlesedat = this.getDatum(einlesedatum, "Einlesedatum");
			}


			// Einlesedatum nach dem 31.12.2014?
			if (datEinlesedat!= null && datEinlesedat.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")))
			{
				// after is strict, so a read date on the cutoff day itself does not count as
				// later.
				bFallNach414 = true;
			}

			// The length check guards the substring. Characters three to five are read as a
			// number, e.g. "AB801xx" gives 801, which passes. A value below 800 raises DMP-078
			// only when both other conditions also hold.
			if(abrechnungsVknr != null && abrechnungsVknr.length()>=5)
			{
				int nVKNRAbr = 0;
				nVKNRAbr = getInt(abrechnungsVknr.substring(2,5) , "AbrechnungsVKNR");

				if(bKVKFall && bFallNach414 && nVKNRAbr<800)
				{
					m_MeldungPool.addMeldung("DMP-078");
				}
			}

		}
		catch (Exception e)
		{
			catchException(e,"GesetzlicheKrankenversicherungHandler","Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}

	}

   /**
    *
    * Start-Element
    */
   public void elementStart() throws XPMException
   {
   } // Ende elementStart

   /**
    *
    * End-Element
    */
   public void elementEnde() throws XPMException
   {
     try
     {
       sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung","V");
       // Kasse ohne Namen?
       if (sValue_.trim().length() == 0 && sValue_.length() > 0)
       {
         m_MeldungPool.addMeldung("DM2-A04",sValue_);
       }

       // IK der Kasse auf Erklärungszeitraum gültig?
       String sKasseIK = m_Element.getChildAttributeValue("Kostentraegerkennung","V");
       FehlerListe.addParameter("KASSE_NR",sKasseIK);
       String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich","V");
       // Without valid KT master data, the IK, VKNR, validity and KTAB checks are all skipped.
       if (KTStamm.isValid())
       {
         SatzKTS satzKTS = KTStamm.getKTSSatz(sKasseIK);
         if (satzKTS == null)
         {
           m_MeldungPool.addMeldung("DM2-IK", sKasseIK);
         }
         else
         {
           // Abrechnungs-VKNR muss mit der in der KTS zu diesem IK eingetragenen VKNR übereinstimmen
           // (Ausnahme: leere Angabe)
           String sVKNRAngabe = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
           // An empty VKNR is accepted. Otherwise it must equal the master record's number
           // exactly.
           if (satzKTS.getKTNr() != null && sVKNRAngabe.length() > 0 && !sVKNRAngabe.equals(satzKTS.getKTNr()))
           {
             m_MeldungPool.addMeldung("DM2-VKNR", sVKNRAngabe, satzKTS.getKTNr());
           }

           IK ik = satzKTS.getIK(sKasseIK);
           // Dokumentationsstichtag prüfen, wenn bekannt
           if (ik != null && dateDoku_ != null)
           {
             Quartal beginnIK = ik.getGueltigkeitsBeginn();
             Quartal endeIK   = ik.getGueltigkeitsEnde();
             Quartal endeKK   = satzKTS.getGueltigkeitsEnde();

             // && binds tighter than ||, so three separate cases raise DM2-IKQ: the IK becomes
             // valid only after the documentation date, the IK expired before it, or the IK has no
             // bounds and the fund closed before it without a receiving fund.
             SatzKTS satzAufnehmenderKT = satzKTS.getAufnehmenderKT();
             // IK noch nicht oder nicht mehr gueltig, oder Kasse ohne aufnehmenden KT geschlossen
             if (beginnIK != null && beginnIK.compareTo(dateDoku_) == 1
                 || endeIK != null && endeIK.compareTo(dateDoku_) == -1
                 || beginnIK == null && endeIK == null && endeKK != null
                    && endeKK.compareTo(dateDoku_) < 0 && satzAufnehmenderKT == null)
             {
               m_MeldungPool.addMeldung("DM2-IKQ",sKasseIK);
             }
           }

           // AbrechnungsVKNR + Kostentraegerabrechnungsbereich überprüfen
           if (satzKTS.getKTABNameNachFusion(sKTAB) == null)
           {
             m_MeldungPool.addMeldung("DM2-KTAB",sKTAB,sKasseIK);
           }
         }
       }

       // Versicherungsschutz bis nicht länger als 3 Monate vor Dokuversanddatum ablaufen

       sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde","V");
       Date datVersBisDat = this.getBisDatum(sValue_,"Versicherungsschutzendedatum der eGK");

       // Only an end date before the documentation date is tested. Within three months gives the
       // warning DM2-EGKGw, and beyond that gives DM2-EGKG.
       if (dateDoku_ != null && datVersBisDat != null && dateDoku_.after(datVersBisDat))
       {
         Calendar cVersBisDatmitToleranz = Calendar.getInstance();
         cVersBisDatmitToleranz.setTime(datVersBisDat);
         // Calendar clamps to the month's last day, so an end on the 31st plus three months can
         // land on the 30th.
         cVersBisDatmitToleranz.add(Calendar.MONTH, 3);
         Date datVersBisDatmitToleranz = cVersBisDatmitToleranz.getTime();

         if ((dateDoku_.after(datVersBisDatmitToleranz)))
         {
           m_MeldungPool.addMeldung("DM2-EGKG");
         }
         else
         {
            m_MeldungPool.addMeldung("DM2-EGKGw");
         }
        }


       // Einlesedatum darf nicht nach Dokuversanddatum liegen
       sValue_ = m_Element.getChildAttributeValue("Einlesedatum","V");
       Date datEinlDat = pruefeDatum(sValue_,"Einlesedatum", true);
       if(datEinlDat != null && dateDoku_ != null && datEinlDat.after(dateDoku_))
       {
         m_MeldungPool.addMeldung("DM2-EGK");
       }

       // Zusatzprüfungen: KVK-Fall nach dem 31.12.2014 und Versicherungsschutzende gegen Einlesedatum

       // Holen des Wertes von <versicherungsschutzBeginn>
       String sVersicherungsschutzBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn","V");

       // Holen des Wertes von <VersicherungsschutzEnde>
       String sVersBisDat = m_Element.getChildAttributeValue("VersicherungsschutzEnde","V");

       // Holen des Wertes von <Versichertennummer>
       String sVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer" ,"V");

       // Holen des Wertes von <AbrechnungsVKNR>
       String sAbrechnungsVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR" , "V");

       // sValue_ still holds the read date fetched above. Reassigning it before this call would
       // pass the wrong value.
       pruefeVknrBeiKVKFallUndFallNach414(sValue_, sVersichertennummer, sAbrechnungsVKNR);

       checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersBisDat,sValue_,sVersicherungsschutzBeginn);

       // Versichertennummer darf max 12 Zeichen lang sein und ab der zweiten Stelle nur Ziffern enthalten
       sValue_ = m_Element.getChildAttributeValue("Versichertennummer","V");
       // A number over twelve characters is reported, but the digit check below still runs.
       if (sValue_.length() > 12)
       {
         m_MeldungPool.addMeldung("DM2-A06",sValue_);
       }
       // The loop starts at index 1 because the first character may be a letter.
       for (int i=1; i< sValue_.length(); i++)
       {
         char c = sValue_.charAt(i);
         if (c < '0' || c > '9')
         {
           m_MeldungPool.addMeldung("DM2-A06a",sValue_);
           break; // eine Meldung pro Nachricht genuegt
         }
       }


       // DMP-Kennzeichnung gegen Tabelle prüfen, sofern angegeben
       String sDMP = m_Element.getChildAttributeValue("DMP_Kennzeichnung","V");
       // An empty code counts as not given and is not looked up. The two checks below follow the
       // same rule.
       if (!sDMP.isEmpty() && DMPTabelle.getKey(sDMP) == null)
       {
         m_MeldungPool.addMeldung("DM2-ZUL2",sDMP,"DMP_Kennzeichnung");
       }

       // BesonderePersonengruppe überprüfen, sofern angegeben
       String sPersGrp = m_Element.getChildAttributeValue("BesonderePersonengruppe","V");
       if (!sPersGrp.isEmpty() && PersonenGruppeTabelle.getKey(sPersGrp) == null)
       {
         m_MeldungPool.addMeldung("DM2-ZUL2",sPersGrp,"BesonderePersonengruppe");
       }

       // WOP überprüfen, sofern angegeben
       String sWOP = m_Element.getChildAttributeValue("WOP","V");
       if (!sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null)
       {
         m_MeldungPool.addMeldung("DM2-ZUL2",sWOP,"WOP");
       }
     } // Ende try
     catch (Exception e)
     {
       catchException(e,"GesetzlicheKrankenversicherungHandler","Prüfung");
     }
   } // Ende elementEnde

   /**
    *
    * leerer Handler
    */
   public void init() throws XPMException
   {
   } // Ende init

} // Ende GesetzlicheKrankenversicherungHandler
