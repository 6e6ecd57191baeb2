/*
 * Handles the root element and holds the static state that every handler in this package reads and
 * writes: document and birth dates, age, answer codes per field, and the expected file name.
 * elementStart must run first, because it resets all of that state through init and then checks
 * the schema references. The child handlers fill the fields while the document is read.
 * elementEnde then runs the checks that span the whole document, groups their messages by section
 * in FehlerListe, checks the file name and ZIP directory, and fills the error report.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler {

   /**
    * Section indices 0 to 7, which match the eight slots of aAbschnitte_.
    */
   protected static final int      ABSCHNITT_OHNE_NAME                 = 0;
   protected static final int      ABSCHNITT_UEBERWEISUNG              = 1;
   protected static final int      ABSCHNITT_VERDACHT_DIAGNOSE         = 2;
   protected static final int      ABSCHNITT_VERDACHT_DIAGNOSE_ARZT    = 3;
   protected static final int      ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE = 4;
   protected static final int      ABSCHNITT_BIOPSIE_EXZISION          = 5;
   protected static final int      ABSCHNITT_HISTOPATHOLOGIE           = 6;
   protected static final int      ABSCHNITT_UNTERSUCHUNG              = 7;

   protected static final String   OHNE_NAME                           = "ohne Name";
   protected static final String   UEBERWEISUNG                        = "Überweisung im Rahmen des Hautkrebs-Screenings";
   protected static final String   VERDACHT_DIAGNOSE                   = "Verdachtsdiagnose";
   protected static final String   VERDACHT_DIAGNOSE_ARZT              = "Angabe der Verdachtsdiagnose des überweisenden Arztes";
   protected static final String   VERDACHT_DIAGNOSE_DERMATOLOGE       = "Verdachtsdiagnose des Dermatologen";
   protected static final String   BIOPSIE_EXZISION                    = "Biopsie/Exzision";
   protected static final String   HISTOPATHOLOGIE                     = "Histopathologie";
   protected static final String   UNTERSUCHUNG                        = "Gesundheitsuntersuchung";
   
   /**
    * These labels are not final, and init reassigns each one to its starting text for every
    * document.
    */
   protected static       String   MALIGNES_MELANOM                    = "Malignes Melanom";
   protected static       String   B_KARZINOM                          = "Basalzellkarzinom";
   protected static       String   S_KARZINOM                          = "Spinozelluläres Karzinom";
   protected static       String   GGUNTERSUCHUNG                      = "Gleichzeitig Gesundheitsuntersuchung durchgeführt";
   
   protected static       String   PATIENT_UEBERWEISUNG                = "Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings";
   protected static       String   ANGABE_DIAGNOSE                     = "Angabe über die Verdachtsdiagnose liegt vor";
   
   protected static       String   BIOPSIE_ENTNOMMEN                   = "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt";
   
   protected static       String   KLASSIFIKATION                      = "Klassifikation";

   protected static       String   MELANOM_TUMORDICKE                  = "Tumordicke (Breslow)";
   
   protected static       String   B_KARZINOM_H_DURCHMESSER            = "horizontaler Tumordurchmesser (klinisch)";
   protected static       String   B_KARZINOM_V_DURCHMESSER            = "vertikaler Tumordurchmesser (histologisch)"; 
   
   protected static       String   S_KARZINOM_GRADING                  = "Grading";

   protected static final String   ZIP_DIR                             = "eHKS/Dokumentation/";
   
   /**
    * The state is static, so values from one document stay until init clears them at the next root
    * element.
    */
   protected static int            nAbschnitt_                         = ABSCHNITT_OHNE_NAME;
   protected static Date           dateDoku_                           = null;
   protected static int            nIndikation_                        = 0;
   protected static Date           dateGeburt_                         = null;
   protected static boolean[]      aAbschnitte_                        = new boolean[8];
   protected static XPMStringBuffer sFileName_                          = new XPMStringBuffer();
   protected static int            nAlter_                             = -1;
   /**
    * Answer codes, where 0 means unset. The checks below treat 2 as the value that makes dependent
    * fields required and 1 as the value under which filled dependents are reported with HKS-ZUL2.
    */
   protected static int            nMMelanom_ = 0;
   protected static int            nBKarzinom_ = 0;
   protected static int            nSKarzinom_ = 0;
   protected static int            nGGUntersuchung_ = 0;
   protected static int            nUeberweisung_ = 0;
   protected static int            nAngabeDiagnose_ = 0;
   protected static int            nMMelanomDermatologe_ = 0;
   protected static int            nBKarzinomDermatologe_ = 0;
   protected static int            nSKarzinomDermatologe_ = 0;
   protected static int            nBiopsie_ = 0;
   protected static int            nMMelanomHisto_ = 0;
   protected static int            nMMelanomKlassifikation_ = 0;
   protected static int            nMMelanomTumorDicke_ = 0;
   protected static int            nBKarzinomHisto_ = 0;
   /**
    * Diameters are floats, and 0 counts as not given.
    */
   protected static float          fBKarzinomHDurchmesser_ = 0f;
   protected static float          fBKarzinomVDurchmesser_ = 0f;
   protected static int            nSKarzinomHisto_ = 0;
   protected static int            nSKarzinomKlassifikation_ = 0;
   protected static int            nSKarzinomGrading_ = 0;
   
   protected static String         sFirstParameter_                    = "";
   
   protected LeveloneHandler( String name ) throws XPMException {
      super( name );
      // This is the only handler shown that sets m_bStartEvent; its elementStart does the
      // per-document reset.
      m_bStartEvent = true;
   }

   public void elementStart() throws XPMException {
      // init runs before anything else, so the checks never see leftover state from the previous
      // document.
      init();
      try {
         // Non-lenient parsing makes sciphoxFormat_ reject impossible dates instead of rolling
         // them over.
         sciphoxFormat_.setLenient( false );
         sFileName_.delete();
         // Schemaname pruefen
         ConfigFile configFile = ( ConfigFile )m_DatenPool.getObject( "XPM_CONFIG_FILE" );
         // The schema checks only run when a configuration file is in the data pool.
         if (configFile != null) {
            File file = new File( configFile.getPruefSchema() );
            sValue_ = m_Element.getAttributeValue( "noNamespaceSchemaLocation" );
            if (sValue_.length() > 0) {
               File schemaFile = new File( sValue_ );
               // Only the last path component is compared, case-insensitively, with endsWith. For
               // example, "dir/HKSND.xsd" matches a configured "hksnd.xsd", and so does
               // "x_hksnd.xsd".
               if (!schemaFile.getName().toLowerCase().endsWith(file.getName().toLowerCase()))
                  m_MeldungPool.addMeldung( "HKS-XMLS", schemaFile.getName(), file.getName() );
            }
            sValue_ = m_Element.getAttributeValue( "schemaLocation" );
            if (sValue_.length() > 0){
               File schemaFile = new File( sValue_ );
               if (!schemaFile.getName().toLowerCase().endsWith(file.getName().toLowerCase()))
                  m_MeldungPool.addMeldung( "HKS-XMLS", schemaFile.getName(), file.getName() );
            }
         }
      } catch (Exception ex) {
         catchException( ex, "LeveloneHandler", "Initialisierung" );
      }
   }

   public void elementEnde() throws XPMException {
      try{
         // Line numbers are hidden while the whole-document messages are added and shown again at
         // the end.
         m_MeldungPool.hideLineNumber();
         // Exactly one of birth date and age must be given: neither gives HKS-AGE, and both give
         // HKS-AGE2. An age of -1 means not given.
         if (dateGeburt_ == null && nAlter_ == -1) {
            m_MeldungPool.addMeldung( "HKS-AGE" );
         }
         else if (dateGeburt_ != null && nAlter_ != -1) {
            m_MeldungPool.addMeldung( "HKS-AGE2" );
         }
         // For example, age 30 with nIndikation_ 2 gives HKS-H03a; with nIndikation_ 4 it gives
         // nothing.
         if (nAlter_ != -1 && nAlter_ < 35 && nIndikation_ < 3) {
            m_MeldungPool.addMeldung( "HKS-H03a" );
         }
         // The branch is chosen by bDermatologe_. Each section opens with newGroup and ends with
         // reportMeldungen, so its messages appear under that heading.
         if (bDermatologe_) {
            FehlerListe.newGroup( "\u00dcberweisung im Rahmen des Hautkrebs-Screenings" );
            pruefeJaNein( nUeberweisung_, PATIENT_UEBERWEISUNG, true );
            if (nUeberweisung_ == 1){
            }
            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup( "Angabe der Verdachtsdiagnose des \u00fcberweisenden Arztes" );
            // The diagnosis statement is required only when nUeberweisung_ is 2, and the three
            // diagnoses only when nAngabeDiagnose_ is 2.
            pruefeJaNein( nAngabeDiagnose_, ANGABE_DIAGNOSE, nUeberweisung_ == 2 );
            pruefeJaNein( nMMelanom_, MALIGNES_MELANOM, nAngabeDiagnose_ == 2 );
            pruefeJaNein( nBKarzinom_, B_KARZINOM, nAngabeDiagnose_ == 2 );
            pruefeJaNein( nSKarzinom_, S_KARZINOM, nAngabeDiagnose_ == 2 );
            if (nAngabeDiagnose_ == 1){
               if (nMMelanom_ != 0)
                  m_MeldungPool.addMeldung( "HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", MALIGNES_MELANOM );               
               if (nBKarzinom_ != 0)
                  m_MeldungPool.addMeldung( "HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", B_KARZINOM );
               if (nSKarzinom_ != 0)
                  m_MeldungPool.addMeldung( "HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", S_KARZINOM );
            }
            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup( "Verdachtsdiagnose des Dermatologen" );
            pruefeJaNein( nMMelanomDermatologe_, MALIGNES_MELANOM, true );
            pruefeJaNein( nBKarzinomDermatologe_, B_KARZINOM, true );
            pruefeJaNein( nSKarzinomDermatologe_, S_KARZINOM, true );
            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup( "Biopsie/Exzision" );
            pruefeJaNein( nBiopsie_, BIOPSIE_ENTNOMMEN, true );
            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup( "Histopathologie" );
            // The histology fields are checked only when nBiopsie_ is 2. When it is 1, any
            // histology value above 0 is reported as not allowed.
            if (nBiopsie_ == 2){
               pruefeJaNein( nMMelanomHisto_, MALIGNES_MELANOM, true );
               pruefeJaNein( nMMelanomKlassifikation_, MALIGNES_MELANOM + '/' + KLASSIFIKATION, nMMelanomHisto_==2 );
               pruefeWiderspruch( nMMelanomTumorDicke_, MELANOM_TUMORDICKE );
               if (nMMelanomHisto_ == 1){
                  if (nMMelanomKlassifikation_ != 0)
                     m_MeldungPool.addMeldung( "HKS-ZUL2", MALIGNES_MELANOM, "Ja", KLASSIFIKATION );
                  if (nMMelanomTumorDicke_ != 0)
                     m_MeldungPool.addMeldung( "HKS-ZUL2", MALIGNES_MELANOM, "Ja", MELANOM_TUMORDICKE );
               }
               pruefeJaNein( nBKarzinomHisto_, B_KARZINOM, true );
               // The diameters only matter here when the basal cell histology value is set. With
               // value 2 only the horizontal diameter is required, and the vertical one may stay
               // 0.
               if (nBKarzinomHisto_ == 1){
                  if (fBKarzinomHDurchmesser_ != 0)
                     m_MeldungPool.addMeldung( "HKS-ZUL2", B_KARZINOM, "Ja", B_KARZINOM_H_DURCHMESSER );
                  if (fBKarzinomVDurchmesser_ != 0)
                     m_MeldungPool.addMeldung( "HKS-ZUL2", B_KARZINOM, "Ja", B_KARZINOM_V_DURCHMESSER );
               }
               else if (nBKarzinomHisto_ == 2 && fBKarzinomHDurchmesser_ == 0){
                  m_MeldungPool.addMeldung( "HKS-FEHL", B_KARZINOM_H_DURCHMESSER );
               }
               pruefeJaNein( nSKarzinomHisto_, S_KARZINOM, true );
               pruefeJaNein( nSKarzinomKlassifikation_, S_KARZINOM + '/' + KLASSIFIKATION, nSKarzinomHisto_==2 );
               pruefeWiderspruch( nSKarzinomGrading_, S_KARZINOM_GRADING );
               if (nSKarzinomHisto_ == 1){
                  if (nSKarzinomKlassifikation_ != 0)
                     m_MeldungPool.addMeldung( "HKS-ZUL2", S_KARZINOM, "Ja", KLASSIFIKATION );
                  if (nSKarzinomGrading_ != 0)
                     m_MeldungPool.addMeldung( "HKS-ZUL2", S_KARZINOM, "Ja", S_KARZINOM_GRADING );
               }
            }
            else if (nBiopsie_ == 1){
               if (nMMelanomHisto_ > 0)
                  m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", MALIGNES_MELANOM );
               if (nBKarzinomHisto_ > 0)
                  m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", B_KARZINOM );
               if (nSKarzinomHisto_ > 0)
                  m_MeldungPool.addMeldung( "HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", S_KARZINOM );
            }            
            m_MeldungPool.reportMeldungen();
         }
         else {
            // The non-dermatologist branch checks only the suspected diagnoses and the concurrent
            // health examination.
            FehlerListe.newGroup( "Verdachtsdiagnose" );
            pruefeJaNein( nMMelanom_, MALIGNES_MELANOM, true );
            pruefeJaNein( nBKarzinom_, B_KARZINOM, true );
            pruefeJaNein( nSKarzinom_, S_KARZINOM, true );
            m_MeldungPool.reportMeldungen();
            FehlerListe.newGroup( UNTERSUCHUNG );
            pruefeJaNein( nGGUntersuchung_, GGUNTERSUCHUNG, true );
            m_MeldungPool.reportMeldungen();
         }         
         FehlerListe.newGroup( "Dateiname" );
         // The lowercased input file name must be nine digits, an underscore, and then the built
         // name. For example, built "p1_yyyymmdd.hksnd" matches "123456789_p1_yyyymmdd.hksnd".
         // Pattern.quote makes the dot literal.
         sValue_ = m_DatenPool.getString( "XPM_FILE" ).toLowerCase();
         String fileName = sFileName_.toString().toLowerCase();
         // The check is skipped when the built name has no underscore after its first character,
         // as when no patient ID was read or it was empty.
         if (!Pattern.matches( "\\d{9}_" + Pattern.quote( fileName ), sValue_ ) && fileName.lastIndexOf('_') > 0) {
            // The message names the expected extension for nIndikation_ 1, 2, 4 or 8; any other
            // value gives no message.
            switch (nIndikation_) {
               case 1 : m_MeldungPool.addMeldung( "HKS-KONV", sValue_, "HKSD", fileName );
                        break;
               case 2 : m_MeldungPool.addMeldung( "HKS-KONV", sValue_, "HKSND", fileName );
                        break;
               case 4 : m_MeldungPool.addMeldung( "HKS-KONV", sValue_, "HKSDEV", fileName );
                        break;
               case 8 : m_MeldungPool.addMeldung( "HKS-KONV", sValue_, "HKSNDEV", fileName );
                        break;
            }
         }
         // ZIP-Verzeichnis pruefen
         sValue_ = m_DatenPool.getString( "XPM_ZIP_DIR" );
         // A missing ZIP directory is not checked. A present one must match exactly, including the
         // trailing slash.
         if (sValue_ != null && !sValue_.equals( ZIP_DIR )) {
            m_MeldungPool.addMeldung( "HKS-ZIP", ZIP_DIR );
         }
         m_MeldungPool.reportMeldungen();
         // The report is filled after the last group has been flushed.
         fillErrorReport();
         m_MeldungPool.showLineNumber();
      } catch (Exception ex) {
         catchException( ex, "LeveloneHandler", "Pr\u00fcfung" );
      }
   }

   /**
    * Puts every label and shared field back to its start value and creates a new array and buffer.
    * Without this, answers and the file name from one document would carry into the next.
    */
   public void init() throws XPMException
   {
      MALIGNES_MELANOM                    = "Malignes Melanom";
      B_KARZINOM                          = "Basalzellkarzinom";
      S_KARZINOM                          = "Spinozelluläres Karzinom";
      GGUNTERSUCHUNG                      = "Gleichzeitig Gesundheitsuntersuchung durchgeführt";
      PATIENT_UEBERWEISUNG                = "Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings";
      ANGABE_DIAGNOSE                     = "Angabe über die Verdachtsdiagnose liegt vor";
      BIOPSIE_ENTNOMMEN                   = "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt";
      KLASSIFIKATION                      = "Klassifikation";
      MELANOM_TUMORDICKE                  = "Tumordicke (Breslow)";
      B_KARZINOM_H_DURCHMESSER            = "horizontaler Tumordurchmesser (klinisch)";
      B_KARZINOM_V_DURCHMESSER            = "vertikaler Tumordurchmesser (histologisch)";
      S_KARZINOM_GRADING                  = "Grading";
      nAbschnitt_                         = ABSCHNITT_OHNE_NAME;
      dateDoku_                           = null;
      nIndikation_                        = 0;
      dateGeburt_                         = null;
      aAbschnitte_                        = new boolean[8];
      sFileName_                          = new XPMStringBuffer();
      nAlter_                             = -1;
      nMMelanom_                          = 0;
      nBKarzinom_                         = 0;
      nSKarzinom_                         = 0;
      nGGUntersuchung_                    = 0;
      nUeberweisung_                      = 0;
      nAngabeDiagnose_                    = 0;
      nMMelanomDermatologe_               = 0;
      nBKarzinomDermatologe_              = 0;
      nSKarzinomDermatologe_              = 0;
      nBiopsie_                           = 0;
      nMMelanomHisto_                     = 0;
      nMMelanomKlassifikation_            = 0;
      nMMelanomTumorDicke_                = 0;
      nBKarzinomHisto_                    = 0;
      fBKarzinomHDurchmesser_             = 0f;
      fBKarzinomVDurchmesser_             = 0f;
      nSKarzinomHisto_                    = 0;
      nSKarzinomKlassifikation_           = 0;
      nSKarzinomGrading_                  = 0;
      sFirstParameter_                    = "";
   }
}
