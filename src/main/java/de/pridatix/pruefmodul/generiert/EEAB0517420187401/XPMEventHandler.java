/*
 * Base handler for the asthma initial documentation check; every element handler in this package
 * inherits its state and helpers. The two-argument constructor fills the static tables, result
 * lists and profile, so it must run before any handler touches FehlerListe or StatistikListe.
 * elementStart resets the run flags and reads the date-test switch. Element handlers then call the
 * parsing, date, bit and anamnesis helpers, which report findings as numbered messages into
 * m_MeldungPool. Finally elementEnde writes the per-file protocol header into FehlerListe, and
 * fillStatisticReport writes the summary into StatistikListe.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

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
	 * Static, so one set of tables and result lists is shared by all handler instances; they stay
	 * null until the Profile constructor has run.
	 */
	protected	static XPMKTStamm		   	   KTStamm;
	protected   static XPMDMPTabelle	   	   DMPTabelle;
	protected   static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected   static XPMWOPTabelle	   	   WOPTabelle;
	protected   static XPMFehlerListe	   	   FehlerListe;
	protected   static XPMStatistikListe	   StatistikListe;
	
	protected	static final String	   m_sDMPModul = "ASTHMA";
	/**
	 * Run flags reset by init; m_bASatz selects the title variant written in elementEnde.
	 */
	protected	static boolean			   m_bFolgeDoku = false;
	protected	static boolean			   m_bASatz = false;
	
	/**
	 * Indexed by XPM_RETURN_CODE in elementEnde: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch.
	 */
	protected	static final String[]  m_Ergebnistext = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
	
	/**
	 * Set from the deactivateDateTest setting in elementStart; when true, Service_tmrHandler skips
	 * its future-date message.
	 */
	protected 	static boolean			   isDateTestDeactivated = false;
	
	protected	static Profile  		   m_Profile;
	
	protected XPMEventHandler( String sHandlerName) throws XPMException
	{
		super(sHandlerName);
	}
	
	/**
	 * Assigns the shared statics, so every handler built afterwards with either constructor sees
	 * these instances.
	 */
	protected XPMEventHandler(String sHandlerName, Profile Profil) throws XPMException
	{
		super(sHandlerName);
		
		m_Profile = Profil;
		KTStamm = (XPMKTStamm)XPMKTStamm.getInstance();
		DMPTabelle = (XPMDMPTabelle)XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = (XPMPersonenGruppeTabelle)XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = (XPMWOPTabelle)XPMWOPTabelle.getInstance();
		FehlerListe = (XPMFehlerListe)XPMFehlerListe.getInstance();
		StatistikListe = (XPMStatistikListe)XPMStatistikListe.getInstance();
	}
	
	/**
	 * Parses yyyy-MM-dd leniently, so "2020-13-01" rolls over into January of the next year
	 * instead of being refused. Text that cannot be parsed at all raises DMP-036 for sFeld and
	 * returns null.
	 */
	public Date getDatum(String sDatum, String sFeld) throws Exception
	{
		Date dt = null;
		
		try
		{
			
			SimpleDateFormat _SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			Date _dateNow = new Date();
			_SciphoxFormat.setLenient(true);
			try
			{
				dt = _SciphoxFormat.parse(sDatum);
			}
			catch(ParseException pe)
			{
				m_MeldungPool.addMeldung("DMP-036", sFeld);
			}
			_SciphoxFormat.setLenient(false);
			
			return(dt);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getDatum)");
			return(null);
		}
	}
	
	public final void fillStatisticReport() throws XPMException
	{
		try
		{
			StringBuffer sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation ");
			sTitel.append("Asthma bronchiale");
			StatistikListe.addParameter("TITEL", sTitel.toString());
			
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION",m_Profile.getVersion());
			
			// These use the getRun counters, while elementEnde uses the plain per-call counters.
			StatistikListe.addParameter("INFOS",Integer.toString( m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", Integer.toString( m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", Integer.toString( m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", Integer.toString( m_MeldungPool.getRunCancelErrorCounts()));
			
			// Joins the ok, warning, error and cancel file counts with slashes, e.g. "5/2/1/0".
			StringBuffer sStatus = new StringBuffer( Integer.toString( m_MeldungPool.getOkFilesCounts()));
			sStatus.append('/');
			sStatus.append( Integer.toString( m_MeldungPool.getWarningFilesCounts()));
			sStatus.append('/');
			sStatus.append( Integer.toString( m_MeldungPool.getErrorFilesCounts()));
			sStatus.append('/');
			sStatus.append( Integer.toString( m_MeldungPool.getCancelFilesCounts()));
			StatistikListe.addParameter("STATUS", sStatus.toString());
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (fillStatisticReport)");
		}
	}

	public boolean pruefeDokumentTyp(String sType, int nDokuArten) throws Exception
	{
		try
		{
			// Each marker is tied to one bit of nDokuArten: KHK 1, ASTHMA 8, COPD 16. A type is
			// refused only when it contains a marker whose bit is missing, e.g. "X_ASTHMA_Y"
			// passes with 9 but fails with 1. A type with no marker always passes.
			if(sType.indexOf("_KHK_") != -1 && !testBit(nDokuArten, 1))
				return(false);

			if(sType.indexOf("_ASTHMA_") != -1 && !testBit(nDokuArten, 8))
				return(false);
			
			if(sType.indexOf("_COPD_") != -1 && !testBit(nDokuArten, 16))
				return(false);
			
			return(true);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeDokumentTyp)");
			return(false);
		}
	}

	public boolean pruefeXMLSchemaname() throws Exception
	{
		try
		{
			boolean bOK = true;
			
			// Without a configuration object no comparison is made, and the method returns true.
			ConfigFile pfPruefschema = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
			
			if(pfPruefschema != null)
			{
				File PruefSchemaDatei = new File(pfPruefschema.getPruefSchema()); 
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if(m_sValue.length() > 0)
				{
					File XMLSchemaDatei = new File(m_sValue);
					// getName keeps only the text after the last path separator, and endsWith lets
					// a prefixed name such as "a_schema.xsd" match "schema.xsd".
					if(!XMLSchemaDatei.getName().endsWith(PruefSchemaDatei.getName()))
					{
						m_MeldungPool.addMeldung("DMP-020", XMLSchemaDatei.getName(), PruefSchemaDatei.getName());
						bOK = false;
					}
				}
				
				// Checked independently of noNamespaceSchemaLocation, so one element can raise
				// DMP-020 twice.
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if(m_sValue.length() > 0)
				{
					File XMLSchemaDatei = new File(m_sValue);
					if(!XMLSchemaDatei.getName().endsWith(PruefSchemaDatei.getName()))
					{
						m_MeldungPool.addMeldung("DMP-020", XMLSchemaDatei.getName(), PruefSchemaDatei.getName());
						bOK = false;
					}
				}
			}
			
			return (bOK); 
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeXMLSchemaname)");
			return false;
		}
	}
	
	public int getInt(String sInt, String sFeld) throws Exception
	{		
		try
		{
			try
			{
				// A parse failure raises DMP-011 and returns -1, which is also what a literal "-1"
				// yields, so the message is the only way to tell the two apart. The outer catch
				// returning 0 applies only if reporting itself throws.
				return(Integer.parseInt(sInt));
			}
			catch(Exception e2)
			{
				m_MeldungPool.addMeldung("DMP-011", sFeld, sInt);
				return(-1);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getInt)");
			return(0);
		}
	}


	public double getDouble(String sDouble, String sFeld) throws Exception
	{		
		try
		{
			try
			{
				// Same scheme as getInt, with DMP-010 and -1 on failure.
				return(Double.parseDouble(sDouble));
			}
			catch(Exception e2)
			{
				m_MeldungPool.addMeldung("DMP-010", sFeld, sDouble);
				return(-1);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getDouble)");
			return(0);
		}
	}
	
	public String getParameterTyp() throws Exception
	{
		try
		{
			String XPath = m_Element.getXPath();
			// Returns the last XPath segment, e.g. "a/b/Parameter" gives "Parameter". A path
			// without a slash yields an empty string rather than the path.
			int iPos = XPath.lastIndexOf('/');
			if(iPos == -1)
				return("");
			else
				return(XPath.substring(iPos + 1));
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getParameterTyp)");
			return(null);
		}
	}
	
	public int countBits(int nWert) throws Exception
	{
		try
		{
			int nAnzahl = 0;
			int nMaske = 1;
			
			// Counts set bits among the lowest 16 only, because the mask stays 1 while the value
			// shifts right: 514 (512 + 2) gives 2, and 65536 gives 0.
			for(int i=0; i<16; i++)
			{
				if((nWert & nMaske) != 0)
					nAnzahl++;
				
				nWert = nWert >> 1;
			}
			
			return(nAnzahl);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (countBits)");
			return(0);
		}
	}
	
	public boolean testBit(int nWert, int nTestBit) throws Exception
	{
		// True only when every bit of nTestBit is set in nWert, e.g. testBit(9, 8) is true and
		// testBit(9, 6) is false. A zero test mask is always true.
		return(((nWert & nTestBit) == nTestBit));
	}
	
	public boolean DatumLiegtInZukunft(String sInt) throws Exception
	{
		try
		{
			boolean bError = false;
			
			// Null, empty and unparseable dates all count as not in the future, and no message is
			// raised for them.
			if(sInt == null || sInt.equals(""))
				return(false);
			
			SimpleDateFormat _SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			_SciphoxFormat.setLenient(true);
			try
			{
				// The parsed date is midnight of that day, so today's date compares as not after
				// the current time.
				if(_SciphoxFormat.parse(sInt).after(Calendar.getInstance().getTime()))
					bError = true;
			}
			catch(ParseException pe) {}
			_SciphoxFormat.setLenient(false);
			
			return(bError);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (DatumLiegtInZukunft)");
			return(false);
		}
	}
		
	public boolean datumBevor(String sDatumEins, String sDatumZwei) throws Exception
	{
		try
		{
			// Strictly earlier only: equal dates, a missing date or an unparseable one give false.
			if(sDatumEins == null || sDatumEins.equals("") || sDatumZwei == null || sDatumZwei.equals(""))
				return(false);
			
			boolean bBefore = false;
			
			SimpleDateFormat _SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			_SciphoxFormat.setLenient(true);
			try
			{
				if(_SciphoxFormat.parse(sDatumEins).before(_SciphoxFormat.parse(sDatumZwei)))
					bBefore = true;
			}
			catch(ParseException pe) {}
			_SciphoxFormat.setLenient(false);
			
			return(bBefore);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (datumBevor)");
			return(false);
		}
	}
	
	public int berechneAlter(int nTagGebDat, int nMonatGebDat, int nJahrGebDat, int nTagUntDat, int nMonatUntDat, int nJahrUntDat) throws Exception
	{
		try
		{
			int nAlter = -1;
			
			// The same day for birth and signing returns -1 rather than 0, which PatientHandler
			// reports as DMP-047.
			if((nTagGebDat == nTagUntDat) && (nMonatGebDat == nMonatUntDat) && (nJahrGebDat == nJahrUntDat))
				return(nAlter);
			
			nAlter = 0;
			
			// Counts whole years, less one if the birthday has not yet come in the signing year.
			// Born 1980-05-20 and signed 2020-05-19 gives 40 - 1 = 39; signed 2020-05-20 gives 40.
			nAlter = nJahrUntDat - nJahrGebDat;
			if(nMonatUntDat < nMonatGebDat)
				nAlter--;
			else
				if((nMonatUntDat == nMonatGebDat) && (nTagUntDat < nTagGebDat))
					nAlter--;
			
			return(nAlter);
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (berechneAlter)");
			return(0);
		}
	}
	
	
	public void allgemeineAnamnese(
			String sDokuModul,
			int nAlter,
		 	boolean bKoerpergroesseVorhanden,
		 	boolean bKoerpergewichtVorhanden,
		 	double dbKoerpergroesse,
		 	int nWert,
		 	String sWert,
			boolean bSystolischVorhanden,
		 	boolean bDiastolischVorhanden,
		 	int nSystolisch,
		 	int nDiastolisch,
		 	String sSystolisch,
		 	String sDiastolisch,
		 	int nRaucherStatus,
		 	int nBegleiterkrankungen) throws Exception
	{
		try
		{
			// A missing or unknown module stops all further checks after DMP-026 or DMP-027.
			if(sDokuModul == null || sDokuModul.equals(""))
			{
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}

			if(!(sDokuModul.equals("ASTHMA") ||
				 sDokuModul.equals("COPD") ||
				 sDokuModul.equals("KHK") ||
				 sDokuModul.equals("DIABETES1") ||
				 sDokuModul.equals("DIABETES2")) )
			{
				m_MeldungPool.addMeldung("DMP-027", sDokuModul);
				return;
			}

			if(!bKoerpergroesseVorhanden)
				m_MeldungPool.addMeldung("DMP-002", "'K\u00f6rpergr\u00f6\u00dfe'");
			
			if(!bKoerpergewichtVorhanden)
				m_MeldungPool.addMeldung("DMP-002", "'K\u00f6rpergewicht'");
			

			// dbKoerpergroesse must lie in 0 to 2.5, else DMP-021. Only inside that range is sWert
			// checked to be one character, a dot and two characters: "1.75" passes, while "1.8" or
			// "175" raises DMP-022.
			if(dbKoerpergroesse < 0 || dbKoerpergroesse > 2.5)
				m_MeldungPool.addMeldung("DMP-021");
			else
					if (!Pattern.matches(".\\...", sWert))
					m_MeldungPool.addMeldung("DMP-022");
			
			// nWert outside 0 to 300 raises DMP-023.
			if(nWert < 0 || nWert > 300)
				m_MeldungPool.addMeldung("DMP-023");
			
			
			// DMP-045 is raised when exactly one of the two blood pressure values is present.
			if(bSystolischVorhanden != bDiastolischVorhanden)
				m_MeldungPool.addMeldung("DMP-045");
			


			boolean bBlutdruckPruefen = true;
			
			// Blood pressure is required except for ASTHMA patients under 18. A nAlter of -1 from
			// berechneAlter also counts as under 18.
			if(sDokuModul.equals("ASTHMA") && nAlter < 18)
				bBlutdruckPruefen = false;
			
			if(bBlutdruckPruefen)
			{
					if(!bSystolischVorhanden)
						m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");

					if(!bDiastolischVorhanden)
						m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
			}
			
			if(bSystolischVorhanden)
			{
					if(nSystolisch < 50 || nSystolisch > 300)
						m_MeldungPool.addMeldung("DMP-014");
					
					// The text form must be a whole number; any comma or period raises DMP-015
					// with the raw value.
					if(sSystolisch.indexOf(',') != -1 || sSystolisch.indexOf('.') != -1)
						m_MeldungPool.addMeldung("DMP-015", sSystolisch);
			}
			
			if(bDiastolischVorhanden)
			{
					if(nDiastolisch < 30 || nDiastolisch > 180)
						m_MeldungPool.addMeldung("DMP-017");
					
					if(sDiastolisch.indexOf(',') != -1 || sDiastolisch.indexOf('.') != -1)
						m_MeldungPool.addMeldung("DMP-015", sDiastolisch);
			}
						
			// Systolic must exceed diastolic, so 120 over 120 raises DMP-016.
			if(bSystolischVorhanden && bDiastolischVorhanden)
				if(nSystolisch <= nDiastolisch)
					m_MeldungPool.addMeldung("DMP-016");
			
			if(nRaucherStatus == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");	
			
			// Smoker status is a single choice, so more than one set bit, e.g. 3, raises DMP-012.
			if(countBits(nRaucherStatus) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Raucher'");


			if(nBegleiterkrankungen == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}

			// Each module has one comorbidity bit it may not carry (ASTHMA 128, COPD 256, KHK 8),
			// and each raises DMP-044.
			if(sDokuModul.equals("ASTHMA"))
			{
				if(testBit(nBegleiterkrankungen, 128))
					m_MeldungPool.addMeldung("DMP-044");
			}
			
			if(sDokuModul.equals("COPD"))
			{
				if(testBit(nBegleiterkrankungen, 256))
					m_MeldungPool.addMeldung("DMP-044");
			}
			
			if(sDokuModul.equals("KHK"))
			{
				if (testBit( nBegleiterkrankungen, 8))
				{
					m_MeldungPool.addMeldung("DMP-044");
				}
			}
			
			// Bit 512 must stand alone; 514 (512 plus 2) has two bits and raises DMP-018.
			if(testBit(nBegleiterkrankungen, 512))
			{
				if(countBits(nBegleiterkrankungen) > 1)
				{
					m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
				}
			}
			
			// A non-zero value with no bit in the lowest 16, such as 65536, is treated like a
			// missing entry.
			if(nBegleiterkrankungen != 0 && countBits(nBegleiterkrankungen) == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}
			
        }
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (allgemeineAnamnese)");
		}
	}

	public void elementStart() throws XPMException
	{
		// init runs first so flags left by a previous file are cleared before the switch is read.
		// Only the exact text "true" deactivates the date test.
		init();
		
		try
		{
			String sDeactivateDateTest = m_DatenPool.getString("deactivateDateTest");
			
			if(sDeactivateDateTest != null && sDeactivateDateTest.equals("true"))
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
	
	public void elementEnde() throws XPMException
	{
		try
		{
			
			if(m_bASatz)
				FehlerListe.addParameter("TITEL","Pr\u00fcfprotokoll erstmalige Dokumentation Asthma bronchiale (Anlage a)");
			else
				FehlerListe.addParameter("TITEL","Pr\u00fcfprotokoll erstmalige Dokumentation Asthma bronchiale");
			
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			
			// KT_VERSION is written only for a valid store with a header. It joins the document
			// type and interface version, then adds the quarter with its first slash removed, the
			// provider and the date, separated by slashes.
			if(KTStamm.isValid())
			{
			   EhdHeader header = KTStamm.getHeader();
			   if(header != null)
			   {
			      String format = header.getDokumentTyp()+
			                      header.getInterfaceVersion()+'/'+
			                      header.getQuartal().toString().replaceFirst("/", "")+'/'+
			                      header.getProvider()+'/'+
			                      header.getDatum();
			      FehlerListe.addParameter("KT_VERSION", format);
			   }
			}
			
			
				// A return code outside 0 to 3, or a non-numeric one, throws here. Control then
				// passes to catchException, and the remaining counts are not written.
				int nRetCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
				FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nRetCode]);
				
				FehlerListe.addParameter("RETURN_CODE", new Integer(nRetCode));
			
			FehlerListe.addParameter("INFOS", String.valueOf( m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf( m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf( m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf( m_MeldungPool.getCancelErrorCounts()));		
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung");
		}
	}

	public void init() throws XPMException
	{
		// These flags are static, so resetting them here affects every handler of the run.
		m_bFolgeDoku = false;
		m_bASatz = false;
		isDateTestDeactivated = false;
	}
}
