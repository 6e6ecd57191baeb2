/*
 * Validates one koronare Herzkrankheit progress documentation and fills the report parameters that
 * describe it. The two-argument constructor stores the profile and fetches the shared table,
 * error-list and statistics instances into static fields, so every handler instance works against
 * the same state. Each check helper reports problems through m_MeldungPool, routes unexpected
 * exceptions to catchException, and returns a fallback value instead of throwing. elementStart
 * resets the static flags through init before reading the date-test switch, and elementEnde writes
 * the per-file header and counts into the error list. fillStatisticReport writes the run-wide
 * totals into the statistics list.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0309220157401;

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
 * Subclasses share all static fields below, so a value set by one handler instance is seen by
 * every other one.
 */
public class XPMEventHandler extends PruefEventHandler
{
    /**
     * The six static references are assigned only by the two-argument constructor; a handler built
     * with the one-argument constructor sees whatever an earlier two-argument construction stored
     * there, or null.
     */
    protected static XPMKTStamm            KTStamm;
    protected static XPMDMPTabelle         DMPTabelle;
    protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
    protected static XPMWOPTabelle         WOPTabelle;    
    protected static XPMFehlerListe        FehlerListe;
    protected static XPMStatistikListe     StatistikListe;
    
    // Kennzeichen fuer Erst-/Folgedokumentation
    protected static boolean m_bFolgeDoku = true;
    
    // Zweitdokumentation Anlage A
    protected static boolean m_bASatz = false;


    /**
     * Indexed by the return code in elementEnde, so only codes 0 to 3 have a text.
     */
    protected final static String[] m_Ergebnistext = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

    protected static final String m_sDMPModul = "KHK";
    
    /**
     * Reset to false by init on every elementStart, and set to true there only when the pool value
     * is exactly "true".
     */
    protected static boolean isDateTestDeactivated = false;
    
    // das uebergebene Profil (KBV-Tabelle)
	protected static Profile m_Profile;

    /**
     * Leaves m_Profile and the static tables untouched, so it relies on an earlier two-argument
     * construction.
     */
    protected XPMEventHandler(String sElement) throws XPMException
    {
        super(sElement);
    }

    protected XPMEventHandler(String sElement, Profile pProfile) throws XPMException
    {
        super(sElement);
        
        // Static, so the latest constructed handler's profile supplies KBV_TAB_VERSION to both
        // reports.
        m_Profile = pProfile;
        
        KTStamm            = XPMKTStamm.getInstance();
        DMPTabelle         = XPMDMPTabelle.getInstance();
        PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
        WOPTabelle         = XPMWOPTabelle.getInstance();
        // XPMFehlerListe.getInstance creates its instance on the first call and returns that same
        // object afterwards.
        FehlerListe        = XPMFehlerListe.getInstance();
        StatistikListe     = XPMStatistikListe.getInstance();
        
    }// Konstruktor
    
    /**
     * Uses the run-wide counters (getRun*), unlike elementEnde, which uses the per-file counters;
     * any failure only goes to catchException.
     */
    public final void fillStatisticReport() throws XPMException
    {
        // Statistikdaten auffuellen
        try
        {
			StringBuffer sbName = new StringBuffer("Fehlerstatistik Verlaufsdokumentation koronare Herzkrankheit");
            StatistikListe.addParameter("TITEL", sbName.toString());
    
            StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            StatistikListe.addParameter("DATUM",   m_DatenPool.getString("XPM_DATE"));
            StatistikListe.addParameter("ZEIT",    m_DatenPool.getString("XPM_TIME"));
            
            StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
    
            StatistikListe.addParameter("INFOS",    String.valueOf(m_MeldungPool.getRunInfoCounts()));
            StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
            StatistikListe.addParameter("FEHLER",    String.valueOf(m_MeldungPool.getRunErrorCounts()));
            StatistikListe.addParameter("ABBRUCH",   String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
    
            sbName = new StringBuffer();
            // Slash-joined file counts in ok/warning/error/cancel order, e.g. 3 ok, 1 warning, 0
            // errors, 0 cancels gives "3/1/0/0".
            sbName.append(m_MeldungPool.getOkFilesCounts()).append('/').append(m_MeldungPool.getWarningFilesCounts()).append('/').append(m_MeldungPool.getErrorFilesCounts()).append('/').append(m_MeldungPool.getCancelFilesCounts());
            StatistikListe.addParameter("STATUS", sbName.toString());
        
        } // try            

        catch(Exception e)  {  catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)"); }

    }// fillStatisticReport()

    /**
     * Parses a yyyy-MM-dd value leniently, so out-of-range fields roll over (month 13 becomes
     * January of the next year). A ParseException adds DMP-036 with the field name and yields
     * null. A null string makes parse throw outside the inner catch, so the outer catch reports it
     * and null is returned.
     */
    public Date getDatum(String sDate, String sFeld) throws Exception
    {
    
        try
        {    
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
            // This initial value never escapes; it is replaced by the parse result or by null.
            Date d=new Date();
        
            sdf.setLenient(true);
            try{ d = sdf.parse(sDate); }
            catch(ParseException pe)
            {
        	    m_MeldungPool.addMeldung("DMP-036", sFeld);
				d = null;
            }
            sdf.setLenient(false);
            return d;
    
        }// try
        catch(Exception e)  {  catchException(e, "XPMEventHandler", "Prüfung (getDatum)");  }

        return null;

    }// public boolean getDatum()

    // Prueft, ob der zur Tabelle gehoerende Dokumentationstyp in der Maske gesetzt ist.
    public boolean pruefeDokumentTyp(String sTabelle, int nMask) throws Exception
    {
        try
        {
            if (sTabelle.indexOf("_KHK_") != -1
                && !testBit(nMask, 1) ) {
                    // ohne DMP KHK ist dieser Satz nicht gueltig
                    return false;
            }
            
            if (sTabelle.indexOf("_ASTHMA_") != -1
                && !testBit(nMask, 8))
                // ohne DMP Asthma ist dieser Satz nicht gueltig
                return false;
            
            if (sTabelle.indexOf("_COPD_") != -1
                && !testBit(nMask, 16))
                 // ohne DMP COPD ist dieser Satz nicht gueltig
                 return false;
        }// try
        
        catch(Exception e) { catchException(e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)"); return false; }

        return true;
        
    }// pruefeDokumentTyp()

  
    // Schema in XML aktuell gueltig?
    public boolean pruefeXMLSchemaname() throws Exception
    {
		boolean bValid = true;

        try
        {
            ConfigFile cf = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
            
            if (null != cf)
            {
                File xsd_gueltig = new File(cf.getPruefSchema());

                m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
                // An empty attribute skips the comparison, so only a present location can fail.
                if (0 < m_sValue.length())
                {
					File f = new File(m_sValue);

					if (!f.getName().endsWith(xsd_gueltig.getName()))
					{
						m_MeldungPool.addMeldung("DMP-020", f.getName(), xsd_gueltig.getName());
						bValid = false;
					} // if
                } // if

                m_sValue = m_Element.getAttributeValue("schemaLocation");
                    if (0 < m_sValue.length())
                    {

						File f = new File(m_sValue);

						if (!f.getName().endsWith(xsd_gueltig.getName()))
						{
							m_MeldungPool.addMeldung("DMP-020", f.getName(), xsd_gueltig.getName());
							bValid = false;
						} // if
                    } // if

			} // if

        }// try
        catch(Exception e)  {  catchException(e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)"); return false; }

        return bValid;
    }// pruefeXMLSchemaname()

    /**
     * Any parse failure, including null, yields -1 and DMP-011 with field and raw text, so later
     * range checks such as "< 0" also flag it. A literal "-1" returns the same value without a
     * message.
     */
    public int getInt(String sWert, String sFeld) throws Exception
    {
        try
        {
            int nWert;


            try
            {
                nWert=Integer.parseInt(sWert);
            }
            catch (Exception e)
            {
                nWert=-1;
                m_MeldungPool.addMeldung("DMP-011", sFeld, sWert);
            } // catch

            return nWert;
        }// try
        catch(Exception e)  { catchException(e, "XPMEventHandler", "Prüfung (getInt)"); return 0;  }

    }// getInt()


    /**
     * Double.parseDouble accepts "1.5" but not "1,5". Failure, including null, returns -1 with
     * DMP-010.
     */
    public double getDouble(String sWert, String sFeld) throws Exception
    {
        try
        {
            double dWert;


            try
            {
                dWert=Double.parseDouble(sWert);
            }
            catch (Exception e)
            {
                dWert=-1;
                m_MeldungPool.addMeldung("DMP-010", sFeld, sWert);
            } // catch

            return dWert;
        }// try
        catch(Exception e)  { catchException(e, "XPMEventHandler", "Prüfung (getDouble)"); } 
    
        return 0 ;

    }// private double getDouble()

    /**
     * Returns the last XPath segment, e.g. "/a/b/c" gives "c". A path without '/' gives "", and a
     * trailing '/' also gives "".
     */
    public String getParameterTyp() throws Exception
    {
        try
        {
            String sName = m_Element.getXPath();

            int nPos = sName.lastIndexOf('/');

            if (-1 == nPos)
                return "";

            return sName.substring(nPos+1);
        }// try
        catch(Exception e) { catchException(e, "XPMEventHandler", "Prüfung (getParameterTyp)"); } 
    
        return null;


    }// private String getParameterTyp()

    /**
     * Counts set bits among the lowest 16 only, e.g. 0x10003 counts 2 because bit 16 is never
     * examined. Because the loop stops after 16 shifts, the sign bit never matters.
     */
    public int countBits(int nValue) throws Exception
    {
        try
        {
                int nCount = 0;

                for (int i=0; i < 16; i++)
                {
                    if ((nValue & 1) != 0)
                        nCount++;

                    nValue >>= 1;
                } // for


                return nCount;
        }// try
        catch(Exception e)  { catchException(e, "XPMEventHandler", "Prüfung (countBits)"); } 
    
        return 0;

    }// private int countBits()

    /**
     * nBit is a mask, not a bit index: the result is true only when every bit of the mask is set,
     * e.g. testBit(9, 8) is true and testBit(x, 0) is always true.
     */
    public boolean testBit(int nValue, int nBit) throws Exception
    {
        return ((nValue & nBit) == nBit);
        
    }// private boolean testBit()

	/**
	 * Null, empty or unparsable input yields false without any message, unlike getDatum. The date
	 * parses to midnight, so today's date is not after the current instant and counts as not in
	 * the future.
	 */
	public boolean DatumLiegtInZukunft(String sDatum) throws Exception
	{
        try
        {
            if (sDatum == null || sDatum.equals(""))
                return false;
            
                boolean bLiegtInZukunft = false;
	
	            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	            sdf.setLenient(true);
	
	            try
	            {
	                Date dVergleich = sdf.parse(sDatum);					
					if (dVergleich.after(Calendar.getInstance().getTime()) == true)
	                    bLiegtInZukunft = true;                    
	            }
	            catch(ParseException pe)  { }
	            
	            sdf.setLenient(false);
	            return bLiegtInZukunft;
	
	        }// try
	
	        catch(Exception e)  { catchException(e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");  }
	
	        return false;
	}

	/**
	 * Strictly earlier only: equal dates, empty values or an unparsable value all give false.
	 */
	public boolean datumBevor(String sVor, String sNach) throws Exception
    {
        try
        {
            if (sVor == null || sVor.equals(""))
                return false;
            if (sNach == null || sNach.equals(""))
                return false;
            boolean bRichtig = false;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
            sdf.setLenient(true);
            try
            {
                Date dVor  = sdf.parse(sVor);
                Date dNach  = sdf.parse(sNach);
                if (dVor.before(dNach))
                    bRichtig = true;

            }
            catch(ParseException pe)  { }
            sdf.setLenient(false);
            return bRichtig;
        }// try
        
        catch(Exception e)  { catchException(e, "XPMEventHandler", "Prüfung (datumBevor)"); }

        return false;

    }// public boolean datumBevor()

    /**
     * Completed years from date 1 to date 2: the year difference minus one if date 2's month/day
     * comes earlier. E.g. 15.6.1980 to 14.6.2020 gives 40 - 1 = 39. Identical dates return -1, and
     * date 2 before date 1 gives a negative result. Inputs are not validated.
     */
    public int berechneAlter(int nTag1, int nMonat1, int nJahr1, int nTag2, int nMonat2, int nJahr2) throws Exception
    {
        try
        {
            if (nTag1 == nTag2 && nMonat1 == nMonat2 && nJahr1 == nJahr2)
                return -1;
            int nAlter = -1;
            nAlter = nJahr2 - nJahr1;
            if ( nMonat2 < nMonat1)
                nAlter--;
            else if(nMonat2 == nMonat1)
            {
                if(nTag2 < nTag1)
                    nAlter--;
            
            }
        return nAlter;

        }// try
        
        catch(Exception e) { catchException(e, "XPMEventHandler", "Prüfung (berechneAlter)"); } 
    
        return 0;

    }// public int berechneAlter()

    /**
     * The b-flags tell whether a field was present, and the numbers are the parsed values. A
     * missing module (DMP-026) or an unknown module (DMP-027) stops all further checks.
     */
    public void allgemeineAnamnese(String sDMPModul, int nAlter, boolean bGroesse, boolean bGewicht, double dGroesse, int nGewicht, String sGroesse, boolean bSystolisch, boolean bDiastolisch, int nSystolisch, int nDiastolisch, String sSystolisch, String sDiastolisch, int nRaucher, int nBegleiterkrankungen, boolean bSerumKreatininGanzzahl, boolean bSerumKreatininDezimal, String sSerumKreatinin, boolean bNullwert) throws Exception
    {
        try
        {

            if (sDMPModul == null || sDMPModul.equals(""))
            {
                m_MeldungPool.addMeldung("DMP-026");
                return;
            } else
            if (!sDMPModul.equals("ASTHMA") && !sDMPModul.equals("COPD") && !sDMPModul.equals("KHK") && !sDMPModul.equals("DIABETES1") && !sDMPModul.equals("DIABETES2"))
            {
                m_MeldungPool.addMeldung("DMP-027", sDMPModul);
                return;
            }

            if (!bGroesse)
                m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");

            if (!bGewicht)
                m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");

            // Height is in metres, 0 to 2.5 inclusive. The format is checked only when the range
            // passes: one character, '.', two characters, so "1.75" passes and "1.8" gives
            // DMP-022.
            if (dGroesse < 0.0 || dGroesse > 2.5)
                m_MeldungPool.addMeldung("DMP-021");
            else
                if (!Pattern.matches(".\\...", sGroesse))
                    m_MeldungPool.addMeldung("DMP-022");

            if (nGewicht < 0 || nGewicht > 300)
                m_MeldungPool.addMeldung("DMP-023");

            // Both blood pressure values must be present or both absent; this check runs even when
            // blood pressure is optional.
            if (bSystolisch != bDiastolisch)
                m_MeldungPool.addMeldung("DMP-045");

            // Blood pressure is mandatory except for ASTHMA patients younger than 18.
            boolean bBlutdruckImmerPflicht = true;
            if (sDMPModul.equals("ASTHMA") && nAlter < 18)
                bBlutdruckImmerPflicht = false;
            
            if (bBlutdruckImmerPflicht)
            {
                if (!bSystolisch)
                    m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");

                if (!bDiastolisch)
                    m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
                
            }

            if (bSystolisch)
            {
                if (nSystolisch < 50 || nSystolisch > 300)
                    m_MeldungPool.addMeldung("DMP-014");

                // Values containing ',' or '.' are flagged because the pressures are checked as
                // whole numbers.
                if (sSystolisch.indexOf(',') != -1 || sSystolisch.indexOf('.') != -1)
                    m_MeldungPool.addMeldung("DMP-015", sSystolisch);
            } // if (bSystolisch)

            if (bDiastolisch)
            {
                if (nDiastolisch < 30 || nDiastolisch > 180)
                    m_MeldungPool.addMeldung("DMP-017");

                if (sDiastolisch.indexOf(',') != -1 || sDiastolisch.indexOf('.') != -1)
                    m_MeldungPool.addMeldung("DMP-015", sDiastolisch);
            } // if (bDiastolisch)


			// Equal values also fail, since the systolic value must be strictly greater than the
			// diastolic one.
			if (bSystolisch && bDiastolisch && nSystolisch <= nDiastolisch)
				// Systole > ! Diastole (insbesondere nicht zwei gleiche Werte)
				m_MeldungPool.addMeldung("DMP-016");

            if (nRaucher == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
            // More than one set bit means several smoker answers were chosen at once.
            if (countBits(nRaucher) > 1)
                m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

            if (nBegleiterkrankungen == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

            // The module's own disease may not be listed as a comorbidity: bit 128 for ASTHMA, 256
            // for COPD, 8 for KHK.
            if (sDMPModul.equals("ASTHMA") && testBit(nBegleiterkrankungen, 128)) // Bit 8: Asthma bronchiale
                m_MeldungPool.addMeldung("DMP-044");
            if (sDMPModul.equals("COPD") && testBit(nBegleiterkrankungen, 256)) // Bit 9: Chronisch obstruktive Lungenerkrankung (COPD)
                m_MeldungPool.addMeldung("DMP-044");
            if (sDMPModul.equals("KHK") && testBit(nBegleiterkrankungen, 8)) // Bit 4: koronare Herzkrankheit
                m_MeldungPool.addMeldung("DMP-044");
            
            // "None known" (512) combined with anything else, e.g. 512|8 = 520 with two bits,
            // gives DMP-018.
            if (testBit(nBegleiterkrankungen, 512) && (countBits(nBegleiterkrankungen) > 1)) // Bit 10 : keine bekannt
                m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
            
            // A non-zero value with no set bit in the low 16, e.g. 65536, is treated as missing.
            if (nBegleiterkrankungen != 0 && countBits(nBegleiterkrankungen) == 0)
                m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
            
            pruefeSerumKreatinin(sDMPModul, bSerumKreatininGanzzahl, bSerumKreatininDezimal, sSerumKreatinin, bNullwert);

		} // try
		
		catch(Exception e) { catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)"); }

    }// public void allgemeineAnamnese()


    /**
     * The order of checks matters. A null-value flag combined with any numeric flag gives DMP-049
     * and stops. For ASTHMA, COPD and KHK an empty value is accepted silently, while other modules
     * get DMP-002. "nicht bestimmt" may not carry a numeric flag (DMP-028). Otherwise both flags
     * together give DMP-029, and each flagged representation is range-checked.
     */
    public void pruefeSerumKreatinin(String sDMPModul, boolean bSerumKreatininGanzzahl, boolean bSerumKreatininDezimal, String sSerumKreatinin, boolean bNullwert) throws Exception
    {
        try

        {

            boolean bKreatininImmerPflicht = true;

            if (bNullwert && (bSerumKreatininGanzzahl || bSerumKreatininDezimal))
			{ // Serum-Kreatinin ist nicht gefuellt: die Kreatinin-Werte muessen fehlen
				m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
				return;
			}
				
            if (sDMPModul.equals("ASTHMA") || sDMPModul.equals("COPD") || sDMPModul.equals("KHK"))
                bKreatininImmerPflicht = false;

            if (bKreatininImmerPflicht == false) 
                if (sSerumKreatinin == null || sSerumKreatinin.equals(""))
                    return;
            if (sSerumKreatinin == null || sSerumKreatinin.equals(""))
            {
                m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
                return;
            } else

                if (sSerumKreatinin.equals("nicht bestimmt"))
                {
                    if (bSerumKreatininGanzzahl || bSerumKreatininDezimal)
                        m_MeldungPool.addMeldung("DMP-028");

                }
                else
                {
                    // For non-mandatory modules a filled value without either numeric flag passes
                    // unreported.
                    if (bKreatininImmerPflicht)
                        if (!bSerumKreatininGanzzahl && !bSerumKreatininDezimal)
                            m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");

                    if (bSerumKreatininGanzzahl && bSerumKreatininDezimal)
                        m_MeldungPool.addMeldung("DMP-029");

                    if (bSerumKreatininGanzzahl)
                    {
                        // Unparsable text yields -1 from getInt, so DMP-011 is followed by DMP-030
                        // as well.
                        int nKreatinin = getInt(sSerumKreatinin, "Serum-Kreatinin");
                        if (nKreatinin < 0 || nKreatinin > 7956)
                            m_MeldungPool.addMeldung("DMP-030");

                    }
                    if (bSerumKreatininDezimal)
                    {
                        double dKreatinin = getDouble(sSerumKreatinin, "Serum-Kreatinin");
                        if (dKreatinin < 0 || dKreatinin > 90)
                            m_MeldungPool.addMeldung("DMP-031");

                        // Requires a '.' followed by exactly two final characters, so "1.25"
                        // passes and "1.2" gives DMP-032.
                        if (!Pattern.matches(".*\\...", sSerumKreatinin))
                            m_MeldungPool.addMeldung("DMP-032");

                    }
                }
        
        }// try
        catch(Exception e)  { catchException(e, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)"); }

    }// public void pruefeSerumKreatinin()

    /**
     * init runs outside the try, so the flags are reset even if reading the pool fails.
     */
    public void elementStart() throws XPMException
    {
        init();

        try
        {
			System.out.println("Start ...");
            String sTemp;

            // Parameter mit dem das Pruefen des Datums auf Aktualitaet deaktiviert werden kann
            sTemp = m_DatenPool.getString("deactivateDateTest");
            if (sTemp != null && sTemp.equals("true"))
                isDateTestDeactivated = true;
            
        }// try
        catch(Exception e)  { catchException(e, "XPMEventHandler", "Initialisierung"); }
        
    }// elementStart()

    /**
     * The title depends on m_bASatz, and the counts are per file rather than the run totals of
     * fillStatisticReport.
     */
    public void elementEnde() throws XPMException
    {
    
        try
        {
			if (m_bASatz == true)
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit (Anlage a)");
			else
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation koronare Herzkrankheit");
            FehlerListe.addParameter("DATEI",   m_DatenPool.getString("XPM_FILE"));
            // Anzeige Datum und Zeit Protokollgenerierung
			FehlerListe.addParameter("DATUM",   m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT",    m_DatenPool.getString("XPM_TIME"));

            FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));

            FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
            FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

            if (KTStamm.isValid())
            {
               EhdHeader h = KTStamm.getHeader();
               if (h != null)
               {
                  // Document type and interface version joined directly, then quarter with its
                  // first '/' removed, provider and date, all separated by '/'.
                  String sTemp = h.getDokumentTyp() + h.getInterfaceVersion() + '/' + h.getQuartal().toString().replaceFirst("/", "") + '/' + h.getProvider() + '/' + h.getDatum();
                  FehlerListe.addParameter("KT_VERSION", sTemp);
                } // if
            } // if KT Stamm is valid
            
            // Rueckgabe Ergebnis anzeigen
            // Rückgabewerte für KBV-Prüfmodul: OK (0) / Warnung (1) / Fehlerhaft (2) / Abbruch (3)
            int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
            // A return code outside 0 to 3 throws here, and catchException then receives it before
            // RETURN_CODE and the counts are added.
            FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
            FehlerListe.addParameter("RETURN_CODE",   new Integer(nReturnCode));

            FehlerListe.addParameter("INFOS",      String.valueOf(m_MeldungPool.getInfoCounts()));
            FehlerListe.addParameter("WARNUNGEN",  String.valueOf(m_MeldungPool.getWarningCounts()));
            FehlerListe.addParameter("FEHLER",     String.valueOf(m_MeldungPool.getErrorCounts()));
            FehlerListe.addParameter("ABBRUCH",    String.valueOf(m_MeldungPool.getCancelErrorCounts()));
            
        }// try
        catch(Exception e)  { catchException(e, "XPMEventHandler", "Prüfung"); }

    }// elementEnde()

    /**
     * The flags are static, so resetting them affects every handler instance, not only this one.
     */
    public void init() throws XPMException
    {
        m_bFolgeDoku = true;
        m_bASatz = false;
        isDateTestDeactivated = false;
    }// init()
    
}// class XPMEventHandler
