/*
 * Checks the statutory health insurance block of a document header once the element has been fully
 * read. elementEnde pulls child values by name and compares the insurer identifier with the
 * KTStamm master data for validity, billing VKNR and billing area. It compares the cover end and
 * read-in dates with the document date dateDoku_, and checks the insured number, the DMP and
 * person-group codes and WOP against their tables. Findings are added to m_MeldungPool as message
 * codes rather than thrown. The two public helpers are called from elementEnde with values it has
 * already read, and both use the inherited bASatz_ flag and date helpers.
 */
package de.pridatix.pruefmodul.generiert.EVD10509420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Versichertendaten bei gesetzlichen Krankenkassen handler class.
 *
 */
public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {

   protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException {
      super(sXPath);
   }

   /**
    * Nothing is prepared here; all checking happens in elementEnde, once the element's children
    * are available.
    */
   @Override
   public void init() throws XPMException {

   }

   @Override
   public void elementStart() throws XPMException {
   }

   @Override
   public void elementEnde() throws XPMException {

      // Everything runs in one try block, so the first exception from any lookup or parse skips
      // all later checks of this element and is handed to catchException.
      try {
         // Kostentraegerbezeichnung
         sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
         // Prüfung, ob nur Leerzeichen enthalten sind
         if ((sValue_.trim().length() == 0) && (sValue_.length() > 0)) {
            // Only a value made entirely of spaces triggers DM1-A04; an empty string fails the
            // second condition.
            m_MeldungPool.addMeldung("DM1-A04", sValue_);
         }

         // Kostentraegerkennung Kasse Nr. (IK bei gesGKV)
         String sIK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");

         // The insurer number is registered as a report parameter before any check runs, even when
         // it later turns out to be unknown.
         FehlerListe.addParameter("KASSE_NR", sIK);

         // KostentraegerAbrechnungsbereich (=KTAB)
         String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

         // bei Fehler nichts prüfen
         if (KTStamm.isValid()) {

            // A null record means the IK is not in the master data, and all further master-data
            // checks for it are skipped.
            SatzKTS ktsSatz = KTStamm.getKTSSatz(sIK);

            // Kasse Nr. vs. IK Stamm
            if (ktsSatz == null) {
               // Kostenträgerkennung (=IK) ist nicht bekannt
               m_MeldungPool.addMeldung("DM1-IK", sIK);
            } else {
               // AbrechnungsVKNR
               String sAbrechnungsVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");

               // AbrechnungsVKNR vs. VKNRStamm : nur prüfen wenn KTNr überhaupt existiert
               if ((ktsSatz.getKTNr() != null) && (sAbrechnungsVKNR.length() > 0)) {
                  // Compared only when the master record has a KTNr and the document gives a
                  // non-empty billing VKNR; a mismatch reports both values.
                  if (!sAbrechnungsVKNR.equals(ktsSatz.getKTNr())) {
                     m_MeldungPool.addMeldung("DM1-VKNR", sAbrechnungsVKNR, ktsSatz.getKTNr());
                  }
               }

               // KASSE NR vs. IK GÜLTIGKEIT
               //
               // war die Kasse am Doku-Erstellungsdatum nicht mehr gültig?
               IK ik = ktsSatz.getIK(sIK);
               // The validity checks need both the IK entry within the record and a document date;
               // if either is missing they are skipped without a message.
               if ((ik != null) && (dateDoku_ != null)) {

                  Quartal gtBeginn = ik.getGueltigkeitsBeginn();
                  // Prüfung, ob heute schon gültigkeitsEnde (des IKs) erreicht
                  Quartal gtEnde = ik.getGueltigkeitsEnde();

                  // Prüfung des KT-Gültigkeitsendes, ist seine Nachfolger Kasse schon gültig?
                  // außer bei Insolvenz
                  Quartal gtEndeKT = ktsSatz.getGueltigkeitsEnde();
                  SatzKTS aufnehmenderKT = ktsSatz.getAufnehmenderKT();

                  // DM1-IKQ is raised in three cases: the IK's validity begins after the document
                  // date (compareTo exactly 1), it ended before it (exactly -1), or the IK has no
                  // bounds while the insurer itself ended before the document date and no
                  // absorbing insurer is recorded.
                  if (((gtBeginn != null) && (gtBeginn.compareTo(dateDoku_) == 1))
                     || ((gtEnde != null) && (gtEnde.compareTo(dateDoku_) == -1))
                     || ((gtBeginn == null) && (gtEnde == null) && (gtEndeKT != null) && (gtEndeKT.compareTo(dateDoku_) < 0)
                     && (aufnehmenderKT == null))) {

                     m_MeldungPool.addMeldung("DM1-IKQ", sIK);
                  }
               }

               // KASSE NR vs. KTAB : hat die Kasse einen der KBV bekannten Abrechnungsbereich?
               if (ktsSatz.getKTABNameNachFusion(sKTAB) == null) {
                  // An unknown billing area is reported together with the IK, using the KTAB value
                  // read before the master-data branch.
                  m_MeldungPool.addMeldung("DM1-KTAB", sKTAB, sIK);
               }

            }

         }

         // VersicherungsschutzEnde
         sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");

         // Wenn Versicherungsschutzende in Vergangenheit, dann sollte das Dokudatum max.
         // 3 Monate danach liegen
         Date bisDatum = this.getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");

         // Only a cover end strictly before the document date matters; a null end date or document
         // date skips the check.
         if ((dateDoku_ != null) && (bisDatum != null) && dateDoku_.after(bisDatum)) {

            Calendar calend = Calendar.getInstance();
            calend.setTime(bisDatum);
            // Calendar clamps the day when the target month is shorter, so an end on the 31st
            // moved three months into a 30-day month lands on the 30th.
            calend.add(Calendar.MONTH, 3);
            Date dreiMonateSpaeter = calend.getTime();

            // Fehlermeldung
            if (dateDoku_.after(dreiMonateSpaeter)) {
               // More than three months past the cover end is an error (DM1-EGKG); up to and
               // including three months is a warning (DM1-EGKGw).
               m_MeldungPool.addMeldung("DM1-EGKG");
            } else {
               // Warnung
               m_MeldungPool.addMeldung("DM1-EGKGw");
            }
         }

         // Einlesedatum
         sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
         // A read-in date later than the document date is reported as DM1-EGK.
         Date date = pruefeDatum(sValue_, "Einlesedatum", true);
         if ((date != null) && (dateDoku_ != null) && date.after(dateDoku_)) {
            m_MeldungPool.addMeldung("DM1-EGK");
         }

         // The cover dates, insured number and billing VKNR are read again here for the two helper
         // checks below.
         String versBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
         String versEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
         String vnr = m_Element.getChildAttributeValue("Versichertennummer", "V");
         String abrechnungsVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");

         // sValue_ still holds the read-in date from above, so this call must stay before sValue_
         // is overwritten with the insured number.
         pruefeVknrBeiKVKFallUndFallNach414(sValue_, vnr, abrechnungsVKNR);
         checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(versEnde, sValue_, versBeginn);

         // Versichertennummer
         sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
         // also max. 12 Zeichen
         if (sValue_.length() > 12) {
            // A number longer than 12 characters is reported, and the digit check below still
            // runs.
            m_MeldungPool.addMeldung("DM1-A06", sValue_);
         }
         // ab der zweiten Stelle nur Zahlen
         for (int i = 1; i < sValue_.length(); i++) {
            // Index 0 is skipped, so the first character may be a letter: 'A123456789' passes,
            // while 'A12B34' is reported once because the break stops at the first non-digit.
            char zeichen = sValue_.charAt(i);
            if ((zeichen < '0') || (zeichen > '9')) {
               m_MeldungPool.addMeldung("DM1-A06a", sValue_);
               break;
            }
         }

         // The DMP marker and person group are required only when bASatz_ is false.
         if (!bASatz_) {
            // DMP_Kennzeichnung
            String sDMPKennzeichen = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
            // A missing marker gives DMP-002, a marker that is not two characters long gives
            // DMP-082, and two characters not found in DMPTabelle give DMP-101.
            if ((sDMPKennzeichen == null) || sDMPKennzeichen.isEmpty()) {
               m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");

            } else {
               if (sDMPKennzeichen.length() != 2) {
                  // unzulässiger Wert
                  m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
               } else {
                  // ist der Wert in der DMP-Tabelle enthalten?
                  if (DMPTabelle.getKey(sDMPKennzeichen) == null) {
                     m_MeldungPool.addMeldung("DMP-101", sDMPKennzeichen, "DMP_Kennzeichnung");
                  }
               }
            }

            // BesonderePersonengruppe
            String sBPG = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
            // The person group gets the same three-step check with the branches in the opposite
            // order; an absent value yields DMP-002.
            if ((sBPG != null) && !sBPG.isEmpty()) {
               if (sBPG.length() != 2) {
                  // unzulässiger Wert
                  m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
               } else {
                  // ist der Wert in der PersonenGruppe-Tabelle enthalten?
                  if (PersonenGruppeTabelle.getKey(sBPG) == null) {
                     m_MeldungPool.addMeldung("DMP-101", sBPG, "BesonderePersonengruppe");
                  }
               }
            } else {
               m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
            }
         }

         // WOP
         String sWop = m_Element.getChildAttributeValue("WOP", "V");
         // An empty WOP is accepted without lookup; only a non-empty value must be a key of
         // WOPTabelle.
         if (!sWop.isEmpty()) {
            if (WOPTabelle.getKey(sWop) == null) {
               // Wert '%1' ist in der Tabelle für '%2' nicht
               // enthalten.
               m_MeldungPool.addMeldung("DM1-ZUL2", sWop, "WOP");
            }
         }
      } catch (Exception e) {
         catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
      }
   }

   /**
    * Prüfung VK-Nummer nach §414 nur vs einlesedatum.
    *
    * @param sEinlesedatum einlesedatum
    * @param sVnr versichertennummer
    * @param sAbrNr abrechnungsVKNR
    * @throws Exception
    */
   public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String sVnr, String sAbrNr) throws Exception {

      // DMP-078 needs all three conditions: an insured number of at least two characters that
      // starts with a digit, a read-in date strictly after the cutoff parsed below, and digits 3
      // to 5 of the billing VKNR below 800.
      try {
         int iVnr = 0;
         int iAfter414 = 0;

         // iVnr and iAfter414 act as flags, where 1 means the condition holds.
         if ((sVnr != null) && (sVnr.length() > 1)) {
            String s = sVnr.substring(0, 1);
            if (s.matches("[0-9]")) {

               iVnr = 1;
            }
         }

         Date date = null;
         if ((sEinlesedatum != null) && !sEinlesedatum.isEmpty()) {
            date = getDatum(sEinlesedatum, "Einlesedatum");
         }
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

         if (date != null) {
            Date vN414 = simpleDateFormat.parse("2014-12-31");
            if (date.after(vN414)) {
               // nach 31.12.2014
               iAfter414 = 1;
            }
         }

         // Billing numbers shorter than 5 characters skip the check entirely.
         if ((sAbrNr != null) && (sAbrNr.length() >= 5)) {

            // Characters at index 2 to 4 are taken: billing VKNR '12345' gives 345, which is below
            // 800 and triggers DMP-078 when both flags are set, while '01801' gives 801 and does
            // not.
            String sAbrNrZiffern = sAbrNr.substring(2, 5);
            int iAbrNr = 0;
            iAbrNr = getInt(sAbrNrZiffern, "AbrechnungsVKNR");
            if ((iVnr != 0) && (iAfter414 != 0) && (iAbrNr < 800)) {
               m_MeldungPool.addMeldung("DMP-078");
            }

         }
      } catch (Exception e) {
         // Errors are reported under this method's name so they can be told apart from those of
         // elementEnde.
         catchException(e, "GesetzlicheKrankenversicherungHandler",
            "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
      }

   }

   /**
    *
    * @param sVE versicherungsende
    * @param sEinl einlesedatum
    * @param sVB versicherungsbeginn
    * @throws Exception
    */
   public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sVE, String sEinl, String sVB)
      throws Exception {

      // Runs only when bASatz_ is false. A cover end strictly before the read-in date produces
      // DMP-077, and a null read-in or end date skips the comparison.
      try {
         Date versEnde, versBeginn, einlD;

         if (!bASatz_) {
            versEnde = getDatum(sVE, "VersicherungsschutzEnde");
            einlD = getDatum(sEinl, "Einlesedatum");
            versBeginn = getDatum(sVB, "Versicherungsschutzbeginn");

            // bei Fehler nichts prüfen
            if ((einlD != null)) {
               // Ende <Einlese
               if (versEnde != null) {
                  if (versEnde.before(einlD)) {
                     m_MeldungPool.addMeldung("DMP-077");
                  }
               }

            }
         }
      } catch (Exception e) {
         catchException(e, "GesetzlicheKrankenversicherungHandler",
            "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
      }
   }

}
