/*
 * Checks the statutory health-insurance block of a document header when its element closes,
 * reading each field from a child element's V attribute. When KTStamm holds valid reference data,
 * the cost-bearer identifiers are checked against it. Insurance dates are compared with the shared
 * documentation date dateDoku_, and the insurance number and three optional codes are checked for
 * form or against lookup tables. The two public helpers are called from elementEnde with values
 * read there. Each method catches its own exceptions and passes them to catchException; findings
 * go to m_MeldungPool.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{
	protected GesetzlicheKrankenversicherungHandler(String name) throws XPMException
	{
		super(name);
	}

	public void init() throws XPMException { }
   public void elementStart() throws XPMException { }
   public void elementEnde() throws XPMException 
	{
	   try
      {
        	sValue_ = m_Element.getChildAttributeValue( "Kostentraegerbezeichnung", "V");
     		// Only a non-empty, whitespace-only name such as "   " is reported; an empty string
     		// passes.
     		if( sValue_.trim().length() == 0 && sValue_.length() > 0)
     		{
            m_MeldungPool.addMeldung( "DM2-A04", sValue_);
     		}

  	      String kassenNr = m_Element.getChildAttributeValue( "Kostentraegerkennung", "V");
        	// The number is registered before the reference checks, so it is set even when KTStamm
        	// is invalid or the number is unknown.
        	FehlerListe.addParameter( "KASSE_NR", kassenNr);
  	      String abrechnungsbereich = m_Element.getChildAttributeValue( "KostentraegerAbrechnungsbereich", "V");
     		// Without valid reference data, all cost-bearer checks in this block are skipped
     		// without a message.
     		if( KTStamm.isValid())
     		{
     			SatzKTS ktsSatz = KTStamm.getKTSSatz( kassenNr);
     			if( ktsSatz == null)
     			{
               m_MeldungPool.addMeldung( "DM2-IK", kassenNr);
     			}
     			else
     			{
     				String abrechnungsVknr = m_Element.getChildAttributeValue( "AbrechnungsVKNR", "V");
     				// A mismatch is reported only when the reference record has a number and the
     				// document gives a non-empty VKNR.
     				if( ktsSatz.getKTNr() != null && abrechnungsVknr.length() > 0 && ! abrechnungsVknr.equals( ktsSatz.getKTNr()))
     				{
                  m_MeldungPool.addMeldung( "DM2-VKNR", abrechnungsVknr, ktsSatz.getKTNr());
     				}
     				IK ik = ktsSatz.getIK( kassenNr);
     				if( ik != null && dateDoku_ != null)
     				{
     					Quartal gueltigkeitsBeginn = ik.getGueltigkeitsBeginn();
     	            Quartal gueltigkeitsEnde 	 = ik.getGueltigkeitsEnde();
     	            Quartal gueltigkeitsEndeKts= ktsSatz.getGueltigkeitsEnde();
     	            SatzKTS aufnehmenderKT     = ktsSatz.getAufnehmenderKT();
         				// Because && binds tighter than ||, there are three alternatives: the
         				// validity begins after the documentation date, the validity ends before
         				// it, or the IK has no bounds while the record's own end lies before the
         				// date and no absorbing cost bearer is set.
         				if( gueltigkeitsBeginn != null && gueltigkeitsBeginn.compareTo( dateDoku_) == 1 
         	                || gueltigkeitsEnde != null && gueltigkeitsEnde.compareTo( dateDoku_) == -1
     	                   || gueltigkeitsBeginn == null && gueltigkeitsEnde == null && gueltigkeitsEndeKts != null
           					     && gueltigkeitsEndeKts.compareTo( dateDoku_) < 0 && aufnehmenderKT == null)
         	         {
                     m_MeldungPool.addMeldung( "DM2-IKQ", kassenNr);
         	         }
     				}
     				// The accounting area must resolve to a name in the record; if the lookup
     				// returns null, both the area and kassenNr are reported.
     				if( ktsSatz.getKTABNameNachFusion( abrechnungsbereich) == null)
     				{
                  m_MeldungPool.addMeldung( "DM2-KTAB", abrechnungsbereich, kassenNr);
     				}
     			}
     		}

      	sValue_ = m_Element.getChildAttributeValue( "VersicherungsschutzEnde", "V");
      	Date bisDatum = getBisDatum( sValue_, "Versicherungsschutzendedatum der eGK");
         if( dateDoku_ != null && bisDatum != null && dateDoku_.after( bisDatum))
         {
         	Calendar calendar = Calendar.getInstance();
         	calendar.setTime( bisDatum);
         	// Three calendar months are added to the end date. Documentation after the end but
         	// within that window gives DM2-EGKGw, later documentation gives DM2-EGKG, and
         	// documentation on the end date itself gives nothing.
         	calendar.add( Calendar.MONTH, 3);
         	Date datumPlus3Monate = calendar.getTime();
         	if( dateDoku_.after( datumPlus3Monate))
         	{
               m_MeldungPool.addMeldung( "DM2-EGKG");
         	}
         	else
         	{
               m_MeldungPool.addMeldung( "DM2-EGKGw");
         	}
         }

      	sValue_ = m_Element.getChildAttributeValue( "Einlesedatum", "V");
      	// A reading date later than the documentation date is reported; if either date is missing,
      	// there is no check.
      	Date einleseDatum = pruefeDatum( sValue_, "Einlesedatum", true);
         if( einleseDatum != null && dateDoku_ != null && einleseDatum.after( dateDoku_))
         {
            m_MeldungPool.addMeldung( "DM2-EGK");
         }

      	String versBeginn = m_Element.getChildAttributeValue( "VersicherungsschutzBeginn", "V");
      	String versEnde = m_Element.getChildAttributeValue( "VersicherungsschutzEnde", "V");
      	String versichertennummer = m_Element.getChildAttributeValue( "Versichertennummer", "V");
			String abrechnungsVknr = m_Element.getChildAttributeValue( "AbrechnungsVKNR", "V");
			
         // sValue_ still holds the Einlesedatum read above, and both helpers take it as their
         // reading-date argument. It is overwritten with the insurance number only afterwards.
         pruefeVknrBeiKVKFallUndFallNach414( sValue_, versichertennummer, abrechnungsVknr);
			
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( versEnde, sValue_, versBeginn);

     		sValue_ = m_Element.getChildAttributeValue( "Versichertennummer", "V");
     		// A number longer than 12 characters is reported, and the digit check below still runs
     		// on it.
     		if( sValue_.length() > 12)
     		{
               m_MeldungPool.addMeldung( "DM2-A06", sValue_);
     		}

     		// The loop stops at the first non-digit, so DM2-A06a is added at most once; e.g.
     		// A12345X789 is reported at the X.
     		for( int i = 1; i < sValue_.length(); i++)	// das erste Zeichen wird nicht geprüft
     		{
     			char ch = sValue_.charAt(i);
     			if(ch < '0' || ch > '9')
     			{
                  m_MeldungPool.addMeldung( "DM2-A06a", sValue_);
     				break;
     			}
     		}

         // Each of the three optional codes is looked up only when present. An empty value passes,
         // and a value missing from its table gives DM2-ZUL2 with the field name.
         String dmpKennzeichnung = m_Element.getChildAttributeValue( "DMP_Kennzeichnung", "V");
         if( ! dmpKennzeichnung.isEmpty())
         {
            if( DMPTabelle.getKey( dmpKennzeichnung) == null)
            {
               m_MeldungPool.addMeldung( "DM2-ZUL2", dmpKennzeichnung, "DMP_Kennzeichnung");
            }
         }

         String besonderePersonengruppe = m_Element.getChildAttributeValue( "BesonderePersonengruppe", "V");
         if( ! besonderePersonengruppe.isEmpty())
         {
            if( PersonenGruppeTabelle.getKey( besonderePersonengruppe) == null)
            {
               m_MeldungPool.addMeldung( "DM2-ZUL2", besonderePersonengruppe, "BesonderePersonengruppe");
            }
         }

         String wop = m_Element.getChildAttributeValue( "WOP", "V");
         if( ! wop.isEmpty())
         {
            if( WOPTabelle.getKey( wop) == null)
            {
               m_MeldungPool.addMeldung( "DM2-ZUL2", wop, "WOP");
            }
         }

     	}
	   catch( Exception e)
	   {
	     catchException( e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
	   }
	}

   // ----------------------------------------
   public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( String versEnde, String einlesedatum, String versBeginn) throws Exception
	{
	   try
		{
			// This check is skipped when bASatz_ is set. All three dates go through getDatum, but
			// only the end and reading dates are compared. An end strictly before the reading date
			// gives DMP-077; the same day passes.
			if( ! bASatz_)
			{
				Date versEndeDatum = getDatum( versEnde, "VersicherungsschutzEnde");
				Date einleseDatum = getDatum( einlesedatum, "Einlesedatum");
				getDatum( versBeginn, "Versicherungsschutzbeginn");
				
				if( einleseDatum != null && versEndeDatum != null )
				{
					if( versEndeDatum.before( einleseDatum))
					{
	            m_MeldungPool.addMeldung( "DMP-077");
						}
				}
			}
		}
		catch( Exception e)
	   {
	     catchException( e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
	   }
	}
	
	// ----------------------------------------
	public void pruefeVknrBeiKVKFallUndFallNach414( String einlesedatum, String versichertennummer, String abrechnungsVknr) throws Exception
	{
	   try
		{
			boolean KVKFall = false;
			boolean nach414 = false;
			
			// A number counts as a KVK case when it has at least two characters and starts with a
			// digit, e.g. 1234567890 does and A123456789 does not.
			if( versichertennummer != null && versichertennummer.length() > 1)
			{
				if( versichertennummer.substring( 0, 1).matches( "[0-9]"))
				{
					KVKFall = true;
				}
			}
			
			Date einleseDatum = null;
			// An empty or null reading date leaves einleseDatum null, so nach414 stays false and
			// DMP-078 cannot be raised.
			if( einlesedatum != null && ! einlesedatum.isEmpty())
			{
				einleseDatum = getDatum( einlesedatum, "Einlesedatum");
			}
			SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd");
			// The cutoff is parsed with a fixed pattern on every call, and only reading dates
			// strictly after it set nach414.
			Date datum414 = sdf.parse( "2014-12-31");
			if( ( einleseDatum != null) && ( einleseDatum.after( datum414 )))
			{
				nach414 = true;
			}
			
			// Characters 3 to 5 of the VKNR are read as a number: 72123 gives 123, which triggers
			// DMP-078 in a KVK case after the cutoff, while 72801 gives 801 and passes. VKNRs
			// shorter than 5 characters are not checked.
			if( abrechnungsVknr != null && abrechnungsVknr.length() >= 5)
			{
				int vknr = getInt( abrechnungsVknr.substring( 2, 5), "AbrechnungsVKNR");
	         if( KVKFall && nach414 && vknr < 800)
	         {
	            m_MeldungPool.addMeldung( "DMP-078");
	         }	
			}
		}
		catch( Exception e)
	   {
	     catchException( e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
	   }
	}

}
