/*
 * Validates a single result value when its element closes. The rule is chosen by the section in
 * nAbschnitt_ and the parameter name in sParameter_, both inherited from BeobachtungHandler.
 * Parsed numbers go into inherited fields such as fKoerperGroesse_ or nHypoglykaemien_, and
 * violations become message codes in m_MeldungPool. Each branch reads the V attribute and then the
 * U attribute into the same sValue_, so the value checks must run before the unit is read. Unknown
 * sections or parameter names are themselves reported as not permitted.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler 
{
  protected ErgebniswertHandler( String sName ) throws XPMException
  {
    super( sName );
  }
  
  /**
   * Nothing is checked when the element opens; all checks run in elementEnde.
   */
  public void elementStart( ) throws XPMException
  {
  }
  
  public void elementEnde( ) throws XPMException
  {
    try
    {  
      // The V attribute holds the raw value; bErgebnis_ is set for every result element, including
      // ones later reported as unknown.
      sValue_ = m_Element.getAttributeValue( "V" );
      bErgebnis_ = true;

      switch ( nAbschnitt_ )
      {
        case cABSCHNITT_ANAMNESE: 
          if ( sParameter_.equals( "Körpergröße" ) )
          {
            // The -1 check compares text, so only the exact string -1 triggers it, not -1.0;
            // pruefeNachkommastellen is called with 2 here.
            fKoerperGroesse_ = getFloat( sValue_, sParameter_ );
            if ( sValue_.equals( "-1" ) )
              m_MeldungPool.addMeldung( "DM1-ZUL2", sValue_, sParameter_ );
            pruefeNachkommastellen( sValue_, sParameter_, 2 );
            // From here sValue_ holds the unit, so the unit message receives the unit and not the
            // number; height must be given in m.
            sValue_ = m_Element.getAttributeValue( "U" );
            if ( !sValue_.equals( "m" ) )
              m_MeldungPool.addMeldung( "DM1-EINH", sParameter_, sValue_ );
          }
          
          else if ( sParameter_.equals( "Körpergewicht" ) )
          {
            // Weight is parsed as an integer, unlike height, and must be given in kg.
            nKoerperGewicht_ = getInt( sValue_, sParameter_ );
            if ( sValue_.equals( "-1" ) )
              m_MeldungPool.addMeldung( "DM1-ZUL2", sValue_, sParameter_ );
            sValue_ = m_Element.getAttributeValue( "U" );
            if ( !sValue_.equals( "kg" ) )
              m_MeldungPool.addMeldung( "DM1-EINH", sParameter_, sValue_ );
          }
            
          else if ( sParameter_.equals( "Blutdruck systolisch" ) )
          {
            nBlutdruckSys_ = getInt( sValue_, sParameter_ );
            if ( sValue_.equals( "-1" ) )
              m_MeldungPool.addMeldung( "DM1-ZUL2", sValue_, sParameter_ );
            sValue_ = m_Element.getAttributeValue( "U" );
            if ( !sValue_.equals( "mmHg" ) )
              m_MeldungPool.addMeldung( "DM1-EINH", sParameter_, sValue_ );
          }
          
          else if ( sParameter_.equals( "Blutdruck diastolisch" ) )
          {
            nBlutdruckDias_ = getInt( sValue_, sParameter_ );
            if ( sValue_.equals( "-1" ) )
              m_MeldungPool.addMeldung( "DM1-ZUL2", sValue_, sParameter_ );
            sValue_ = m_Element.getAttributeValue( "U" );
            if ( !sValue_.equals( "mmHg" ) )
              m_MeldungPool.addMeldung( "DM1-EINH", sParameter_, sValue_ );
          }
          
          else if ( sParameter_.equals( "Serum-Kreatinin" ) )
          {
            // Serum creatinine is parsed according to its unit: mg/dl as a float with
            // pruefeNachkommastellen at 2, umol/l as an integer into nSerumKreatininMmolL_; any
            // other unit is reported with the unit as the value.
            String sEinheit = m_Element.getAttributeValue( "U" );
            if ( sEinheit.equals( "mg/dl" ) )
            {
              fSerumKreatininMgDl_ = getFloat( sValue_, sParameter_ );
              pruefeNachkommastellen( sValue_, sParameter_, 2 );
            }
            else if ( sEinheit.equals( "umol/l" ) )
              nSerumKreatininMmolL_ = getInt( sValue_, sParameter_ );
            else
              m_MeldungPool.addMeldung( "DM1-ZUL", sEinheit, sParameter_ );
          }
          
          else if ( sParameter_.equals( "HbA1c" ) )
          {
            // HbA1c is passed to pruefeNachkommastellen with 1, against 2 for height and
            // creatinine in mg/dl, and must carry the unit %.
            fHbA1C_ = getFloat( sValue_, sParameter_ );
            if ( sValue_.equals( "-1" ) )
                m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
            pruefeNachkommastellen( sValue_, sParameter_, 1 );
            sValue_ = m_Element.getAttributeValue( "U" );
            if ( !sValue_.equals( "%" ) )
              m_MeldungPool.addMeldung( "DM1-EINH", sParameter_, sValue_ );
          }
          
          else if ( sParameter_.equals( "Fußstatus" ) )
          {
            String sEinheit = m_Element.getAttributeValue( "U" );
            if ( sEinheit.equals( "Wagner" ) )
            {
              // Wagner grades are integers 0 to 5; a valid grade sets bit 8 in nFussStatus_, e.g.
              // grade 3 turns 0 into 8, while 6 or -1 is reported.
              int nStatus = getInt( sValue_, sParameter_ );
              if ( nStatus >= 0 && nStatus <= 5 )
                nFussStatus_ |= 8;
              else
                m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, "Grad nach Wagner" );
            }
            else if ( sEinheit.equals( "Armstrong" ) )
            {
              // Armstrong grades are the single letters A to D, compared case-sensitively; a valid
              // grade sets bit 16, so valid grades on both scales take nFussStatus_ from 0 to 24.
              if ( sValue_.equals( "A" ) || sValue_.equals( "B" ) || sValue_.equals( "C" ) || sValue_.equals( "D" ) )
                nFussStatus_ |= 16;
              else
                m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, "Grad nach Armstrong" );
            }
            else
              m_MeldungPool.addMeldung( "DM1-ZUL", sEinheit, sParameter_ );
          }
          else
            m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
          break;       
          
        case cABSCHNITT_REL_EREIGNISSE: 
          // This parameter is recognised but is reported as not permitted in this section whatever
          // its value.
          if ( sParameter_.equals( "Relevante Ereignisse" ) )
              m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
          
          else if ( sParameter_.equals( "Schwere Hypoglykämien seit der letzten Dokumentation" ) )
          {
            // Negative counts are reported only for follow-up documentation (bVerlaufsDoku_); in
            // an initial documentation, -1 passes without a message.
            nHypoglykaemien_ = getInt( sValue_, sParameter_ );
            if ( bVerlaufsDoku_ && nHypoglykaemien_ < 0 )
              m_MeldungPool.addMeldung( "DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0" );  
            sValue_ = m_Element.getAttributeValue( "U" );
            if ( !sValue_.equals( "Anzahl" ) )
              m_MeldungPool.addMeldung( "DM1-EINH", sParameter_, sValue_ );
          }
          
          else if ( sParameter_.equals( "Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation" ) )
          {
            nHbA1CAufenthalte_ = getInt( sValue_, sParameter_ );
            if ( bVerlaufsDoku_ && nHbA1CAufenthalte_ < 0 )
              m_MeldungPool.addMeldung( "DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0" );  
            sValue_ = m_Element.getAttributeValue( "U" );
            if ( !sValue_.equals( "Anzahl" ) )
              m_MeldungPool.addMeldung( "DM1-EINH", sParameter_, sValue_ );
          }
         
          else if ( sParameter_.equals( "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation" ) )
          {
            nDiabetesAufenthalte_ = getInt( sValue_, sParameter_ );
            // A positive count is also reported here when the document is not a follow-up one, via
            // DM1-VD; e.g. 2 in an initial documentation triggers it, while 0 does not.
            if ( bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0 )
              m_MeldungPool.addMeldung( "DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0" );
            else if ( !bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0 )
              m_MeldungPool.addMeldung( "DM1-VD", sParameter_ );
            sValue_ = m_Element.getAttributeValue( "U" );
            if ( !sValue_.equals( "Anzahl" ) )
              m_MeldungPool.addMeldung( "DM1-EINH", sParameter_, sValue_ );
          }
          else
            m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
          break;
          
        // Any section other than anamnesis and relevant events reports the parameter as not
        // permitted.
        default:
          m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
          break;
      }
    }
    catch ( Exception exc )
    {
      // Any exception from the checks above is handed to catchException instead of leaving
      // elementEnde.
      catchException( exc, "ErgebniswertHandler", "Prüfung" );
    }
  }
  
  public void init( ) throws XPMException
  {
  }
}
