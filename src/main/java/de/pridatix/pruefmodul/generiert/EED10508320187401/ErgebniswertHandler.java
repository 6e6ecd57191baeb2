/*
 * Checks numeric result elements when they end. It reads the value from attribute V and the unit
 * from attribute U, stores the parsed number in the inherited handler state, and reports wrong
 * units, the value -1 and values outside the allowed range. Only the Anamnese and relevante
 * Ereignisse sections accept numeric results; any other section rejects the parameter as DM1-ZUL.
 * HbA1c may come in mmol/mol or percent, each with its own range and counter, and eGFR is accepted
 * only with one exact unit spelling.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für Zahlenwert-Ergebnisse der Beobachtungen, geprüft je Abschnitt.
 */
public class ErgebniswertHandler
  extends BeobachtungHandler
{

/**
 * Creates a new ErgebniswertHandler object.
 *
 * @param name String
 */
  protected ErgebniswertHandler( String name )
                          throws XPMException
  {
    super(name);
  }

  /**
   * Behandlung des Elementes <t_Ergebnis_Wert>
   * @throws XPMException
   */
  public void elementStart()
                     throws XPMException
  {

  } // elementStart


  public void elementEnde()
                     throws XPMException
  {
    try
    {

      // sValue_ holds the V attribute here. Several branches later overwrite it with the U
      // attribute, so messages after that point report the unit.
      sValue_ = m_Element.getAttributeValue("V");

      bErgebnis_ = true;

      switch ( nAbschnitt_ )
      {
      case cABSCHNITT_ANAMNESE:   /* Abschnitt 2 */
      if ( sParameter_.equals("Körpergröße") )
      {
        // The value is parsed before the -1 test, so -1 is stored as the height and is also
        // reported as DM1-ZUL2. pruefeNachkommastellen is given 2 here.
        fKoerperGroesse_ = getFloat(sValue_, sParameter_);
        if ( sValue_.equals("-1") )
        {
          m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
        }
        pruefeNachkommastellen(sValue_, sParameter_, 2);
        // From here on sValue_ holds the unit. DM1-EINH takes parameter then unit, the reverse of
        // DM1-ZUL's value-then-parameter order.
        sValue_ = m_Element.getAttributeValue("U");
        if ( !sValue_.equals("m") )
        {
          m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
        }
      }
      else if ( sParameter_.equals("Körpergewicht") )
      {
        // Same pattern as height, but parsed as an integer, with no decimal check and the unit kg.
        nKoerperGewicht_ = getInt(sValue_, sParameter_);
        if ( sValue_.equals("-1") )
        {
          m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
        }
        sValue_ = m_Element.getAttributeValue("U");
        if ( !sValue_.equals("kg") )
        {
          m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
        }
      }
      else if ( sParameter_.equals("Blutdruck systolisch") )
      {
        nBlutdruckSys_ = getInt(sValue_, sParameter_);
        if ( sValue_.equals("-1") )
        {
          m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
        }
        sValue_ = m_Element.getAttributeValue("U");
        if ( !sValue_.equals("mmHg") )
        {
          m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
        }
      }
      else if ( sParameter_.equals("Blutdruck diastolisch") )
      {
        nBlutdruckDias_ = getInt(sValue_, sParameter_);
        if ( sValue_.equals("-1") )
        {
          m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
        }
        sValue_ = m_Element.getAttributeValue("U");
        if ( !sValue_.equals("mmHg") )
        {
          m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
        }
      }
      else if ( sParameter_.equals("eGFR") )
      {
    	// The unit is tested first. Only the exact text ml/min/1,73m2KOF counts and parses the
    	// value; any other unit is reported with the unit in place of the value, and n_eGFR keeps
    	// its previous content.
    	String units = m_Element.getAttributeValue("U");
    		if(units.equals("ml/min/1,73m2KOF"))
    		{
        	  egfr_count++;
        	  n_eGFR = getInt(sValue_, sParameter_);
    		}
    	    else {
                m_MeldungPool.addMeldung("DM1-ZUL", units, sParameter_);
              }
      }
      else if ( sParameter_.equals("HbA1c") )
      { 
          // -1 is reported here as DM1-ZUL before the unit check, and again as DM1-FEHL in either
          // unit branch, so one -1 with a valid unit gives two messages.
          if ( sValue_.equals("-1") )    
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
          
          String units = m_Element.getAttributeValue("U");
                
          // HbA1c in mmol/mol oder in %
          if(units.equals("mmol/mol"))
          {
            int hba1cmmol = getInt(sValue_, sParameter_);

            if( hba1cmmol == -1 )
            {
              m_MeldungPool.addMeldung("DM1-FEHL", "HbA1c");  
            }
            else
            {
              // The range is 0 to 210 inclusive, so 211 gives DM1-WERT with the range text 0 -
              // 210.
              if(hba1cmmol < 0  || hba1cmmol > 210 )
              {
                m_MeldungPool.addMeldung("DM1-WERT", "HbA1c", String.valueOf(hba1cmmol), "0 - 210");
              }
              
            } 
            // hba1cCounter counts every HbA1c with a handled unit, and the unit counter records
            // which form it was. Both counters rise even for -1 or out-of-range values.
            hba1cCounter++;
            hba1cMmolCounter++;           
          } else if(units.equals("%")) {
            fHbA1C_ = getFloat(sValue_, sParameter_);
            pruefeNachkommastellen(sValue_, sParameter_, 1); //Nachkommastellen prüfen
            if( fHbA1C_ == -1 )
            {
              m_MeldungPool.addMeldung("DM1-FEHL", "HbA1c");  
            }
            else
            {
              // The range is 0 to 21 inclusive, so 21.5 gives DM1-WERT.
              if(fHbA1C_ < 0 || fHbA1C_ > 21)
              {
                m_MeldungPool.addMeldung("DM1-WERT", "HbA1c", String.valueOf(fHbA1C_), "0,0 - 21,0");
              }
             
            }
            hba1cCounter++;  
            hba1cProzentCounter++;
          }
          
          // A unit other than the two handled forms is reported once here, and its value is
          // neither parsed nor counted.
          if(!units.equals("%") && ! units.equals("mmol/mol")) {
              m_MeldungPool.addMeldung("DM1-EINH", sParameter_, units);
          }
      }
      else
      {
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      }
      break;
      case cABSCHNITT_REL_EREIGNISSE:   /* Abschnitt 3 */
        if ( sParameter_.equals("Relevante Ereignisse") )
        {
        	// A numeric value for Relevante Ereignisse is always rejected; the parameter is
        	// accepted only as text.
        	m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        } 
        else if ( sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") )
        {
          nHypoglykaemien_ = getInt(sValue_, sParameter_);
          // A negative count is reported only when bVerlaufsDoku_ is true; otherwise it is stored
          // without a message.
          if( (bVerlaufsDoku_ ) && (nHypoglykaemien_ < 0) )
          {
            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
          }
          sValue_ = m_Element.getAttributeValue("U");
          if ( !sValue_.equals("Anzahl") )
          {
            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
          }
        } 
        else if ( sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation") )
        {
          nHbA1CAufenthalte_ = getInt(sValue_, sParameter_);
          if( (bVerlaufsDoku_ ) &&(nHbA1CAufenthalte_ < 0) )
          {
            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
          }
          sValue_ = m_Element.getAttributeValue("U");
          if ( !sValue_.equals("Anzahl") )
          {
            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
          }
        } 
        else if ( sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation") )
        {
          nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
          // With bVerlaufsDoku_ true a negative count is reported. With it false any count above
          // zero gives DM1-VD, so 0 or a negative value passes without a message.
          if( (bVerlaufsDoku_ ) && (nDiabetesAufenthalte_ < 0) )
          {
            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
          } else 
          if( !bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0 )
          {
        	m_MeldungPool.addMeldung("DM1-VD", sParameter_);
          } 
          sValue_ = m_Element.getAttributeValue("U");
          if ( !sValue_.equals("Anzahl") )
          {
            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
          }

        } else {
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
       }
       break;
       
      // Sections without a case here take no numeric results at all.
      default :
        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
      break;

      }  // switch(nAbschnitt_)
    } catch( Exception e ) {
      // Exceptions from parsing or from a null attribute end here rather than leaving elementEnde.
      catchException(e, "ErgebniswertHandler", "Prüfung" );
    }
  } // elementEnde()

  /**
   * Does nothing, so the stored values and counters are not reset by this handler.
   */
  public void init()
            throws XPMException
  {

  }

} // ErgebniswertHandler
