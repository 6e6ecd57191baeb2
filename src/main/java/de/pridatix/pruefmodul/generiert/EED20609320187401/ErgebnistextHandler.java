/*
 * Checks each coded text answer of an observation element against the answers allowed for the
 * current section and parameter, and records what it sees. When the element ends, elementEnde
 * reads the V attribute and branches first on the section in nAbschnitt_, then on the parameter
 * name in sParameter_. Both of these, like every flag and counter written here, are inherited from
 * BeobachtungHandler and not declared in this class. An accepted answer sets a bit or raises a
 * counter in that shared state. Any answer or parameter not listed is reported to m_MeldungPool as
 * DM2-ZUL with the value and the parameter.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler extends BeobachtungHandler
{
    /**
     * Passes the element name to the base handler unchanged; this class sets up no state of its
     * own.
     */
    protected ErgebnistextHandler(String name) throws XPMException
    {
        super(name);
    }

    /**
     * Nothing is checked when the element opens; all reading and checking happens in elementEnde.
     */
    @Override
    public void elementStart() throws XPMException
    {
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // The V attribute holds the chosen answer text, and every comparison below is a
            // case-sensitive equals against it.
            sValue_ = m_Element.getAttributeValue("V");
            // This is set before any check, so an answer that is then rejected as DM2-ZUL still
            // counts as a supplied result.
            bErgebnis_ = true;

            // Each section accepts only its own parameter names. A valid parameter placed in the
            // wrong section falls to that section's final else and is reported as DM2-ZUL.
            switch(nAbschnitt_)
            {
                // Each enrolment reason gets its own bit, and the bits are ORed, so repeated
                // elements add up: KHK followed by COPD leaves nEinschreibung_ at 0x0011.
                case cABSCHNITT_ADMIN_DATEN:
                    // Bereich 1
                    if (sParameter_.equals("Einschreibung wegen"))
                    {
                        if (sValue_.equals("KHK"))
                            nEinschreibung_ |= 0x0001;
                        else if (sValue_.equals("Diabetes mellitus Typ 1"))
                            nEinschreibung_ |= 0x0002;
                        else if (sValue_.equals("Diabetes mellitus Typ 2"))
                            nEinschreibung_ |= 0x0004;
                        else if (sValue_.equals("Asthma bronchiale"))
                        {
                            nEinschreibung_ |= 0x0008;

 		                    // The asthma age check runs only when a documentation date is known.
 		                    // Without that date the 0x0008 bit is still set, but DM2-ASTH cannot
 		                    // be raised.
 		                    if (dateDoku_ != null)
		                    {
		                        Calendar cYear = Calendar.getInstance();

		                        cYear.setTime(dateDoku_);
		                        // This steps back five years from the documentation date. A birth
		                        // date after that point means the patient was under five when
		                        // documented, which raises DM2-ASTH.
		                        cYear.add(Calendar.YEAR, -5);
		
		                        if (dateGeburt_.after(cYear.getTime())) // < 5 J.
		                            m_MeldungPool.addMeldung("DM2-ASTH");
		                    }
                        }
                        else if (sValue_.equals("COPD"))
                        {
                            nEinschreibung_ |= 0x0010;
 
		                    // COPD enrolment for a patient flagged as not of full age raises
		                    // DM2-COPD; the 0x0010 bit is set in either case.
		                    if (!bVollJaehrig_)
                                m_MeldungPool.addMeldung("DM2-COPD");
                        }
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
                    	nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
                    else
                    	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;
                // Most anamnesis parameters map each allowed answer to its own bit. Because the
                // bits are ORed, several answers to one parameter stay distinguishable, e.g.
                // "Nein" then "Ja" for albumin excretion gives 0x0006.
                case cABSCHNITT_ANAMNESE:
                    // Bereich 2
                    if (sParameter_.equals("Raucher"))
                    	nRaucher_ |= codiereJaNein(sValue_, sParameter_);
                    else if (sParameter_.equals("Begleiterkrankungen"))
                    {
                        // "Keine der genannten Erkrankungen" sets 0x0001 and any listed disease
                        // sets 0x0002. A value of 0x0003 therefore means that "none" and a disease
                        // were both given, and which disease is not kept.
                        if (sValue_.equals("Keine der genannten Erkrankungen"))
                            nBegleitErkrankungen_ |= 0x0001;
                        else if (sValue_.equals("Arterielle Hypertonie") ||
                                 sValue_.equals("Fettstoffwechselstörung") ||
                                 sValue_.equals("KHK") ||
                                 sValue_.equals("AVK") ||
                                 sValue_.equals("Chronische Herzinsuffizienz") ||
                                 sValue_.equals("Asthma bronchiale") ||
                                 sValue_.equals("COPD"))
                            nBegleitErkrankungen_ |= 0x0002;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
                    {
                        if (sValue_.equals("Nicht untersucht"))
                            nAusscheidung_ |= 0x0001;
                        else if (sValue_.equals("Ja"))
                            nAusscheidung_ |= 0x0002;
                        else if (sValue_.equals("Nein"))
                            nAusscheidung_ |= 0x0004;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Pulsstatus"))
                    {
                        // The counter is raised before the answer is checked, so rejected answers
                        // count too. The same holds for the sensitivity, ulcer-risk, ulcer,
                        // infection and foot-inspection counters below.
                        pulsstatusCounter++;
                        if (sValue_.equals("Nicht untersucht"))
                            nPulsstatus_ |= 0x0001;
                        else if (sValue_.equals("Unauffällig"))
                            nPulsstatus_ |= 0x0002;
                        else if (sValue_.equals("Auffällig"))
                            nPulsstatus_ |= 0x0004;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Sensibilitätsprüfung"))
                    {
                        sensibilitaetspruefungCounter++;
                        if (sValue_.equals("Nicht untersucht"))
                            nSensibilitaet_ |= 0x0001;
                        else if (sValue_.equals("Unauffällig"))
                            nSensibilitaet_ |= 0x0002;
                        else if (sValue_.equals("Auffällig"))
                            nSensibilitaet_ |= 0x0004;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Weiteres Risiko für Ulcus"))
                    {
                        wrUlcusCounter++;
                        // Only the lower-case spellings "ja", "nein" and "nicht untersucht" are
                        // accepted for this parameter and the next two. Pulsstatus and
                        // Sensibilitätsprüfung expect capitalised words, so the same word passes
                        // in one parameter and fails in another.
                        if (sValue_.equals("Fußdeformität"))
                            nWRUlcus |= 0x0001;
                        else if (sValue_.equals("Hyperkeratose mit Einblutung"))
                            nWRUlcus |= 0x0002;
                        else if (sValue_.equals("Z. n. Ulcus"))
                            nWRUlcus |= 0x0004;
                        else if (sValue_.equals("Z. n. Amputation"))
                            nWRUlcus |= 0x0008;
                        else if (sValue_.equals("ja"))
                            nWRUlcus |= 0x0010;
                        else if (sValue_.equals("nein"))
                            nWRUlcus |= 0x0020;
                        else if (sValue_.equals("nicht untersucht"))
                            nWRUlcus |= 0x0040;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Ulkus"))
                    {
                        ulkusCounter++;
                        if (sValue_.equals("oberflächlich"))
                            nUlkus |= 0x0001;
                        else if (sValue_.equals("tief"))
                            nUlkus |= 0x0002;
                        else if (sValue_.equals("nein"))
                            nUlkus |= 0x0004;
                        else if (sValue_.equals("nicht untersucht"))
                            nUlkus |= 0x0008;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("(Wund)Infektion"))
                    {
                        wInfektionCounter++;
                        if (sValue_.equals("ja"))
                            nWInfekt |= 0x0001;
                        else if (sValue_.equals("nein"))
                            nWInfekt |= 0x0002;
                        else if (sValue_.equals("nicht untersucht"))
                            nWInfekt |= 0x0004;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Intervall für künftige Fußinspektionen (bei Patientinnen und Patienten ab dem vollendeten 18. Lebensjahr)"))
                    {
                        nIntervallFußinspektionCounter++;
                        if (sValue_.equals("Jährlich"))
                            nIntervallFußinspektion |= 0x0001;
                        else if (sValue_.equals("alle 6 Monate"))
                            nIntervallFußinspektion |= 0x0002;
                        else if (sValue_.equals("alle 3 Monate oder häufiger"))
                            nIntervallFußinspektion |= 0x0004;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Spätfolgen"))
                    {
                        if (sValue_.equals("Diabetische Nephropathie"))
                            nSpaetfolgen_ |= 0x0001;
                        else if (sValue_.equals("Diabetische Neuropathie"))
                            nSpaetfolgen_ |= 0x0002;
                        else if (sValue_.equals("Diabetische Retinopathie"))
                            nSpaetfolgen_ |= 0x0004;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Injektionsstellen (bei Insulintherapie)"))
                    {
                    	// zählt die gültigen Angaben zu den Injektionsstellen
                        if (sValue_.equals("Unauffällig") ||
                            sValue_.equals("Auffällig") ||
                            sValue_.equals("Nicht untersucht"))
                        	nInjektionsstellen_++;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("eGFR"))
                    {
                    	// For a text eGFR, only "Nicht bestimmt" is accepted, and it raises
                    	// egfr_count. ErgebniswertHandler raises the same counter for a numeric
                    	// eGFR in the expected unit, so the count covers text and numeric entries
                    	// together.
                    	if (!sValue_.equals("Nicht bestimmt"))
                    		m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    	else
                    		egfr_count++;
                    }
                    else
                    	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;
                // Any of the five listed events sets 0x0002 and the "none" answer sets 0x0001.
                // Only the fact that some event occurred is kept, not which one.
                case cABSCHNITT_REL_EREIGNISSE:
                    // Bereich 3
                    if (sParameter_.equals("Relevante Ereignisse"))
                    {
                        if (sValue_.equals("Nierenersatztherapie") ||
                            sValue_.equals("Erblindung") ||
                            sValue_.equals("Amputation") ||
                            sValue_.equals("Schlaganfall") ||
                            sValue_.equals("Herzinfarkt"))
                            nRelEreignisse_ |= 0x0002;
                        else if (sValue_.equals("Keine der genannten Ereignisse"))
                            nRelEreignisse_ |= 0x0001;
                        else
                    		m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else
                    	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;
                // Each medication answer is decoded by one of the inherited codiere helpers, and
                // the result is ORed into that drug's own field. Repeated elements for one drug
                // therefore add up their codes; the helper variant differs from drug to drug.
                case cABSCHNITT_MEDIKAMENTE:
                    // Bereich 4
                    if (sParameter_.equals("Insulin oder Insulin-Analoga"))
                    {
                    	nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Glibenclamid"))
                    {
                    	nGlibenclamid_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Metformin"))
                    {
                    	nMetformin_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Sonstige antidiabetische Medikation"))
                    {
                    	nOADMedikation_ |= codiereJaNein(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Thrombozytenaggregationshemmer"))
                    {
                    	nTAHemmer_ |= codiereJaNeinKontraAntiko(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Betablocker"))
                    {
                    	nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("ACE-Hemmer"))
                    {
                    	nACEHemmer_ |= codiereJaNeinKontraAT1(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer"))
                    {
                    	nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Thiaziddiuretika, einschließlich Chlorthalidon"))
                    {
                    	nTCMedikation_ |= codiereJaNeinKontra(sValue_, sParameter_);
                    }
                    else
                    	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;
                // Recommended and previously attended training use the same scheme: "Keine" sets
                // 0x0001 and either named training sets 0x0002. The bits do not say which training
                // was meant, and 0x0003 marks "none" given together with a training.
                case cABSCHNITT_SCHULUNG:
                    // Bereich 5
                    if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
                    {
                        if (sValue_.equals("Keine"))
                            nSchulungEmpfohlen_ |= 0x0001;
                        else if (sValue_.equals("Diabetes-Schulung") ||
                                 sValue_.equals("Hypertonie-Schulung"))
                            nSchulungEmpfohlen_ |= 0x0002;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Diabetes-Schulung"))
                    {
                    	nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Schulung schon vor Einschreibung ins DMP bereits wahrgenommen"))
                    {
                        if (sValue_.equals("Keine"))
                            nSchulungVorherWahrgenommen |= 0x0001;
                        else if (sValue_.equals("Diabetes-Schulung") ||
                                 sValue_.equals("Hypertonie-Schulung"))
                            nSchulungVorherWahrgenommen |= 0x0002;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Hypertonie-Schulung"))
                    {
                    	nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
                    }
                    else
                    	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;
                // Information wishes, documentation interval and HbA1c target only count valid
                // answers. The remaining treatment parameters keep one bit per answer.
                case cABSCHNITT_BEHANDLUNG:
                    // Bereich 6
                    if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
                    {
                        if (sValue_.equals("Tabakverzicht") ||
                            sValue_.equals("Ernährungsberatung") ||
                            sValue_.equals("Körperliches Training"))
                            nInfos_++;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Dokumentationsintervall"))
                    {
                        if (sValue_.equals("Quartalsweise") ||
                            sValue_.equals("Jedes zweite Quartal"))
                            nIntervall_++;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("HbA1c-Zielwert"))
                    {
                        if (sValue_.equals("Zielwert erreicht") ||
                            sValue_.equals("Zielwert noch nicht erreicht"))
                            nZielwertHbA_++;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung seit letzter Dokumentation"))
                    {
                        if (sValue_.equals("Durchgeführt"))
                            nNetzhautUntersuchung_ |= 0x0001;
                        else if (sValue_.equals("Nicht durchgeführt"))
                            nNetzhautUntersuchung_ |= 0x0002;
                        else if (sValue_.equals("Veranlasst"))
                            nNetzhautUntersuchung_ |= 0x0004;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Behandlung/Mitbehandlung in einer für das Diabetische Fußsyndrom qualifizierten Einrichtung"))
                    {
                        // "Ja" and "Veranlasst" share bit 0x0002, so an arranged treatment and an
                        // actual one are stored the same way. The inpatient admission parameter
                        // below uses the same scheme.
                        if (sValue_.equals("Nein"))
                            nFusssyndrom_ |= 0x0001;
                        else if (sValue_.equals("Ja") ||
                        	     sValue_.equals("Veranlasst"))
                            nFusssyndrom_ |= 0x0002;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else if (sParameter_.equals("Diabetesbezogene stationäre Einweisung"))
                    {
                        if (sValue_.equals("Nein"))
                            nEinweisungStat_ |= 0x0001;
                        else if (sValue_.equals("Ja") ||
                                 sValue_.equals("Veranlasst"))
                            nEinweisungStat_ |= 0x0002;
                        else
                        	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    }
                    else
                    	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
                    break;

                // Sections not handled above accept no text result at all, so every element in
                // them is reported as DM2-ZUL.
                default:
                	m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
            }
        }
        catch(Exception e)
        {
            // Any exception thrown during the checks is passed to catchException with this
            // handler's name and the stage label, and does not propagate from here directly.
            catchException(e, "ErgebnistextHandler", "Prüfung");
        }
    }
    
    /**
     * There is nothing to reset here; every value elementEnde writes lives in inherited fields.
     */
    @Override
    public void init() throws XPMException
    {
    }
}
