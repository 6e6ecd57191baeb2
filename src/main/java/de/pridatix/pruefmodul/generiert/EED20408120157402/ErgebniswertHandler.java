/*
 * Checks one result value when its element closes. The check used depends on the inherited section
 * nAbschnitt_ and parameter name sParameter_. The V attribute is turned into a shared numeric
 * field through getFloat or getInt, and the U attribute is compared with the single unit expected
 * for that parameter. Problems are added to m_MeldungPool instead of being thrown. sValue_ is
 * reused: it first holds the value and then the unit, so every value check must run before the
 * unit is read into it.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{


   protected ErgebniswertHandler(String name) throws XPMException
   {
      super(name);
   }

   public void init() throws XPMException {	}
   public void elementStart() throws XPMException {	}
   public void elementEnde() throws XPMException 
   {
      try
      {
         sValue_  = m_Element.getAttributeValue( "V");
         bErgebnis_ = true;

	   	// Only the anamnesis and relevant-events sections accept result values; in any other
	   	// section the default branch reports the value as not allowed.
	   	switch (nAbschnitt_)
         {
		   	case cABSCHNITT_ANAMNESE:
               if( sParameter_.equals( "Körpergröße"))
               {
                  // Height is converted first and a literal -1 is then reported with DM2-ZUL2. The
                  // decimal places are checked against 2, so a value such as 1.825 goes to
                  // pruefeNachkommastellen with that limit.
                  fKoerperGroesse_ = getFloat(sValue_, sParameter_);
                  if( sValue_.equals( "-1"))
                  {
         				m_MeldungPool.addMeldung( "DM2-ZUL2", sValue_, sParameter_);
                  }
                  pruefeNachkommastellen( sValue_, sParameter_, 2);
                  // From here sValue_ holds the unit, so DM2-EINH receives the parameter and the
                  // unit actually given, e.g. "cm" instead of "m".
                  sValue_ = m_Element.getAttributeValue( "U");
                  if( ! sValue_.equals( "m") )
                  {
                     m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
                  }
               }
               else if( sParameter_.equals( "Körpergewicht"))
               {
                  // Weight and both blood pressures follow the same pattern as height, but as
                  // integers and without a decimal check.
                  nKoerperGewicht_ = getInt( sValue_, sParameter_);
                  if( sValue_.equals( "-1"))
                  {
         				m_MeldungPool.addMeldung( "DM2-ZUL2", sValue_, sParameter_);
                  }
                  sValue_ = m_Element.getAttributeValue( "U");
                  if( ! sValue_.equals( "kg"))
                  {
                     m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
                  }
               }
               else if( sParameter_.equals( "Blutdruck systolisch"))
               {
                  nBlutdruckSys_ = getInt( sValue_, sParameter_);
                  if( sValue_.equals( "-1"))
                  {
         				m_MeldungPool.addMeldung( "DM2-ZUL2", sValue_, sParameter_);
                  }
                  sValue_ = m_Element.getAttributeValue( "U");
                  if( ! sValue_.equals( "mmHg"))
                  {
                     m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
                  }
               }
               else if( sParameter_.equals( "Blutdruck diastolisch"))
               {
                  nBlutdruckDias_ = getInt( sValue_, sParameter_);
                  if( sValue_.equals( "-1"))
                  {
         				m_MeldungPool.addMeldung( "DM2-ZUL2", sValue_, sParameter_);
                  }
                  sValue_ = m_Element.getAttributeValue( "U");
                  if( ! sValue_.equals( "mmHg"))
                  {
                     m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
                  }
               }
               else if( sParameter_.equals( "Serum-Kreatinin"))
               {
                  // Serum creatinine accepts two units, each stored in its own field: mg/dl as a
                  // float with a decimal check of 2, and umol/l as an integer. Any other unit gets
                  // DM2-ZUL and no value is stored. This parameter has no -1 check.
                  String einheit = m_Element.getAttributeValue( "U");
                  if( einheit.equals( "mg/dl"))	
                  {
                     fSerumKreatininMgDl_ = getFloat( sValue_, sParameter_);
                     pruefeNachkommastellen( sValue_, sParameter_, 2);
                  }
                  else if( einheit.equals( "umol/l"))	
                  { 
                     nSerumKreatininMmolL_ = getInt( sValue_, sParameter_);
                  }
                  else
                  {
         				m_MeldungPool.addMeldung( "DM2-ZUL", einheit, sParameter_);
                  }
               }
               else if( sParameter_.equals( "HbA1c"))
               {
                  // HbA1c is parsed as a float, checked against 1 decimal place, and must carry
                  // the unit %.
                  fHbA1C_ = getFloat( sValue_, sParameter_);
                  if( sValue_.equals( "-1"))
                  {
         				m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
                  }
                  pruefeNachkommastellen( sValue_, sParameter_, 1);
                  sValue_ = m_Element.getAttributeValue( "U");
                  if( ! sValue_.equals( "%"))
                  {
                     m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
                  }
               }
               else if( sParameter_.equals( "Fußstatus"))
               {
                  String einheit = m_Element.getAttributeValue( "U");
                  if( einheit.equals( "Wagner"))
                  {
                     // The Wagner grade must lie in 0..5. A grade of 3 sets bit 0x08, while 6 or
                     // -1 are reported. The bit is OR-ed into nFussStatus_, so an Armstrong bit
                     // 0x10 set earlier is kept and both bits can be set at once.
                     int wagnerGrad = getInt( sValue_, sParameter_);
                     if( wagnerGrad >=0 && wagnerGrad <=5)
                     {
                        nFussStatus_ |= 0x08;
                     }
                     else
                     {
         					  m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, "Grad nach Wagner");
                     }
                  }
                  else if( einheit.equals( "Armstrong"))
                  {
                     // Only the exact uppercase letters A to D are accepted, so "a" or "E" is
                     // reported.
                     if( sValue_.equals( "A") ||
                         sValue_.equals( "B") ||
                         sValue_.equals( "C") ||
                         sValue_.equals( "D"))
                     {
                        nFussStatus_ |= 0x10;
                     }
                     else
                     {
         					  m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, "Grad nach Armstrong");
                     }
                  }
                  else
                  {
         				  // A foot status in any unit other than Wagner or Armstrong is reported
         				  // with the unit itself as the value.
         				  m_MeldungPool.addMeldung( "DM2-ZUL", einheit, sParameter_);
                  }
               }
               else
               {
         				m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
               }
               break;
            case cABSCHNITT_REL_EREIGNISSE:
               if( sParameter_.equals( "Relevante Ereignisse"))
               {
                  // This parameter is reported as not allowed, whatever its value.
                  m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
               }
               else if( sParameter_.equals( "Schwere Hypoglykämien seit der letzten Dokumentation"))
               {
                  nHypoglykaemien_ = getInt( sValue_, sParameter_);
                  // A negative count is rejected only when bVerlaufsDoku_ is set; otherwise any
                  // parsed value passes.
                  if( bVerlaufsDoku_ && nHypoglykaemien_ < 0)
                  {
         				   m_MeldungPool.addMeldung( "DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                  }
                  sValue_ = m_Element.getAttributeValue( "U");
                  if( ! sValue_.equals( "Anzahl"))
                  {
                     m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
                  }
               }
               else if( sParameter_.equals( "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
               {
                  // Both states of bVerlaufsDoku_ are checked here. When it is set, -1 gives
                  // DM2-WERT. When it is not set, any count above 0, e.g. 2, gives DM2-VD, while 0
                  // or a negative count passes.
                  nDiabetesAufenthalte_ = getInt( sValue_, sParameter_);
                  if( bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0)
                  {
         				   m_MeldungPool.addMeldung( "DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                  }
                  else if( ! bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0)
                  {
         				   m_MeldungPool.addMeldung( "DM2-VD", sParameter_);
                  }
                  sValue_ = m_Element.getAttributeValue( "U");
                  if( ! sValue_.equals( "Anzahl"))
                  {
                     m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
                  }
               }
               else
               {
                  m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
               }
               break;
            default:
               m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
               break;
         }
      }
      catch( Exception e)
      {
         catchException( e, "ErgebniswertHandler", "Prüfung");
      }
   }
}
