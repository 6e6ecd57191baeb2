package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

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
 * Shared base for all handlers of this module. The lists, tables and flags are static, so every
 * handler instance sees the same state.
 */
public class XPMEventHandler extends PruefEventHandler
{
    /**
     * Referenzen auf statische Objekte.
     */  
    protected static XPMKTStamm KTStamm;
    /**
     * These stay null until the constructor that takes a profile has run. Handlers built with the
     * one-argument constructor depend on that.
     */
    protected static XPMDMPTabelle DMPTabelle;
    protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
    protected static XPMWOPTabelle WOPTabelle;
    protected static XPMFehlerListe FehlerListe;
    protected static XPMStatistikListe StatistikListe;

    /**
     * allg. Konstanten.
     */  
    protected final static String m_sDMPModul = "KHK";
    
    /**
     * gemeinsame Variablen.
     */  
    protected static boolean m_bFolgeDoku = true;
    /**
     * Selects the "Anlage a" title in elementEnde.
     */
    protected static boolean m_bASatz = false;
    
    /**
     * Indexed by XPM_RETURN_CODE, so only 0 to 3 are valid indices.
     */
    protected final static String[] m_Ergebnistext = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

    /**
     * Variable, um Deaktivierung der Datumsprüfung anzuzeigen. 
     */
    protected static boolean isDateTestDeactivated = false;
    
    /**
     * Profil.
     */
    protected static Profile m_Profile;
    
    
    /**
     * Konstruktor.
     *
     * @param sXPath    XPath des Handlers.
     */  
    protected XPMEventHandler( String sXPath )
		throws XPMException
    {
		super( sXPath );
    } // ------------------------------------------------------------------------------


    /**
     * Konstruktor.
     *
     * @param sXPath    XPath des Handlers.
     */  
    protected XPMEventHandler( String sXPath, Profile profile )
		throws XPMException
    {
		super( sXPath );

		// Profil
		m_Profile = profile;
		
		// Each run of this constructor overwrites the static references for all handlers.
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
    } // ------------------------------------------------------------------------------
  
  
    /**
     * Trägt die globalen Pr&uuml;fergebnisse in die Statistikliste ein.
     * 
     */
    public final void fillStatisticReport()
    	throws XPMException
    {
		StringBuffer work;
		work = new StringBuffer( 80 );
	
		try
		{
			// Titel
			work.append( "Fehlerstatistik Verlaufsdokumentation koronare Herzkrankheit" );
			StatistikListe.addParameter( "TITEL", work.toString() );

			StatistikListe.addParameter( "DATEIEN", m_DatenPool.getString( "XPM_FILES" ) );
			StatistikListe.addParameter( "DATUM", m_DatenPool.getString( "XPM_DATE" ) );
			StatistikListe.addParameter( "ZEIT", m_DatenPool.getString( "XPM_TIME" ) );
			StatistikListe.addParameter( "XPM_VERSION", m_DatenPool.getString( "XPM_VERSION" ) );
			StatistikListe.addParameter( "KBV_TAB_VERSION", m_Profile.getVersion() );

			// These are totals for the whole run; elementEnde writes the per-file counts.
			StatistikListe.addParameter( "INFOS", String.valueOf( m_MeldungPool.getRunInfoCounts() ) );
			StatistikListe.addParameter( "WARNUNGEN", String.valueOf( m_MeldungPool.getRunWarningCounts() ) );
			StatistikListe.addParameter( "FEHLER", String.valueOf( m_MeldungPool.getRunErrorCounts() ) );
			StatistikListe.addParameter( "ABBRUCH", String.valueOf( m_MeldungPool.getRunCancelErrorCounts() ) );

			// The buffer is reused. STATUS holds the per-file counts ok/warning/error/cancel, for
			// example "5/2/1/0".
			work.setLength( 0 );
			work.append( m_MeldungPool.getOkFilesCounts() );
			work.append( '/' );
			work.append( m_MeldungPool.getWarningFilesCounts() );
			work.append( '/' );
			work.append( m_MeldungPool.getErrorFilesCounts() );
			work.append( '/' );
			work.append( m_MeldungPool.getCancelFilesCounts() );
			StatistikListe.addParameter( "STATUS", work.toString() );
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (fillStatisticReport)" ); }
    } // ------------------------------------------------------------------------------
  
  
	/**
	 * Parst ein Datum im xml-Format.
	 * 
	 * @param sDatum	das zu parsende Datum
	 * @param sFeldName	Name des Feldes, in dem das Datum steht
	 * @return	Datum oder null, wenn ein Fehler vorliegt
	 */
	public Date getDatum( String sDatum, String sFeldName )
		throws Exception
	{
		// Returns null after reporting DMP-036 when parsing fails. Because parsing is lenient,
		// "2010-13-01" rolls over to 2011-01-01 instead of failing.
		Date data = null;
		try
		{
			SimpleDateFormat sciphoxFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );
			new Date();
			sciphoxFormat.setLenient(true);
			try
			{
				data = sciphoxFormat.parse( sDatum );
			}
			catch (ParseException e)
			{
				// Syntaxfehler - Datum nicht analysierbar
				m_MeldungPool.addMeldung( "DMP-036", sFeldName );
			}
			sciphoxFormat.setLenient(false);
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (getDatum)" ); }
		return data;
	} // ------------------------------------------------------------------------------


	/**
	 * Testet ob die Datei vom richtigen Modul ist.
	 * 
	 * @param sDateiName	Der Dateiname
	 * @param flags	Die Merker aus den Parametern, für die diese Datei gültig sein soll
	 * @return			true, wenn vom richtigen Modul
	 */
	public boolean pruefeDokumentTyp
	(
		final String sDateiName,
		final int flags
	)
		throws Exception
	{
		try
		{
			// A name containing "_KHK_" needs bit 1 in flags, "_ASTHMA_" needs 8 and "_COPD_"
			// needs 16. A name with none of these always passes. Example: "x_KHK_1.xml" with flags
			// 9 passes.
			if (sDateiName.indexOf( "_KHK_" ) != -1)
				if (!testBit(flags, 1))
					return false;
			if (sDateiName.indexOf( "_ASTHMA_" ) != -1)
				if (!testBit(flags, 8))
					return false;
			if (sDateiName.indexOf( "_COPD_" ) != -1)
				if (!testBit(flags, 16))
					return false;
			return true;
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)" ); }
		return false;
	} // ------------------------------------------------------------------------------


	/**
	 * Testet ob das XSD mit im XML angegebenem übereinstimmt. Wenn nicht, wird eine Meldung erzeugt.
	 * 
	 * @return		true, wenn gleich
	 */
	public boolean pruefeXMLSchemaname()
		throws Exception
	{
		try
		{
			boolean bValid = true;
			
			// Without a config file, nothing is compared and the result is true.
			ConfigFile CF = (ConfigFile) m_DatenPool.getObject( "XPM_CONFIG_FILE" );
			if (CF != null)
			{
				// XML-Schema der Prüfung
				File schemaDatei = new File( CF.getPruefSchema() );
				// XML-Schema der Datei (Wurzelelement)
				m_sValue = m_Element.getAttributeValue( "noNamespaceSchemaLocation" );
				// Namen vergleichen
				if (m_sValue.length() > 0)
				{
					File angabeDatei = new File( m_sValue );
					// Only file names are compared, by suffix. "dir/KHK.xsd" matches "KHK.xsd".
					// Both attributes are checked, so up to two DMP-020 messages can be raised.
					if (!angabeDatei.getName().endsWith( schemaDatei.getName() ))
					{
						// XML-Schema der Datei stimmt nicht mit dem erwarteten Schema überein
						m_MeldungPool.addMeldung( "DMP-020", angabeDatei.getName(), schemaDatei.getName() );
						bValid = false;
					}
				}
				// XML-Schema der Datei (Wurzelelement)
				m_sValue = m_Element.getAttributeValue( "schemaLocation" );
				// Namen vergleichen
				if (m_sValue.length() > 0)
				{
					File angabeDatei = new File( m_sValue );
					if (!angabeDatei.getName().endsWith( schemaDatei.getName() ))
					{
						// XML-Schema der Datei stimmt nicht mit dem erwarteten Schema überein
						m_MeldungPool.addMeldung( "DMP-020", angabeDatei.getName(), schemaDatei.getName() );
						bValid = false;
					}
				}
			} // endif CF

			return bValid;
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)" ); }
		// Reached only after an exception; the result is then false.
		return false;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Parst einen String in einen int.
	 * 
	 * @param sWert String, der geparst werden soll
	 * @param sFeldName	Name des Feldes
	 * @return	gewandelter int
	 */
	public int getInt( String sWert, String sFeldName )
		throws Exception
	{
		int iResult = 0;
		try
		{
			for (;;)
			{
				try
				{
					// On failure this reports DMP-011 and returns -1, which callers cannot tell
					// apart from a real -1.
					iResult = Integer.parseInt(sWert);
					break;
				}
				catch (Exception e)
				{
					// Syntaxfehler
					m_MeldungPool.addMeldung( "DMP-011", sFeldName, sWert );
					iResult = -1;
					break;
				}
			} /* endfor */
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (getInt)" ); }
		return iResult;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Parst einen String in einen double.
	 * 
	 * @param sWert String, der geparst werden soll
	 * @param sFeldName	Name des Feldes
	 * @return	gewandelter double
	 */
	public double getDouble( String sWert, String sFeldName )
		throws Exception
	{
		double dResult = 0;
		try
		{
			for (;;)
			{
				try
				{
					// On failure this reports DMP-010 and returns -1.
					dResult = Double.parseDouble(sWert);
					break;
				}
				catch (Exception e)
				{
					// Syntaxfehler
					m_MeldungPool.addMeldung( "DMP-010", sFeldName, sWert );
					dResult = -1;
					break;
				}
			} /* endfor */
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (getDouble)" ); }
		return dResult;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Analysiert den XPath und liefert den Parameter-Typ, der in der Datei-Beschreibung steht.
	 * 
	 * @return	Parametertyp
	 */
	public String getParameterTyp()
		throws Exception
	{
		try
		{
			String sTyp = m_Element.getXPath();
			// Returns the last path step. "a/b/c" gives "c", and a path without '/' gives "".
			int iPos = sTyp.lastIndexOf('/');
			if (iPos == -1)
				return "";
			else
				return sTyp.substring(iPos+1);
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (getParameterTyp)" ); }
		// null only after an exception.
		return null;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Zählt die Anzahl der aktiven Bits.
	 * 
	 * @param 	iWert	der Wert, für den die Bits ermittelt werden sollen
	 * @return	Anzahl der gesetzten Bits
	 */
	public int countBits( int iWert )
		throws Exception
	{
		try
		{
			int iCount = 0;
			// Only the low 16 bits are counted. Example: 40 (32+8) gives 2.
			for (int iBit=0; iBit<16; iBit++)
			{
				if ((iWert&1) != 0)
					iCount++;
				iWert >>= 1;
			}
			return iCount;
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (countBits)" ); }
		return 0;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Prüft, ob alle Bits der Maske im Wert gesetzt sind.
	 * 
	 * @param 	iWert	Wert
	 * @param 	iMaske	Maske
	 * @return	true, wenn alle Bits der Maske gesetzt sind
	 */
	public boolean testBit( int iWert, int iMaske )
		throws Exception
	{
		// True only if every mask bit is set, so a mask of 0 is always true. Example: testBit(10,
		// 8) is true.
		return (iWert & iMaske) == iMaske;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Prüft, ob ein Datum in der Zukunft liegt.
	 * 
	 * @param 	sDate	Datum (yyyy-MM-dd)
	 * @return	true, wenn das Datum in der Zukunft liegt
	 */
	public boolean DatumLiegtInZukunft( String sDate )
		throws Exception
	{
		try
		{
			// Empty, null and unparsable dates all give false, and no message is raised.
			if (sDate == null  ||  sDate.equals(""))
				return false;
	
			boolean bResult = false;
			
			SimpleDateFormat sciphoxFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );
			sciphoxFormat.setLenient(true);
			try
			{
				if (sciphoxFormat.parse( sDate ).after(Calendar.getInstance().getTime()))
				bResult = true;
			}
			catch (ParseException e)
			{
			}
			sciphoxFormat.setLenient(false);
			return bResult;
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)" ); }
		return false;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Prüft, ob das erste Datum vor dem zweiten Datum liegt.
	 * 
	 * @param 	sDatum	erstes Datum (yyyy-MM-dd)
	 * @param 	sVergleichDatum	zweites Datum (yyyy-MM-dd)
	 * @return	true, wenn das sDatum vor sVergleichDatum liegt
	 */
	public boolean datumBevor( String sDatum, String sVergleichDatum )
		throws Exception
	{
		try
		{
			// If either date is missing the result is false. The comparison is strict, so equal
			// dates give false.
			if (sDatum == null  ||  sDatum.equals(""))
				return false;

			if (sVergleichDatum == null  ||  sVergleichDatum.equals(""))
				return false;
	
			boolean bResult = false;
			
			SimpleDateFormat sciphoxFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );
			sciphoxFormat.setLenient(true);
			try
			{
				if (sciphoxFormat.parse( sDatum ).before(sciphoxFormat.parse( sVergleichDatum )))
				bResult = true;
			}
			catch (ParseException e)
			{
			}
			sciphoxFormat.setLenient(false);
			return bResult;
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (datumBevor)" ); }
		return false;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Berechnet das Alter aus dem gegebenen Geburtsdatum und Datum,
	 * das Datum darf nicht vor dem Geburtsdatum liegen.
	 * 
	 * @param 	iGebTag		Geburtstag
	 * @param 	iGebMonat	Geburtsmonat
	 * @param 	iGebJahr	Geburtsjahr
	 * @param 	iDatumTag	Tag für das Alter
	 * @param 	iDatumMonat	Monat für das Alter
	 * @param 	iDatumJahr	Jahr für das Alter
	 * @return	das Alter, -1 bei identischen Daten oder ein negativer Wert, wenn das Datum vor dem Geburtsdatum liegt 
	 */
	public int berechneAlter
	(
		int iGebTag,    int iGebMonat,    int iGebJahr,
		int iDatumTag,  int iDatumMonat,  int iDatumJahr
	)
		throws Exception
	{
		try
		{
			// identische Daten
			if (iGebTag == iDatumTag && iGebMonat == iDatumMonat && iGebJahr == iDatumJahr)
				return -1;
	
			int iAlter = -1;
			
			// Full years, minus one if the birthday is not reached yet. Example: born 15.06.1950
			// with date 14.06.2010 gives 60-1=59.
			int iDelta = iDatumJahr - iGebJahr;
			if (iDatumMonat < iGebMonat)
				iDelta--;
			else
				if (iDatumMonat == iGebMonat  &&  iDatumTag < iGebTag)
					iDelta--;
			iAlter = iDelta;
	
			return iAlter;
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (berechneAlter)" ); }
		// 0 only after an exception.
		return 0;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Ermittelt die Anzahl der Nachkommastellen einer Zahl hinter dem letzten angegebenen Dezimaltrennzeichen.
	 * 
	 * @param 	sZahl	die zu prüfende Zahl
	 * @param 	cDezimalTrenner	Das zu prüfende Dezimaltrennzeichen.
	 * @return	Anzahl der Nachkommastellen
	 */
	public int getNumberOfDecimalPlaces( String sZahl, char cDezimalTrenner )
		throws Exception
	{
		try
		{
			int iDezimalStellen = 0;

			int iDezimalPos = sZahl.lastIndexOf( cDezimalTrenner );
			// A separator at position 0, as in ".5", counts as none. "12,345" with ',' gives 3.
			if (iDezimalPos > 0)
			{
				// Dezimaltrennzeichen vorhanden
				String sDezimalStellen = sZahl.substring( iDezimalPos + 1 );
				iDezimalStellen = sDezimalStellen.length();
			}

			return iDezimalStellen;
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (getNumberOfDecimalPlaces)" ); }
		return 0;
	} // ------------------------------------------------------------------------------
	

	/**
	 * Prüft die allgemeine Anamnese. Das Fehlen des Blutdrucks wird für Asthma nicht gemeldet,
	 * wenn das Alter < 18 ist.
	 */
	public void allgemeineAnamnese
	(
		final String sModul,
		final int iAlter,
		final boolean bKoerpergroesse,  final boolean bKoerpergewicht,
		final double dKoerpergroesse,
		final int iKoerpergewicht,
		final String sKoerpergroesse,
		final boolean bSystolisch,      final boolean bDiastolisch,
		final int iSystolisch,
		final int iDiastolisch,
		final String sSystolisch,
		final String sDiastolisch,
		final int iRaucher,
		final int iBegleiterkrankungen
	)
		throws Exception
	{
		try
		{
			// Allgemeine Anamnese
			// Das Modul wird als String erwartet
			if (sModul == null  ||  sModul.equals( "" ))
			{
				// 'Modul' nicht gesetzt
				m_MeldungPool.addMeldung( "DMP-026" );
				// A missing or unknown module ends the check, so no other field is examined.
				return;
			}
			else
			{
				// Only these five module names are accepted, and the comparison is case-sensitive.
				if (!(false ||
					  sModul.equals( "ASTHMA" )  ||  sModul.equals( "COPD" )  ||  sModul.equals( "KHK" )  ||
					  sModul.equals( "DIABETES1" )  ||  sModul.equals( "DIABETES2" )
					 )
				)
				{
					// 'Modul' <modul> nicht gefunden
					m_MeldungPool.addMeldung( "DMP-027", sModul );
					return;
				}
			}
			
			// Angaben zur Körpergröße und zum Körpergewicht in der „Allgemeinen Anamnese“
			if (!bKoerpergroesse)
			{
				// Parameter '<feldname>' fehlt
				m_MeldungPool.addMeldung( "DMP-002", "'Körpergröße'" );
			}
			// The missing-field messages are independent of the range checks below.
			if (!bKoerpergewicht)
			{
				// Parameter '<feldname>' fehlt
				m_MeldungPool.addMeldung( "DMP-002", "'Körpergewicht'" );
			}
			
			// Prüfe Körpergröße auf Wertebereich kleiner 0 und größer 2.5
			if (dKoerpergroesse < 0.0  ||  dKoerpergroesse > 2.5)
			{
				// Körpergröße nicht im Wertebereich von 0 bis 2,5
				m_MeldungPool.addMeldung( "DMP-021" );
			}
			else
			{
				// Prüfe Körpergröße auf Format mit Punkt und zwei Nachkommastellen
				if (!Pattern.matches( ".\\...", sKoerpergroesse ))
				{
					// Körpergröße nicht mit zwei Nachkommastellen angegeben
					m_MeldungPool.addMeldung( "DMP-022" );
				}
			}
			
			// Prüfe Körpergewicht auf Wertebereich kleiner 0 und größer 300
			if (iKoerpergewicht < 0  || iKoerpergewicht > 300)
			{
				// Körpergewicht nicht im Wertebereich von 0 bis 300
				m_MeldungPool.addMeldung( "DMP-023" );
			}
			
			// Blutdruck systolisch und Blutdruck diastolisch
			if (bSystolisch != bDiastolisch)
			{
				// Parameter 'blutdruck systolisch'/'blutdruck diastolisch' ist ohne Pendant
				m_MeldungPool.addMeldung( "DMP-045" );
			}

			// Prüfung Blutdruck (nicht für Asthma bei Alter < 18)
			boolean bPruefeBlutdruck = true;
			// For asthma under 18, only missing blood pressure goes unreported; values that are
			// given are still range-checked.
			if (sModul.equals( "ASTHMA" ) && iAlter < 18)
				bPruefeBlutdruck = false;
			
			if (bPruefeBlutdruck)
			{
				// Prüfe Blutdruck systolisch = fehlt
				if (!bSystolisch)
				{
					// Parameter '<feldname>' fehlt
					m_MeldungPool.addMeldung( "DMP-002", "'Blutdruck systolisch'" );
				}
				
				// Prüfe Blutdruck diastolisch = fehlt
				if (!bDiastolisch)
				{
					// Parameter '<feldname>' fehlt
					m_MeldungPool.addMeldung( "DMP-002", "'Blutdruck diastolisch'" );
				}
			}
			
			// Prüfe Blutdruck systolisch
			if (bSystolisch)
			{
				// Blutdruck kleiner 50 und größer 300
				if (iSystolisch < 50  ||  iSystolisch > 300)
				{
					// systolischer Blutdruck nicht im Wertebereich
					m_MeldungPool.addMeldung( "DMP-014" );
				}
				
				// Nachkommastellen
				if (sSystolisch.indexOf( ',' ) != -1  ||  sSystolisch.indexOf( '.' ) != -1)
				{
					// <test> enthält Nachkommastellen
					m_MeldungPool.addMeldung( "DMP-015", sSystolisch );
				}
			}
			
			// Prüfe Blutdruck diastolisch
			if (bDiastolisch)
			{
				// Blutdruck kleiner 30 und größer 180
				if (iDiastolisch < 30  ||  iDiastolisch > 180)
				{
					// diastolischer Blutdruck nicht im Wertebereich
					m_MeldungPool.addMeldung( "DMP-017" );
				}

				// Nachkommastellen
				if (sDiastolisch.indexOf( ',' ) != -1  ||  sDiastolisch.indexOf( '.' ) != -1)
				{
					// <test> enthält Nachkommastellen
					m_MeldungPool.addMeldung( "DMP-015", sDiastolisch );
				}
			}

			// Prüfe Blutdruck systolisch <= diastolisch
			if (bSystolisch  &&  bDiastolisch)
			{
				// Equal values also count as an error.
				if (iSystolisch <= iDiastolisch)
				{
					// systolischer Blutdruck muss größer als diastolischer Blutdruck sein
					m_MeldungPool.addMeldung( "DMP-016" );
				}
			}
			
			// Prüfe Angaben zum Rauchstatus
			if (iRaucher == 0)
			{
				// Parameter '<feldname>' fehlt
				m_MeldungPool.addMeldung( "DMP-002", "'Raucher'" );
			}
			// Raucher is a bit field in which exactly one bit may be set. 0 is reported as missing
			// above.
			if (countBits(iRaucher) > 1)
			{
				// <feldname> enthält mehr als einen gesetzten Parameter
				m_MeldungPool.addMeldung( "DMP-012", "'Raucher'" );
			}
			
			// Prüfe Angaben zu Begleiterkrankungen (Pflichtfeld)
			if (iBegleiterkrankungen == 0)
			{
				// Parameter '<feldname>' fehlt
				m_MeldungPool.addMeldung( "DMP-002", "'Begleiterkrankungen'" );
			}
			
			// Prüfe Gesetzte Bits
			
			// Begleiterkrankung 'Asthma' bei DMP-Modul 'Asthma'
			if (sModul.equals( "ASTHMA" ) && testBit(iBegleiterkrankungen, 128))
			{
				// Angabe des DMP-Modul 'Asthma' nicht erlaubt
				m_MeldungPool.addMeldung( "DMP-044" );
			}
			
			// Begleiterkrankung 'COPD' bei DMP-Modul 'COPD'
			if (sModul.equals( "COPD" ) && testBit(iBegleiterkrankungen, 256))
			{
				// Angabe des DMP-Modul 'COPD' nicht erlaubt
				m_MeldungPool.addMeldung( "DMP-044" );
			}
		
			// Begleiterkrankung 'KHK' bei DMP-Modul 'KHK'
			if (sModul.equals( "KHK" ) && testBit(iBegleiterkrankungen, 8))
			{
				// Angabe des DMP-Modul 'KHK' nicht erlaubt
				m_MeldungPool.addMeldung( "DMP-044" );
			}
		
			// Prüfe Begleiterkrankung 'nein' und noch andere Begleiterkrankungen
			if (testBit(iBegleiterkrankungen, 512))
			{
				// Bit 512 means 'nein' and may not be combined with any other bit, for example
				// 512+8 gives DMP-018.
				if (countBits(iBegleiterkrankungen) > 1)
				{
					// Parameter '<feldname>' enthält mehr als ein Bit gesetzt, obwohl 'nein' angegeben ist
					m_MeldungPool.addMeldung( "DMP-018", "'Begleiterkrankungen'" );
				}
			}
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)" ); }
	} // ------------------------------------------------------------------------------
	

    /**
     * Initialisiert Prüffunktionen.
     */
    public void elementStart()
		throws XPMException
	{
		// init resets the flags first, so deactivateDateTest has to be read again for every
		// document.
		init();
		try
		{
			System.out.println( "Start ..." );
			
			// Testen, ob ein Date-Test deaktiviert wurde
			String deactivateDateTest = m_DatenPool.getString("deactivateDateTest");
			// Only the exact string "true" disables the test.
			if (deactivateDateTest != null && deactivateDateTest.equals("true"))
			{
				// Date-Test deaktivieren
				isDateTestDeactivated = true;
			}
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Initialisierung" ); }
	} // ------------------------------------------------------------------------------
  
  
    /**
     * Trägt globalen Pr&uuml;fergebnisse in die Fehlerliste ein.
     * 
     */
    public void elementEnde()
		throws XPMException
    {
		try
		{
			int iReturnCode;
			EhdHeader ktHeader;
			String sKtVersion;
			
			// The title depends on m_bASatz, which init resets to false.
			if (m_bASatz)
				FehlerListe.addParameter( "TITEL", "Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit (Anlage a)" );
			else
				FehlerListe.addParameter( "TITEL", "Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit" );
			FehlerListe.addParameter( "DATEI", m_DatenPool.getString( "XPM_FILE" ) );
			FehlerListe.addParameter( "DATUM", m_DatenPool.getString( "XPM_DATE" ) );
			FehlerListe.addParameter( "ZEIT", m_DatenPool.getString( "XPM_TIME" ) );
			FehlerListe.addParameter( "DATEI_DATUM", m_DatenPool.getString( "XPM_FILE_DATE" ) );
			FehlerListe.addParameter( "XPM_VERSION", m_DatenPool.getString( "XPM_VERSION" ) );
			FehlerListe.addParameter( "KBV_TAB_VERSION", m_Profile.getVersion() );

			// KT_VERSION is added only when the KT table is valid and has a header. The format is
			// DokumentTyp+InterfaceVersion/Quartal without its first '/'/Provider/Datum.
			if (KTStamm.isValid())
			{
				ktHeader = KTStamm.getHeader();
				if (ktHeader != null)
				{
					sKtVersion = ktHeader.getDokumentTyp()
					             +
					             ktHeader.getInterfaceVersion()
					             + '/'
					             +
					             ktHeader.getQuartal().toString().replaceFirst( "/", "" ) // Quartal ohne ersten '/'
					             + '/'
					             +
					             ktHeader.getProvider()
					             + '/'
					             +
					             ktHeader.getDatum() ;
					FehlerListe.addParameter( "KT_VERSION", sKtVersion );
				}
			}

			// A non-numeric value or one outside 0 to 3 throws. The exception goes to
			// catchException, and the counts below are then not added.
			iReturnCode = Integer.parseInt( m_DatenPool.getString( "XPM_RETURN_CODE" ) );
			FehlerListe.addParameter( "ERGEBNIS_TEXT", m_Ergebnistext[iReturnCode] );
			FehlerListe.addParameter( "RETURN_CODE", new Integer(iReturnCode) );

			// Per-file counts; fillStatisticReport writes the totals for the whole run.
			FehlerListe.addParameter( "INFOS", String.valueOf(m_MeldungPool.getInfoCounts()) );
			FehlerListe.addParameter( "WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()) );
			FehlerListe.addParameter( "FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()) );
			FehlerListe.addParameter( "ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()) );
		}
		catch (Exception ex) { catchException( ex, "XPMEventHandler", "Prüfung" ); }
    } // ------------------------------------------------------------------------------
	
	
    /**
     * Initialisiert das Objekt vor jeder Pr&uuml;fung erneut.
     */  
	public void init()
		throws XPMException
	{
		// These flags are static, so resetting them affects every handler.
		m_bFolgeDoku = true;
		m_bASatz = false;
		isDateTestDeactivated = false;
	} // ------------------------------------------------------------------------------
}
