/*
 * Shared base for the checks of the asthma follow-up documents. It offers parsing helpers that
 * report a DMP message and return a sentinel instead of throwing, plus bitmask and date helpers,
 * the common anamnesis and serum creatinine rules, and start and end hooks that fill report
 * parameters. The lookup tables, the two report singletons and the profile sit in static fields
 * that the two-argument constructor fills, so every handler instance reads the same objects.
 * elementStart resets the static flags through init, and elementEnde fills the error list header
 * from the data pool and the message counts. fillStatisticReport does the same for the statistics
 * list, using run-wide counts.
 */
package de.pridatix.pruefmodul.generiert.EVAB0409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class XPMEventHandler extends PruefEventHandler {

	/**
	 * Static, so the last two-argument constructor call decides these references for all
	 * instances; a handler built only with the one-argument constructor uses whatever was set
	 * before, or null.
	 */
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	protected static XPMFehlerListe FehlerListe;
	protected static XPMStatistikListe StatistikListe;

	protected static final String m_sDMPModul = "ASTHMA";
	protected static boolean m_bFolgeDoku = true;
	protected static boolean m_bASatz = false;

	/**
	 * Indexed by the numeric XPM_RETURN_CODE in elementEnde, so that code must lie between 0 and
	 * 3.
	 */
	protected static final String[] m_Ergebnistext =
		{ "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	protected static boolean isDateTestDeactivated = false;

	protected static Profile m_Profile;

	protected XPMEventHandler(String sXPath) throws XPMException {
		super(sXPath);
	}

	/**
	 * Each table and list comes from its getInstance, so repeated construction reuses the same
	 * singletons rather than creating new tables.
	 */
	protected XPMEventHandler(String sXPath, Profile profile)
		throws XPMException {
		super(sXPath);

		m_Profile = profile;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	public Date getDatum(String datum, String text) throws Exception {
		try {
			Date d = null;
			// A fresh formatter per call avoids sharing a SimpleDateFormat, which is not
			// thread-safe, across calls.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			d = new Date();
			sdf.setLenient(true);

			try {
				// Lenient parsing rolls out-of-range fields over, so "2010-02-30" yields 2 March
				// 2010 instead of failing; parse also ignores trailing text after a valid date.
				// Only text that yields no date lands in the catch, which reports DMP-036 and
				// returns null.
				d = sdf.parse(datum);
			} catch (ParseException ex) {
				m_MeldungPool.addMeldung("DMP-036", text);
				d = null;
			}
			sdf.setLenient(false);
			return d;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return null;
	}

	public final void fillStatisticReport() throws XPMException {
		try {
			StringBuffer buffer = new StringBuffer(
					"Fehlerstatistik Verlaufsdokumentation Asthma bronchiale");

			// These parameters use the run-wide getRun... counters, whereas elementEnde reports
			// the per-file counts. m_Profile must have been set by the two-argument constructor,
			// or the version lookup throws and ends in catchException.
			StatistikListe.addParameter("TITEL", buffer.toString());

			StatistikListe.addParameter(
				"DATEIEN",
				m_DatenPool.getString("XPM_FILES"));

			StatistikListe.addParameter(
				"DATUM",
				m_DatenPool.getString("XPM_DATE"));

			StatistikListe.addParameter(
				"ZEIT",
				m_DatenPool.getString("XPM_TIME"));

			StatistikListe.addParameter(
				"XPM_VERSION",
				m_DatenPool.getString("XPM_VERSION"));

			StatistikListe.addParameter(
				"KBV_TAB_VERSION", 
				m_Profile.getVersion());

			StatistikListe.addParameter(
				"INFOS",
				String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter(
				"WARNUNGEN",
				String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter(
				"FEHLER",
				String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter(
				"ABBRUCH",
				String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

			// Joins the file counts in the order ok/warning/error/cancel, e.g. "3/1/0/0" for three
			// clean files and one with warnings.
			String nFiles =
				String.valueOf(m_MeldungPool.getOkFilesCounts())
					+ '/'
					+ m_MeldungPool.getWarningFilesCounts()
					+ '/'
					+ m_MeldungPool.getErrorFilesCounts()
					+ '/'
					+ m_MeldungPool.getCancelFilesCounts();

			StatistikListe.addParameter("STATUS", nFiles);
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/**
	 * Each document-type marker found in the name needs its flag in nFlags. For example,
	 * "X_ASTHMA_Y" with nFlags 0x0001 returns false because 0x0008 is not set. A name with none of
	 * the markers is accepted.
	 */
	public boolean pruefeDokumentTyp(String sDokumentTyp, int nFlags) throws Exception {
		try {
			if (sDokumentTyp.indexOf("_KHK_") != -1)
			{	// nFlags & 0x0001
				if (!testBit(nFlags, 0x0001))
					return false;
			}
			if (sDokumentTyp.indexOf("_ASTHMA_") != -1)
			{	// nFlags & 0x0008
				if (!testBit(nFlags, 0x0008))
					return false;
			}
			if (sDokumentTyp.indexOf("_COPD_") != -1)
			{	// nFlags & 0x0010
				if (!testBit(nFlags, 0x0010))
					return false;
			}
			return true;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
		}
		return false;
	}

	public boolean pruefeXMLSchemaname() throws Exception {
		try {
			boolean ret = true;
			ConfigFile config = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");

			// Without a configuration object no comparison is made and the result is true.
			if (config != null) {
				File schemaname =
					new File(config.getPruefSchema());

				m_sValue =
					m_Element.getAttributeValue(
						"noNamespaceSchemaLocation");
				if (m_sValue.length() > 0) {
					File filename = new File(m_sValue);
					// Only the file-name part is compared, and by suffix. With a configured
					// "dmp.xsd", a location of "schema/asthma_dmp.xsd" passes. Each mismatching
					// attribute adds its own DMP-020, and an empty attribute value skips its
					// check.
					if (!filename.getName().endsWith(schemaname.getName())) {
						m_MeldungPool.addMeldung(
							"DMP-020",
							filename.getName(),
							schemaname.getName());
						ret = false;
					}
				}

				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0) {
					File filename = new File(m_sValue);
					if (!filename.getName().endsWith(schemaname.getName())) {
						m_MeldungPool.addMeldung(
							"DMP-020",
							filename.getName(),
							schemaname.getName());
						ret = false;
					}
				}
			}
			return ret;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
		}
		return false;
	}

	public int getInt(String sValue, String sBeschreibung) throws Exception {
		try {
			// After a parse failure, -1 is returned along with DMP-011, so a caller's range check
			// that rejects negatives reports the value a second time.
			int value = -1;
			try {
				value = Integer.parseInt(sValue);
			} catch (Exception ex) {
				m_MeldungPool.addMeldung("DMP-011", sBeschreibung, sValue);
			}
			return value;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
		}
		return 0;
	}

	public double getDouble(String sValue, String sBeschreibung) throws Exception {
		try {
			// As with getInt, a failed parse reports DMP-010 and yields -1.0, which falls below
			// any non-negative lower bound.
			double value = -1.0;
			try {
				value = Double.parseDouble(sValue);
			} catch (Exception ex) {
				m_MeldungPool.addMeldung("DMP-010", sBeschreibung, sValue);
			}
			return value;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
		}
		return 0.0;
	}

	public String getParameterTyp() throws Exception {
		try {
			// Returns the last XPath step: "/a/b/c" gives "c", and a path without a slash gives
			// "".
			String xpath = m_Element.getXPath();
			int index = xpath.lastIndexOf('/');
			if (index == -1)
				return "";
			return xpath.substring(index + 1);
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
		}
		return null;
	}

	public int countBits(int nValue) throws Exception {
		try {
			int cnt = 0;
			// Only the low 16 bits are counted, so 0x0201 gives 2 and 0x10000 gives 0.
			for (int i = 0; i < 16; ++i) {
				if ((nValue & 0x0001) != 0)
					++cnt;
				nValue >>= 1;
			}
			return cnt;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (countBits)");
		}
		return 0;
	}

	/**
	 * True only when every bit of the mask is set in value; a mask of 0 therefore always tests
	 * true.
	 */
	public boolean testBit(int value, int bit) throws Exception {
		return ((value & bit) == bit);
	}

	public boolean DatumLiegtInZukunft(String sDatum) throws Exception {
		try {
			// Missing or unparseable dates count as not in the future, with no message.
			if (sDatum == null || sDatum.equals(""))
				return false;

			boolean ret = false;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient(true);

			try {
				Date d = sdf.parse(sDatum);
				// The parsed date is midnight, so today's date is already before the current time
				// and yields false; only tomorrow or later returns true.
				Date n = Calendar.getInstance().getTime();
				if (d.after(n))
					ret = true;
			}
			catch (ParseException ex) {}
			sdf.setLenient(false);
			return ret;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
		}
		return false;
	}

	public boolean datumBevor(String sDatumA, String sDatumB) throws Exception {
		try {
			// Strictly earlier: equal dates, a missing date or an unparseable one all return
			// false.
			if (sDatumA == null || sDatumA.equals(""))
				return false;
			if (sDatumB == null || sDatumB.equals(""))
				return false;

			boolean ret = false;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient(true);

			try {
				if (sdf.parse(sDatumA).before(sdf.parse(sDatumB)))
					ret = true;
			}
			catch (ParseException ex) {}
			sdf.setLenient(false);
			return ret;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
		}
		return false;
	}

	public int berechneAlter(int nTag1, int nMonat1, int nJahr1,
		int nTag2, int nMonat2, int nJahr2) throws Exception {
		try	{
			// Identical dates return -1 rather than 0.
			if (nTag1 == nTag2 && nMonat1 == nMonat2 && nJahr1 == nJahr2)
				return -1;

			int nAlter = -1;
			// Subtracts the years, then takes one off if the second month or day has not reached
			// the first. For example, 15.3.1980 to 14.3.2020 gives 40, which drops to 39 because
			// the months are equal and 14 < 15.
			nAlter = nJahr2 - nJahr1;

			if (nMonat2 < nMonat1)
				--nAlter;
			else if (nMonat2 == nMonat1 && nTag2 < nTag1)
				--nAlter;
			return nAlter;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
		}
		return 0;
	}

	public void allgemeineAnamnese(
		String sDMPModul,
		int nAlter, boolean bKoerpergroesse, boolean bKoerpergewicht,
		double dKoerperoberflaeche, int nRaucher, String sKoerperoberflaeche,
		boolean bBlutdruckSystolisch, boolean bBlutdruckDiastolisch, int nSystolisch, int nDiastolisch,
		String sSystolisch, String sDiastolisch,
		int nRauchen, int nBegleiterkrankungen,
		boolean bwertEhemals, boolean bwertDezi, String swert, boolean bicd10EinanderAusschliessend) throws Exception {
		try {
			// Only an empty or unknown module stops the method early; every later rule adds its
			// message independently and the checks continue.
			if (sDMPModul == null || sDMPModul.equals("")) {
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}
			else if (!sDMPModul.equals("ASTHMA") &&
					!sDMPModul.equals("COPD") &&
					!sDMPModul.equals("KHK") &&
					!sDMPModul.equals("DIABETES1") &&
					!sDMPModul.equals("DIABETES2")) {
				m_MeldungPool.addMeldung("DMP-027", sDMPModul);
				return;
			}

			/*
			 * Prüfung Anamnese
			 */
			if (!bKoerpergroesse) {
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
			}

			if (!bKoerpergewicht) {
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			}

			// The format is checked only when the value is in range. The full-match pattern needs
			// one character, a point and two characters, so "1.85" passes and "1.8" gives DMP-022.
			if (dKoerperoberflaeche < 0.0
				|| dKoerperoberflaeche > 2.5) {
				m_MeldungPool.addMeldung("DMP-021");
			}
			else if (!Pattern.matches(".\\...", sKoerperoberflaeche))
			{
				m_MeldungPool.addMeldung("DMP-022");
			}

			if (nRaucher < 0 || nRaucher > 300)
			{
				m_MeldungPool.addMeldung("DMP-023");
			}

			// sobald einer dieser Werte vorhanden ist, muss der 2. auch angegeben werden!
			if (bBlutdruckSystolisch != bBlutdruckDiastolisch)
			{
				m_MeldungPool.addMeldung("DMP-045");
			}

			boolean bAPflichtBlutdruck = true;
			/*
			 * Beim Modul Asthma ist der Blutdruck
			 * erst ab 18 Jahren Pflicht
			*/
			if (sDMPModul.equals("ASTHMA") && nAlter < 18)
			{
				bAPflichtBlutdruck = false;
			}
			if (bAPflichtBlutdruck) {
				if (!bBlutdruckSystolisch) {
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
				}
				if (!bBlutdruckDiastolisch) {
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
				}
			}

			// nSystolisch and nDiastolisch are checked against 50..300 and 30..180. The raw
			// strings are checked separately because a decimal separator is reported as DMP-015
			// even when the number is in range.
			if (bBlutdruckSystolisch) {
				if (nSystolisch < 50 || nSystolisch > 300) {
					m_MeldungPool.addMeldung("DMP-014");
				}
				if (sSystolisch.indexOf(',') != -1 || sSystolisch.indexOf('.') != -1) {
					m_MeldungPool.addMeldung("DMP-015", sSystolisch);
				}
			}

			if (bBlutdruckDiastolisch) {
				if (nDiastolisch < 30 || nDiastolisch > 180) {
					m_MeldungPool.addMeldung("DMP-017");
				}
				if (sDiastolisch.indexOf(',') != -1 || sDiastolisch.indexOf('.') != -1) {
					m_MeldungPool.addMeldung("DMP-015", sDiastolisch);
				}
			}
			
			// Optional (sobald beide vorhanden) muss Diastolisch immer KleinerAls Systolisch sein!
			if (bBlutdruckSystolisch && bBlutdruckDiastolisch) {
				if (nSystolisch <= nDiastolisch) {
					m_MeldungPool.addMeldung("DMP-016");
				}
			}

			// nRauchen is a bitmask: 0 means nothing was ticked, and more than one set bit among
			// the low 16 means conflicting answers.
			if (nRauchen == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
			}
			else if (countBits(nRauchen) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "'Raucher'");
			}
			if (nBegleiterkrankungen == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}

        	// Each module has its own excluded companion-disease bit, for example 0x0080 for
        	// ASTHMA, and setting it gives DMP-044.
        	if (sDMPModul.equals("ASTHMA") && testBit(nBegleiterkrankungen, 0x0080)) {
        		m_MeldungPool.addMeldung("DMP-044");
        	}
        	if (sDMPModul.equals("COPD") && testBit(nBegleiterkrankungen, 0x0100)) {
        		m_MeldungPool.addMeldung("DMP-044");
        	}
        	if (sDMPModul.equals("KHK") && testBit(nBegleiterkrankungen, 0x0008)) {
        		m_MeldungPool.addMeldung("DMP-044");
        	}

			// Bit 0x0200 may not be combined with any other: 0x0201 counts two bits and gives
			// DMP-018.
			if (testBit(nBegleiterkrankungen, 0x0200) &&
				countBits(nBegleiterkrankungen) > 1) {
				m_MeldungPool.addMeldung(
					"DMP-018",
					"'Begleiterkrankungen'");
			}
			// Reached only when every set bit lies above bit 15, for example 0x10000, which
			// countBits does not see.
			if (nBegleiterkrankungen != 0 && countBits(nBegleiterkrankungen) == 0) {
				m_MeldungPool.addMeldung("DMP-002","'Begleiterkrankungen'");
			}

			// The module is already known to be one of the five accepted values here.
			pruefeSerumKreatinin(sDMPModul, bwertEhemals, bwertDezi, swert, bicd10EinanderAusschliessend);
			return;
		}
		catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
	}

	public void pruefeSerumKreatinin(
    		String sDMPModul,
    		boolean bwertEhemals, boolean bwertDeis,
    		String swert, boolean bicd10EinanderAusschliessend) throws Exception {
		try {
			boolean bPruefeSerumKreatinin = true;

			// When the ICD-10 flag is set, any creatinine value gives DMP-049 and ends the check
			// before the module rules apply.
			if (bicd10EinanderAusschliessend == true) {
				if (bwertEhemals == true || bwertDeis == true) {
					m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
					return;
				}
			}

			// Serum Kreatinin ist optional bei Asthma
			if (sDMPModul.equals("ASTHMA")
					|| sDMPModul.equals("COPD")
					|| sDMPModul.equals("KHK")) {
				bPruefeSerumKreatinin = false;
			}

			// For ASTHMA, COPD and KHK an empty value is accepted silently; for every other module
			// string it gives DMP-002.
			if (!bPruefeSerumKreatinin &&
					(swert == null || swert.equals("")))
				return;

			if (swert == null || swert.equals("")) {
				m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
				return;
			}

			// 1. Kreatinin = 'nicht bestimmt'
			if (swert.equals("nicht bestimmt")) {
				if (bwertEhemals || bwertDeis) {
					m_MeldungPool.addMeldung("DMP-028");
				}
				return;
			}

			// 2. Kreatinin vorhanden?
			if (bPruefeSerumKreatinin) {
				if (!bwertEhemals && !bwertDeis) {
					m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
				}
			}

			// 3. Kreatinin doppelt vorhanden?
			if (bwertEhemals && bwertDeis) {
				m_MeldungPool.addMeldung("DMP-029");
			}

			// 4. Kreatinin - Ganzzahl
			if (bwertEhemals) {
				int wert = getInt(swert, "Serum-Kreatinin");
				if (wert < 0 || wert > 7956) {
					m_MeldungPool.addMeldung("DMP-030");
				}
			}

			// 5. Kreatinin - Dezimal
			if (bwertDeis) {
				double wert = getDouble(swert, "Serum-Kreatinin");
				if (wert < 0 || wert > 90.0) {
					m_MeldungPool.addMeldung("DMP-031");
				}

				// The full-match pattern requires a point followed by exactly two final
				// characters, so "1.25" passes and "1.2" gives DMP-032.
				if (!Pattern.matches(".*\\...", swert))
				{
					m_MeldungPool.addMeldung("DMP-032");
				}
			}
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)");
		}
	}

	public void elementStart() throws XPMException {
		// init runs first so flags left over from a previous document cannot carry over into this
		// one.
		init();

		try {
			String def = m_DatenPool.getString("deactivateDateTest");
			// Only the exact text "true" disables the date test; any other value or a missing
			// entry leaves it enabled.
			if (def != null && def.equals("true"))
				isDateTestDeactivated = true;
			System.out.println("Start ...");
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException {
		try {
			// m_bASatz is reset to false by init, so the "(Anlage a)" title appears only if a
			// check sets the flag during the document.
			if (m_bASatz)
				FehlerListe.addParameter(
					"TITEL",
					"Prüfprotokoll Verlaufsdokumentation Asthma bronchiale (Anlage a)");
			else
				FehlerListe.addParameter(
					"TITEL",
					"Prüfprotokoll Verlaufsdokumentation Asthma bronchiale");

			FehlerListe.addParameter(
				"DATEI",
				m_DatenPool.getString("XPM_FILE"));

			FehlerListe.addParameter(
				"DATUM",
				m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter(
				"ZEIT",
				m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter(
				"DATEI_DATUM",
				m_DatenPool.getString("XPM_FILE_DATE"));

			FehlerListe.addParameter(
				"XPM_VERSION",
				m_DatenPool.getString("XPM_VERSION"));

			FehlerListe.addParameter(
				"KBV_TAB_VERSION", 
				m_Profile.getVersion());

			if (KTStamm.isValid())
			{
				EhdHeader header = KTStamm.getHeader();
				if (header != null)
				{
					// Joins the header fields with '/', removing only the first slash of the
					// quarter's text, so quarter text like "1/2010" contributes "12010".
					String sKTVersion =
						header.getDokumentTyp() +
						header.getInterfaceVersion() + '/' +
						header.getQuartal().toString().replaceFirst("/","") + '/' +
						header.getProvider() + '/' +
						header.getDatum();

					FehlerListe.addParameter(
						"KT_VERSION",
						sKTVersion);
				}
			}

			// A non-numeric code throws; a number outside 0..3 throws on the array access. Either
			// way the remaining parameters are skipped and catchException handles it.
			int nErgebnis = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nErgebnis]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nErgebnis));

			FehlerListe.addParameter(
				"INFOS",
				String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter(
				"WARNUNGEN",
				String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter(
				"FEHLER",
				String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter(
				"ABBRUCH",
				String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung");
		}
	}

	/**
	 * Restores the static flags to their per-document defaults; they are static, so this affects
	 * every handler instance.
	 */
	public void init() throws XPMException {
		m_bFolgeDoku = true;
		m_bASatz = false;
		isDateTestDeactivated = false;
	}
}
