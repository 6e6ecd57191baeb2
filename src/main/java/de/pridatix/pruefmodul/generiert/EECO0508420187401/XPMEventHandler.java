/*
 * Base check handler for a COPD first documentation. The constructor that takes a Profile stores
 * it and caches the lookup-table singletons and both report lists in static fields, so all
 * handlers share them. Helper methods parse and compare dates, parse numbers, test and count bits,
 * compute an age and run the general anamnesis checks, turning bad data into coded messages in
 * m_MeldungPool. Most of them route unexpected exceptions to catchException. elementStart resets
 * the static flags through init; elementEnde fills the error report header, and
 * fillStatisticReport fills the run-wide statistics report.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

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

public class XPMEventHandler extends PruefEventHandler
{
	/**
	 * Static and shared by every handler instance; stays null until a Profile-taking constructor
	 * has run.
	 */
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	
	protected static XPMFehlerListe FehlerListe;
	protected static XPMStatistikListe StatistikListe;

	protected static final String m_sDMPModul = "COPD";
	/**
	 * Both flags are cleared by init at each elementStart; m_bASatz picks one of the two report
	 * titles in elementEnde.
	 */
	protected static boolean m_bFolgeDoku = false;
	protected static boolean m_bASatz = false;
	protected static final String[] m_Ergebnistext = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
	protected static boolean isDateTestDeactivated = false;

	protected static Profile m_Profile;
	
	protected XPMEventHandler(String sName) throws XPMException
	{
		super(sName);
	}

	/**
	 * Must have run before elementEnde or fillStatisticReport, which dereference m_Profile and the
	 * cached lists and tables; a later call replaces them for all handlers.
	 */
	protected XPMEventHandler(String sName, Profile prof) throws XPMException
	{
		super(sName);
		
		// setze Referenz auf das aktuelle Profil
		m_Profile = prof;

		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}
	
	/**
	 * Parses yyyy-MM-dd leniently, so out-of-range parts roll over, e.g. month 13 moves into
	 * January of the next year. Text that cannot be parsed adds DMP-036 with the field name and
	 * returns null.
	 */
	public Date getDatum(String sDatum, String sFeldName) throws Exception
	{
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			Date currentTime = new Date();
			Date date = null;
			
			// Lenient muss hier explizit erlaubt werden
			formatter.setLenient(true);
			
			// auf Fehler pruefen
			try { date = formatter.parse(sDatum); } catch (ParseException e) { m_MeldungPool.addMeldung("DMP-036", sFeldName); }

			formatter.setLenient(false);
			
			return date;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getDatum)");
			return null;
		}
	}

	/**
	 * STATUS joins the counts of files that ended ok, with warnings, with errors and cancelled,
	 * e.g. 3 ok files, 1 with warnings and none else give "3/1/0/0".
	 */
	public final void fillStatisticReport() throws XPMException
	{
		try
		{
			StringBuffer sTitel = new StringBuffer();
			sTitel.append("Fehlerstatistik erstmalige Dokumentation ");
			sTitel.append(m_sDMPModul);
			StatistikListe.addParameter("TITEL", sTitel.toString());

			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

			StringBuffer sStatus = new StringBuffer();
			sStatus.append(m_MeldungPool.getOkFilesCounts());
			sStatus.append('/');
			sStatus.append(m_MeldungPool.getWarningFilesCounts());
			sStatus.append('/');
			sStatus.append(m_MeldungPool.getErrorFilesCounts());
			sStatus.append('/');
			sStatus.append(m_MeldungPool.getCancelFilesCounts());
			StatistikListe.addParameter("STATUS", sStatus.toString());
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (fillStatisticReport)");
		}
	}

	/**
	 * Returns false at the first marker whose bit is missing, and true for text with no marker.
	 * Example: "X_COPD_Y" with nDMPBits 9 fails since 9 & 16 is 0; with 16 it passes.
	 */
	public boolean pruefeDokumentTyp(String sParameterText, int nDMPBits) throws Exception
	{
		try
		{
			// Bits: 1 = KHK, 8 = ASTHMA, 16 = COPD
			if ((sParameterText.indexOf("_KHK_") != -1) && testBit(nDMPBits, 1) == false) return false;
			if ((sParameterText.indexOf("_ASTHMA_") != -1) && testBit(nDMPBits, 8) == false) return false;
			if ((sParameterText.indexOf("_COPD_") != -1) && testBit(nDMPBits, 16) == false) return false;

			return true;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeDokumentTyp)");
			return false;
		}
	}
	
	/**
	 * Returns true without checking when the data pool has no XPM_CONFIG_FILE. Each non-empty
	 * schema attribute is compared by file name with endsWith, so "dir/a.xsd" and "xa.xsd" both
	 * match a configured "a.xsd"; every mismatch adds its own DMP-020.
	 */
	public boolean pruefeXMLSchemaname() throws Exception
	{
		try
		{
			boolean bOk = true;

			ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (config != null)
			{
				File schemaFile = new File(config.getPruefSchema());
				
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0)
				{
					File dateiFile = new File(m_sValue);

					if (dateiFile.getName().endsWith(schemaFile.getName()) == false)
					{
						m_MeldungPool.addMeldung("DMP-020", dateiFile.getName(), schemaFile.getName());
						bOk = false;
					}
				}

				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0)
				{
					File dateiFile = new File(m_sValue);

					if (dateiFile.getName().endsWith(schemaFile.getName()) == false)
					{
						m_MeldungPool.addMeldung("DMP-020", dateiFile.getName(), schemaFile.getName());
						bOk = false;
					}
				}
			}

			return bOk;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeXMLSchemaname)");
			return false;
		}
	}

	/**
	 * Unparsable text adds DMP-011 and returns -1, the same as a literal "-1", so only the message
	 * tells them apart; the outer catch is reached only if adding that message throws.
	 */
	public int getInt(String sWert, String sFeldName) throws Exception
	{
		try
		{
			try 
			{
				return Integer.parseInt(sWert);
			} 
			catch (Exception e)
			{
				m_MeldungPool.addMeldung("DMP-011", sFeldName, sWert);
				return -1;
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getInt)");
			return 0;
		}
	}
	
	/**
	 * Same scheme with DMP-010; Double.parseDouble needs a dot as decimal mark, so "1,5" is
	 * reported while "1.5" gives 1.5.
	 */
	public double getDouble(String sWert, String sFeldName) throws Exception
	{
		try
		{
			try 
			{
				return Double.parseDouble(sWert);
			} 
			catch (Exception e)
			{
				m_MeldungPool.addMeldung("DMP-010", sFeldName, sWert);
				return -1;
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getDouble)");
			return 0;
		}		
	}

	/**
	 * Takes the last XPath segment, e.g. "/levelone/x/Parameter" gives "Parameter"; a path with no
	 * '/' or ending in '/' gives "".
	 */
	public String getParameterTyp() throws Exception
	{
		try
		{
			String sPath = m_Element.getXPath();
			int slashPos = sPath.lastIndexOf('/');
			if (slashPos == -1)
				return "";
			else
				return sPath.substring(slashPos + 1);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getParameterTyp)");
			return null;
		}
	}

	/**
	 * Counts set bits in the lowest 16 positions only: 0x10003 gives 2 because bit 16 is never
	 * reached, and -1 gives 16.
	 */
	public int countBits(int wert) throws Exception
	{
		try
		{
			int anzahl = 0;
			
			for(int i=0; i < 16; i++)       
			{
				if((wert & 1) != 0)
				{
					anzahl++;
				}					
				wert >>= 1;
			}
			return anzahl;
			
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (countBits)");
			return 0;
		}
	}

	/**
	 * True only when every bit of maske is set: testBit(24, 8) is true, testBit(24, 12) false
	 * since 24 & 12 is 8; maske 0 gives true.
	 */
	public boolean testBit(int wert, int maske) throws Exception
	{
		return((wert & maske) == maske);		
	}

	/**
	 * Null, empty or unparsable text gives false; the parsed value is midnight of that day, so
	 * today's date is not in the future.
	 */
	public boolean DatumLiegtInZukunft(String datum) throws Exception
	{
		try
		{
			if((datum != null) && (!datum.equals("")))
			{
				boolean future = false;

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
				formatter.setLenient(true);
				try {if(formatter.parse(datum).after(Calendar.getInstance().getTime()))future = true;} catch (ParseException e) {}
				formatter.setLenient(false);
								
				return(future);
			}else{
				return(false);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (DatumLiegtInZukunft)");
			return false;
		}
	}

	/**
	 * Strictly earlier: equal dates give false, as does a missing or unparsable value on either
	 * side.
	 */
	public boolean datumBevor(String datum1, String datum2) throws Exception
	{
		try
		{
			if((datum1 != null) && (!datum1.equals("")) && (datum2 != null) && (!datum2.equals("")))
			{
				boolean future = false;

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
				formatter.setLenient(true);
				try { if (formatter.parse(datum1).before(formatter.parse(datum2))) future = true; } catch (ParseException e) { }
				formatter.setLenient(false);
								
				return(future);
			}
			else
			{
				return(false);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (datumBevor)");
			return false;
		}
	}

	/**
	 * Subtracts the years, then takes one off while the second date's month and day come before
	 * the first's: day 15, month 6, year 10 to day 14, month 6, year 50 gives 40 - 1 = 39.
	 * Identical dates return -1; a second date before the first gives a negative result.
	 */
	public int berechneAlter(int tag_g, int monat_g,int jahr_g, int tag_n, int monat_n, int jahr_n) throws Exception
	{
		try
		{
			if ((tag_g != tag_n) || (monat_g != monat_n) ||(jahr_g != jahr_n) )
			{
				int alter = -1;
		
				alter = jahr_n - jahr_g;
		
				if((monat_n < monat_g))	alter--;
				else
					if((monat_n == monat_g) && (tag_n < tag_g)) alter--;
			
				return alter; 
			}
			else
			{
				return -1;
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (berechneAlter)");
			return 0;
		}
	}
	/**
	 * Only an empty or unknown sDMPTyp stops early; every later check can add its own message, so
	 * one call may add several. sBMI is only pattern-checked when nBMI lies in 0.0 to 2.5, and
	 * must be one character, a dot and two characters: "2.35" passes, "23.5" gets DMP-022.
	 * hRauchDauer 0 to 300 is accepted.
	 */
	public void allgemeineAnamnese(String sDMPTyp, int nAlter, boolean hKoerpergroesse, boolean hKoerpergewicht, double nBMI, int hRauchDauer, String sBMI, boolean hBlutdruckSys, boolean hBlutdruckDia, int hSystolisch, int hDiastolisch, String sSystolisch, String sDiastolisch, int nRaucher, int nBegleiterkrankungen) throws Exception
	{
		try
		{
			//zu 1) DMP Typ testen auf ERlaubte werte
			if((sDMPTyp == null)||(sDMPTyp.equals("")))
			{
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}
			else
			{
				// Exact, case-sensitive comparison, so "copd" gets DMP-027 and ends the method.
				if(	!(sDMPTyp.equals("ASTHMA"))&&
					!(sDMPTyp.equals("COPD"))&&
					!(sDMPTyp.equals("KHK"))&&
					!(sDMPTyp.equals("DIABETES1"))&&
					!(sDMPTyp.equals("DIABETES2"))
				  )
				{	
					m_MeldungPool.addMeldung("DMP-027", sDMPTyp);
					return;
				}
			}
			
			//zu 2) Ist eine Koerpergroesse angegeben?
			if(!hKoerpergroesse) m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");

			//zu 3) Ist ein Koerpergewicht angegeben?
			if(!hKoerpergewicht) m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			
			//zu 4) ISt eine BMI im richtigen Wertebereich?
			if((nBMI < 0.0)||(nBMI > 2.5)) m_MeldungPool.addMeldung("DMP-021");
			else if(!Pattern.matches(".\\...",sBMI)) m_MeldungPool.addMeldung("DMP-022");			
			
			//zu 5) Ist die "Rauchdauer in Jahren" im gültigen Wertebereich 0-300
			if((hRauchDauer < 0)||(hRauchDauer > 300)) m_MeldungPool.addMeldung("DMP-023");
			
			//zu 6.1) Ist nur einer der beiden Blutdruck-Werte angegeben?
			if(hBlutdruckSys != hBlutdruckDia) m_MeldungPool.addMeldung("DMP-045");
			
			// Adds DMP-002 per missing value unless the type is ASTHMA with nAlter below 18 (17
			// skips, 18 checks); the range checks below still run for any given value.
			boolean pruefeBlutdruck = true;
			
			//zu 6.2) Für ASTHMA unter 18 Jahren Prüfung des Blutdrucks nicht erforderlich
			if((sDMPTyp.equals("ASTHMA")&&(nAlter < 18))) pruefeBlutdruck = false;
			
			if(pruefeBlutdruck)
			{
				if(!hBlutdruckSys)  m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
				if(!hBlutdruckDia)  m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");				
			}	
			
			//zu 7) Wertebereich für Systolischen Blutdruck testen
			if(hBlutdruckSys)
			{
				// 50 and 300 are still accepted; value text containing ',' or '.', e.g. "120.5",
				// adds DMP-015.
				if((hSystolisch < 50) || (hSystolisch > 300))  m_MeldungPool.addMeldung("DMP-014");		
				if((sSystolisch.indexOf(',') != -1) || (sSystolisch.indexOf('.') != -1)) m_MeldungPool.addMeldung("DMP-015", sSystolisch);
			}
			
			//zu 7) Wertebereich für Diastolischen Blutdruck testen
			if(hBlutdruckDia)
			{			
				// 30 to 180 inclusive is accepted; decimal marks give the same DMP-015 as for
				// systolic.
				if(	(hDiastolisch < 30) || (hDiastolisch > 180))  m_MeldungPool.addMeldung("DMP-017");				
				if((sDiastolisch.indexOf(',') != -1) || (sDiastolisch.indexOf('.') != -1)) m_MeldungPool.addMeldung("DMP-015", sDiastolisch);
			}
			
			//zu 8) Wenn alle werte der Blutdruck-Anamnese vorliegen
			if((hBlutdruckSys && hBlutdruckDia))
			{
				// Equal values are reported too, e.g. 80 over 80 adds DMP-016.
				if(hSystolisch <= hDiastolisch)
				{
					m_MeldungPool.addMeldung("DMP-016");
				}
			}
			
			// zu 9) Raucher muss Angegeben sein
			if(nRaucher == 0) m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
			
			// zu 10) Hat Raucher nur einen Wert?
			if(countBits(nRaucher) > 1)  m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

			// zu 11) Begleiterkrankungen muss angegeben sein
			if(nBegleiterkrankungen == 0) m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			
			//zu 12)
			if (	(sDMPTyp.equals("ASTHMA"))
					&& (testBit(nBegleiterkrankungen, 128)))	m_MeldungPool.addMeldung("DMP-044");
			// nRaucher above is a bit set: 0 adds DMP-002 and two or more bits, e.g. 3, add
			// DMP-012. Each type here has its own bit giving DMP-044; that bit under another type
			// adds nothing, and DIABETES1 and DIABETES2 have none.
			if (	(sDMPTyp.equals("COPD"))
					&& (testBit(nBegleiterkrankungen, 256)))	m_MeldungPool.addMeldung("DMP-044");
			// Next, bit 512 with any other bit, e.g. 513, adds DMP-018; a nonzero value with set
			// bits only at bit 16 or above, e.g. 65536, counts as zero in countBits and gets
			// DMP-002.
			if (	(sDMPTyp.equals("KHK"))
					&& (testBit(nBegleiterkrankungen, 8)))	m_MeldungPool.addMeldung("DMP-044");

			
			// zu 13)
			if((testBit(nBegleiterkrankungen, 512))&&(countBits(nBegleiterkrankungen) > 1)) m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
			// zu 14)
			if((nBegleiterkrankungen != 0) && (countBits(nBegleiterkrankungen) == 0)) m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
	}
	
	/**
	 * init runs before the try so the flags are cleared even if reading the data pool fails; any
	 * value other than exactly "true" keeps the date test active.
	 */
	public void elementStart() throws XPMException 
	{
		init();
		
		try 
		{
			System.out.println("Start ...");
			
			String sDeactivateDateTest = m_DatenPool.getString("deactivateDateTest");;
			if((sDeactivateDateTest != null) && sDeactivateDateTest.equals("true"))isDateTestDeactivated = true;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Initialisierung");
		}
	}

	/**
	 * KT_VERSION is added only when KTStamm is valid and has a header: document type and interface
	 * version, then quarter, provider and date joined by '/', with the first '/' inside the
	 * quarter text removed.
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
			if(m_bASatz) FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation COPD (Anlage a)");
			else FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation COPD");

			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			
			if(KTStamm.isValid())
			{
				EhdHeader ehdHeader = KTStamm.getHeader();
				if (ehdHeader != null)
				{
					StringBuffer sKTVersion = new StringBuffer();
					sKTVersion.append(ehdHeader.getDokumentTyp());
					sKTVersion.append(ehdHeader.getInterfaceVersion());
					sKTVersion.append('/');
					sKTVersion.append(ehdHeader.getQuartal().toString().replaceFirst("/",""));			
					sKTVersion.append('/');				    		
					sKTVersion.append(ehdHeader.getProvider());
					sKTVersion.append('/');
					sKTVersion.append(ehdHeader.getDatum());

					FehlerListe.addParameter("KT_VERSION", sKTVersion.toString());
				}
			}
			
			// A non-numeric code or one outside 0 to 3 throws here, so result text, return code
			// and message counts are then not added.
			int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
			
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

	public void init() throws XPMException 
	{
		m_bFolgeDoku = false;
		m_bASatz = false;
		isDateTestDeactivated = false;
	}
}
