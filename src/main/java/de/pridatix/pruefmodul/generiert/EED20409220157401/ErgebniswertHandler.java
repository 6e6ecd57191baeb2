/*
 * Checks a single result-value element when it ends. It reads the element's V attribute and uses
 * the section index (nAbschnitt_) and parameter name (sParameter_) that are already in place when
 * elementEnde runs. Parsed numbers are stored in inherited fields. Messages go to m_MeldungPool
 * for forbidden values, excess decimal places, wrong units or unknown parameters. elementStart and
 * init do nothing, so all checking happens in elementEnde. Any exception is passed to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
   /**
    * Konstruktor
    */
   protected ErgebniswertHandler(String name) throws XPMException
   {
     super (name);
   } // Ende Konstruktor

   /**
    *
    * Start-Element
    */
   public void elementStart() throws XPMException
   {
   } // Ende elementStart

   /**
    *
    * End-Element
    */
   public void elementEnde() throws XPMException
   {
     try
     {
       // sValue_ starts out as the V attribute, but several branches later overwrite it with the U
       // attribute. After a unit check it therefore holds the unit, not the value.
       sValue_ = m_Element.getAttributeValue("V");
       // Set before any check, so it records that a result element was seen even when its value is
       // then reported.
       bErgebnis_ = true;
       // Only the anamnesis and relevant-events sections accept parameters. A result in any other
       // section falls to the default branch and is reported with DM2-ZUL.
       switch (nAbschnitt_)
       {
         case cABSCHNITT_ANAMNESE: if (sParameter_.equals("Körpergröße"))
                 {
                   // The value is parsed and stored before the "-1" check, so the field is written
                   // even when the value is then reported.
                   fKoerperGroesse_ = getFloat(sValue_,sParameter_);
                   // alle nicht numerischen Werte oder "-1" sind verboten:
                   if (sValue_.equals("-1"))
                   {
                     // The comparison is textual, so only the exact string "-1" hits here. For
                     // example, "-1.0" does not.
                     m_MeldungPool.addMeldung("DM2-ZUL2",sValue_,sParameter_);
                   }
                   // Body height is checked with a limit of 2, the same as creatinine in mg/dl.
                   // HbA1c uses 1.
                   pruefeNachkommastellen(sValue_,sParameter_,2);
                   // The unit must be exactly "m", compared case-sensitively; "cm" or "M" gives
                   // DM2-EINH. Note that DM2-EINH takes the parameter first and the unit second,
                   // the reverse of DM2-ZUL2.
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("m"))
                   {
                     m_MeldungPool.addMeldung("DM2-EINH",sParameter_,sValue_);
                   }
                 }
                 else if (sParameter_.equals("Körpergewicht"))
                 {
                   // Weight is read as an integer and its unit must be exactly "kg".
                   nKoerperGewicht_ = getInt(sValue_,sParameter_);
                   // alle nicht numerischen Werte oder "-1" sind verboten:
                   if (sValue_.equals("-1"))
                   {
                     m_MeldungPool.addMeldung("DM2-ZUL2",sValue_,sParameter_);
                   }
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("kg"))
                   {
                     m_MeldungPool.addMeldung("DM2-EINH",sParameter_,sValue_);
                   }
                 }
                 else if (sParameter_.equals("Blutdruck systolisch"))
                 {
                   // Systolic and diastolic pressure follow the same pattern: integer value, "-1"
                   // reported, and unit "mmHg".
                   nBlutdruckSys_ = getInt(sValue_,sParameter_);
                   // alle nicht numerischen Werte oder "-1" sind verboten:
                   if (sValue_.equals("-1"))
                   {
                     m_MeldungPool.addMeldung("DM2-ZUL2",sValue_,sParameter_);
                   }
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("mmHg"))
                   {
                     m_MeldungPool.addMeldung("DM2-EINH",sParameter_,sValue_);
                   }
                 }
                 else if (sParameter_.equals("Blutdruck diastolisch"))
                 {
                   nBlutdruckDias_ = getInt(sValue_,sParameter_);
                   // alle nicht numerischen Werte oder "-1" sind verboten:
                   if (sValue_.equals("-1"))
                   {
                     m_MeldungPool.addMeldung("DM2-ZUL2",sValue_,sParameter_);
                   }
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("mmHg"))
                   {
                     m_MeldungPool.addMeldung("DM2-EINH",sParameter_,sValue_);
                   }
                 }
                 else if (sParameter_.equals("Serum-Kreatinin"))
                 {
                   // Here the unit chooses how the value is parsed instead of being checked
                   // against one expected unit. "mg/dl" gives a float limited to 2 decimals, and
                   // "umol/l" gives an integer in nSerumKreatininMmolL_. Any other unit is itself
                   // reported with DM2-ZUL. This branch has no "-1" check.
                   String sUnit = m_Element.getAttributeValue("U");
                   if (sUnit.equals("mg/dl"))
                   {
                     fSerumKreatininMgDl_ = getFloat(sValue_,sParameter_);
                     pruefeNachkommastellen(sValue_,sParameter_,2);
                   }
                   else if (sUnit.equals("umol/l"))
                   {
                     nSerumKreatininMmolL_ = getInt(sValue_,sParameter_);
                   }
                   else
                   {
                     m_MeldungPool.addMeldung("DM2-ZUL",sUnit,sParameter_);
                   }
                 }
                 else if (sParameter_.equals("HbA1c"))
                 {
                   // Unlike the other anamnesis values, a literal "-1" for HbA1c is reported with
                   // DM2-ZUL, not DM2-ZUL2. The value is limited to 1 decimal place and the unit
                   // must be "%".
                   fHbA1C_ = getFloat(sValue_,sParameter_);
                   if (sValue_.equals("-1"))
                   {
                     m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                   }
                   pruefeNachkommastellen(sValue_,sParameter_,1);
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("%"))
                   {
                     m_MeldungPool.addMeldung("DM2-EINH",sParameter_,sValue_);
                   }
                 }
                 else if (sParameter_.equals("Fußstatus"))
                 {
                   // The unit names the grading scale. Each valid grade ORs its own bit into
                   // nFussStatus_, so a Wagner grade and an Armstrong grade from separate elements
                   // are both kept without clearing other bits.
                   String sUnit = m_Element.getAttributeValue("U");
                   if (sUnit.equals("Wagner"))
                   {
                     // Grad nach Wagner = ganze Zahl zwischen 0 und 5
                     int nTemp = getInt(sValue_,sParameter_);
                     // For example, "6" or "-1" is reported under "Grad nach Wagner" and leaves
                     // bit 8 unset. Grades 0 to 5 set bit 8.
                     if (nTemp < 0 || nTemp > 5)
                     {
                       m_MeldungPool.addMeldung("DM2-ZUL",sValue_,"Grad nach Wagner");
                     }
                     else
                     {
                       // Bit fuer Angabe nach Wagner
                       nFussStatus_ |= 8;
                     }
                   }
                   else if (sUnit.equals("Armstrong"))
                   {
                     // Grad nach Armstrong = A-D (Großbuchstabe)
                     if (!sValue_.equals("A") && !sValue_.equals("B")
                         && !sValue_.equals("C") && !sValue_.equals("D"))
                     {
                       // Only the single uppercase letters A to D pass, so "a" or "E" is reported.
                       // A valid grade sets bit 0x10.
                       m_MeldungPool.addMeldung("DM2-ZUL",sValue_,"Grad nach Armstrong");
                     }
                     else
                     {
                       // Bit fuer Angabe nach Armstrong
                       nFussStatus_ |= 0x10;
                     }
                   }
                   else
                   {
                     // A unit that is neither Wagner nor Armstrong is reported together with the
                     // parameter name.
                     m_MeldungPool.addMeldung("DM2-ZUL",sUnit,sParameter_);
                   }
                 }
                 else
                 {
                   // Any anamnesis parameter not named above is rejected with its value.
                   m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                 }
                 break;
         // The parameter "Relevante Ereignisse" is always reported when it appears in this
         // section.
         case cABSCHNITT_REL_EREIGNISSE: if (sParameter_.equals("Relevante Ereignisse"))
                 {
                   m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                 }
                 else if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation"))
                 {
                   // A negative count is reported only in follow-up documentation
                   // (bVerlaufsDoku_). In initial documentation, any integer passes this check.
                   // The unit must be "Anzahl".
                   nHypoglykaemien_ = getInt(sValue_,sParameter_);
                   if (bVerlaufsDoku_ && nHypoglykaemien_ < 0)
                   {
                     m_MeldungPool.addMeldung("DM2-WERT",sParameter_,sValue_,"Zahl größer oder gleich 0");
                   }
                   sValue_ = m_Element.getAttributeValue("U");
                   if (!sValue_.equals("Anzahl"))
                   {
                     m_MeldungPool.addMeldung("DM2-EINH",sParameter_,sValue_);
                   }
                 }
				 else if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
				 {
				   // In follow-up documentation, a negative count gives DM2-WERT. In initial
				   // documentation, a count above 0 gives DM2-VD; for example, "2" triggers it,
				   // while "0" and "-1" do not.
				   nDiabetesAufenthalte_ = getInt(sValue_,sParameter_);
				   if (bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0)
				   {
				     m_MeldungPool.addMeldung("DM2-WERT",sParameter_,sValue_,"Zahl größer oder gleich 0");
				   }
				   else if (!bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0) // bei Erstdokumentation muss die Anzahl 0 sein
				   {
					 m_MeldungPool.addMeldung("DM2-VD",sParameter_);
				   }
				   sValue_ = m_Element.getAttributeValue("U");
				   if (!sValue_.equals("Anzahl"))
				   {
				     m_MeldungPool.addMeldung("DM2-EINH",sParameter_,sValue_);
				   }
				 }
				 else
				 {
				   m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
				 }
				 break;
         // Covers every section index other than the two above.
         default: m_MeldungPool.addMeldung("DM2-ZUL",sValue_,sParameter_);
                  break;
       } // Ende switch
     } // Ende try
     catch (Exception e)
     {
       // The class name and the label "Prüfung" are passed so the failure can be attributed to
       // this check.
       catchException(e,"ErgebniswertHandler","Prüfung");
     }
   } // Ende elementEnde

   /**
    *
    * leerer Handler
    */
   public void init() throws XPMException
   {
   } // Ende init

} // Ende ErgebniswertHandler
