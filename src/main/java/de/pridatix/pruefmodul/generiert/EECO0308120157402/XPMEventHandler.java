/*
 * Provides the shared helpers for checking a first-time COPD documentation: date and number
 * parsing, bit tests on marker fields, age and plausibility checks, and filling report headers.
 * The constructor that takes a Profile stores it and fetches the master tables and both report
 * lists from their singletons into static fields, so every handler of this class sees the same
 * ones. elementStart resets the per-document flags and reads the date-test switch. The check
 * methods add coded messages to m_MeldungPool. elementEnde and fillStatisticReport copy run data
 * and message counts into the error and statistics reports. Most methods pass unexpected
 * exceptions to catchException and return a fallback value.
 */
package de.pridatix.pruefmodul.generiert.EECO0308120157402;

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
	 * Static, so the values set by the Profile constructor are shared by all handler instances
	 * rather than held per object.
	 */
	protected static XPMKTStamm KTStamm = null;
	protected static XPMDMPTabelle DMPTabelle = null;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle = null;
	protected static XPMWOPTabelle WOPTabelle = null;

	protected static XPMFehlerListe FehlerListe = null;
	protected static XPMStatistikListe StatistikListe = null;

	protected static Profile m_Profile = null;

	protected static final String m_sDMPModul = "COPD";

	/**
	 * Per-document flags, reset to false by init on every elementStart.
	 */
	protected static boolean m_bFolgeDoku = false;

	protected static boolean m_bASatz = false;

	/**
	 * Indexed by the run's return code in elementEnde: code 0 gives "Ok", code 3 gives "Abbruch".
	 */
	protected static final String[] m_Ergebnistext = {"Ok","Warnung","Fehlerhaft","Abbruch"};

	/* deaktiviere die Datumsprüfung */
	protected static boolean isDateTestDeactivated = false;

/**
 * Leaves the static tables, lists and profile untouched, so this handler uses whatever a
 * Profile-constructed handler last stored there.
 */
protected XPMEventHandler(String sXPath)
throws XPMException
{
	super(sXPath);
}

protected XPMEventHandler(String sXPath, Profile p)
throws XPMException
{
	super(sXPath);
	// Overwrites the shared profile and re-fetches the singletons for all handlers, not just this
	// one.
	m_Profile = p;

	KTStamm = XPMKTStamm.getInstance();
	DMPTabelle = XPMDMPTabelle.getInstance();
	PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
	WOPTabelle = XPMWOPTabelle.getInstance();

	FehlerListe = XPMFehlerListe.getInstance();
	StatistikListe = XPMStatistikListe.getInstance();
}

public Date getDatum(String sDatum, String sParameter)
throws Exception
{
	try
	{
		SimpleDateFormat fDatum = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
		Date dDatum = new Date();
		// Lenient parsing rolls out-of-range fields over, e.g. "2020-13-01" becomes 2021-01-01, so
		// only text that does not fit the pattern fails.
		fDatum.setLenient(true);
		try
		{
			dDatum = fDatum.parse(sDatum);
		}
		catch(ParseException e)
		{
			// On a parse failure the result is null and DMP-036 names the parameter, so callers
			// must check for null before using the date.
			dDatum = null;
			m_MeldungPool.addMeldung("DMP-036",sParameter);
		}
		fDatum.setLenient(false);
		return dDatum;
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (getDatum)");
	}
	return null;
}

public final void fillStatisticReport()
throws XPMException
{
	try
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Fehlerstatistik erstmalige Dokumentation "+m_sDMPModul);
		StatistikListe.addParameter("TITEL",sb.toString());
		StatistikListe.addParameter("DATEIEN",m_DatenPool.getString("XPM_FILES"));
		StatistikListe.addParameter("DATUM",m_DatenPool.getString("XPM_DATE"));
		StatistikListe.addParameter("ZEIT",m_DatenPool.getString("XPM_TIME"));
		StatistikListe.addParameter("XPM_VERSION",m_DatenPool.getString("XPM_VERSION"));
		StatistikListe.addParameter("KBV_TAB_VERSION",m_Profile.getVersion());
		// Uses the run-wide counters (getRun...), whereas elementEnde reports the other set of
		// counters for the error list.
		StatistikListe.addParameter("INFOS",String.valueOf(m_MeldungPool.getRunInfoCounts()));
		StatistikListe.addParameter("WARNUNGEN",String.valueOf(m_MeldungPool.getRunWarningCounts()));
		StatistikListe.addParameter("FEHLER",String.valueOf(m_MeldungPool.getRunErrorCounts()));
		StatistikListe.addParameter("ABBRUCH",String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

		// STATUS lists file counts as ok/warning/error/cancel, e.g. 3 ok and 1 warning give
		// "3/1/0/0".
		sb = new StringBuffer();
		sb.append(String.valueOf(m_MeldungPool.getOkFilesCounts()));
		sb.append('/');
		sb.append(m_MeldungPool.getWarningFilesCounts());
		sb.append('/');
		sb.append(m_MeldungPool.getErrorFilesCounts());
		sb.append('/');
		sb.append(m_MeldungPool.getCancelFilesCounts());
		StatistikListe.addParameter("STATUS",sb.toString());
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (fillStatisticReport)");
	}
}

/**
 * Each module marker found in the profile name requires its bit in nMarkierungen; e.g. a name with
 * "_COPD_" passes with markers 17 (bit 16 set) and fails with 8. A name with no marker passes, and
 * an exception gives false.
 */
public boolean pruefeDokumentTyp(String sProfilName, int nMarkierungen)
throws Exception
{
	try
	{
		if( sProfilName.indexOf("_KHK_") != -1 )
		{
			if(!testBit(nMarkierungen,1))
				return false;
		}
		if( sProfilName.indexOf("_ASTHMA_") != -1 )
		{
			if(!testBit(nMarkierungen,8))
				return false;
		}
		if( sProfilName.indexOf("_COPD_") != -1 )
		{
			if(!testBit(nMarkierungen,16))
				return false;
		}
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (pruefeDokumentTyp)");
		return false;
	}
	return true;
}

public boolean pruefeXMLSchemaname()
throws Exception
{
	try
	{
		boolean bReturn = true;
		ConfigFile config = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
		// Without a config object nothing is compared and the result is true.
		if(config != null)
		{
			File fSchemaCompare = new File(config.getPruefSchema());
			m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
			if(m_sValue.length() > 0)
			{
				File fSchema = new File(m_sValue);
				// Only file names are compared, by suffix: "dir/x_schema.xsd" passes against a
				// configured "schema.xsd". Both attributes are checked, so one run can add DMP-020
				// twice.
				if(!(fSchema.getName()).endsWith(fSchemaCompare.getName()))
				{
					m_MeldungPool.addMeldung("DMP-020",fSchema.getName(),fSchemaCompare.getName());
					bReturn = false;
				}
			}
			m_sValue = m_Element.getAttributeValue("schemaLocation");
			if(m_sValue.length() > 0)
			{
				File fSchema = new File(m_sValue);
				if(!(fSchema.getName()).endsWith(fSchemaCompare.getName()))
				{
					m_MeldungPool.addMeldung("DMP-020",fSchema.getName(),fSchemaCompare.getName());
					bReturn = false;
				}
			}
		}
		return bReturn;
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (pruefeXMLSchemaname)");
	}
	// Reached only after catchException, so an exception counts as a failed check.
	return false;
}

public int getInt(String sWert, String sParameter)
throws Exception
{
	try
	{
		try
		{
			return Integer.parseInt(sWert);
		}
		catch(Exception e)
		{
			m_MeldungPool.addMeldung("DMP-011",sParameter,sWert);
		}
		// An unparsable value gives -1 after DMP-011. An unexpected exception gives 0 instead.
		return -1;
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (getInt)");
	}
	return 0;
}

public double getDouble(String sWert, String sParameter)
throws Exception
{
	try
	{
		try
		{
			return Double.parseDouble(sWert);
		}
		catch(Exception e)
		{
			m_MeldungPool.addMeldung("DMP-010",sParameter,sWert);
		}
		// Same convention as getInt: -1 after DMP-010 on bad input, 0 after an unexpected
		// exception.
		return -1;
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (getDouble)");
	}
	return 0;
}

public String getParameterTyp()
throws Exception
{
	try
	{
		String s = m_Element.getXPath();
		// Returns the last XPath step, e.g. "/a/b/c" gives "c", and "" when there is no slash.
		int n = s.lastIndexOf('/');
		if(n == -1)
			return "";
		else
			return s.substring(n+1);
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (getParameterTyp)");
	}

	return null;
}

public int countBits(int value)
throws Exception
{
	try
	{
		int n = 0;
		// Only the low 16 bits are counted, e.g. 65536 gives 0 and 7 gives 3.
		for(int i=0;i<16;i++)
		{
			if((value & 0x1) != 0)
			{
				n++;
			}
			value >>= 1;
		}
		return n;
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (countBits)");
	}
	return 0;
}

public boolean testBit(int wert, int nBit)
throws Exception
{
	// True only when every bit of the mask is set, e.g. testBit(24,8) is true and testBit(8,24) is
	// false.
	if( (wert & nBit) == nBit )
		return true;
	else
		return false;
}

public boolean DatumLiegtInZukunft(String sDatumAPP)
throws Exception
{
	try
	{
		// An empty or missing date is not treated as future.
		if(sDatumAPP == null || sDatumAPP.equals(""))
			return false;
		boolean bDatumInZukunft = false;
		SimpleDateFormat fDatum = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
		fDatum.setLenient(true);
		try
		{
			// Compares against the current moment; a date of today parses to midnight and so gives
			// false, and unparsable text also gives false.
			if(fDatum.parse(sDatumAPP).after(Calendar.getInstance().getTime()))
			{
				bDatumInZukunft = true;
			}
		}
		catch(ParseException e)
		{
			// ignore
		}
		fDatum.setLenient(false);
		return bDatumInZukunft;
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (DatumLiegtInZukunft)");
	}
	return false;
}
/**
 * Prüft ob das "erste" Datum zeitlich vor dem "zweiten" Datum liegt
 * @param sDatum String
 * @param sVergleichsDatum String
 * @return boolean <br>
 *     - true, sDatum liegt zeitlich vor sVergleichsDatum <br>
 *     - false, sonst (auch bei leerem oder ungültigem Datum) <br>
 */
public boolean datumBevor(String sDatum, String sVergleichsDatum)
throws Exception
{
	try
	{
		if(sDatum == null || sDatum.equals("")
			|| sVergleichsDatum == null || sVergleichsDatum.equals(""))
			return false;
		boolean bDatumInZukunft = false;
		SimpleDateFormat fDatum = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
		fDatum.setLenient(true);
		try
		{
			// Equal dates give false, because before is strict.
			if(fDatum.parse(sDatum).before(fDatum.parse(sVergleichsDatum)))
			{
				bDatumInZukunft = true;
			}
		}
		catch(ParseException e)
		{
			// ignore
		}
		fDatum.setLenient(false);
		return bDatumInZukunft;
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (datumBevor)");
	}
	return false;
}

/**
 * Compares month, then day, to see whether the birthday has come yet: born 15.6.1980 with
 * reference 14.6.2020 gives 40, minus 1 for the same month and an earlier day, so 39.
 */
public int berechneAlter(int nGeburtsdatum_Tag,
						 int nGeburtsdatum_Monat,
						 int nGeburtsdatum_Jahr,
						 int nStichtagsdatum_Tag,
						 int nStichtagsdatum_Monat,
						 int nStichtagsdatum_Jahr)
throws Exception
{
	try
	{
		if(nGeburtsdatum_Tag == nStichtagsdatum_Tag &&
		   nGeburtsdatum_Monat == nStichtagsdatum_Monat &&
		   nGeburtsdatum_Jahr == nStichtagsdatum_Jahr)
		{
			// A birth date equal to the reference date returns -1 rather than 0.
			return -1;
		}
		int nAlter = -1;
		nAlter = nStichtagsdatum_Jahr - nGeburtsdatum_Jahr;
		if(nStichtagsdatum_Monat < nGeburtsdatum_Monat)
		{
			nAlter--;
		}
		else if(nStichtagsdatum_Monat == nGeburtsdatum_Monat)
		{
			if(nStichtagsdatum_Tag < nGeburtsdatum_Tag)
				nAlter--;
		}
		return nAlter;
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (berechneAlter)");
	}
	return 0;
}

/**
 * Runs the general anamnesis checks in order and adds messages without stopping, except for a
 * missing or unknown module. Serum creatinine is checked last.
 */
public void allgemeineAnamnese(String sDMPModul,
							   int nAlter,
							   boolean ygroesse,
							   boolean ygewicht,
							   double dfgroesse_int,
							   int nkigewicht_int,
							   String sgroesse,
							   boolean ysystolisch,
							   boolean ydiastolisch,
							   int nsystolisch_int,
							   int ndiastolisch_int,
							   String ssystolisch,
							   String sdiastolisch,
							   int nraucher_pack,
							   int ngruppierung_dmp,
							   boolean yserumkreatinin_einf,
							   boolean yserumkreatinin_kom,
							   String sserumkreatinin,
							   boolean ynichtBestimmt)
throws Exception
{
	try
	{
		if(sDMPModul == null || sDMPModul.equals(""))
		{
			m_MeldungPool.addMeldung("DMP-026");
			return;
		}
		// Only these five module names are accepted; any other adds DMP-027 and skips all further
		// checks.
		if(!sDMPModul.equals("ASTHMA") &&
		   !sDMPModul.equals("COPD") &&
		   !sDMPModul.equals("KHK") &&
		   !sDMPModul.equals("DIABETES1") &&
		   !sDMPModul.equals("DIABETES2"))
		{
			m_MeldungPool.addMeldung("DMP-027",sDMPModul);
			return;
		}
		if(!ygroesse)
		{
			m_MeldungPool.addMeldung("DMP-002","'K\u00f6rpergr\u00f6\u00dfe'");
		}
		if(!ygewicht)
		{
			m_MeldungPool.addMeldung("DMP-002","'K\u00f6rpergewicht'");
		}
		// An out-of-range height adds DMP-021 and skips the format check, so each height gets at
		// most one of the two messages.
		if((dfgroesse_int < 0) || (dfgroesse_int > 2.5))
		{
			m_MeldungPool.addMeldung("DMP-021");
		}
		else
		{
			// Requires exactly one character, a dot and two characters, e.g. "1.75" passes, "175"
			// and "1.7" fail.
			if(!Pattern.matches(".\\...",sgroesse))
			{
				m_MeldungPool.addMeldung("DMP-022");
			}
		}
		if((nkigewicht_int<0) || (nkigewicht_int>300))
		{
			m_MeldungPool.addMeldung("DMP-023");
		}

		// Only one of the two blood pressure values present adds DMP-045.
		if(ysystolisch != ydiastolisch)
		{
			m_MeldungPool.addMeldung("DMP-045");
		}

      // Blutdruck Haupteingabe
		boolean y = true;
		// Blood pressure is required for every module except ASTHMA patients younger than 18.
		if(sDMPModul.equals("ASTHMA") && nAlter < 18)
			y = false;

		if(y)
		{
			if(!ysystolisch)
			{
	      		m_MeldungPool.addMeldung("DMP-002","'Blutdruck systolisch'");
			}
      		if(!ydiastolisch)
      		{
        		m_MeldungPool.addMeldung("DMP-002","'Blutdruck diastolisch'");
      		}
      	}
		if(ysystolisch)
		{
			if((nsystolisch_int<50) || (nsystolisch_int>300))
			{
				m_MeldungPool.addMeldung("DMP-014");
			}
			// Blood pressure must be a whole number, so any comma or dot adds DMP-015 with the raw
			// text.
			if( (ssystolisch.indexOf(',') != -1) || (ssystolisch.indexOf('.') != -1) )
			{
				m_MeldungPool.addMeldung("DMP-015", ssystolisch);
			}
		}
		if(ydiastolisch)
		{
			if((ndiastolisch_int<30) || (ndiastolisch_int>180))
			{
				m_MeldungPool.addMeldung("DMP-017");
			}
			if( (sdiastolisch.indexOf(',') != -1) || (sdiastolisch.indexOf('.') != -1) )
			{
				m_MeldungPool.addMeldung("DMP-015", sdiastolisch);
			}
		}
		if(ysystolisch && ydiastolisch)
		{
			// Systolic must be strictly greater, e.g. 120 over 120 adds DMP-016.
			if(nsystolisch_int <= ndiastolisch_int)
			{
				m_MeldungPool.addMeldung("DMP-016");
			}
		}

      	// A smoker value of 0 means no option was set (DMP-002), and more than one set bit adds
      	// DMP-012.
      	if(nraucher_pack == 0)
      	{
        	m_MeldungPool.addMeldung("DMP-002","'Raucher'");
      	}
      	if(countBits(nraucher_pack) > 1)
      	{
        	m_MeldungPool.addMeldung("DMP-012","'Raucher'");
      	}
      	if(ngruppierung_dmp == 0)
      	{
        	m_MeldungPool.addMeldung("DMP-002","'Begleiterkrankungen'");
      	}

	    // Each of these modules forbids one specific grouping bit, reported as DMP-044.
	    if( sDMPModul.equals("ASTHMA") && testBit(ngruppierung_dmp,128) )
	    {
	        m_MeldungPool.addMeldung("DMP-044");
	    }
	    if( sDMPModul.equals("COPD") && testBit(ngruppierung_dmp,256) )
	    {
	        m_MeldungPool.addMeldung("DMP-044");
	    }
	    if( sDMPModul.equals("KHK") && testBit(ngruppierung_dmp,8) )
	    {
	        m_MeldungPool.addMeldung("DMP-044");
	    }
	    // Bit 512 must stand alone, e.g. 513 (512 plus 1) adds DMP-018.
	    if( testBit(ngruppierung_dmp,512) )
      	{
        	if(countBits(ngruppierung_dmp) > 1)
        	{
           		m_MeldungPool.addMeldung("DMP-018","'Begleiterkrankungen'");
        	}
      	}
      	// Non-zero but with no bit in the low 16 that countBits sees, e.g. 65536, is treated as
      	// missing.
      	if(ngruppierung_dmp != 0 && countBits(ngruppierung_dmp) == 0)
        {
            m_MeldungPool.addMeldung("DMP-002","'Begleiterkrankungen'");
        }

    	pruefeSerumKreatinin(sDMPModul, yserumkreatinin_einf,yserumkreatinin_kom,sserumkreatinin,ynichtBestimmt);
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (allgemeineAnamnese)");
	}
}

/**
 * Checks the serum creatinine value against its unit flags (whole number or decimal). It stops at
 * the first structural message and otherwise checks range and format.
 */
public void pruefeSerumKreatinin(
		String sDMPModul,
		boolean yEinfach,
		boolean yKomma,
		String sKreatinin,
		boolean yNichtBestimmt)
throws Exception
{
	try
	{
		boolean y = true;
	  if( yNichtBestimmt )
	  {
	    // Marked not determined while also giving a unit adds DMP-049 and ends the check.
	    if( yEinfach || yKomma )
	    {
	      m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'" );
	      return;
	    }
	  }
	  // For these three modules the value is optional (y false); for the diabetes modules it is
	  // mandatory.
	  if( (sDMPModul.equals("ASTHMA"))
	  	|| (sDMPModul.equals("COPD"))
	  	|| (sDMPModul.equals("KHK")) )
	     y = false;

	if( y == false )
	{
		if( (sKreatinin == null) || sKreatinin.equals("") )
	          return;
	}
    if((sKreatinin == null) || sKreatinin.equals(""))
	{
		m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'" );
		return;
	}
	// The literal text "nicht bestimmt" is accepted only without a unit flag, otherwise DMP-028.
	if( sKreatinin.equals("nicht bestimmt") )
	{
		if( yEinfach || yKomma )
	 	{
			m_MeldungPool.addMeldung("DMP-028");
			return;
		}
	}
    else
    {
    	// A mandatory value with no unit flag adds DMP-002 and ends the check.
    	if( y && (!yEinfach && !yKomma) )
		{
      		m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'" );
      		return;
 		}
		if( yEinfach && yKomma )
		{
      		// Both units set adds DMP-029, and both range checks below still run.
      		m_MeldungPool.addMeldung("DMP-029");
		}
		if( yEinfach )
		{
			// Unparsable text gives -1 from getInt, so DMP-030 follows DMP-011.
			int n = getInt(sKreatinin, "Serum-Kreatinin");
			if(n < 0 || n > 7956)
			{
				m_MeldungPool.addMeldung("DMP-030");
			}
		}
		if( yKomma )
		{
			double d = getDouble(sKreatinin, "Serum-Kreatinin");
			if(d < 0 || d > 90)
			{
				m_MeldungPool.addMeldung("DMP-031");
			}
      		// Requires a dot followed by exactly two characters at the end, e.g. "1.25" passes and
      		// "1.2" fails.
      		if(!Pattern.matches(".*\\...",sKreatinin))
			{
				m_MeldungPool.addMeldung("DMP-032");
			}
		}
	}
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung (pruefeSerumKreatinin)");
	}
}

public void elementStart()
throws XPMException
{
	// Initialisierung des EventHandlers
	init();
	try
	{
		System.out.println("Start ...");
		// Only the exact string "true" disables the date test. Because init runs first, any other
		// value leaves it enabled.
		String val = m_DatenPool.getString("deactivateDateTest");
		if(val != null)
		{
			if(val.equals("true"))
				isDateTestDeactivated = true;
		}
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Initialisierung");
	}
}

public void elementEnde()
throws XPMException
{
	try
	{
		// m_bASatz selects the "(Anlage a)" variant of the report title.
		if(m_bASatz)
		{
			FehlerListe.addParameter("TITEL","Pr\u00fcfprotokoll erstmalige Dokumentation "+m_sDMPModul+" (Anlage a)");
		}
		else
		{
			FehlerListe.addParameter("TITEL","Pr\u00fcfprotokoll erstmalige Dokumentation "+m_sDMPModul);
		}
		FehlerListe.addParameter("DATEI",m_DatenPool.getString("XPM_FILE"));
		FehlerListe.addParameter("DATUM",m_DatenPool.getString("XPM_DATE"));
		FehlerListe.addParameter("ZEIT",m_DatenPool.getString("XPM_TIME"));
		FehlerListe.addParameter("DATEI_DATUM",m_DatenPool.getString("XPM_FILE_DATE"));
		FehlerListe.addParameter("XPM_VERSION",m_DatenPool.getString("XPM_VERSION"));
		FehlerListe.addParameter("KBV_TAB_VERSION",m_Profile.getVersion());
		if(KTStamm.isValid())
		{
			EhdHeader header = KTStamm.getHeader();
			if(header != null)
			{
				// Builds the KT version as document type and interface version, then quarter,
				// provider and creation date, separated by '/'.
				StringBuffer sb = new StringBuffer();
				// KT Version
				sb.append(header.getDokumentTyp());
				sb.append(header.getInterfaceVersion());
				sb.append('/');
				// Quartal
				sb.append((header.getQuartal()).toString().replaceFirst("/",""));
				sb.append('/');
				// Provider Name
				sb.append(header.getProvider());
				sb.append('/');
				// KT Erstelldatum
				sb.append(header.getDatum());
				FehlerListe.addParameter("KT_VERSION",sb.toString());
			}
		}
		// The return code indexes m_Ergebnistext, e.g. 2 gives "Fehlerhaft". A non-numeric code or
		// one outside 0 to 3 throws, and the remaining parameters are not added.
		int nRetVal = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
		FehlerListe.addParameter("ERGEBNIS_TEXT",m_Ergebnistext[nRetVal]);
		FehlerListe.addParameter("RETURN_CODE",new Integer(nRetVal));
		FehlerListe.addParameter("INFOS",String.valueOf(m_MeldungPool.getInfoCounts()));
		FehlerListe.addParameter("WARNUNGEN",String.valueOf(m_MeldungPool.getWarningCounts()));
		FehlerListe.addParameter("FEHLER",String.valueOf(m_MeldungPool.getErrorCounts()));
		FehlerListe.addParameter("ABBRUCH",String.valueOf(m_MeldungPool.getCancelErrorCounts()));
	}
	catch(Exception e)
	{
		catchException(e,"XPMEventHandler","Pr\u00fcfung");
	}
}

public void init()
throws XPMException
{
	m_bFolgeDoku = false;
	m_bASatz = false;
	isDateTestDeactivated = false;	// Datumsprüfung aktiviert
}
}
