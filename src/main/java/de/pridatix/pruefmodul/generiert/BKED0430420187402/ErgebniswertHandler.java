/*
 * Checks body height and weight in section 7 when an observation element ends. The value attribute
 * V is stored as text and as a number via getInt, a presence flag is set, and then the format and
 * the unit attribute U are validated. Any other section produces DMP-007.
 */
package de.pridatix.pruefmodul.generiert.BKED0430420187402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler zur Prüfung von Beobachtungen mit Wertobjekt "Ergebniswert"
 */
public class ErgebniswertHandler extends BeobachtungHandler
{
   protected ErgebniswertHandler(String sHandlerName) throws XPMException
   {
      super(sHandlerName);
   }

   @Override
   public void init() throws XPMException
   {
   }

   @Override
   public void elementStart() throws XPMException
   {
   }

   @Override
   public void elementEnde() throws XPMException
   {
      try
      {
         String sErgebniswert = m_Element.getAttributeValue("V");
         m_bErgebnis = true;

         switch(m_nAbschnitt)
         {
            case 7: // "Sonstige Befunde"

               // The group is opened before the parameter is checked, so it is opened for unknown
               // parameters too.
               FehlerListe.newGroup("Sonstige Befunde");

               if (m_sParameter.equals("Körpergröße"))
               {
                  m_sKoerpergroesse = sErgebniswert;
                  m_nKoerpergroesse = getInt(sErgebniswert, "Körpergröße");
                  m_bKoerpergroesse = true;
                  if( m_sKoerpergroesse != null )
                  {
                     // matches needs the whole string to be exactly three digits, so "172" passes
                     // while "95", "1720" or "72.5" give DMP-102.
                     if( !m_sKoerpergroesse.matches( "[0-9]{3}" ) )
                     {
                        m_MeldungPool.addMeldung( "DMP-102", "Körpergröße" );
                     }
                  }

                  sErgebniswert = m_Element.getAttributeValue("U");
                  // Both an empty unit and "cm" are accepted; any other unit is reported as
                  // DMP-043 with the raw U value.
                  if (!sErgebniswert.equals("") && !sErgebniswert.equals("cm"))
                  {
                     m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
                  }
               }
               else if (m_sParameter.equals("Körpergewicht"))
               {
                  m_sKoerpergewicht = sErgebniswert;
                  m_nKoerpergewicht = getInt(sErgebniswert, "Körpergewicht");
                  m_bKoerpergewicht = true;

                  if( m_sKoerpergewicht != null )
                  {
                     // Same three-digit rule for weight, so a weight below 100 passes only with a
                     // leading zero: "085" passes, while "85" gives DMP-102.
                     if( !m_sKoerpergewicht.matches( "[0-9]{3}" ) )
                     {
                        m_MeldungPool.addMeldung( "DMP-102", "Körpergewicht" );
                     }
                  }

                  sErgebniswert = m_Element.getAttributeValue("U");
                  if (!sErgebniswert.equals("") && !sErgebniswert.equals("kg"))
                  {
                     m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
                  }
               }
               else m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Sonstige Befunde");

               break;
            // For every section except 7, the observation is reported as DMP-007 with
            // getParameterTyp() and the parameter name.
            default : m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
         }
      }
      catch (Exception e)
      {
         catchException(e, "ErgebniswertHandler", "Prüfung");
      }
   }
}
