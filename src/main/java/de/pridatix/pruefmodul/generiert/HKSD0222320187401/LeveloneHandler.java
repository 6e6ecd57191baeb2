/*
 * Checks a whole screening document when its root element opens and closes, using static fields
 * that are shared by every handler instance and that handlers for child elements read or fill in
 * between. elementStart first calls init to reset that state, then compares the schema attributes
 * of the root element with the configured check schema. elementEnde runs after all child handlers
 * have stored their answers, ages and file-name pieces. It checks them group by group, compares
 * the expected file name with the real one, checks the ZIP directory and produces the error
 * report.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * LEVELONE dar. Ausgelöst wird die Anforderung der Methoden von
 * XPMEventHandler, wenn das Ende und der Anfang des Tags LEVELONE gefunden
 * wurde.
 *
 */

public class LeveloneHandler extends XPMEventHandler
{
	/**
	 * Section indices 0 to 7; aAbschnitte_ has exactly eight slots, one for each index.
	 */
	protected static final int ABSCHNITT_OHNE_NAME = 0, ABSCHNITT_UEBERWEISUNG = 1, ABSCHNITT_VERDACHT_DIAGNOSE = 2, ABSCHNITT_VERDACHT_DIAGNOSE_ARZT = 3, ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE = 4,
			ABSCHNITT_BIOPSIE_EXZISION = 5, ABSCHNITT_HISTOPATHOLOGIE = 6, ABSCHNITT_UNTERSUCHUNG = 7;

	/**
	 * Section titles, passed to FehlerListe.newGroup so that messages are grouped under them.
	 */
	protected static final String OHNE_NAME = "ohne Name", UEBERWEISUNG = "Überweisung im Rahmen des Hautkrebs-Screenings", VERDACHT_DIAGNOSE = "Verdachtsdiagnose",
			VERDACHT_DIAGNOSE_ARZT = "Angabe der Verdachtsdiagnose des überweisenden Arztes", VERDACHT_DIAGNOSE_DERMATOLOGE = "Verdachtsdiagnose des Dermatologen", BIOPSIE_EXZISION = "Biopsie/Exzision",
			HISTOPATHOLOGIE = "Histopathologie", UNTERSUCHUNG = "Gesundheitsuntersuchung";

	/**
	 * Labels used as message parameters; they are not final, and init writes these same texts back
	 * at the start of each document.
	 */
	protected static String MALIGNES_MELANOM = "Malignes Melanom", B_KARZINOM = "Basalzellkarzinom", S_KARZINOM = "Spinozelluläres Karzinom",
			GGUNTERSUCHUNG = "Gleichzeitig Gesundheitsuntersuchung durchgeführt", PATIENT_UEBERWEISUNG = "Patient kommt auf Überweisung im Rahmen des Hautkrebs-Screenings",
			ANGABE_DIAGNOSE = "Angabe über die Verdachtsdiagnose liegt vor", BIOPSIE_ENTNOMMEN = "Biopsie zu Verdachtsdiagnose entnommen oder Exzision durchgeführt", KLASSIFIKATION = "Klassifikation",
			MELANOM_TUMORDICKE = "Tumordicke (Breslow)", B_KARZINOM_H_DURCHMESSER = "horizontaler Tumordurchmesser (klinisch)", B_KARZINOM_V_DURCHMESSER = "vertikaler Tumordurchmesser (histologisch)",
			S_KARZINOM_GRADING = "Grading";

	protected static final String ZIP_DIR = "eHKS/Dokumentation/";

	/**
	 * All state is static and so outlives a single document, which is why init must reset every
	 * field before the next document is read.
	 */
	protected static int nAbschnitt_ = ABSCHNITT_OHNE_NAME;
	protected static Date dateDoku_ = null, dateGeburt_ = null;
	/**
	 * Indication codes 1, 2, 4 and 8 each select a file extension; other values produce no
	 * extension and no file-name message.
	 */
	protected static int nIndikation_ = 0;
	protected static boolean[] aAbschnitte_ = new boolean[8];
	protected static XPMStringBuffer sFileName_ = new XPMStringBuffer();

	/**
	 * nAlter_ of -1 means no age was given; for the answer fields 0 means not supplied, since the
	 * forbidding checks test for a non-zero value.
	 */
	protected static int nAlter_ = -1, nMMelanom_ = 0, nBKarzinom_ = 0, nSKarzinom_ = 0, nGGUntersuchung_ = 0, nUeberweisung_ = 0, nAngabeDiagnose_ = 0, nMMelanomDermatologe_ = 0,
			nBKarzinomDermatologe_ = 0, nSKarzinomDermatologe_ = 0, nBiopsie_ = 0, nMMelanomHisto_ = 0, nMMelanomKlassifikation_ = 0, nMMelanomTumorDicke_ = 0, nBKarzinomHisto_ = 0,
			nSKarzinomHisto_ = 0, nSKarzinomKlassifikation_ = 0, nSKarzinomGrading_ = 0;

	/**
	 * A diameter of 0 counts as not given.
	 */
	protected static float fBKarzinomHDurchmesser_ = 0, fBKarzinomVDurchmesser_ = 0;

	protected static String sFirstParameter_ = "";

	protected LeveloneHandler(String pstrTag) throws XPMException
	{
		super(pstrTag);

		m_bStartEvent = true;
	}

	/**
	 * Ruft Start-Methoden auf.<br>
	 * <br>
	 * <B>MODUL-Fehlermeldungen:</B><br>
	 * HKS-XMLS - XML-Datei mit unbekanntem Schema gefunden: ... (Erwartet
	 * wird: ...)<br>
	 */

	public void elementStart() throws XPMException
	{
		// Resets before anything else, so values from an earlier document cannot leak into the
		// checks of this one.
		init();

		try
		{
			// Strict date parsing makes out-of-range fields such as a month of 13 fail instead of
			// rolling over into the next year.
			sciphoxFormat_.setLenient(false);

			sFileName_.delete();

			// Schemaprüfung

			ConfigFile cf = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");

			// Without a configuration object the schema check is skipped entirely.
			if (cf != null)
			{
				File cfLast = new File(cf.getPruefSchema());

				sValue_ = m_Element.getAttributeValue("noNamespaceSchemaLocation");

				if (sValue_.length() > 0)
				{
					File dokuLast = new File(sValue_);

					// Only the final path names are compared, case-insensitively, with endsWith;
					// so "dir/HKS.XSD" passes against "hks.xsd", and so would "xhks.xsd".
					if (!dokuLast.getName().toLowerCase().endsWith(cfLast.getName().toLowerCase()))
						m_MeldungPool.addMeldung("HKS-XMLS", dokuLast.getName(), cfLast.getName());
				}

				// The two schema attributes are checked independently, so one document can produce
				// two HKS-XMLS messages.
				sValue_ = m_Element.getAttributeValue("schemaLocation");

				if (sValue_.length() > 0)
				{
					File dokuLast = new File(sValue_);

					if (!dokuLast.getName().toLowerCase().endsWith(cfLast.getName().toLowerCase()))
						m_MeldungPool.addMeldung("HKS-XMLS", dokuLast.getName(), cfLast.getName());
				}
			}
		}

		catch (Exception e)
		{
			catchException(e, "LeveloneHandler", "Initialisierung");
		}
	}

	/**
	 * Prüfung.<br>
	 * <br>
	 * <B>MODUL-Fehlermeldungen:</B><br>
	 * HKS-AGE - Weder Geburtsdatum noch Alter angegeben.<br>
	 * HKS-AGE2 - Geburtsdatum und Alter angegeben.<br>
	 * HKS-H03a - Alter unter 35 Jahren.<br>
	 * HKS-ZUL2 - Ist nicht zulässig bei ...<br>
	 * HKS-FEHL - Angabe fehlt.<br>
	 * HKS-KONV - Ungültiger Dateiname.<br>
	 * HKS-ZIP - Das Verzeichnis für die ZIP-Datei ist falsch.<br>
	 */

	public void elementEnde() throws XPMException
	{
		try
		{
			// These messages concern the whole document rather than the closing tag, so line
			// numbers are suppressed until showLineNumber at the end.
			m_MeldungPool.hideLineNumber();

			// AGE

			if ((dateGeburt_ == null) && (nAlter_ == -1))
				m_MeldungPool.addMeldung("HKS-AGE");
			else if ((dateGeburt_ != null) && (nAlter_ != -1))
				m_MeldungPool.addMeldung("HKS-AGE2");

			// Age under 35 is reported only for indication codes 1 and 2 (values below 3); codes 4
			// and 8 are exempt.
			if ((nAlter_ != -1) && (nAlter_ < 35) && (nIndikation_ < 3))
				m_MeldungPool.addMeldung("HKS-H03a");

			// Documents flagged as dermatologist documents go through five groups; all others go
			// through only the two groups in the else branch.
			if (bDermatologe_)
			{
				// Überweisung im Rahmen des Hautkrebs-Screenings

				FehlerListe.newGroup(UEBERWEISUNG);

				// The third argument is the condition under which the answer is required; true
				// makes it required in every case.
				pruefeJaNein(nUeberweisung_, PATIENT_UEBERWEISUNG, true);

				if (nUeberweisung_ == 1)
				{
				}

				// Messages are flushed after each group, so that each one lands under the title
				// just opened with newGroup.
				m_MeldungPool.reportMeldungen();

				// Angabe der Verdachtsdiagnose des überweisenden Arztes

				FehlerListe.newGroup(VERDACHT_DIAGNOSE_ARZT);

				// The diagnosis statement is required only when the referral answer is 2, and the
				// three diagnoses only when that statement is 2.
				pruefeJaNein(nAngabeDiagnose_, ANGABE_DIAGNOSE, (nUeberweisung_ == 2));
				pruefeJaNein(nMMelanom_, MALIGNES_MELANOM, (nAngabeDiagnose_ == 2));
				pruefeJaNein(nBKarzinom_, B_KARZINOM, (nAngabeDiagnose_ == 2));
				pruefeJaNein(nSKarzinom_, S_KARZINOM, (nAngabeDiagnose_ == 2));

				// Answer 1 on the diagnosis statement forbids any diagnosis value; each one given
				// yields its own HKS-ZUL2.
				if (nAngabeDiagnose_ == 1)
				{
					if (nMMelanom_ != 0)
						m_MeldungPool.addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", MALIGNES_MELANOM);

					if (nBKarzinom_ != 0)
						m_MeldungPool.addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", B_KARZINOM);

					if (nSKarzinom_ != 0)
						m_MeldungPool.addMeldung("HKS-ZUL2", ANGABE_DIAGNOSE, "Ja", S_KARZINOM);
				}

				m_MeldungPool.reportMeldungen();

				// Verdachtsdiagnose des Dermatologen

				FehlerListe.newGroup(VERDACHT_DIAGNOSE_DERMATOLOGE);

				pruefeJaNein(nMMelanomDermatologe_, MALIGNES_MELANOM, true);
				pruefeJaNein(nBKarzinomDermatologe_, B_KARZINOM, true);
				pruefeJaNein(nSKarzinomDermatologe_, S_KARZINOM, true);

				m_MeldungPool.reportMeldungen();

				// Biopsie/Exzision

				FehlerListe.newGroup(BIOPSIE_EXZISION);

				pruefeJaNein(nBiopsie_, BIOPSIE_ENTNOMMEN, true);

				m_MeldungPool.reportMeldungen();

				// Histopathologie

				FehlerListe.newGroup(HISTOPATHOLOGIE);

				// Histopathology is checked in full only when the biopsy answer is 2; with answer
				// 1, any histology answer is reported as not allowed.
				if (nBiopsie_ == 2)
				{
					pruefeJaNein(nMMelanomHisto_, MALIGNES_MELANOM, true);
					pruefeJaNein(nMMelanomKlassifikation_, MALIGNES_MELANOM + '/' + KLASSIFIKATION, (nMMelanomHisto_ == 2));
					pruefeWiderspruch(nMMelanomTumorDicke_, MELANOM_TUMORDICKE);

					if (nMMelanomHisto_ == 1)
					{
						if (nMMelanomKlassifikation_ != 0)
							m_MeldungPool.addMeldung("HKS-ZUL2", MALIGNES_MELANOM, "Ja", KLASSIFIKATION);

						if (nMMelanomTumorDicke_ != 0)
							m_MeldungPool.addMeldung("HKS-ZUL2", MALIGNES_MELANOM, "Ja", MELANOM_TUMORDICKE);
					}

					pruefeJaNein(nBKarzinomHisto_, B_KARZINOM, true);

					if (nBKarzinomHisto_ == 1)
					{
						if (fBKarzinomHDurchmesser_ != 0)
							m_MeldungPool.addMeldung("HKS-ZUL2", B_KARZINOM, "Ja", B_KARZINOM_H_DURCHMESSER);

						if (fBKarzinomVDurchmesser_ != 0)
							m_MeldungPool.addMeldung("HKS-ZUL2", B_KARZINOM, "Ja", B_KARZINOM_V_DURCHMESSER);
					}

					else if (nBKarzinomHisto_ == 2)
					{
						// With basal cell answer 2, only the horizontal diameter is demanded; the
						// vertical one stays optional.
						if (fBKarzinomHDurchmesser_ == 0)
							m_MeldungPool.addMeldung("HKS-FEHL", B_KARZINOM_H_DURCHMESSER);
					}

					pruefeJaNein(nSKarzinomHisto_, S_KARZINOM, true);
					pruefeJaNein(nSKarzinomKlassifikation_, S_KARZINOM + '/' + KLASSIFIKATION, (nSKarzinomHisto_ == 2));
					pruefeWiderspruch(nSKarzinomGrading_, S_KARZINOM_GRADING);

					if (nSKarzinomHisto_ == 1)
					{
						if (nSKarzinomKlassifikation_ != 0)
							m_MeldungPool.addMeldung("HKS-ZUL2", S_KARZINOM, "Ja", KLASSIFIKATION);

						if (nSKarzinomGrading_ != 0)
							m_MeldungPool.addMeldung("HKS-ZUL2", S_KARZINOM, "Ja", S_KARZINOM_GRADING);
					}
				}

				else if (nBiopsie_ == 1)
				{
					if (nMMelanomHisto_ > 0)
						m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", MALIGNES_MELANOM);

					if (nBKarzinomHisto_ > 0)
						m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", B_KARZINOM);

					if (nSKarzinomHisto_ > 0)
						m_MeldungPool.addMeldung("HKS-ZUL2", BIOPSIE_ENTNOMMEN, "Ja", S_KARZINOM);
				}

				m_MeldungPool.reportMeldungen();
			}

			else
			{
				// Verdachtsdiagnose

				FehlerListe.newGroup(VERDACHT_DIAGNOSE);

				pruefeJaNein(nMMelanom_, MALIGNES_MELANOM, true);
				pruefeJaNein(nBKarzinom_, B_KARZINOM, true);
				pruefeJaNein(nSKarzinom_, S_KARZINOM, true);

				m_MeldungPool.reportMeldungen();

				// Gesundheitsuntersuchung

				FehlerListe.newGroup(UNTERSUCHUNG);

				pruefeJaNein(nGGUntersuchung_, GGUNTERSUCHUNG, true);

				m_MeldungPool.reportMeldungen();
			}

			// Dateiname

			FehlerListe.newGroup("Dateiname");

			// Both names are lowercased so that the file-name comparison ignores case.
			sValue_ = (m_DatenPool.getString("XPM_FILE")).toLowerCase();

			String sBuffer = sFileName_.toString().toLowerCase();

			// The accepted name is nine digits, an underscore and then the assembled buffer,
			// matched literally because of Pattern.quote; for buffer "12_ab.hksd",
			// "123456789_12_ab.hksd" passes. The check is skipped unless the buffer has an
			// underscore after position 0, meaning a non-empty patient number was put in front of
			// it.
			if (!Pattern.matches("\\d{9}_" + Pattern.quote(sBuffer), sValue_) && sBuffer.lastIndexOf('_') > 0)
			{
				// Indication codes other than 1, 2, 4 and 8 fall through with no message.
				switch (nIndikation_)
				{
				case 1:
					m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSD", sBuffer);
					break;

				case 2:
					m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSND", sBuffer);
					break;

				case 4:
					m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSDEV", sBuffer);
					break;

				case 8:
					m_MeldungPool.addMeldung("HKS-KONV", sValue_, "HKSNDEV", sBuffer);
					break;
				}
			}

			sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");

			// A missing ZIP directory setting is not reported; only a value other than ZIP_DIR is.
			if (sValue_ != null && !sValue_.equals(ZIP_DIR))
				m_MeldungPool.addMeldung("HKS-ZIP", ZIP_DIR);

			m_MeldungPool.reportMeldungen();

			// Fehlerausgabe

			fillErrorReport();

			// Turns line numbers back on for messages from later elements.
			m_MeldungPool.showLineNumber();
		}

		catch (Exception e)
		{
			catchException(e, "LeveloneHandler", "Prüfung");
		}
	}

	/**
	 * Setzt Bezeichnungen und Prüfwerte zurück.
	 *
	 */

	public void init() throws XPMException
	{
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
		// Fresh objects replace the old array and buffer instead of clearing them in place.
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
		fBKarzinomHDurchmesser_ = 0;
		fBKarzinomVDurchmesser_ = 0;
		nSKarzinomHisto_ = 0;
		nSKarzinomKlassifikation_ = 0;
		nSKarzinomGrading_ = 0;

		sFirstParameter_ = "";
	}

}
