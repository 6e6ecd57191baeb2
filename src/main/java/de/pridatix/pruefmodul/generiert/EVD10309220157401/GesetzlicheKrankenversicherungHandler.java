/*
 * Checks the statutory health insurance block of a document header when its element closes:
 * whitespace-only carrier names, the carrier and billing area against the loaded carrier master
 * data, the insurance end and read-in dates against dateDoku_, the insured number, and three coded
 * fields against lookup tables. Findings go to m_MeldungPool as message codes, and error-list
 * parameters go to FehlerListe. Two helper methods take raw strings read in elementEnde and add
 * cross-field checks between read-in date, insured number, billing VKNR and insurance period.
 * sValue_ is reused between steps, so the order of reads decides what each helper receives.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{
  protected GesetzlicheKrankenversicherungHandler( String sName ) throws XPMException
  {
    super( sName );
  }

  /**
   * The whole check is skipped for A records (bASatz_); it reports DMP-077 when the insurance end
   * date lies before the read-in date. The begin date is converted but its result is unused, and a
   * null from getDatum for either compared date suppresses the message.
   */
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( String sVersEnde,
      String sEinlesedatum, String sVersBeginn ) 
          throws Exception
  {
    try {
          if (!bASatz_) {
            Date dmpEnddatumVersicherung = getDatum(sVersEnde, "VersicherungsschutzEnde");
            Date dmpEinlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
            getDatum(sVersBeginn, "Versicherungsschutzbeginn");
            if ((dmpEinlesedatum != null) && (dmpEnddatumVersicherung != null)
                && (dmpEnddatumVersicherung.before(dmpEinlesedatum))) {
              m_MeldungPool.addMeldung("DMP-077");
            }
          }
      } catch (Exception exc) {
        // The exception is passed to catchException together with the method name, so a failure
        // here does not stop the remaining checks in elementEnde.
        catchException(exc, "GesetzlicheKrankenversicherungHandler",
            "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
      }    
  }
  
  /**
   *  1 a) prüfen, ob die Kassenkennung der Versichertennummer eine KV-Nummer darstellt.
   *  1 b) prüfen, ob die Einlesedatum > 31.12.2014
   *  2) prüfen, ob die Stellen 3 bis 5 der AbrechnungsVKNR kleiner als 800 sind
   **/
  public void pruefeVknrBeiKVKFallUndFallNach414( String sEinlesedatum, String sVersichertennummer, 
      String sAbrechnungsVknr ) 
          throws Exception
  {
    try {
        boolean isKVKFall = false;
        // A KVK case is recognised by a digit as the first character; numbers of length 0 or 1
        // never count as one.
        if ((sVersichertennummer != null) && (sVersichertennummer.length() > 1)) {
          if(sVersichertennummer.substring(0, 1).matches("[0-9]")) {
            isKVKFall = true;
          }
        }
  
        Date einlesedatum = null;
        // An empty or null read-in date leaves einlesedatum null, which disables the cut-off
        // comparison below.
        if ((sEinlesedatum != null) && (!sEinlesedatum.isEmpty()))
          einlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
        boolean istFallNach31_12_2014 = false;
        if (einlesedatum != null) {
          // The comparison is strictly after, so a read-in on the cut-off day itself does not
          // count as a later case.
          if (einlesedatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))) {
            istFallNach31_12_2014 = true;
          }
        }
  
        if ((sAbrechnungsVknr != null) && (sAbrechnungsVknr.length() >= 5)) {
          int kassenIK = 0;
  
          // Characters 3 to 5 (indexes 2 to 4) form the number compared with 800; for VKNR 12345
          // that is 345, which yields DMP-078 when both conditions hold.
          kassenIK = getInt(sAbrechnungsVknr.substring(2, 5), "AbrechnungsVKNR");
  
          if ((isKVKFall) && (istFallNach31_12_2014)) {
            if (kassenIK < 800) {
              m_MeldungPool.addMeldung("DMP-078");
            }
          }
        }
      } catch (Exception exc) {
        catchException(exc, "GesetzlicheKrankenversicherungHandler",
            "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
      }
  }
  
  public void elementStart( ) throws XPMException
  {
  }
  
  public void elementEnde( ) throws XPMException
  {
    try
    {  
      // Kostenträgerbezeichnung darf nicht nur aus Leerzeichen bestehen
      sValue_ = m_Element.getChildAttributeValue( "Kostentraegerbezeichnung", "V" );
      // Only a value that is non-empty but empty after trimming is reported; an absent or empty
      // name passes.
      if ( sValue_.trim().length() == 0 && sValue_.length() > 0 )
        m_MeldungPool.addMeldung( "DM1-A04", sValue_ );


      // KASSENSTAMMDATEN PRÜFEN
      String sKassenIK_ = m_Element.getChildAttributeValue( "Kostentraegerkennung", "V" );
      // The carrier IK is registered under KASSE_NR before the master data lookup, whether or not
      // it is found.
      FehlerListe.addParameter( "KASSE_NR", sKassenIK_ );
      String sKassenBereich_ = m_Element.getChildAttributeValue( "KostentraegerAbrechnungsbereich", "V" );
      SatzKTS satzKTS_ = null;
      
      // All master data checks are skipped without a message when KTStamm is not valid.
      if ( KTStamm.isValid() )  // wenn die KTStamm geladen ist
      {
        // Kasse aus dem Kassenstamm finden
        satzKTS_ = KTStamm.getKTSSatz( sKassenIK_ );
        if ( satzKTS_ == null )
          m_MeldungPool.addMeldung( "DM1-IK", sKassenIK_ );

        else
        {
          // AbrechnungsVKNR muss der Stammdatendatei entsprechen
          String sAbrechnungsVKNR_ = m_Element.getChildAttributeValue( "AbrechnungsVKNR", "V" );
          // A mismatch is reported only when the master record has a VKNR and the document
          // supplies a non-empty one.
          if ( satzKTS_.getKTNr() != null
            && sAbrechnungsVKNR_.length() > 0 
            && !sAbrechnungsVKNR_.equals( satzKTS_.getKTNr() ) )
              m_MeldungPool.addMeldung( "DM1-VKNR", sAbrechnungsVKNR_, satzKTS_.getKTNr() );
              
          // Gültigkeit des IK prüfen
          IK ik = satzKTS_.getIK( sKassenIK_ );
          // This if has no braces, so only the validity check depends on ik and dateDoku_; the
          // billing area check further down runs for every carrier record that is found.
          if ( ik != null )  // IK ist im KTS vorhanden
            if ( dateDoku_ != null )  // gibt es ein Doku-Datum?
            {
              // ja, dann Gültigkeit des IK prüfen
              Quartal qGueltigBis_ = ik.getGueltigkeitsBeginn();
              Quartal qGueltigAb_ = ik.getGueltigkeitsEnde();
              Quartal qAufgehtInKT = satzKTS_.getGueltigkeitsEnde();
              SatzKTS aufnehmenderKT = satzKTS_.getAufnehmenderKT();
              
              if ( ( qGueltigBis_ != null && qGueltigBis_.compareTo( dateDoku_ ) == 1 )
                || ( qGueltigAb_  != null && qGueltigAb_.compareTo( dateDoku_ ) == -1 )
                || ( qGueltigBis_== null && qGueltigAb_ == null && qAufgehtInKT != null && qAufgehtInKT.compareTo( dateDoku_ ) < 0 && aufnehmenderKT == null ))
                  m_MeldungPool.addMeldung( "DM1-IKQ", sKassenIK_ );
            }
              
          // AbrechnungsBereich muss im Stammdatensatz gefunden werden
          if ( satzKTS_.getKTABNameNachFusion( sKassenBereich_ ) == null ) 
            m_MeldungPool.addMeldung( "DM1-KTAB", sKassenBereich_, sKassenIK_ );
                
        }
      }
      
      // VERSICHERUNGSSCHUTZENDE PRÜFEN

      sValue_ = m_Element.getChildAttributeValue( "VersicherungsschutzEnde", "V" );
      // When documentation lies after the end date, a date more than three months past the end
      // yields DM1-EGKG and a date within those three months yields DM1-EGKGw.
      Date dateVersEnde = getBisDatum( sValue_, "Versicherungsschutzendedatum der eGK" );
      if ( dateDoku_ != null )
      {
        if ( dateVersEnde != null && dateDoku_.after( dateVersEnde ))
        {
          Calendar calendar = Calendar.getInstance();
          calendar.setTime( dateVersEnde );
          // Calendar.add clamps to the length of the month, so an end on the 31st that moves into
          // a 30-day month lands on the 30th.
          calendar.add(Calendar.MONTH, 3);
          Date startDate = calendar.getTime();
              
          if ( dateDoku_.after( startDate ) )
            m_MeldungPool.addMeldung( "DM1-EGKG" );
          else
            m_MeldungPool.addMeldung( "DM1-EGKGw" );
        }    
      }
      
      sValue_ = m_Element.getChildAttributeValue( "Einlesedatum", "V" );
      // The read-in date must not lie after the documentation date; a null from either side skips
      // the check.
      Date dateEinlesedatum = pruefeDatum( sValue_, "Einlesedatum", true );
      if ( dateEinlesedatum != null && dateDoku_ != null )
        if ( dateEinlesedatum.after( dateDoku_ ) )
          m_MeldungPool.addMeldung( "DM1-EGK" );
      
      String sBeginnVersicherungsschutz = m_Element.getChildAttributeValue( "VersicherungsschutzBeginn", "V" );
      String sEndeVersicherungsschutz = m_Element.getChildAttributeValue( "VersicherungsschutzEnde", "V" );
      String sVersichertennummer = m_Element.getChildAttributeValue( "Versichertennummer", "V" );
      String sAbrechnungsVknr = m_Element.getChildAttributeValue( "AbrechnungsVKNR", "V" );
      // sValue_ still holds the raw read-in date here, so both helpers must run before sValue_ is
      // overwritten with the insured number below.
      pruefeVknrBeiKVKFallUndFallNach414(sValue_, sVersichertennummer, sAbrechnungsVknr);
      checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sEndeVersicherungsschutz, sValue_, sBeginnVersicherungsschutz);
      
      //VERSICHERTENNUMMER PRÜFEN
      sValue_ = m_Element.getChildAttributeValue( "Versichertennummer", "V" );
      // A number longer than 12 characters is reported, but the digit check still runs.
      if ( sValue_.length() > 12 )
        m_MeldungPool.addMeldung( "DM1-A06", sValue_ );
      // The loop starts at index 1, so the first character may be a letter; characters outside 0
      // to 9 (codes 48 to 57) are reported only once because of the break.
      for ( int i = 1; i < sValue_.length(); i++ )
      {
        char c = sValue_.charAt( i );
        if ( c < 48 || c > 57 )
        {
          m_MeldungPool.addMeldung( "DM1-A06a", sValue_ );
          break;
        }
      }  
      
      String sDMPKennung = m_Element.getChildAttributeValue( "DMP_Kennzeichnung", "V" );
      // Each of the three coded fields is optional: an empty value skips the lookup, otherwise a
      // missing table key is reported with the field name.
      if( !sDMPKennung.isEmpty() )
        if( DMPTabelle.getKey( sDMPKennung ) == null )
          m_MeldungPool.addMeldung( "DM1-ZUL2", sDMPKennung, "DMP_Kennzeichnung" );

      String sPersonengruppe = m_Element.getChildAttributeValue( "BesonderePersonengruppe", "V" );
      if (!sPersonengruppe.isEmpty() )
        if ( PersonenGruppeTabelle.getKey( sPersonengruppe ) == null )
          m_MeldungPool.addMeldung( "DM1-ZUL2", sPersonengruppe, "BesonderePersonengruppe" );
      
      String sWOP = m_Element.getChildAttributeValue( "WOP", "V" );
      if ( !sWOP.isEmpty() )
        if ( WOPTabelle.getKey( sWOP ) == null )
          m_MeldungPool.addMeldung( "DM1-ZUL2", sWOP, "WOP" );
    }
    catch ( Exception exc )
    {
      catchException( exc, "GesetzlicheKrankenversicherungHandler", "Prüfung" );
    }
  }
  
  public void init( ) throws XPMException
  {
  }
}
