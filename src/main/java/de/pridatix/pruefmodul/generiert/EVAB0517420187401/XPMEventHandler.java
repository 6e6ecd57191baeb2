package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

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

/**
 * Klasse für allgemeine Prüfungen und Settings
 * 
 */
public class XPMEventHandler extends PruefEventHandler
{
	// Dateien mit Stammdaten, auf die es Zugriffe gibt
	protected static XPMKTStamm 			KTStamm;
	/**
	 * These statics are assigned only by the two-argument constructor. Handlers built with the
	 * one-argument constructor depend on that constructor having run first.
	 */
	protected static XPMDMPTabelle 			DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle          WOPTabelle;

	// Fehlerlist
	protected static XPMFehlerListe 		FehlerListe;
	protected static XPMStatistikListe		StatistikListe;

	// allgemeine Parameter
	protected final static String m_sDMPModul = "ASTHMA";

	// Status
	protected static boolean m_bFolgeDoku = true;
	/**
	 * Selects the "(Anlage a)" report title in elementEnde. It is reset to false by init.
	 */
	protected static boolean m_bASatz = false;

	/**
	 * Indexed by XPM_RETURN_CODE in elementEnde, so valid codes are 0 to 3.
	 */
	protected static final String[] m_Ergebnistext = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};

	/**
	 * Static and shared by all handlers. Set from the data pool in elementStart, reset by init,
	 * and read by Service_tmrHandler.
	 */
	protected static boolean isDateTestDeactivated = false;

	protected static Profile m_Profile;

	/**
	 * Leaves all static tables, lists and m_Profile untouched.
	 */
	protected XPMEventHandler (String sXPath) throws XPMException
 	{	
		super(sXPath);
	}

	protected XPMEventHandler(String sXPath, Profile profil) throws XPMException
	{
		super(sXPath);
		// m_Profile is static, so the last profile passed in applies to every handler.
		m_Profile = profil;

		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}
		

	/*************************************************************************************************
	 * Datum ermitteln
	 * 
	 * @param sValue Text des Datums
	 * @param sHinweis Hinweis, welches Datum erwartet wird
	 * @return das Datum, bei Fehlschlag null
	 *************************************************************************************************/
	public Date getDatum(String sValue, String sHinweis) throws Exception
	{
		// Returns null on a parse error, after raising DMP-036 with sHinweis. It also returns null
		// if reporting fails.
		Date date = null;

		try
		{
			SimpleDateFormat SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			date = new Date();

			// Lenient, so an impossible day rolls over instead of producing DMP-036. For example,
			// "2001-02-30" becomes 2001-03-02.
			SciphoxFormat.setLenient(true);

			// Wenn Datum nicht syntaktisch korrekt ist, wird eine Exception geworfen.
			try
			{
				date = SciphoxFormat.parse(sValue);
			}
			catch (ParseException pe)
			{
				// Datum ist syntaktisch nicht korrekt
				// DMP-036
			    // Datum {0} ungültig
				m_MeldungPool.addMeldung("DMP-036", sHinweis); 

				date = null;
			}

			SciphoxFormat.setLenient(false);
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
			date = null;
		}	

		return date;
	}


	/*************************************************************************************************
	 * Erzeugen des Statistikreports
	 *************************************************************************************************/
	public final void fillStatisticReport() throws XPMException
	{
		try
		{
			// Titel
			StringBuffer sbTitel = new StringBuffer("Fehlerstatistik ");
			// Fixed title of the statistics report for this module.
			sbTitel.append("Verlaufsdokumentation Asthma bronchiale");
			StatistikListe.addParameter("TITEL", sbTitel.toString());

			// Name und Pfad der übergebenen XML-Dateien
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));

			// Datum und Zeit, wann das Prüfmodul aufgerufen wurde
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));

			// Modulversion
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));

			// Tabellenversion
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			// Anzahl Infos und Warnungen
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			// The Run counters cover the whole run. elementEnde uses the per-file counters
			// instead.
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

			// Datei-Statustext
			StringBuffer strStatusText = new StringBuffer();
			// STATUS lists file counts as ok/warning/error/cancel, for example "3/1/0/0".
			strStatusText.append(m_MeldungPool.getOkFilesCounts());
			strStatusText.append('/');
			strStatusText.append(m_MeldungPool.getWarningFilesCounts());
			strStatusText.append('/');
			strStatusText.append(m_MeldungPool.getErrorFilesCounts());
			strStatusText.append('/');
			strStatusText.append(m_MeldungPool.getCancelFilesCounts());
			StatistikListe.addParameter("STATUS", strStatusText.toString());
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}


	/*************************************************************************************************
	 * Diese Methode prüft den Wert der DocumentID auf Zulassung des Dokuments für die Verlaufsdokumentation.
	 * Der Wert wird mit der übergebenen Zulassungsflagge verglichen.
	 * Flaggen: 1=KHK, 8=Asthma, 16=COPD - Flaggen bitweise verknüpft, entsprechen DMP Modulen.
	 * *************************************************************************************************/
	public boolean pruefeDokumentTyp(String strDocumentId, int iDokumentTypFlag) throws Exception
	{	
		// A null id throws, is reported through catchException, and gives false.
		try
		{
			// Nur zugelassene Dokumenttypen akzeptieren
			if ((strDocumentId.indexOf("_KHK_") != -1) && !testBit(iDokumentTypFlag, 1))
			{
				// Each marker in the id needs its flag bit. An id with none of the markers is
				// accepted. With flag 8, "X_ASTHMA_Y" passes and "X_COPD_Y" fails. An id with two
				// markers needs both bits.
				return false;
			}

			if ((strDocumentId.indexOf("_ASTHMA_") != -1) && !testBit(iDokumentTypFlag, 8))
			{
				return false;
			}

			if ((strDocumentId.indexOf("_COPD_") != -1) && !testBit(iDokumentTypFlag, 16))
			{
				return false;
			}

			return true;
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
			return false;
		}
	}


	/*************************************************************************************************
	 * Prüfung auf das XML-Schema
	 *************************************************************************************************/
	public boolean pruefeXMLSchemaname() throws Exception
	{
		boolean bNameOfSchemaOK = true;

		try
		{
			ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			// Without a config object the schema name is not checked and true is returned.
			if (config != null)
			{
				File fPflichtName = new File(config.getPruefSchema());

				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0)
				{
					File fXsdName = new File(m_sValue);
					// Only the file-name part is compared, so directories in the attribute are
					// ignored. Any name ending with the required name passes.
					if (!fXsdName.getName().endsWith(fPflichtName.getName()))
					{
						// DMP-020: Die XML-Schema-Datei "{0}" ist nicht kompatibel, erwartete Datei: "{1}".
						m_MeldungPool.addMeldung("DMP-020", fXsdName.getName(), fPflichtName.getName());
						bNameOfSchemaOK = false;
					}
				}

				// Both attributes are checked independently. Each mismatch adds its own DMP-020,
				// and an empty attribute is skipped.
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0)
				{
					File fXsdName = new File(m_sValue);
					if (!fXsdName.getName().endsWith(fPflichtName.getName()))
					{
						// DMP-020: Die XML-Schema-Datei "{0}" ist nicht kompatibel, erwartete Datei: "{1}".
						m_MeldungPool.addMeldung("DMP-020", fXsdName.getName(), fPflichtName.getName());
						bNameOfSchemaOK = false;
					}
				}
			}
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
			bNameOfSchemaOK = false;
		}

		return bNameOfSchemaOK;
	}


	/*************************************************************************************************
	 * Ganzzahl ermitteln
	 * 
	 * @param sText Wert
	 * @param sTyp Welcher Wert soll konvertiert werden
	 * @return der Wert als Integer, bei ungültigem Wert -1
	 *************************************************************************************************/
	public int getInt(String sText, String sTyp) throws Exception
	{
		int nResult = 0;

		try
		{
			try
			{
				// Accepts an optional sign but no blanks or decimal point. "12.0" therefore gives
				// DMP-011.
				nResult = Integer.parseInt(sText);
			}

			catch (Exception e)
			{
				// DMP-011
				// Erfordert numerischen Wert ohne Dezimalstellen: {0}="{1}"
				m_MeldungPool.addMeldung("DMP-011", sTyp, sText);
				// -1 marks an invalid value, so a valid input of "-1" cannot be told apart from an
				// error.
				nResult = -1;
			}
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getInt)");
			// 0 is returned only when reporting the message itself fails.
			nResult = 0;
		}

		return nResult;
	}

	/*************************************************************************************************
	 * Gleitkommazahl ermitteln
	 * 
	 * @param sText Wert
	 * @param sTyp Welcher Wert soll konvertiert werden
	 * @return der Wert als double, bei ungültigem Wert -1
	 *************************************************************************************************/
	public double getDouble(String sText, String sTyp) throws Exception
	{
		double dResult = 0;

		try
		{
			try
			{
				// Double.parseDouble also accepts exponent forms, surrounding whitespace and
				// "NaN", without a message.
				dResult = Double.parseDouble(sText);
			}
			
			catch (Exception e)
			{
				// DMP-010
				// Erfordert numerischen Wert ggf. mit Dezimalstellen: {0}="{1}"
				m_MeldungPool.addMeldung("DMP-010", sTyp, sText);
				// -1 marks an invalid value, so a valid input of "-1" cannot be told apart from an
				// error.
				dResult = -1;
			}
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getDouble)");
			dResult = 0;
		}

		return dResult;
	}


	/*************************************************************************************************
	 * liefert den Namen aktuellen Parameters
	 * 
	 * @return Name des Parameters
	 *************************************************************************************************/
	public String getParameterTyp() throws Exception
	{
		try
		{
			String current_xpath_expression = m_Element.getXPath();
			int separatorPos = current_xpath_expression.lastIndexOf('/');
			// Takes the last path segment. For example, "a/b/Parameter" gives "Parameter", and a
			// path without '/' gives "".
			return (separatorPos == -1) ? "" : current_xpath_expression.substring(separatorPos+1);
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getParameterTyp)");
			// null is returned only when an exception occurred.
			return null;
		}
	}

	/*************************************************************************************************
	 * Zählt die Anzahl der gesetzten Bits
	 * 
	 * @param iBits die zu prüfenden Bits
	 * @return die Anzahl der Bits, die gesetzt sind
	 *************************************************************************************************/
	public int countBits(int iBits) throws Exception
	{
		int nCount = 0;

		try
		{
			// zählt alle gesetzten Bits für den 16 bit flag
			for (int i = 0; i < 16; i++)
			{
	  			// Only the low 16 bits are counted. For example, 0x10003 gives 2.
	  			if ((iBits & 1) != 0)
	  	  			nCount++;

	  			iBits >>= 1;
			}
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (countBits)");
			nCount = 0;
		}
		
		return nCount;
	}
	

	/*************************************************************************************************
	 * Ermittelt, ob ein Bit gesetzt ist
	 * 
	 * @param iBit gibt die Bitmaske an
	 *************************************************************************************************/
	public boolean testBit(int iValue, int iBit) throws Exception
	{
		// True only if every bit of the mask is set. For example, testBit(0x88, 8) is true. A mask
		// of 0 always gives true.
		return (iValue & iBit) == iBit;
	}

	/*************************************************************************************************
	 * Diese Methode prüft, ob das übergebene Datum später als das aktuelle Datum ist,
	 * d.h. in der Zukunft liegt.
	 * 
	 * @param strDatum Datum in Form von YYYY-MM-DD.
	 * @return true, wenn das Datum in der Zukunft liegt
	 *************************************************************************************************/
	public boolean DatumLiegtInZukunft(String strDatum) throws Exception
	{
		try
		{
			// A missing date counts as not in the future.
			if (strDatum == null || strDatum.equals(""))
			{
				return false;
			}

			boolean bError = false;

			// Prüft das Datum auf dass Format YYYY-MM-DD und das das Datum nicht in der Zukunft liegt
			SimpleDateFormat SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

			SciphoxFormat.setLenient(true);

			// Wenn Datum nicht syntaktisch korrekt ist, wird eine Exception geworfen.
			try
			{
				// The parsed date is midnight, so today's date is not in the future. Unparsable
				// text gives false and raises no message.
				if (SciphoxFormat.parse(strDatum).after(Calendar.getInstance().getTime()))
				{
					bError = true;
				}
			}

			catch (ParseException pe)
			{
				// Datum nicht korrekt
			}

			SciphoxFormat.setLenient(false);

			return bError;
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
			return false;
		}
	}

	/*************************************************************************************************
	 * Diese Methode prüft, ob das erste Datum vor dem zweiten Datum liegt.
	 * 
	 * @param strVonDatum Datum in Form von YYYY-MM-DD.
	 * @param strBisDatum Datum in Form von YYYY-MM-DD.
	 * @return true, wenn strVonDatum vor strBisDatum liegt
	 *************************************************************************************************/
	public boolean datumBevor(String strVonDatum, String strBisDatum) throws Exception 
	{
		try
		{
			// If either date is missing the result is false.
			if ((strVonDatum == null || strVonDatum.equals("")) || (strBisDatum == null || strBisDatum.equals("")))
			{
				return false;
			}

			boolean bError = false;

			// Prüft beide Daten auf das Format YYYY-MM-DD
			SimpleDateFormat SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

			SciphoxFormat.setLenient(true);

			// Wenn Datum nicht syntaktisch korrekt ist, wird eine Exception geworfen.
			try
			{
				// Strictly before, so equal dates give false. An unparsable date gives false and
				// raises no message.
				if (SciphoxFormat.parse(strVonDatum).before(SciphoxFormat.parse(strBisDatum)))
				{
					bError = true;
				}
			}

			catch (ParseException pe)
			{
				// Datum nicht korrekt
			}

			SciphoxFormat.setLenient(false);

			return bError;
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (datumBevor)");
			return false;
		}
	}

	/*************************************************************************************************
	 * Diese Methode berechnet das Alter, bezogen auf das übergebene Stichtagsdatum. Sind beide Daten identisch, wird -1 geliefert.
	 * 
	 * @param nTag Tag des Geburtsdatums.
	 * @param nMonat Monat des Geburtsdatums.
	 * @param nJahr Jahr des Geburtsdatums.
	 * @return das Alter in Jahren
	 *************************************************************************************************/
	public int berechneAlter(int nTag, int nMonat, int nJahr, int nEndetagTag, int nEndetagMonat, int nEndetagJahr) throws Exception
	{
		try
		{
			// Identical dates give -1, which PatientHandler reports as DMP-047.
			if (nTag == nEndetagTag && nMonat == nEndetagMonat && nJahr == nEndetagJahr)
			{
				return -1;
			}

			int nAlter = -1;

			// Years are reduced by one until the birthday is reached. Birth 17.05.2001 with
			// reference 16.05.2011 gives 9, and reference 17.05.2011 gives 10. A birth date after
			// the reference gives a negative result.
			nAlter = nEndetagJahr - nJahr;

			// ermittle Alter
			if (nEndetagMonat < (nMonat))
			{
				nAlter -= 1;
			}

			else if (nEndetagMonat == (nMonat) && (nEndetagTag < nTag))
			{
				nAlter -= 1;
			}

			return nAlter;
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (berechneAlter)");
			// 0 is returned only when an exception occurred.
			return 0;
		}
	}

	/*************************************************************************************************
	 * Methode für die allgemeine Anamnese
	 * 
	 * @param strModulName Modul, das geprüft wird 
	 * @param nAlter Patientenalter
	 * @param bKONWert true, wenn KÖrpergröße vorhanden
	 * @param bKOWert true, wenn KÖrpergewicht vorhanden
	 * @param dBSAWert BSA
	 * @param iKARaucher Packungsjahre
	 * @param strBSAText BSA als Text
	 * @param bRRsWert true, wenn RR systolisch vorhanden
	 * @param bRRdWert true, wenn RR diastolisch vorhanden
	 * @param iRRsWert Systolischer Wert
	 * @param iRRdWert Diastolischer Wert
	 * @param strRRsText Systolischer Wert als Text
	 * @param strRRdText Diastolischer Wert als Text
	 * @param iKORaucher Raucher
	 * @param iBK begleiterkrankungen
	 *************************************************************************************************/
	public void allgemeineAnamnese(String strModulName, int nAlter,
					 		 boolean bKONWert, boolean bKOWert, 
							 double dBSAWert, int iKARaucher, String strBSAText,
							 boolean bRRsWert, boolean bRRdWert, 
							 int iRRsWert, int iRRdWert, String strRRsText, String strRRdText,
							 int iKORaucher, int iBK) throws Exception
	{
		try
		{
			// Without a module name only DMP-026 is raised and no other check runs.
			if (strModulName == null || strModulName.equals(""))
			{
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}
			else 
			{
				// Only these five module names are checked further. Any other name raises DMP-027
				// and stops.
				if (strModulName.equals(m_sDMPModul) || strModulName.equals("COPD") || strModulName.equals("KHK") ||
				    strModulName.equals("DIABETES1") || strModulName.equals("DIABETES2"))
				{
				}
				else
				{
					m_MeldungPool.addMeldung("DMP-027", strModulName);
					return;
				}
			}

			// Prüfung des Elements <kN>
			if (!bKONWert)
			{
				// DMP-002
				// Pflichtelement {0} ist nicht vorhanden
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
			}

			// Prüfung des Elements <kG>
			if (!bKOWert)
			{
				// DMP-002
				// Pflichtelement {0} ist nicht vorhanden
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			}

			// Prüfung auf Wert von <BSA>
			if (dBSAWert < 0.0 || dBSAWert > 2.5)
			{
				// DMP-021
				// BSA enthält einen unplausiblen Wert
				m_MeldungPool.addMeldung("DMP-021");
			}

			// Prüfung auf Wert von <BSA Text>, nur bei plausiblem BSA
			else if ( !Pattern.matches(".\\...", strBSAText) )
			{
				// DMP-022
				// Textuelle Darstellung der BSA weist nicht die erwartete Darstellung auf
				m_MeldungPool.addMeldung("DMP-022");
			}

			// Prüfung des Element <Packungsjahre>
			if (iKARaucher < 0 || iKARaucher > 300)
			{
				// DMP-023
				// Packungsjahre enthält einen unplausiblen Wert
				m_MeldungPool.addMeldung("DMP-023");
			}

			// Syntaktisch und inhaltlich prüfen, ob RR diastolisch und systolisch vorhanden ist
			if (bRRsWert != bRRdWert)
			{
				// DMP-045
				// Blutdruck muss mit sysolischem und diastolischen Wert oder keinem Wert angegeben sein
				m_MeldungPool.addMeldung("DMP-045");
			}

			// Blutdruck darf bei Erwachsenen nicht fehlen
			boolean bErwachsener = true;

			// abhaengig vom Modul
			// bei Asthma ist der Blutdruck bei Kindern keine Pflicht
			if (strModulName.equals(m_sDMPModul) && (nAlter < 18))
			{
				// Only the Asthma module drops mandatory blood pressure, and only for patients
				// under 18. Other modules always require it.
				bErwachsener = false;
			}

			// Syntaktisch pruefen, ob RR vorhanden ist
			if (bErwachsener)
			{
				if (!bRRsWert)
				{
					// DMP-002
					// Pflichtelement {0} ist nicht vorhanden
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
				}

				if (!bRRdWert)
				{
					// DMP-002
					// Pflichtelement {0} ist nicht vorhanden
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
				}
			}

			// Inhaltliche Pruefung von Element <RRs>
			if (bRRsWert)
			{
				// Systolischer RR liegt ausserhalb des Prüfbereichs
				if (iRRsWert < 50 || iRRsWert > 300)
				{
					// Systolic values from 50 to 300 are accepted.
					m_MeldungPool.addMeldung("DMP-014");
				}

				// Enthält der Text des systolisch Blutdruck einen Punkt oder ein Komma?
				if (strRRsText.indexOf(',') != -1 || strRRsText.indexOf('.') != -1)
				{
					// DMP-015
					// Format des Blutdruckwerts nicht im erwarteten Format
					m_MeldungPool.addMeldung("DMP-015", strRRsText);
				}
			}

			// Inhaltliche Pruefung von Element <RRd>
			if  (bRRdWert)
			{
				// Diastolischer RR liegt ausserhalb des Prüfbereichs
				if (iRRdWert < 30 || iRRdWert > 180)
				{
					// Diastolic values from 30 to 180 are accepted.
					m_MeldungPool.addMeldung("DMP-017");
				}

				// Enthält der Text des diastolisch Blutdruck einen Punkt oder ein Komma?
				if (strRRdText.indexOf(',') != -1 || strRRdText.indexOf('.') != -1)
				{
					// DMP-015
					// Format des Blutdruckwerts nicht im erwarteten Format
					m_MeldungPool.addMeldung("DMP-015", strRRdText);
				}
			}

			// Wenn bei beiden RR ein Wert vorhanden ist, prüfe systolisch gegen diastolisch
			if ( bRRsWert && bRRdWert)
			{
				// Equal systolic and diastolic values also raise DMP-016.
				if (iRRsWert <= iRRdWert)
				{
					// DMP-016
					// Der Wert des systolischen Blutdrucks muss größer als der Wert des diastolischen Blutdrucks sein
					m_MeldungPool.addMeldung("DMP-016");
				}
			}
			
			// Angabe "Raucher" ist erforderlich
			if (iKORaucher == 0)
			{
				// DMP-002
				// Pflichtelement {0} ist nicht vorhanden
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
			}
			else 
			{
				// Der flag darf nur einmal gesetzt sein
				if (countBits(iKORaucher) > 1)
				{
					// DMP-012
					// Es darf höchstens ein Wert für ein Merkmalfeld angegeben sein in {0}
					m_MeldungPool.addMeldung("DMP-012", "'Raucher'");
				}
			}

			// Pflicht Angabe "Begleiterkrankungen"
			if (iBK == 0)
			{
				// DMP-002
				// Pflichtelement {0} ist nicht vorhanden
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}
			else
			{
				// DMP-044
				if (strModulName.equals(m_sDMPModul) && testBit(iBK, 0x80))
				{
					// Each module has its own excluded comorbidity bit: 0x80 for Asthma, 0x100 for
					// COPD and 0x08 for KHK.
					m_MeldungPool.addMeldung("DMP-044");
				}
				if (strModulName.equals("COPD") && testBit(iBK, 0x100))
				{
					m_MeldungPool.addMeldung("DMP-044");
				}
				if (strModulName.equals("KHK") && testBit(iBK, 0x08))
				{
					m_MeldungPool.addMeldung("DMP-044");
				}

				// Merkmalwert 0x200 darf nicht mit weiteren Merkmalwerten in {0} kombiniert sein
				if (testBit(iBK, 0x200) && (countBits(iBK) > 1))
				{
					// 0x200 must stand alone. For example, 0x201 raises DMP-018.
					m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
				}
			}

			// allgemeine Prüfung auf Gesetzt von Flags
			if (iBK != 0 && countBits(iBK) == 0)
			{
				// Pflichtelement {0} ist nicht vorhanden
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
	}
	

	/*************************************************************************************************
	 * Start des Prüfvorgangs
	 *************************************************************************************************/
	public void elementStart() throws XPMException
	{
		// init must run before the flag is read, because it resets isDateTestDeactivated to false.
		init();

		try	
		{
			String flag = m_DatenPool.getString("deactivateDateTest");
			// Only the exact text "true" disables the date test.
			if (flag != null && flag.equals("true"))
			{
				isDateTestDeactivated = true;
			}

			System.out.println("Start ...");
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Initialisierung");
		}
	}


	/*************************************************************************************************
	 * Ende des Prüfvorgangs
	 *************************************************************************************************/
	public void elementEnde() throws XPMException
	{
		try	
		{
			// The title depends on m_bASatz, which is reset to false by init.
			if (m_bASatz)
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation Asthma bronchiale (Anlage a)");
			else FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation Asthma bronchiale");

			// Name und Pfad der übergebenen XML-Dateien
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));

			// Datum und Zeit, wann das Prüfmodul aufgerufen wurde
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));

			// Datum der Datei
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));

			// Modulversion
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));

			// Tabellenversion
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			// Version der KT-Stammdatei
			if (KTStamm.isValid())
			{
				// KT_VERSION is only set when the master file is valid and has a header.
				EhdHeader Header = KTStamm.getHeader();
				if (Header != null)
				{
					StringBuffer ktVersion = new StringBuffer();
					ktVersion.append(Header.getDokumentTyp());
					ktVersion.append(Header.getInterfaceVersion());
					ktVersion.append('/');
					// Removes only the first '/' from the quarter text.
					ktVersion.append(Header.getQuartal().toString().replaceFirst("/",""));
					ktVersion.append('/');
					ktVersion.append(Header.getProvider());
					ktVersion.append('/');
					ktVersion.append(Header.getDatum());
					FehlerListe.addParameter("KT_VERSION", ktVersion.toString());
				}
			}

			// Gesamtergebnis
			int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			// A non-numeric code or one outside 0 to 3 throws here. The exception goes to
			// catchException, so RETURN_CODE and the counts below are not set.
			FehlerListe.addParameter("ERGEBNIS_TEXT",  m_Ergebnistext[nReturnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));

			// Anzahl Infos und Warnungen
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}

		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung");
		}
	}

	/**
	 * Initialisiere den Eventhandler, wird bei Start des Prüfvorgangs einmalig durchgefuehrt
	 * 
	 * @throws XPMException 		
	 */
	public void init() throws XPMException
	{
		// Resets the shared static state at every start, because the statics would otherwise carry
		// over between runs.
		m_bFolgeDoku = true;
		m_bASatz = false;
		isDateTestDeactivated = false;
	}
}
// -- Ende der Klasse ------------------------------------------------------------------------------------
