package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Root element handler. Its static fields hold the state of the one document being checked, and
 * the other handlers fill them in.
 */
public class LeveloneHandler extends XPMEventHandler {
    /**
     * 0<br>
     */
    protected static final int ABSCHNITT_OHNE_NAME = 0;
    /**
     * 1<br>
     */
    protected static final int ABSCHNITT_UEBERWEISUNG = 1;
    /**
     * 2<br>
     */
    protected static final int ABSCHNITT_VERDACHT_DIAGNOSE = 2;
    /**
     * 3<br>
     */
    protected static final int ABSCHNITT_VERDACHT_DIAGNOSE_ARZT = 3;
    /**
     * 4<br>
     */
    protected static final int ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE = 4;
    /**
     * 5<br>
     */
    protected static final int ABSCHNITT_BIOPSIE_EXZISION = 5;
    /**
     * 6<br>
     */
    protected static final int ABSCHNITT_HISTOPATHOLOGIE = 6;
    /**
     * 7<br>
     */
    protected static final int ABSCHNITT_UNTERSUCHUNG = 7;
    
    /**
     * ohne Name<br>
     */
    protected static final String OHNE_NAME = "ohne Name";
    /**
     * Überweisung im Rahmen des Hautkrebs-Screenings<br>
     */
    protected static final String UEBERWEISUNG = "Überweisung im Rahmen des Hautkrebs-Screenings";
    /**
     * Verdachtsdiagnose<br>
     */
    protected static final String VERDACHT_DIAGNOSE = "Verdachtsdiagnose";
    /**
     * Angabe der Verdachtsdiagnose des überweisenden Arztes<br>
     */
    protected static final String VERDACHT_DIAGNOSE_ARZT = "Angabe der Verdachtsdiagnose des überweisenden Arztes";
    /**
     * Verdachtsdiagnose des Dermatologen<br>
     */
    protected static final String VERDACHT_DIAGNOSE_DERMATOLOGE = "Verdachtsdiagnose des Dermatologen";
    /**
     * Biopsie/Exzision<br>
     */
    protected static final String BIOPSIE_EXZISION = "Biopsie/Exzision";
    /**
     * Histopathologie<br>
     */
    protected static final String HISTOPATHOLOGIE = "Histopathologie";
    /**
     * Gesundheitsuntersuchung<br>
     */
    protected static final String UNTERSUCHUNG = "Gesundheitsuntersuchung";
    /**
     * Malignes Melanom<br>
     */
    protected static String MALIGNES_MELANOM = "Malignes Melanom";
    /**
     * Basalzellkarzinom<br>
     */
    protected static String B_KARZINOM = "Basalzellkarzinom";
    /**
     * Spinozelluläres Karzinom<br>
     */
    protected static String S_KARZINOM = "Spinozelluläres Karzinom";
    /**
     * Gleichzeitig Gesundheitsuntersuchung durchgeführt<br>
     */
    protected static String GGUNTERSUCHUNG = "Gleichzeitig Gesundheitsuntersuchung durchgeführt";
    /**
     * Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings<br>
     */
    protected static String PATIENT_UEBERWEISUNG = "Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings";
    /**
     * Angabe über die Verdachtsdiagnose liegt vor<br>
     */
    protected static String ANGABE_DIAGNOSE = "Angabe über die Verdachtsdiagnose liegt vor";
    /**
     * Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt<br>
     */
    protected static String BIOPSIE_ENTNOMMEN = "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt";
    /**
     * Klassifikation<br>
     */
    protected static String KLASSIFIKATION = "Klassifikation";
    /**
     * Tumordicke (Breslow)<br>
     */
    protected static String MELANOM_TUMORDICKE = "Tumordicke (Breslow)";
    /**
     * horizontaler Tumordurchmesser (klinisch)<br>
     */
    protected static String B_KARZINOM_H_DURCHMESSER = "horizontaler Tumordurchmesser (klinisch)";
    /**
     * vertikaler Tumordurchmesser (histologisch)<br>
     */
    protected static String B_KARZINOM_V_DURCHMESSER = "vertikaler Tumordurchmesser (histologisch)";
    /**
     * Grading<br>
     */
    protected static String S_KARZINOM_GRADING = "Grading";
    /**
    * <p>Erwartetes ZIP-Verzeichnis</p>
    */
   protected static final String ZIP_DIR =
       "eHKS/Dokumentation/"
       ;

    /**
     * These fields are static, so all handler instances share them. init must reset them at the
     * start of each document.
     */
    protected static int nAbschnitt_ = ABSCHNITT_OHNE_NAME;
    protected static Date dateDoku_ = null;
    protected static int nIndikation_ = 0;
    protected static Date dateGeburt_ = null;
    /**
     * One flag per ABSCHNITT_* constant (0 to 7), hence length 8.
     */
    protected static boolean[] aAbschnitte_ = new boolean[8];
    protected static XPMStringBuffer sFileName_ = new XPMStringBuffer();
    /**
     * -1: Kein Wert angegeben<br>
     */
    protected static int nAlter_ = -1;
    protected static int nMMelanom_ = 0;
    protected static int nBKarzinom_ = 0;
    protected static int nSKarzinom_ = 0;
    protected static int nGGUntersuchung_ = 0;
    /**
     * 0: Für diesen Vorgang keine Angabe gesetzt.<br>
     * 1: Vorgang ist mit 'nein' bestätigt.<br>
     * 2: Vorgang ist mit 'ja' bestätigt.<br>
     */
    protected static int nUeberweisung_ = 0;
    /**
     * 0: Für diesen Vorgang keine Angabe gesetzt.<br>
     * 1: Vorgang ist mit 'nein' bestätigt.<br>
     * 2: Vorgang ist mit 'ja' bestätigt.<br>
     */
    protected static int nAngabeDiagnose_ = 0;
    protected static int nMMelanomDermatologe_ = 0;
    protected static int nBKarzinomDermatologe_ = 0;
    protected static int nSKarzinomDermatologe_ = 0;
    /**
     * 0: Für diesen Vorgang keine Angabe gesetzt.<br>
     * 1: Vorgang ist mit 'nein' bestätigt.<br>
     * 2: Vorgang ist mit 'ja' bestätigt.<br>
     */
    protected static int nBiopsie_ = 0;
    /**
     * 0: Für diesen Vorgang keine Angabe gesetzt.<br>
     * 1: Vorgang ist mit 'nein' bestätigt.<br>
     * 2: Vorgang ist mit 'ja' bestätigt.<br>
     */
    protected static int nMMelanomHisto_ = 0;
    protected static int nMMelanomKlassifikation_ = 0;
    protected static int nMMelanomTumorDicke_ = 0;
    /**
     * 0: Für diesen Vorgang keine Angabe gesetzt.<br>
     * 1: Vorgang ist mit 'nein' bestätigt.<br>
     * 2: Vorgang ist mit 'ja' bestätigt.<br>
     */
    protected static int nBKarzinomHisto_ = 0;
    protected static float fBKarzinomHDurchmesser_ = 0.0f;
    protected static float fBKarzinomVDurchmesser_ = 0.0f;
    /**
     * 0: Für diesen Vorgang keine Angabe gesetzt.<br>
     * 1: Vorgang ist mit 'nein' bestätigt.<br>
     * 2: Vorgang ist mit 'ja' bestätigt.<br>
     */
    protected static int nSKarzinomHisto_ = 0;
    protected static int nSKarzinomKlassifikation_ = 0;
    protected static int nSKarzinomGrading_ = 0;
    protected static String sFirstParameter_ = "";

	   
    /**
     * <p>Setzt alle Prüfwerte auf ihre Anfangswerte zurück.</p>
     *
     * @throws XPMException XPMException
     */
    @Override
    public void init()
        throws XPMException
    {

    	   // The label strings are not final, so they are reset as well. A change made while
    	   // checking one document does not carry over to the next.
    	   MALIGNES_MELANOM = "Malignes Melanom";
    	   B_KARZINOM = "Basalzellkarzinom";
    	   S_KARZINOM = "Spinozelluläres Karzinom";
    	   GGUNTERSUCHUNG = "Gleichzeitig Gesundheitsuntersuchung durchgeführt";
    	   PATIENT_UEBERWEISUNG = "Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings";
    	   ANGABE_DIAGNOSE = "Angabe über die Verdachtsdiagnose liegt vor";
    	   BIOPSIE_ENTNOMMEN = "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt";
    	   KLASSIFIKATION = "Klassifikation";
    	   MELANOM_TUMORDICKE = "Tumordicke (Breslow)";
    	   B_KARZINOM_H_DURCHMESSER = "horizontaler Tumordurchmesser (klinisch)";
    	   B_KARZINOM_V_DURCHMESSER = "vertikaler Tumordurchmesser (histologisch)";
    	   S_KARZINOM_GRADING = "Grading";
    	nAbschnitt_ = ABSCHNITT_OHNE_NAME;
    	dateDoku_ = null;
    	nIndikation_ = 0;
    	dateGeburt_ = null;
    	// Fresh objects are created instead of clearing the old ones, so nothing from the previous
    	// document remains in them.
    	aAbschnitte_ = new boolean[8];
    	sFileName_ = new XPMStringBuffer();
    	nAlter_ = -1;
    	nMMelanom_ = 0;
    	nBKarzinom_ = 0;
    	nSKarzinom_ = 0;
    	nGGUntersuchung_ = 0;
    	nUeberweisung_ = 0;
    	nAngabeDiagnose_ = 0;
    	nMMelanomDermatologe_ = 0;
    	nBKarzinomDermatologe_ = 0;
    	nSKarzinomDermatologe_ = 0;
    	nBiopsie_ = 0;
    	nMMelanomHisto_ = 0;
    	nMMelanomKlassifikation_ = 0;
    	nMMelanomTumorDicke_ = 0;
    	nBKarzinomHisto_ = 0;
    	fBKarzinomHDurchmesser_ = 0.0f;
    	fBKarzinomVDurchmesser_ = 0.0f;
    	nSKarzinomHisto_ = 0;
    	nSKarzinomKlassifikation_ = 0;
    	nSKarzinomGrading_ = 0;
    	sFirstParameter_ = "";
    }
    
    protected LeveloneHandler(String sXPath) throws XPMException {
        super(sXPath);
        // elementStart calls init, so without the start event the values from the previous
        // document would stay in place.
        m_bStartEvent = true; // StartEvent für dieses Element anfordern
    }
    @Override
    public void elementStart()
    	throws XPMException 
	{
    	File eingegangeneSchemaDatei;
    	File erwarteteSchemaDatei;
    	ConfigFile configFile;
    	
    	// The root element opens every document, so this is where per-document state is reset,
    	// before any child handler writes to it.
    	init();  // Initiales Setzen von Variablen
    	
        try {
        	// Strict parsing rejects impossible dates, such as month 13, instead of rolling them
        	// over into a valid date.
        	sciphoxFormat_.setLenient(false);
        	sFileName_.delete();

			configFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
			// Without a config file, the schema name checks are skipped.
			if (configFile != null) {
	    		erwarteteSchemaDatei = new File(configFile.getPruefSchema());
            
	    		sValue_ = m_Element.getAttributeValue("noNamespaceSchemaLocation");
	    		if (sValue_.length() > 0) {
	    			eingegangeneSchemaDatei = new File(sValue_);
	    			// Only the file name part is compared, case-insensitively and by suffix. For
	    			// example, "dir/X_Schema.XSD" passes for an expected "schema.xsd".
	    			if (!eingegangeneSchemaDatei.getName().toLowerCase().endsWith(erwarteteSchemaDatei.getName().toLowerCase())) {
	    				m_MeldungPool.addMeldung("HKS-XMLS", eingegangeneSchemaDatei.getName(), erwarteteSchemaDatei.getName());
	    			}
	    		}
	    		// Same suffix rule as for noNamespaceSchemaLocation. Each attribute can raise its
	    		// own HKS-XMLS.
	    		sValue_ = m_Element.getAttributeValue("schemaLocation");
	    		if (sValue_.length() > 0) {
	    			eingegangeneSchemaDatei = new File(sValue_);
	    			if (!eingegangeneSchemaDatei.getName().toLowerCase().endsWith(erwarteteSchemaDatei.getName().toLowerCase())) {
	    				m_MeldungPool.addMeldung("HKS-XMLS", eingegangeneSchemaDatei.getName(), erwarteteSchemaDatei.getName());
	    			}
	    		}
			}

            
        } catch (Exception e) {
            catchException(e, "LeveloneHandler", "Initialisierung");
        }
        
	}
    @Override
    public void elementEnde()
    	throws XPMException 
	{
		try {
			// These checks cover the whole document, so line numbers would not point to a
			// meaningful line.
			m_MeldungPool.hideLineNumber();
			// Altersprüfungen
			if ((dateGeburt_ == null) && (nAlter_ == -1)) {
				// Weder Geburtsdatum noch Alter angegeben
				m_MeldungPool.addMeldung("HKS-AGE");
			} else if ((dateGeburt_ != null) && (nAlter_ != -1)) {
				// Exactly one of birth date and age must be given. Giving both is reported as
				// well.
				m_MeldungPool.addMeldung("HKS-AGE2");
			}
			
			// An age of -1 means "not given" and is excluded. An unset indication (0) counts as
			// below 3, like indications 1 and 2.
			if ((nAlter_ != -1) && (nAlter_ < 35) && (nIndikation_ < 3)) {
				// Mindestalter 35 Jahre bei den Indikationen 1 und 2
				m_MeldungPool.addMeldung("HKS-H03a");

			}

			
			
			// The dermatologist case checks the referral sections. Otherwise only the suspected
			// diagnosis and health examination sections are checked.
			if (bDermatologe_) {
				// Überweisung im Rahmen des Hautkrebs-Screenings
				FehlerListe.newGroup("Überweisung im Rahmen des Hautkrebs-Screenings");	// Neuer Abschnitt
				pruefeJaNein(nUeberweisung_, PATIENT_UEBERWEISUNG, true);

				if (nUeberweisung_ == 1) {
					// Keine weiteren Angaben erforderlich
				}
				// Messages are reported after each group, so they appear under the group opened
				// just before.
				m_MeldungPool.reportMeldungen();
				
				// Angabe der Verdachtsdiagnose des überweisenden Arztes
				FehlerListe.newGroup("Angabe der Verdachtsdiagnose des überweisenden Arztes" );	// Neuer Abschnitt
				// Answers are 0 (none), 1 ("nein") or 2 ("ja"). The third argument here depends on
				// the parent answer being "ja".
				pruefeJaNein(nAngabeDiagnose_, ANGABE_DIAGNOSE, (nUeberweisung_ == 2));
				
				pruefeJaNein(nMMelanom_, MALIGNES_MELANOM, (nAngabeDiagnose_ == 2));
				pruefeJaNein(nBKarzinom_, B_KARZINOM, (nAngabeDiagnose_ == 2));
				pruefeJaNein(nSKarzinom_, S_KARZINOM, (nAngabeDiagnose_ == 2));
				
				// After a "nein", the three tumour fields must stay unset, and each one that is
				// set is reported.
				if (nAngabeDiagnose_ == 1) {

					// Die Kinder dürfen jetzt nicht ausgefüllt sein
					if (nMMelanom_ != 0) {
						m_MeldungPool.addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", MALIGNES_MELANOM);
					}
					if (nBKarzinom_ != 0) {
						m_MeldungPool.addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", B_KARZINOM);
					}
					if (nSKarzinom_ != 0) {
						m_MeldungPool.addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", S_KARZINOM);
					}
				}
				
				m_MeldungPool.reportMeldungen();
				
				// Verdachtsdiagnose des Dermatologen
				FehlerListe.newGroup("Verdachtsdiagnose des Dermatologen");	// Neuer Abschnitt
				pruefeJaNein(nMMelanomDermatologe_, MALIGNES_MELANOM, true);
				pruefeJaNein(nBKarzinomDermatologe_, B_KARZINOM, true);
				pruefeJaNein(nSKarzinomDermatologe_, S_KARZINOM, true);
				
				m_MeldungPool.reportMeldungen();
				
				// Biopsie/Exzision
				FehlerListe.newGroup("Biopsie/Exzision");	// Neuer Abschnitt
				pruefeJaNein(nBiopsie_, BIOPSIE_ENTNOMMEN, true);
				
				m_MeldungPool.reportMeldungen();
				
				// Histopathologie
				FehlerListe.newGroup("Histopathologie"); // Beginn der Überprüfung eines neuen Abschnitts

				// When the biopsy question is unanswered (0), neither branch runs, and no
				// histopathology check is made.
				if (nBiopsie_ == 2) {
					
					// Biopsie entnommen oder Exzision durchgeführt
					
					pruefeJaNein(nMMelanomHisto_, MALIGNES_MELANOM, true);
					pruefeJaNein(nMMelanomKlassifikation_, MALIGNES_MELANOM + "/" + KLASSIFIKATION, (nMMelanomHisto_ == 2));
					// Tumour thickness is checked for contradiction only. Whether it is missing is
					// not checked.
					pruefeWiderspruch(nMMelanomTumorDicke_, MELANOM_TUMORDICKE);
					
					if (nMMelanomHisto_ == 1) {
						// Keine weiteren Angaben erforderlich, Kinder dürfen nicht ausgefüllt sein
						if (nMMelanomKlassifikation_ != 0) {
							m_MeldungPool.addMeldung("HKS-ZUL2", MALIGNES_MELANOM, "Ja", KLASSIFIKATION);
						}
						
						if (nMMelanomTumorDicke_ != 0) {
							m_MeldungPool.addMeldung("HKS-ZUL2", MALIGNES_MELANOM, "Ja", MELANOM_TUMORDICKE);
						}
						
					}

					pruefeJaNein(nBKarzinomHisto_, B_KARZINOM, true);
					
					if (nBKarzinomHisto_ == 1) {
						// Keine weiteren Angaben erforderlich, Kinder dürfen nicht ausgefüllt sein
						if (fBKarzinomHDurchmesser_ != 0.0f) {
							m_MeldungPool.addMeldung("HKS-ZUL2", B_KARZINOM, "Ja", B_KARZINOM_H_DURCHMESSER);
						}
						
						if (fBKarzinomVDurchmesser_ != 0.0f) {
							m_MeldungPool.addMeldung("HKS-ZUL2", B_KARZINOM, "Ja", B_KARZINOM_V_DURCHMESSER);
						}
						
					} else if (nBKarzinomHisto_ == 2) {
						// Ja - hier muss horizontaler Tumordurchmesser (klinisch) ausgefüllt werden
						if (fBKarzinomHDurchmesser_ == 0.0f) {
							m_MeldungPool.addMeldung("HKS-FEHL", B_KARZINOM_H_DURCHMESSER);
						}
					}
					
					pruefeJaNein(nSKarzinomHisto_, S_KARZINOM, true);
					pruefeJaNein(nSKarzinomKlassifikation_, S_KARZINOM + "/" + KLASSIFIKATION, (nSKarzinomHisto_ == 2));
					pruefeWiderspruch(nSKarzinomGrading_, S_KARZINOM_GRADING);
					
					if (nSKarzinomHisto_ == 1) {
						// Keine weiteren Angaben erforderlich, Kinder dürfen nicht ausgefüllt sein
						if (nSKarzinomKlassifikation_ != 0) {
							m_MeldungPool.addMeldung("HKS-ZUL2", S_KARZINOM, "Ja", KLASSIFIKATION);
						}
						
						if (nSKarzinomGrading_ != 0) {
							m_MeldungPool.addMeldung("HKS-ZUL2", S_KARZINOM, "Ja", S_KARZINOM_GRADING);
						}
						
					}
					
				} else if (nBiopsie_ == 1) {
					// Ohne Biopsie/Exzision darf keine Tumorart angegeben sein
					if (nMMelanomHisto_ > 0) {
						m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", MALIGNES_MELANOM); 
					}
					if (nBKarzinomHisto_ > 0) {
						m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", B_KARZINOM); 
					}

					if (nSKarzinomHisto_ > 0) {
						m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", S_KARZINOM); 
					}

				}
				m_MeldungPool.reportMeldungen();
				
			} else {
				// Nicht Ü-Fall
			

				// Verdachtsdiagnose
				FehlerListe.newGroup("Verdachtsdiagnose");	// Neuer Abschnitt

				pruefeJaNein(nMMelanom_, MALIGNES_MELANOM, true);
				pruefeJaNein(nBKarzinom_, B_KARZINOM, true);
				pruefeJaNein(nSKarzinom_, S_KARZINOM, true);
				
				m_MeldungPool.reportMeldungen();
				
				// Gesundheitsuntersuchung
				FehlerListe.newGroup("Gesundheitsuntersuchung");	// Neuer Abschnitt

				pruefeJaNein(nGGUntersuchung_, GGUNTERSUCHUNG, true);
				
				m_MeldungPool.reportMeldungen();
			}
			
			
		    //  
		    // Dateiname
		    //
			FehlerListe.newGroup("Dateiname");	// Neuer Abschnitt

			// Both names are compared in lower case. XPM_FILE is the name of the received file.
			sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
	        String s = sFileName_.toString().toLowerCase();
	        // The expected name is quoted because it contains dots. Example: expected
	        // "4711_yyyymmdd.hksd" accepts "123456789_4711_yyyymmdd.hksd", with exactly nine
	        // digits.
	        boolean bErlaubterDuplikatName = Pattern.matches("\\d{9}_" + Pattern.quote(s),sValue_);
	        
			// When the patient number is empty, the expected name starts with "_" and the
			// convention check is skipped. Indications other than 1, 2, 4 and 8 produce no
			// message.
			if (!bErlaubterDuplikatName && (s.lastIndexOf('_') > 0)) {
				// Dateiname entspricht nicht der Konvention der erfassten Indikation
				switch (nIndikation_) {
				case 1:
					m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSD", s);
					break;
				case 2:
					m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSND", s);
					break;
				case 4:
					m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSDEV", s);
					break;
				case 8:
					m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSNDEV", s);
					break;
				}
	        }

    		// Hinweismeldung bei abweichendem ZIP-Verzeichnis
	        sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
    		// Null means no ZIP directory was given. The comparison is exact and case-sensitive,
    		// including the trailing slash.
    		if ((sValue_ != null) && (!sValue_.equals(ZIP_DIR))) {
				m_MeldungPool.addMeldung("HKS-ZIP",ZIP_DIR);
    		}

			m_MeldungPool.reportMeldungen();

			// Runs only after every group has been reported, so the report includes all messages.
			fillErrorReport();
            m_MeldungPool.showLineNumber();        }
        catch (Exception e) {
        	catchException(e, "LeveloneHandler", "Prüfung");
        }
	}
}
