/*
 * Validates the text answer of one observation when its element closes, and records which allowed
 * answers have been seen. elementEnde reads attribute V of the current element and picks a branch
 * from the section number m_nAbschnitt and the parameter name m_sParameter. For each recognised
 * answer it ORs a distinct power-of-two flag into a per-parameter field. Unknown answers are
 * reported through m_MeldungPool as BKA-029, and parameters that do not belong to the section as
 * BKA-040. The section, the parameter and m_bFolgeDoku are read from BeobachtungHandler as they
 * stand when elementEnde runs; init and elementStart do nothing.
 */
package de.pridatix.pruefmodul.generiert.BKED0430420187402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler zur Prüfung von Beobachtungen mit Wertobjekt "Ergebnistext"
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
   /**
    * Passes the handler name unchanged to BeobachtungHandler; no state of its own is set up here.
    */
   protected ErgebnistextHandler(String sHandlerName) throws XPMException
   {
      super(sHandlerName);
   }

   @Override
   public void init() throws XPMException
   {
   }

   @Override
   public void elementStart() throws XPMException
   {
   }

   @Override
   public void elementEnde() throws XPMException
   {
      // Any exception from the checks skips the remaining steps and goes to catchException. For
      // example, calling equals on a null text or a null m_sParameter throws a
      // NullPointerException that ends up there.
      try
      {
         String sEreignistext = m_Element.getAttributeValue("V");
         // Set before the section switch, so it is true even when the answer or parameter is then
         // reported as invalid, and also for sections that the switch ignores.
         m_bErgebnis = true;

         switch(m_nAbschnitt)
         {
            // Section 1 never looks at the text: every value here produces a BKA-051 message
            // naming the parameter.
            case 1: //Einschreibung
               m_MeldungPool.addMeldung("BKA-051", "Einschreibung", m_sParameter);
               break;
            case 2: //Anamnese und Behandlungsstatus
               if (m_sParameter.equals("Operative Therapie"))
               {
                  // Each answer owns one bit, so several observations of the same parameter
                  // accumulate. "BET" followed by "Sentinel-Lymphknoten-Biopsie" leaves 1 | 4 = 5,
                  // while repeating "BET" keeps the value at 1. Matching is exact and
                  // case-sensitive, so "bet" or a trailing space falls through to BKA-029.
                  if (sEreignistext.equals("BET")) m_nOperativeTherapie |= 1;
                  else if (sEreignistext.equals("Mastektomie")) m_nOperativeTherapie |= 2;
                  else if (sEreignistext.equals("Sentinel-Lymphknoten-Biopsie")) m_nOperativeTherapie |= 4;
                  else if (sEreignistext.equals("Axilläre Lymphonodektomie")) m_nOperativeTherapie |= 8;
                  else if (sEreignistext.equals("Anderes Vorgehen")) m_nOperativeTherapie |= 16;
                  else if (sEreignistext.equals("OP geplant")) m_nOperativeTherapie |= 32;
                  else if (sEreignistext.equals("OP nicht geplant")) m_nOperativeTherapie |= 64;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else
                  m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses");
               break;
            case 3: //Aktueller Befundstatus
               // Section 3 checks the TNM parameters and the hormone receptor status. Parameters
               // are matched by their full display text, so any other spelling is reported as
               // BKA-040.
               if (m_sParameter.equals("TNM-Klassifizierung"))
               {
                  // The three classification kinds map to bits 1, 2 and 4, and the full labelled
                  // text, including the prefix in parentheses, must match.
                  if (sEreignistext.equals("(p) Pathologisch (postoperativ)")) m_nTNMKlassifizierung |= 1;
                  else if (sEreignistext.equals("(c) Klinisch")) m_nTNMKlassifizierung |= 2;
                  else if (sEreignistext.equals("(yp) Pathologisch (postoperativ) nach neoadjuvanter Therapie")) m_nTNMKlassifizierung |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("T"))
               {
                  // The T category is compared as literal text: "Tis" sets 1, the digits 0 to 4
                  // set 2 through 32, and "X" sets 64. For example, "2" gives m_npT |= 8.
                  if (sEreignistext.equals("Tis")) m_npT |= 1;
                  else if (sEreignistext.equals("0")) m_npT |= 2;
                  else if (sEreignistext.equals("1")) m_npT |= 4;
                  else if (sEreignistext.equals("2")) m_npT |= 8;
                  else if (sEreignistext.equals("3")) m_npT |= 16;
                  else if (sEreignistext.equals("4")) m_npT |= 32;
                  else if (sEreignistext.equals("X")) m_npT |= 64;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("N"))
               {
                  // N uses the same scheme with five values, from "0" as 1 up to "X" as 16; "4" is
                  // not among them and yields BKA-029.
                  if (sEreignistext.equals("0")) m_npN |= 1;
                  else if (sEreignistext.equals("1")) m_npN |= 2;
                  else if (sEreignistext.equals("2")) m_npN |= 4;
                  else if (sEreignistext.equals("3")) m_npN |= 8;
                  else if (sEreignistext.equals("X")) m_npN |= 16;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("M"))
               {
                  // M accepts only "0" and "1"; "X" is not listed here and is reported as BKA-029.
                  if (sEreignistext.equals("0")) m_nM |= 1;
                  else if (sEreignistext.equals("1")) m_nM |= 2;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Hormonrezeptorstatus Östrogen und/oder Progesteron (gemäß Immunreaktiver Score [IRS])"))
               {
                  // "Unbekannt" is a valid answer with its own bit 4, distinct from a missing
                  // observation, which leaves the field unchanged in this handler.
                  if (sEreignistext.equals("Positiv")) m_nRezeptorstatus |= 1;
                  else if (sEreignistext.equals("Negativ")) m_nRezeptorstatus |= 2;
                  else if (sEreignistext.equals("Unbekannt")) m_nRezeptorstatus |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else
                  m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses");
               break;
            // Section 9 falls through to section 4 and runs exactly the same checks on the same
            // flag fields.
            case 9:
            case 4: //Behandlung des Primärtumors (adjuvante Therapie)
               // For an unrecognised parameter, the BKA-040 section label depends on m_bFolgeDoku,
               // so the same unknown parameter is reported under a different section name in a
               // follow-up document.
               if (m_sParameter.equals("Aktuelle adjuvante endokrine Therapie"))
               {
                  if (sEreignistext.equals("Aromataseinhibitoren")) m_nAktuelleAdjuvanteEndokrineTherapie |= 1;
                  else if (sEreignistext.equals("Tamoxifen")) m_nAktuelleAdjuvanteEndokrineTherapie |= 2;
                  else if (sEreignistext.equals("Andere")) m_nAktuelleAdjuvanteEndokrineTherapie |= 4;
                  else if (sEreignistext.equals("Keine")) m_nAktuelleAdjuvanteEndokrineTherapie |= 8;
                  else if (sEreignistext.equals("Endokrine Therapie geplant")) m_nAktuelleAdjuvanteEndokrineTherapie |= 16;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie"))
               {
                  // There are five side-effect answers. "nicht erfragt" has its own bit 16, so a
                  // question that was not asked is recorded rather than counted as no side
                  // effects.
                  if (sEreignistext.equals("Nein")) m_nNebenwirkungAktuelleAdjuvanteTherapie |= 1;
                  else if (sEreignistext.equals("nicht belastend")) m_nNebenwirkungAktuelleAdjuvanteTherapie |= 2;
                  else if (sEreignistext.equals("mäßig belastend")) m_nNebenwirkungAktuelleAdjuvanteTherapie |= 4;
                  else if (sEreignistext.equals("stark belastend")) m_nNebenwirkungAktuelleAdjuvanteTherapie |= 8;
                  else if (sEreignistext.equals("nicht erfragt")) m_nNebenwirkungAktuelleAdjuvanteTherapie |= 16;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Fortführung der adjuvanten endokrinen Therapie") ||
                        m_sParameter.equals("Fortführung der adjuvanten endokrinen Therapie seit der letzten Dokumentation"))
               {
                  // Reached through either of the two parameter names, so both wordings feed the
                  // same field.
                  if (sEreignistext.equals("Vor dem abgeschlossenen 5. Jahr abgebrochen")) m_nFortfuehrungAdjuvanteEndokrineTherapie |= 1;
                  else if (sEreignistext.equals("Regulär nach fünf Jahren abgeschlossen")) m_nFortfuehrungAdjuvanteEndokrineTherapie |= 2;
                  else if (sEreignistext.equals("Aktuell andauernd, seit weniger als 5 Jahren")) m_nFortfuehrungAdjuvanteEndokrineTherapie |= 4;
                  else if (sEreignistext.equals("Aktuell andauernd, Fortführung über fünf Jahre hinaus")) m_nFortfuehrungAdjuvanteEndokrineTherapie |= 8;
                  else if (sEreignistext.equals("Keine endokrine Therapie durchgeführt")) m_nFortfuehrungAdjuvanteEndokrineTherapie |= 16;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund"))
               {
                  // The DXA parameter is matched by its whole question text, and its three answers
                  // map to bits 1, 2 and 4.
                  if (sEreignistext.equals("Auffällig")) m_nDXABefund |= 1;
                  else if (sEreignistext.equals("Unauffällig")) m_nDXABefund |= 2;
                  else if (sEreignistext.equals("Unbekannt")) m_nDXABefund |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else
                  m_MeldungPool.addMeldung("BKA-040", m_sParameter, !m_bFolgeDoku ? "Behandlung des Primärtumors/kontralateralen Brustkrebses" : "Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)");
               break;
            case 6: //Befunde und Behandlung von Fernmetastasen
               // These location answers use the same bit values as the section 10 field
               // m_nFernmetastasen, except that "Nein" (16) exists only there.
               if (m_sParameter.equals("Lokalisation von Fernmetastasen"))
               {
                  if (sEreignistext.equals("Knochen")) m_nLokalisationFernmetastasen |= 1;
                  else if (sEreignistext.equals("viszeral")) m_nLokalisationFernmetastasen |= 2;
                  else if (sEreignistext.equals("ZNS")) m_nLokalisationFernmetastasen |= 4;
                  else if (sEreignistext.equals("Andere")) m_nLokalisationFernmetastasen |= 8;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (!m_bFolgeDoku && m_sParameter.equals("Therapie bei Knochenmetastasen (Bisphosphonate)"))
               {
                  // Only when m_bFolgeDoku is false are the bone-metastasis therapy parameters
                  // accepted in section 6. In a follow-up document they fall to BKA-040 here and
                  // are accepted in section 11 instead, writing the same m_nBisphosphonate and
                  // m_nDenosumab fields.
                  if (sEreignistext.equals("Ja")) m_nBisphosphonate |= 1;
                  else if (sEreignistext.equals("Nein")) m_nBisphosphonate |= 2;
                  else if (sEreignistext.equals("Kontraindikation")) m_nBisphosphonate |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);

               }
               else if (!m_bFolgeDoku && m_sParameter.equals("Therapie bei Knochenmetastasen (Denosumab)"))
               {
                  // Same three-answer scheme as the bisphosphonate check, written into
                  // m_nDenosumab.
                  if (sEreignistext.equals("Ja")) m_nDenosumab |= 1;
                  else if (sEreignistext.equals("Nein")) m_nDenosumab |= 2;
                  else if (sEreignistext.equals("Kontraindikation")) m_nDenosumab |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);

               }
               else m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Befunde und Therapie von Fernmetastasen");
               break;
            case 7: //Sonstige Befunde
               // The lymphoedema question belongs to section 7 only when m_bFolgeDoku is false. In
               // a follow-up document it is accepted in section 10 and is reported as BKA-040
               // here.
               if (!m_bFolgeDoku && m_sParameter.equals("Symptomatisches Lymphödem"))
               {
                  if (sEreignistext.equals("Ja, Kompressionsarmstrumpftherapie erforderlich")) m_nLymphoedem |= 1;
                  else if (sEreignistext.equals("Ja, keine Kompressionsarmstrumpftherapie erforderlich")) m_nLymphoedem |= 2;
                  else if (sEreignistext.equals("Nein")) m_nLymphoedem |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Empfehlung zu regelmäßigem körperlichen Training abgegeben"))
               {
                  if (sEreignistext.equals("Ja")) m_nEmpfehlungTraining |= 1;
                  else if (sEreignistext.equals("Nein")) m_nEmpfehlungTraining |= 2;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Z. n. besonders kardiotoxischer Tumortherapie"))
               {
                  // Several prior therapies combine: "Trastuzumab" and "linksthorakale
                  // Bestrahlung" give 2 | 4 = 6. "Unbekannt" (8) and "Nein" (16) are plain bits
                  // too, and nothing here stops them being combined with therapy bits.
                  if (sEreignistext.equals("Anthrazykline (Doxorubicin, Epirubicin)")) m_nKardiotoxischeTumortherapie |= 1;
                  else if (sEreignistext.equals("Trastuzumab")) m_nKardiotoxischeTumortherapie |= 2;
                  else if (sEreignistext.equals("linksthorakale Bestrahlung")) m_nKardiotoxischeTumortherapie |= 4;
                  else if (sEreignistext.equals("Unbekannt")) m_nKardiotoxischeTumortherapie |= 8;
                  else if (sEreignistext.equals("Nein")) m_nKardiotoxischeTumortherapie |= 16;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else
                  m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Sonstige Befunde");
               break;
            case 8: //Einschreibung erfolgte wegen
               // Section 8 accepts a single parameter, whose name equals the section title.
               if (m_sParameter.equals("Einschreibung erfolgte wegen"))
               {
                  // Answers must use the exact listed form, for example "Primärtumors" for bit 1;
                  // a differently inflected word does not match and gives BKA-029.
                  if (sEreignistext.equals("Primärtumors")) m_nEinschreibungWegen |= 1;
                  else if (sEreignistext.equals("Kontralateralen Brustkrebses")) m_nEinschreibungWegen |= 2;
                  else if (sEreignistext.equals("Lokoregionären Rezidivs")) m_nEinschreibungWegen |= 4;
                  else if (sEreignistext.equals("Fernmetastasen")) m_nEinschreibungWegen |= 8;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else
                  m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Einschreibung erfolgte wegen");
               break;
            case 10: //Auftretende Ereignisse
               if (m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)"))
               {
                  // For recurrence and for contralateral cancer, only the text "Nein" is accepted
                  // here, setting bit 1. Any other text is reported as BKA-029.
                  if (sEreignistext.equals("Nein")) m_nLokalregionaer |= 1;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)"))
               {
                  if (sEreignistext.equals("Nein")) m_nKontralateral |= 1;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)"))
               {
                  // Same bit layout as the section 6 location field, plus "Nein" as 16. For
                  // example, "Knochen" and "ZNS" give 1 | 4 = 5.
                  if (sEreignistext.equals("Knochen")) m_nFernmetastasen |= 1;
                  else if (sEreignistext.equals("viszeral")) m_nFernmetastasen |= 2;
                  else if (sEreignistext.equals("ZNS")) m_nFernmetastasen |= 4;
                  else if (sEreignistext.equals("Andere")) m_nFernmetastasen |= 8;
                  else if (sEreignistext.equals("Nein")) m_nFernmetastasen |= 16;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_sParameter.equals("Bioptische Sicherung der viszeralen Metastasen"))
               {
                  // "geplant" has its own bit 4, separate from "Ja" (1) and "Nein" (2).
                  if (sEreignistext.equals("Ja")) m_nBioptischeSicherung |= 1;
                  else if (sEreignistext.equals("Nein")) m_nBioptischeSicherung |= 2;
                  else if (sEreignistext.equals("geplant")) m_nBioptischeSicherung |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_bFolgeDoku && m_sParameter.equals("Symptomatisches Lymphödem"))
               {
                  // Follow-up counterpart of the section 7 lymphoedema check, writing the same
                  // m_nLymphoedem field with the same bits.
                  if (sEreignistext.equals("Ja, Kompressionsarmstrumpftherapie erforderlich")) m_nLymphoedem |= 1;
                  else if (sEreignistext.equals("Ja, keine Kompressionsarmstrumpftherapie erforderlich")) m_nLymphoedem |= 2;
                  else if (sEreignistext.equals("Nein")) m_nLymphoedem |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Seit der letzten Dokumentation aufgetretene Ereignisse");
               break;
            case 11: //Behandlung bei fortgeschrittener Erkrankung
               // A new FehlerListe group is opened on every observation in this section, before
               // the parameter is checked.
               FehlerListe.newGroup("Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)");
               // Accepted only in a follow-up document; in a first documentation these parameters
               // belong to section 6 and are reported as BKA-040 here.
               if (m_bFolgeDoku && m_sParameter.equals("Therapie bei Knochenmetastasen (Bisphosphonate)"))
               {
                  if (sEreignistext.equals("Ja")) m_nBisphosphonate |= 1;
                  else if (sEreignistext.equals("Nein")) m_nBisphosphonate |= 2;
                  else if (sEreignistext.equals("Kontraindikation")) m_nBisphosphonate |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else if (m_bFolgeDoku && m_sParameter.equals("Therapie bei Knochenmetastasen (Denosumab)"))
               {
                  if (sEreignistext.equals("Ja")) m_nDenosumab |= 1;
                  else if (sEreignistext.equals("Nein")) m_nDenosumab |= 2;
                  else if (sEreignistext.equals("Kontraindikation")) m_nDenosumab |= 4;
                  else m_MeldungPool.addMeldung("BKA-029", sEreignistext, m_sParameter);
               }
               else m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)");
               break;
            // Any other section number, including 5, is neither checked nor reported.
            default:;
         }
      }
      catch (Exception e)
      {
         // If the V lookup itself fails, m_bErgebnis has not yet been set by this call.
         catchException(e, "ErgebnistextHandler", "Prüfung");
      }
   }
}
