/*
 * Checks the statutory health insurance block of a DMP document when its element ends. It reads
 * child values through m_Element and looks the cost carrier up in the KTStamm master data. It
 * compares insurance and read dates with the document date dateDoku_, and validates the insured
 * number and three coded fields against lookup tables. Findings go to m_MeldungPool as message
 * codes, and exceptions are passed to catchException rather than escaping. The inherited field
 * sValue_ is reused as scratch storage, so the order of reads in elementEnde matters; the two
 * public check methods are fed from those reads.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{

  protected GesetzlicheKrankenversicherungHandler(String sElement)
    throws XPMException
  {
    super(sElement); 
 }
  public void elementStart()
	throws XPMException
  {
	  
  }
  
//Start Logikprüfungen
  
  
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sVersendeDat, String sEinleseDat, String sVersBeginn) 
  		throws Exception
  {
  	try
  	{
  		Date dVers = null;
  		Date dUeber = null;

  		// Skipped for A-records (bASatz_). Only the coverage end is compared with the read date:
  		// coverage ending, say, a month before the card was read raises DMP-077.
  		if(!bASatz_)
  		{
  			dVers = getDatum(sVersendeDat,"VersicherungsschutzEnde");
  			dUeber = getDatum(sEinleseDat,"Einlesedatum");
  			getDatum(sVersBeginn,"Versicherungsschutzbeginn");	
  			
  			// If either date is null, the comparison is skipped and no message is raised.
  			if(dUeber!=null && dVers!=null)
  			{
  				if (dVers.before(dUeber))
  					m_MeldungPool.addMeldung("DMP-077");	

  			}

  		}

  	}
  	catch(Exception ex) 
  	{
  		catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
  	}

  }

  
  
  
  public void pruefeVknrBeiKVKFallUndFallNach414(String sEinleseDat, String sVersichertennummer, String sVknr) 
  		throws Exception
  {
  	try
  	{
  		boolean bVKPruefen = false;
  		boolean bNach141214 = false;
  		
  		// Prüfung nur dann, wenn die Versichertennummer mit einer Zahl beginnt (KVK-Karten).
  		if (sVersichertennummer!=null)
  		{
  			// The length test excludes empty and one-character numbers. A leading digit, e.g.
  			// "1234567", counts as a card case; a leading letter does not.
  			if (sVersichertennummer.length()>1 && sVersichertennummer.substring(0,1).matches("[0-9]"))
  				bVKPruefen = true;
  		}
  		
  		Date dUeberlese = null;

  		if (sEinleseDat!=null && !sEinleseDat.isEmpty())
			dUeberlese = getDatum(sEinleseDat,"Einlesedatum");
  		
  		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
  		// after() is strict, so a read date equal to this cutoff instant does not enable the
  		// check.
  		Date dStichtag = df.parse("2014-12-31"); 
  		
  		// Prüfung auch nur dann, wenn das Einlesedatum nach dem 31.12.2014 liegt
  		if (dUeberlese!=null && (dUeberlese.after(dStichtag)))
  			bNach141214 = true;
  		
  		// Prüfung der VKNR, nur wenn sie mindestens 5 Zeichen hat
  		if (sVknr!=null && sVknr.length()>=5)
  		{
  			// Characters at index 2 to 4 form the number: "12345" gives 345, which is below 800
  			// and raises DMP-078 when both flags are set. A VKNR shorter than 5 characters is not
  			// checked.
  			int nVKNR = getInt(sVknr.substring(2, 5), "AbrechnungsVKNR");

  			if (bVKPruefen && bNach141214 && nVKNR < 800)
  				m_MeldungPool.addMeldung("DMP-078");	
  		}

  	}
  	catch(Exception ex) 
  	{
  		catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
  	}

  }


  //Ende Logikprüfungen
  @Override
  	public void elementEnde() throws XPMException
  {
    try
    {
	  sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
	  // Only a name made of whitespace alone, e.g. "  ", raises DM1-A04; an empty name passes both
	  // tests without a message.
	  if (sValue_.trim().length() == 0)
	  {
	  	if (sValue_.length() > 0)
	  	  m_MeldungPool.addMeldung("DM1-A04", sValue_);
	  }
	  String sIK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
	  FehlerListe.addParameter("KASSE_NR", sIK);
	  String sTA = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
	  // Master-data checks run only when KTStamm reports a valid table; otherwise an unknown IK
	  // passes without a message.
	  if (KTStamm.isValid())
	  {
	  	SatzKTS stamm = KTStamm.getKTSSatz(sIK);
	  	if (stamm==null)
	  	{
	      m_MeldungPool.addMeldung("DM1-IK", sIK);
	  	}
	  	else
	  	{
	  		// Prüfung der VKNR der Versicherung (Logikprüfung)
	  		String sVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
	  		// An empty VKNR, or a carrier without a stored number, skips the comparison; otherwise
	  		// the VKNR must equal the master-data number exactly.
	  		if (stamm.getKTNr()!=null && sVKNR.length()>0 && !sVKNR.equals(stamm.getKTNr()))
	  			m_MeldungPool.addMeldung("DM1-VKNR", sVKNR, stamm.getKTNr());
	  		IK dIK = stamm.getIK(sIK);
	  		if (dIK!=null && dateDoku_ != null)
	  		{
	  			Quartal dGueltigBeginnIK = dIK.getGueltigkeitsBeginn();
	  			Quartal dGueltigEndeIK = dIK.getGueltigkeitsEnde();
	  			Quartal dGueltigEndeKT = stamm.getGueltigkeitsEnde();
	  			SatzKTS stammAufnehmend = stamm.getAufnehmenderKT();
	  			// DM1-IKQ is raised when the IK's validity starts after the document date or ends
	  			// before it. Without both IK bounds, it is also raised when the carrier itself
	  			// ended before the document date and no receiving carrier is recorded.
	  			if (((dGueltigBeginnIK!=null) && (dGueltigBeginnIK.compareTo(dateDoku_)==1))
	  			|| ((dGueltigEndeIK!=null) && (dGueltigEndeIK.compareTo(dateDoku_)==-1))
	  			|| (((dGueltigBeginnIK==null) && (dGueltigEndeIK==null)) && (dGueltigEndeKT!=null)
	  					&& (dGueltigEndeKT.compareTo(dateDoku_) < 0) && (stammAufnehmend==null) ))
	  			{
	  			  m_MeldungPool.addMeldung("DM1-IKQ", sIK);
	  			}
	  		}
	  		// The billing area sTA must resolve through getKTABNameNachFusion; null raises
	  		// DM1-KTAB.
	  		if (stamm.getKTABNameNachFusion(sTA)==null)
	  		  m_MeldungPool.addMeldung("DM1-KTAB", sTA, sIK);
	  	}
	  }
      
      sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      Date dDatum = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
      // When the document date lies after coverage end, up to three months later gives the warning
      // DM1-EGKGw and beyond that DM1-EGKG. With coverage ending at a month's end, a document two
      // months later gives EGKGw and one four months later gives EGKG.
      if(dateDoku_ != null && dDatum != null && dateDoku_.after(dDatum))
      {
        Calendar c = Calendar.getInstance();
        c.setTime(dDatum);
        c.add(Calendar.MONTH, 3);
        Date dDaten = c.getTime();
      	if(dateDoku_.after(dDaten))
      	  m_MeldungPool.addMeldung("DM1-EGKG");
      	else
      	  m_MeldungPool.addMeldung("DM1-EGKGw");
      }
      
      sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
      Date dUeber = pruefeDatum(sValue_, "Einlesedatum", true);
      // A read date later than the document date raises DM1-EGK.
      if(dUeber!=null && dateDoku_ != null && dUeber.after(dateDoku_))
      	m_MeldungPool.addMeldung("DM1-EGK");

      // sValue_ still holds the read date here and is handed to both checks below, so it must not
      // be overwritten before those two calls.
      String sVersBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
      String sVersEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      String sVersNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
      String sVknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
  		//Abrechnungs-VKNR < 800 bei KVK-Fall und Einlesedatum nach 31.12.14
  		pruefeVknrBeiKVKFallUndFallNach414(sValue_, sVersNr, sVknr);
      	checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersEnde, sValue_, sVersBeginn);	
      
      sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
      // At most 12 characters are allowed. From the second character on, only digits are allowed,
      // so a leading letter passes; the loop reports DM1-A06a once and stops.
      if (sValue_.length() > 12)//nicht mehr als 12 Zeichen
        m_MeldungPool.addMeldung("DM1-A06", sValue_);
      //ab dem zweiten Zeichen nur Ziffern
      for (int i = 1; i < sValue_.length(); i++)
      {
        char c = sValue_.charAt(i);
        if (c < '0' || '9' < c)
        {
          m_MeldungPool.addMeldung("DM1-A06a", sValue_);
          break;
        }
      }
      
    //Kontrollen zu den Tabellen Ziel-DMP, Personengruppe, WOP
      String sKey = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
      // DMP_Kennzeichnung and BesonderePersonengruppe are required: an empty value gives the
      // warning DMP-002W and an unknown code gives DM1-ZUL3. WOP is optional and is checked only
      // when present, with DM1-ZUL2.
      if (sKey.isEmpty())
		  m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
      else
      {
	      if (DMPTabelle.getKey(sKey) == null)
	    	  m_MeldungPool.addMeldung("DM1-ZUL3", sKey, "DMP_Kennzeichnung");
      }
      
      sKey = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
	  if (sKey.isEmpty())
		  m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
	  else
	  {
		  if (PersonenGruppeTabelle.getKey(sKey) == null)
			  m_MeldungPool.addMeldung("DM1-ZUL3", sKey, "BesonderePersonengruppe");
	  }
	  
	  sKey = m_Element.getChildAttributeValue("WOP", "V");
	  if (!sKey.isEmpty())
	  {
		  if (WOPTabelle.getKey(sKey) == null)
			  m_MeldungPool.addMeldung("DM1-ZUL2", sKey, "WOP");
	  }
	  
	}
	catch (Exception ex)
	{
	  catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
	}
  }
  public void init() throws XPMException
  {
  }






}
