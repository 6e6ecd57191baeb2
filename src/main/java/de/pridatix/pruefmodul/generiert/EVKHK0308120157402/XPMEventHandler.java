package de.pridatix.pruefmodul.generiert.EVKHK0308120157402;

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
	/** Handle auf Stammdaten. */
	protected static XPMKTStamm					KTStamm		 = null;		
	/** Handle auf DMP-Tabelle. */
	protected static XPMDMPTabelle				DMPTabelle   = null;	
	/** Handle auf Personengruppen. */
	protected static XPMPersonenGruppeTabelle	PersonenGruppeTabelle = null;	
	/** Handle auf WOP-Tabelle. */
	protected static XPMWOPTabelle 				WOPTabelle   = null;	
	/** Handle auf FehlerListe. */
	protected static XPMFehlerListe				FehlerListe  = null;		
	/** Handle auf StatistikListe. */
	protected static XPMStatistikListe			StatistikListe = null;		

	protected static final String m_sDMPModul				 = "KHK";	   
	protected static boolean m_bFolgeDoku					 = true;
	protected static boolean m_bASatz						 = false;
	protected static final String[] m_Ergebnistext		 = new String[] { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
	protected static boolean isDateTestDeactivated         = false;
	
	/** Format der KBV-Tabelle. */
	protected static Profile 	   m_Profile;									

	/**
	 * Initialisiert den Handler.
	 *
	 * @param sXPath Identifier
	 * @throws XPMException
	 */
	protected XPMEventHandler(String sXPath) throws XPMException
	{
		super(sXPath);
	}

	/**
	 * Initialisiert den Handler.
	 *
	 * @param sXPath Identifier
	 * @param profile KBV-Profil
	 * @throws XPMException
	 */
	protected XPMEventHandler(String sXPath, Profile profile) throws XPMException
	{
		// Rebinds the shared static handles and profile for every handler built with a profile.
		// Code using m_Profile relies on at least one such construction having happened first.
		super(sXPath);
		m_Profile 			   = profile;
		KTStamm                = XPMKTStamm.getInstance();
		DMPTabelle             = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle  = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle             = XPMWOPTabelle.getInstance();
		FehlerListe            = XPMFehlerListe.getInstance();
		StatistikListe         = XPMStatistikListe.getInstance();
	}

// =============================================================================
// Liefert eine Statistikliste.
// =============================================================================
    /**
	 * Liefert eine Statistikliste.
	 *
	 * @throws XPMException
	 */
    public final void fillStatisticReport() throws XPMException
    {
    	try
    	{
	    	StringBuffer strTitel = new StringBuffer("Fehlerstatistik Verlaufsdokumentation koronare Herzkrankheit");
	    	StatistikListe.addParameter("TITEL", strTitel.toString());
	    	StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
	    	StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
	    	StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
	    	StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));   	// Version Prüfmodul
	    	StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());   				   	// Version KBV-Tabelle
	    	StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));   /* Gesamtanzahl */
	    	StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts())); 
	    	StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));  
	    	StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
	    	// Starting with String.valueOf makes the whole chain a string concatenation, so '/' is
	    	// appended as text rather than added as a number. Example result: "3/1/0/0" for
	    	// ok/warning/error/cancel files.
	    	String sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' + 
	    	                 m_MeldungPool.getWarningFilesCounts()    + '/' + 
	    	                 m_MeldungPool.getErrorFilesCounts()      + '/' + 
	    	                 m_MeldungPool.getCancelFilesCounts();
	    	StatistikListe.addParameter("STATUS", sStatus);
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
    	}            
    }

// =============================================================================
// Liefert Datum zu einem String.
// =============================================================================
    /**
	 * Liefert Datum zu einem String.
	 *
	 * @param sDatum Datum als String
	 * @param sFeldName Feldname
	 * @return Datum, <code>null</code> wenn das Datum fehlerhaft ist
	 * @throws XPMException
	 */
    public Date getDatum(String sDatum, String sFeldName) throws Exception
    {
    	try
    	{
			// Lenient parsing lets out-of-range fields roll over, so "2021-02-30" yields 2 March
			// 2021 instead of failing. Only text that does not fit the pattern reaches DMP-036.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			Date date = new Date();
			sdf.setLenient(true);
			
			try
			{
				date = sdf.parse(sDatum);
			}
			catch (ParseException e)
			{
				// On a parse failure, null is returned and DMP-036 is recorded with the field
				// name. Callers must handle null.
				date = null;
				m_MeldungPool.addMeldung("DMP-036", sFeldName);
			}
			sdf.setLenient(false);
			return date;
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
    	}    
    	return null;
    }

// =============================================================================
// Feld DOKUMENT_TYP pruefen
// =============================================================================
	/**
	 * Prüft <code>DOKUMENT_TYP</code>.
	 * <br><br>
	 * Enthält <code>DOKUMENT_TYP</code> den Text:<br>
	 * <code>_KHK_</code>, so muss das DMP-Modul <code>KHK</code> aktiv sein,<br>
	 * <code>_ASTHMA_</code>, so muss das DMP-Modul <code>ASTHMA</code> aktiv sein,<br>
	 * <code>_COPD_</code>, so muss das DMP-Modul <code>COPD</code> aktiv sein.
	 *
	 * @param sDokumentTyp Name der Daten
	 * @param iFlags Flags, welche DMP-Module aktiv sind (jedes Bit steht für ein bestimmtes Modul)
	 * @return <code>true</code>, wenn <code>Feld und Flags</code> zusammen passen, sonst <code>false</code>
	 * @throws XPMException
	 */
    public boolean pruefeDokumentTyp(String sDokumentTyp, int iFlags) throws Exception
    {
    	try
    	{
    		// Each marker is checked on its own, so a type containing several markers needs all of
    		// the matching module bits. A type with no marker always passes.
    		if (sDokumentTyp.indexOf("_KHK_") != -1)
    		{
    			if (! testBit(iFlags, 0x0001)) return false;
    		}

    		if (sDokumentTyp.indexOf("_ASTHMA_") != -1)
    		{
    			if (! testBit(iFlags, 0x0008)) return false;
    		}

    		if (sDokumentTyp.indexOf("_COPD_") != -1)
    		{
    			if (! testBit(iFlags, 0x0010)) return false;
    		}
    		
    		return true;
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
    	}    
    	return false;
    }

// =============================================================================
// Inhalt der Attribute <noNamespaceSchemaLocation> bzw. <schemaLocation>
// muss zum konfigurierten Prüfschema passen.
// =============================================================================
	/**
	 * Überprüft, ob der Inhalt des Attributs <code>noNamespaceSchemaLocation</code> bzw.<br>
	 * <code>schemaLocation</code> auf den Namen des konfigurierten Prüfschemas endet.<br>
	 * <br>
	 * <b>Meldung:</b> DMP-020
	 * <br><br>
	 *
	 * @return <code>boolean</code> true = Prüfung ok, false = Prüfung fehlerhaft
	 * @throws XPMException
	 */
    public  boolean pruefeXMLSchemaname() throws Exception
    {
    	try
    	{
    		boolean bOk = true;
    		ConfigFile configFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
    		if (configFile != null)
    		{
    			File pruefDatei = new File(configFile.getPruefSchema());
    			
    			m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
    			if (m_sValue.length() > 0)
    			{
    				File file = new File(m_sValue);
    				String namexml = file.getName();
    				// Only the file-name part is compared, and endsWith means any name that merely
    				// ends in the configured schema name also passes.
    				if (!namexml.endsWith(pruefDatei.getName()))
    				{
    					m_MeldungPool.addMeldung("DMP-020", file.getName(), pruefDatei.getName());
    					bOk = false;
    				}
    			}
    			
    			// Both attributes are checked independently, so each can record its own DMP-020.
    			// If no configuration file is present, the check passes.
    			m_sValue = m_Element.getAttributeValue("schemaLocation");
    			if (m_sValue.length() > 0)
    			{
    				File file = new File(m_sValue);
    				String namexml = file.getName();
    				if (!namexml.endsWith(pruefDatei.getName()))
    				{
    					m_MeldungPool.addMeldung("DMP-020", file.getName(), pruefDatei.getName());
    					bOk = false;
    				}
    			}
    		}
    		return bOk;
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
    		return false;
    	}    
    }

// =============================================================================
// Liefert den Int-Wert des uebergebenen StringS.
// =============================================================================
    /**
	 * Liefert den Int-Wert des übergebenen Strings.
	 * <br><br>
	 * <b>Meldung:</b> DMP-011
	 * <br><br>
	 *
	 * @param sWert String
	 * @param sFeldName Feldname
	 * @return Int-Wert, falls der String nicht in einen Integer gewandelt werden kann, wird <code>-1</code> zurück geliefert
	 * @throws XPMException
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
	   			// -1 is also a value that parses successfully. Range checks that reject negatives
	   			// therefore add their own message on top of DMP-011.
	   			m_MeldungPool.addMeldung("DMP-011", sFeldName, sWert);
	   			return -1;
	    	}
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (getInt)");
    		return 0;
    	}    
    }

// =============================================================================
// Liefert den Double-Wert des uebergebenen StringS.
// =============================================================================
    /**
	 * Liefert den Double-Wert des übergebenen Strings.
	 * <br><br>
	 * <b>Meldung:</b> DMP-010
	 * <br><br>
	 *
	 * @param sWert String
	 * @param sFeldName Feldname
	 * @return Double-Wert, falls der String nicht in einen Double gewandelt werden kann, wird <code>-1</code> zurück geliefert
	 * @throws Exception
	 */
    public double getDouble(String sWert, String sFeldName) throws Exception
    {
    	try
    	{
	    	try
	    	{
	    		// Double.parseDouble accepts only a dot as the decimal separator, so "1,5" fails
	    		// and records DMP-010.
	    		return Double.parseDouble(sWert);
	    	}
	    	catch (Exception e)
	    	{
	   			m_MeldungPool.addMeldung("DMP-010", sFeldName, sWert);
	   			return -1.0;
	    	}
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (getDouble)");
    		return 0.0;
    	}    
    }

// =============================================================================
// Liefert den Typ des Parameters/der Daten.
// Es wird der Teil des Elementnamens nach dem letzten "/" geliefert.
// =============================================================================
    /**
	 * Liefert den Typ des Parameters/der Daten.<br><br>
	 * Es wird der Teil des Elementnamens nach dem letzten "/" geliefert.
	 *
	 * @return Typ des Parameters
	 * @throws XPMException
	 */
    public String getParameterTyp() throws Exception
    {
    	try
    	{
	    	String Element = m_Element.getXPath();
	    	// Returns the part after the last "/". Example: "a/b/c" gives "c". A path without "/"
	    	// gives an empty string, and a trailing "/" also gives an empty string.
	    	int pos = Element.lastIndexOf('/');
	    	if (pos == -1)
	    	{
	    		return "";
	    	}
	    	else
	    	{
	    		return Element.substring(pos + 1);
	    	}
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (getParameterTyp)");
    		return null;
    	}    
    }

// =============================================================================
// Ermittelt, wieviele Bits in einem Integer gesetzt sind
// =============================================================================
    /**
	 * Ermittelt, wieviele der unteren 16 Bits in einem Integer gesetzt sind.
	 *
	 * @param iWert Wert
	 * @return Anzahl der gesetzten Bits in <code>iWert</code>
	 * @throws XPMException
	 */
    public int countBits(int iWert) throws Exception
    {
    	try
    	{
	    	int Bits = 0;
	    	
	    	// Only the lower 16 bits are counted. Example: 0x0209 gives 3, and bits above 15 are
	    	// ignored.
	    	for (int BitNr=0; BitNr < 16; BitNr++)
	    	{
	    		if ((iWert & 1) != 0)
	    		{
	    			Bits++;
	    		}
	    		iWert = iWert >> 1;
	    	}
	    	
	    	return Bits;
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (countBits)");
    		return 0;
    	}    
    }

// =============================================================================
// Prüft, ob ein bestimmtes Bit gesetzt ist
// =============================================================================
    /**
	 * Prüft, ob ein bestimmtes Bit gesetzt ist.
	 *
	 * @param iWert Wert
	 * @param iMaske Maske
	 * @return <code>true</code>, wenn in <code>iWert</code> alle Bits gesetzt sind, die in <code>iMaske</code> gesetzt sind
	 * @throws XPMException
	 */
    public boolean testBit(int iWert, int iMaske) throws Exception
    {
    	// All mask bits must be set, not just one. Example: testBit(0x0B, 0x09) is true, while
    	// testBit(0x0B, 0x05) is false.
    	return (iWert & iMaske) == iMaske;
    }

// =============================================================================
// Ein Datum liegt in der Zukunft.
// =============================================================================
	/**
	 * Test, ob das Datum in der Zukunft liegt.
	 *
	 * @param sDatum auf YYYY-MM-DD Format zu prüfendes Datum
	 * @return boolean <code>false</code>: gültig in der Vergangenheit, <code>true</code>: in der Zukunft
	 *
	 */
    public boolean DatumLiegtInZukunft(String sDatum) throws Exception
    {
    	try
    	{
			if (sDatum == null || sDatum.equals(""))
			{
				return false;
			}
			
			boolean bZukunft = false;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient(true);
			
			try
			{
				// Today's date parses to midnight, which is not after the current time, so today
				// counts as not in the future. Unparseable text also yields false, with no
				// message.
				if (sdf.parse(sDatum).after(Calendar.getInstance().getTime()))
				{
					bZukunft = true;
				}
			}
			catch (ParseException e)
			{
				/* Fehlerbehandlung bei fehlerhaftem Datum entfällt */
			}
			sdf.setLenient(false);
			return bZukunft;
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
    		return false;
    	}    
    }

// =============================================================================
// Ein Datum liegt vor einem anderen.
// =============================================================================
	/**
	 * Test, ob Datum1 vor Datum2 liegt (false=gleiches Datum!).
	 *
	 * @param sDatum1 auf YYYY-MM-DD Format zu prüfendes Datum
	 * @param sDatum2 auf YYYY-MM-DD Format zu prüfendes Datum
	 * @return boolean <b>true</b> wenn Datum1 <b>vor</b> Datum2 liegt
	 *
	 */
    public boolean datumBevor(String sDatum1, String sDatum2) throws Exception
    {
    	try
    	{
			if (sDatum1 == null || sDatum1.equals("") || sDatum2 == null || sDatum2.equals(""))
			{
				return false;
			}
			
			boolean bBevor = false;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient(true);
			
			try
			{
				// Equal dates yield false, as does any date that cannot be parsed.
				if (sdf.parse(sDatum1).before(sdf.parse(sDatum2)))
				{
					bBevor = true;
				}
			}
			catch (ParseException e)
			{
				/* Fehlerbehandlung bei fehlerhaftem Datum entfällt */
			}
			sdf.setLenient(false);
			return bBevor;
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (datumBevor)");
    		return false;
    	}    
    }

// =============================================================================
// Alter aktuell ermitteln
// =============================================================================
    /**
	 * Ermittelt das Alter zu einem bestimmten Datum in Jahren.
	 *
	 * @param iTag Tag (Geburtstag)
	 * @param iMonat Monat (Geburtsmonat)
	 * @param iJahr Jahr (Geburtsjahr)
	 * @param iTagAktuell Tag (aktueller Tag)
	 * @param iMonatAktuell Monat (aktueller Monat)
	 * @param iJahrAktuell Jahr (aktuelles Jahr)
	 * @return Alter in Jahren, wenn beide Daten gleich sind, wird <code>-1</code> übergeben
	 * @throws XPMException
	 */
    public int berechneAlter(int iTag,		    // Tag (Geburtstag)                            
                             int iMonat,   	    // Monat (Geburtsmonat)
                             int iJahr,		    // Jahr (Geburtsjahr)
                             int iTagAktuell,	// Tag (aktueller Tag)
                             int iMonatAktuell, // Monat (aktueller Monat)
                             int iJahrAktuell)  // Jahr (aktuelles Jahr)
    		 		  throws Exception
    {
    	try
    	{
	    	// A birth date equal to the current date yields -1, not 0.
	    	if (iTag == iTagAktuell && iMonat == iMonatAktuell && iJahr == iJahrAktuell)
	    	{
	    		return -1;
	    	}
	    	
	    	int iErgebnis = -1;
	
			// One year is subtracted when the birthday has not yet been reached. Example: born
			// 15.06.1980, on 14.06.2020 gives 40 - 1 = 39; on 15.06.2020 it gives 40.
			int iAlter = iJahrAktuell - iJahr;
			if (iMonatAktuell < iMonat)
			{
				iAlter--;
			}
			else if (iMonatAktuell == iMonat)
			{
				if (iTagAktuell < iTag)
				{
					iAlter--;
				}
			}

			iErgebnis = iAlter;
			
			return iErgebnis;
		}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (berechneAlter)");
    		return 0;
    	}    
	}
	
// =============================================================================
// Allgemeine Anamnese
// =============================================================================
	/**
	 * Liefert die fachliche Prüfung des Elements ALLGEMEINE_ANAMNESE.
	 *
	 * @param sKrankheit Krankheit
	 * @param iAlter Alter
	 * @param bGroesse <code>Größe</code>
	 * @param bGewicht <code>Gewicht</code>
	 * @param dFaktor <code>Faktor</code>
	 * @param iWert <code>Wert</code>
	 * @param sFaktorText <code>FaktorText</code>
	 * @param bSystolisch <code>Systolisch</code>
	 * @param bDiastolisch <code>Diastolisch</code>
	 * @param iSystolisch <code>SystolischWert</code>
	 * @param iDiastolisch <code>DiastolischWert</code>
	 * @param sSystolisch <code>SystolischText</code>
	 * @param sDiastolisch <code>DiastolischText</code>
	 * @param iRaucher <code>Raucher</code>
	 * @param iBegleiterkrankungen <code>Begleiterkrankungen</code>
	 * @param bKreatininGanz <code>KreatininGanz</code>
	 * @param bKreatininDezimal <code>KreatininDezimal</code>
	 * @param sKreatinin <code>Kreatinin</code>
	 * @param bKreatininNichtBestimmt <code>KreatininNichtbestimmt</code>
	 * @throws XPMException
	 */
    public void allgemeineAnamnese(String	sKrankheit,					// Krankheit
    		                       int		iAlter,						// Alter
    		                       boolean  bGroesse,					// Größe
					  			   boolean	bGewicht,					// Gewicht
					 			   double	dFaktor,					// Faktor
					 			   int		iWert,						// Wert
					 			   String	sFaktorText,				// FaktorText
					 			   boolean  bSystolisch,				// Systolisch
					 			   boolean  bDiastolisch,				// Diastolisch
					 			   int      iSystolisch,				// SystolischWert
					 			   int      iDiastolisch,				// DiastolischWert
					 			   String   sSystolisch,				// SystolischText
					 			   String   sDiastolisch,				// DiastolischText
					 			   int	    iRaucher,					// Raucher
					 			   int 	    iBegleiterkrankungen,		// Begleiterkrankungen
					 			   boolean  bKreatininGanz,				// KreatininGanz
					 			   boolean	bKreatininDezimal,	        // KreatininDezimal
					 			   String	sKreatinin,				    // Kreatinin
					 			   boolean	bKreatininNichtBestimmt)    // KreatininNichtbestimmt
					  throws Exception
    {
    	try
    	{
			// A missing or unknown disease stops all further checks after a single message.
			if (sKrankheit == null || sKrankheit.equals(""))
			{
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}

			if (! sKrankheit.equals("ASTHMA") && 
				! sKrankheit.equals("COPD") && 				
			    ! sKrankheit.equals("KHK")    && 
			    ! sKrankheit.equals("DIABETES1") && 
			    ! sKrankheit.equals("DIABETES2"))			
			{
				m_MeldungPool.addMeldung("DMP-027", sKrankheit);
				return;
			}

			// a) Prüfung ALLGEMEINE_ANAMNESE ----------------------------------
			if (! bGroesse)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
			}
			
			if (! bGewicht)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			}
			
			if (dFaktor < 0 || dFaktor > 2.5)
			{
				m_MeldungPool.addMeldung("DMP-021");
			}
			else
			{
				// Requires exactly one character, a dot and two characters. Example: "1.25"
				// matches, while "12.5" and "1.2" do not. This is checked only when the factor is
				// within 0 to 2.5.
				if (! Pattern.matches(".\\...", sFaktorText))
				{
					m_MeldungPool.addMeldung("DMP-022");
				}
			}
			
			if (iWert < 0 || iWert > 300)
			{
				m_MeldungPool.addMeldung("DMP-023");
			}

			// Exactly one of the two values being sent is reported here. When blood pressure is
			// mandatory, the missing value additionally gets DMP-002.
			if (bSystolisch != bDiastolisch)
			{
				m_MeldungPool.addMeldung("DMP-045");
			}
			
			boolean bPruefeBlutdruck = true;
			// Blutdruck ist bei DMP ASTHMA erst ab 18 Jahren Pflicht
			if (sKrankheit.equals("ASTHMA") && iAlter < 18)
			{
				bPruefeBlutdruck = false;
			}
			if (bPruefeBlutdruck)
			{
				if (! bSystolisch)
				{
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
				}
				if(! bDiastolisch)
				{
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
				}
			}
			
			if (bSystolisch)
			{
				// Parameter wurde übertragen
				if (iSystolisch < 50 || iSystolisch > 300)
				{
					m_MeldungPool.addMeldung("DMP-014");
				}
				
				// Blood pressure must be an integer, so any comma or dot in the transmitted text
				// is reported even if the value is in range.
				if (sSystolisch.indexOf(',') != -1 || sSystolisch.indexOf('.') != -1)
				{
					m_MeldungPool.addMeldung("DMP-015", sSystolisch);
				}
			}
			
			if (bDiastolisch)
			{
				// Parameter wurde übertragen
				if (iDiastolisch < 30 || iDiastolisch > 180)
				{
					m_MeldungPool.addMeldung("DMP-017");
				}
				
				if (sDiastolisch.indexOf(',') != -1 || sDiastolisch.indexOf('.') != -1)
				{
					m_MeldungPool.addMeldung("DMP-015", sDiastolisch);
				}
			}
			
			// Systolic must be strictly greater than diastolic. Example: 120/120 records DMP-016.
			if (bSystolisch && bDiastolisch && iSystolisch <= iDiastolisch)
			{
				m_MeldungPool.addMeldung("DMP-016");
			}
			
			// b) Prüfung ANAMNESE_BEFUND----------------------------------
			if (iRaucher == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
			}

			// Exactly one smoker bit is expected. More than one set bit among the lower 16 records
			// DMP-012.
			if (countBits(iRaucher) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "'Raucher'");
			}
			
			if (iBegleiterkrankungen == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}
			
			// Zulässige Begleiterkrankungen hängen vom Krankheitstyp ab
			if (sKrankheit.equals("ASTHMA") && testBit(iBegleiterkrankungen, 0x0080))	// 2^7
			{
				m_MeldungPool.addMeldung("DMP-044");
			}

			if (sKrankheit.equals("COPD") && testBit(iBegleiterkrankungen, 0x0100))	// 2^8
			{
				m_MeldungPool.addMeldung("DMP-044");
			}
			
			if (sKrankheit.equals("KHK") && testBit(iBegleiterkrankungen, 0x0008))	// 2^3
			{
				m_MeldungPool.addMeldung("DMP-044");
			}

			// Bit 9 must be the only set bit. Combined with any other bit, it records DMP-018.
			if (testBit(iBegleiterkrankungen, 0x0200))	// 2^9
			{
				if (countBits(iBegleiterkrankungen) > 1)
				{
					m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
				}
			}
			
			// countBits looks only at the lower 16 bits, so a value with only higher bits set also
			// records this message.
			if (iBegleiterkrankungen != 0 && countBits(iBegleiterkrankungen) == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			}

			// ----------------------------------
			// Serumkreatinin
			// ----------------------------------
			pruefeSerumKreatinin(sKrankheit, bKreatininGanz, bKreatininDezimal, sKreatinin, bKreatininNichtBestimmt);
		}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
    	}    
    }
// =============================================================================
// Prüfung Kreatinin
// =============================================================================
	/**
	 * Liefert die fachliche Prüfung des Element Kreatinin.
	 *
	 * @param sKrankheit Krankheit
	 * @param bGanzzahl Kreatinin Ganzzahl
	 * @param bDezimal Kreatinin Dezimalzahl
	 * @param sKreatinin Kreatininwert
	 * @param bNichtBestimmt Kreatinin nicht bestimmt
	 * @throws XPMException
	 */
    public void pruefeSerumKreatinin(String  sKrankheit,
    							     boolean bGanzzahl,
    							     boolean bDezimal,
    							     String  sKreatinin,
    							     boolean bNichtBestimmt)
    							     throws Exception
    {
    	try
    	{
			boolean bPflicht = true;
			int     iKreatinin = -1; 
			double  dKreatinin = -1.0;
			String  sText = sKreatinin;
			if (sText == null || sText.length() < 1)
			{
				sText = "";
			}
			
			// The "not determined" flag combined with a value flag stops the Kreatinin check after
			// DMP-049.
			if (bNichtBestimmt && (bGanzzahl || bDezimal))
			{
				m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
				return;
			}

			// For these three diseases the value is optional, so an empty value returns without
			// any message.
			if (sKrankheit.equals("ASTHMA") ||
				sKrankheit.equals("COPD") ||
				sKrankheit.equals("KHK"))
		    {
				bPflicht = false;
		    }
			
			if (bPflicht == false && (sKreatinin == null || sKreatinin.equals("")))
			{
				return;
			}
			
			if (sKreatinin == null || sKreatinin.equals("")) 
			{
			    m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
				return;
			}
			
			// The literal text "nicht bestimmt" must not come with a value flag.
			if (sKreatinin.equals("nicht bestimmt"))
			{
				if (bGanzzahl || bDezimal)
				{
					m_MeldungPool.addMeldung("DMP-028");
				}
			}
			else
			{
				if (bPflicht == true)
				{
					// Prüfung KreatininGanz und KreatininDezimal
					if (! bGanzzahl && ! bDezimal)
					{
						m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
					}
				}
				
				// When both flags are set, DMP-029 is recorded and both parses below still run.
				if (bGanzzahl && bDezimal)
				{
					m_MeldungPool.addMeldung("DMP-029");
				}
					
					if (bGanzzahl)
					{
						// int Kreatinin
						iKreatinin = getInt(sText, "Serum-Kreatinin");
						// The integer range is 0 to 7956. A non-integer text such as "1.23"
						// records both DMP-011 and DMP-030, because getInt returns -1.
						if (iKreatinin < 0 || iKreatinin > 7956) 
						{
							m_MeldungPool.addMeldung("DMP-030");
						}
					}
					
					if (bDezimal)
					{
						// float Kreatinin
						dKreatinin = getDouble(sText, "Serum-Kreatinin");
						if (dKreatinin < 0 || dKreatinin > 90.0)
						{
							m_MeldungPool.addMeldung("DMP-031");
						}			
						// The text must end with a dot followed by exactly two characters.
						// Example: "1.23" and "10.00" match, while "1.2" does not.
						if (! Pattern.matches(".*\\...", sText))
						{
							m_MeldungPool.addMeldung("DMP-032");
						}			
					}
			}
    	}
    	catch(Exception e)
    	{
    		catchException(e, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)");
    	}    
	}
    
    
// -----------------------------------------------------------------------------
//	Entitäts-Methoden
// -----------------------------------------------------------------------------
	/**
	 * Wird am Anfang der Prüfung gerufen (Initialisierung der statischen Variablen).
	 *
	 * @throws XPMException
	 * @see PruefEventHandler#elementStart()
	 */
	public void elementStart() throws XPMException
	{
		// Resets the static flags before the try block, so a previous run's settings never carry
		// over, even if reading the option fails.
		init();
		try
		{
			System.out.println("Start ...");
			
			String sDeactivate = m_DatenPool.getString("deactivateDateTest");
			
			// Only the exact string "true" disables the date test. Any other value, or no value,
			// leaves it enabled.
			if (sDeactivate != null && sDeactivate.equals("true"))
			{
				isDateTestDeactivated = true;
			}
			
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Initialisierung");
		}
	}

	/**
	 * Wird am Ende der Prüfung gerufen (Erzeugt FehlerListe).
	 *
	 * @throws XPMException
	 * @see PruefEventHandler#elementEnde()
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
			String strTitel;
			if (m_bASatz)
			{
				strTitel = "Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit (Anlage a)"; 
			}
			else
			{
				strTitel = "Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit";
			}
			FehlerListe.addParameter("TITEL", strTitel);
	    	FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
	    	FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
	    	FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
	    	FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
	    	FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION")); 	     	 
	    	FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion()); 
	    	// The table version is added only when the master data is valid and has a header. The
	    	// first "/" of the quarter is removed.
	    	if (KTStamm.isValid())
	    	{
	    		EhdHeader header = KTStamm.getHeader();
	    		if (header != null)
	    		{
	    			String sKTVersion = header.getDokumentTyp() + 
	    			                    header.getInterfaceVersion() + '/' + 
	    			                    header.getQuartal().toString().replaceFirst("/", "") + '/' + 
	    			                    header.getProvider() + '/' + 
	    			                    header.getDatum();
	    			
	        		FehlerListe.addParameter("KT_VERSION", sKTVersion); 	     	 
	    		}
	    	}
	    	int iReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE")); 
	    	// The return code must be 0 to 3, because it indexes the four entries of
	    	// m_Ergebnistext. Any other value, or a non-numeric string, throws before the counts
	    	// below are added.
	    	FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[iReturnCode]);
	    	FehlerListe.addParameter("RETURN_CODE", new Integer(iReturnCode));
	    	FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));   /* Gesamtanzahl */
	    	FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts())); 
	    	FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));  
	    	FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung");
		}
	}

	/**
	 * Initialisiert die statischen Variablen.
	 *
	 * @throws XPMException
	 */
	public void init() throws XPMException
	{
		m_bFolgeDoku = true;
		m_bASatz = false; 
		isDateTestDeactivated = false;
	}

}
