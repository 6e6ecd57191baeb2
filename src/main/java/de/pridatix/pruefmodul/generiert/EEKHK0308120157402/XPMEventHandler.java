/*
 * Provides the shared checks used while validating a first-time coronary heart disease
 * documentation. It includes number and date parsing helpers that record a message in the message
 * pool when the input does not parse, bit-mask tests on coded answers, an age calculation, and the
 * combined anamnesis and serum creatinine plausibility checks. The constructor taking a Profile
 * fills the static references to the singleton tables and report lists, so all handler instances
 * share them. elementStart resets the run flags through init, elementEnde fills the per-file error
 * report parameters, and fillStatisticReport fills the run-wide statistics. Most methods catch
 * their own exceptions, hand them to catchException and return a fallback value.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0308120157402;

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
   * These static references stay null until a handler is built with the Profile constructor, and
   * elementEnde and fillStatisticReport dereference them.
   */
  protected static XPMKTStamm KTStamm = null;
  protected static XPMDMPTabelle DMPTabelle = null;
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle = null;
  protected static XPMWOPTabelle WOPTabelle = null;
  protected static XPMFehlerListe FehlerListe = null;
  protected static XPMStatistikListe StatistikListe = null;
  protected static final String m_sDMPModul = "KHK";
  /**
   * Both flags are static and are cleared by init; m_bASatz chooses which report title elementEnde
   * writes.
   */
  protected static boolean m_bFolgeDoku = false;
  protected static boolean m_bASatz = false;
  /**
   * elementEnde indexes this array with the numeric XPM_RETURN_CODE, so codes 0 to 3 map to Ok,
   * Warnung, Fehlerhaft and Abbruch.
   */
  protected static final String[] m_Ergebnistext = new String[]{"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
  /**
   * Set from the data pool key deactivateDateTest in elementStart and cleared again by init.
   */
  protected static boolean isDateTestDeactivated = false;
  protected static Profile m_Profile = null;

  protected XPMEventHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  protected XPMEventHandler(String sXPath, Profile Profile) throws XPMException
  {
    super(sXPath);
    // The field is static even though it is assigned through this, so the profile of the most
    // recently constructed handler is the one every handler reports.
    this.m_Profile = Profile;

    KTStamm = XPMKTStamm.getInstance();
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();
    FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();
  }

  public final void fillStatisticReport() throws XPMException
  {
    try
    {
      StringBuffer sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation koronare Herzkrankheit");
      StatistikListe.addParameter("TITEL", sTitel.toString());

      // The statistics parameters are copied unchanged from the data pool keys, while
      // KBV_TAB_VERSION comes from the shared profile.
      StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
      StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

      // These are run-wide counters, unlike the per-file counters that elementEnde writes to the
      // error list.
      StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
      StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
      StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
      StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

      // STATUS lists the file counts as ok/warning/error/cancel, for example 12 ok, 3 warning, 1
      // error and 0 cancelled files give "12/3/1/0".
      sTitel = new StringBuffer();
      sTitel.append(m_MeldungPool.getOkFilesCounts());
      sTitel.append('/');
      sTitel.append(m_MeldungPool.getWarningFilesCounts());
      sTitel.append('/');
      sTitel.append(m_MeldungPool.getErrorFilesCounts());
      sTitel.append('/');
      sTitel.append(m_MeldungPool.getCancelFilesCounts());
      StatistikListe.addParameter("STATUS", sTitel.toString());

    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
    }
  }
  /**
   * Führt eine erweiterte Prüfung des Datums durch
   *
   */
  public Date getDatum(String String_Datum, String sFName) throws Exception
  {
    try
    {

      Date datum = null;
      // The formatter is lenient, so an out-of-range day such as "2020-02-30" rolls over into the
      // next month instead of failing, and parse accepts text that merely starts with a valid
      // date.
      SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);

      Date aktuellesDatum = new Date();

      dformat.setLenient(true);
      try
      {
          datum = dformat.parse(String_Datum);
      }
      catch (ParseException e)
      {
        // Only a parse failure records DMP-036 with the field name, and callers then receive null
        // and must handle it.
        m_MeldungPool.addMeldung("DMP-036", sFName);
        datum = null;
      }
      dformat.setLenient(false);
      return datum;
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
      return null;
    }
  }

  /**
   * Prüft, ob die zum Dokumenttyp gehörende Erkrankung angegeben ist
   *
   * @param sDokumentTyp String
   * @param iBegleiterkrankungen int
   * @return boolean
   */
  public boolean pruefeDokumentTyp(String sDokumentTyp, int iBegleiterkrankungen) throws Exception
  {
    try
    {
      // Each disease tag found in the document type requires its own bit in the comorbidity mask.
      // For example, a type containing "_KHK_" with mask 0x0008 returns false because bit 0x0001
      // is clear. A type containing none of the three tags returns true.
      if (sDokumentTyp.indexOf("_KHK_") != -1)
      {
          if (!testBit(iBegleiterkrankungen, 0x0001)) //KHK
          {
            return false;
          }
      }

      if (sDokumentTyp.indexOf("_ASTHMA_") != -1)
      {
          if (!testBit(iBegleiterkrankungen, 0x0008)) //Asthma
          {
            return false;
          }
      }

      if (sDokumentTyp.indexOf("_COPD_") != -1)
      {
          if (!testBit(iBegleiterkrankungen, 0x0010)) //COPD
          {
            return false;
          }
      }

      return true;
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
      return false;
    }
  }

  /**
   *
   * @return true = Name ist gültig
   */
  public boolean pruefeXMLSchemaname() throws Exception
  {
    try
    {
      boolean ok = true;

      // When no config file is stored in the data pool, nothing is compared and true is returned.
      ConfigFile ConfigFile = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE") ;

      if (ConfigFile != null)
      {
        File PruefSchemaDatei = new File(ConfigFile.getPruefSchema());
        m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
        // An empty attribute is skipped. Otherwise only the file-name part is compared, and it
        // only has to end with the expected schema file name, so "x_schema.xsd" passes against
        // "schema.xsd".
        if (m_sValue.length() > 0)
        {
          File AngabeSchemaDatei = new File(m_sValue);
          if (!AngabeSchemaDatei.getName().endsWith(PruefSchemaDatei.getName()))
          {
            m_MeldungPool.addMeldung("DMP-020", AngabeSchemaDatei.getName(), PruefSchemaDatei.getName());
            ok = false;
          }
        }

        // The second attribute is checked independently, so two mismatching locations record
        // DMP-020 twice.
        m_sValue = m_Element.getAttributeValue("schemaLocation");
        if (m_sValue.length() > 0)
        {
          File AngabeSchemaDatei = new File(m_sValue);
          if (!AngabeSchemaDatei.getName().endsWith(PruefSchemaDatei.getName()))
          {
            m_MeldungPool.addMeldung("DMP-020", AngabeSchemaDatei.getName(), PruefSchemaDatei.getName());
            ok = false;
          }
        }
      }
      return ok;
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
      return false;
    }
  }

  /**
   * diese Methode wandelt einen Text in ein int um
   *
   * @param sText String
   * @param sFName String
   * @return int
   */
  public int getInt(String sText, String sFName) throws Exception
  {
    try
    {
      int nInt = 0;
      try
      {
        // On failure DMP-011 is recorded with the field name and text, and -1 is returned. Range
        // checks such as the one in pruefeSerumKreatinin then treat that -1 as negative.
        nInt = Integer.parseInt(sText);
      }
      catch (Exception e)
      {
        m_MeldungPool.addMeldung("DMP-011", sFName, sText);
        nInt = -1;
      }
      return nInt;
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (getInt)");
      return 0;
    }
  }

  /**
   * diese Methode wandelt einen Text in ein double um
   *
   * @param sText String
   * @param sFName String
   * @return double
   */
  public double getDouble(String sText, String sFName) throws Exception
  {
    try
    {
      double dDouble = 0;
      try
      {
        // On failure DMP-010 is recorded and -1 is returned, the same sentinel getInt uses.
        dDouble = Double.parseDouble(sText);
      }
      catch (Exception e)
      {
        m_MeldungPool.addMeldung("DMP-010", sFName, sText);
        dDouble = -1;
      }
      return dDouble;
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (getDouble)");
      return 0;
    }
  }

  public String getParameterTyp() throws Exception
  {
    try
    {
      String sXPath = m_Element.getXPath();
      // Returns the last XPath step, for example "/a/b/Gewicht" yields "Gewicht"; a path without a
      // slash yields an empty string.
      int n = sXPath.lastIndexOf('/');
      if (n == -1)
        return "";
      else
        return sXPath.substring(n+1);
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (getParameterTyp)");
      return null;
    }
  }

  /**
   * Zählt die gesetzten Bits in den unteren 16 Bit
   *
   * @param nValue int
   * @return int
   */
  public int countBits(int nValue) throws Exception
  {
    try
    {
      int nCount = 0;
      // Exactly 16 iterations look at bits 0 to 15 only. For example, 0x0209 counts 3, and 0x10000
      // counts 0 because its only set bit lies above the range.
      for (int i = 0; i < 16; i++)
      {
        if ((nValue & 0x0001) != 0)
        {
          nCount++;
        }
        nValue = nValue >> 1;
      }
      return nCount;
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (countBits)");
      return 0;
    }
  }

  /**
   *
   * @param nValue int
   * @param nMask int
   * @return boolean
   */
  public boolean testBit(int nValue, int nMask) throws Exception
  {
    // Every bit of the mask must be set, so a multi-bit mask needs all of its bits, and a zero
    // mask always yields true.
    return ((nValue & nMask) == nMask);
  }

  /**
   * Führt eine erweiterte Prüfung des Datums durch.
   * Das Datum darf nicht in der Zukunft liegen
   *
   */
  public boolean DatumLiegtInZukunft(String String_Datum) throws Exception
  {
    try
    {

      // A missing or empty date is never reported as being in the future.
      if ((String_Datum == null) || (String_Datum.equals("")))
      {
        return false;
      }

      boolean inZukunft = false;

      SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);

      dformat.setLenient(true);
      try
      {
        Date datum = dformat.parse(String_Datum);
        // The parsed date is midnight of that day and is compared with the current moment, so
        // today is not in the future while tomorrow is; an unparsable date yields false.
        Date aktuellesDatum = Calendar.getInstance().getTime();
        if (datum.after(aktuellesDatum))
        {
          inZukunft = true;
        }
      }
      catch (ParseException e)
      {
        //Feheler bei Datumprüfung, braucht hier nicht behandelt werden
      }
      dformat.setLenient(false);
      return inZukunft;
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
      return false;
    }
  }


    /**
   * prueft, ob das erste Datum vor dem zweiten Datum liegt
   *
   */
  public boolean datumBevor(String String_Datum1, String String_Datum2) throws Exception
  {
    try
    {

      // If either date is missing or empty, the result is false.
      if ((String_Datum1 == null) || (String_Datum1.equals("")) || (String_Datum2 == null) || (String_Datum2.equals("")))
      {
        return false;
      }

      boolean liegtVor = false;

      SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);

      dformat.setLenient(true);
      try
      {
        Date datum1 = dformat.parse(String_Datum1);
        Date datum2 = dformat.parse(String_Datum2);
      	// The comparison is strict, so equal dates yield false, and a parse failure of either date
      	// also leaves false.
      	if (datum1.before(datum2))
        {
          liegtVor = true;
        }
      }
      catch (ParseException pe)
      {
    //Feheler bei der Prüfung des Datums
      }
      dformat.setLenient(false);
      return liegtVor;
    }
    catch (Exception e)
      {
        catchException(e, "XPMEventHandler", "Prüfung (datumBevor)");
        return false;
      }
  }

  public int berechneAlter(int nGeburtsTag, int nGeburtsMonat, int nGeburtsJahr, int nTag, int nMonat, int nJahr) throws Exception
  {
    try
    {
      // A birth date identical to the reference date yields -1 rather than 0.
      if ((nGeburtsTag == nTag) && (nGeburtsMonat == nMonat) && (nGeburtsJahr == nJahr))
      {
        return -1;
      }

      int alter = -1;
      // Start from the year difference and subtract one if the birthday has not yet been reached.
      // For example, born 15 June 1950 with reference 14 June 2000 gives 50 - 1 = 49, while 15 or
      // 16 June gives 50.
      alter = nJahr - nGeburtsJahr;

      if (nMonat < nGeburtsMonat)
      {
        alter--;
      }
      else
      {
        if (nMonat == nGeburtsMonat)
        {
          if (nTag < nGeburtsTag)
          {
            alter--;
          }
        }
      }

      return alter;
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (berechneAlter)");
      return 0;
    }
  }
  
  public void allgemeineAnamnese(String sDMP,
                           int nAlter,
                           boolean bGroesse_nVorhanden,
                           boolean bGewicht_nVorhanden,
                           double dGroesse,
                           int nGewicht,
                           String sGroesse,
                           boolean bBlutdruck_syst_nVorhanden,
                           boolean bBlutdruck_diast_nVorhanden,
                           int nBlutdruck_syst,
                           int nBlutdruck_diast,
                           String sBlutdruck_syst,
                           String sBlutdruck_diast,
                           int nRaucher,
                           int nBegleiterkrankungen,
                           boolean bSerumKreatinin_int_nVorhanden,
                           boolean bSerumKreatinin_double_nVorhanden,
                           String sSerumKreatinin,
                           boolean bSerumKreatinin_nNVNB) throws Exception
  {
    try
    {
      // A missing or unknown programme name records one message and stops, so none of the later
      // checks run.
      if ((sDMP==null) || (sDMP.equals("")))
      {
        m_MeldungPool.addMeldung("DMP-026");
        return;
      }

      if (!sDMP.equals("ASTHMA") &&
          !sDMP.equals("COPD") &&
          !sDMP.equals("KHK") &&
          !sDMP.equals("DIABETES1") &&
          !sDMP.equals("DIABETES2"))
      {
        m_MeldungPool.addMeldung("DMP-027", sDMP);
        return;
      }

      // A false presence flag records DMP-002 naming the missing field; the range checks below
      // still run on whatever values were passed.
      if (!bGroesse_nVorhanden)
      {
         m_MeldungPool.addMeldung("DMP-002","'Körpergröße'");
      }

      if (!bGewicht_nVorhanden)
      {
        m_MeldungPool.addMeldung("DMP-002","'Körpergewicht'");
      }

      // Height is taken in metres within 0 to 2.5. Only an in-range value has its text checked
      // against one character, a dot and two characters, so "1.75" passes while "1.7" or "1,75"
      // records DMP-022.
      if ((dGroesse<0) || (dGroesse>2.5))
      {
        m_MeldungPool.addMeldung("DMP-021");
      }
      else
      {
        if (!Pattern.matches(".\\...", sGroesse))
        {
          m_MeldungPool.addMeldung("DMP-022");
        }
      }

      if ((nGewicht < 0) || (nGewicht > 300))
      {
        m_MeldungPool.addMeldung("DMP-023");
      }

      // Exactly one of the two blood pressure values being present records DMP-045.
      if (bBlutdruck_syst_nVorhanden != bBlutdruck_diast_nVorhanden)
      {
        m_MeldungPool.addMeldung("DMP-045");
      }

      // Blood pressure is mandatory for every programme except ASTHMA patients younger than 18.
      boolean bBlutdruckNoetig = true;
      if (sDMP.equals("ASTHMA"))
      {
        if (nAlter < 18)
        {
          bBlutdruckNoetig = false;
        }
      }

      if (bBlutdruckNoetig)
      {
        if (!bBlutdruck_syst_nVorhanden)
        {
          m_MeldungPool.addMeldung("DMP-002","'Blutdruck systolisch'");
        }
        if (!bBlutdruck_diast_nVorhanden)
        {
          m_MeldungPool.addMeldung("DMP-002","'Blutdruck diastolisch'");
        }
      }

      // Systolic must lie within 50 to 300 and diastolic within 30 to 180. Either text containing
      // a comma or dot records DMP-015, because whole numbers are expected.
      if (bBlutdruck_syst_nVorhanden)
      {
        if ((nBlutdruck_syst<50) || (nBlutdruck_syst>300))
        {
          m_MeldungPool.addMeldung("DMP-014");
        }
        if ((sBlutdruck_syst.indexOf(',')!=-1) || (sBlutdruck_syst.indexOf('.')!=-1))
        {
          m_MeldungPool.addMeldung("DMP-015", sBlutdruck_syst);
        }
      }

      if (bBlutdruck_diast_nVorhanden)
      {
        if ((nBlutdruck_diast<30) || (nBlutdruck_diast>180))
        {
          m_MeldungPool.addMeldung("DMP-017");
        }
        if ((sBlutdruck_diast.indexOf(',')!=-1) || (sBlutdruck_diast.indexOf('.')!=-1))
        {
          m_MeldungPool.addMeldung("DMP-015", sBlutdruck_diast);
        }
      }

      // Systolic must exceed diastolic, so 80 over 80 records DMP-016.
      if (bBlutdruck_syst_nVorhanden && bBlutdruck_diast_nVorhanden)
      {
        if (nBlutdruck_syst <= nBlutdruck_diast)
        {
          m_MeldungPool.addMeldung("DMP-016");
        }
      }

      // The smoker answer is a bit field: 0 means unanswered, and more than one set bit, for
      // example 0x0003, records DMP-012.
      if (nRaucher==0)
      {
        m_MeldungPool.addMeldung("DMP-002","'Raucher'");
      }
      if (countBits(nRaucher)>1)
      {
        m_MeldungPool.addMeldung("DMP-012","'Raucher'");
      }

      if (nBegleiterkrankungen==0)
      {
        m_MeldungPool.addMeldung("DMP-002","'Begleiterkrankungen'");
      }

      // For ASTHMA, COPD and KHK a programme-specific bit (0x0080, 0x0100, 0x0008) in the
      // comorbidity field records DMP-044; the diabetes programmes have no such check.
      if (sDMP.equals("ASTHMA"))
      {
        if (testBit(nBegleiterkrankungen, 0x0080))
        {
          m_MeldungPool.addMeldung("DMP-044");          
        }
      }
      
      if (sDMP.equals("COPD"))
      {
        if (testBit(nBegleiterkrankungen, 0x0100))
        {
          m_MeldungPool.addMeldung("DMP-044");          
        }
      }
        
      if (sDMP.equals("KHK"))
      {
        if (testBit(nBegleiterkrankungen, 0x0008))
        {
          m_MeldungPool.addMeldung("DMP-044");          
        }
      }        

      // Bit 0x0200 must stand alone, so 0x0201 counts two bits and records DMP-018.
      if (testBit(nBegleiterkrankungen, 0x0200))
      {
        if (countBits(nBegleiterkrankungen)> 1)
        {
          m_MeldungPool.addMeldung("DMP-018","'Begleiterkrankungen'");
        }
      }

      // A nonzero value with no bit set in the low 16 bits, such as 0x10000, is also treated as
      // missing.
      if ((nBegleiterkrankungen != 0) && (countBits(nBegleiterkrankungen) == 0))
      {
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
      }

      // The creatinine check runs last and only after the programme name has passed validation.
      pruefeSerumKreatinin(sDMP, 
                           bSerumKreatinin_int_nVorhanden, 
                           bSerumKreatinin_double_nVorhanden, 
                           sSerumKreatinin, 
                           bSerumKreatinin_nNVNB);
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
    }
  }

  public void pruefeSerumKreatinin(String sDMP, 
                                   boolean bInt_nVorhanden, 
                                   boolean bDouble_nVorhanden, 
                                   String sSerumKreatinin, 
                                   boolean bNVNB) throws Exception
  {
    try
    {
      boolean bSKPflicht=true;

      // When the "not determined" flag is set, any numeric value present records DMP-049 and ends
      // the check.
      if (bNVNB)
      {
        if (bInt_nVorhanden || bDouble_nVorhanden)
        {
          m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
          return;
        }
      }
      
      // Serum creatinine is optional for ASTHMA, COPD and KHK and mandatory for the two diabetes
      // programmes.
      if (sDMP.equals("ASTHMA"))
      {
        bSKPflicht = false;
      }
      if (sDMP.equals("COPD"))
      {
        bSKPflicht = false;
      }
      if (sDMP.equals("KHK"))
      {
        bSKPflicht = false;
      }

      if (!bSKPflicht && ((sSerumKreatinin == null) || (sSerumKreatinin.equals(""))) )
      {
        return ;
      }

      // This is reached with empty text only when the value is mandatory.
      if ((sSerumKreatinin == null) || (sSerumKreatinin.equals("")))
      {
        m_MeldungPool.addMeldung("DMP-002","'Serum-Kreatinin'");
        return;
      }

      // The literal text "nicht bestimmt" must not come together with a numeric presence flag.
      if (sSerumKreatinin.equals("nicht bestimmt"))
      {
        if (bInt_nVorhanden || bDouble_nVorhanden)
        {
          m_MeldungPool.addMeldung("DMP-028");
        }
      }
      else
      {
        if (bSKPflicht && !bInt_nVorhanden && !bDouble_nVorhanden)
        {
          m_MeldungPool.addMeldung("DMP-002","'Serum-Kreatinin'");
        }
        // When both flags are set, DMP-029 is recorded and both range checks below still run.
        if (bInt_nVorhanden && bDouble_nVorhanden)
        {
          m_MeldungPool.addMeldung("DMP-029");
        }
        if (bInt_nVorhanden)
        {
          // The integer value must lie within 0 to 7956. Unparsable text returns -1 from getInt,
          // so it records both DMP-011 and DMP-030.
          int i = getInt(sSerumKreatinin, "Serum-Kreatinin");
          if ((i<0) || (i>7956))
          {
            m_MeldungPool.addMeldung("DMP-030");
          } 
        }
        if (bDouble_nVorhanden)
        {
          // The decimal value must lie within 0 to 90 and end in a dot followed by two characters,
          // so "1.25" passes while "1.2" records DMP-032.
          double d = getDouble(sSerumKreatinin, "Serum-Kreatinin");
          if ((d<0) || (d>90))
          {
            m_MeldungPool.addMeldung("DMP-031");
          }          
          if (!Pattern.matches(".*\\...", sSerumKreatinin))
          {
            m_MeldungPool.addMeldung("DMP-032");
          }          
        }
      }
    }
    catch (Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)");
    }
  }

  public void elementStart() throws XPMException
  {
    // init runs before the try block, so the flags are reset even when the data pool lookup fails.
    init();
    try
    {          
      System.out.println("Start ...");
      String sDeactivation = m_DatenPool.getString("deactivateDateTest");
      if  (sDeactivation!=null)
      {
        // Only the exact text "true" sets the flag; any other value leaves it false.
        if (sDeactivation.equals("true"))
        {     
          isDateTestDeactivated = true;
        }
      }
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
      if (m_bASatz)
      {
        FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit (Anlage a)");
      }
      else
      {
        FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit");
      }

      FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
      // KT_VERSION is written only when the table is valid and has a header. It is built as
      // document type plus interface version, then quarter with its first slash removed, provider
      // and date, separated by slashes.
      if (KTStamm.isValid())
      {
        EhdHeader header = KTStamm.getHeader();
        if (header != null)
        {
          String sKTStamm = ""+header.getDokumentTyp()+header.getInterfaceVersion()+'/'+header.getQuartal().toString().replaceFirst("/", "")+'/'+header.getProvider()+'/'+header.getDatum();
          FehlerListe.addParameter("KT_VERSION", sKTStamm);
        }
      }
      // A missing or non-numeric return code, or one outside 0 to 3, throws here. That is caught
      // below after the earlier parameters have already been set.
      int nRC = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
      FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nRC]);
      FehlerListe.addParameter("RETURN_CODE", new Integer(nRC));
      // These are the per-file counters, whereas fillStatisticReport reports the run totals.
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
    // The flags are static, so resetting them affects every handler instance.
    m_bFolgeDoku = false;
    m_bASatz = false;
    isDateTestDeactivated = false;               
  }
}
