/*
 * Validates the text answer of one documentation item when its element ends. It uses the section
 * number that Caption_cdHandler left in nAbschnitt_ and the parameter name in sParameter_ to pick
 * the accepted answers. Accepted answers are folded into inherited fields: most set bits with |=,
 * some OR in the code returned by codiereJaNein, codiereJaNeinKontra or codiereSchulung, and parts
 * of section 6 count entries. Beyond the value lists, the only checks are the age tests for asthma
 * and COPD enrolment, which depend on dateDoku_, dateGeburt_ and bVollJaehrig_ being filled first.
 * This class never clears the fields it writes, so repeated answers accumulate.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Checks a result text against the answers allowed for the current parameter in the current
 * section and records it in shared fields. Any other pair reports DM2-ZUL with the value and the
 * parameter.
 */
public class ErgebnistextHandler extends BeobachtungHandler
{

    protected ErgebnistextHandler(String name) throws XPMException
    {
      // The class declares no fields; every field and cABSCHNITT_ constant that elementEnde uses
      // is inherited.
      super(name);
    }
    
    /**
     * Empty on purpose: the V attribute is read only in elementEnde, and this override keeps the
     * BeobachtungHandler start logic from running for this element.
     */
    public void elementStart() throws XPMException
    {      
    }
    
    /**
     * Runs once for each result element; sValue_ is overwritten every time, so it only ever holds
     * the latest answer.
     */
    public void elementEnde() throws XPMException
    {
    // If sValue_ or sParameter_ is null, the first equals call made on it throws
    // NullPointerException, which ends here and goes to catchException instead of leaving the
    // method.
    try {
           // sValue_ is the answer text. sParameter_, which picks the branch inside each case, is
           // not set here and must already hold the parameter name of the enclosing observation.
           sValue_=m_Element.getAttributeValue("V");
           // Set before the value is checked, so a rejected value still suppresses DM2-PAR in
           // BeobachtungHandler.
           bErgebnis_=true;
           // nAbschnitt_ comes from Caption_cdHandler; any number outside 1 to 6 falls to default.
           switch(nAbschnitt_)
           {
                // Section 1 accepts two parameters: the enrolment reason, decoded here into bits,
                // and heart-failure module participation, coded by codiereJaNein. Matching is
                // exact and case-sensitive, so an answer such as "Khk" is reported as DM2-ZUL
                // rather than setting bit 1.
                case cABSCHNITT_ADMIN_DATEN : if(sParameter_.equals("Einschreibung wegen"))                  // Abschnitt 1
                         {
                           // Each disease has its own bit, so several enrolment reasons combine:
                           // KHK plus COPD gives 1|16 = 17.
                           if(sValue_.equals("KHK"))
                             nEinschreibung_|=1;
                           else if(sValue_.equals("Diabetes mellitus Typ 1"))
                             nEinschreibung_|=2;
                           else if(sValue_.equals("Diabetes mellitus Typ 2"))
                             nEinschreibung_|=4;
                           else if(sValue_.equals("Asthma bronchiale"))
                           {
                             // The asthma bit is set before the age test, so the enrolment is
                             // recorded even when DM2-ASTH is also reported.
                             nEinschreibung_|=8;
                             // Reports DM2-ASTH when the patient is under 5 on the document date.
                             // For example, a document dated 2010-03-15 and a birth after
                             // 2005-03-15.
                             if(dateDoku_!=null) {
                               // The Calendar keeps its own time value, so the subtraction below
                               // leaves dateDoku_ itself unchanged.
                               Calendar cal=Calendar.getInstance();
                               cal.setTime(dateDoku_);
                               // Calendar.add clamps days that do not exist in the target year: a
                               // document dated 2012-02-29 gives a cut-off of 2007-02-28.
                               cal.add(Calendar.YEAR,-5);
                               // Only dateDoku_ is tested for null. If dateGeburt_ is null, this
                               // call throws NullPointerException and the whole result goes to
                               // catchException, so DM2-ASTH is not reported.
                               if(dateGeburt_.after(cal.getTime()))
                                 m_MeldungPool.addMeldung("DM2-ASTH");
                             }  
                           }
                           else if(sValue_.equals("COPD"))
                           {
                             // The COPD bit is set before the age flag is read, so the enrolment
                             // counts even when DM2-COPD is reported.
                             nEinschreibung_|=16;
                             // bVollJaehrig_ is cleared by Birth_dttmHandler for patients under 18
                             // on the document date.
                             if(!bVollJaehrig_)
                               m_MeldungPool.addMeldung("DM2-COPD");
                           }
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
                           nModulTeilnahme_|=codiereJaNein(sValue_,sParameter_);
                         else
                           m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         // Every case ends in break. Without it, a section-1 result would also run
                         // the section-2 checks and could raise a second DM2-ZUL for the same
                         // answer.
                         break;
                // Section 2 uses two styles. Raucher goes through codiereJaNein. The other
                // parameters are decoded right here into bit masks, or, for Serum-Kreatinin, into
                // a single flag. Any parameter not listed is reported with its value.
                case cABSCHNITT_ANAMNESE : if(sParameter_.equals("Raucher"))                              // Abschnitt 2
                           nRaucher_|=codiereJaNein(sValue_,sParameter_);
                         else if(sParameter_.equals("Begleiterkrankungen"))
                         {
                           // Bit 1 means none and bit 2 means any listed disease. A value of 3
                           // records that none was given together with a disease.
                           if(sValue_.equals("Keine der genannten Erkrankungen"))
                              nBegleitErkrankungen_|=1;
                           else if(sValue_.equals("Arterielle Hypertonie") ||
                                   sValue_.equals("Fettstoffwechselstörung") ||
                                   sValue_.equals("KHK") ||
                                   sValue_.equals("AVK") ||
                                   sValue_.equals("Schlaganfall") ||
                                   sValue_.equals("Chronische Herzinsuffizienz") ||
                                   sValue_.equals("Asthma bronchiale") ||
                                   sValue_.equals("COPD"))
                              nBegleitErkrankungen_|=2;
                           else
                              m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Serum-Kreatinin"))
                         {
                           // The only text answer accepted here is "Nicht bestimmt"; any other
                           // text is reported.
                           if(sValue_.equals("Nicht bestimmt"))
                             bSerumKreatininNichtBestimmt_=true;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
                         {
                           // One bit per answer: 1 not examined, 2 yes, 4 no. Conflicting answers
                           // show as several bits, for example 6 for yes and no.
                           if(sValue_.equals("Nicht untersucht"))
                             nAusscheidung_|=1;
                           else if(sValue_.equals("Ja"))
                             nAusscheidung_|=2;
                           else if(sValue_.equals("Nein"))
                             nAusscheidung_|=4;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Pulsstatus"))
                         {
                           // Same scheme as above: 1 not collected, 2 normal, 4 abnormal.
                           if(sValue_.equals("Nicht erhoben"))
                             nPulsstatus_|=1;
                           else if(sValue_.equals("Unauffällig"))
                             nPulsstatus_|=2;
                           else if(sValue_.equals("Auffällig"))
                             nPulsstatus_|=4;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Sensibilitätsprüfung"))
                         {
                           // Same scheme: 1 not done, 2 normal, 4 abnormal.
                           if(sValue_.equals("Nicht durchgeführt"))
                             nSensibilitaet_|=1;
                           else if(sValue_.equals("Unauffällig"))
                             nSensibilitaet_|=2;
                           else if(sValue_.equals("Auffällig"))
                             nSensibilitaet_|=4;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Fußstatus"))
                         {
                           // Same scheme: 1 not collected, 2 normal, 4 abnormal.
                           if(sValue_.equals("Nicht erhoben"))
                             nFussStatus_|=1;
                           else if(sValue_.equals("Unauffällig"))
                             nFussStatus_|=2;
                           else if(sValue_.equals("Auffällig"))
                             nFussStatus_|=4;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Spätfolgen"))
                         {
                           // Late complications are independent bits, so all three together give
                           // 7.
                           if(sValue_.equals("Diabetische Nephropathie"))
                             nSpaetfolgen_|=1;
                           else if(sValue_.equals("Diabetische Neuropathie"))
                             nSpaetfolgen_|=2;
                           else if(sValue_.equals("Diabetische Retinopathie"))
                             nSpaetfolgen_|=4;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else
                           m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         // Reached by every section-2 parameter, matched or not; an unknown
                         // parameter has already been reported exactly once above.
                         break;
                // Section 3 has a single parameter, named like the section itself. Its answers are
                // matched exactly, so "Herzinfarkt " with a trailing space is reported instead of
                // setting bit 2.
                case cABSCHNITT_REL_EREIGNISSE : if(sParameter_.equals("Relevante Ereignisse"))                 // Abschnitt 3
                         {
                           // Any listed event sets bit 2 and "none" sets bit 1. Both together give
                           // 3.
                           if(sValue_.equals("Nierenersatztherapie") ||
                              sValue_.equals("Erblindung") ||
                              sValue_.equals("Amputation") ||
                              sValue_.equals("Herzinfarkt"))
                             nRelEreignisse_|=2;
                           else if(sValue_.equals("Keine der genannten Ereignisse"))
                             nRelEreignisse_|=1;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else
                           m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         // A section-3 result never reaches the medication checks, so a drug name
                         // sent as a section-3 parameter is reported as DM2-ZUL.
                         break;
                // Drugs that allow a contraindication answer use codiereJaNeinKontra; the others
                // use codiereJaNein.
                case cABSCHNITT_MEDIKAMENTE : if(sParameter_.equals("Insulin oder Insulin-Analoga"))         // Abschnitt 4
                           nInsulinAnaloga_|=codiereJaNein(sValue_,sParameter_);
                         else if(sParameter_.equals("Glibenclamid"))
                           nGlibenclamid_|=codiereJaNeinKontra(sValue_,sParameter_);
                         else if(sParameter_.equals("Metformin"))
                           nMetformin_|=codiereJaNeinKontra(sValue_,sParameter_);
                         else if(sParameter_.equals("Sonstige orale antidiabetische Medikation"))
                           nOADMedikation_|=codiereJaNein(sValue_,sParameter_);
                         else if(sParameter_.equals("Thrombozytenaggregationshemmer"))
                           nTAHemmer_|=codiereJaNeinKontra(sValue_,sParameter_);
                         else if(sParameter_.equals("Betablocker"))
                           nBetaBlocker_|=codiereJaNeinKontra(sValue_,sParameter_);
                         else if(sParameter_.equals("ACE-Hemmer"))
                           nACEHemmer_|=codiereJaNeinKontra(sValue_,sParameter_);
                         else if(sParameter_.equals("HMG-CoA-Reduktase-Hemmer"))
                           nHMGHemmer_|=codiereJaNeinKontra(sValue_,sParameter_);
                         else if(sParameter_.equals("Sonstige antihypertensive Medikation"))
                           nAHMedikation_|=codiereJaNein(sValue_,sParameter_);
                         else
                           m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         // Each drug has its own field and its codes are ORed in, so the same drug
                         // answered twice keeps the bits of both answers.
                         break;
                // The recommendation parameter is decoded here into two bits. The two training
                // parameters themselves go through codiereSchulung, and its result is ORed into a
                // separate field for each training, so repeated entries accumulate.
                case cABSCHNITT_SCHULUNG : if(sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))    // Abschnitt 5
                         {
                           // Bit 1 means no training and bit 2 means any listed training, so 3
                           // records both answers.
                           if(sValue_.equals("Keine"))
                             nSchulungEmpfohlen_|=1;
                           else if(sValue_.equals("Diabetes-Schulung") ||
                                   sValue_.equals("Hypertonie-Schulung"))
                             nSchulungEmpfohlen_|=2;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Diabetes-Schulung"))
                           nDiabetesSchulung_|=codiereSchulung(sValue_,sParameter_);
                         else if(sParameter_.equals("Hypertonie-Schulung"))
                           nHypertonieSchulung_|=codiereSchulung(sValue_,sParameter_);
                         else
                           m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         // Training results stop here, so a training answer is never compared
                         // against the treatment-planning lists.
                         break;
                // Section 6 mixes counters and masks. Counters grow with each accepted entry and
                // so tell one answer from several: Halten plus Senken leaves nVereinbarungHbA_ at
                // 2. The examination and referral parameters use bits, where repeats leave the
                // value unchanged.
                case cABSCHNITT_BEHANDLUNG : if(sParameter_.equals("Vom Patienten gewünschte Informationsangebote"))  //  Abschnitt 6
                         {
                           // These are counted rather than flagged, so nInfos_ is the number of
                           // accepted entries, repeats included.
                           if(sValue_.equals("Tabakverzicht") ||
                              sValue_.equals("Ernährungsberatung") ||
                              sValue_.equals("Körperliches Training"))
                             nInfos_++;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Dokumentationsintervall"))
                         {
                           // Counted, so two interval entries leave nIntervall_ at 2.
                           if(sValue_.equals("Quartalsweise") ||
                              sValue_.equals("Jedes zweite Quartal"))
                             nIntervall_++;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Zielvereinbarung HbA1c"))
                         {
                           // Counted like the interval; each accepted target adds one.
                           if(sValue_.equals("Halten") ||
                              sValue_.equals("Senken") ||
                              sValue_.equals("Anheben"))
                             nVereinbarungHbA_++;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Ophthalmologische Netzhautuntersuchung"))
                         {
                           // One bit per answer: 1 done, 2 not done, 4 arranged.
                           if(sValue_.equals("Durchgeführt"))
                             nNetzhautUntersuchung_|=1;
                           else if(sValue_.equals("Nicht durchgeführt"))
                             nNetzhautUntersuchung_|=2;
                           else if(sValue_.equals("Veranlasst"))
                             nNetzhautUntersuchung_|=4;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else if(sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst"))
                         {
                           // Bit 1 means no referral and bit 2 means any listed referral target.
                           if(sValue_.equals("Nein"))
                             nUeberweisung_|=1;
                           else if(sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom") ||
                                   sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung") ||
                                   sValue_.equals("Sonstige"))
                             nUeberweisung_|=2;
                           else
                             m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         }
                         else
                           m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         // Ends the last known section, so treatment-planning results never fall
                         // through into the default report.
                         break;
                // Results outside the six known sections are always reported.
                default: m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                         // This also covers section 0, which Caption_cdHandler sets for an unknown
                         // caption. Each result there is reported here in addition to the DM2-ABS
                         // already raised for the caption.
                         break;
           }
        }  
        catch(Exception e) {catchException(e,"ErgebnistextHandler","Prüfung");}
    }

    /**
     * Empty: this class keeps no state of its own to prepare, and it does not reset the inherited
     * fields it writes.
     */
    public void init() throws XPMException
    {
    }
}
