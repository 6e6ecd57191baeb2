/*
 * Validates a statutory health insurance element when it closes and records findings as message
 * codes in m_MeldungPool. elementEnde reads the child "V" attributes, runs the VKNR check and the
 * coverage-end check, then checks the insurer key against the KTS master data and looks up the DMP
 * marking, person group and WOP in their tables. Several checks compare against fields that other
 * handlers of the same header fill: m_dateKopf, m_sServiceTmr and the provider ids; each of those
 * checks runs only when its field is set or non-empty. Many checks are skipped when m_bASatz is
 * true, and any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handler für das Element GesetzlicheKrankenversicherung.
 */

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
   protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException
   {
      super(sXPath);
   }

   /**
    * Reports DMP-077 when coverage ends before the read-in date. It runs only when m_bASatz is
    * false and all three strings are non-empty. A null argument throws at isEmpty and ends in
    * catchException.
    */
   public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String p_sVersEnde, String p_sEinleseDat, String p_sVersBeginn)throws
         Exception
   {
      try
      {
         if (m_bASatz==false &&
             !p_sVersEnde.isEmpty() &&
             !p_sEinleseDat.isEmpty() &&
             !p_sVersBeginn.isEmpty())
         {
            Date VersEndeDat=this.getDatum(p_sVersEnde,"VersicherungsschutzEnde");
            Date EinleseDat=this.getDatum(p_sEinleseDat,"Einlesedatum");
            this.getDatum(p_sVersBeginn,"Versicherungsschutzbeginn");

            // getDatum can yield null, so the comparison needs both dates. before is strict: end
            // 2015-03-31 with read-in 2015-04-01 gives DMP-077, but equal dates give none.
            if (EinleseDat!=null && VersEndeDat!=null)
            {
               //Der Versicherungsschutz des Patienten muss noch bestehen!
               if (VersEndeDat.before(EinleseDat))
               {
                  //DMP-077 Versicherungsschutzende liegt vor dem Einlesedatum
                  m_MeldungPool.addMeldung("DMP-077");
               }
            }
         }
      }
      catch (Exception e)
      {
         catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
      }
   }

   /**
    * DMP-078 needs three conditions together: an insured number starting with a digit, a read-in
    * date after the cutoff, and a VKNR with at least five characters whose third to fifth
    * characters form a number below 800.
    */
   public void pruefeVknrBeiKVKFallUndFallNach414(String p_sEinleseDatum, String versichertennummer, String AbrechnungsVKNR)throws
         Exception
   {
      try
      {

         boolean VNummGefuellt = false;

         // The insured number counts as filled only with at least two characters and a leading
         // digit, so "A123" and "7" both leave the flag false.
         if (versichertennummer != null &&
             versichertennummer.length() > 1 &&
             versichertennummer.substring(0, 1).matches("[0-9]") == true)
         {
            VNummGefuellt = true;
         }

         Date EinleseDat = null;
         if (p_sEinleseDatum != null &&
             !p_sEinleseDatum.isEmpty())
         {
            // An absent read-in date leaves EinleseDat null, which later keeps Nach414 false.
            EinleseDat = this.getDatum(p_sEinleseDatum, "Einlesedatum");
         }

         boolean Nach414 = false;
         SimpleDateFormat simpleDateParser = new SimpleDateFormat("yyyy-MM-dd");
         // Stichtag
         Date dtBenchmarkDatum = simpleDateParser.parse("2014-12-31");
         if (EinleseDat != null &&
             EinleseDat.after(dtBenchmarkDatum) == true)
         {
            // ab 414
            Nach414 = true;
         }

         if (AbrechnungsVKNR != null &&
             AbrechnungsVKNR.length() >= 5)
         {
            int vknr = 0;
            // substring(2, 5) takes the third to fifth characters: "12345" gives 345, which is
            // below 800 and gives DMP-078 if the other two flags hold.
            vknr = getInt(AbrechnungsVKNR.substring(2, 5),"AbrechnungsVKNR");
            if (VNummGefuellt == true &&
                Nach414 == true &&
                vknr < 800)
            {
               //DMP-078 Die Abrechnungs-VKNR darf hier nicht kleiner als 800 sein
               m_MeldungPool.addMeldung("DMP-078");
            }
         }
      }
      catch (Exception e)
      {
         catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
      }
   }

   /**
    * Methode zur Behandlung des Anfangs-Events.
    * @throws XPMException  bei Fehlern in Plausibilitätsregeln.
    */
   //lint -e{1539}
   public void elementStart()throws
         XPMException
   {

   }

   /**
    * Methode zur Behandlung von Ende-Events.
    * @throws XPMException  bei Fehlern in Plausibilitätsregeln.
    */
   //lint -e{1539}
   public void elementEnde()throws
         XPMException
   {
      try
      {
         // Every child value is read once here and reused by the checks below.
         String KTK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
         String sAbrRegion = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich","V");
         String sVESchutzEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
         String sVersNum = m_Element.getChildAttributeValue("Versichertennummer", "V");
         String sEinleseDatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
         String sVESchutzBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");

         //für Prüfungen auf Basis der GKV-VKNR
         pruefeVknrBeiKVKFallUndFallNach414(sEinleseDatum,
                                            m_Element.getChildAttributeValue("Versichertennummer", "V"),
                                            m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));

       // The two helper checks write to the pool on their own; each catches its own exceptions, so
       // a failure there does not stop the checks that follow.
       checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(
        /*VersicherungsschutzEnde*/sVESchutzEnde,
        /*Einlesedatum*/sEinleseDatum,
        /*VersicherungsschutzBeginn*/sVESchutzBeginn);

         if (DatumLiegtInZukunft(sEinleseDatum) == true &&
             isDateTestDeactivated == false)
         {
            // DMP-001 Das Datum ${1} darf nicht in der Zukunft liegen!
            // "Einlesedatum"
            m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
         }

         // Versichertennummer
         if (m_bASatz == false &&
             sVersNum.length() > 1)
         {
            // The loop starts at index 1, so the first character may be a letter while every later
            // one must be a digit. For "A12B", index 3 fails and DMP-057 is added once because of
            // the break.
            for (int j = 1; j < sVersNum.length(); j++)
            {
               if ( ("0123456789").indexOf(sVersNum.charAt(j)) == -1)
               {
                  // "ungültiges Zeichen in der Versichertennummer!"
                  m_MeldungPool.addMeldung("DMP-057");
                  break;
               }
            }
         }

         // KASSE_NR is registered before the lookup, so messages for an unknown insurer still
         // carry the key.
         FehlerListe.addParameter("KASSE_NR", KTK);

         // Stamm Kostenträger
         SatzKTS kts = KTStamm.getKTSSatz(KTK);
         if (kts == null)
         {
            // DMP-039 Unbekannter Kostenträgerschlüssel! (Kostenträgerkennung = ${1} )
            // KTK
            m_MeldungPool.addMeldung("DMP-039", KTK);
         }
         else
         {
            if (m_bASatz == false)
            {
               // The billing region must resolve to a name for this insurer, taking mergers into
               // account; a null name gives DMP-048 with region and key.
               String sKTABName = kts.getKTABNameNachFusion(sAbrRegion);
               if (sKTABName == null)
               {
                  // DMP-048 Ungültiger Abrechnungsbereich Kostenträgerschlüssel ${1} KTK ${2}
                  m_MeldungPool.addMeldung("DMP-048", sAbrRegion, KTK);
               }
            }

            // Gültigkeit des Kostenträgers zum Kopfdatum prüfen

            IK ik = null;
            if (kts != null)
               ik = kts.getIK(KTK);

            // Validity is checked only when the insurer has an IK entry and the header date was
            // parsed.
            if (ik != null && m_dateKopf != null)
            {
               Quartal gueltigAb = ik.getGueltigkeitsBeginn();
               Quartal gueltigBis = ik.getGueltigkeitsEnde();

               Quartal QuartalGiltBis = kts.getGueltigkeitsEnde();
               SatzKTS aufnehmenderKT = kts.getAufnehmenderKT();

               // DMP-040 has three cases: the IK is valid only from a quarter after the header
               // date, or its validity ended before that date, or the IK has no range while the
               // insurer itself ended before that date and no absorbing insurer exists.
               if ( (gueltigAb != null && gueltigAb.compareTo(m_dateKopf) ==  1) ||
                   (gueltigBis != null && gueltigBis.compareTo(m_dateKopf) == -1) ||

                   (gueltigAb == null && gueltigBis == null &&
                    QuartalGiltBis != null &&
                    QuartalGiltBis.compareTo(m_dateKopf) < 0 && aufnehmenderKT == null))
               {
                  // DMP-040 Ungültiger Kostenträgerschlüssel zum Referenzdatum ! KTK = ${1}
                  m_MeldungPool.addMeldung("DMP-040", KTK);
               }
            }
         }

         if (!sVESchutzEnde.equals("") && !m_sServiceTmr.equals(""))
         {
            // Both dates become month indexes (year*12+month) and days are ignored. Coverage end
            // 2015-01-31 gives 24181 and signature 2015-05-10 gives 24185, so l is -4 and DMP-053
            // is added. With l at -1 to -3 the message is DMP-052, and with l at 0 or above there
            // is none. A non-numeric part skips the whole check.
            try
            {
               // Monatsdifferenz zwischen Versicherungsschutzende und Unterschriftsdatum
               int i = Integer.parseInt(sVESchutzEnde.substring(0, 4)) * 12
                       + Integer.parseInt(sVESchutzEnde.substring(5, 7));
               int j = Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12
                       + Integer.parseInt(m_sServiceTmr.substring(5, 7));
               int l = (i - j);

               //lint -e{59}
               if (l < -3)
                  // "Der Versicherungsschutz des Patienten ist bereits seit mehr als drei Monaten abgelaufen."
                  {m_MeldungPool.addMeldung("DMP-053");}
               else if (l < 0)
                  // Das Feld Versichertenschutz Ende darf nicht vor dem Durchführungsdatum liegen!
                  {m_MeldungPool.addMeldung("DMP-052");}
            }
            catch (NumberFormatException e) {}

         }

         if (!sEinleseDatum.equals("") && !m_sServiceTmr.equals(""))
            if (datumBevor(m_sServiceTmr, sEinleseDatum) == true)
            {
               // Das Einlesedatum darf nicht vor dem Dokumentationsdatum liegen.
               m_MeldungPool.addMeldung("DMP-054");
            }

         if (m_bASatz == false)
         {
            // The DMP marking is mandatory outside the A record: missing gives DMP-002, a length
            // other than two gives DMP-082, and a two-character value absent from DMPTabelle gives
            // DMP-101.
            String sKennzeichen = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
            if (sKennzeichen != null && !sKennzeichen.isEmpty())
            {
               if (sKennzeichen.length() != 2)
               {
                  m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
               }
               else
               {
                  //lint -e{59,60,61,63,64,558,578}
                  if (DMPTabelle.getKey(sKennzeichen) == null)
                  {
                     // DMP-101 DMP-spezifischer Wert ${1} für das Element ${2} nicht gefunden!
                     m_MeldungPool.addMeldung("DMP-101", sKennzeichen, "DMP_Kennzeichnung");
                  }
               }
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
            }

            // The person group follows the same three-step rule as the DMP marking, using
            // PersonenGruppeTabelle.
            String sPersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
            if (sPersonengruppe != null && !sPersonengruppe.isEmpty())
            {
               if (sPersonengruppe.length() != 2)
               {
                  m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
               }
               else
               {
                  if (PersonenGruppeTabelle.getKey(sPersonengruppe) == null)
                  {
                     // DMP-101 DMP-spezifischer Wert ${1} für das Element ${2} nicht gefunden!
                     m_MeldungPool.addMeldung("DMP-101", sPersonengruppe, "BesonderePersonengruppe");
                  }
               }
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
            }

         }

         String sWOP = m_Element.getChildAttributeValue("WOP", "V");
         // WOP is optional: an empty value is not checked, and a non-empty one has no length rule
         // but must exist in WOPTabelle.
         if (!sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null)
         {
            // DMP-100 Ungültiger Wert der WOP ${1} im Element ${2}!
            m_MeldungPool.addMeldung("DMP-100", sWOP, "WOP");
         }

         // The provider fields are set while other header ids are parsed and may hold empty
         // strings. Only their presence counts, so having a hospital IK, a BSNR and a LANR all at
         // once gives DMP-075.
         if (m_sKrankenhausIK != null &&
             m_sProviderIdBSNR != null &&
             m_sProviderIdLANR != null)
         {
            // DMP-075 Der Behandler ist nicht eindeutig identifizierbar!
            m_MeldungPool.addMeldung("DMP-075");
         }
      }

      catch (Exception e)
      {
         // An exception here skips every check after the failing step for this element.
         catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
      }
   }

/**
    * Methode zum Setzen von Initialisierungen.
    * @throws XPMException
    */
   //lint -e{1539}
   public void init() throws XPMException
   {

   }
}
