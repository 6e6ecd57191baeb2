/*
 * Base of the colonoscopy documentation checks: all handlers share the static per-document fields
 * below, which subclasses fill as their elements end and which init clears when a document starts.
 * The two-argument constructor binds the profile, the singleton master tables and the result
 * lists, so handlers built with the one-argument constructor depend on it having run first. At the
 * end of the document element, elementEnde checks for repeated sections, the file name and the ZIP
 * directory, then fillErrorReport writes header values and message counts. getDatum, getInt and
 * pruefeDatum turn attribute text into typed values and report unparseable text as KOL-002.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/** 
 * ASSISTENT - Event Handler BASIS-KLASSE
 */
public class XPMEventHandler extends PruefEventHandler {

	/**
	 * Shared by all handlers and assigned only in the two-argument constructor, so they stay null
	 * until a handler is built that way.
	 */
	protected static XPMKTStamm			  KTStamm;
	protected static XPMDMPTabelle	  	  DMPTabelle;	
	protected static XPMPersonenGruppeTabelle  PersonenGruppeTabelle;
	protected static XPMWOPTabelle 		  WOPTabelle;
	protected static XPMFehlerListe       FehlerListe;
	protected static XPMStatistikListe    StatistikListe;
	
	/**
	 * Indices 0 to 8 into aAbschnitte_ and aAbschnittTexte_; they must keep the same order as the
	 * texts array.
	 */
	protected static final int ABSCHNITT_OHNE_NAME = 0;
	protected static final int ABSCHNITT_MAKRO_BEFUND = 1;
	protected static final int ABSCHNITT_POLYPEN = 2;
	protected static final int ABSCHNITT_BIOPSIE = 3;
	protected static final int ABSCHNITT_KOMPLIKATION = 4;
	protected static final int ABSCHNITT_HISTO_BEFUND = 5;
	protected static final int ABSCHNITT_DIAGNOSE = 6;
	protected static final int ABSCHNITT_MASSNAHME = 7;
	protected static final int ABSCHNITT_OPERATION = 8;
	
	protected static final String OHNE_NAME = "ohne Name";
	protected static final String MAKRO_BEFUND = "Makroskopischer Befund";
	protected static final String BEI_POLYPEN = "Bei Polypen";
	protected static final String BIOPSIE = "Polypenabtragung/Biopsie";
	protected static final String KOMPLIKATION = "Interventionspflichtige Komplikationen";
	protected static final String HISTO_BEFUND = "Histologischer Befund";
	protected static final String DIAGNOSE = "Diagnose";
	protected static final String POST_DIAGNOSE = "Postoperative Diagnose";
	protected static final String MASSNAHME = "Angeratene weitere Maßnahmen bei Polyp(en)/Adenom(en)/Karzinom";
	protected static final String OPERATION = "Operation";
	protected static final String OPERATIONSDATUM = "Operationsdatum";
		
	protected static final String cVERTRAGSARZTNR   	      = "Vertragsarztnummer";
	protected static final String ALTER						  = "Alter";
	protected static final String PLZ_WOHNORT			      = "PLZ - Wohnort";
	protected static final String SEDIERUNG_ANALGESIE 		  = "Sedierung/Analgesie";
	protected static final String BILD_DOKU 				  = "Bilddokumentation";
	protected static final String ZOEKUM    				  = "Zoekum erreicht";
	protected static final String GRUND 					  = "Grund für unvollständige Koloskopie";
	protected static final String FEKSCREENING    			  = "FEK - Screening / - nach positivem iFOBT";
	protected static final String BEHANDLUNG 				  = "Behandlung der Komplikation";
	protected static final String TRANSFUSION    			  = "Anzahl verbrauchter Transfusionen bei Blutungskomplikation";
	protected static final String BEFUND_NR    			      = "Befund Nr.";
	protected static final String ADENOM    			      = "Adenom";
	protected static final String KARZINOM			    	  = "Karzinom";
	protected static final String POLYPEKTOMIE    			  = "Polypektomie mittels Hochfrequenzschlinge";
	protected static final String ZANGENABTRAGUNG 			  = "Zangenabtragung";
	protected static final String POLYPEN_ENTFERNT			  = "Polypen entfernt";
	protected static final String POLYPEN_GEBORGEN			  = "Polyp(en) geborgen";
	protected static final String BIOPSIE_ENTNOMMEN 	  	  = "Biopsie entnommen";
	
	protected static final String POLYP  		    		  = "Polyp";
	protected static final String JA  		    		  	  = "ja";
	protected static final String NEIN 		    		  	  = "nein";
	protected static final String UNKLAR   		    		  = "unklar";	
	
	/**
	 * elementEnde compares XPM_ZIP_DIR against this exactly, trailing slash included.
	 */
	protected static final String ZIP_DIR   		    	  = "Koloskopie/Dokumentation/";	
	
	/**
	 * Indexed by XPM_RETURN_CODE in fillErrorReport, so only codes 0 to 3 have a text; any other
	 * code makes the lookup throw.
	 */
	protected static final String[] m_Ergebnistext = {
		"Ok", "Warnung", "Fehlerhaft", "Abbruch"
	};

	/**
	 * Occurrence count per section index; elementEnde reports every section counted more than
	 * once, and init replaces the array with a fresh zeroed one of the same length.
	 */
	protected static int[] aAbschnitte_ = new int[9]; 
	protected static final String[] aAbschnittTexte_ = { OHNE_NAME, MAKRO_BEFUND, BEI_POLYPEN, BIOPSIE, KOMPLIKATION, HISTO_BEFUND, DIAGNOSE, MASSNAHME, OPERATION };
	/**
	 * The format parses strictly, so a month of 13 fails instead of rolling over into the next
	 * year. A single shared instance is not thread-safe.
	 */
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN); 
	static {
		sciphoxFormat_.setLenient(false);
	}
	/**
	 * Per-document state written by the element handlers and reset by init.
	 */
	protected static String sAbschnittName_ = new String();
	protected static int nAbschnitt_ = ABSCHNITT_OHNE_NAME;
	/**
	 * Set by Service_tmrHandler; PatientHandler computes the age only when this is already
	 * non-null.
	 */
	protected static Date   dateDoku_ = null;
	/**
	 * The value -1 marks an age not yet determined; PatientHandler leaves nAlterGeburt_ at -1 when
	 * either date is missing.
	 */
	protected static int nAlter_ = -1;
	protected static int nAlterGeburt_ = -1;
	protected static int nSedierungAnalgesie_ = 0;
	protected static int nBildDoku_ = 0;
	protected static int nZoekum_ = 0;
	protected static int nGrund_ = 0;
	protected static int nFEKScreening_ = 0;
	protected static int nMakroBefund_ = 0;
	protected static int nPolypenZahl_ = 0;
	protected static int nPolypenForm_ = 0;
	protected static int nPolypenGroesse_ = 0;
	protected static int nPolypenLokalisation_ = 0;
	protected static int nPolypektomie_ = 0;
	protected static int nZangenabtragung_ = 0;
	protected static int nPolypenEntfernt_ = 0;
	protected static int nPolypenGeborgen_ = 0;
	protected static int nBiopsieEntnommen_ = 0;
	protected static int nKomplikation_ = 0;
	protected static int nTransfusion_ = 0;
	protected static int nBehandlung_ = 0;
	protected static int nAusgang_ = 0;
	protected static String sBefundNr_ = null;
	protected static int nPolyp_ = 0;
	protected static int nAdenom_ = 0;
	protected static int nAdenomEntfernt_ = 0;
	protected static int nKarzinom_ = 0;
	protected static int nKarzinomEntfernt_ = 0;
	protected static int nBenigne_ = 0;
	protected static int nMaligne_ = 0;
	protected static int nDiagnose_ = 0;
	protected static int nMassnahme_ = 0;
	protected static int nInMonaten_ = 0;
	protected static Date dateOperation_ = null;
	protected static int nKolonRektumCaT_ = 0;
	protected static int nKolonRektumCaN_ = 0;
	protected static int nKolonRektumCaM_ = 0;
	protected static int nRadikalitaet_ = 0;
	/**
	 * File name collected during the document. Being final, it is emptied in place by
	 * elementStart, not by init.
	 */
	protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
	/**
	 * Selects the "a" or "b" argument of message KOL-044 in elementEnde.
	 */
	protected static boolean datenSatz38a_ = false;	
	protected static String sParameter_ = "";
	protected static String sErgebnis_ = "";
	protected static String sPLZ_ = "";
	protected static String sPLZWohnort_ = "";
	/**
	 * Holds the profile of the last handler built with the two-argument constructor; both report
	 * methods read it.
	 */
	protected static Profile  m_Profile;
	
	/**
	 * Leaves the static tables and the profile untouched.
	 */
	protected XPMEventHandler(String sHandlerName) throws XPMException {
		super(sHandlerName);
	}
	
	/**
	 * Because the fields are static, each construction through this path overwrites them for every
	 * handler.
	 */
	protected XPMEventHandler(String _sName, Profile profile) throws XPMException {
		super(_sName);
		
		m_Profile = profile;
		
		KTStamm            		  = XPMKTStamm.getInstance();
		DMPTabelle      		  = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle     = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle        		  = XPMWOPTabelle.getInstance();
		FehlerListe         	  = XPMFehlerListe.getInstance();
		StatistikListe     		  = XPMStatistikListe.getInstance();
	}

	/**
	 * Fills the error list header for the current file. Any exception, such as a non-numeric or
	 * out-of-range return code, goes to catchException and skips the parameters after it.
	 */
	public final void fillErrorReport() throws Exception {
		try {
			FehlerListe.addParameter("TITEL", "Prüfprotokoll Dokumentation zur Früherkennungs-Koloskopie");
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			
			// KT_VERSION is added only when the master table is valid and has a header.
			if (KTStamm.isValid()) {
				final EhdHeader ehdHeader = KTStamm.getHeader();
				if (ehdHeader != null) {
					// Joins document type and interface version, then quarter, provider and date,
					// separated by '/'; the quarter text loses its first slash, so "A/B" becomes
					// "AB".
					m_sValue = ehdHeader.getDokumentTyp() + ehdHeader.getInterfaceVersion() + '/' +
				 		   ehdHeader.getQuartal().toString().replaceFirst("/", "") + '/' +
			  		       ehdHeader.getProvider() + '/' + ehdHeader.getDatum();
					FehlerListe.addParameter("KT_VERSION", m_sValue);
				}
			}
			
			// The pool holds the code as text, and it must parse to 0..3 to index m_Ergebnistext.
			final int nErgebnis = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nErgebnis]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nErgebnis));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}

	/**
	 * Uses the run-wide message counters, where fillErrorReport uses the per-file ones.
	 */
	public final void fillStatisticReport() throws XPMException {
		try {
			StatistikListe.addParameter("TITEL", "Fehlerstatistik Dokumentationsbogen zur Früherkennungs-Koloskopie");
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// Counts of ok, warning, error and cancelled files joined by '/': 5, 2, 1 and 0 give
			// "5/2/1/0".
			final String sVal = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
						  		String.valueOf(m_MeldungPool.getWarningFilesCounts()) + '/' + 
								String.valueOf(m_MeldungPool.getErrorFilesCounts()) + '/' + 
								String.valueOf(m_MeldungPool.getCancelFilesCounts());
			StatistikListe.addParameter("STATUS", sVal);
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/**
	 * Parses a yyyy-MM-dd value without the future-date check. Empty text gives null with no
	 * message; unparseable text reports KOL-002 with the value and element name and gives null. A
	 * null value fails on length() and goes to catchException, after which null is returned if
	 * that call returns.
	 */
	public final Date getDatum(final String sWert, final String sElement) throws Exception {
		try {
			try {
				if (sWert.length() <= 0)
					return null;
				
				return sciphoxFormat_.parse(sWert);
			} catch (ParseException e) {
				m_MeldungPool.addMeldung("KOL-002", sWert, sElement);
				return null;
			}	
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
		} 
		return null;
	}

	/**
	 * Empty text gives 0 with no message. Non-numeric or out-of-int-range text such as "12a" or
	 * "99999999999" reports KOL-002 and also gives 0, so callers cannot tell it from a literal
	 * "0".
	 */
	public final int getInt(String sWert, String sElement) throws Exception {
		try {
			try {
				if (sWert.length() <= 0)
					return 0;
				
				return Integer.parseInt(sWert);
			} catch (NumberFormatException e) {
				m_MeldungPool.addMeldung("KOL-002", sWert, sElement);
				return 0;
			}
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
		} 
		return 0;
	}

	/**
	 * Works like getDatum, but a parsed date later than now reports KOL-039w when bWarnung is true
	 * and KOL-039 otherwise; the future date is still returned.
	 */
	public final Date pruefeDatum(final String sWert, final String sElement, final boolean bWarnung) throws Exception {
		try {
			Date date = null;
			try {
				if (sWert.length() > 0) {
					date = sciphoxFormat_.parse(sWert);
					// The future check runs when deactivateSystemDateCheck is absent or exactly
					// "false"; any other value, "FALSE" included, turns it off.
					if ((m_DatenPool.getString("deactivateSystemDateCheck") == null) ||
						(m_DatenPool.getString("deactivateSystemDateCheck").equals("false"))) {
						// The parsed date falls at midnight, so today's date is never after the
						// current moment and passes.
						Date today = Calendar.getInstance().getTime();
						if (date.after(today)) {
							if (bWarnung)
								m_MeldungPool.addMeldung("KOL-039w", sElement);
							else
								m_MeldungPool.addMeldung("KOL-039", sElement);
						}
					}
				}
			} catch (ParseException e) {
				m_MeldungPool.addMeldung("KOL-002", sWert, sElement);
			}	
			
			return date;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeDatum)");
		} 
		return null;
	}
	
	/**
	 * Resets the shared state through init, which dispatches to any subclass override, then
	 * empties the file name buffer.
	 */
	public void  elementStart() throws XPMException {
		init();	
		try {
			sFileName_.delete();
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Initialisierung");
		}
	}

	public void  elementEnde() throws XPMException {
		try {
			FehlerListe.newGroup("Dokumentationsbogen");
			
			// Index i ties each count to its text in aAbschnittTexte_.
			for (int i = 0; i < aAbschnitte_.length; i++) {
				if (aAbschnitte_[i] > 1) {
					m_MeldungPool.addMeldung("KOL-043", aAbschnittTexte_[i]);
				}
			}
			
			// Both names are lowercased, so case differences are ignored.
			m_sValue = m_DatenPool.getString("XPM_FILE").toLowerCase();
			String sFileName = sFileName_.toString().toLowerCase();
			// The file must be named as nine digits, '_', then the collected name taken literally:
			// collected "abc_x.xml" accepts "123456789_ABC_X.XML". The check is skipped when the
			// collected name has no '_' after its first character, which includes an empty buffer.
			if (!Pattern.matches("\\d{9}_" + Pattern.quote(sFileName), m_sValue) && sFileName.lastIndexOf('_') > 0) {
				if (datenSatz38a_)
					m_MeldungPool.addMeldung("KOL-044", m_sValue, "a", sFileName);
				else
					m_MeldungPool.addMeldung("KOL-044", m_sValue, "b", sFileName);
			}
			
			// Pruefung ZIP Verzeichnis
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// An absent XPM_ZIP_DIR skips this check.
			if ((m_sValue != null) && (!m_sValue.equals(ZIP_DIR)))
				m_MeldungPool.addMeldung("KOL-059", ZIP_DIR);
			
			// Runs last, so the message counts it reports include the messages added above.
			fillErrorReport();
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung");
		}
	}

	/**
	 * Resets every per-document static field; sFileName_, the shared tables and the profile are
	 * not touched here.
	 */
	public void init() throws XPMException {
		// A fresh array replaces the old one instead of clearing it in place.
		aAbschnitte_ = new int[9];
		sAbschnittName_ = new String();
		nAbschnitt_ = ABSCHNITT_OHNE_NAME;
		dateDoku_ = null;
		// -1 restores the "age not yet determined" marker.
		nAlter_ = -1;
		nAlterGeburt_ = -1;
		nSedierungAnalgesie_ = 0;
		nBildDoku_ = 0;
		nZoekum_ = 0;
		nGrund_ = 0;
		nFEKScreening_ = 0;
		nMakroBefund_ = 0;
		nPolypenZahl_ = 0;
		nPolypenForm_ = 0;
		nPolypenGroesse_ = 0;
		nPolypenLokalisation_ = 0;
		nPolypektomie_ = 0;
		nZangenabtragung_ = 0;
		nPolypenEntfernt_ = 0;
		nPolypenGeborgen_ = 0;
		nBiopsieEntnommen_ = 0;
		nKomplikation_ = 0;
		nTransfusion_ = 0;
		nBehandlung_ = 0;
		nAusgang_ = 0;
		sBefundNr_ = null;
		nPolyp_ = 0;
		nAdenom_ = 0;
		nAdenomEntfernt_ = 0;
		nKarzinom_ = 0;
		nKarzinomEntfernt_ = 0;
		nBenigne_ = 0;
		nMaligne_ = 0;
		nDiagnose_ = 0;
		nMassnahme_ = 0;
		nInMonaten_ = 0;
		dateOperation_ = null;
		nKolonRektumCaT_ = 0;
		nKolonRektumCaN_ = 0;
		nKolonRektumCaM_ = 0;
		nRadikalitaet_ = 0;
		datenSatz38a_ = false;
		sParameter_ = "";
		sErgebnis_ = "";
		sPLZ_ = "";
		sPLZWohnort_ = "";
	}
}
